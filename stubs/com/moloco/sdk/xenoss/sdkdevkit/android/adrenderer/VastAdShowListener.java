// Stand-in for the Moloco SDK's ad show listener: shown, show error and click.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalShowError;

public interface VastAdShowListener {
    void onShown();

    void onShowError(InternalShowError error);

    void onClick(boolean isClickThrough);
}
