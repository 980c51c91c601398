// Stand-in for the Amazon ads SDK's Open Measurement session manager: there is no ad session here, so no obstruction is registered.
package com.amazon.device.ads;

public class DtbOmSdkSessionManager {
    public static void c(DtbOmSdkSessionManager manager, android.view.View view, com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose purpose) {
    }}
