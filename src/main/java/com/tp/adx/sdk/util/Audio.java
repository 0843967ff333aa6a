package com.tp.adx.sdk.util;

import android.content.Context;
import android.media.AudioManager;

public class Audio {

    /** True when the ringer is silent or vibrate, or the media volume is 0. */
    public static boolean isAudioSilent(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            // Without the audio service the device counts as not silent.
            return false;
        }
        // Vibrate counts as silent, as does any ringer mode other than normal.
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                || audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }
}
