/*
 * Fluent wrapper over EditTextDialog that creates it with auto-dismiss off, so confirm never
 * closes it. Once a listener is set, cancel does not close it either, and closing is left to the
 * listener calling dismiss. Each with* call forwards to the inner dialog and returns this.
 * withOnBtnListener adapts the inner callbacks into OnBtnListener calls that receive this wrapper.
 * withMaxBytes appends a UTF-8 byte filter that shows limitTip as a toast every time it cuts
 * input.
 */
package com.nortanex.androidutils.widget;

import android.content.Context;
import android.view.View;

/**
 * Text input dialog with a title, hint, length limits in characters and UTF-8 bytes (a toast tells
 * when the byte limit cuts the input) and positive / negative buttons that do not dismiss it.
 */
public class EditDialog {

    public interface OnBtnListener {
        void onPositiveClick(View v, String text, EditDialog dialog);

        void onNegativeClick(View v, EditDialog dialog);
    }

    private final EditTextDialog dialog;
    /**
     * Read when the filter fires, not when withMaxBytes runs, so withLimitTip may be called before
     * or after it; ToastHelper shows nothing while it is null or empty.
     */
    private String limitTip;

    public EditDialog(Context context) {
        dialog = new EditTextDialog(context).setAutoDismiss(false);
    }

    public EditDialog withTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public EditDialog withHint(String hint) {
        dialog.setHint(hint);
        return this;
    }

    public EditDialog withPositiveText(String text) {
        dialog.setPositiveText(text);
        return this;
    }

    public EditDialog withMaxLength(int maxLength) {
        dialog.setMaxLength(maxLength);
        return this;
    }

    public EditDialog withLimitTip(String limitTip) {
        this.limitTip = limitTip;
        return this;
    }

    public EditDialog withMaxBytes(int maxBytes) {
        android.widget.EditText et = dialog.getEditText();
        android.text.InputFilter[] old = et.getFilters();
        // Keeps the existing filters, such as a length filter from withMaxLength, and puts the
        // byte filter last, so it sees input that those filters have already cut.
        android.text.InputFilter[] filters = java.util.Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new Utf8LengthFilter(maxBytes, () -> ToastHelper.show(et.getContext(), limitTip));
        et.setFilters(filters);
        return this;
    }

    public EditDialog withOnBtnListener(final OnBtnListener listener) {
        dialog.setOnButtonClickListener(new EditTextDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(View v, String input, EditTextDialog d) {
                // Passes the wrapper rather than the inner dialog, so the listener can call
                // dismiss on it.
                listener.onPositiveClick(v, input, EditDialog.this);
            }

            @Override
            public void onCancel(View v, EditTextDialog d) {
                listener.onNegativeClick(v, EditDialog.this);
            }
        });
        return this;
    }

    public EditDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
