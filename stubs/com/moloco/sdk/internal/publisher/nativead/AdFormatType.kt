// Stand-in for the Moloco SDK's ad format types and the format of a native ad request.
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

enum class AdFormatType {
    NATIVE
}

fun toAdFormatType(requirements: NativeAdOrtbRequestRequirements.Requirements): AdFormatType = AdFormatType.NATIVE
