/*
 * Declares the typed holder for the bind-phone activity layout: a subclass passes the root view
 * and its FrameLayout container up through the constructor, and the hosting activity is attached
 * through setActivity.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.bind_phone.BindPhoneActivity;

public abstract class AccountBindPhoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * AccountBindPhoneActivityBindingImpl stores this in setActivity but reads nothing from it while
   * binding.
   */
  @Bindable
  protected BindPhoneActivity activity;

  protected AccountBindPhoneActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setActivity(@Nullable BindPhoneActivity activity);
}
