/*
 * Replays a call to one of six icon or text composables, which all take the same modifier, string,
 * AdTextSpec, composer and flags arguments. composableType picks the target, and invoke passes tag
 * with its lowest bit set, so tag 0 becomes 1.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import textspec.AdTextSpec

/**
 * Recompose callback for the ad icon and ad text composables.
 *
 * @property composableType Type of composable to render:
 *   - 0: SmallAdIcon
 *   - 1: LargeAdIcon
 *   - 2: CaptionText
 *   - 3: BodyText
 *   - 4: HeadlineText
 *   - else: TitleText
 */
internal class NativeAdContentLambda(
    private val modifier: Modifier,
    private val url: String,
    private val theme: AdTextSpec,
    private val tag: Int,
    private val composableType: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val tag = this.tag or 1

        // Any value outside 0 to 4, negatives included, renders TitleText.
        when (this.composableType) {
            0 -> AdIcons.SmallAdIcon(this.modifier, this.url, this.theme, composer, tag)
            1 -> AdIcons.LargeAdIcon(this.modifier, this.url, this.theme, composer, tag)
            2 -> AdTextStyles.CaptionText(this.modifier, this.url, this.theme, composer, tag)
            3 -> AdTextStyles.BodyText(this.modifier, this.url, this.theme, composer, tag)
            4 -> AdTextStyles.HeadlineText(this.modifier, this.url, this.theme, composer, tag)
            else -> AdTextStyles.TitleText(this.modifier, this.url, this.theme, composer, tag)
        }
    }
}
