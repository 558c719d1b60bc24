/*
 * Default FeatureSwitch: banner, gift and group are on, legacy and dark mode are off, and a
 * release build is reported only when neither LoginHints.debugMode nor testMode is set.
 */
package app.net;

public class DefaultFeatureSwitch extends FeatureSwitch {

    @Override
    public boolean isBannerEnabled() {
        return true;
    }

    @Override
    public boolean isLegacyModeEnabled() {
        return false;
    }

    @Override
    public boolean isGiftEnabled() {
        return true;
    }

    @Override
    public boolean isDarkModeEnabled() {
        return false;
    }

    @Override
    public boolean isReleaseBuild() {
        return !LoginHints.debugMode && !LoginHints.testMode;
    }

    @Override
    public boolean isGroupEnabled() {
        return true;
    }

}
