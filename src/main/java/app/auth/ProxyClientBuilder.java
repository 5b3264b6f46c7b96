package app.auth;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;

import common.ClientSettings;

import connection.ServiceCallbacks;
import connection.SubscriptionCallbacks;

import app.auth.service.AuthServiceClient;

public final class ProxyClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client createClient(Context context, Looper looper, ClientSettings clientSettings, ServiceApi.Options options, ServiceCallbacks serviceCallbacks, SubscriptionCallbacks subscriptionCallbacks) {
        // Options must be NoProxyOptions or null; any other type fails the cast with
        // ClassCastException.
        return new AuthServiceClient(context, looper, clientSettings, (NoProxyOptions) options, serviceCallbacks, subscriptionCallbacks);
    }
}
