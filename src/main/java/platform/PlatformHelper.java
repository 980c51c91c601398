/*
 * Static helpers that wrap single framework calls: permission checks, reading a fixed color
 * resource, building a KeyGenParameterSpec under a fixed alias, choosing an audio output device,
 * setting a media URI and turning on StrictMode resource-mismatch detection.
 */
package platform;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.StrictMode;
import android.security.keystore.KeyGenParameterSpec;

public abstract class PlatformHelper {
  /**
   * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the INTERNET permission;
   * the next method does the same for ACCESS_NETWORK_STATE.
   */
  public static int checkInternetPermission(Context context) {
    return context.checkSelfPermission("android.permission.INTERNET");

  }
  public static int checkNetworkStatePermission(Context context) {
    return context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE");
  }

  public static int getColorResource(Resources resources) {
    // Reads a fixed compiled resource id, and passing null as the theme means no theme attributes
    // are resolved.
    return resources.getColor(2131099805, null);

  }

  public static android.security.keystore.KeyGenParameterSpec.Builder newStorageSpecBuilder() {
    // Each call starts a new builder for the same key alias with purpose flags 3, so keys built
    // from it share one keystore entry name.
    return new KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3);
  }


  public static KeyGenParameterSpec.Builder disableRandomizedEncryption(KeyGenParameterSpec.Builder builder) {
    // Returns the same builder, so the call can be chained.
    return builder.setRandomizedEncryptionRequired(false);
  }

  public static void setPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
    audioTrack.setPreferredDevice(audioDeviceInfo);
  }

  public static void setMediaUri(MediaDescription.Builder mediaDescriptionBuilder, Uri mediaUri) {
    mediaDescriptionBuilder.setMediaUri(mediaUri);
  }

  public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
    threadPolicyBuilder.detectResourceMismatches();
  }
}
