/*
 * Shows the account's current phone number or email, chosen by the "updateType" extra: "2" for
 * phone, "3" for email. The extra sets the icon, the text (a string resource followed by the
 * stored value) and the title. The confirm button only closes the screen.
 */
package com.jalnetra.michat.feature.account.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;

import app.net.CurrentUser;

public class BindActivity extends TioActivity implements View.OnClickListener {
    private WtTitleBar titleBar;
    private ImageView bindImage;
    private TextView accountText;
    private Button confirmButton;
    /**
     * Read from the intent extra in initViews. "2" and "3" are the values the code recognises.
     */
    String updateType;

    public static void start(Context context, String updateType) {
        Intent intent = new Intent(context, BindActivity.class);
        // The key "updateType" has to match the one read in initViews.
        intent.putExtra("updateType", updateType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_activity);

        initViews();
    }

    private void initViews() {
        if (getIntent() != null) {
            updateType = getIntent().getStringExtra("updateType");

        }
        titleBar = findViewById(R.id.titleBar);
        bindImage = findViewById(R.id.iv_bind);
        accountText = findViewById(R.id.tv_account);
        confirmButton = findViewById(R.id.bt_confirm);
        // Routed to this class's onClick, where only bt_confirm has an action.
        confirmButton.setOnClickListener(this::onClick);
        String telNumber = CurrentUser.getPhone();
        String mailAddress = CurrentUser.getEmail();
        // Only "2" and "3" change the views. Any other value leaves the layout's defaults.
        if (updateType.equals("2")) {
            bindImage.setImageResource(R.mipmap.icon_phone_bind);
            accountText.setText(getString(R.string.your_phone) + telNumber);
            titleBar.setTitle(getString(R.string.bind_phone));
        } else if (updateType.equals("3")) {
            bindImage.setImageResource(R.mipmap.icon_email_bind);
            accountText.setText(getString(R.string.your_mail) + mailAddress);
            titleBar.setTitle(getString(R.string.bind_mail));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Confirm changes nothing. It just closes the screen.
                finish();
                break;
            default:
                break;
        }
    }
}
