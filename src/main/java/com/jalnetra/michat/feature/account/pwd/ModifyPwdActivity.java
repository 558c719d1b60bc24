/*
 * Lets the signed-in user change the password, either by typing the old one or by switching to a
 * phone- or mail-based reset. onCreate inflates the layout, looks up the views in bindViews and
 * then fills them in initView, which must come second because it reads the fields bindViews sets.
 * Saving hides the keyboard, checks that the new password was entered twice identically, and
 * passes old and new passwords to ModifyPwdModel. On success LogoutPresenter signs the user out so
 * they log in again. The model and presenter are created with the activity and released in
 * onDestroy.
 */
package com.jalnetra.michat.feature.account.pwd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.edittext.TioEditText;

import app.net.BaseModel;
import app.net.CurrentUser;
import app.net.LogoutContract;
import app.net.LogoutPresenter;
import app.net.ScreenHelper;

/**
 * 修改密码(换密码功能)
 */

public class ModifyPwdActivity extends TioActivity implements LogoutContract.LogoutView {

    private WtTitleBar titleBar;
    private TioEditText oldPwdEdit;
    private TioEditText newPwdEdit;
    private TioEditText confirmPwdEdit;
    private View saveButton;
    private TextView uidView;
    private TextView otherTypeView;
    /**
     * These field initialisers run at construction, before onCreate, so the presenter holds this
     * view from the start.
     */
    private final ModifyPwdModel model = new ModifyPwdModel();
    private final LogoutPresenter presenter = new LogoutPresenter(this);

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, ModifyPwdActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setContentView(R.layout.tio_modify_pwd_activity);
        // Views are found from the decor view after setContentView; bindViews must run before
        // initView, which uses every field it assigns.
        bindViews(getWindow().getDecorView());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The model tags its requests with itself (see ModifyPwdModel) and is released here,
        // together with the presenter's link to this view.
        model.release();
        presenter.detachView();
    }

    /*************************************************
     * common
     *************************************************/

    public void hideKeyboard() {
        View view;

        InputMethodManager imm = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // isActive() alone does not guarantee a focused view; getCurrentFocus() returns null when
        // nothing has focus, so both it and its window token are checked before hiding.
        boolean isOpen = imm.isActive();
        if (isOpen && (view = getCurrentFocus()) != null && view.getWindowToken() != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /*************************************************
     * init
     *************************************************/

    private void initView() {
        titleBar.setTitle(getString(R.string.modify_pwd));
        saveButton.setOnClickListener(this::onSaveClick);
        otherTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPwdTypeDialog();
            }
        });
        // String.valueOf turns the uid into text whatever its type, because setText given an int
        // would treat it as a string resource id.
        String uid = String.valueOf(CurrentUser.getUid());
        uidView.setText(uid);
    }
    /*************************************************
     * OnClick
     *************************************************/

    private void onSaveClick(View view) {
        // The keyboard is hidden before validation, so it closes whether or not the checks below
        // pass.
        hideKeyboard();

        String oldPwd = oldPwdEdit.getSubmitText();
        String newPwd = newPwdEdit.getSubmitText();
        String newPwdConfirm = confirmPwdEdit.getSubmitText();

        // A null from getSubmitText is taken to mean no new password was entered.
        if (newPwd == null) {
            ToastHelper.show(getString(R.string.pwd_not_empty));
            return;
        }
        // equals is called on the non-null new password, so a null confirmation simply fails the
        // match and shows the mismatch toast instead of throwing.
        if (!newPwd.equals(newPwdConfirm)) {
            ToastHelper.show(getString(R.string.double_input_pwd_unsame));
            return;
        }

        submitNewPwd(oldPwd, newPwd);
    }

    /*************************************************
     * net
     *************************************************/

    private void submitNewPwd(String oldPwd, String newPwd) {
        // The model first loads the current user's phone and email, then posts the update, and
        // reports back once with either success or the error message.
        model.changePassword(oldPwd, newPwd, new BaseModel.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastHelper.show(getString(R.string.pwd_reset_success_relogin));
                // After a successful change the session is ended through the logout presenter,
                // matching the toast that asks the user to log in again.
                presenter.logout(ModifyPwdActivity.this.getActivity());
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastHelper.show(ModifyPwdActivity.this, errorMessage);
            }
        });
    }

    /*************************************************
     * other
     *************************************************/

    private void bindViews(View v) {
        titleBar = (WtTitleBar) v.findViewById(R.id.titleBar);

        oldPwdEdit = v.findViewById(R.id.et_oldPwd);
        newPwdEdit = v.findViewById(R.id.et_newPwd);
        confirmPwdEdit = v.findViewById(R.id.et_newPwdConfirm);
        saveButton = v.findViewById(R.id.bt_save);

        uidView = v.findViewById(R.id.tv_uid);
        otherTypeView = v.findViewById(R.id.tv_other_type);
        // setFlags replaces all paint flags with the underline flag, clearing anti-aliasing, which
        // is why the next line switches it back on.
        otherTypeView.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        otherTypeView.getPaint().setAntiAlias(true);//抗锯齿

    }

    /**
     * Builds a new bottom sheet on each call, offering phone, mail or cancel. A choice opens
     * OtherModifyPwdActivity with "2" for phone or "3" for mail, but only when the user has that
     * contact bound.
     */
    public void showPwdTypeDialog(){
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(R.layout.tio_pwd_type_dialog, null);
        TextView tvTel = content.findViewById(R.id.tv_tel);
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With no bound phone, the dialog still closes and a toast asks for another method
                // instead of opening the reset page.
                if (StringUtils.isEmpty((CharSequence) CurrentUser.getPhone())) {
                    ToastUtils.showShort(getString(R.string.unbind_phone_choose_other));
                    return;
                }
                OtherModifyPwdActivity.start(ModifyPwdActivity.this, "2");
            }
        });
        TextView maili = content.findViewById(R.id.tv_mail);
        maili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The same check applies for mail; an empty email keeps the user on this page.
                if (StringUtils.isEmpty((CharSequence) CurrentUser.getEmail())) {
                    ToastUtils.showShort(getString(R.string.unbind_mail_choose_other));
                    return;
                }
                OtherModifyPwdActivity.start(ModifyPwdActivity.this, "3");
            }
        });
        TextView tvCancel = (TextView) content.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog pass to the window behind it.
        // Together with setCanceledOnTouchOutside(false), those touches neither close the dialog
        // nor are swallowed by it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // content was inflated with a null parent, so it has layout params only after
        // setContentView attaches it to the dialog window. The width is then forced to the full
        // screen width.
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = ScreenHelper.getScreenWidth(this);
        content.setLayoutParams(layoutParams);
        // 添加动画
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);
        dialogWindow.setDimAmount(0.f);//背景不变暗
        dialog.show();

    }

}
