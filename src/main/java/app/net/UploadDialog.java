/*
 * Builds a two-row bottom sheet in code, with no layout file. The album row dismisses the sheet
 * and starts the EasyPhotos picker for the current host; the cancel row only dismisses.
 */
package app.net;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.nortanex.androidutils.engine.GlideImageLoader;

/**
 * Bottom sheet for picking the image to upload: "从相册选择" opens the photo picker for one still
 * image with request code 1334, whose result the host activity crops and uploads itself.
 */
public class UploadDialog extends Dialog {

    /** Picker request code; the host's onActivityResult handles it. */
    public static final int REQUEST_PICK = 1334;

    /**
     * Not final: attach may replace it, and the album row reads it only when tapped, so the picker
     * result goes to the activity attached most recently.
     */
    private Activity host;

    /**
     * The upload and its callback stay with the host, which sends the cropped file itself.
     */
    public UploadDialog(Activity activity, DataCallback<Void> callback) {
        super(activity);
        this.host = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(item(activity, "从相册选择", () -> {
            dismiss();
            // setCount(1) with GIFs and video turned off means at most one still image comes back.
            EasyPhotos.createAlbum(host, false, true, GlideImageLoader.getInstance())
                    .setFileProviderAuthority("com.ngooo.schhfz.fileprovider")
                    .setCount(1)
                    .setGif(false)
                    .setVideo(false)
                    .start(REQUEST_PICK);
        }));
        content.addView(item(activity, "取消", this::dismiss));
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Match-parent width with wrap-content height makes the sheet span the screen and
            // stand only as tall as its two rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The activity that receives the picker result. */
    public void attach(Activity activity) {
        this.host = activity;
    }

    /**
     * Each row is a centered TextView whose click runs the given action.
     */
    private static TextView item(Activity activity, String text, Runnable action) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // The padding is 16 dp converted to pixels and truncated: a density of 2.75 gives 44 px,
        // and a density of 1.5 gives 24 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> action.run());
        return view;
    }
}
