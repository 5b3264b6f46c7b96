/*
 * Builds the proxy Api descriptor once at class load from a ProxyClientBuilder and its own client
 * key, under the name "Auth.PROXY_API".
 */
package app.auth;

import com.google.android.gms.common.api.Api;

public final class ProxyApi {
    public static final Api<NoProxyOptions> proxyApi;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        ProxyClientBuilder proxyClientBuilder = new ProxyClientBuilder();
        proxyApi = new Api<>("Auth.PROXY_API", proxyClientBuilder, clientKey);
    }
}
