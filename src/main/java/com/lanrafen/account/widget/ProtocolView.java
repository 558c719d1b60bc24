/*
 * Shows an agree box next to links for the user agreement and the privacy policy. The constructor
 * inflates the layout and hands this view to the binding, so the layout's click handlers call the
 * methods here. Toggling writes the observable checked field and the tapped view's selected state
 * together. The two open methods are static, so other pages can open the same documents without
 * this view, each in the in-app browser under a localized title.
 */
package com.lanrafen.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.AppUtils;
import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountProtocolViewBinding;
import com.nortanex.androidutils.feature.TioBrowserActivity;
import com.nortanex.httpclient.model.request.AppUserAgreementReq;
import com.nortanex.httpclient.model.request.AppUserPolicyReq;

/**
 * 协议行：勾选同意 + 用户协议 / 隐私政策链接
 */
public class ProtocolView extends LinearLayout {

    /**
     * 是否已勾选同意，注册按钮依此启用
     */
    public final ObservableField<Boolean> checked = new ObservableField<>(false);

    /**
     * Set once in the constructor; the layout stays attached to this view for its whole life.
     */
    private AccountProtocolViewBinding binding;

    public ProtocolView(Context context) {
        this(context, null);
    }

    public ProtocolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtocolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attach true adds the layout as this LinearLayout's child, so no addView
        // is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.account_protocol_view, this, true);
        binding.setProtocolView(this);
    }

    public void onAgreementClick(View view) {
        openAgreement(getContext());
    }

    public void onPrivacyClick(View view) {
        openPrivacy(getContext());
    }

    /**
     * The page address is the request's URL, with fixed query parameters and the request's version
     * field appended; the version comes from the installed app's version name.
     */
    public static void openAgreement(Context context) {
        AppUserAgreementReq urlReq = new AppUserAgreementReq(AppUtils.getAppVersionName());
        TioBrowserActivity.start(context,
                urlReq.getUrl() + "?p_is_android=1" + "&_lau=" + "cn" + "&version=" + urlReq.version,
                context.getString(R.string.acct_user_agreement));
    }

    public static void openPrivacy(Context context) {
        AppUserPolicyReq urlReq = new AppUserPolicyReq(AppUtils.getAppVersionName());
        TioBrowserActivity.start(context,
                urlReq.getUrl() + "?p_is_android=1" + "&_lau=" + "cn" + "&version=" + urlReq.version,
                context.getString(R.string.acct_privacy_policy));
    }

    /**
     * 点击“我已阅读并同意”切换勾选
     */
    public void onLinkClick(View view) {
        // Boolean.TRUE.equals treats a null value as unchecked, so a null field toggles to true,
        // not to a crash.
        boolean now = !Boolean.TRUE.equals(checked.get());
        checked.set(now);
        // Mirrors the state on the tapped view, so a selector drawable can show the tick.
        view.setSelected(now);
    }
}
