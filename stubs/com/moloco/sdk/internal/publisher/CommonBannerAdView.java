// Stand-in for the Moloco SDK's banner ad view: there is no ad server here, so it never loads an ad nor shows one.
package com.moloco.sdk.internal.publisher;

import android.content.Context;
import android.widget.FrameLayout;
import Z7.A0_2;
import com.moloco.sdk.internal.services.BillingResult;
import com.moloco.sdk.internal.services.events.CustomUserEventService;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandlerProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class CommonBannerAdView extends FrameLayout {
    /**
     * isLoaded always gives false, and load drops the bid response without ever calling the
     * listener back, unlike the SDK's banner view, which loads the ad from that response.
     */
    public final AdLoad adLoader = new AdLoad() {
        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void load(String bidResponseJson, AdLoad.Listener listener) {
        }
    };
    public BannerAdShowListener adShowListener;
    private final A0_2<Boolean> viewShown = new A0_2<>(false);

    public CommonBannerAdView(Context context, BillingResult services, CustomUserEventService eventService, String adUnitId,
            boolean autocachingEnabled, ExternalLinkHandlerProvider externalLinkHandler, Function5<?, ?, ?, ?, ?, ?> renderAd,
            Function1<?, ?> showListenerFactory, AdRendererOptions options, TimeoutCalculator createAdState, Object environmentInfo) {
        super(context);
    }

    public A0_2<Boolean> isViewShown() {
        return viewShown;
    }

    public void load(String bidResponseJson, AdLoad.Listener listener) {
        adLoader.load(bidResponseJson, listener);
    }

    public void destroy() {
        adShowListener = null;
    }
}
