/*
 * Progress dialog with an optional line of text. The text may be set before or after showing;
 * updateTextView applies it once initView has found the text view.
 */
package app.net;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortanex.androidutils.R;

public class ProgressDialog extends TioTemplateDialog {
    private String text;
    private TextView textView;

    public ProgressDialog(String text) {
        this.text = text;
    }

    public ProgressDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tio_progress_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        textView = findView(R.id.progress_text);
        updateTextView();
    }

    public void setText(String text) {
        this.text = text;
        updateTextView();
    }

    private void updateTextView() {
        // Before initView the text is only stored, and initView applies it later. Null or empty
        // text hides the view.
        if (textView == null) return;
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
