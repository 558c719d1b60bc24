/*
 * Shows a multi-choice list of label names and, when the title bar's confirm text is tapped,
 * returns the ticked names as an ArrayList<String> under EXTRA_LABELS with RESULT_OK, then
 * finishes. SelectGroupSendFragment picks that list up in onActivityResult and hands it to its
 * presenter.
 */
package com.jalnetra.michat.yanxun.groupsend;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;

import java.util.ArrayList;

/**
 * 群发助手：多选标签。确定后以 RESULT_OK 返回所选标签名（EXTRA_LABELS，ArrayList&lt;String&gt;）。
 */
public class SelectLabelActivity extends TioActivity {
    public static final String EXTRA_LABELS = "labels";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_label);
        // 应用和服务端都没有保存标签，列表为空
        ArrayList<String> labels = new ArrayList<>();
        ListView listView = findViewById(R.id.listView);
        // Multiple choice mode is what makes getCheckedItemPositions in the confirm handler report
        // every ticked row rather than a single one.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));

        TextView tvRight = ((WtTitleBar) findViewById(R.id.titleBar)).getTvRight();
        tvRight.setText(R.string.sure);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            // Walks every label index and keeps those whose position is checked; positions never
            // touched read as false, so for labels [a, b, c] with rows 0 and 2 ticked the result
            // is [a, c], and with nothing ticked an empty list is still returned with RESULT_OK.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < labels.size(); i++) {
                if (checked.get(i)) chosen.add(labels.get(i));
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_LABELS, chosen));
            finish();
        });
    }
}
