/*
 * Declares the typed holder for the bind-phone fragment layout. A subclass passes the inflated
 * root and twelve views up through the constructor, which exposes them as public final fields. The
 * hosting BindPhoneFragment arrives through setFragment, whose implementation drives the text and
 * enabled-state bindings.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.bind_phone.BindPhoneFragment;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.edittext.TioEditText;

public abstract class AccountBindPhoneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TioEditText etCode;

  @NonNull
  public final TioEditText etPassword;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TioEditText etPhone;

  @NonNull
  public final TioShadowLayout llCode;

  @NonNull
  public final TioShadowLayout llOk;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TioShadowLayout llPhone;

  @NonNull
  public final TioShadowLayout llPassword;

  @Bindable
  protected BindPhoneFragment fragment;

  /**
   * Parameter order is fixed and differs from the field order above. The three TioEditText, four
   * TioShadowLayout and three TextView parameters share types, so a subclass that swaps two of
   * them still compiles but wires the wrong views.
   */
  protected AccountBindPhoneFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TioEditText etPhone, TioEditText etCode, TioEditText etPassword,
      TioShadowLayout llCode, TioShadowLayout llOk, TioShadowLayout llPhone,
      TioShadowLayout llPassword, FrameLayout statusBar, WtTitleBar titleBar, TextView tvLogo,
      TextView tvSendCode, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.tvLogo = tvLogo;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.tvSendCode = tvSendCode;
    this.etPhone = etPhone;
    this.llCode = llCode;
    this.llOk = llOk;
    this.statusBar = statusBar;
    this.llPhone = llPhone;
    this.llPassword = llPassword;
  }

  /**
   * The abstract class never writes the fragment field, so an implementation must store it here
   * and schedule a rebind for the bound values to refresh.
   */
  public abstract void setFragment(@Nullable BindPhoneFragment fragment);
}
