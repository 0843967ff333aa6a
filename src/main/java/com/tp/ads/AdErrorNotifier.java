package com.tp.ads;

import com.tp.adx.open.AdError;
import com.tp.adx.open.TPInnerAdListener;

/**
 * Tells an ad listener that loading failed.
 */
public class AdErrorNotifier {

    public static void notifyError(int code, String msg, TPInnerAdListener listener) {
        // A null listener is skipped, so callers need not check it.
        if (listener != null) {
            listener.onAdLoadFailed(new AdError(code, msg));
        }
    }
}
