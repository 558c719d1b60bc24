/*
 * Declares no requests; WithdrawRecordPresenter issues its list request directly.
 */
package app.net;

public class WithdrawRecordModel extends WithdrawRecordContract.Model {
    public WithdrawRecordModel() {
        super(false);
    }
}
