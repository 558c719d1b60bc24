/*
 * Declares the flag screen's view, model and presenter base types; the model and presenter pass
 * their boolean argument unchanged to their base classes.
 */
package app.net;

public interface FlagContract {

    interface FlagView extends BaseView {

    }

    abstract class FlagModel extends BaseModel {
        public FlagModel(boolean soft) {
            super(soft);
        }
    }

    abstract class FlagPresenter extends BaseMvpPresenterWithView<FlagModel, FlagView> {
        public FlagPresenter(FlagModel model, FlagView view, boolean soft) {
            super(model, view, soft);
        }
    }
}
