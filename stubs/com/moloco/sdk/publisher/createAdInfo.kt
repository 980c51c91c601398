// Stand-in for the Moloco SDK's ad info factory: the info that ad callbacks carry, here the ad unit id.
package com.moloco.sdk.publisher

fun createAdInfo(adUnitId: String): Map<String, String> = mapOf("adUnitId" to adUnitId)
