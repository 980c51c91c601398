// Stand-in for the Moloco SDK's audio service: the device's audio manager, or null.
package com.moloco.sdk.internal.services;

import android.media.AudioManager;

public interface AudioService {
    AudioManager getAudioManager();
}
