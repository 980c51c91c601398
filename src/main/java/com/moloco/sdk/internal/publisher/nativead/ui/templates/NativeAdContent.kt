package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import assets.TemplateSections
import com.moloco.sdk.internal.publisher.nativead.ui.AdButtons
import com.moloco.sdk.internal.publisher.nativead.ui.AdIcons
import com.moloco.sdk.internal.publisher.nativead.ui.AdTextStyles
import com.moloco.sdk.internal.publisher.nativead.ui.StarRatings

/**
 * Container composable that renders the main native ad content.
 *
 * This component:
 * 1. Places the icon next to a column with the title, body, rating and action button
 * 2. Renders the body text and the star rating only when they are available
 *
 * @param assets The native ad assets containing all content elements
 * @param hasMedia Whether the ad includes media content (removes the top padding)
 */
@Composable
internal fun ColumnScope.NativeAdContent(
    assets: TemplateSections,
    hasMedia: Boolean
) {
    // Content container with standard padding
    Row(
        modifier = Modifier.padding(
            start = IconTemplate.iconSize.dp,
            end = IconTemplate.iconSize.dp,
            top = if (hasMedia) {
                // Ads with media get no top padding here; the bottom padding stays outerPadding
                // either way.
                0.dp
            } else {
                // Without media, the top padding matches the bottom, so the content is spaced
                // evenly above and below.
                SpacedTemplate.outerPadding
            },
            bottom = SpacedTemplate.outerPadding
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // App icon
        AdIcons.LargeAdIcon(null, assets.icon.value, assets.icon.onClick)

        // Main content column
        Column(
            modifier = Modifier
                .padding(start = SpacedTemplate.innerSpacing)
        ) {
            // Ad title text
            AdTextStyles.TitleText(null, assets.title.value, assets.title.onClick)

            // The weighted text column and the button share this row, bottom-aligned, so the
            // button lines up with the last line of text. If body and rating are both null, the
            // column is empty and the button keeps its own width.
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // Text area takes the width left next to the action button
                Column(modifier = Modifier.weight(1f)) {
                    // Ad body text (description)
                    assets.body?.let { AdTextStyles.BodyText(null, it.value, it.onClick) }

                    // Optional star rating
                    assets.rating?.let { StarRatings.RatingRowLarge(null, it.value.toInt(), it.onClick) }
                }

                // Action button
                AdButtons.SmallButton(
                    Modifier.padding(start = SpacedTemplate.innerSpacing),
                    assets.callToAction.text,
                    assets.callToAction.onClick
                )
            }
        }
    }
}

/**
 * NativeAdContent as the template layout runs it: in the column scope, told whether the header row
 * sits above it, with the composer and its change flags.
 */
class NativeAdContent(private val assets: TemplateSections) : (ColumnScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, hasMedia: Boolean, composer: Composer, changed: Int) {
        scope.NativeAdContent(assets, hasMedia)
    }
}
