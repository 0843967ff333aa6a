package com.tp.ads;

/**
 * Callbacks of an app download that an ad's confirm view starts.
 */
public class ApkActionCallbacks {

    public interface ActionListener {
        /** The user confirmed and the download started. */
        void onStart();

        /** The app was downloaded and handed to the installer. */
        void onSuccess();

        /** The download failed. */
        void onFail();
    }
}
