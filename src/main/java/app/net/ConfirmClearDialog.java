/*
 * Confirmation dialog for deleting a chat, filling the TioOperDialog template with a centred title
 * and delete and cancel buttons. Both button taps go straight to the DeleteListener given at
 * construction, together with the tapped view and the dialog. The dialog never dismisses itself,
 * so the listener has to close it.
 */
package app.net;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ngooo.schhfz.R;

public class ConfirmClearDialog extends TioOperDialog {
    /**
     * Must be non-null, since both button handlers call it without checking.
     */
    private final DeleteListener listener;

    public ConfirmClearDialog(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindPositiveButton(TextView viewById) {
        viewById.setText(getContext().getString(R.string.delete));
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteConfirmed(view,ConfirmClearDialog.this);
            }
        });
    }

    @Override
    protected void bindNegativeButton(TextView viewById) {
        viewById.setText(getContext().getString(R.string.cancel));
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel(view,ConfirmClearDialog.this);
            }
        });
    }


    @Override
    protected void bindTitle(TextView viewById) {
        viewById.setGravity(Gravity.CENTER);
        viewById.setText(getContext().getString(R.string.querenshanchuliaotian));
    }
    public interface DeleteListener{
        void onDeleteConfirmed(View view,ConfirmClearDialog dialog);
        void onCancel(View view,ConfirmClearDialog dialog);
    }
}
