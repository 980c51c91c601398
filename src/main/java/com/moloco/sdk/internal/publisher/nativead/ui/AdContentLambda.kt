/*
 * Stores the arguments for one star-rating composable or the VAST ad layout, and replays that call
 * whenever invoke runs with a Composer. The constructor used decides the target: the first takes
 * an AdTextSpec and a caller-given ratingType, and the second takes a renderer and fixes the type
 * at 3. invoke casts spec back to the type its branch expects.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdLayout
import textspec.AdTextSpec

/**
 * Recompose callback for the star rating composables and the VAST ad layout.
 *
 * @property ratingType Type of composable to render:
 *   - 0: RatingRow
 *   - 1: RatingRowSmall
 *   - 2: RatingRowLarge
 *   - 3: VastAdLayout.Layout
 */
internal class AdContentLambda : (Composer, Int) -> Unit {
    private val ratingType: Int
    private val modifier: Modifier
    private val starIndex: Int
    private val spec: Any
    private val tag: Int

    /**
     * ratingType must be 0, 1 or 2. Any other value falls to the else branch, where casting the
     * AdTextSpec to VastAdRenderer throws ClassCastException.
     */
    constructor(modifier: Modifier, starIndex: Int, spec: AdTextSpec, tag: Int, ratingType: Int) {
        this.ratingType = ratingType
        this.modifier = modifier
        this.starIndex = starIndex
        this.spec = spec
        this.tag = tag
    }

    // For the VAST layout, starIndex holds the changed flags and tag the default mask
    constructor(renderer: VastAdRenderer, modifier: Modifier, starIndex: Int, tag: Int) {
        this.ratingType = 3
        this.spec = renderer
        this.modifier = modifier
        this.starIndex = starIndex
        this.tag = tag
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Only a local copy gets its lowest bit set, so every invocation passes the same value:
        // tag 4 gives 5, and tag 5 stays 5.
        val tag = this.tag or 1

        when (this.ratingType) {
            0 -> StarRatings.RatingRow(this.modifier, this.starIndex, this.spec as AdTextSpec, composer, tag)
            1 -> StarRatings.RatingRowSmall(this.modifier, this.starIndex, this.spec as AdTextSpec, composer, tag)
            2 -> StarRatings.RatingRowLarge(this.modifier, this.starIndex, this.spec as AdTextSpec, composer, tag)
            else -> {
                val renderer = this.spec as VastAdRenderer
                // Here the low bit is set on starIndex, and the field tag goes through unchanged.
                // This matches how the second constructor fills those fields.
                VastAdLayout.Layout(renderer, this.modifier, composer, this.starIndex or 1, this.tag)
            }
        }
    }
}
