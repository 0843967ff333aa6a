/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: hands out a new platform API; the last one stays in `api` for tests. */
package com.flamingo.sdk.access;

import android.content.Context;

public class GPApiFactory {
    public static GPApiStandIn api;

    public static void getGPApiForMarshmellow(Context context, Callback callback) {
        api = new GPApiStandIn();
        callback.onCallBack(api);
    }
}
