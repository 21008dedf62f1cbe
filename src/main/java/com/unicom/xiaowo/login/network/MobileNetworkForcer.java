/*
 * Makes traffic go over cellular data and reports through ForceResultListener whether that worked.
 * A shared single instance picks one of two paths by API level. On Lollipop and later it requests
 * a cellular network with internet capability and races the system callback against a three-second
 * timer, and endWaiting lets only the first of the two report. On older versions a single-thread
 * executor enables the high-priority mobile feature and requests a route to the host. The fields
 * carry state across calls, so each new call replaces the previous request, and release() clears
 * them.
 */
package com.unicom.xiaowo.login.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.d.b;
import com.mobile.auth.gatewayauth.utils.h;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 强制走数据流量的处理类
 */
public class MobileNetworkForcer {

    /**
     * 网络抉择回调
     */
    public interface ForceResultListener {
        /**
         * isCellularResult is true when a cellular path was obtained. network is the granted
         * Network on Lollipop and later, and null on the older path and on failure.
         */
        void onResult(boolean isCellularResult, Network network);
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static MobileNetworkForcer instance = null;

    private ConnectivityManager.NetworkCallback networkCallback = null;

    private ConnectivityManager connectivityManager = null;

    /**
     * Non-null only while a Lollipop request waits for its first result; endWaiting clears it to
     * claim that result.
     */
    private volatile ForceConnectTimer forceTimer = null;

    private ExecutorService executor = null;

    public static MobileNetworkForcer getInstance() {
        if (instance == null) {
            synchronized (MobileNetworkForcer.class) {
                if (instance == null) {
                    instance = new MobileNetworkForcer();
                }
            }
        }
        return instance;
    }

    public void forceMobileNet(final Context context, final String host, final ForceResultListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            forceMobileConnection(context, listener);
        } else {
            // The previous executor is shut down and its running attempt interrupted before a new
            // one replaces it.
            if (executor != null) {
                executor.shutdownNow();
            }
            executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                public void run() {
                    boolean result = tryEnableMobileRoute(context, host);
                    b.a()
                            .a("forceMobileNet result:", String.valueOf(result), "; ForceResultListener = ", String.valueOf(listener));
                    if (listener != null) {
                        // Runs on the executor thread, not the caller's thread.
                        listener.onResult(result, null);
                    }
                }
            });
        }
    }

    /**
     * 请求走数据流量的链接
     *
     * @param context  上下文
     * @param listener 回调，网络选择结果
     */
    private void forceMobileConnection(Context context, final ForceResultListener listener) {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            NetworkRequest request = builder.build();
            // Drop the previous request, so its callback cannot answer against this new request.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            // This callback stays registered after success, so the cellular network remains
            // requested until release() or the next call unregisters it.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        // 仅在超时计时器未结束时回调结果
                        if (endWaiting()) {
                            if (listener != null) {
                                listener.onResult(true, network);
                            }
                            b.a()
                                    .a("forceMobileConnection ForceResultListener = ", String.valueOf(listener), "; network = ", network.toString());
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onResult(false, null);
                        }
                        b.a()
                                .c("forceMobileConnection exception:", h.a(e), "; ForceResultListener = ", String.valueOf(listener), "; network = null", "; result = false");
                    }
                }
            };

            // Cancelling the old timer keeps its onFinish from claiming the new request through
            // the shared field.
            if (forceTimer != null) {
                forceTimer.cancel();
                forceTimer = null;
            }

            // The timer starts before requestNetwork so forceTimer is already set when onAvailable
            // first runs; otherwise endWaiting would return false and the success would be lost.
            forceTimer = new ForceConnectTimer(listener);
            forceTimer.start();

            connectivityManager.requestNetwork(request, networkCallback);
        } catch (Exception e) {
            // Any exception while setting up the request is reported as false.
            if (listener != null) {
                listener.onResult(false, null);
            }
            b.a()
                    .c("forceMobileConnection exception:", h.a(e), "; listener = ", String.valueOf(listener));
        }
    }

    /**
     * Counts down 3000 ms with 1000 ms ticks; the ticks do nothing and only onFinish matters. As
     * an inner class it reads the outer fields directly.
     */
    class ForceConnectTimer extends CountDownTimer {

        private ForceResultListener listener;

        public ForceConnectTimer(ForceResultListener listener) {
            super(3 * 1000, 1000);
            this.listener = listener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // If onAvailable already reported, no false result follows. The request that timed
            // out is dropped, so a network coming up later answers nothing.
            if (endWaiting()) {
                if (listener != null) {
                    listener.onResult(false, null);
                }
                if (connectivityManager != null && networkCallback != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    networkCallback = null;
                }
            }
        }
    }

    /**
     * Ends the waiting request; true only for the first of onAvailable (on the callback thread)
     * and onFinish (on the main thread), so the listener hears a single result.
     */
    private synchronized boolean endWaiting() {
        if (forceTimer == null) {
            return false;
        }
        forceTimer.cancel();
        forceTimer = null;
        return true;
    }

    /**
     * Returns true at once if the high-priority mobile network is already connected or connecting,
     * or if startUsingNetworkFeature returns 0. It returns false if that call returns -1. For any
     * other code it resolves the host, waits for the connection, and asks for a route to the
     * address.
     */
    private boolean tryEnableMobileRoute(Context context, String host) {
        try {
            connectivityManager = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connectivityManager) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE_HIPRI);
            NetworkInfo.State state = networkInfo.getState();
            if ((state.compareTo(NetworkInfo.State.CONNECTED) == 0)
                    || (state.compareTo(NetworkInfo.State.CONNECTING) == 0)) {
                return true;
            }
            int ret = connectivityManager.startUsingNetworkFeature(
                    ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
            if (-1 == ret) {
                return false;
            }
            if (ret == 0) {
                return true;
            }
            // The raw host is looked up whenever extractHost yields an empty string.
            String ip = HostAddressUtils.extractHost(host);
            int address = HostAddressUtils.lookupHost(TextUtils.isEmpty(ip) ? host : ip);
            if (-1 != address) {
                // With retry at 3 the loop body runs for 3, 2 and 1, so there are at most three
                // checks and three one-second sleeps.
                int retry = 3;
                try {
                    while (retry-- > 0) {
                        if (connectivityManager.getNetworkInfo(
                                ConnectivityManager.TYPE_MOBILE_HIPRI).getState()
                                .compareTo(NetworkInfo.State.CONNECTED) == 0) {
                            break;
                        }
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                }

                // Reached when the network is CONNECTED, after three failed checks, or after an
                // interrupt such as shutdownNow from a newer call. The route is requested in every
                // one of these cases.
                return connectivityManager.requestRouteToHost(
                        ConnectivityManager.TYPE_MOBILE_HIPRI, address);
            }
            return false;
        } catch (Exception e) {
            // Any exception on this path is reported as false.
            return false;
        }
    }

    /**
     * Clears all four request fields so a later forceMobileNet starts fresh; the singleton itself
     * stays. Exceptions are swallowed.
     */
    public void release() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (connectivityManager != null) {
                    if (networkCallback != null) {
                        // Unregistering the callback withdraws the cellular network request made
                        // in forceMobileConnection.
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                        networkCallback = null;
                    }
                    connectivityManager = null;
                }
            } else {
                if (connectivityManager != null) {
                    connectivityManager = null;
                }
            }
            // The timer is cancelled without endWaiting, so a listener still waiting gets no
            // result at all.
            if (forceTimer != null) {
                forceTimer.cancel();
                forceTimer = null;
            }
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        } catch (Exception e) {
        }
    }
}
