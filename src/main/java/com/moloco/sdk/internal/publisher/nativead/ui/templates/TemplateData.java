/*
 * Adds one data object to TemplateSections, passing the seven section values to its constructor
 * unchanged and in order. TemplateHost uses an instance both as sections and as the source of its
 * content.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import kotlin.jvm.functions.Function0;

import sections.TemplateSections;
import state.TemplateStateHolder;

/**
 * Template sections together with the variant data they are rendered for.
 */
public final class TemplateData extends TemplateSections {
    public final Object data;

    public TemplateData(
        Object data,
        TextParams title,
        TextParams body,
        TextParams caption,
        SizedTextStyle content,
        android.support.v4.media.g media,
        Function0 privacyIcon,
        TemplateStateHolder state
    ) {
        super(title, body, caption, content, media, privacyIcon, state);
        this.data = data;
    }
}
