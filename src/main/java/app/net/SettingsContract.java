/*
 * Declares the settings screen contract. The model loads the current user, reads a build-time
 * value from the app manifest and updates two flags through callbacks. The view exposes the
 * screen's view holder and host activity, and the presenter base holds model and view.
 */
package app.net;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jalnetra.michat.feature.settings.SettingsActivity;
import com.nortanex.httpclient.model.response.UserCurrResp;

public interface SettingsContract {
    abstract class SettingsModel extends BaseModel {
        public abstract void loadUserCurr(Callback2<UserCurrResp> callback2);

        public abstract String getOutApkTime(Context context);

        public abstract void updateValidFlag(boolean checked, Callback2<String> simpleCallBack);

        public abstract void updateSearchFlag(boolean checked, Callback2<String> simpleCallBack);
    }

    interface SettingsView extends BaseView {
        SettingsActivity.SettingsViews getSettingsHolder();

        FragmentActivity getHostActivity();
    }

    abstract class SettingsPresenter extends BaseMvpPresenterWithView<SettingsModel, SettingsView> {
        public SettingsPresenter(SettingsModel model, SettingsView view) {
            super(model, view);
        }
    }
}
