package com.unicom.xiaowo.login.network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host helpers for requestRouteToHost.
 */
public class HostAddressUtils {

    /**
     * The host part of a URL such as "http://user@host:8080/path?q", or null when the text has no
     * "scheme://" part.
     */
    public static String extractHost(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return null;
        }
        String rest = url.substring(start + 3);
        int end = rest.length();
        for (char stop : new char[]{'/', '?', '#'}) {
            int at = rest.indexOf(stop);
            if (at >= 0 && at < end) {
                end = at;
            }
        }
        String authority = rest.substring(0, end);
        String host = authority.substring(authority.lastIndexOf('@') + 1);
        int port = host.lastIndexOf(':');
        return port >= 0 ? host.substring(0, port) : host;
    }

    /**
     * The IPv4 address of hostName packed as requestRouteToHost takes it (first byte lowest), or
     * -1 when the name cannot be resolved to an IPv4 address.
     */
    public static int lookupHost(String hostName) {
        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByName(hostName);
        } catch (UnknownHostException | SecurityException e) {
            return -1;
        }
        if (!(inetAddress instanceof Inet4Address)) {
            return -1;
        }
        byte[] addr = inetAddress.getAddress();
        return ((addr[3] & 0xff) << 24) | ((addr[2] & 0xff) << 16) | ((addr[1] & 0xff) << 8) | (addr[0] & 0xff);
    }
}
