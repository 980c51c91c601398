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
}
