/*
 * Asks the user to confirm deleting a session, with a check box choosing whether chat history is
 * removed as well. The check box state is mirrored into deleteHistoryChecked. The positive button
 * passes that flag and the dialog to the PositiveListener, while the negative button only
 * dismisses. The positive path does not dismiss, leaving that to the listener.
 */
package app.net;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nortanex.androidutils.listener.CheckedChangeListener;
import com.ngooo.schhfz.R;

public class DeleteHistoryDialog extends  CheckOperDialog{
    private final PositiveListener listener;
    /**
     * Starts false, so the box begins unchecked unless the user ticks it; bindCheckBox seeds the
     * view from this field and the change listener writes each change back.
     */
    private boolean deleteHistoryChecked = false;

    @Override
    protected void bindCheckBox(CheckBox viewById) {
        viewById.setText(getContext().getString(R.string.now_delete_chat_history));
        viewById.setClickable(true);
        viewById.setChecked(deleteHistoryChecked);
        viewById.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onChecked(CompoundButton buttonView, boolean isChecked) {
                super.onChecked(buttonView, isChecked);
                deleteHistoryChecked = isChecked;
            }
        });
    }

    @Override
    protected void bindTitle(TextView viewById) {
        viewById.setText(getContext().getString(R.string.sure_delete_session));
    }

    @Override
    protected void bindPositiveButton(TextView viewById) {
        viewById.setText(getContext().getString(R.string.sure));
        viewById.setOnClickListener(view -> onPositiveClick(view));
    }

    private void onPositiveClick(View view) {
        // With a null listener the positive button does nothing and the dialog stays open.
        if (listener != null) {
            listener.onClickPositiveBtn(view, DeleteHistoryDialog.this, deleteHistoryChecked);
        }
    }

    @Override
    protected void bindNegativeButton(TextView viewById) {
        viewById.setText(getContext().getString(R.string.cancel));
        viewById.setOnClickListener(view ->onNegativeClick(view));
    }

    private void onNegativeClick(View view) {
        dismiss();
    }

    public DeleteHistoryDialog(PositiveListener listener) {
        this.listener = listener;
    }

    public interface PositiveListener {
        void onClickPositiveBtn(View view, DeleteHistoryDialog dialog,boolean delHistory);
    }
}
