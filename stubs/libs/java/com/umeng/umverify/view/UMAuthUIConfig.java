// Stand-in for the one-tap phone sign-in SDK (com.umeng.umverify), which is not served here.
package com.umeng.umverify.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Look of the sign-in page. The stand-in never shows that page, so the builder only keeps the
 * values under the setter's name (without "set").
 */
public class UMAuthUIConfig {
    private final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder keep(String name, Object... value) {
            values.put(name, value.length == 1 ? value[0] : value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return keep("AppPrivacyOne", name, url);
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return keep("AppPrivacyColor", baseColor, protocolColor);
        }

        public Builder setPrivacyState(boolean checked) {
            return keep("PrivacyState", checked);
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return keep("CheckboxHidden", hidden);
        }

        public Builder setStatusBarColor(int color) {
            return keep("StatusBarColor", color);
        }

        public Builder setStatusBarUIFlag(int flag) {
            return keep("StatusBarUIFlag", flag);
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return keep("StatusBarHidden", hidden);
        }

        public Builder setLightColor(boolean light) {
            return keep("LightColor", light);
        }

        public Builder setNavColor(int color) {
            return keep("NavColor", color);
        }

        public Builder setNumberColor(int color) {
            return keep("NumberColor", color);
        }

        public Builder setSloganTextColor(int color) {
            return keep("SloganTextColor", color);
        }

        public Builder setSwitchAccTextColor(int color) {
            return keep("SwitchAccTextColor", color);
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return keep("LogBtnBackgroundPath", path);
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return keep("AuthPageActIn", enterAnim, exitAnim);
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return keep("AuthPageActOut", enterAnim, exitAnim);
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return keep("VendorPrivacyPrefix", prefix);
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return keep("VendorPrivacySuffix", suffix);
        }

        public Builder setLogoImgPath(String path) {
            return keep("LogoImgPath", path);
        }

        public Builder setScreenOrientation(int orientation) {
            return keep("ScreenOrientation", orientation);
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(values);
        }
    }
}
