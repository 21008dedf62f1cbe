// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). Payment is billing,
// which is not rebuilt here: every payment ends unpaid, as when the user leaves the cashier
// ("6001", cancelled). It contacts no server.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers resultStatus "6001" (cancelled by the user), with empty result and a memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
