/*
 * Defines the ad's text roles on top of AdTextComponents.RenderText, each fixing a color, weight
 * and size. AdvertiserName reads its text from a string resource and uses its own color with size
 * 8. CaptionText, BodyText, HeadlineText and TitleText share subtitleColor, with sizes 10, 12, 12
 * and 15, normalWeight for the first two and mediumWeight for the last two. Those four start from
 * Modifier.Companion.b and pass the click handler on, while AdvertiserName keeps the caller's
 * modifier and passes null. Every call passes maxLines 0 with $default 8, so RenderText uses 1.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AdTextStyles {
    /**
     * Shared by all four text-taking functions; AdvertiserName passes its own color value instead.
     */
    public static final long subtitleColor = ColorKt.c(4283453520L);
    public static final FontWeight mediumWeight = FontWeight.g;
    public static final FontWeight normalWeight = FontWeight.c;

    public static final void AdvertiserName(Modifier modifier, Composer composer, int $changed) {
        int i;
        ComposerImpl startRestartGroup = composer.t(1361412042);
        if (($changed & 14) == 0) {
            i = (startRestartGroup.m(modifier) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        // The skip test written negated: with one slot, 11 masks bits 0, 1 and 3, so the body runs
        // unless the modifier slot holds 2 and the composer's c() returns true.
        if ((i & 11) != 2 || !startRestartGroup.c()) {
            Modifier modifierRadj = modifier;
            M7.f composerKey = ComposerKt.a;
            String advertiserName = StringResources_androidKt.a(2131952007, startRestartGroup);
            long colorValue = ColorKt.c(4288059030L);
            long fontSize = TextUnitKt.b(8);
            FontWeight normalWeightValue = normalWeight;
            // (i & 14) keeps the modifier slot, and 0x1b6180 writes 6 into the color, weight, size
            // and onClick slots because all four are constants here. The text slot stays 0, so
            // RenderText checks the resource string itself.
            AdTextComponents.RenderText(modifierRadj, advertiserName, colorValue, 0, normalWeightValue, fontSize, null, startRestartGroup, (i & 14) | 0x1b6180, 8);
        } else {
            startRestartGroup.j();
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            // NativeAdSlotLambda receives only the modifier, the original $changed and index 0.
            recomposeScopeEndRestartGroup.d = new NativeAdSlotLambda(modifier, $changed, 0);
        }
    }

    public static final void CaptionText(Modifier modifier, String text, T.a_2 onClick, Composer composer, int $changed) {
        ComposerImpl startRestartGroup = composer.t(-2133307061);
        // As in AdIcons, 6 fills the modifier slot so it never blocks skipping.
        int $changed2 = $changed | 6;
        if (($changed & 112) == 0) {
            if (startRestartGroup.m(text)) {
                $changed2 |= 32;
            } else {
                $changed2 |= 16;
            }
        }
        if (($changed & 896) == 0) {
            if (startRestartGroup.m(onClick)) {
                $changed2 |= 256;
            } else {
                $changed2 |= 128;
            }
        }
        Modifier scopeModifier;
        if (($changed2 & 731) == 146 && startRestartGroup.c()) {
            startRestartGroup.j();
            scopeModifier = modifier;
        } else {
            Modifier.Companion captionModifier = Modifier.Companion.b;
            M7.f composerKey = ComposerKt.a;
            long colorValue = subtitleColor;
            // 0x36180 marks color, weight and size as constants, ($changed2 & 14) passes on the
            // forced modifier slot, and shifting left by 12 moves onClick from slot 2 to slot 6.
            AdTextComponents.RenderText(captionModifier, text, colorValue, 0, normalWeight, TextUnitKt.b(10), onClick, startRestartGroup, ($changed2 & 14) | 0x36180 | ($changed2 & 112) | (($changed2 << 12) & 3670016), 8);
            scopeModifier = captionModifier;
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            // Index 2 of NativeAdContentLambda; AdIcons uses 0 and 1, and the other text functions
            // use 3, 4 and 5.
            recomposeScopeEndRestartGroup.d = new NativeAdContentLambda(scopeModifier, text, onClick, $changed, 2);
        }
    }

    public static final void BodyText(Modifier modifier, String text, T.a_2 onClick, Composer composer, int $changed) {
        ComposerImpl startRestartGroup = composer.t(-1732997877);
        int $changed2 = $changed | 6;
        if (($changed & 112) == 0) {
            if (startRestartGroup.m(text)) {
                $changed2 |= 32;
            } else {
                $changed2 |= 16;
            }
        }
        if (($changed & 896) == 0) {
            if (startRestartGroup.m(onClick)) {
                $changed2 |= 256;
            } else {
                $changed2 |= 128;
            }
        }
        Modifier scopeModifier;
        if (($changed2 & 731) == 146 && startRestartGroup.c()) {
            startRestartGroup.j();
            scopeModifier = modifier;
        } else {
            Modifier.Companion bodyModifier = Modifier.Companion.b;
            M7.f composerKey = ComposerKt.a;
            long colorValue = subtitleColor;
            // Same flags as CaptionText; only the size differs, 12 instead of 10.
            AdTextComponents.RenderText(bodyModifier, text, colorValue, 0, normalWeight, TextUnitKt.b(12), onClick, startRestartGroup, ($changed2 & 14) | 0x36180 | ($changed2 & 112) | (($changed2 << 12) & 3670016), 8);
            scopeModifier = bodyModifier;
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.d = new NativeAdContentLambda(scopeModifier, text, onClick, $changed, 3);
        }
    }

    public static final void HeadlineText(Modifier modifier, String text, T.a_2 onClick, Composer composer, int $changed) {
        ComposerImpl startRestartGroup = composer.t(93565948);
        int $changed2 = $changed | 6;
        if (($changed & 112) == 0) {
            if (startRestartGroup.m(text)) {
                $changed2 |= 32;
            } else {
                $changed2 |= 16;
            }
        }
        if (($changed & 896) == 0) {
            if (startRestartGroup.m(onClick)) {
                $changed2 |= 256;
            } else {
                $changed2 |= 128;
            }
        }
        Modifier scopeModifier;
        if (($changed2 & 731) == 146 && startRestartGroup.c()) {
            startRestartGroup.j();
            scopeModifier = modifier;
        } else {
            Modifier.Companion headlineModifier = Modifier.Companion.b;
            M7.f composerKey = ComposerKt.a;
            long colorValue = subtitleColor;
            FontWeight mediumWeightValue = mediumWeight;
            // Same size as BodyText, with mediumWeight in place of normalWeight.
            AdTextComponents.RenderText(headlineModifier, text, colorValue, 0, mediumWeightValue, TextUnitKt.b(12), onClick, startRestartGroup, ($changed2 & 14) | 0x36180 | ($changed2 & 112) | (($changed2 << 12) & 3670016), 8);
            scopeModifier = headlineModifier;
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.d = new NativeAdContentLambda(scopeModifier, text, onClick, $changed, 4);
        }
    }

    public static final void TitleText(Modifier modifier, String text, T.a_2 onClick, Composer composer, int $changed) {
        ComposerImpl startRestartGroup = composer.t(278499386);
        int $changed2 = $changed | 6;
        if (($changed & 112) == 0) {
            if (startRestartGroup.m(text)) {
                $changed2 |= 32;
            } else {
                $changed2 |= 16;
            }
        }
        if (($changed & 896) == 0) {
            if (startRestartGroup.m(onClick)) {
                $changed2 |= 256;
            } else {
                $changed2 |= 128;
            }
        }
        Modifier scopeModifier;
        if (($changed2 & 731) == 146 && startRestartGroup.c()) {
            startRestartGroup.j();
            scopeModifier = modifier;
        } else {
            Modifier.Companion titleModifier = Modifier.Companion.b;
            M7.f composerKey = ComposerKt.a;
            long colorValue = subtitleColor;
            FontWeight mediumWeightValue = mediumWeight;
            // The largest size in this file, 15, with mediumWeight.
            AdTextComponents.RenderText(titleModifier, text, colorValue, 0, mediumWeightValue, TextUnitKt.b(15), onClick, startRestartGroup, ($changed2 & 14) | 0x36180 | ($changed2 & 112) | (($changed2 << 12) & 3670016), 8);
            scopeModifier = titleModifier;
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.d = new NativeAdContentLambda(scopeModifier, text, onClick, $changed, 5);
        }
    }

    /** BodyText called in source form, in the current composer. */
    public static final void BodyText(Modifier modifier, String text, T.a_2 onClick) {
        // A $changed of 0 makes BodyText check each argument through the composer.
        BodyText(modifier, text, onClick, ComposablesKt.getCurrentComposer(), 0);
    }

    /** TitleText called in source form, in the current composer. */
    public static final void TitleText(Modifier modifier, String text, T.a_2 onClick) {
        // Works like the BodyText overload, but for TitleText.
        TitleText(modifier, text, onClick, ComposablesKt.getCurrentComposer(), 0);
    }
}
