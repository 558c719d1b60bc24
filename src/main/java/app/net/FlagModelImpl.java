/*
 * Concrete flag model that always passes false to its base constructor.
 */
package app.net;

public class FlagModelImpl extends FlagContract.FlagModel {
    public FlagModelImpl() {
        super(false);
    }
}
