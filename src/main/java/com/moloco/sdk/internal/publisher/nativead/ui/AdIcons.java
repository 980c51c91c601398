/*
 * Draws the ad's icon image at two sizes. SmallAdIcon and LargeAdIcon pass 42 or 64 to SizeKt.j,
 * each with its own rounded shape, and both start from Modifier.Companion.b before delegating to
 * AdIconImage. AdIconImage runs the modifier and shape through ClipKt.a and adds the click handler
 * through D7.i.c. It then hands that result to O7.a_2.a with the URL and the fixed description "ad
 * icon". Each function tracks its arguments in 3-bit slots of $changed and skips its body when all
 * of them are unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale;

public abstract class AdIcons {
    /**
     * smallIconShape, built from 7, is used by LargeAdIcon; iconShape, built from 5, is used by
     * SmallAdIcon.
     */
    public static final RoundedCornerShape smallIconShape = RoundedCornerShapeKt.a(7);
    public static final RoundedCornerShape iconShape = RoundedCornerShapeKt.a(5);

    public static final void SmallAdIcon(Modifier modifier, String iconUrl, T.a_2 onClick, Composer composer, int $changed) {
        ComposerImpl startRestartGroup = composer.t(-157941878);
        // Forcing 6 into the modifier slot keeps it out of the skip test, since 6 masked by 731
        // leaves 2.
        int $changed2 = $changed | 6;
        if (($changed & 112) == 0) {
            if (startRestartGroup.m(iconUrl)) {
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
            Modifier.Companion smallAdIconModifier = Modifier.Companion.b;
            M7.f composerKey = ComposerKt.a;
            // Keeps the URL in slot 1, writes 384 (6 in the shape slot) because the shape is
            // constant, and shifts onClick from slot 2 to slot 3; slot 0 stays 0, so AdIconImage
            // checks the sized modifier itself.
            AdIconImage(SizeKt.j(smallAdIconModifier, 42), iconUrl, iconShape, onClick, startRestartGroup, ($changed2 & 112) | 384 | (($changed2 << 3) & 7168));
            scopeModifier = smallAdIconModifier;
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            // NativeAdContentLambda is shared with AdTextStyles, and each caller passes its own
            // trailing index: 0 here, 1 in LargeAdIcon, 2 to 5 for the text functions.
            recomposeScopeEndRestartGroup.d = new NativeAdContentLambda(scopeModifier, iconUrl, onClick, $changed, 0);
        }
    }

    public static final void AdIconImage(Modifier modifier, String iconUrl, RoundedCornerShape shape, T.a_2 onClick, Composer composer, int $changed) {
        int $changed2;
        ComposerImpl startRestartGroup = composer.t(-1667627752);
        if (($changed & 14) == 0) {
            $changed2 = (startRestartGroup.m(modifier) ? 4 : 2) | $changed;
        } else {
            $changed2 = $changed;
        }
        if (($changed & 112) == 0) {
            $changed2 |= startRestartGroup.m(iconUrl) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $changed2 |= startRestartGroup.m(shape) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $changed2 |= startRestartGroup.m(onClick) ? 2048 : 1024;
        }
        // With four slots, 5851 masks bit 0 and the low two bits of slots 0-3, and 1170 =
        // 2+16+128+1024, so the image is redrawn when any slot holds 4 or bit 0 is set.
        if (($changed2 & 5851) == 1170 && startRestartGroup.c()) {
            startRestartGroup.j();
        } else {
            Modifier imageModifier = modifier;
            M7.f composerKey = ComposerKt.a;
            // Moves the URL slot to slot 0, writes 0x180030 (6 in slot 1 for the description and
            // slot 6 for the content scale), and 952 = 8+16+32+128+256+512 marks arguments 3, 4,
            // 5, 7, 8 and 9, the null, 0.0f and 0 placeholders, as defaulted.
            O7.a_2.a(iconUrl, "ad icon", D7.i.c(ClipKt.a(imageModifier, shape), onClick), null, null, null, ContentScale.Companion.a, 0.0f, null, 0, startRestartGroup, (($changed2 >> 3) & 14) | 0x180030, 952);
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            // The argument order differs from the method's, with $changed and the index 0 first.
            recomposeScopeEndRestartGroup.d = new AdIconRecomposer($changed, 0, modifier, iconUrl, shape, onClick);
        }
    }

    public static final void LargeAdIcon(Modifier modifier, String iconUrl, T.a_2 onClick, Composer composer, int $changed) {
        ComposerImpl startRestartGroup = composer.t(56826208);
        int $changed2 = $changed | 6;
        if (($changed & 112) == 0) {
            if (startRestartGroup.m(iconUrl)) {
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
            Modifier.Companion largeAdIconModifier = Modifier.Companion.b;
            M7.f composerKey = ComposerKt.a;
            AdIconImage(SizeKt.j(largeAdIconModifier, 64), iconUrl, smallIconShape, onClick, startRestartGroup, ($changed2 & 112) | 384 | (($changed2 << 3) & 7168));
            scopeModifier = largeAdIconModifier;
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.d = new NativeAdContentLambda(scopeModifier, iconUrl, onClick, $changed, 1);
        }
    }

    /** LargeAdIcon called in source form, in the current composer. */
    public static final void LargeAdIcon(Modifier modifier, String iconUrl, T.a_2 onClick) {
        // A $changed of 0 sends every argument through the composer check.
        LargeAdIcon(modifier, iconUrl, onClick, ComposablesKt.getCurrentComposer(), 0);
    }
}
