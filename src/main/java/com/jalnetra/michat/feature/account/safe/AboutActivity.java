/*
 * About screen that fills its views from AppConfig.ConfigValues (icon, title, intro, phone, QQ,
 * other contact, address, company) and shows the installed version. Clicks on the dial, copy and
 * update views go to the shared onClick. The agreement and policy links use their own method
 * references. When LoginHints.hintEnabled3 is false, applyMinimalLayout hides everything except
 * the version and links and moves the version down. Update checks go through one UpdateHelper that
 * is created on first use.
 */
package com.jalnetra.michat.feature.account.safe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.ClipboardHelper;
import com.jalnetra.michat.util.StringUtils;
import com.jalnetra.michat.util.UpdateHelper;
import com.nortanex.androidutils.feature.TioBrowserActivity;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.request.AppUserAgreementReq;
import com.nortanex.httpclient.model.request.AppUserPolicyReq;
import com.nortanex.httpclient.model.response.SysVersionResp;
import com.nortanex.imclient.utils.PackageUtils;

import java.util.Locale;

import app.net.AppConfig;
import app.net.LoginHints;

/**
 * 关于
 */
public class AboutActivity extends TioActivity implements View.OnClickListener {

    /**
     * Created on the first update tap in checkUpdate and reused on later taps.
     */
    private UpdateHelper versionChecker;
    /**
     * 应用图标
     */
    private TioImageView logoView;
    /**
     * 应用名称
     */
    private TextView appNameView;
    /**
     * 版本号
     */
    private TextView versionView;
    /**
     * 立即更新
     */
    private TextView updateView;
    /**
     * 联系我们
     */
    private TextView contactView;
    /**
     * 联系电话
     */
    private TextView telView;
    /**
     * 拨号
     */
    private TextView dialView;
    /**
     * QQ
     */
    private TextView qqView;

    /**
     * 其他联系方式
     */
    private TextView otherView;

    /**
     * Copy buttons for the QQ text and the other-contact text. onClick copies from qqView and
     * otherView.
     */
    private TextView copyQqView, copyOtherView;
    /**
     * 地址信息
     */
    private TextView locationView;
    /**
     * 地址整体
     */
    private RelativeLayout locationLayout;

    /**
     * 启动
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        logoView = (TioImageView) findViewById(R.id.iv_logo);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the bundled
        // launcher icon.
        if (!TextUtils.isEmpty(AppConfig.ConfigValues.getAboutUsIcon())) {
            logoView.loadUrl(AppConfig.ConfigValues.getAboutUsIcon());
        } else {
            logoView.setImageResource(R.mipmap.ic_launcher_new);
        }

        appNameView = (TextView) findViewById(R.id.tv_app_name);
        // When the configured title is empty, the layout's own text stays.
        if (!TextUtils.isEmpty(AppConfig.ConfigValues.getAboutUsTitle())) {
            appNameView.setText(AppConfig.ConfigValues.getAboutUsTitle());
        }
        versionView = (TextView) findViewById(R.id.tv_version);
        updateView = (TextView) findViewById(R.id.tv_update);
        // The activity itself is the listener, and onClick dispatches on the view id.
        updateView.setOnClickListener(this);

        contactView = (TextView) findViewById(R.id.tv_contact);
        telView = (TextView) findViewById(R.id.tv_tel);
        dialView = (TextView) findViewById(R.id.tv_dial);
        dialView.setOnClickListener(this);
        qqView = (TextView) findViewById(R.id.tv_qq);
        otherView = (TextView) findViewById(R.id.tv_other);
        copyQqView = findViewById(R.id.tv_copy);
        copyOtherView = findViewById(R.id.tv_copy_other);
        locationView = (TextView) findViewById(R.id.tv_location);
        locationLayout = findViewById(R.id.rl_location);
        copyQqView.setOnClickListener(this);
        copyOtherView.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        TextView tvIntro = (TextView) findViewById(R.id.tvIntro);
        // The intro is set directly, while the contact fields go through toStringOrEmpty.
        tvIntro.setText(AppConfig.ConfigValues.getCompanyIntro());
        telView.setText(StringUtils.toStringOrEmpty(AppConfig.ConfigValues.getCompanyTel()));
        qqView.setText(StringUtils.toStringOrEmpty(AppConfig.ConfigValues.getCompanyQq()));
        otherView.setText(StringUtils.toStringOrEmpty(AppConfig.ConfigValues.getCompanyOther()));
        locationView.setText(StringUtils.toStringOrEmpty(AppConfig.ConfigValues.getCompanyAddress()));

        //中间版本号
        String vStr = String.format(Locale.getDefault(), "version%s", PackageUtils.getVersionName(this));
        // vStr first holds "version<name>" from PackageUtils as a fallback. The block replaces it
        // with name plus code, so name "1.2.0" and code 45 give "version1.2.0 (45)". Any exception
        // keeps the fallback.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            long versionName = 0;
            // API 28 and up reads the long version code. Older releases read the int versionCode,
            // widened to long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionName = packageInfo.getLongVersionCode();
            } else {
                versionName = packageInfo.versionCode;
            }
            vStr = String.format(Locale.getDefault(), "version%s (%d)", packageInfo.versionName, versionName);
        } catch (Exception e) {
        }
        versionView.setText(vStr);
        TextView companyName = (TextView) findViewById(R.id.companyName);
        companyName.setText(AppConfig.ConfigValues.getCompany());
        // Must run after every view field above is assigned, because it hides logoView,
        // appNameView and locationLayout and changes versionView.
        applyMinimalLayout(tvIntro);
        // These two links don't go through onClick. They call the URL builders below directly.
        findViewById(R.id.protocol_xieyi).setOnClickListener(this::openUserAgreement);
        findViewById(R.id.protocol_zhengce).setOnClickListener(this::openPrivacyPolicy);
    }

    /**
     * Builds the same query string as the registration screen: Android flag, "cn" language and the
     * request's version.
     */
    private void openUserAgreement(View v) {
        AppUserAgreementReq urlReq = new AppUserAgreementReq(AppUtils.getAppVersionName());
        TioBrowserActivity.start(
                this,
                urlReq.getUrl() + "?p_is_android=1" + "&_lau=" + "cn" + "&version=" + urlReq.version,
                "服务协议"
        );
    }


