/*
 * Privacy consent dialog. The agreed flag is read from ProtectGuidePrefs once, at construction.
 * confirm() either shows the dialog or, when consent was already stored, calls the listener
 * straight away. The two link entries open the service agreement and the privacy policy in an
 * in-app browser. Declining stores false and finishes the host activity, while accepting stores
 * true, closes the dialog and then calls the listener.
 */
package app.net;

import android.app.Activity;
import android.view.View;

import com.ngooo.schhfz.R;
import com.nortanex.androidutils.feature.TioBrowserActivity;
import com.nortanex.httpclient.model.request.AppUserAgreementReq;
import com.nortanex.httpclient.model.request.AppUserPolicyReq;

public class ProtectGuideDialog extends TioTemplateDialog {

    private Activity activity;
    private OnConfirmListener listener;
    /**
     * Read when the object is built, so a change to the stored preference afterwards is not seen
     * by confirm() on this instance.
     */
    private boolean agreed = ProtectGuidePrefs.isAgreed();

    public ProtectGuideDialog(Activity activity, OnConfirmListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tio_dialog_protect_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        findView(R.id.tv_userProtocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUserAgreementReq appUserAgreementReq = new AppUserAgreementReq(com.blankj.utilcode.util.AppUtils.getAppVersionName());
                // The query string is appended to the value of getUrl(), and the request's own version
                // field is sent along with it.
                String url = appUserAgreementReq.getUrl() + "?p_is_android=1&_lau=cn&version=" + appUserAgreementReq.version;
                TioBrowserActivity.start(activity, url, "服务协议");
            }
        });
        findView(R.id.tv_privatePolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy URL is built the same way as the agreement URL above, with the
                // Android flag, language and app version appended.
                AppUserPolicyReq appUserPolicyReq = new AppUserPolicyReq(com.blankj.utilcode.util.AppUtils.getAppVersionName());
                String url = appUserPolicyReq.getUrl() + "?p_is_android=1&_lau=cn&version=" + appUserPolicyReq.version;
                TioBrowserActivity.start(activity, url, "隐私政策");
            }
        });
        findView(R.id.tv_negativeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining is stored explicitly and the host activity is finished, so the user
                // cannot continue past this screen without consent.
                ProtectGuidePrefs.setAgreed(false);
                activity.finish();
                dismiss();
            }
        });
        findView(R.id.tv_positiveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved before the callback, so the next confirm() on a new dialog
                // skips straight to the listener.
                ProtectGuidePrefs.setAgreed(true);
                dismiss();
                listener.onConfirm();
            }
        });
    }

    /**
     * The listener must be non-null, since both branches can reach it: directly here, or later
     * from the accept button.
     */
    public void confirm() {
        if (!agreed) {
            super.show(activity);
        } else {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
