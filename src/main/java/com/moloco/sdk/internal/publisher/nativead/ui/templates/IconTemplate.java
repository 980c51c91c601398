/*
 * Wraps a caller's content lambda, together with dirty and the sections, in a
 * NativeContainerLambda body. It hands that body, the sections' privacy icon and state, and
 * whether sections.title is non-null to TemplateLayout.Content; TemplateHost reaches it with
 * TemplateData.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import sections.TemplateSections;
import state.TemplateStateHolder;

public abstract class IconTemplate {

    public static final float iconSize = 19;

    /**
     * Renders sections through TemplateLayout.Content, wrapping content in NativeContainerLambda.
     * The header shows when sections.title is non-null or a privacy icon is set.
     */
    public static final void Render(Modifier modifier, TemplateSections sections, ComposableLambdaImpl content,
            Composer composer, int changed) {
        ComposerImpl composerImpl = composer.t(1907132152);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.m(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.m(sections) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.m(content) ? 256 : 128;
        }
        // 0x2db keeps bits 0, 1, 3, 4, 7 and 9, and 146 is 2 + 16 + 128. So j() replaces the
        // render only when all three slots show their false value, bit 0 is clear and c() holds.
        if ((dirty & 0x2db) == 146 && composerImpl.c()) {
            composerImpl.j();
        } else {
            boolean hasTitle = sections.title != null;
            ComposableLambdaImpl body = ComposableLambdaKt.b(composerImpl, 1497237787,
                    new NativeContainerLambda(content, dirty, sections));
            TemplateStateHolder state = (TemplateStateHolder) sections.state;
            // 0x6000 fills content's slot so Content never tests content with m, while the
            // hasTitle, privacyIcon and state slots stay zero for Content to fill.
            TemplateLayout.Content(modifier, hasTitle, (Function0) sections.privacyIcon, state, body, composerImpl,
                    dirty & 0xe | 0x6000);
        }
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            scope.d = new TemplateLambda(modifier, sections, content, changed, 0);
        }
    }
}
