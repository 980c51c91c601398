// Stand-in for the Moloco SDK's tracked button types.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public enum ButtonType {
    AD_BADGE
}
