/*
 * Bottom dialog that previews up to 12 picked images and videos before sending, with a caption and
 * switches for album grouping, sending as a file and original quality. The items list is the
 * shared state: showImages resets it, addImages appends up to the cap, removeImage drops one, and
 * each change calls refresh, which rebuilds the title, switch visibility, notice and preview
 * cells. submit hands a copy of the items and the resolved switches to SendImageListener.onSend.
 * Every dismissal, including the one after a send, also calls onCancel.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetra.michat.util.SplitPlanner;
import com.jalnetra.michat.widget.AlbumGridLayout;
import com.jalnetra.michat.widget.MaxHeightScrollView;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.engine.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SendImageDialog extends Dialog {

    /**
     * One picked file; the video flag decides counts, the play badge and which switches appear.
     */
    public static class MediaItem {
        public final String path;
        public final boolean video;

        private MediaItem(String path, boolean video) {
            this.path = path;
            this.video = video;
        }

        public static MediaItem ofImage(String path) {
            return new MediaItem(path, false);
        }

        public static MediaItem ofVideo(String path) {
            return new MediaItem(path, true);
        }
    }

    /**
     * onAddMore receives how many more items fit under the 12 cap.
     */
    public interface SendImageListener {
        void onSend(List<MediaItem> items, String caption, boolean asAlbum, boolean asFile, boolean original);

        void onCancel();

        void onAddMore(int remain);
    }

    /**
     * Called without null checks, so it must not be null.
     */
    private final SendImageListener listener;
    // 会话禁发文件：作为文件开关禁用且强制展示禁发说明，原图不受影响
    private final boolean asFileBanned;
    /**
     * Selected media in display order, capped at 12 by addImages; cell indexes point into this
     * list.
     */
    private final List<MediaItem> items = new ArrayList<>();
    /**
     * Number of items the last addImages call skipped because of the cap; shown in the notice and
     * reset by showImages and removeImage.
     */
    private int overLimit;

    /**
     * The view fields declared below are assigned here, before any listener or refresh can use
     * them, so the layout must contain every id looked up.
     */
    public SendImageDialog(Context context, boolean asFileBanned,
                           SendImageListener listener) {
        super(context, R.style.apply_friend_dialog);
        this.asFileBanned = asFileBanned;
        this.listener = listener;

        setContentView(R.layout.dialog_send_image);
        tv_title = findViewById(R.id.tv_title);
        tv_notice = findViewById(R.id.tv_notice);
        album_grid = findViewById(R.id.album_grid);
        fl_single = findViewById(R.id.fl_single);
        cb_group = findViewById(R.id.cb_group);
        cb_original = findViewById(R.id.cb_original);
        cb_as_file = findViewById(R.id.cb_as_file);
        et_caption = findViewById(R.id.et_caption);
        tv_add = findViewById(R.id.tv_add);

        MaxHeightScrollView sv = findViewById(R.id.sv_body);
        // The body scrolls past half the screen height; for a 2000 px screen, the cap is 1000 px.
        sv.setMaxHeight((int) (com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * 0.5f));

        cb_group.setText(R.string.send_img_group_album);
        cb_group.setChecked(true);
        cb_original.setText(R.string.send_img_original);
        cb_original.setChecked(false);
        // 会话禁文件时置灰并展示禁发说明
        cb_as_file.setText(asFileBanned ? R.string.send_img_as_file_banned : R.string.send_img_as_file);
        cb_as_file.setEnabled(!asFileBanned);
        // Toggling send-as-file reruns refresh so the original-quality switch hides or reappears.
        cb_as_file.setOnCheckedChangeListener((buttonView, isChecked) -> refresh());
        tv_add.setOnClickListener(v -> {
            // Example: with 9 items, remain is 3; at 12 the click does nothing, and refresh has
            // also disabled and dimmed the button.
            int remain = 12 - items.size();
            if (remain > 0) {
                listener.onAddMore(remain);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_send).setOnClickListener(v -> submit());
        et_caption.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submit();
                return true;
            }
            return false;
        });
        // Runs on every dismissal, including after submit and after the last item is removed.
        setOnDismissListener(dialog -> listener.onCancel());
        initDialogParams();
    }

    private TextView tv_title;
    private TextView tv_notice;
    private AlbumGridLayout album_grid;
    private FrameLayout fl_single;
    private CheckBox cb_group;
    private CheckBox cb_original;
    private CheckBox cb_as_file;
    private EditText et_caption;
    private TextView tv_add;

    /**
     * Full screen width, content height, anchored at the bottom; ADJUST_PAN pans the window for
     * the keyboard instead of resizing it.
     */
    private void initDialogParams() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Replaces all state, presets the original switch and puts the caption cursor at the end. The
     * dialog is shown only if at least one usable item survives filtering; otherwise it is neither
     * shown nor dismissed.
     */
    public void showImages(List<MediaItem> list, String caption, boolean original) {
        cb_original.setChecked(original);
        items.clear();
        overLimit = 0;
        et_caption.setText(caption == null ? "" : caption);
        et_caption.setSelection(et_caption.getText().length());
        addImages(list);
        if (items.isEmpty()) {
            return;
        }
        show();
    }

    /**
     * Items that are null or have an empty path are skipped without counting. Items beyond 12 are
     * counted, and that count replaces overLimit rather than adding to it. Example: with 10 held,
     * adding 5 keeps 2 and sets overLimit to 3.
     */
    public void addImages(List<MediaItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int over = 0;
        for (MediaItem item : list) {
            if (item == null || TextUtils.isEmpty(item.path)) {
                continue;
            }
            if (items.size() >= 12) {
                over++;
                continue;
            }
            items.add(item);
        }
        overLimit = over;
        refresh();
    }

    public boolean isPickerShowing() {
        return isShowing();
    }

    private int countPhotos() {
        int n = 0;
        for (MediaItem item : items) {
            if (!item.video) {
                n++;
            }
        }
        return n;
    }

    /**
     * Any item that is not a photo is a video, so a total above the photo count means at least one
     * video.
     */
    private boolean hasVideos() {
        return items.size() > countPhotos();
    }

    /**
     * Notice lines are joined by newlines, and the notice is hidden when there are none.
     */
    private void updateTip() {
        List<String> notes = new ArrayList<>(2);
        if (overLimit > 0) {
            notes.add(getContext().getString(R.string.send_img_over_limit, 12, overLimit));
        }
        if (hasVideos()) {
            notes.add(getContext().getString(R.string.send_img_video_tip));
        }
        if (notes.isEmpty()) {
            tv_notice.setVisibility(View.GONE);
        } else {
            tv_notice.setText(TextUtils.join("\n", notes));
            tv_notice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title: any video uses the media-count title; otherwise more than one photo uses the count
     * title. Grouping is offered only for more than one photo. Cells are removed and rebuilt from
     * scratch on every call.
     */
    private void refresh() {
        int total = items.size();
        int photos = countPhotos();
        if (hasVideos()) {
            tv_title.setText(getContext().getString(R.string.send_img_title_count_media, total));
        } else if (total > 1) {
            tv_title.setText(getContext().getString(R.string.send_img_title_count, total));
        } else {
            tv_title.setText(R.string.send_img_title);
        }
        cb_group.setVisibility(photos > 1 ? View.VISIBLE : View.GONE);
        // 有照片时才显示作为文件与原图开关；勾选作为文件后隐藏原图开关
        cb_as_file.setVisibility(photos > 0 ? View.VISIBLE : View.GONE);
        cb_original.setVisibility(photos > 0 && !cb_as_file.isChecked() ? View.VISIBLE : View.GONE);
        boolean canAdd = total < 12;
        tv_add.setEnabled(canAdd);
        tv_add.setAlpha(canAdd ? 1f : 0.4f);
        updateTip();
        album_grid.removeAllViews();
        fl_single.removeAllViews();

        // For a trivial plan no grid is used: exactly one item goes in the full-width single
        // frame, and any other count shows neither container.
        SplitPlanner.Plan plan = SplitPlanner.plan(total);
        if (plan.trivial) {
            album_grid.setVisibility(View.GONE);
            fl_single.setVisibility(total == 1 ? View.VISIBLE : View.GONE);
            if (total == 1) {
                View cell = createCell(fl_single, 0, true);
                fl_single.addView(cell, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        fl_single.setVisibility(View.GONE);
        album_grid.setVisibility(View.VISIBLE);
        // Rows and columns come from the plan, along with 88 dp converted to pixels.
        album_grid.setupGrid(plan.rowCount, plan.columnCount, dpToPx(88));
        for (int i = 0; i < total; i++) {
            album_grid.addView(createCell(album_grid, i, false));
        }
    }

    /**
     * Single mode fits the whole picture at natural height up to 220 dp on a clear background;
     * grid cells crop to fill. The 1-based index label shows only in the grid. The delete click
     * captures the index, which stays correct because every removal rebuilds all cells.
     */
    private View createCell(ViewGroup parent, int index, boolean single) {
        View cell = LayoutInflater.from(getContext()).inflate(
                R.layout.item_send_image_cell, parent, false);
        ImageView photo = cell.findViewById(R.id.iv_photo);
        TextView tv_index = cell.findViewById(R.id.tv_index);
        ImageView iv_del = cell.findViewById(R.id.iv_del);
        ImageView iv_play = cell.findViewById(R.id.iv_play);
        MediaItem item = items.get(index);
        if (single) {
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams lp = photo.getLayoutParams();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                photo.setLayoutParams(lp);
            }
            photo.setAdjustViewBounds(true);
            photo.setMaxHeight(dpToPx(220));
            photo.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        } else {
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        GlideImageLoader.getInstance().loadUrl(getContext(), item.path, photo);
        // 视频显示播放标识，与照片区分
        iv_play.setVisibility(item.video ? View.VISIBLE : View.GONE);
        tv_index.setVisibility(single ? View.GONE : View.VISIBLE);
        tv_index.setText(String.valueOf(index + 1));
        iv_del.setOnClickListener(v -> removeImage(index));
        return cell;
    }

    /**
     * Removal clears the over-limit notice. Removing the last item dismisses the dialog, which
     * calls onCancel.
     */
    private void removeImage(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        items.remove(index);
        overLimit = 0;
        if (items.isEmpty()) {
            dismiss();
        } else {
            refresh();
        }
    }

    /**
     * Nothing is sent when the list is empty.
     */
    private void submit() {
        if (items.isEmpty()) {
            return;
        }
        String caption = et_caption.getText() == null ? "" : et_caption.getText().toString().trim();
        // With at most one photo the hidden group switch is ignored and asAlbum is true. Example:
        // 3 photos with the switch off give false; 1 photo plus 2 videos give true.
        boolean asAlbum = countPhotos() <= 1 || cb_group.isChecked();
        // 禁发文件时即使曾勾选也不以文件形式发送
        boolean asFile = !asFileBanned && cb_as_file.isChecked();
        // Original quality is never requested together with sending as a file.
        boolean original = !asFile && cb_original.isChecked();
        // A copy is passed because items is cleared right after, before dismiss fires onCancel.
        listener.onSend(new ArrayList<>(items), caption, asAlbum, asFile, original);
        items.clear();
        dismiss();
    }

    private int dpToPx(int dp) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dp);
    }
}
