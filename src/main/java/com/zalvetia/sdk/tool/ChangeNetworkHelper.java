/*
 * Asks ConnectivityManager for a cellular network with internet capability and logs whether one
 * becomes available. The callback only logs, so callers get no result back from this class.
 */
package com.zalvetia.sdk.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.zalvetia.sdk.utils.LogUtil2;

/**
 * Asks the system for the mobile (cellular) network, so that it is brought up even while WLAN is
 * connected; the request lapses after the timeout.
 */
public class ChangeNetworkHelper {
    /**
     * Created when the class loads; it holds no state.
     */
    private static final ChangeNetworkHelper instance = new ChangeNetworkHelper();

    public static ChangeNetworkHelper getInstance() {
        return instance;
    }

    public void requestMobileNetwork(Context context, long timeOut) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
        // Called on the system's callback thread. onUnavailable is reported when a timed request
        // runs out.
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogUtil2.d("NetworkLoginLogger", "requestMobileNetwork onAvailable", network);
            }

            @Override
            public void onUnavailable() {
                LogUtil2.d("NetworkLoginLogger", "requestMobileNetwork onUnavailable");
            }
        };
        // The request with a timeout exists from API 26, where timeOut in ms is cast to int; for
        // example, 5000 stays 5000. Below API 26 the request has no timeout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.requestNetwork(request, callback, (int) timeOut);
        } else {
            manager.requestNetwork(request, callback);
        }
    }
}
