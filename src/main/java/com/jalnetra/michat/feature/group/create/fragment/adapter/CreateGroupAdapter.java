/*
 * Lists contacts for a new group as section headers followed by contact rows with checkboxes.
 * Tapping a contact toggles its uid in checkedIds and its nick in checkedNames, redraws that row
 * and passes the ids to onCheckedChanged, an empty hook for subclasses. Checkboxes are set from
 * checkedIds when bound, not from the widget's own state. The keyword set by setKeyword is
 * highlighted in names and subtitles.
 */
package com.jalnetra.michat.feature.group.create.fragment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.create.fragment.adapter.model.ContactListItem;
import com.jalnetra.michat.feature.group.create.fragment.adapter.model.MultiType;
import com.jalnetra.michat.feature.group.create.fragment.adapter.model.SectionHeader;
import com.jalnetra.michat.util.HighlightUtil;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.LinkedList;
import java.util.List;

/**
 * 创建群聊。
 */
public class CreateGroupAdapter extends BaseMultiItemQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    // 已选中的用户id / 昵称
    private LinkedList<String> checkedIds = new LinkedList<>();
    /**
     * Toggled alongside checkedIds, but holds nicks rather than uids.
     */
    private LinkedList<String> checkedNames = new LinkedList<>();

    // 关键词
    private String keyword;

    /**
     * Registers one layout per row type and listens to its own clicks.
     */
    public CreateGroupAdapter() {
        super(null);

        // 条目类型
        addItemType(MultiType.SECTION.value, R.layout.tio_create_group_item_section);
        addItemType(MultiType.CONTACT.value, R.layout.tio_create_group_item);

        // 初始化默认值
        checkedIds.clear();
        // Selection starts empty; setCheckedIds can replace the id list later.
        checkedNames.clear();

        // 列表事件
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ContactListItem) item);
    }

    protected void convertItem(BaseViewHolder helper, ContactListItem item) {
        // Every row must be a ContactListItem; its type picks the binder.
        switch (item.type) {
            case SECTION:
                bindSection(helper, item.section);
                break;
            case CONTACT:
                bindContact(helper, item.friend, item.enabled);
                break;
        }
    }

    /**
     * 联系人分组
     */
    private void bindSection(BaseViewHolder helper, SectionHeader header) {
        helper.setText(R.id.tv_title, StringUtils.toStringOrEmpty((CharSequence) header.title));
    }

    /**
     * 联系人
     */
    private void bindContact(BaseViewHolder helper, MailListResp.Friend friend, boolean hideDivider) {
        // The third argument, passed from item.enabled, hides the divider when true.
        TioImageView tiv_icon = helper.getView(R.id.hiv_avatar);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        View v_divider = helper.getView(R.id.v_divider);

        // ico
        tiv_icon.loadUrl(friend.avatar);

        // name
        String remarkName = friend.remarkname;
        String nickName = friend.nick;
        // A remark name wins over the nick; without one the nick is shown, or empty text if it is
        // null.
        CharSequence nameStr = TextUtils.isEmpty(remarkName) ? StringUtils.toStringOrEmpty((CharSequence) nickName) : remarkName;
        tv_name.setText(HighlightUtil.highlight(Color.parseColor("#FF3D8B84"), nameStr, keyword));
        // The name view is hidden when the chosen text is empty.
        tv_name.setVisibility(TextUtils.isEmpty(tv_name.getText()) ? View.GONE : View.VISIBLE);

        // subtitle
        String sub = TextUtils.isEmpty(friend.remarkname) ? "" : mContext.getString(R.string.nick) + ": " + friend.nick;
        // A subtitle with the nick label and nick appears only when a remark name exists, so the
        // keyword can match either; otherwise it is empty and hidden.
        tv_subtitle.setText(HighlightUtil.highlight(Color.parseColor("#FF3D8B84"), sub, keyword));
        tv_subtitle.setVisibility(TextUtils.isEmpty(tv_subtitle.getText()) ? View.GONE : View.VISIBLE);

        // checkBox
        checkBox.setClickable(false);
        // Taps go to the row, not the box; the box is set by looking up the uid as text in
        // checkedIds.
        checkBox.setChecked(checkedIds.contains(String.valueOf(friend.uid)));

        // divider
        v_divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ContactListItem> data = getData();
        ContactListItem item = data.get(position);

        // Section headers ignore taps.
        if (item.type == MultiType.CONTACT) {
            //==============================================================================
            // 设置：是否选择（id）
            //==============================================================================
            MailListResp.Friend friend = item.friend;
            String s = String.valueOf(friend.uid);
            // remove returns false when the uid was absent, so one tap adds it and the next
            // removes it: uid 42 gives ["42"], then []. The nick is toggled the same way, only
            // this row is redrawn, and the hook gets the live id list.
            if (!checkedIds.remove(s)) checkedIds.add(s);

            //==============================================================================
            // 设置：是否选择（昵称）
            //==============================================================================
            if (!checkedNames.remove(friend.nick)) checkedNames.add(friend.nick);

            //==============================================================================
            // 告诉列表数据更新了
            //==============================================================================
            notifyItemChanged(position);

            //==============================================================================
            // 通知选中变化
            //==============================================================================
            onCheckedChanged(checkedIds);
        }
    }

    public void setCheckedIds(LinkedList<String> checkedIds) {
        // Keeps the caller's list itself, so later taps change it in place.
        this.checkedIds = checkedIds;
    }

    public LinkedList<String> getCheckedIds() {
        // Returns the live list, not a copy.
        return checkedIds;
    }

    /**
     * Called after every toggle with the current ids; does nothing here.
     */
    protected void onCheckedChanged(LinkedList<String> checkedIds) {
    }
}
