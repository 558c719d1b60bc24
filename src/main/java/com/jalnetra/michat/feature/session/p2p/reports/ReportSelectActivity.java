/*
 * Offers six complaint categories as clickable rows. A tap takes the category's text from string
 * resources and opens ReportActivity with it, along with the reported user id and message type
 * this screen was started with. Every row uses this activity as its click listener, so a single
 * switch tells them apart by view id.
 */
package com.jalnetra.michat.feature.session.p2p.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;

import app.net.LoginHints;

//投诉
public class ReportSelectActivity extends TioActivity implements View.OnClickListener {

    private RelativeLayout pushAdLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout infoLayout;
    private RelativeLayout moneyLayout;
    private RelativeLayout speakLayout;
    private RelativeLayout otherLayout;

    private String reportUid;
    private String msgType;
    /**
     * Set in onClick just before it is handed on, and null until a row is tapped.
     */
    private String reportType;
    /**
     * @param reportUid 被投诉uid
     */
    public static void start(Context context, String reportUid,String msgType) {
        Intent intent = new Intent(context, ReportSelectActivity.class);
        intent.putExtra("reportUid", reportUid);
        intent.putExtra("msgType", msgType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_select);
        reportUid = getIntent().getStringExtra("reportUid");
        msgType = getIntent().getStringExtra("msgType");
        initViews();
    }


    /**
     * A row must be wired here to reach onClick; a row left out would do nothing when tapped.
     */
    private void initViews() {
        pushAdLayout=findViewById(R.id.rl_push_ad);
        pushAdLayout.setOnClickListener(this);
        accountLayout=findViewById(R.id.rl_account);
        accountLayout.setOnClickListener(this);
        infoLayout=findViewById(R.id.rl_info);
        infoLayout.setOnClickListener(this);
        moneyLayout=findViewById(R.id.rl_money);
        moneyLayout.setOnClickListener(this);
        speakLayout=findViewById(R.id.rl_speek);
        speakLayout.setOnClickListener(this);
        otherLayout=findViewById(R.id.rl_other);
        otherLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case reads the matching string resource through LoginHints.appContext. An unmatched
        // id falls back to the same text as the other row.
        switch (view.getId()) {
            case R.id.rl_push_ad:
                reportType = LoginHints.appContext.getString(R.string.report_push_ad);
                break;
            case R.id.rl_account:
                reportType = LoginHints.appContext.getString(R.string.report_account);
                break;
            case R.id.rl_info:
                reportType = LoginHints.appContext.getString(R.string.report_push_info);
                break;
            case R.id.rl_money:
                reportType = LoginHints.appContext.getString(R.string.report_money);
                break;
            case R.id.rl_speek:
                reportType = LoginHints.appContext.getString(R.string.report_speek);
                break;
            case R.id.rl_other:
                reportType = LoginHints.appContext.getString(R.string.report_other);
                break;
            default:
                reportType = LoginHints.appContext.getString(R.string.report_other);
                break;
        }

        // This screen is not finished here, so going back from the report form returns to the
        // category list.
        ReportActivity.start(this, reportUid,msgType,reportType);
    }
}
