/*
 * Renders sections through TemplateLayout.Content with a body built from NativeAdContent(sections)
 * instead of caller content. The title flag, privacy icon and state come from the sections, and
 * the scope keeps an AdRenderLambda tagged 2, against 1 in TemplateHost.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.moloco.sdk.internal.publisher.nativead.ui.AdRenderLambda;

import kotlin.jvm.functions.Function0;

import sections.TemplateSections;
import state.TemplateStateHolder;

public abstract class SpacedTemplate {

    public static final float outerPadding = 18;

    public static final float innerSpacing = 10;

    public static final void Render(Modifier modifier, TemplateSections sections, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.t(-587231105);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.m(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.m(sections) ? 32 : 16;
        }
        // Under the 0x5b mask 18 is 2 + 16, so j() runs only when both slots show their false
        // value, bit 0 is clear and c() holds.
        if ((dirty & 0x5b) == 18 && composerImpl.c()) {
            composerImpl.j();
        } else {
            boolean hasTitle = sections.title != null;
            ComposableLambdaImpl body = ComposableLambdaKt.b(composerImpl, -1539248350,
                    new NativeAdContent(sections));
            TemplateStateHolder state = (TemplateStateHolder) sections.state;
            // Only the modifier slot passes through; 0x6000 fixes content's slot and leaves the
            // other three for Content.
            TemplateLayout.Content(modifier, hasTitle, (Function0) sections.privacyIcon, state, body, composerImpl,
                    dirty & 0xe | 0x6000);
        }
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            scope.d = new AdRenderLambda(modifier, sections, changed, 2);
        }
    }
}
