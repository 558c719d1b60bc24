/*
 * Hosts a payment web page in a WebView and hands app-scheme links to other apps. The page address
 * comes from the payUrl extra and the follow-up address from resultUrl. PayWebViewClient opens
 * links starting with "weixin:" or "alipay" through ACTION_VIEW and records an alipay launch in
 * alipayLaunched; when the user comes back, onResume starts a two-second timer that reveals the
 * title bar and loads the result page. Any navigation intercepted in the meantime cancels that
 * timer, and onDestroy cancels it before destroying the WebView.
 */
package com.nortanex.wallet.yanxun.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.wallet.R;

import java.util.Objects;

public class PayWebView extends TioActivity {
    private WebView webView;
    /**
     * Set once an alipay-prefixed link has been handed to another app; nothing clears it, so every
     * later onResume restarts the result timer.
     */
    private boolean alipayLaunched;
    private Context context;
    private CountDownTimer resultTimer;
    private String payUrl;
    private String resultUrl;
    private WtTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_webview);
        this.context = this;
        titleBar = findViewById(R.id.titleBar);
        titleBar.setVisibility(View.GONE);
        Intent extra = getIntent();
        String payUrlExtra = extra.getStringExtra("payUrl");
        String resultUrlExtra = extra.getStringExtra("resultUrl");
        if (!Objects.equals(payUrlExtra, "")) {
            payUrl = payUrlExtra;
        }
        if (!Objects.equals(resultUrlExtra, "")) {
            resultUrl = resultUrlExtra;
        }

        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new PayWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(payUrl);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("payWebview11 onResume: ", "");
        // After an alipay link has gone out, the timer fires once after 2000 ms, does nothing on
        // its 1000 ms ticks, and then shows the title bar and loads resultUrl.
        if (alipayLaunched) {
            resultTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    titleBar.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    webView.loadUrl(resultUrl);
                }
            };
            resultTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a pending onFinish from calling loadUrl on a WebView that has
        // been destroyed and nulled.
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any navigation the page starts cancels a pending result timer, so the result page is
            // not loaded over it.
            if (resultTimer != null) {
                resultTimer.cancel();
                resultTimer = null;
            }

            Log.d("payWebview11 load url: ", url);
            // Every branch returns true, so the WebView never follows a link by itself; http and
            // https addresses are reloaded explicitly through view.loadUrl, and any other scheme
            // is dropped.
            if (url.startsWith("weixin:")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                if (url.contains("/pay/return") || url.contains("/payreturn")) {
                    titleBar.setVisibility(View.VISIBLE);
                }
                // Once an alipay link has gone out, navigation to anything other than another
                // alipay link or a "/pay/return" or "/payreturn" page is handed to onBackPressed,
                // though the branches below still run.
                if (alipayLaunched && !url.startsWith("alipays:") && !url.startsWith("alipay") && !url.contains("/pay/return") && !url.contains("/payreturn")) {
                    onBackPressed();
                }
                // The "alipay" prefix also covers "alipays:". If no activity takes the intent,
                // startActivity throws and a dialog offers to open the download page instead.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    alipayLaunched = true;
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(context)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel();
        }
    }

}
