/*
 * Bottom sheet with two options and a cancel button, full screen width and 282 dp tall, using the
 * shared menu animation. Option taps report index 0 or 1, and cancel taps report onCancelled, to
 * the PicSelectListener set through setOnSelectListener. System cancellation reports onCancelled
 * with a null view. No tap dismisses the dialog, so the listener decides when to close it.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jalnetra.michat.util.DpUtils;
import com.ngooo.schhfz.R;

public class PicSelectDialog extends Dialog {

    private TextView firstOption;
    private TextView secondOption;


    public PicSelectDialog(Context context) {
        super(context, R.style.apply_friend_dialog);
        setContentView(R.layout.pic_select_dialog);
        firstOption = findViewById(R.id.sex1);
        secondOption = findViewById(R.id.sex2);
        //点击取消按钮触发事件
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener attached after construction is
                // used; with none set, the tap is ignored.
                if (listener != null) {
                    listener.onCancelled(
                            PicSelectDialog.this.findViewById(R.id.iv_back ),
                            PicSelectDialog.this);
                }
            }
        });

        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Indexes 0 and 1 are tied to the two option views by position, not to their
                    // text.
                    listener.onOptionSelected(v, 0, PicSelectDialog.this);
                }
            }
        });
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionSelected(v, 1, PicSelectDialog.this);
                }
            }
        });
        Window window = getWindow();
        // 设置显示的位置
        window.setGravity(Gravity.BOTTOM);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        // dp2px turns the fixed 282 dp height into pixels for the current screen density.
        params.height = DpUtils.dp2px(282.0F);
        // 宽度
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        //   添加动画
        window.setWindowAnimations(R.style.main_menu_animStyle);


        // -- 监听器
        this.listener = listener;
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancelled(null, PicSelectDialog.this);
                }
            }
        });
    }



    /**
     * Null until setOnSelectListener runs; each handler checks it before calling.
     */
    PicSelectListener listener;

    public PicSelectDialog setOnSelectListener(PicSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PicSelectListener {

        void onOptionSelected(View view, int option, PicSelectDialog dialog);

        void onCancelled(View view,  PicSelectDialog dialog);
    }

}