    private void openPrivacyPolicy(View v) {
        AppUserPolicyReq urlReq = new AppUserPolicyReq(AppUtils.getAppVersionName());
        TioBrowserActivity.start(
                this,
                urlReq.getUrl() + "?p_is_android=1" + "&_lau=" + "cn" + "&version=" + urlReq.version,
                "隐私政策"
        );
    }

    private void applyMinimalLayout(View tvIntro) {
        // When the flag is true the full page stays as laid out.
        if (LoginHints.hintEnabled3) {
            return;
        }
        // 隐藏简介介绍
        tvIntro.setVisibility(View.GONE);
        // 隐藏联系我们
        findViewById(R.id.rl_about_contact_title).setVisibility(View.GONE);
        findViewById(R.id.rl_about_tel).setVisibility(View.GONE);
        findViewById(R.id.rl_about_qq).setVisibility(View.GONE);
        findViewById(R.id.rl_about_other).setVisibility(View.GONE);
        // 隐藏地址
        locationLayout.setVisibility(View.GONE);
        findViewById(R.id.rl_about_footer).setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        appNameView.setVisibility(View.GONE);
        // With the logo and name hidden, the version gets a 40dp top margin converted to pixels.
        // At density 3.0 that is 120px. The margin is applied only when the params support
        // margins.
        ViewGroup.LayoutParams layoutParams = versionView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            float density = getResources().getDisplayMetrics().density;
            marginParams.topMargin = (int) (40 * density);
            versionView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids without a case, including the location row, fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_dial: {
                // 拨号
                dialPhone(telView.getText().toString());
                break;
            }
            case R.id.tv_copy: {
                // The second argument is the clipboard label. The copied text is whatever the view
                // currently shows.
                ClipboardHelper.copy(this, "qq", qqView.getText().toString());
                break;
            }
            case R.id.tv_copy_other: {
                ClipboardHelper.copy(this, "other", otherView.getText().toString());
                break;
            }

            case R.id.tv_update: {
                //版本升级
                checkUpdate();
                break;
            }
        }
    }

    /**
     * 版本检测
     */
    private void checkUpdate() {
        // Lazy creation makes repeated taps share one helper instead of making a new one each
        // time.
        if (versionChecker == null) {
            versionChecker = new UpdateHelper(this) {
                @Override
                public void onUpdateResponse(SysVersionResp data) {
                    super.onUpdateResponse(data);
                    // Only status 2 adds the "already latest" toast here. Other statuses are left
                    // to UpdateHelper's own handling in the super call.
                    if (data.getUpdateStatus() == 2) {
                        ToastHelper.show(getString(R.string.current_new_version));
                    }
                }
            };
        }
        versionChecker.requestUpdate();
    }


    /**
     * 拨号
     *
     * @param tel 手机号
     */
    public void dialPhone(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }
}
