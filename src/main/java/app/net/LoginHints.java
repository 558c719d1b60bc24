/*
 * Holds static mode flags and a context, and builds a login input hint from them. Without a
 * context it returns a fixed prompt; in email or mobile mode it returns that resource string plus
 * a suffix joined from three resources; otherwise phase 1 gets the account resource string and
 * other phases the fixed prompt.
 */
package app.net;

import android.content.Context;

import com.nortanex.androidutils.R;

public class LoginHints {
  public static Context appContext = null;

  public static boolean mobileMode = false;
  public static boolean emailMode = false;

  public static boolean hintEnabled1 = true;
  public static boolean hintEnabled2 = true;
  public static boolean hintEnabled3 = true;

  /** Debug / test builds; both false in a release build (see DefaultFeatureSwitch.isReleaseBuild). */
  public static boolean debugMode = false;
  public static boolean testMode = false;

  public static String buildHint(int phase) {
    String sfx = "";
    if (appContext != null) {
      sfx = appContext.getString(R.string.huo) + appContext.getResources().getString(R.string.my_name) + appContext.getString(R.string.hao);
    }
    // 账号页不带后缀
    if (phase == 1) {
      // Clears the suffix for phase 1 even in email or mobile mode, so those hints come back
      // without it.
      sfx = "";
    }

    if (appContext == null) {
      return "请输入账号或手机号";
    }

    if (emailMode) {
      return appContext.getString(R.string.input_email) + sfx;
    }

    if (mobileMode) {
      return appContext.getString(R.string.please_input_mobile) + sfx;
    }

    if (phase == 1) {
      return appContext.getString(R.string.account_zucheng);
    }
    return "请输入账号或手机号";
  }
}
