// Stand-in for the one-tap phone sign-in SDK (com.umeng.umverify), which is not served here.
package com.umeng.umverify.view;

import com.umeng.umverify.listener.UMCustomInterface;

/** A view the app adds to the sign-in page; the stand-in only keeps the values. */
public class UMAuthRegisterViewConfig {
    private final int rootViewId;
    private final UMCustomInterface customInterface;

    private UMAuthRegisterViewConfig(Builder builder) {
        rootViewId = builder.rootViewId;
        customInterface = builder.customInterface;
    }

    public static class Builder {
        private int rootViewId;
        private UMCustomInterface customInterface;

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig(this);
        }
    }
}
