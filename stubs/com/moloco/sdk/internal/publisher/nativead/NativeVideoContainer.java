// Stand-in for the Moloco SDK's native video container: a frame for the video's compose view.
package com.moloco.sdk.internal.publisher.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;

public final class NativeVideoContainer extends FrameLayout {
    public ComposeView composeView;

    public NativeVideoContainer(Context context) {
        super(context);
    }
}
