package com.jalnetra.michat.yanxun.groupsend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ngooo.schhfz.R;
import com.nortanex.androidutils.page.TioActivity;

/**
 * 群发助手：选择群发对象的页面。标题栏右侧的“下一步”显示已选人数（由选择列表的 presenter 设置）。
 */
public class SelectGroupSendActivity extends TioActivity {

    private TextView nextStepText;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectGroupSendActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_send);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        nextStepText = findViewById(R.id.tv_next_step);
        setNextStepText(getString(R.string.next_step));
    }

    public void setNextStepText(String text) {
        nextStepText.setText(text);
    }
}
