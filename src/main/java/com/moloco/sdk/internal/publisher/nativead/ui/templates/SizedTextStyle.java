package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import variants.VariantGame;

/**
 * Font size together with a text style.
 */
public final class SizedTextStyle {
    public final float fontSize;
    public final VariantGame textStyle;

    /**
     * fontSize is stored unchanged, and a zero or negative size is not rejected here.
     */
    public SizedTextStyle(
        float fontSize,
        VariantGame textStyle
    ) {
        this.fontSize = fontSize;
        this.textStyle = textStyle;
    }

    /** The size, as the templates read it (a star rating for a rating row). */
    public float getValue() {
        return fontSize;
    }

    /** The style, which is the click handler the templates pass on. */
    public VariantGame getStyle() {
        return textStyle;
    }

    public VariantGame getOnClick() {
        return textStyle;
    }
}
