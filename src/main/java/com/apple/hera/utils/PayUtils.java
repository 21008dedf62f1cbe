package com.apple.hera.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.apple.hera.bean.BeanPayOrder;
import com.apple.hera.net.AppValue;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands an order to WeChat Pay or Alipay. The outcome is posted on EventBus: "orderPaySure" when
 * paid, "orderPayError" when not (the WeChat outcome comes through WXPayEntryActivity).
 */
public final class PayUtils {
    private static final String ALIPAY_PAID = "9000";
    private static final String ALIPAY_CANCELLED = "6001";

    private PayUtils() {
    }

    /**
     * 微信支付: the order carries the PayReq parameters. Its app id is kept in AppValue.WxAppId, so
     * that WXPayEntryActivity reads the answer with the same id.
     */
    public static void viewPayWeiXin(BeanPayOrder bean, Activity act) {
        if (!TextUtils.isEmpty(bean.getAppid())) {
            AppValue.WxAppId = bean.getAppid();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(act, AppValue.WxAppId, false);
        api.registerApp(AppValue.WxAppId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(act, "请先安装微信", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post("orderPayError");
            return;
        }
        PayReq req = new PayReq();
        req.appId = AppValue.WxAppId;
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        if (!api.sendReq(req)) {
            Toast.makeText(act, "支付失败", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post("orderPayError");
        }
    }

    /**
     * 支付宝支付: PayTask blocks until Alipay answers, so it runs on a worker thread; the result is
     * shown and posted on the main thread.
     */
    public static void viewPayZfb(final String orderInfo, final Activity act) {
        new Thread(() -> {
            final String status = new PayTask(act).payV2(orderInfo, true).get("resultStatus");
            act.runOnUiThread(() -> {
                if (ALIPAY_PAID.equals(status)) {
                    Toast.makeText(act, "支付成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("orderPaySure");
                } else {
                    Toast.makeText(act, ALIPAY_CANCELLED.equals(status) ? "支付取消" : "支付失败",
                            Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("orderPayError");
                }
            });
        }, "alipay").start();
    }
}
