/*
 * Drives the wallet screens end to end under Robolectric, against a StubServer whose base URL is
 * set before each test and whose StubData holds the users, config, balances, orders and accounts
 * that the screens read and change. Each test signs a user in, reaches a screen the way the app
 * does (launcher, main screen, "me" tab, wallet row, or an IM chat), then clicks views, types pay
 * PINs on the keyboard popup and checks toasts, shown texts and the server-side data. Started
 * activities are not run by Robolectric, so the helpers collect each started intent and build the
 * next screen from it by hand. Asynchronous work is awaited by polling with waitFor, which drains
 * the main looper and gives up silently, so each wait is followed by an assertion. Static config
 * and the IM link are reset after each test.
 */
package com.nortanex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.feature.main.MainActivity;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.model.TioMsgType;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.feature.splash.SplashActivity;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.client.IMState;
import com.nortanex.wallet.feature.account.AccountActivity;
import com.nortanex.wallet.feature.bill.BillActivity;
import com.nortanex.wallet.feature.bill_detail.BillDetailActivity;
import com.nortanex.wallet.feature.open.OpenWalletActivity;
import com.nortanex.wallet.feature.paperdetail.PaperDetailActivity;
import com.nortanex.wallet.feature.recharge.RechargeActivity;
import com.nortanex.wallet.feature.recharge_result.RechargeResultActivity;
import com.nortanex.wallet.feature.redpaper.RedPaperActivity;
import com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment;
import com.nortanex.wallet.feature.trans_amount.TransAmountActivity;
import com.nortanex.wallet.feature.wallet.WalletActivity;
import com.nortanex.wallet.feature.withdraw.WithdrawActivity;
import com.nortanex.wallet.feature.withdraw_detail.WithdrawDetailActivity;
import com.nortanex.wallet.feature.withdraw_record.WithdrawRecordActivity;
import com.nortanex.wallet.feature.withdraw_result.WithdrawResultActivity;
import com.nortanex.wallet.widget.keyboard.PasswordView;
import com.nortanex.wallet.yanxun.activity.ScanRechargeActivity;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawActivity;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawAddActivity;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawAddActivityWx;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawListActivity;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawUpdateActivityWx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.net.AppConfig;
import app.net.CookieUtils;
import app.net.Md5Util;
import app.net.ProtectGuidePrefs;
import app.net.ServerConfig;
import app.net.WalletConfig;
import okhttp3.Cookie;

