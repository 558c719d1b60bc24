/*
 * Declares the video screen MVP pieces. The view supplies its Activity and a back action, the
 * model is empty, and the presenter passes a flag chosen by the caller to its base class.
 */
package app.net;

import android.app.Activity;

public interface VideoContract {
    interface View2 extends BaseView {
        Activity getActivity();
        void onBackPressed();
    }

    abstract class Model extends BaseModel {
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(Model mModel, View2 mView, boolean mMVPFlag) {
            super(mModel, mView, mMVPFlag);
        }
    }
}
