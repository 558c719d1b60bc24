/*
 * Dialog built in code: a white rounded vertical card holding a title, an EditText and a
 * cancel/confirm row, inside a transparent window 300dp wide. The buttons call
 * OnButtonClickListener. Confirm passes the raw input and then dismisses when autoDismiss is true.
 * Cancel closes the dialog through the listener's default, or directly when no listener is set.
 * Setters return this for chaining, and alias names forward to the same method. Filters from
 * setMaxLength are also kept in a list, which setMaxBytes installs as the input's whole filter
 * set.
 */
package com.nortanex.androidutils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Centred dialog with a title, one text input and cancel / confirm buttons. The builder setters
 * come in the forms its callers use (title / setTitle / setTitleText ...).
 */
public class EditTextDialog extends Dialog {

    /**
     * Two tiers of defaults: onConfirm and onCancel forward to onConfirmClick and onCancelClick,
     * so an implementer may override either pair; overriding onCancel skips the dismiss in
     * onCancelClick.
     */
    public interface OnButtonClickListener {
        default void onConfirm(View v, String input, EditTextDialog dialog) {
            onConfirmClick(v, input, dialog);
        }

        default void onCancel(View v, EditTextDialog dialog) {
            onCancelClick(v, dialog);
        }

        default void onConfirmClick(View v, String input, EditTextDialog dialog) {
        }

        /**
         * The default cancel closes the dialog; an override that does not call dismiss keeps it
         * open.
         */
        default void onCancelClick(View v, EditTextDialog dialog) {
            dialog.dismiss();
        }
    }

    private final TextView tvTitle;
    private final EditText etInput;
    private final TextView tvCancel;
    private final TextView tvConfirm;
    /**
     * Holds only the filters added through setMaxLength and setMaxBytes; setMaxBytes sets the
     * input's filters to exactly this list.
     */
    private final List<InputFilter> filters = new ArrayList<>();
    private OnButtonClickListener listener;
    /**
     * Affects only confirm; whether cancel closes the dialog depends on the listener.
     */
    private boolean autoDismiss = true;

    public EditTextDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = SizeUtils.dp2px(16);
        root.setPadding(pad, pad, pad, SizeUtils.dp2px(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SizeUtils.dp2px(8));
        root.setBackground(bg);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        etInput = new EditText(context);
        etInput.setTextSize(15);
        LinearLayout.LayoutParams etLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        etLp.topMargin = pad;
        root.addView(etInput, etLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = button(context, context.getString(android.R.string.cancel), "#666666");
        tvConfirm = button(context, context.getString(android.R.string.ok), "#1E88E5");
        // Zero width with weight 1 gives each button half of the row.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, SizeUtils.dp2px(44), 1));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, SizeUtils.dp2px(44), 1));
        root.addView(buttons);

        // With no listener, cancel simply closes the dialog; with one, closing depends on its
        // onCancel.
        tvCancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel(v, this);
            else dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            // The input is passed untrimmed, and a null text becomes an empty string.
            String text = etInput.getText() == null ? "" : etInput.getText().toString();
            if (listener != null) listener.onConfirm(v, text, this);
            // Runs after the listener, so the listener still sees a showing dialog; EditDialog
            // turns this off so its listener alone decides.
            if (autoDismiss) dismiss();
        });

        setContentView(root);
        if (getWindow() != null) {
            // The transparent window background lets the card's rounded corners show instead of
            // the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Fixed 300dp width; the height follows the content.
            getWindow().setLayout(SizeUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Plain centred TextView; color is a hex string parsed by Color.parseColor.
     */
    private static TextView button(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    public EditTextDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public EditTextDialog title(String title) {
        return setTitle(title);
    }

    public EditTextDialog setTitleText(String title) {
        return setTitle(title);
    }

    public EditTextDialog showEditText() {
        etInput.setVisibility(View.VISIBLE);
        return this;
    }

    public EditTextDialog setHint(String hint) {
        etInput.setHint(hint);
        return this;
    }

    public EditTextDialog hint(String hint) {
        return setHint(hint);
    }

    public EditTextDialog setHintText(String hint) {
        return setHint(hint);
    }

    public EditTextDialog setContent(String content) {
        etInput.setText(content);
        // Moves the cursor to the end of the new text; skipped for null or empty content, where
        // there is nothing to move past.
        if (!TextUtils.isEmpty(content)) etInput.setSelection(etInput.getText().length());
        return this;
    }

    public EditTextDialog setContentText(String content) {
        return setContent(content);
    }

    public EditTextDialog setPositiveText(String text) {
        tvConfirm.setText(text);
        return this;
    }

    public EditTextDialog positiveText(String text) {
        return setPositiveText(text);
    }

    public EditTextDialog setConfirmText(String text) {
        return setPositiveText(text);
    }

    public EditTextDialog setMaxLength(int maxLength) {
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        filters.add(lengthFilter);
        // Keeps whatever filters the input already has and appends the new length filter; after
        // two calls both filters apply, so the smaller limit wins.
        List<InputFilter> current = new ArrayList<>(Arrays.asList(etInput.getFilters()));
        current.add(lengthFilter);
        etInput.setFilters(current.toArray(new InputFilter[0]));
        return this;
    }

    public EditTextDialog maxLength(int maxLength) {
        return setMaxLength(maxLength);
    }

    /**
     * Limits the input to maxBytes UTF-8 bytes.
     */
    public EditTextDialog setMaxBytes(int maxBytes) {
        // Replaces the input's filters with the stored list: earlier setMaxLength filters plus
        // this byte filter, which shows no toast when it cuts.
        filters.add(new Utf8LengthFilter(maxBytes, null));
        etInput.setFilters(filters.toArray(new InputFilter[0]));
        return this;
    }

    /**
     * @param heightDp height of the input box in dp
     */
    public EditTextDialog setInputHeight(int heightDp) {
        // The minimum height is converted from dp to pixels, and the text starts at the top-left,
        // as in a multi-line box.
        etInput.setMinHeight(SizeUtils.dp2px(heightDp));
        etInput.setGravity(Gravity.TOP | Gravity.START);
        return this;
    }

    /**
     * @param autoDismiss whether a confirm click closes the dialog (default true)
     */
    public EditTextDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public EditTextDialog setOnButtonClickListener(OnButtonClickListener listener) {
        // Passing null restores the no-listener behaviour: cancel dismisses, and confirm closes
        // only when autoDismiss is true.
        this.listener = listener;
        return this;
    }

    public EditText getEditText() {
        return etInput;
    }
}
