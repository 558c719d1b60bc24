/*
 * Declares the typed view fields and the bindable fragment variable for the phone-register layout,
 * leaving the binding logic to a subclass. A subclass constructor passes the mapped views in the
 * parameter order below, and the constructor copies each into a final public field, so callers
 * reach views without looking them up by id. The fragment lives in mPhoneRegisterFragment and is
 * set through the abstract setPhoneRegisterFragment.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.lanrafen.account.feature.register.PhoneRegisterFragment;
import com.lanrafen.account.widget.ProtocolView;
import com.lanrafen.account.widget.ThirdPartyLoginView;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.edittext.TioEditText;

/**
 * Every view field is final and assigned once in the constructor, so these references stay fixed
 * for the life of the binding.
 */
public abstract class AccountPhoneRegisterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIAlphaImageButton backButton;

  @NonNull
  public final TioEditText codeInput;

  @NonNull
  public final TioShadowLayout codeLayout;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TioEditText emailInput;

  @NonNull
  public final TioShadowLayout emailLayout;

  @NonNull
  public final ProtocolView protocolView;

  @NonNull
  public final TioEditText inviteInput;

  @NonNull
  public final TioShadowLayout inviteLayout;

  @NonNull
  public final TioShadowLayout agreementLayout;

  @NonNull
  public final TioShadowLayout okLayout;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TioEditText phoneInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TioShadowLayout phoneLayout;

  @NonNull
  public final TioEditText passwordInput;

  @NonNull
  public final TioShadowLayout pwdLayout;

  @NonNull
  public final TextView pwdLabel;

  @NonNull
  public final TioEditText nickInput;

  @NonNull
  public final TextView nickLabel;

  @NonNull
  public final TioShadowLayout nickLayout;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final ImageView topBackgroundImage;

  @NonNull
  public final ThirdPartyLoginView thirdPartyLoginView;

  @Bindable
  protected PhoneRegisterFragment mPhoneRegisterFragment;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * The parameter order differs from the order of the field declarations, so a subclass must
   * follow this signature, not the field list. _localFieldCount sizes the observable registration
   * slots in ViewDataBinding.
   */
  protected AccountPhoneRegisterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIAlphaImageButton backButton, TioEditText codeInput,
      TioEditText emailInput, TioEditText inviteInput, TioEditText phoneInput,
      TioEditText passwordInput, TioEditText nickInput, ImageView topBackgroundImage,
      ImageView statusIcon, TioShadowLayout codeLayout, TioShadowLayout emailLayout,
      TioShadowLayout inviteLayout, TioShadowLayout agreementLayout, TioShadowLayout okLayout,
      TioShadowLayout phoneLayout, TioShadowLayout pwdLayout, TioShadowLayout nickLayout,
      ProtocolView protocolView, RelativeLayout titleBar, FrameLayout statusBar,
      ThirdPartyLoginView thirdPartyLoginView, TextView codeLabel, TextView okText,
      TextView phoneLabel, TextView pwdLabel, TextView nickLabel, TextView titleText) {
    // The base class receives the component, the root and the slot count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.inviteInput = inviteInput;
    this.phoneInput = phoneInput;
    this.passwordInput = passwordInput;
    this.nickInput = nickInput;
    this.topBackgroundImage = topBackgroundImage;
    this.statusIcon = statusIcon;
    this.codeLayout = codeLayout;
    this.emailLayout = emailLayout;
    this.inviteLayout = inviteLayout;
    this.agreementLayout = agreementLayout;
    this.okLayout = okLayout;
    this.phoneLayout = phoneLayout;
    this.pwdLayout = pwdLayout;
    this.nickLayout = nickLayout;
    this.protocolView = protocolView;
    this.titleBar = titleBar;
    this.statusBar = statusBar;
    this.thirdPartyLoginView = thirdPartyLoginView;
    this.codeLabel = codeLabel;
    this.okText = okText;
    this.phoneLabel = phoneLabel;
    this.pwdLabel = pwdLabel;
    this.nickLabel = nickLabel;
    this.titleText = titleText;
  }

  /**
   * Accepts null, as its annotation states; how the value reaches the views is up to the subclass.
   */
  public abstract void setPhoneRegisterFragment(@Nullable PhoneRegisterFragment phoneRegisterFragment);
}
