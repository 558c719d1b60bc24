/*
 * Holds process-wide configuration as static state: key/value strings in ConfigValues.values, a
 * replaceable FeatureSwitch that answers fixed toggles, and per-rule booleans read from
 * CurrentUser. Each ConfigValues getter looks up one key and turns it into a typed answer by one
 * of two conventions. Opt-in flags are on only for "1", while opt-out flags are on unless the
 * value is "2", so a missing key means off for the first and on for the second. Numeric getters
 * parse the string and fall back to fixed defaults on absent or bad input. putConfig writes to
 * configMap and announces each change on the ImClient event bus.
 */
package app.net;

import android.text.TextUtils;

import com.ngooo.schhfz.R;
import com.nortanex.httpclient.model.response.CollectEmotionListResp;
import com.nortanex.imclient.ImClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {

    /**
     * Public mutable list shared by callers; nothing here assigns it, so readers must handle null.
     */
    public static List<CollectEmotionListResp.CollectEmotion> collectEmotions;
    // 配置项
    static FeatureSwitch featureSwitch = new DefaultFeatureSwitch();
    /**
     * Written by putConfig; ConfigValues.getValue never reads this map, only ConfigValues.values.
     * It is a plain HashMap with no locking, so concurrent writers need outside coordination.
     */
    public static Map<String, String> configMap = new HashMap<>();
    /**
     * Empty or null keys are dropped silently. An empty value is stored as a null mapping, so the
     * key stays present, while the posted ResultMessage still carries the value as passed. The
     * post follows the put, so subscribers that read configMap already see the new entry.
     */
    public static void putConfig(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        configMap.put(key, TextUtils.isEmpty(value) ? null : value);
        ImClient.getInstance().getEventBus().post(new ResultMessage(key, value));
    }

    /**
     * When CurrentUser's environment is "1", this returns true for any code and any ruleID, null
     * included. Otherwise the answer is the user's stored boolean under a composed key, or false
     * when that key is absent. Example: code 3 and ruleID "r7" build the key "trubbiz_3_r7".
     */
    public static boolean isTrubbizEnabled(int code, String ruleID) {
        if (CurrentUser.getEnvironment().equals("1")) {
            return true;
        }
        if (ruleID == null) return false;
        String key = "trubbiz_" + code + '_' + ruleID;
        return CurrentUser.getBoolean(key, false);
    }

    /**
     * Same rule as isTrubbizEnabled with the "trublink_" prefix; for example, code 3 and ruleID
     * "r7" read "trublink_3_r7".
     */
    public static boolean isTrublinkEnabled(int code, String ruleID) {
        if (CurrentUser.getEnvironment().equals("1")) {
            return true;
        }
        if (ruleID == null) return false;
        String key = "trublink_" + code + '_' + ruleID;
        return CurrentUser.getBoolean(key, false);
    }

    public static boolean isTrubEnabled(int code, boolean isNewbie, String ruleID) {
        // isNewbie only chooses which key family is consulted; the environment short-circuit
        // applies to both.
        return isNewbie ? AppConfig.isTrubbizEnabled(code, ruleID) : AppConfig.isTrublinkEnabled(code, ruleID);
    }

    /**
     * Typed readers over one shared map. Each call does a fresh lookup with no caching, so
     * replacing values takes effect on the next call.
     */
    public static class ConfigValues {
        /**
         * Assigned from outside; while it is null every lookup returns null and each getter falls
         * back to its default.
         */
        public static Map<String, String> values;

        /**
         * Returns null both when the map is missing and when the key is missing, so callers cannot
         * tell the two cases apart.
         */
        public static String getValue(String key) {
            if (values != null) {
                String value = values.get(key);
                return value;
            }
            return null;
        }

        /**
         * 充值提示文案
         */
        public static String getChargeTipsText() {
            String value = getValue("chargeTipsText");
            return value;
        }

        /**
         * 支付宝是否开启
         */
        public static String getAlipayStatus() {
            String value = getValue("pay.alipay.Status");
            return value;
        }

        /**
         * 微信支付是否开启
         */
        public static String getWxpayStatus() {
            String value = getValue("pay.wxpay.Status");
            return value;
        }

        /**
         * 友盟APPKEY
         */
        public static String getUmengAppKey() {
            String value = getValue("umeng.verify.AppKey");
            return value;
        }

        /**
         * 友盟APP_SECRET
         */
        public static String getUmengAppSecret() {
            String value = getValue("umeng.verify.AppSecret");
            return value;
        }

        public static String getAgreementUrl() {
            String value = getValue("app.agreement");
            return value;
        }

        public static String getPrivacyUrl() {
            String value = getValue("app.privacy");
            return value;
        }

        public static String getShopWebUrl() {
            String value = getValue("app.shopweb");
            return value;
        }


        public static String getDelAccountUrl() {
            String value = getValue("app.delaccount");
            return value;
        }


        /**
         * Opt-out flag: null, empty or any value other than "2" keeps account deletion enabled.
         */
        public static boolean isAccountDeleteEnabled() {
            String value = getValue("account.delete.enable");
            return !"2".equals(value);
        }

        public static String getAboutUsTitle() {
            String value = getValue("aboutUsTitle");
            return value;
        }
        // 获取关于我们中的图片
        public static String getAboutUsIcon() {
            String value = getValue("aboutUsIcon");
            return value;
        }

        //  获取提现提示语句
        public static String getWithdrawTipsText() {
            String value = getValue("withdrawTipsText");
            return value;
        }


        public static String getCompanyTel() {
            String value = getValue("company_tel");
            return value;
        }
        public static String getCompanyQq() {
            String value = getValue("compay_qq");
            return value;
        }
        public static String getCompanyOther() {
            String value = getValue("compay_other");
            return value;
        }

        public static String getLandPageUrl() {
            String value = getValue("landPageUrl");
            return value;
        }

        public static String getCompanyAddress() {
            String value = getValue("company_address");
            return value;
        }

        public static String getCompanyIntro() {
            String value = getValue("company_intro");
            return value;
        }
        public static String getCompany() {
            String value = getValue("company");
            return value;
        }

        /**
         * This and the other delegating getters answer from the static featureSwitch, which starts
         * as a DefaultFeatureSwitch. Assigning another FeatureSwitch to that package field changes
         * all of their answers at once.
         */
        public static boolean isBannerEnabled() {
            return featureSwitch.isBannerEnabled();
        }

        public static boolean isLegacyModeEnabled() {
            return featureSwitch.isLegacyModeEnabled();
        }

        public static boolean isGiftEnabled() {
            return featureSwitch.isGiftEnabled();
        }

        public static boolean isDarkModeEnabled() {
            return featureSwitch.isDarkModeEnabled();
        }

        public static boolean isFeatureAfOff() {
            return false;
        }

        public static boolean isReleaseBuild() {
            return featureSwitch.isReleaseBuild();
        }

        public static boolean canEditMessage() {
            return featureSwitch.canEditMessage();
        }

        public static boolean canForwardMsg() {
            return featureSwitch.canForwardMsg();
        }

        public static boolean canShareCard() {
            return featureSwitch.canShareCard();
        }

        public static boolean canCollectEmoji() {
            return featureSwitch.canCollectEmoji();
        }

        public static boolean isGroupEnabled() {
            return featureSwitch.isGroupEnabled();
        }

        public static boolean isFeatureFOn() {
            return true;
        }

        public static boolean isFeatureGOn() {
            return true;
        }

        public static boolean isFeatureIOff() {
            return false;
        }

        public static boolean isFeatureKOff() {
            return false;
        }

        public static boolean isFeatureAoOn() {
            return true;
        }

        public static boolean isFeatureApOff() {
            return false;
        }

        public static boolean isFeatureAqOn() {
            return true;
        }

        /**
         * Opt-in flag: only the exact string "1" turns it on, so null, "0" and " 1" all give false
         * because nothing is trimmed.
         */
        public static boolean isOnlineStatusOn() {
            String value = getValue("onlineStatus");
            return "1".equals(value);
        }

        /**
         * Opt-out flag: the status is shown unless the value is exactly "2".
         */
        public static boolean isInputStatusDisplayed() {
            String value = getValue("displayInputStatus");
            return !"2".equals(value);
        }

        public static boolean isMsgBackDisabled() {
            String value = getValue("msgBackDisable");
            return "1".equals(value);
        }

        /**
         * 获取撤回消息时间，默认120，配置不大于0时返回0
         */
        public static int getRebackMsgTime() {
            String value = getValue("rebackMsgTime");
            // Worked cases: " 45 " is trimmed and gives 45, "-3" gives 0, and "abc" or a blank
            // value give 120.
            if (value != null && !value.trim().isEmpty()) {
                try {
                    int result = Integer.parseInt(value.trim());
                    return result <= 0 ? 0 : result;
                } catch (NumberFormatException ignored) {  // 处理转换异常
                    return 120;
                }
            }
            return 120;
        }

        public static boolean isMsgBackAllowed() {
            return !isMsgBackDisabled();
        }

        public static boolean isMsgRebackAllowed() {
            String value = getValue("msg.reback.allowed");
            return !"2".equals(value);
        }

        public static boolean isExploreTitleEnabled() {
            String value = getValue("explore.title.enable");
            return !"2".equals(value);
        }

        public static boolean isCardShareSelfAllowed() {
            String value = getValue("card.share.self.allowed");
            return "1".equals(value);
        }

        /**
         * 消息编辑是否禁用,1为禁用
         */
        public static boolean isMsgEditDisabled() {
            String value = getValue("msgEditDisable");
            return "1".equals(value);
        }

        public static boolean isMsgEditAllowed() {
            return !isMsgEditDisabled();
        }

        public static boolean isClearChatMsgDisabled(){
            String value = getValue("clearChatMsgDisable");
            return "1".equals(value);
        }

        public static boolean isClearChatMsgAllowed() {
            return !isClearChatMsgDisabled();
        }

        public static boolean isReadFocusEnabled() {
            String value = getValue("msg.read.focus.flag");
            return "1".equals(value);
        }

        public static boolean isWalletEnabled() {
            // Same answer as isWalletOpen; both read "app.wallet.open.flag".
            return isWalletOpen();
        }

        public static boolean isUsingAltSwitch() {
            // True only when featureSwitch has been replaced by an AltFeatureSwitch or one of its
            // subclasses; the default instance gives false.
            return featureSwitch instanceof AltFeatureSwitch;
        }

        /**
         * 获取删除并拉黑是否禁用
         * @return 配置为1时返回true
         */
        public static boolean isFriendDelBlackDisabled(){
            String value = getValue("friendDelBlackDisable");
            return "1".equals(value);
        }

        /**
         * 添加好友是否禁用,1为禁用
         */
        public static boolean isAddFriendDisabled() {
            String value = getValue("addFriendDisable");
            return "1".equals(value);
        }

        /**
         * 首页加号菜单是否禁用,1为禁用
         */
        public static boolean isAddMenuDisabled() {
            String value = getValue("addMenuDisable");
            return "1".equals(value);
        }

        /**
         * 是否开启了钱包实名认证
         * @return  true 表示需要钱包实名认证，false 表示不需要实名
         */
        public static boolean isWalletRealnameOpen(){
            String value = getValue("walletOpenRealname");
            return "1".equals(value);
        }

        /**
         * 钱包是否开启
         */
        public static boolean isWalletOpen(){
            String value = getValue("app.wallet.open.flag");
            return "1".equals(value);
        }

        /**
         * 获取默认限额
         */
        public static int getDefaultLimit() {
            // Fixed constant; it is not read from the config map.
            return 2000;
        }

        /**
         * 获取提现界面空信息是的提示文案
         * @return 提示文案或空字符串
         */
        public static String getWithdrawEmptyTip() {
            String value = getValue("wallet.withdraw.empty.tip");
            // Trims surrounding whitespace, so a value of "  " yields "", just like a missing key.
            return value == null ? "" : value.trim();
        }

        /**
         * 获取编辑消息时间
         */
        public static int getEditMsgTime() {
            String value = getValue("editMsgTime");
            int defaulTime = 2*60; // 默认两分钟
            // Blank, zero, negative and non-numeric values all fall back to 120, unlike
            // getRebackMsgTime, which turns zero or negative into 0. Example: "0" gives 120 here,
            // and "90" gives 90.
            if (value != null && !value.trim().isEmpty()) {
                try {
                    int result = Integer.parseInt(value.trim());
                    return result > 0 ? result : defaulTime;
                } catch (NumberFormatException ignored) {  // 处理转换异常
                    return defaulTime;
                }
            }
            return defaulTime;
        }

        /**
         * 获取编辑图片时间,图片默认为5分钟
         */
        public static int getEditImgMsgTime() {
            String value = getValue("editImgMsgTime");
            int defaulTime = 5*60; // 默认5分钟
            // Same parsing as getEditMsgTime but with a 300 default, so "0" or "x" give 300.
            if (value != null && !value.trim().isEmpty()) {
                try {
                    int result = Integer.parseInt(value.trim());
                    return result > 0 ? result : defaulTime;
                } catch (NumberFormatException ignored) {  // 处理转换异常
                    return defaulTime;
                }
            }
            return defaulTime;
        }

        /**
         * 是否在编辑时间内
         * @param sentTimestamp 消息发送时间，为null时视为可编辑
         * @param isImage 是否图片消息
         * @return true 可编辑
         */
        public static boolean isWithinEditWindow(Long sentTimestamp, boolean isImage) {
            if (sentTimestamp == null) {
                return true;
            }
            // 根据消息类型获取配置的编辑时间（转换为毫秒）
            int editMsgTime = isImage ? ConfigValues.getEditImgMsgTime() : ConfigValues.getEditMsgTime();
            // The configured time is taken as seconds. Multiplying by 1000L widens to long first,
            // so large configured values cannot overflow int. Example: a text message with no
            // config gives 120 * 1000 = 120000 ms.
            long editWindowMillis = editMsgTime * 1000L;

            // 计算当前时间与消息发送时间的差值
            long currentTime = System.currentTimeMillis();
            // sentTimestamp is compared with System.currentTimeMillis, so it must be in epoch
            // milliseconds. A message sent 119999 ms ago is still editable, and at 120000 ms it is
            // not. A timestamp in the future gives a negative difference and stays editable.
            long timeElapsed = currentTime - sentTimestamp;

            // 如果时间差小于编辑窗口。可编辑。否则不可编辑
            return timeElapsed >= editWindowMillis ? false : true;
        }


        public static boolean isProdEnv() {
            // Exact inverse of the environment test in isTrubbizEnabled: any environment other
            // than "1" counts here.
            return !(CurrentUser.getEnvironment().equals("1"));
        }

        public static boolean isOneKeyLoginOpen() {
            return "1".equals(getValue("app.one.key.login.is.open.flag"));
        }

        public static boolean isInviteKickTipOn() {
            String value = getValue("InvitekickMemberTip");
            return "1".equals(value);
        }

        public static int getOnlineRefreshTime(){
            try {
               // A missing key makes parseInt(null) throw NumberFormatException, which is caught
               // like any parse error and yields 60. A parsed value is returned unchanged, so "0"
               // or "-5" pass straight through.
               int value =  Integer.parseInt(getValue("onlineRefreshTime"));
               return value ;
            }catch (Exception e){
               e.printStackTrace();
            }
            return 60;
        }

        /**
         * 加红包功能
         * @return true 打开，false 关闭
         */
        public static boolean isRedPacketOpen() {
            // Both the wallet flag and the red packet flag must be "1"; the red packet key alone
            // has no effect.
            return isWalletOpen() && "1".equals(getValue("yx.open.redPacket"));
        }
        /**
         * 加视频通话功能
         * @return true 打开，false 关闭
         */
        public static boolean isVideoOpen() {
            return  "1".equals(getValue("app.video.is.open.flag"));
        }

        /**
         * 加视频通话功能
         * @return true 打开，false 关闭
         */
        public static boolean isVideoCallOpen() {
            // Reads the same key as isVideoOpen, so the two always agree.
            return  "1".equals(getValue("app.video.is.open.flag"));
        }

        /**
         *  隐藏\显示 百度地图
         * @return true 显示
         */
        public static boolean isBaiduMapOpen() {
            return "1".equals(getValue("app.baidumap.is.open.flag"));
        }


        /**
         * Opt-out flag, like isAppletIconEnabled below: enabled unless the value is exactly "2".
         */
        public  static  boolean  isShareQrcodeEnabled(){
            String value = getValue("mine.share.qrcode.enable");
            return !"2".equals(value);
        }
        public  static  boolean  isAppletIconEnabled(){
            String value = getValue("browse.tab.applet.icon");
            return !"2".equals(value);
        }



        public static String getSiteName() {
            String value = getValue("sitename");
            // A null or empty value falls back to the my_name string resource through
            // LoginHints.appContext. That context must be set before the fallback runs, or this
            // throws NullPointerException.
            return com.blankj.utilcode.util.StringUtils.isEmpty(value) ? LoginHints.appContext.getString(R.string.my_name) : value;
        }





    }
}
