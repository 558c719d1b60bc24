package app.net;

/**
 * 另一套功能开关（AppConfig.ConfigValues.isUsingAltSwitch 据此判断）；各项回答与默认开关相同
 */
public class AltFeatureSwitch extends DefaultFeatureSwitch {
}
