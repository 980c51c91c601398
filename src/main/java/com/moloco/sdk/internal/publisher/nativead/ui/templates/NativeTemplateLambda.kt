/*
 * Stores every argument of one TemplateLayout.Content call so the runtime can rerun just that call
 * during recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import state.TemplateStateHolder

// Restart lambda that re-invokes TemplateLayout.Content on recomposition.
class NativeTemplateLambda(
    val modifier: Modifier,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val state: TemplateStateHolder,
    val content: ComposableLambdaImpl,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The captured changed value is forwarded instead of changedFlags, with bit 0 set so
        // Content runs rather than skipping.
        TemplateLayout.Content(modifier, enabled, onClick, state, content, composer, changed or 1)
    }
}
