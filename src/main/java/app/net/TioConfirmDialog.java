/*
 * Two-button confirmation dialog that can only be created through TioConfirmBuilder. The builder
 * holds a title, the button labels, a listener and whether to highlight the confirm button, and
 * build passes them to the private constructor. TioOperDialog then calls the three bind methods,
 * which apply these values to the title and buttons and route each click to the matching listener
 * method along with this dialog. Neither button closes the dialog; the listener must call dismiss.
 */
package app.net;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nortanex.androidutils.R;

public class TioConfirmDialog extends TioOperDialog {
    private final int gravity;
    private final CharSequence title;
    private final String positiveText;
    private final String negativeText;
    private final boolean highlightPositive;
    private final TioConfirmListener listener;

    private TioConfirmDialog(CharSequence title, String positiveText, String negativeText, TioConfirmListener listener, int gravity, boolean highlightPositive) {
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.listener = listener;
        this.gravity = gravity;
        this.highlightPositive = highlightPositive;
    }

    @Override
    protected void bindPositiveButton(TextView positiveBtn) {
        // Highlighting sets the confirm button's text to a fixed color and swaps its background
        // drawable. Without it, the layout's own styling stays.
        if (highlightPositive) {
            positiveBtn.setTextColor(Color.parseColor("#FFFF4D4D"));
            positiveBtn.setBackgroundResource(R.drawable.tio_dialog_positive_btn_bg_red);
        }

        positiveBtn.setText(positiveText);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, both buttons do nothing.
                if (listener != null)
                    listener.onConfirm(positiveBtn, TioConfirmDialog.this);
            }
        });
    }

    @Override
    protected void bindNegativeButton(TextView negativeBtn) {
        negativeBtn.setText(negativeText);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCancel(negativeBtn, TioConfirmDialog.this);
            }
        });
    }

    @Override
    protected void bindTitle(TextView tvTitle) {
        // The title alignment comes from gravity, which the builder always sets to Gravity.CENTER.
        tvTitle.setGravity(gravity);
        tvTitle.setText(title);
    }

    public static class TioConfirmBuilder {
        private final CharSequence title;
        /**
         * Default labels, which setConfirmText and setCancelText replace.
         */
        private String positiveText = "确定";
        private String negativeText = "取消";
        private TioConfirmListener listener;
        private boolean highlightPositive = false;

        private int gravity = Gravity.CENTER;

        public TioConfirmBuilder(CharSequence title) {
            this.title = title;
        }

        public TioConfirmBuilder setConfirmText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public TioConfirmBuilder setCancelText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public TioConfirmBuilder setListener(TioConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Highlighting can be turned on but not back off.
         */
        public TioConfirmBuilder highlightPositive() {
            this.highlightPositive = true;
            return this;
        }

        public TioConfirmDialog build() {
            return new TioConfirmDialog(title, positiveText, negativeText, listener, gravity, highlightPositive);
        }
    }

    public interface TioConfirmListener {
        void onConfirm(View v, TioConfirmDialog dialog);

        void onCancel(View v, TioConfirmDialog dialog);
    }
}
