/*
 * Drop-down menu, anchored to a view, offering group creation, user search and QR scanning. A
 * feature switch picks the layout, and the add-friend and scan entries are wired only when the
 * chosen layout yields them. showMenu rotates the anchor from 0 to 45 degrees while showing the
 * popup below it and dimming the background; dismiss reverses both.
 */
package app.net;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.jalnetra.michat.feature.group.create.CreateGroupActivity;
import com.jalnetra.michat.feature.search.user.SearchUserActivity;
import com.jalnetra.michat.util.DpUtils;
import com.jalnetra.michat.util.StringUtils;
import com.ngooo.schhfz.R;
import com.nortanex.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;

/**
 * 描述：主界面发起群聊，扫一扫，加好友对应的弹框
 */

public class HomeAddPopup extends BaseAnchorPopupWindow {

    public HomeAddPopup(View contentView) {
        super(contentView);
    }

    @Override
    protected int getLayoutId() {
        // When isFeatureApOff returns true, tio_home_popup3 is used; otherwise tio_home_popup2 is
        // used.
        return AppConfig.ConfigValues.isFeatureApOff()
                ? R.layout.tio_home_popup3
                : R.layout.tio_home_popup2;
    }

    @Override
    protected void initViews() {
        // The create-group entry is wired without a check. The other two entries are wired only
        // when findView returns a view for their id.
        findView(R.id.ll_create_group).setOnClickListener(v -> onCreateGroupClick(v));
        if (findView(R.id.ll_add_friend) != null) {
            findView(R.id.ll_add_friend).setOnClickListener(v -> onAddFriendClick(v));
        }
        if (findView(R.id.ll_qrcode_decoder) != null) {
            findView(R.id.ll_qrcode_decoder).setOnClickListener(v -> onQrScanClick(v));
        }
    }

    private void onCreateGroupClick(View v) {
        CreateGroupActivity.start(getContext());
        dismiss();
    }

    private void onAddFriendClick(View v) {
        SearchUserActivity.start(getContext());
        dismiss();
    }

    private void onQrScanClick(View v) {
        // The landing page URL is stored in QrDecodeConfig before the scanner starts, so the
        // decoder sees the current config value.
        QrDecodeConfig.landPageUrl = StringUtils.toStringOrEmpty((CharSequence) AppConfig.ConfigValues.getLandPageUrl());
        QRCodeDecoderActivity.start(getContext());
        dismiss();
    }

    public void showMenu() {
        // Rotates the anchor from 0 to 45 degrees over 300 ms, which dismiss reverses.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getAnchorView(), "rotation", 0, 45);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

        });
        animator.start();
        // Placed 94 dp to the left of the anchor's left edge, with no vertical offset.
        showAsDropDown(getAnchorView(), -DpUtils.dp2px(94.0f),
                DpUtils.dp2px(0.0f));
        // Dims the background to 0.4 while the menu is open; dismiss restores it to 1.0.
        setBackgroundAlpha(0.4f);
    }

    @Override
    public void dismiss() {
        // Every dismissal, including those from item clicks, plays the reverse rotation from 45
        // back to 0 degrees.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getAnchorView(), "rotation", 45, 0);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

        });
        animator.start();
        super.dismiss();
        setBackgroundAlpha(1.0f);
    }

}
