package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import variants.VariantGame;

/**
 * Text together with its style.
 */
public final class TextParams {
    public final String text;
    public final VariantGame textStyle;

    /**
     * Both values are stored as given, and a null text or style is not rejected here.
     */
    public TextParams(
        String text,
        VariantGame textStyle
    ) {
        this.text = text;
        this.textStyle = textStyle;
    }

    /** The text, as the templates read it. */
    public String getValue() {
        return text;
    }

    /** The style, which is the click handler the templates pass on. */
    public VariantGame getStyle() {
        return textStyle;
    }

    public VariantGame getOnClick() {
        return textStyle;
    }
}
