// Stand-in for the Moloco SDK's native asset value: the value and what a click on it does.
package com.moloco.sdk.internal.publisher.nativead.ui.templates

class AssetValue<T>(val value: T, val onClick: () -> Unit)
