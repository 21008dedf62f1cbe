/*
 * Receives payment results from the WeChat SDK. The SDK handler is created once in onStart and
 * parses the launch intent, and onNewIntent passes it any later intent; the handler then calls
 * onResp. For a pay response, onResp shows a toast, posts a string event on the default EventBus
 * for other screens, and closes the activity.
 */
package com.apple.hera.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.apple.hera.App;
import com.apple.hera.activity.BaseActivity;
import com.apple.hera.net.AppValue;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * onStart()生命周期增加注册handleIntent().
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The handler is created here, so it exists before any later onNewIntent call uses it. The
        // launch intent is handled on the first start only; later ones arrive in onNewIntent.
        if (api != null) return;
        api = WXAPIFactory.createWXAPI(this, AppValue.WxAppId);
        api.handleIntent(getIntent(), this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the swipe-back behaviour inherited from BaseActivity for this screen.
        setSwipeBackEnable(false);
    }
    /**
     * 重写onNewIntent函数：在微信向app发送请求或者返回处理结果时，被调用
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on this newer intent; onStart does not handle it again.
        setIntent(intent);
        // Results that arrive while this activity already exists come through here and reach
        // onResp.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("====", "onResp: 回调" );
        // Responses of any other type leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            // Subscribers must match these exact strings: success posts "orderPaySure", while
            // cancel and general failure post "orderPayError". Other error codes post nothing.
            switch (resp.errCode) {
                // 支付成功
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(App.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("orderPaySure");
                    finish();
                    break;
                // 支付取消
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(App.getContext(), "支付取消", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("orderPayError");
                    finish();
                    break;
                // 支付失败
                case BaseResp.ErrCode.ERR_COMM:
                    // A general failure posts the error event but shows no toast.
                    EventBus.getDefault().post("orderPayError");
                    finish();
                    break;
                default:
                    break;
            }
            // Closes the activity for every pay response, including error codes that no case
            // matches.
            finish();
        }
    }

}
