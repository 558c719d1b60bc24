/*
 * Maps this module's layout resources to their data binding classes. A layout id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to a dense local number from 1 to 21. The root
 * view's tag string then picks the exact binding class, which gives the two layouts with a
 * "layout-vi" variant a different class from the default. getLayoutId runs the reverse path from
 * tag to layout id, convertBrIdToString turns bindable property ids into names, and
 * collectDependencies lists the other mappers this one builds on. Layouts not listed here give
 * null or 0.
 */
package com.lanrafen.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.databinding.AccountBindPhoneActivityBindingImpl;
import com.lanrafen.account.databinding.AccountBindPhoneFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountCancelConfirmDialogBindingImpl;
import com.lanrafen.account.databinding.AccountLoginActivityBindingImpl;
import com.lanrafen.account.databinding.AccountLoginActivityBindingViImpl;
import com.lanrafen.account.databinding.AccountModifyPwdActivityBindingImpl;
import com.lanrafen.account.databinding.AccountModifyPwdInputPhoneFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountPhoneRegisterBindEmailFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountPhoneRegisterFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountProtocolViewBindingImpl;
import com.lanrafen.account.databinding.AccountProtocolViewBindingViImpl;
import com.lanrafen.account.databinding.AccountRegisterActivityBindingImpl;
import com.lanrafen.account.databinding.AccountRetrievePwdActivityBindingImpl;
import com.lanrafen.account.databinding.AccountRetrievePwdInputPhoneFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountRetrievePwdResetPwdFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountRetrievePwdSmsCodeFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountSmsLoginActivityBindingImpl;
import com.lanrafen.account.databinding.AccountSmsLoginInputCodeFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountSmsLoginInputPhoneFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountTBindPhoneActivityBindingImpl;
import com.lanrafen.account.databinding.AccountTBindPhoneFragmentBindingImpl;
import com.lanrafen.account.databinding.AccountThirdPartyLoginViewBindingImpl;
import com.lanrafen.account.databinding.ActivitySecurityQuestionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once when the class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 upward with no gaps, and 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder reads as a layout from outside this module.
   * Adding a layout takes a fresh number, a put in the static block below, a case in the switch
   * and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACCOUNTBINDPHONEACTIVITY = 1;

  private static final int LAYOUT_ACCOUNTBINDPHONEFRAGMENT = 2;

  private static final int LAYOUT_ACCOUNTCANCELCONFIRMDIALOG = 3;

  private static final int LAYOUT_ACCOUNTLOGINACTIVITY = 4;

  private static final int LAYOUT_ACCOUNTMODIFYPWDACTIVITY = 5;

  private static final int LAYOUT_ACCOUNTMODIFYPWDINPUTPHONEFRAGMENT = 6;

  private static final int LAYOUT_ACCOUNTPHONEREGISTERBINDEMAILFRAGMENT = 7;

  private static final int LAYOUT_ACCOUNTPHONEREGISTERFRAGMENT = 8;

  private static final int LAYOUT_ACCOUNTPROTOCOLVIEW = 9;

  private static final int LAYOUT_ACCOUNTREGISTERACTIVITY = 10;

  private static final int LAYOUT_ACCOUNTRETRIEVEPWDACTIVITY = 11;

  private static final int LAYOUT_ACCOUNTRETRIEVEPWDINPUTPHONEFRAGMENT = 12;

  private static final int LAYOUT_ACCOUNTRETRIEVEPWDRESETPWDFRAGMENT = 13;

  private static final int LAYOUT_ACCOUNTRETRIEVEPWDSMSCODEFRAGMENT = 14;

  private static final int LAYOUT_ACCOUNTSMSLOGINACTIVITY = 15;

  private static final int LAYOUT_ACCOUNTSMSLOGININPUTCODEFRAGMENT = 16;

  private static final int LAYOUT_ACCOUNTSMSLOGININPUTPHONEFRAGMENT = 17;

  private static final int LAYOUT_ACCOUNTTBINDPHONEACTIVITY = 18;

  private static final int LAYOUT_ACCOUNTTBINDPHONEFRAGMENT = 19;

  private static final int LAYOUT_ACCOUNTTHIRDPARTYLOGINVIEW = 20;

  /**
   * The highest local number, 21, equals the number of puts in the static block that follows.
   */
  private static final int LAYOUT_ACTIVITYSECURITYQUESTION = 21;

  /**
   * Keyed by the resource id from R.layout and valued by the local number; the capacity of 21
   * gives one slot per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_bind_phone_activity, LAYOUT_ACCOUNTBINDPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_bind_phone_fragment, LAYOUT_ACCOUNTBINDPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_cancel_confirm_dialog, LAYOUT_ACCOUNTCANCELCONFIRMDIALOG);
    // account_login_activity has two variants but one R.layout id, so this one entry covers both,
    // and the tag decides the binding class later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_login_activity, LAYOUT_ACCOUNTLOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_modify_pwd_activity, LAYOUT_ACCOUNTMODIFYPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_modify_pwd_input_phone_fragment, LAYOUT_ACCOUNTMODIFYPWDINPUTPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_phone_register_bind_email_fragment, LAYOUT_ACCOUNTPHONEREGISTERBINDEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_phone_register_fragment, LAYOUT_ACCOUNTPHONEREGISTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_protocol_view, LAYOUT_ACCOUNTPROTOCOLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_register_activity, LAYOUT_ACCOUNTREGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_retrieve_pwd_activity, LAYOUT_ACCOUNTRETRIEVEPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_retrieve_pwd_input_phone_fragment, LAYOUT_ACCOUNTRETRIEVEPWDINPUTPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_retrieve_pwd_reset_pwd_fragment, LAYOUT_ACCOUNTRETRIEVEPWDRESETPWDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_retrieve_pwd_sms_code_fragment, LAYOUT_ACCOUNTRETRIEVEPWDSMSCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_sms_login_activity, LAYOUT_ACCOUNTSMSLOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_sms_login_input_code_fragment, LAYOUT_ACCOUNTSMSLOGININPUTCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_sms_login_input_phone_fragment, LAYOUT_ACCOUNTSMSLOGININPUTPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_t_bind_phone_activity, LAYOUT_ACCOUNTTBINDPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_t_bind_phone_fragment, LAYOUT_ACCOUNTTBINDPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_third_party_login_view, LAYOUT_ACCOUNTTHIRDPARTYLOGINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_question, LAYOUT_ACTIVITYSECURITYQUESTION);
  }

  /**
   * Builds the binding for a single-root layout. Example: for
   * R.layout.account_cancel_confirm_dialog the lookup yields 3, the tag must read
   * "layout/account_cancel_confirm_dialog_0", and an AccountCancelConfirmDialogBindingImpl is
   * returned. A resource id from outside this module yields 0 and falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive number means the layout is one of this module's 21.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here; a listed layout whose
      // root view has no tag is treated as an error rather than skipped.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so control reaches the final return only for
      // unlisted layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTBINDPHONEACTIVITY: {
          // Only a root tag of exactly this string is accepted; the tags follow the form
          // "layout/<name>_0".
          if("layout/account_bind_phone_activity_0".equals(tag)) {
            return new AccountBindPhoneActivityBindingImpl(component, view);
          }
          // A wrong tag for a listed layout throws instead of returning null, so a mismatched view
          // and layout id fail at once.
          throw new IllegalArgumentException("The tag for account_bind_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTBINDPHONEFRAGMENT: {
          if("layout/account_bind_phone_fragment_0".equals(tag)) {
            return new AccountBindPhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_bind_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTCANCELCONFIRMDIALOG: {
          if("layout/account_cancel_confirm_dialog_0".equals(tag)) {
            return new AccountCancelConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_cancel_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTLOGINACTIVITY: {
          // The "layout-vi" tag is tested before the plain one here; the strings are compared
          // exactly, so the order does not change which class is chosen.
          if("layout-vi/account_login_activity_0".equals(tag)) {
            return new AccountLoginActivityBindingViImpl(component, view);
          }
          if("layout/account_login_activity_0".equals(tag)) {
            return new AccountLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTMODIFYPWDACTIVITY: {
          if("layout/account_modify_pwd_activity_0".equals(tag)) {
            return new AccountModifyPwdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_modify_pwd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTMODIFYPWDINPUTPHONEFRAGMENT: {
          if("layout/account_modify_pwd_input_phone_fragment_0".equals(tag)) {
            return new AccountModifyPwdInputPhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_modify_pwd_input_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTPHONEREGISTERBINDEMAILFRAGMENT: {
          if("layout/account_phone_register_bind_email_fragment_0".equals(tag)) {
            return new AccountPhoneRegisterBindEmailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_phone_register_bind_email_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTPHONEREGISTERFRAGMENT: {
          if("layout/account_phone_register_fragment_0".equals(tag)) {
            return new AccountPhoneRegisterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_phone_register_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTPROTOCOLVIEW: {
          // Same two-variant choice as the login layout, with the plain tag tested first.
          if("layout/account_protocol_view_0".equals(tag)) {
            return new AccountProtocolViewBindingImpl(component, view);
          }
          if("layout-vi/account_protocol_view_0".equals(tag)) {
            return new AccountProtocolViewBindingViImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_protocol_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTREGISTERACTIVITY: {
          if("layout/account_register_activity_0".equals(tag)) {
            return new AccountRegisterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTRETRIEVEPWDACTIVITY: {
          if("layout/account_retrieve_pwd_activity_0".equals(tag)) {
            return new AccountRetrievePwdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_retrieve_pwd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTRETRIEVEPWDINPUTPHONEFRAGMENT: {
          if("layout/account_retrieve_pwd_input_phone_fragment_0".equals(tag)) {
            return new AccountRetrievePwdInputPhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_retrieve_pwd_input_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTRETRIEVEPWDRESETPWDFRAGMENT: {
          if("layout/account_retrieve_pwd_reset_pwd_fragment_0".equals(tag)) {
            return new AccountRetrievePwdResetPwdFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_retrieve_pwd_reset_pwd_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTRETRIEVEPWDSMSCODEFRAGMENT: {
          if("layout/account_retrieve_pwd_sms_code_fragment_0".equals(tag)) {
            return new AccountRetrievePwdSmsCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_retrieve_pwd_sms_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSMSLOGINACTIVITY: {
          if("layout/account_sms_login_activity_0".equals(tag)) {
            return new AccountSmsLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_sms_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSMSLOGININPUTCODEFRAGMENT: {
          if("layout/account_sms_login_input_code_fragment_0".equals(tag)) {
            return new AccountSmsLoginInputCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_sms_login_input_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSMSLOGININPUTPHONEFRAGMENT: {
          if("layout/account_sms_login_input_phone_fragment_0".equals(tag)) {
            return new AccountSmsLoginInputPhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_sms_login_input_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTTBINDPHONEACTIVITY: {
          if("layout/account_t_bind_phone_activity_0".equals(tag)) {
            return new AccountTBindPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_t_bind_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTTBINDPHONEFRAGMENT: {
          if("layout/account_t_bind_phone_fragment_0".equals(tag)) {
            return new AccountTBindPhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_t_bind_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTTHIRDPARTYLOGINVIEW: {
          if("layout/account_third_party_login_view_0".equals(tag)) {
            return new AccountThirdPartyLoginViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_third_party_login_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYQUESTION: {
          if("layout/activity_security_question_0".equals(tag)) {
            return new ActivitySecurityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_question is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number came back 0, meaning the layout id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for bindings built from several root views; the tag is taken from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; an unlisted layout skips the tag read and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // The tag check mirrors the single-view method, so an untagged first view of a listed layout
      // still throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for any of this module's layouts the method returns null once the
      // tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag test in getDataBinder: it turns a tag string into an R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reaching HashMap.get; 0 also stands for any tag not in the
    // table.
    if (tag == null) {
      return 0;
    }
    // Both "layout/account_login_activity_0" and "layout-vi/account_login_activity_0" give the
    // same id, so this result cannot tell the variants apart.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local bindable property id into its name; ids with no entry give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this module builds on: the androidx base adapters mapper and another
   * module's DataBinderMapperImpl. A new instance of each is made on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nortanex.androidutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 to 3 are filled: 0 is "_all", and 1 to 3 are "data", "activity" and "fragment"; any
      // other id maps to null.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "activity");
      sKeys.put(3, "fragment");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. It holds 23 entries for 21 layouts because two layouts
   * each have a plain and a -vi tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/account_bind_phone_activity_0", R.layout.account_bind_phone_activity);
      sKeys.put("layout/account_bind_phone_fragment_0", R.layout.account_bind_phone_fragment);
      sKeys.put("layout/account_cancel_confirm_dialog_0", R.layout.account_cancel_confirm_dialog);
      // Two keys share one resource id here: the -vi tag and the plain tag both resolve to
      // account_login_activity.
      sKeys.put("layout-vi/account_login_activity_0", R.layout.account_login_activity);
      sKeys.put("layout/account_login_activity_0", R.layout.account_login_activity);
      sKeys.put("layout/account_modify_pwd_activity_0", R.layout.account_modify_pwd_activity);
      sKeys.put("layout/account_modify_pwd_input_phone_fragment_0", R.layout.account_modify_pwd_input_phone_fragment);
      sKeys.put("layout/account_phone_register_bind_email_fragment_0", R.layout.account_phone_register_bind_email_fragment);
      sKeys.put("layout/account_phone_register_fragment_0", R.layout.account_phone_register_fragment);
      sKeys.put("layout/account_protocol_view_0", R.layout.account_protocol_view);
      // Same pairing for account_protocol_view: both tags give one id.
      sKeys.put("layout-vi/account_protocol_view_0", R.layout.account_protocol_view);
      sKeys.put("layout/account_register_activity_0", R.layout.account_register_activity);
      sKeys.put("layout/account_retrieve_pwd_activity_0", R.layout.account_retrieve_pwd_activity);
      sKeys.put("layout/account_retrieve_pwd_input_phone_fragment_0", R.layout.account_retrieve_pwd_input_phone_fragment);
      sKeys.put("layout/account_retrieve_pwd_reset_pwd_fragment_0", R.layout.account_retrieve_pwd_reset_pwd_fragment);
      sKeys.put("layout/account_retrieve_pwd_sms_code_fragment_0", R.layout.account_retrieve_pwd_sms_code_fragment);
      sKeys.put("layout/account_sms_login_activity_0", R.layout.account_sms_login_activity);
      sKeys.put("layout/account_sms_login_input_code_fragment_0", R.layout.account_sms_login_input_code_fragment);
      sKeys.put("layout/account_sms_login_input_phone_fragment_0", R.layout.account_sms_login_input_phone_fragment);
      sKeys.put("layout/account_t_bind_phone_activity_0", R.layout.account_t_bind_phone_activity);
      sKeys.put("layout/account_t_bind_phone_fragment_0", R.layout.account_t_bind_phone_fragment);
      sKeys.put("layout/account_third_party_login_view_0", R.layout.account_third_party_login_view);
      // These keys must match the strings tested in getDataBinder; getLayoutId returns 0 for any
      // tag missing here, even one that getDataBinder accepts.
      sKeys.put("layout/activity_security_question_0", R.layout.activity_security_question);
    }
  }
}
