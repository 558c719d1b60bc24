/*
 * Centres the popup over the middle of its anchor in window coordinates.
 */
package app.net;

import android.view.Gravity;
import android.view.View;

/**
 * Popup menu for a list item: built on the item view and shown over its middle.
 */
public abstract class BasePopupWindow extends BaseAnchorPopupWindow {

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    public void show() {
        View anchor = getAnchorView();
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Example: an anchor at x 100 and 300 wide with content 200 wide gives x = 100 + 50 = 150.
        // The height works the same way, so content taller than the anchor starts above it.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
