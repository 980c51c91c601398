// Stand-in for the Open Measurement SDK's friendly obstruction purposes (repackaged for Amazon).
package com.iab.omid.library.amazon.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
