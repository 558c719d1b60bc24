/*
 * Implements the settings model over HTTP requests, turning each response into a Callback2 call.
 * The current-user load maps data success and error to onSuccess and onFailure. The two flag
 * updates check the response body's ok state and also forward onFinish. It also reads the
 * OUT_APK_TIME manifest meta-data entry for the build-time display.
 */
package app.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UpdatSearchFlagReq;
import com.nortanex.httpclient.model.request.UpdateValidReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

public class SettingsModelImpl extends SettingsContract.SettingsModel {
    @Override
    public void loadUserCurr(Callback2<UserCurrResp> callback2) {
        UserCurrReq userCurrReq = new UserCurrReq();
        // Tagged with this model so the request can be cancelled along with others carrying the
        // same tag.
        userCurrReq.setCancelTag(this);
        userCurrReq.get(new DataCallback<UserCurrResp>() {
            @Override
            public void onDataSuccess(UserCurrResp obj) {
                callback2.onSuccess(obj);
            }

            @Override
            public void onDataError(String message) {
                callback2.onFailure(message);
            }
        });
    }

    @Override
    public String getOutApkTime(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA makes the package manager fill the metaData bundle that is read on the
            // next line.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("OUT_APK_TIME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws; the caller treats null or empty as nothing
        // to show.
        return null;
    }

    @Override
    public void updateValidFlag(boolean checked, final Callback2<String> simpleCallBack) {
        // checked is sent as the new verification value, with this model as the request tag.
        HttpClient.post(SettingsModelImpl.this, new UpdateValidReq(checked), new SimpleDataCallback<Void>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResp<Void>> response) {
                BaseResp<Void> body = response.body();
                // A delivered response can still report failure, so body.isOk() decides whether
                // the server message goes to onSuccess or onFailure.
                if (body.isOk()) {
                    simpleCallBack.onSuccess(body.getMsg());
                } else {
                    simpleCallBack.onFailure(body.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResp<Void>> response) {
                super.onError(response);
                // Transport errors pass the exception's message rather than a server message.
                simpleCallBack.onFailure(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Passed on to the caller so it also learns that the request ended.
                simpleCallBack.onFinish();
            }
        });
    }

    @Override
    public void updateSearchFlag(boolean checked, final Callback2<String> simpleCallBack) {
        // Same flow as updateValidFlag, using the search-flag request and a different callback
        // base class.
        HttpClient.post(SettingsModelImpl.this, new UpdatSearchFlagReq(checked), new GroupInfoCallback<BaseResp<Void>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResp<Void>> response) {
                BaseResp<Void> body = response.body();
                if (body.isOk()) {
                    simpleCallBack.onSuccess(body.getMsg());
                } else {
                    simpleCallBack.onFailure(body.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResp<Void>> response) {
                super.onError(response);
                simpleCallBack.onFailure(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                simpleCallBack.onFinish();
            }
        });
    }
}
