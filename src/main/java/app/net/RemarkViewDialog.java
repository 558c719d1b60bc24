/*
 * Read-only bottom sheet, 60% of the screen height, showing a contact's nickname and avatar above
 * one row per filled remark field. Callers chain bindContact, setRemark and either setEditMode or
 * setCloseMode, and each setRemark call rebuilds the rows. Each row copies its own value to the
 * clipboard. Copy-all copies the whole remark text built with the nickname, or shows a toast when
 * there is nothing to copy. The bottom button either forwards to the EditClickListener or, when
 * none is set, dismisses.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jalnetra.michat.feature.user.remark.FriendRemark;
import com.jalnetra.michat.util.ClipboardHelper;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import java.util.List;

/**
 * 好友备注查看弹窗：联系人信息（头像 + 昵称 + 编辑按钮） + 已填字段行式展示。
 *
 * <p>按 {@link FriendRemark#filledLines(Context)} 动态生成行，每行带复制按钮；没有已填字段时显示空提示。
 */
public class RemarkViewDialog extends TioDialog {

    private final LinearLayout linesContainer;
    private final TextView emptyView;
    private final TextView nickView;
    private final TioImageView avatarView;
    private final TextView editView;

    /**
     * These defaults are non-null so copy-all can run before bindContact or setRemark is called.
     */
    private FriendRemark remark = new FriendRemark();
    private String nickname = "";
    private EditClickListener editListener;

    public RemarkViewDialog(Context context) {
        super(context);

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_remark_view, null));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 2000 px screen gives 1200, with any fraction truncated by the cast.
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animStyle);

        linesContainer = findViewById(R.id.ll_lines);
        emptyView = findViewById(R.id.tv_empty);
        nickView = findViewById(R.id.tv_nick);
        avatarView = findViewById(R.id.hiv_avatar);
        editView = findViewById(R.id.tv_edit);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_copyAll).setOnClickListener(this::onCopyAllClick);
        editView.setOnClickListener(this::onEditClick2);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCopyAllClick(View view) {
        copyAll();
    }

    /**
     * With no listener, as after setCloseMode, the button only closes the dialog.
     */
    private void onEditClick2(View view) {
        if (editListener != null) {
            editListener.onEditClick(this);
        } else {
            dismiss();
        }
    }

    /**
     * 绑定联系人基础信息（昵称 + 头像）。
     */
    public RemarkViewDialog bindContact(String nickname, String headImage) {
        this.nickname = nickname == null ? "" : nickname;
        nickView.setText(this.nickname);
        // An empty or null head image leaves the avatar as it was.
        if (!TextUtils.isEmpty(headImage)) {
            avatarView.loadUrl(headImage);
        }
        return this;
    }

    /**
     * 切换到"编辑"模式：按钮显示"编辑"，点击时回调 listener。
     */
    public RemarkViewDialog setEditMode(EditClickListener listener) {
        this.editListener = listener;
        editView.setText(R.string.remark_edit);
        return this;
    }

    /**
     * 切换到"关闭"模式：按钮显示"关闭"，点击时关闭弹窗。
     */
    public RemarkViewDialog setCloseMode() {
        this.editListener = null;
        editView.setText(R.string.remark_close);
        return this;
    }

    /**
     * 设置备注内容并刷新行渲染。
     */
    public RemarkViewDialog setRemark(FriendRemark remark) {
        this.remark = remark == null ? new FriendRemark() : remark;
        renderLines();
        return this;
    }

    private void renderLines() {
        // Old rows are removed first so that repeated setRemark calls do not stack duplicate rows.
        linesContainer.removeAllViews();
        List<FriendRemark.RemarkLine> lines = remark.filledLines(getContext());

        // The empty hint is shown only when no field is filled, so it and the rows never appear
        // together.
        emptyView.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (FriendRemark.RemarkLine line : lines) {
            View item = inflater.inflate(R.layout.item_remark_view_line, linesContainer, false);
            TextView tvLabel = item.findViewById(R.id.tv_label);
            tvLabel.setText(line.label);

            TextView tvValue = item.findViewById(R.id.tv_value);
            tvValue.setText(line.value);

            ImageView ivCopy = item.findViewById(R.id.iv_copy);
            // Each copy button captures its own line and copies only that row's value.
            ivCopy.setOnClickListener(v -> onCopyLine(line, v));

            linesContainer.addView(item);
        }
    }

    private void onCopyLine(FriendRemark.RemarkLine line, View view) {
        copyToClipboard(line.value);
    }

    private void copyAll() {
        String full = remark.toPlainText(getContext(), nickname);
        // When the plain text is empty, a remark_empty toast is shown and nothing is copied.
        if (TextUtils.isEmpty(full)) {
            ToastUtils.showShort(getContext().getString(R.string.remark_empty));
            return;
        }
        copyToClipboard(full);
    }

    private void copyToClipboard(String text) {
        // Empty values are skipped silently, with no clipboard write and no toast; otherwise the
        // text is copied under the label "remark" and a success toast follows.
        if (TextUtils.isEmpty(text)) return;
        ClipboardHelper.copyText(getContext(), "remark", text);
        ToastUtils.showShort(getContext().getString(R.string.copy_success));
    }

    public interface EditClickListener {
        void onEditClick(RemarkViewDialog dialog);
    }
}
