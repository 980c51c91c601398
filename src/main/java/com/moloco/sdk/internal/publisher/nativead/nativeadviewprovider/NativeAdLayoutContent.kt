/*
 * Composable body that packs the title, body and media params, the sized CTA style, the icon and
 * both click handlers into a ComponentContainer. It then lays that container out through
 * SpacedTemplate using the caller's modifier.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.support.v4.media.g
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.SizedTextStyle
import com.moloco.sdk.internal.publisher.nativead.ui.templates.SpacedTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextParams
import components.ComponentContainer
import app.core.SwitchedLambda

class NativeAdLayoutContent(
    val titleTemplate: TextParams,
    val bodyTemplate: TextParams,
    val mediaTemplate: TextParams,
    val ctaTemplate: SizedTextStyle,
    val icon: g,
    val onClick: () -> Unit,
    val clickHandler: SwitchedLambda
) : (Modifier, Composer, Int) -> Unit {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var flags = changed
        // A zero modifier slot means the caller did not settle the modifier's state, so
        // composer.changed sets 4 for a new modifier or 2 for the same one.
        if (flags and 0xe == 0) {
            flags = flags or if (composer.changed(modifier)) 4 else 2
        }
        if (flags and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the modifier slot is passed down as flags and 0xe; for example, flags 20
            // becomes 4.
            SpacedTemplate.Render(
                modifier,
                ComponentContainer(
                    titleTemplate,
                    bodyTemplate,
                    mediaTemplate,
                    ctaTemplate,
                    icon,
                    onClick,
                    clickHandler
                ),
                composer,
                flags and 0xe
            )
        }
    }
}