/**
 * Wallet jobs from the program's start against the stand-in server: the launcher loads the
 * server's config and opens the main screen, the "me" tab's wallet row opens the wallet home, and
 * each job goes on from there (or from the chat, for red packets and transfers). Payments stay
 * unpaid; only a test's own call may change what the SDK stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Fresh for each test; its data() is the live store the assertions read, so changes made by
     * the app's requests show up there directly.
     */
    private StubServer server;
    private StubData data;
    private StubData.User alice;
    /**
     * Balances are in fen: alice starts with 10000 (shown as "100.00") and pay PIN "123456"; bob
     * starts without a wallet, which the tests that need one change with wallet(bob, 0).
     */
    private StubData.User bob;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // start() returns the base URL, which must be set before any screen or request runs so all
        // app calls reach this server.
        ServerConfig.setBaseUrl(server.start());
        data = server.data();
        alice = wallet(data.addUserWithPassword("alice", "pw123456", "Alice"), 10000);
        bob = data.addUserWithPassword("bob", "pw123456", "Bob");
    }

    /**
     * Static values outlive a test, so the IM client and the config singletons are cleared here;
     * meTab waits for AppConfig values to turn non-null, which only means something if they were
     * null first.
     */
    @After
    public void tearDown() throws Exception {
        // The IM client is a singleton; a link left up would still belong to this test's user when
        // the next test signs in.
        if (ImClient.getInstance().getState() != IMState.DISCONNECTED) {
            ImClient.getInstance().disconnect();
            waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
            // A short real-time pause after the disconnect, then the main looper is drained so
            // callbacks posted by the disconnect run before the server stops.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        AppConfig.ConfigValues.values = null;
        WalletConfig.getInstance().setConfigs(null);
        WalletSettings.debug = false;
        server.stop();
    }

    /** The wallet row of the "me" tab opens the wallet home, which shows the balance and the tips at once. */
    @Test
    public void meTabOpensWalletWithBalance() throws Exception {
        // Config must be in place before home() opens the launcher, since the config is loaded
        // there.
        data.config.put("withdrawTipsText", "提现1-3个工作日到账");
        WalletActivity home = home(alice);
        TextView money = home.findViewById(R.id.tv_money);
        // The balance arrives by a separate request; 10000 fen is formatted as "100.00".
        waitFor(() -> "100.00".equals(money.getText().toString()));
        assertEquals("100.00", money.getText().toString());
        assertEquals("提现1-3个工作日到账", text(home, R.id.tv_bottomInfo));
    }

    /** With the server's wallet switch off the "me" tab has no wallet row. */
    @Test
    public void walletRowFollowsServerSwitch() throws Exception {
        // Any value other than the default hides the row; meTab still loads this config through
        // the launcher.
        data.config.put("app.wallet.open.flag", "0");
        assertEquals(View.GONE, meTab(alice).findViewById(com.jalnetra.michat.R.id.ll_wallet).getVisibility());
    }

    /** A new user is asked to set a pay password on the wallet home; the wallet opens with it. */
    @Test
    public void newUserSetsPayPasswordAndWalletOpens() throws Exception {
        // bob has no wallet, so the home opens the set-password popup instead of showing the
        // balance.
        home(bob);
        // The popup is shown asynchronously; typePin reads the latest popup window, so it must
        // exist first.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        typePin("246810");
        // a second entry that differs starts over
        typePin("135790");
        typePin("246810");
        typePin("246810");
        // the server opens the wallet before its answer reaches the page
        waitFor(() -> bob.walletStatus == 1 && "开户成功".equals(toast()));
        // The server keeps the PIN as its MD5 hex, not as typed.
        assertEquals(Md5Util.md5Hex("246810"), bob.paypwd);
        assertEquals("开户成功", toast());
    }

    /** In debug builds the open-wallet page sends the owner's name, id number and phone with the password. */
    @Test
    public void openWalletPageSendsOwner() throws Exception {
        // Set before home() so the wallet home takes the open-wallet page route for a user without
        // a wallet.
        WalletSettings.debug = true;
        home(bob);
        OpenWalletActivity page = next(OpenWalletActivity.class);
        page.nameText.set("Bob");
        page.idText.set("110101199001011234");
        page.phoneText.set("13800000000");
        // The agreement must be ticked before the next step is accepted.
        click(page, "我已阅读并同意");
        click(page, "下一步");
        typePin("246810");
        typePin("246810");
        waitFor(page::isFinishing);
        assertEquals(1, bob.walletStatus);
        // The server joins name, id number and phone with "/" into one field.
        assertEquals("Bob/110101199001011234/13800000000", bob.walletOwner);
    }

    /** With Alipay on, the home's recharge opens the channel screen; the order stays unpaid. */
    @Test
    public void channelRechargeStaysUnpaid() throws Exception {
        // With only this channel switched on, the recharge button goes to the channel screen and
        // the other channel's button is hidden.
        data.config.put("pay.alipay.Status", "1");
        data.config.put("chargeTipsText", "充值说明");
        click(home(alice), "充值");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<ScanRechargeActivity> controller = nextController(ScanRechargeActivity.class);
        ScanRechargeActivity page = controller.get();
        assertEquals("充值说明", text(page, R.id.tv_charge_tips_text));
        assertEquals(View.GONE, page.findViewById(R.id.rb_wx).getVisibility());
        page.findViewById(R.id.rb_zfb).performClick();
        // Picks a preset amount; the order below records 1000 fen for it.
        page.findViewById(R.id.tvRechargeMoney).performClick();
        page.findViewById(R.id.btn_charge).performClick();
        waitFor(() -> page.getString(R.string.w_pay_fail).equals(toast()));
        assertEquals(page.getString(R.string.w_pay_fail), toast());
        // back on the screen it asks for the order's state
        controller.pause().resume();
        waitFor(() -> "订单未支付".equals(toast()));
        assertEquals("订单未支付", toast());
        // Only one order was created, so the first value is it.
        Map<String, Object> order = data.walletOrders.values().iterator().next();
        assertEquals(1000L, order.get("amount"));
        // The order stays unpaid, so the balance is untouched.
        assertEquals(10000, alice.balance);
    }

    /** Without a pay channel the home opens the SDK recharge; unpaid stays, a submitted order shows its state. */
    @Test
    public void sdkRechargeShowsOrderState() throws Exception {
        click(home(alice), "充值");
        RechargeActivity page = next(RechargeActivity.class);
        // page.amount is set directly rather than typed; idling the looper lets the page react
        // before the button is looked up.
        page.amount.set("10");
        ShadowLooper.idleMainLooper();
        click(page, "充值");
        waitFor(() -> "未支付".equals(toast()));
        assertEquals("未支付", toast());
        assertFalse(page.isFinishing());

        // the cashier took the order (still unpaid): the result screen asks for its state
        WalletPay.answerNext("0", "PROCESS", "");
        click(page, "充值");
        waitFor(page::isFinishing);
        RechargeResultActivity result = next(RechargeResultActivity.class);
        waitFor(() -> shown(result, "订单未支付"));
        assertTrue(shown(result, "订单未支付"));
        // No payment was made, so the 10000 fen stay.
        assertEquals(10000, alice.balance);
    }

    /** Without a withdraw channel the home opens the SDK withdraw; the result screen shows the order's state. */
    @Test
    public void sdkWithdrawShowsOrderState() throws Exception {
        click(home(alice), "提现");
        WithdrawActivity page = next(WithdrawActivity.class);
        // The available balance is loaded asynchronously from the same 10000 fen.
        waitFor(() -> "可提现余额 ¥100.00".equals(text(page, R.id.tv_tip_withdraw)));
        page.amount.set("20");
        ShadowLooper.idleMainLooper();
        // Must be set before the click, since the SDK answers during it.
        WalletPay.answerNext("0", "PROCESS", "");
        click(page, "提现");
        waitFor(page::isFinishing);
        WithdrawResultActivity result = next(WithdrawResultActivity.class);
        waitFor(() -> shown(result, "待确认"));
        // The amount 20 is shown formatted as ¥20.00; the balance stays because the withdrawal
        // only waits for confirmation.
        assertTrue(shown(result, "¥20.00"));
        assertEquals(10000, alice.balance);
    }

    /** Add an Alipay account from the withdraw screen and withdraw to it; a wrong pay PIN is refused. */
    @Test
    public void withdrawToNewAccount() throws Exception {
        // Switches on the channel withdraw screen and its account type.
        data.config.put("app.withdraw.alipay", "1");
        WalletActivity home = home(alice);
        waitFor(() -> "100.00".equals(text(home, R.id.tv_money)));
        click(home, "提现");
        ScanWithdrawActivity page = next(ScanWithdrawActivity.class);
        assertEquals("100.00", text(page, R.id.blance_weixin));
        // The list is opened for a result; pick() later sends the chosen row back to this page.
        ActivityController<ScanWithdrawListActivity> list = accounts(page);
        list.get().findViewById(R.id.fl_zfb).performClick();
        // Row 0 is the add entry; clicking it opens the add page for the selected account type.
        row(list.get(), 0).performClick();
        ScanWithdrawAddActivity add = next(ScanWithdrawAddActivity.class);
        ((EditText) add.findViewById(R.id.alipay_name_et)).setText("Alice");
        ((EditText) add.findViewById(R.id.alipay_account_et)).setText("alice@pay.example");
        add.findViewById(R.id.sure_band_btn).performClick();
        waitFor(add::isFinishing);
        // After the add, the list reloads with two rows and position 1 is the new account.
        pick(page, list, 1);
        assertEquals("alice@pay.example", text(page, R.id.tv_num));

        // 20.13 yuan is 2012.9999 fen as a float product: the fen are rounded, not cut
        ((EditText) page.findViewById(R.id.tixianmoney)).setText("20.13");
        // Each press of the button opens a new PIN popup; typePin always types on the latest one.
        page.findViewById(R.id.sure_withdraw_btn).performClick();
        typePin("000000");
        // A wrong PIN is refused by the server and no money moves.
        waitFor(() -> "支付密码错误".equals(toast()));
        assertEquals(10000, alice.balance);
        page.findViewById(R.id.sure_withdraw_btn).performClick();
        typePin("123456");
        waitFor(page::isFinishing);
        // 20.13 yuan becomes 2013 fen, so 10000 - 2013 = 7987.
        assertEquals(7987, alice.balance);
        assertEquals(page.getString(R.string.wait_server_notify), toast());
    }

    /** A WeChat payment code is added from its picture, then changed from the edit list. */
    @Test
    public void wechatPaymentCodeAddedAndChanged() throws Exception {
        // Switches on the payment-code account type on the withdraw screen.
        data.config.put("app.withdraw.weixin", "1");
        click(home(alice), "提现");
        ScanWithdrawActivity page = next(ScanWithdrawActivity.class);
        ActivityController<ScanWithdrawListActivity> list = accounts(page);
        row(list.get(), 0).performClick();
        ScanWithdrawAddActivityWx add = next(ScanWithdrawAddActivityWx.class);
        // The add page uploads the cropped file; the server stores its path as the account's
        // remark.
        pickPicture(add, "cropImage1.jpeg");
        add.findViewById(R.id.sure_band_btn).performClick();
        waitFor(add::isFinishing);
        // The server keeps the account map and later edits it in place, so the wait below can poll
        // this same map.
        Map<String, Object> account = data.walletAccounts.get(alice.id).get(0);
        String first = (String) account.get("remark");
        assertTrue(first.startsWith("/upload/paycode/"));

        // Resuming the list reloads it; two rows means the add entry plus the new account.
        list.pause().resume();
        waitFor(() -> adapter(list.get()).getItemCount() == 2);
        // The title bar's right action switches the list to its edit mode, where row 1 opens the
        // update page.
        list.get().<com.nortanex.androidutils.widget.WtTitleBar>findViewById(R.id.titleBar).getTvRight().performClick();
        row(list.get(), 1).performClick();
        ScanWithdrawUpdateActivityWx update = next(ScanWithdrawUpdateActivityWx.class);
        // Cleared so the success toast checked below can only come from this upload.
        ShadowToast.reset();
        pickPicture(update, "cropImage.jpeg");
        // The update uploads a new file and the server rewrites the remark with the new path.
        waitFor(() -> !first.equals(account.get("remark")));
        assertTrue(((String) account.get("remark")).startsWith("/upload/paycode/"));
        waitFor(() -> update.getString(R.string.w_upload_success).equals(toast()));
        assertEquals(update.getString(R.string.w_upload_success), toast());

        // with the server gone, both pages show the failure and the add page stays open
        server.stop();
        ShadowToast.reset();
        pickPicture(update, "cropImage.jpeg");
        // With no server the upload fails, and the toast carries the connection error text.
        waitFor(() -> toast() != null);
        assertTrue(toast(), toast().startsWith("Failed to connect"));
        // A fresh add page is built from the first add page's intent, since that one has finished.
        ScanWithdrawAddActivityWx again = Robolectric.buildActivity(ScanWithdrawAddActivityWx.class, add.getIntent()).setup().get();
        pickPicture(again, "cropImage1.jpeg");
        ShadowToast.reset();
        again.findViewById(R.id.sure_band_btn).performClick();
        waitFor(() -> toast() != null);
        assertTrue(toast(), toast().startsWith("Failed to connect"));
        // The failed submit leaves the page open so the entry is not lost.
        assertFalse(again.isFinishing());
    }

    /** Bills page by kind and show each one's status; the withdraw records show theirs in words. */
    @Test
    public void billsAndWithdrawRecords() throws Exception {
        // bob needs a wallet to receive the transfer.
        wallet(bob, 0);
        long ts = System.currentTimeMillis();
        // The PIN is sent as MD5 of (MD5 of the PIN followed by the timestamp), with the same
        // timestamp passed along in the form.
        String pin = Md5Util.md5Hex(Md5Util.md5Hex("123456") + ts);
        // Sets up history through the server's own endpoints: a 1234 fen transfer, a bank account,
        // then a 2000 fen withdrawal to that account.
        as(alice, "/mytio/wallet/transfer.tio_x", "touid=" + bob.id + "&amount=1234&paypwd=" + pin + "&timestamp=" + ts);
        as(alice, "/mytio/wallet/recieverAccountAdd.tio_x", "type=3&name=Alice&account=6222000011112222&bankname=ICBC");
        // The account id is read from the server's store because the withdrawal has to name it.
        String id = (String) data.walletAccounts.get(alice.id).get(0).get("id");
        as(alice, "/mytio/wallet/withdrawApply.tio_x", "accountid=" + id + "&amount=2000&paypwd=" + pin + "&timestamp=" + ts);

        WalletActivity home = home(alice);
        click(home, "钱包明细");
        BillActivity bills = next(BillActivity.class);
        RecyclerView all = bills.findViewById(R.id.recyclerView);
        // Two bills: the transfer and the withdrawal; the list must be laid out before rows exist.
        waitFor(() -> items(all) == 2);
        layoutList(all);
        // Gives the adapter's load-more step time to run after the first page.
        settle();
        // the one page is the last: its rows stay and paging ends
        assertEquals(2, items(all));
        assertTrue(shown(all, "没有更多了"));
        // The withdrawal of 2000 fen shows as -20.00.
        assertTrue(shown(row(all, 0), "-20.00"));
        assertTrue(shown(row(all, 1), "转账给Bob"));
        row(all, 1).performClick();
        assertEquals("已完成", text(next(BillDetailActivity.class), R.id.tv_status));
        // Switches the pager to the withdraw kind; only the shown page is resumed, which shownPage
        // relies on.
        click(bills, bills.getString(R.string.tixian));
        RecyclerView withdrawals = shownPage(bills);
        waitFor(() -> items(withdrawals) == 1);
        assertTrue(shown(row(withdrawals, 0), "处理中"));

        // The wallet home's title bar right action opens the withdraw records.
        home.<com.nortanex.androidutils.widget.WtTitleBar>findViewById(R.id.titleBar).getTvRight().performClick();
        WithdrawRecordActivity records = next(WithdrawRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        waitFor(() -> items(rows) == 1);
        // The row names the bank and the account's last four digits, 2222.
        assertTrue(shown(row(rows, 0), "提现 到ICBC（2222）"));
        row(rows, 0).performClick();
        WithdrawDetailActivity detail = next(WithdrawDetailActivity.class);
        assertTrue(shown(detail, "处理中"));
        // No text view on the detail screen is exactly "1".
        assertFalse(shown(detail, "1"));
    }

    /** The wallet home's account row opens the account page, which shows the wallet's id, name and balance. */
    @Test
    public void accountPageShowsWallet() throws Exception {
        click(home(alice), "钱包账户");
        AccountActivity page = next(AccountActivity.class);
        // The balance loads asynchronously; id and name come with it.
        waitFor(() -> shown(page, "100.00"));
        assertTrue(shown(page, String.valueOf(alice.id)));
        assertTrue(shown(page, "Alice"));
    }

    /** A red packet sent from the chat reaches it; the friend taps it in his chat and grabs it. */
    @Test
    public void redPacketFromChatIsGrabbedByFriend() throws Exception {
        // bob needs a wallet for the grab to credit him.
        wallet(bob, 0);
        data.makeFriends(alice, bob);
        P2PSessionActivity chat = chat(alice, bob);
        action(chat, R.string.red_paper);
        RedPaperActivity sender = next(RedPaperActivity.class);
        P2PFragment form = (P2PFragment) sender.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // 2.50 yuan is 250 fen, so alice goes from 10000 to 9750.
        form.money.set("2.50");
        ShadowLooper.idleMainLooper();
        click(sender, "塞钱进红包");
        typePin("123456");
        // The sent packet comes back to the sender's chat over the IM link, which is what this
        // waits for.
        waitFor(() -> messages(chat).size() == 1);
        assertEquals(9750, alice.balance);
        assertEquals(TioMsgType.redPaper, messages(chat).get(0).getMsgType());

        // The IM client is a singleton, so alice's link must be closed before chat() connects as
        // bob.
        ImClient.getInstance().disconnect();
        waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
        P2PSessionActivity his = chat(bob, alice);
        // bob's chat loads the packet message sent earlier.
        waitFor(() -> messages(his).size() == 1);
        row(list(his), 0).findViewById(R.id.fl_content).performClick();
        // Tapping the packet opens a dialog; its decor view is searched for the grab button.
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle();
        // The first image view with a click listener in the dialog is taken as the grab button.
        clickable(dialog, ImageView.class).performClick();
        // bob receives all 250 fen of the single packet.
        waitFor(() -> bob.balance == 250);
        assertEquals(250, bob.balance);
        assertNotNull(next(PaperDetailActivity.class));
    }

    /** A transfer from the chat moves the money and its message reaches the chat. */
    @Test
    public void transferFromChat() throws Exception {
        wallet(bob, 0);
        data.makeFriends(alice, bob);
        P2PSessionActivity chat = chat(alice, bob);
        action(chat, R.string.trans_amount);
        TransAmountActivity page = next(TransAmountActivity.class);
        ((EditText) page.findViewById(R.id.et_amount)).setText("12.34");
        // 12.34 yuan is 1234 fen, taken from alice and given to bob.
        page.findViewById(R.id.btn_transfer).performClick();
        typePin("123456");
        waitFor(() -> messages(chat).size() == 1);
        assertEquals(10000 - 1234, alice.balance);
        assertEquals(1234, bob.balance);
        assertEquals(TioMsgType.transAmount, messages(chat).get(0).getMsgType());
        // The message list must be laid out before its row views exist for shown() to find the
        // amount text.
        layoutList(list(chat));
        assertTrue(shown(list(chat), "¥12.34"));
    }

    // ------------------ helpers ------------------

    private static StubData.User wallet(StubData.User u, long balance) {
        u.walletStatus = 1;
        u.paypwd = Md5Util.md5Hex("123456");
        u.balance = balance;
        return u;
    }

    private void signIn(StubData.User u) {
        // Signs the user in against this server so later app requests carry that user's session.
        AppLogin.login(server, u);
    }

    /** From the launcher (which loads the config) to the main screen's "me" tab, then its wallet row. */
    private WalletActivity home(StubData.User u) throws Exception {
        // The row is on the main screen, after the launcher has loaded the server's config.
        View row = meTab(u).findViewById(com.jalnetra.michat.R.id.ll_wallet);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        return next(WalletActivity.class);
    }

    /**
     * Goes from the launcher to the main screen's "me" tab for the signed-in user.
     */
    private MainActivity meTab(StubData.User u) throws Exception {
        signIn(u);
        // Set before the launcher opens, so the launcher reads it.
        ProtectGuidePrefs.setAgreed(true);
        open(SplashActivity.class, new Intent());
        // The launcher loads the config asynchronously; tearDown's reset to null makes this wait
        // for this test's load.
        waitFor(() -> AppConfig.ConfigValues.values != null);
        // Advancing the looper's clock two seconds lets the launcher's delayed steps run,
        // including starting the main screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = next(MainActivity.class);
        main.findViewById(com.jalnetra.michat.R.id.tv_tabMe).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Signs in with the IM link and opens the chat with the peer. */
    private P2PSessionActivity chat(StubData.User me, StubData.User peer) throws Exception {
        signIn(me);
        // The chat path skips the launcher, so the server's config is copied into the app's config
        // directly.
        AppConfig.ConfigValues.values = new java.util.HashMap<>(data.config);
        // The IM link is opened with the signed-in session cookie.
        ImClient.getInstance().start(CookieUtils.getSessionCookie());
        waitFor(() -> ImClient.getInstance().isConnected());
        P2PSessionActivity chat = open(P2PSessionActivity.class, new Intent().putExtra("uid", String.valueOf(peer.id)));
        // The message list and its adapter are created asynchronously after the screen is set up.
        waitFor(() -> list(chat) != null && list(chat).getAdapter() != null);
        return chat;
    }

    /** Opens the chat's action panel and taps the action with the title. */
    private static void action(P2PSessionActivity chat, int title) {
        // Opens the panel of extra actions; the looper is idled so the panel's pager gets its
        // pages.
        chat.findViewById(com.jalnetra.michat.R.id.buttonMoreFunctionInText).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = chat.findViewById(com.jalnetra.michat.R.id.viewPager);
        // Laid out by hand so the pager and its first grid create child views; only that first
        // page is searched.
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 600);
        GridView grid = (GridView) pager.getChildAt(0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 600);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shown(grid.getChildAt(i), chat.getString(title))) {
                // Clicks through the grid's item-click path, as a tap on the cell would.
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no action " + chat.getString(title));
    }

    private static RecyclerView list(Activity chat) {
        return chat.findViewById(com.jalnetra.michat.R.id.messageListView);
    }

    private static List<TioMsg> messages(Activity chat) {
        RecyclerView list = list(chat);
        // Empty when the list or its message adapter is not there yet, so polling the size works
        // from the start.
        return list != null && list.getAdapter() instanceof MsgAdapter ? ((MsgAdapter) list.getAdapter()).getData() : List.of();
    }

    /** From the withdraw screen to its account list (for a result). */
    private ActivityController<ScanWithdrawListActivity> accounts(ScanWithdrawActivity page) throws Exception {
        // The withdraw page starts the list for a result; the intent is read from the page's own
        // shadow.
        page.findViewById(R.id.ll_select).performClick();
        ActivityController<ScanWithdrawListActivity> list = Robolectric.buildActivity(ScanWithdrawListActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup();
        // Waits for the list's first load; the add entry alone gives one row.
        waitFor(() -> adapter(list.get()) != null && adapter(list.get()).getItemCount() >= 1);
        return list;
    }

    /** Back on the list (it reloads), picks the account at the row; its choice reaches the withdraw screen. */
    private void pick(ScanWithdrawActivity page, ActivityController<ScanWithdrawListActivity> list, int position) throws Exception {
        // Resuming runs the list's reload.
        list.pause().resume();
        // position + 1 rows means the picked row is the last one; for position 1 that is two rows.
        waitFor(() -> adapter(list.get()).getItemCount() == position + 1);
        row(list.get(), position).performClick();
        // Picking a row finishes the list with a result.
        assertTrue(list.get().isFinishing());
        // Delivers the list's result to the withdraw page as if the list had returned, using the
        // list's own intent as the request.
        shadowOf(page).receiveResult(list.get().getIntent(), Activity.RESULT_OK, shadowOf(list.get()).getResultIntent());
    }

    private static RecyclerView.Adapter<?> adapter(ScanWithdrawListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.fragment_list_recyview)).getAdapter();
    }

    private static View row(ScanWithdrawListActivity list, int position) {
        // Each row's click target is its item_add view, not the row itself.
        return row((RecyclerView) list.findViewById(R.id.fragment_list_recyview), position).findViewById(R.id.item_add);
    }

    /** Picks a picture in the album and crops it (the crop writes the screen's file). */
    private static void pickPicture(Activity page, String cropFile) throws Exception {
        // The add icon opens a chooser dialog; its album entry starts the album for a result.
        page.findViewById(R.id.add_icon).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("code", ".jpg");
        // A real 4 x 4 JPEG is written so the page has a readable file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Photo photo = new Photo("code.jpg", Uri.fromFile(picture), picture.getPath(), 0, 1, 1, 4, 0, "image/jpeg");
        // Returns the photo under the key the album result uses; the page then starts its crop.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("keyOfEasyPhotosResult", new ArrayList<>(List.of(photo))));
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        // The crop's output is the file named by cropFile in the page's cache dir, so the picture
        // is copied there before the crop's result is delivered.
        Files.copy(picture.toPath(), new File(page.getCacheDir(), cropFile).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** A call to the server as the user (the other side of a job); body as a form string. */
    private void as(StubData.User user, String path, String form) throws Exception {
        // Builds a form POST with the user's session cookie from the store's login, outside the
        // app's own client.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.getBaseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form))
                .header("Cookie", StubServer.SESSION_COOKIE + "=" + data.login(user)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // Fails the test unless the server's JSON answer has "ok":true.
            assertTrue(response.body().string().contains("\"ok\":true"));
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The class name is set on the intent so its component names the activity.
        return Robolectric.buildActivity(type, intent.setClassName("com.jalnetra.michat", type.getName())).setup().get();
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        // Waits for the screen to be started, then builds it from the started intent.
        waitFor(() -> peek(type));
        return nextController(type).get();
    }

    /**
     * Started intents taken from the application's queue but not yet used, in the order they were
     * started.
     */
    private final List<Intent> started = new ArrayList<>();

    /** Whether the app has started a screen of the type (the started intents are kept in order). */
    private boolean peek(Class<? extends Activity> type) {
        // getNextStartedActivity removes intents from the queue, so each one is kept here;
        // otherwise a check for one type would lose screens of other types.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        // Intents without a component are skipped.
        for (Intent i : started) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    private <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // Drains the queue again, so a screen started since the last check is found.
        assertTrue(type.getSimpleName() + " not started", peek(type));
        for (Intent i : started) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                // The first matching intent is removed so the same screen is not built twice; the
                // return ends the loop right after the remove.
                started.remove(i);
                // setup() runs the screen's lifecycle up to resumed and visible.
                return Robolectric.buildActivity(type, i).setup();
            }
        }
        throw new AssertionError();
    }

    /** The latest toast's text (the utilcode toasts carry it in their own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // With no toast this returns null; a toast with plain text returns that text.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        // Otherwise the first text view in the toast's own view holds the text, with no click
        // listener needed.
        TextView view = clickable(t.getView(), TextView.class, false);
        return view == null ? null : view.getText().toString();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity page, String text) {
        return shown(page.getWindow().getDecorView(), text);
    }

    /** Whether a shown text view under the view has the text. */
    private static boolean shown(View view, String text) {
        // Exact match on the whole text; visibility is not checked here, unlike find().
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void click(Activity page, String text) {
        click(page.getWindow().getDecorView(), text);
    }

    /** Clicks the text's view, or the nearest parent that takes clicks. */
    private static void click(View root, String text) {
        // find() only returns a visible text view that has an ancestor or itself with a click
        // listener, so the climb below ends at that view.
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Lets work posted by the click run before the caller looks at the result.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && clickableParent(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean clickableParent(View view) {
        // Stops at the top view, whose parent is not a View.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) return true;
        }
        return false;
    }

    private static <T extends View> T clickable(View view, Class<T> type) {
        return clickable(view, type, true);
    }

    /** The first view of the type under the view (that takes clicks, when asked). */
    private static <T extends View> T clickable(View view, Class<T> type, boolean takesClicks) {
        // Depth-first, the view itself before its children.
        if (type.isInstance(view) && (view.hasOnClickListeners() || !takesClicks)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = clickable(((ViewGroup) view).getChildAt(i), type, takesClicks);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Rows of a list's data (the pages' adapters also count their empty and load-more views). */
    private static int items(RecyclerView list) {
        // Returns -1 before an adapter is set, so waits for a count stay false until it exists.
        return list.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The list of the bill page shown (the pager resumes only that one). */
    private static RecyclerView shownPage(BillActivity bills) {
        for (androidx.fragment.app.Fragment f : bills.getSupportFragmentManager().getFragments()) {
            // The first resumed fragment is taken as the shown page.
            if (f.isResumed()) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no page shown");
    }

    private static void layoutList(RecyclerView list) {
        // Exact sizes make the list bind its rows, which are otherwise not created in the test's
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    private static View row(RecyclerView list, int position) {
        layoutList(list);
        // The list is laid out first so the holder for the position exists; a position outside the
        // laid-out rows has no holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the PIN on the latest pay-password popup and lets its delayed finish run. */
    private static void typePin(String pin) throws InterruptedException {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PasswordView view = popup.getContentView().findViewById(R.id.pwd_view);
        GridView grid = view.getVirtualKeyboardView().getGridView();
        for (char c : pin.toCharArray()) {
            // Keys 1 to 9 are grid positions 0 to 8 and 0 is position 10, so "246810" clicks 1, 3,
            // 5, 7, 10.
            int position = c == '0' ? 10 : c - '1';
            grid.performItemClick(null, position, position);
        }
        // Waits in real time for the popup's delayed finish, then drains the main looper so it
        // runs.
        Thread.sleep(700);
        ShadowLooper.idleMainLooper();
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms sleep and a looper drain, about half a second, with no condition.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper until the condition holds or about 4 s have passed. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 80 rounds of 50 ms; it returns quietly when time runs out, so the caller's
        // assertion reports the failure.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
