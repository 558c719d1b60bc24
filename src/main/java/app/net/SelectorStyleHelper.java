/*
 * Builds a picture-selector style whose only change from the library default is the title bar's
 * background and text colors.
 */
package app.net;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.ngooo.schhfz.R;

/**
 * 相册选择页的样式：标题栏用应用的标题栏配色
 */
public class SelectorStyleHelper {

    private final Context context;

    public SelectorStyleHelper(Context context) {
        this.context = context;
    }

    /**
     * The colors are resolved from the stored context on each call, and each call returns a new
     * style object.
     */
    public PictureSelectorStyle create() {
        PictureSelectorStyle style = new PictureSelectorStyle();
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.ui_titlebar_bg));
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(context, R.color.ui_text_title));
        style.setTitleBarStyle(titleBarStyle);
        return style;
    }
}
