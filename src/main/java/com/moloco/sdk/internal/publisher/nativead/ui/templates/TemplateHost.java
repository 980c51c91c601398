/*
 * Passes one TemplateData both as IconTemplate's sections and into the NativeMediumImageLambda
 * that becomes its content, and stores an AdRenderLambda tagged 1 in the scope.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.moloco.sdk.internal.publisher.nativead.ui.AdRenderLambda;

/**
 * Renders TemplateData through IconTemplate, using a NativeMediumImageLambda built from the same
 * data as its content.
 */
public abstract class TemplateHost {

    /**
     * Renders the template data through the icon template.
     */
    public static final void Render(Modifier modifier, TemplateData data, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.t(1175925456);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.m(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.m(data) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composerImpl.c()) {
            composerImpl.j();
        } else {
            // The modifier and data slots pass on unchanged, and 0x180 fills the content slot so
            // IconTemplate never tests content with m. Under the 0x2db mask 0x180 shows bit 7 but
            // not bit 9, matching the 128 in 146.
            IconTemplate.Render(modifier, data,
                    ComposableLambdaKt.b(composerImpl, 926111707, new NativeMediumImageLambda(data)), composerImpl,
                    dirty & 0x70 | (dirty & 0xe | 0x180));
        }
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            scope.d = new AdRenderLambda(modifier, data, changed, 1);
        }
    }
}
