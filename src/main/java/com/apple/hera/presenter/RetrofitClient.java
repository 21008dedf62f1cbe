/*
 * Single shared factory for the Retrofit APIService, keeping one built service per base URL and
 * API version. Each service's OkHttp client runs an interceptor on every request. The interceptor
 * first fills the session from the cached login when it is still empty, then stamps the token and
 * version headers. Responses are parsed with Gson and returned as RxJava 2 types.
 */
package com.apple.hera.presenter;

import android.text.TextUtils;

import com.apple.hera.App;
import com.apple.hera.bean.BeanLogin;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.apple.hera.net.Json;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API. The base URL is the system property "hera.api" (default: the stub server on
 * this machine). Every request carries the headers "api_token" (the session token) and
 * "version" (the API version asked for).
 */
public class RetrofitClient {
    /**
     * Cache key of the stored login JSON, which is read back as a BeanLogin.
     */
    private static final String LOGIN_CACHE = "/login/token";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile RetrofitClient instance;
    private final Map<String, APIService> apis = new HashMap<>();

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public synchronized APIService getApi(final String version) {
        // The property is read on each call, so changing it later routes new calls to a different
        // service. Retrofit rejects a base URL without a trailing slash, hence the appended one.
        String baseUrl = System.getProperty("hera.api", "http://127.0.0.1:8090/");
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        String key = baseUrl + " " + version;
        APIService api = apis.get(key);
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Runs before the header is read, so the first request after a cold
                            // start already carries the restored token. AppValue.api_token is read
                            // at send time, so a new login takes effect without rebuilding the
                            // client.
                            restoreLogin();
                            Request request = chain.request().newBuilder()
                                    .header("api_token", AppValue.api_token)
                                    .header("version", version)
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
            apis.put(key, api);
        }
        return api;
    }

    /**
     * On a cold start the session is still empty: take it from the login that SplashActivity and
     * LoginCodeActivity cached, so the automatic login knows the user.
     */
    private static void restoreLogin() {
        // A token already in memory wins, and then nothing is read from disk.
        if (!TextUtils.isEmpty(AppValue.api_token)) {
            return;
        }
        String cached = ACache.get(App.getContext()).getAsString(LOGIN_CACHE);
        if (cached == null) {
            return;
        }
        // The cached text is the whole login answer; its data part supplies the token and the
        // person's nickname, avatar and phone.
        BeanLogin.DataBean login = Json.toObject(cached, BeanLogin.class).getData();
        AppValue.api_token = login.getApi_token();
        AppValue.UserName = login.getPerson().getNickname();
        AppValue.UserAvatar = login.getPerson().getAvatar();
        AppValue.UserPhone = login.getPerson().getPhone();
    }
}
