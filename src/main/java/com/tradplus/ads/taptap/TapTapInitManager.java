package com.tradplus.ads.taptap;

import android.content.Context;
import android.util.Log;

import com.tapsdk.tapad.TapAdManager;
import com.tradplus.ads.base.adapter.TPInitMediation;

import java.util.Map;

/**
 * Initialises the TapTap SDK once, from the "appId" and "appKey" tp params of the first load, and
 * hands it a UserDataCustomController built from the user params ("privacy_useragree", "oaid" and
 * the privacy keys). "test_mode" = "1" in the tp params of a load puts the adapters in test mode.
 */
public class TapTapInitManager extends TPInitMediation {

    private static final String TAG = "TapTapInitManager";
    private static TapTapInitManager sInstance;
    private boolean initialised;
    private boolean testMode;

    public static synchronized TapTapInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new TapTapInitManager();
        }
        return sInstance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> userParams, Map<String, String> tpParams, InitCallback initCallback) {
        // Read on every call, so the latest load's tp params decide test mode, even after init.
        testMode = "1".equals(tpParams.get("test_mode"));
        if (!initialised) {
            // Agreement is assumed unless the value is exactly Boolean.FALSE; a missing key or the
            // string "false" counts as agreed.
            boolean userAgree = userParams == null || !Boolean.FALSE.equals(userParams.get("privacy_useragree"));
            String oaid = userParams == null ? null : (String) userParams.get("oaid");
            try {
                // A missing or non-numeric appId throws NumberFormatException, an
                // IllegalArgumentException, so it fails the callback too.
                TapAdManager.get().init(context, Long.parseLong(tpParams.get("appId")), tpParams.get("appKey"),
                        new UserDataCustomController(userAgree, oaid, userParams));
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "initSDK failed: " + e.getMessage());
                initCallback.onFailed("", e.getMessage());
                return;
            }
            // Set only after init returns, so a failed init is tried again on the next load.
            initialised = true;
        }
        // Later calls skip init and report success at once.
        initCallback.onSuccess();
    }

    public boolean isTestMode() {
        return testMode;
    }
}
