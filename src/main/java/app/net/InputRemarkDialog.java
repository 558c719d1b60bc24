/*
 * Edits a friend remark as a single text field in the FormDialog template, prefilled with the
 * initial text and limited to 30 characters. The positive button hands the current text and the
 * dialog to the InputListener, and the negative button reports a cancel. Neither button dismisses
 * the dialog itself.
 */
package app.net;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.jalnetra.michat.util.StringUtils;
import com.ngooo.schhfz.R;

public class InputRemarkDialog extends FormDialog {

    private final String initialText;
    /**
     * Kept from bindInput so the positive handler can read the text at click time; it is set only
     * once the template has built the views.
     */
    private TextView inputView;
    private final InputListener listener;

    @Override
    protected void bindInput(TextView etInput) {
        inputView = etInput;
        etInput.setMinLines(1);
        etInput.setHint("");
        etInput.setText(StringUtils.toStringOrEmpty(initialText)); // 给EditText设置默认string
        // The filter caps typed and pasted input at 30 characters; because setText above runs
        // before the filter is installed, a longer initial text is not cut by it.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    protected void bindTitle(TextView tvTitle) {
        tvTitle.setText(getContext().getString(R.string.haoyoubeizhu));
    }

    @Override
    protected void bindPositiveButton(TextView btnSure) {
        btnSure.setText(getContext().getString(R.string.agree));
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so a listener must be given to the constructor; the text
                // is passed on untrimmed.
                listener.onConfirm(view, inputView.getText().toString(), InputRemarkDialog.this);
            }
        });
    }

    @Override
    protected void bindNegativeButton(TextView btnCancel) {
        btnCancel.setText(getContext().getString(R.string.cancel));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel(view, InputRemarkDialog.this);
            }
        });
    }

    public InputRemarkDialog(String initialText, InputListener listener) {
        this.initialText = initialText;
        this.listener = listener;
    }

    public interface InputListener {
        void onConfirm(View view, String input, InputRemarkDialog dialog);

        void onCancel(View view, InputRemarkDialog dialog);
    }
}
