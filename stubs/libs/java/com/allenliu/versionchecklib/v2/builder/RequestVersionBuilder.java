// Stand-in for the update checker com.allenliu.versionchecklib (v2 API), which is not served here.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/** Holds the request URL; request(listener) starts the request and returns its DownloadBuilder. */
public class RequestVersionBuilder {
    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        DownloadBuilder builder = new DownloadBuilder();
        builder.requestVersion(requestUrl, listener);
        return builder;
    }
}
