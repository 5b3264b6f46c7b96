package app.auth;

import api.ServiceApi;

/**
 * Holds the proxy ServiceApi descriptor, built once at class load with its own client key.
 */
public final class ProxyApi {
    public static final ServiceApi<NoProxyOptions> proxyApi;

    static {
        ServiceApi.ClientKey clientKey = new ServiceApi.ClientKey<>();
        ProxyClientBuilder proxyClientBuilder = new ProxyClientBuilder();
        proxyApi = new ServiceApi<>("Auth.PROXY_API", proxyClientBuilder, clientKey);
    }
}
