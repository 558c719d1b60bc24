/*
 * A LinearLayout that inflates emoji_layout into itself and hands that content to an
 * EmoticonPickerPresenter. The presenter is created on the first setListener call and shown on
 * every call. It is released whenever the view leaves its window.
 */
package com.jalnetra.michat.widget.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnetra.michat.R;

import app.net.EmoticonPickerPresenter;

public class EmoticonPickerView extends LinearLayout {

    private EmoticonListener listener;
    private View contentView;

    private EmoticonPickerPresenter presenter;

    public EmoticonPickerView(Context context) {
        super(context);
        initView(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout, so contentView is this view itself.
        contentView = inflater.inflate(R.layout.emoji_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            // The presenter is kept after release, so a later setListener shows the same instance
            // again.
            presenter.release();
        }
    }

    public void setListener(EmoticonListener listener) {
        this.listener = listener;
        // The presenter keeps the listener given on the first call; later calls only show it
        // again.
        initPresenter();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new EmoticonPickerPresenter(contentView, listener);
        }
        presenter.show();
    }
}
