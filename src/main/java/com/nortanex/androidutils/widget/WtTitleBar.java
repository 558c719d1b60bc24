/*
 * Title bar view that inflates titlebar_main into itself, takes android:text from its XML
 * attributes as the title and wires the back button. A back tap goes to the activity found by
 * unwrapping the view's context through its ContextWrapper layers. The right-side text and image
 * views and the back icon are exposed so callers can configure them.
 */
package com.nortanex.androidutils.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortanex.androidutils.databinding.TitlebarMainBinding;

/**
 * Page title bar (layout titlebar_main): a back button that finishes the host activity, a centred
 * title (android:text in the layout) and optional right-side actions.
 */
public class WtTitleBar extends FrameLayout {

    private final TitlebarMainBinding binding;

    public WtTitleBar(Context context) {
        this(context, null);
    }

    public WtTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WtTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent true adds the inflated layout to this FrameLayout as its child.
        binding = TitlebarMainBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            // The attribute array has a single entry, so the title is at index 0; the TypedArray
            // is recycled once the text has been read.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = ta.getText(0);
            ta.recycle();
            if (title != null) setTitle(title);
        }
        binding.ivBack.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            // Calls onBackPressed rather than finish, so the activity's own back handling runs;
            // nothing happens when no activity is found.
            if (activity != null) activity.onBackPressed();
        });
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }

    public CharSequence getTitle() {
        return binding.tvTitle.getText();
    }

    public TextView getTvRight() {
        return binding.tvRight;
    }

    public ImageView getIvRight() {
        return binding.ivRight;
    }

    public ImageView getIvBack() {
        return binding.ivBack;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as theme contexts until an Activity appears, and returns null once
        // a base context that is not a ContextWrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
