/*
 * NativeTemplate compares modifier, data and viewVisibilityTracker with the last composition and
 * skips when all three are unchanged. Otherwise it calls IconTemplate.Render with a
 * VastMediumLambda, built from data, the tracker and dirty, as its content. It runs in a restart
 * group and registers a TemplateLambda of kind 1, which calls NativeTemplate again with the same
 * arguments when only this scope must recompose.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import tracking.ViewVisibilityTracker

object TemplateHost2 {
    @JvmStatic
    fun NativeTemplate(
        modifier: Modifier,
        data: TemplateData,
        viewVisibilityTracker: ViewVisibilityTracker,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(-944053765)
        var dirty = if ((changed and 0xe) == 0) {
            (if (restartComposer.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (restartComposer.changed(data)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if (restartComposer.changed(viewVisibilityTracker)) 256 else 128
        }
        if ((dirty and 0x2db) == 146 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            // The flags keep the modifier and data slots and set 0x180 in the content slot; dirty
            // 148 (4|16|128) yields 4|16|384 = 404.
            IconTemplate.Render(
                modifier,
                data,
                ComposableLambdaKt.b(restartComposer, 387898566, VastMediumLambda(data, viewVisibilityTracker, dirty)),
                restartComposer,
                (dirty and 0x70) or ((dirty and 0xe) or 0x180)
            )
        }
        restartComposer.endRestartGroup()?.updateScope(
            TemplateLambda(modifier, data, viewVisibilityTracker, changed, 1)
        )
    }
}
