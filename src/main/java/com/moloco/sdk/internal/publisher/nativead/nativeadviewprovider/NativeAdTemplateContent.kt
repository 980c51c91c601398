/*
 * Composable body that bundles eight stored values into one TemplateData and draws it through
 * TemplateHost under the caller's modifier. Only the modifier's change bits are worked out here;
 * the caller's flags decide whether the whole group is skipped.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.support.v4.media.g
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.SizedTextStyle
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateHost
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextParams
import app.core.SwitchedLambda

class NativeAdTemplateContent(
    val titleTemplate: TextParams,
    val bodyTemplate: TextParams,
    val mediaTemplate: TextParams,
    val ctaTemplate: TextParams,
    val iconTemplate: SizedTextStyle,
    val style: g,
    val onClick: () -> Unit,
    val clickHandler: SwitchedLambda
) : (Modifier, Composer, Int) -> Unit {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var flags = changed
        if (flags and 0xe == 0) {
            // When the caller left the modifier slot (0xe) at zero, composer.changed fills it: 4
            // if the modifier differs from the last composition, 2 if it is the same.
            flags = flags or if (composer.changed(modifier)) 4 else 2
        }
        // With changed 16 and an unchanged modifier, flags become 18, so the group can skip. A
        // changed modifier gives 20, and 20 and 0x5b is 16, so TemplateHost runs.
        if (flags and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TemplateHost.Render(
                modifier,
                TemplateData(
                    titleTemplate,
                    bodyTemplate,
                    mediaTemplate,
                    ctaTemplate,
                    iconTemplate,
                    style,
                    onClick,
                    clickHandler
                ),
                composer,
                flags and 0xe
            )
        }
    }
}
