/*
 * Declares the logout MVP contract: the presenter base always builds a LogoutModelImpl, and the
 * model offers one logout request with a Void result.
 */
package app.net;

public interface LogoutContract {
    abstract class LogoutPresenterBase extends BaseMvpPresenterWithView<LogoutModel, LogoutView> {
        public LogoutPresenterBase(LogoutView logoutView) {
            super(new LogoutModelImpl(), logoutView);
        }
    }

    abstract class LogoutModel extends BaseModel {
        public abstract void logout(DataCallback<Void> callback);
    }

    interface LogoutView extends BaseView {
    }
}
