/*
 * Emits a native ad card into a ColumnScope: a Row with a large icon and a Column of headline,
 * optional caption and optional star rating, then the caller's content lambda, then a
 * FullWidthButton for the call to action. Section data comes from the captured TemplateSections,
 * and enabled only changes the row's top value. Change flags for scope and enabled are computed
 * first. If they show nothing changed the body is skipped; otherwise the row and column nodes are
 * emitted by hand, with group starts and ends that must stay balanced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import assets.TemplateSections
import com.moloco.sdk.internal.publisher.nativead.ui.AdButtons
import com.moloco.sdk.internal.publisher.nativead.ui.AdIcons
import com.moloco.sdk.internal.publisher.nativead.ui.AdTextStyles
import com.moloco.sdk.internal.publisher.nativead.ui.StarRatings
import kotlin.jvm.internal.Lambda
import style.AssetStyle

class NativeContainerLambda(
    val content: ComposableLambdaImpl,
    val changed: Int,
    val sections: TemplateSections,
) : Lambda<Unit>(4), Function4<ColumnScope, Boolean, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: ColumnScope, enabled: Boolean, composer: Composer, changedFlags: Int) {
        // Bits 1-3 carry the scope's change state; if the caller left them at 0, the scope is
        // compared here, giving 4 when it changed and 2 when it did not.
        var dirty = if ((changedFlags and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x70) == 0) {
            // Bits 4-6 do the same for enabled: 32 when changed, 16 when unchanged.
            dirty = dirty or if (composer.changed(enabled)) 32 else 16
        }
        // 146 is 2|16|128, the unchanged value in each of the first three slots with force bit 0
        // clear. With changedFlags 0 and both values unchanged, dirty is 18, which does not match,
        // so the body runs.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val horizontalPadding = IconTemplate.iconSize
            // iconSize fills both horizontalPadding arguments; the third value is 0f when enabled
            // is true and 16f otherwise.
            val rowModifier = PaddingKt.j(
                Modifier,
                horizontalPadding,
                if (enabled) 0f else 16f,
                horizontalPadding,
                0.0f,
                8
            )
            val verticalAlignment = Alignment.Companion.k

            // Row holding the icon and the text column.
            composer.startReplaceableGroup(693286680)
            val rowMeasurePolicy = RowKt.a(Arrangement.a, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeFactory = ComposeUiNode.Constructor
            val rowContent = LayoutKt.a(rowModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Updater.set runs each setter only when the node is new or the value differs from the
            // one stored last time.
            Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            rowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // Icon and headline use non-null casts and throw if the section is missing or of
            // another type; caption and rating use nullable casts and are left out when absent.
            val iconSection = sections.icon as TextParams
            AdIcons.LargeAdIcon(null, iconSection.value, iconSection.style, composer, 0)
            val columnModifier = PaddingKt.j(Modifier, 8f, 0.0f, 0.0f, 0.0f, 14)

            // Column holding headline, caption and rating.
            composer.startReplaceableGroup(-483455358)
            val columnMeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.l, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnDensity = composer.consume(LocalDensity)
            val columnLayoutDirection = composer.consume(LocalLayoutDirection)
            val columnViewConfiguration = composer.consume(LocalViewConfiguration)
            val columnContent = LayoutKt.a(columnModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnDensity, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(columnLayoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(composer).set(columnViewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val titleSection = sections.headline as TextParams
            AdTextStyles.HeadlineText(null, titleSection.value, titleSection.style, composer, 0)
            // Each optional section sits in its own group even when empty, so later groups keep
            // their place whether or not caption or rating is present.
            composer.startReplaceableGroup(1227100480)
            val captionSection = sections.caption as TextParams?
            if (captionSection != null) {
                AdTextStyles.CaptionText(null, captionSection.value, captionSection.style, composer, 0)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2014246434)
            val starRatingSection = sections.rating as SizedTextStyle?
            if (starRatingSection != null) {
                StarRatings.RatingRowSmall(null, starRatingSection.value.toInt(), starRatingSection.style, composer, 0)
            }
            composer.endReplaceableGroup()
            // These ends close, innermost first, the column's content groups, its node and its
            // outer groups, then the icon group and the row's node and outer groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Content gets the scope bits from dirty plus the captured changed value moved down
            // three bits into bits 4-6; changed 256 gives (256 shr 3) and 0x70 = 32.
            content.invoke(scope, composer, (dirty and 0xe) or ((changed shr 3) and 0x70))
            // The button follows the content lambda, so in the column it sits below the row and
            // that content.
            val callToActionSection = sections.cta as android.support.v4.media.g
            AdButtons.FullWidthButton(
                null,
                callToActionSection.c as String,
                callToActionSection.d as AssetStyle,
                composer,
                0
            )
        }
    }
}
