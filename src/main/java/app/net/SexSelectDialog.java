/*
 * Bottom sheet offering three choices plus cancel. Each option's click passes a fixed index (1, 2
 * or 3), the clicked view and the dialog to the listener. The cancel button and a system cancel,
 * such as back or an outside tap, both reach onCancel. The constructor builds all views and window
 * settings, so the listener set later through setListener is read only when an event fires.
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

import com.jalnetra.michat.util.DpUtils;
import com.ngooo.schhfz.R;

public class SexSelectDialog extends Dialog {
    private TextView option1View;
    private TextView option2View;
    private TextView option3View;
    /**
     * May be null until setListener is called; every handler checks it before use.
     */
    OnSexSelectListener listener;

    public SexSelectDialog(Context context) {
        super(context, R.style.apply_friend_dialog);
        setContentView(R.layout.sex_select_dialog);

        option1View = findViewById(R.id.sex1);
        option2View = findViewById(R.id.sex2);

        option3View = findViewById(R.id.sex3);

        // The explicit cancel button passes the view with id iv_back, unlike a system cancel,
        // which passes null, so the listener can tell the two apart.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCancel(findViewById(R.id.iv_back),SexSelectDialog.this);
                }
            }
        });

        // The dialog does not close itself on selection; it passes itself so the listener can
        // dismiss it.
        option1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSelect(v,1,SexSelectDialog.this);
                }
            }
        });

        option2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSelect(v,2,SexSelectDialog.this);
                }
            }
        });

        option3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSelect(v,3,SexSelectDialog.this);
                }
            }
        });


        // Anchors the window to the bottom at full screen width and a fixed height of 335 dp
        // converted to pixels, so the sheet keeps the same physical height across screen
        // densities.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = DpUtils.dp2px(335.0F);
        lp.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animStyle);// 设置窗口弹出动画

        listener = listener;

        // Fires for back presses or outside taps that cancel the dialog, with a null view,
        // distinct from the cancel button above.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(listener!=null){
                    listener.onCancel(null,SexSelectDialog.this);
                }
            }
        });
    }

    /**
     * Returns this, so it can be chained right after the constructor, before show().
     */
    public SexSelectDialog setListener(OnSexSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSexSelectListener{

        /**
         * index is 1, 2 or 3 according to which option was tapped.
         */
        void onSelect(View view,int index,SexSelectDialog dialog);

        void onCancel(View view,SexSelectDialog dialog);

    }
}
