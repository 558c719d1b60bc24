/*
 * Bottom-sheet editor for a friend's remark fields, covering 80% of the screen height, with the
 * window resized for the keyboard. The constructor builds one input per FriendRemark.Field from
 * the given remark, or from an empty one when it is null, and keeps each EditText in fieldViews.
 * Save builds a new FriendRemark from the trimmed inputs and posts a ModifyRemarkNameReq for
 * friendId. On success it stores the remark name in AppConfig under friendId, notifies the
 * listener and dismisses. On failure it shows the error and stays open; close and cancel dismiss
 * without saving.
 */
package app.net;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jalnetra.michat.feature.user.remark.FriendRemark;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.ModifyRemarkNameReq;

import java.util.EnumMap;
import java.util.Map;

/**
 * 好友备注编辑弹窗。
 *
 * <p>每个 {@link FriendRemark.Field} 生成一个输入项；长度上限、是否多行、标题文案都从枚举取。
 *
 * <p>多行字段使用单独的布局，并显示字符计数。
 */
public class RemarkEditDialog extends TioDialog {
    private final String friendId;
    /**
     * EnumMap iterates in the enum's declaration order, so saving walks the fields in the same
     * order they were laid out; each field maps to exactly one EditText.
     */
    private final Map<FriendRemark.Field, EditText> fieldViews = new EnumMap<>(FriendRemark.Field.class);
    private RemarkSavedListener listener;

    public RemarkEditDialog(Context context, String friendId, FriendRemark remark) {
        super(context);
        this.friendId = friendId;

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_remark_edit, null));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Height is 80% of the screen height; for example, 2000 gives 1600, and the cast truncates
        // any fraction.
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.8);
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // ADJUST_RESIZE makes the window resize when the keyboard opens instead of panning.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A null remark is replaced by an empty FriendRemark so every field getter still has an
        // object to read.
        fillFields(context, remark == null ? new FriendRemark() : remark);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_save).setOnClickListener(this::onSaveClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSaveClick(View view) {
        saveRemark();
    }

    public RemarkEditDialog setOnSavedListener(RemarkSavedListener listener) {
        this.listener = listener;
        return this;
    }

    /** 根据 enum 构造所有输入项；按声明顺序添加到 ll_fields 容器中。 */
    private void fillFields(Context ctx, FriendRemark remark) {
        LinearLayout container = findViewById(R.id.ll_fields);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        for (FriendRemark.Field field : FriendRemark.Field.values()) {
            // Multi-line fields use the description layout, which has a character counter; all
            // other fields use the single-line item layout.
            int layoutRes = field.multiLine ? R.layout.item_remark_edit_desc : R.layout.item_remark_edit_field;
            View item = inflater.inflate(layoutRes, container, false);

            TextView tvLabel = item.findViewById(R.id.tv_label);
            tvLabel.setText(field.labelRes);

            EditText etValue = item.findViewById(R.id.et_value);
            // Each field's own maxLen caps input, and because the filter is installed before
            // setText below, a stored value longer than maxLen is cut to it.
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.maxLen)});
            etValue.setText(field.get(remark));
            // Multi-line fields get the description hint, NAME gets the name hint, and every other
            // field gets the optional hint.
            etValue.setHint(field.multiLine ? ctx.getString(R.string.remark_desc_hint)
                    : field == FriendRemark.Field.NAME ? ctx.getString(R.string.remark_name_hint)
                    : ctx.getString(R.string.remark_optional));
            fieldViews.put(field, etValue);

            if (field.multiLine) {
                TextView tvCount = item.findViewById(R.id.tv_count);
                bindLengthCounter(etValue, tvCount, field.maxLen);
            }

            container.addView(item);
        }
    }

    private void bindLengthCounter(EditText etValue, TextView tvCount, int maxLen) {
        // The counter shows current length over the limit, so 12 characters with a maxLen of 100
        // reads 12/100; it is seeded here because afterTextChanged fires only on later edits.
        tvCount.setText(etValue.getText().length() + "/" + maxLen);
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCount.setText(s.length() + "/" + maxLen);
            }
        });
    }

    private void saveRemark() {
        // A new FriendRemark is built, so the remark passed to the constructor is never changed by
        // saving.
        FriendRemark remark = new FriendRemark();
        for (Map.Entry<FriendRemark.Field, EditText> entry : fieldViews.entrySet()) {
            CharSequence text = entry.getValue().getText();
            // Each value is trimmed, so "  Tom " is saved as "Tom", and a null text becomes an
            // empty string.
            entry.getKey().set(remark, text == null ? "" : text.toString().trim());
        }

        // Every value is passed to the request, including empty ones.
        ModifyRemarkNameReq req = new ModifyRemarkNameReq(friendId)
                .setRemarkName(remark.remarkname)
                .setRemarkDesc(remark.remarkdesc)
                .setRemarkRealName(remark.remarkrealname)
                .setRemarkPhone(remark.remarkphone)
                .setRemarkEmail(remark.remarkemail)
                .setRemarkAddress(remark.remarkaddress)
                .setRemarkJob(remark.remarkjob);
        // The request is tagged with this dialog as its cancel tag.
        req.setCancelTag(this);
        req.post(new SimpleDataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastHelper.show(getContext().getString(R.string.save_success));
                // The remark name is cached in AppConfig under the friend id before the listener
                // runs.
                AppConfig.putConfig(friendId, remark.remarkname);

                if (listener != null) {
                    listener.onSaved(remark);
                }
                dismiss();
            }

            @Override
            public void onDataError(String errorMsg) {
                // On failure the server message is shown and the dialog stays open with the inputs
                // kept.
                ToastHelper.show(errorMsg);
            }
        });
    }

    public interface RemarkSavedListener {
        void onSaved(FriendRemark remark);
    }
}
