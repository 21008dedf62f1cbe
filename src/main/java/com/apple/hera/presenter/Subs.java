/*
 * Subscriber for Resp-wrapped streams: it requests all items, passes data to onSuccess when the
 * code is "200", and otherwise toasts the message via onFail. Errors toast a fixed text.
 */
package com.apple.hera.presenter;

import android.widget.Toast;

import com.apple.hera.App;
import com.apple.hera.bean.Resp;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

public abstract class Subs<T> implements FlowableSubscriber<Resp<T>> {
    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so the source never waits for further requests.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(Resp<T> tResp) {
        // Comparing from the literal means a null code routes to onFail instead of throwing.
        if ("200".equals(tResp.getCode())) {
            onSuccess(tResp.getData());
        } else {
            onFail(tResp.getMsg());
        }
    }
    public abstract void onSuccess(T t);
    public void onFail(String mes) {
        Toast.makeText(App.getContext(),mes,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onError(Throwable t) {
        onFail("请求失败");
    }
    @Override
    public void onComplete() {

    }
}
