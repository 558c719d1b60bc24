/*
 * Declares the app's feature toggles: subclasses must answer the six abstract ones, while the four
 * message abilities default to enabled and can be overridden to turn them off.
 */
package app.net;

/**
 * 功能开关：由 AppConfig 持有，AppConfig.ConfigValues 通过它回答各功能是否开启
 */
public abstract class FeatureSwitch {

    public abstract boolean isBannerEnabled();

    public abstract boolean isLegacyModeEnabled();

    public abstract boolean isGiftEnabled();

    public abstract boolean isDarkModeEnabled();

    public abstract boolean isReleaseBuild();

    public abstract boolean isGroupEnabled();

    /** 是否可以编辑已发出的消息 */
    public boolean canEditMessage() {
        return true;
    }

    /** 是否可以转发消息 */
    public boolean canForwardMsg() {
        return true;
    }

    /** 是否可以分享名片 */
    public boolean canShareCard() {
        return true;
    }

    /** 是否可以把消息中的图片添加为表情 */
    public boolean canCollectEmoji() {
        return true;
    }
}
