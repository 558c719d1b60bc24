/*
 * Declares the roles for a friendship check: the model fetches an integer status by user id, and
 * the view shows a boolean result.
 */
package app.net;

public interface IsFriendContract {
    interface View2 extends BaseView {
        void showIsFriend(boolean isFriend);
    }

    abstract class Model extends BaseModel {
        public abstract void fetchIsFriend(int userId, Callback2<Integer> callback);
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(Model model, View2 view) {
            super(model, view);
        }
    }
}
