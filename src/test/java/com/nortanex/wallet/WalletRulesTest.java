/*
 * Runs under Robolectric and checks the wallet's money conversion between fen and yuan strings,
 * the amount input filter, the pay-password popups, the wallet SDK's Retrofit setup and the bill
 * list's paging. The popup tests drive the latest PopupWindow through tap, which clicks positions
 * of the password keyboard grid and then idles the main looper. The paging test starts a
 * StubServer, points ServerConfig at it, seeds 45 bills and logs in. It then keeps scrolling
 * through lastRow until the end text shows, and stops the server in finally even when an assertion
 * fails.
 */
package com.nortanex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.nortanex.wallet.feature.bill.BillActivity;
import com.nortanex.wallet.widget.keyboard.PasswordView;
import com.nortanex.wallet.widget.keyboard.PayPasswordDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.fenretix.sdk.wepay.net.api.WepayApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.net.AmountInputFilter;
import app.net.Md5Util;
import app.net.MoneyUtils;
import app.net.ServerConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Rules the wallet jobs rest on: fen and yuan, the amount input, the pay-password pad, the wallet
 * SDK's network layer, the bills' paging.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    @Test
    public void fenAndYuan() {
        // 1250 fen is 12 yuan 50 fen, and 5 fen gives 0.05, so the expected output always carries
        // two decimals.
        assertEquals("12.50", MoneyUtils.formatFenToYuan("1250"));
        assertEquals("0.05", MoneyUtils.formatFenToYuan("5"));
        // Input that is not a number yields null rather than throwing, or the test would fail
        // here.
        assertNull(MoneyUtils.formatFenToYuan("abc"));
        // Fractions of a fen are cut, not rounded.
        assertEquals("1234", MoneyUtils.yuanToFen("12.349"));
        assertNull(MoneyUtils.yuanToFen(""));
        // 2.5 times 3 is 7.5, expected with two decimals as 7.50.
        assertEquals("7.50", MoneyUtils.multiplyAmount("2.5", "3"));
    }

    @Test
    public void amountInputKeepsTwoDecimals() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        input.setFilters(new InputFilter[]{new AmountInputFilter(input)});
        input.append("12.3");
        // After 12.3 the field takes 4 as the second decimal, then refuses 5 as a third one, so
        // 12.34 stays.
        input.append("4");
        input.append("5");
        assertEquals("12.34", input.getText().toString());
        input.setText("");
        // A point typed into an empty field comes out as 0. rather than a bare point.
        input.append(".");
        assertEquals("0.", input.getText().toString());
        input.setText("0");
        // After a lone 0 another digit is refused, so no leading zero such as 05 can form.
        input.append("5");
        assertEquals("0", input.getText().toString());
    }

    @Test
    public void payPasswordPadHashesPinWithTimestamp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] result = new String[2];
        PayPasswordDialogs.showPayPasswordDialog(activity, 1250, (payPassword, time) -> {
            result[0] = payPassword;
            result[1] = String.valueOf(time);
        });
        // Keys 1-9 sit at positions 0-8, 0 at position 10; position 9 is blank. PIN 123450.
        tap(new int[]{0, 1, 2, 3, 4, 10, 9});
        // The expected value is MD5 of MD5(PIN) joined with the timestamp string the callback
        // received and WalletSettings.defaultText, so the same PIN hashes differently for each
        // time.
        assertEquals(Md5Util.md5Hex(Md5Util.md5Hex("123450") + result[1] + WalletSettings.defaultText), result[0]);
    }

    @Test
    public void setPasswordMismatchStartsOver() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] hash = new String[1];
        // Only the info string is kept; it stays null until a matching pair of entries is made.
        PayPasswordDialogs.showSetPasswordDialog(activity, true, false, (success, info) -> hash[0] = info);
        // Key p+1 sits at position p, so the first entry is 111111 and the confirmation below is
        // 222222.
        tap(new int[]{0, 0, 0, 0, 0, 0});
        tap(new int[]{1, 1, 1, 1, 1, 1});
        // The two entries differ: nothing is reported and the popup asks for a new password again.
        assertNull(hash[0]);
        tap(new int[]{2, 2, 2, 2, 2, 2});
        tap(new int[]{2, 2, 2, 2, 2, 2});
        // Position 2 is key 3, so both entries are 333333; a matching pair reports a single MD5 of
        // the PIN, unlike the pay pad's salted double hash.
        assertEquals(Md5Util.md5Hex("333333"), hash[0]);
    }

    /** The wallet SDK's API creates calls: the RxJava2 adapter returns them, the Gson converter writes and reads the beans. */
    @Test
    public void wepayApiCallsUseAdapterAndConverter() {
        String[] sent = new String[1];
        // The interceptor answers every request itself with an empty JSON object and records the
        // path and body, so no network is reached.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // writeTo copies the request body into an okio Buffer so the JSON the Gson converter
            // wrote can be read back as text.
            chain.request().body().writeTo(body);
            sent[0] = chain.request().url().encodedPath() + " " + body.readUtf8();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        // The base URL only has to be well formed, since the interceptor answers before any
        // connection is made.
        WepayApi api = new Retrofit.Builder().baseUrl("http://wepay.invalid/").client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(WepayApi.class);
        // blockingFirst subscribes to the returned RxJava stream, which runs the call and waits
        // for the parsed bean; a non-null result shows Gson read the empty object.
        assertNotNull(api.walletQuery(Collections.singletonMap("walletId", "7")).blockingFirst());
        // The map is written as a JSON object and posted to wallet/query under the base URL's
        // path.
        assertEquals("/wallet/query {\"walletId\":\"7\"}", sent[0]);
    }

    /** A text body whose type names no charset is sent as UTF-8 and says so. */
    @Test
    public void textBodyGetsUtf8Charset() throws Exception {
        // Companion is how Java reaches a Kotlin companion object's factory.
        okhttp3.RequestBody body = com.fenretix.sdk.wepay.net.factory.RequestBody.Companion.create(MediaType.parse("text/plain"), "é");
        assertEquals("text/plain; charset=utf-8", body.contentType().toString());
        // é is one character but two bytes in UTF-8, so a length of 2 shows the text was encoded
        // as UTF-8.
        assertEquals(2, body.contentLength());
    }

    /** Bills come a page at a time (the stand-in's pages hold 20): each is added to the rows, and paging ends after the last. */
    @Test
    public void billPagesKeepAllRowsAndStopAfterLast() throws Exception {
        StubServer server = new StubServer();
        // The app's network layer is pointed at whatever address start returns for the local
        // server.
        ServerConfig.setBaseUrl(server.start());
        try {
            StubData.User u = server.data().addUserWithPassword("carol", "pw123456", "Carol");
            // computeIfAbsent creates the user's bill list when the seeded data has none; the rows
            // added below go straight into the server's store.
            List<Map<String, Object>> bills = server.data().walletBills.computeIfAbsent(u.id, k -> new ArrayList<>());
            // 45 rows make pages of 20, 20 and 5, so paging has to run three times and then end.
            for (int i = 0; i < 45; i++) {
                bills.add(Map.of("mode", "1", "title", "充值" + i, "time", "2024-01-01 10:00:00", "amount", "100", "status", 2, "statusText", "已完成"));
            }
            AppLogin.login(server, u);
            RecyclerView list = Robolectric.buildActivity(BillActivity.class).setup().get().findViewById(R.id.recyclerView);
            // scrolling to the end shows the load-more row, which asks for the next page
            for (int i = 0; i < 80 && !"没有更多了".equals(lastRow(list)); i++) {
                // Each round waits 50 ms for the server to answer, then runs the main looper's
                // pending work; 80 rounds cap the wait at about 4 seconds if the end text never
                // shows.
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // All 45 rows must be present, which holds only if each page is appended after the
            // earlier ones rather than replacing them.
            assertEquals(45, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
            assertEquals("没有更多了", lastRow(list));
        } finally {
            server.stop();
        }
    }

    /** The text of the list's last row after scrolling to the end. */
    private static String lastRow(RecyclerView list) {
        // No adapter or no rows gives null, which keeps the caller's loop waiting.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Measuring and laying out by hand at 1000 by 1000 pixels makes the list create views for
        // the rows in view after the scroll, the last one included.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        View last = list.getChildAt(list.getChildCount() - 1);
        // Any last child that is not a TextView also gives null, so the loop keeps waiting.
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    /** Taps the keys of the latest password popup, then lets its delayed finish run. */
    private static void tap(int[] positions) throws InterruptedException {
        // getLatestPopupWindow returns the most recently shown popup, so after a mismatch the next
        // call picks up the popup that asks again.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PasswordView view = popup.getContentView().findViewById(R.id.pwd_view);
        GridView grid = view.getVirtualKeyboardView().getGridView();
        for (int p : positions) {
            // A null view is passed; the grid's item click listener gets the position, and the
            // same number as the id.
            grid.performItemClick(null, p, p);
        }
        Thread.sleep(700);
        ShadowLooper.idleMainLooper();
    }
}
