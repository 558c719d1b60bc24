/*
 * Data-binding class that exposes the security-question layout's views as final fields, so the
 * page reads the spinners and answer inputs directly instead of calling findViewById. Nothing has
 * to be set on it before use.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.register.ClearEditText;
import com.nortanex.androidutils.widget.WtTitleBar;

/**
 * Binding for the security-question layout: the title bar, three question spinners with their
 * answer inputs, and the done button. No variables.
 */
public abstract class ActivitySecurityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final WtTitleBar secureSettingToobar;

  /**
   * Typed as a plain View, so callers get only View methods from it unless they cast.
   */
  @NonNull
  public final View secureSettingView;

  @NonNull
  public final TextView securityQuestionDone;

  @NonNull
  public final ClearEditText securityQuestionOneEt;

  @NonNull
  public final AppCompatSpinner securityQuestionSpinnerOne;

  @NonNull
  public final AppCompatSpinner securityQuestionSpinnerThree;

  @NonNull
  public final AppCompatSpinner securityQuestionSpinnerTwo;

  @NonNull
  public final ClearEditText securityQuestionThreeEt;

  @NonNull
  public final ClearEditText securityQuestionTwoEt;

  /**
   * The view parameters follow alphabetical field order, so spinner three comes before spinner
   * two. Passing the spinners in numeric order would swap the second and third questions.
   */
  protected ActivitySecurityQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WtTitleBar secureSettingToobar, View secureSettingView,
      TextView securityQuestionDone, ClearEditText securityQuestionOneEt,
      AppCompatSpinner securityQuestionSpinnerOne, AppCompatSpinner securityQuestionSpinnerThree,
      AppCompatSpinner securityQuestionSpinnerTwo, ClearEditText securityQuestionThreeEt,
      ClearEditText securityQuestionTwoEt) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once here; the fields are final, so these references never change
    // afterwards.
    this.secureSettingToobar = secureSettingToobar;
    this.secureSettingView = secureSettingView;
    this.securityQuestionDone = securityQuestionDone;
    this.securityQuestionOneEt = securityQuestionOneEt;
    this.securityQuestionSpinnerOne = securityQuestionSpinnerOne;
    this.securityQuestionSpinnerThree = securityQuestionSpinnerThree;
    this.securityQuestionSpinnerTwo = securityQuestionSpinnerTwo;
    this.securityQuestionThreeEt = securityQuestionThreeEt;
    this.securityQuestionTwoEt = securityQuestionTwoEt;
  }
}
