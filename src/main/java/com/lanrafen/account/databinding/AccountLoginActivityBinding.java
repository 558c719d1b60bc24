/*
 * Declares the typed holder for the login activity layout. A subclass hands the root and sixteen
 * views up through the constructor, which stores each as a public final field, and the hosting
 * LoginActivity is attached through setActivity.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.login.LoginActivity;
import com.lanrafen.account.widget.ThirdPartyLoginView;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.edittext.TioEditText;

public abstract class AccountLoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TioEditText etPhone;

  @NonNull
  public final TioEditText etPassword;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TioShadowLayout llPhone;

  @NonNull
  public final TioShadowLayout llPassword;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TioShadowLayout llOk;

  @NonNull
  public final LinearLayout llThirdParty;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ThirdPartyLoginView thirdPartyLoginView;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvSwitch;

  @Bindable
  protected LoginActivity activity;

  /**
   * Parameters must come in exactly this order. btnLogin and btnRegister share a type, as do the
   * three TioShadowLayout rows, the two LinearLayouts and the five TextView parameters, so a
   * swapped pair compiles yet binds the wrong view.
   */
  protected AccountLoginActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, Button btnLogin, TioEditText etPhone,
      TioEditText etPassword, Button btnRegister, TioShadowLayout llPhone,
      TioShadowLayout llPassword, LinearLayout llCode, TioShadowLayout llOk,
      LinearLayout llThirdParty, FrameLayout flContainer, ThirdPartyLoginView thirdPartyLoginView,
      TextView tvForgotPassword, TextView tvAgreement, TextView tvTip, TextView tvSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.btnRegister = btnRegister;
    this.llPhone = llPhone;
    this.llPassword = llPassword;
    this.llCode = llCode;
    this.llOk = llOk;
    this.llThirdParty = llThirdParty;
    this.flContainer = flContainer;
    this.thirdPartyLoginView = thirdPartyLoginView;
    this.tvForgotPassword = tvForgotPassword;
    this.tvAgreement = tvAgreement;
    this.tvTip = tvTip;
    this.tvSwitch = tvSwitch;
  }

  /**
   * The abstract class never writes the activity field, so the implementation must assign it here.
   */
  public abstract void setActivity(@Nullable LoginActivity activity);
}
