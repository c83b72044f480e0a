// Stand-in for App Indexing's AppIndex: API is a valid Api whose client does nothing, so that GoogleApiClient.Builder.addApi(...).build() works; not the real library.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.lang.reflect.Proxy;

public final class AppIndex {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
        /** A client that answers false, 0 or null to every call. */
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[]{Api.Client.class},
                    (proxy, method, args) -> method.getReturnType() == boolean.class ? (Object) (args != null && args[0] == proxy) : method.getReturnType() == int.class ? (Object) 0 : null);
        }
    }, new Api.ClientKey<>());
}
