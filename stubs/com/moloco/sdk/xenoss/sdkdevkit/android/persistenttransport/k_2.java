// Stand-in for the Moloco SDK (R8 name k_2): its persistent tracking transport.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public interface k_2 {
}
