/*
 * Builds a flag presenter with a new FlagModelImpl and false.
 */
package app.net;

public class FlagPresenterImpl extends FlagContract.FlagPresenter {
    public FlagPresenterImpl(FlagContract.FlagView flagView) {
        super(new FlagModelImpl(), flagView, false);
    }
}
