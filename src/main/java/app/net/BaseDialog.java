/*
 * A dialog with the tio_dialog style; onCreate and dismiss only call through, so subclasses set
 * their content in onCreate after calling super.
 */
package app.net;

import android.content.Context;
import android.os.Bundle;

import com.ngooo.schhfz.R;

/**
 * Dialog base whose content is set by subclasses in onCreate.
 */
public class BaseDialog extends android.app.Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.tio_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
