package app.net;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ngooo.schhfz.R;
import com.jalnetra.michat.widget.emotion.EmoticonListener;
import com.jalnetra.michat.widget.emotion.EmoticonViewPaperAdapter;

/**
 * 表情面板：内置表情分页显示，选中的表情交给监听者
 */
public class EmoticonPickerPresenter {
    private final View contentView;
    private final EmoticonListener listener;
    private ViewPager emojiPager;

    public EmoticonPickerPresenter(View contentView, EmoticonListener listener) {
        this.contentView = contentView;
        this.listener = listener;
    }

    /** 第一次显示时建立表情页 */
    public void show() {
        if (emojiPager == null) {
            emojiPager = contentView.findViewById(R.id.vp_emoji);
        }
        if (emojiPager.getAdapter() == null) {
            emojiPager.setAdapter(new EmoticonViewPaperAdapter(listener, emojiPager));
        }
    }

    /** 面板移出窗口时释放表情页，再次显示时重建 */
    public void release() {
        if (emojiPager != null) {
            emojiPager.setAdapter(null);
        }
    }
}
