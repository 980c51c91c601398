// Stand-in for the Moloco SDK's internal native ad contract: the request requirements of the ad.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

interface NativeAdApi {
    val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
}
