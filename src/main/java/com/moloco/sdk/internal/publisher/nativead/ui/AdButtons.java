/*
 * Draws the native ad's buttons: FullWidthButton and SmallButton each fix a modifier, shape and
 * text size and pass them to ActionButton, which builds colors from AdColors.buttonBackground and
 * Color.d and calls ButtonKt.a. Each composable opens a group with a fixed key and folds every
 * argument into a 3-bit slot of the $changed mask. It skips its body when the mask and the
 * composer allow, then stores an object holding its arguments in the returned scope.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.RectangleShapeKt$RectangleShape$1;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.TextUnitKt;

import com.moloco.sdk.internal.AdColors;

public abstract class AdButtons {
    public static final RoundedCornerShape buttonShape = RoundedCornerShapeKt.a(3);
    public static final long buttonTextSize = TextUnitKt.b(10);
    public static final RectangleShapeKt$RectangleShape$1 rectangleShape = RectangleShapeKt.a;
    public static final long labelTextSize = TextUnitKt.b(12);
    public static final PaddingValuesImpl buttonPadding = PaddingKt.a(10, 2);

    /**
     * Slots: modifier bits 1-3, shape 4-6, fontSize 7-9, text 10-12, onClick 13-15; a slot the
     * caller left at 0 gets 4 or 2 depending on whether the composer call on that argument returns
     * true.
     */
    public static final void ActionButton(Modifier modifier, Shape shape, long fontSize, String text, T.a_2 onClick, Composer composer, int $changed) {
        int i;
        ComposerImpl startRestartGroup = composer.t(1094522399);
        if (($changed & 14) == 0) {
            i = (startRestartGroup.m(modifier) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 112) == 0) {
            i |= startRestartGroup.m(shape) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            i |= startRestartGroup.r(fontSize) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            i |= startRestartGroup.m(text) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            i |= startRestartGroup.m(onClick) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 and the low two bits of each slot, and 9362 is 2+16+128+1024+8192, the
        // value 2 in all five slots, so the body is skipped only when no slot holds 4, bit 0 is
        // clear and the composer's c() returns true.
        if ((i & 46811) == 9362 && startRestartGroup.c()) {
            startRestartGroup.j();
        } else {
            M7.f composerKey = ComposerKt.a;
            Modifier buttonModifier = modifier;
            Shape buttonShapeValue = shape;
            PaddingValuesImpl paddingValues = ButtonDefaults.a;
            ButtonColors colors = ButtonDefaults.b(AdColors.buttonBackground, Color.d, startRestartGroup, 4);
            PaddingValuesImpl buttonPaddingValue = buttonPadding;
            ComposableLambdaImpl composableLambda = ComposableLambdaKt.b(startRestartGroup, -521282033, new ButtonContentLambda(text, fontSize, i));
            // Remaps slots to ButtonKt.a's order: onClick to slot 0, modifier to slot 1 and shape
            // to slot 5, while 0x36000000 writes 6 into slots 8 and 9 for the padding and content
            // lambda; the default mask 92 = 4+8+16+64 flags the third, fourth, fifth and seventh
            // arguments, the false and null placeholders.
            ButtonKt.a(onClick, buttonModifier, false, null, null, buttonShapeValue, null, colors, buttonPaddingValue, composableLambda, startRestartGroup, ((i >> 12) & 14) | 0x36000000 | ((i << 3) & 112) | ((i << 12) & 458752), 92);
        }
        // The object stored in the scope's d field captures the caller's original $changed, not i.
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.d = new ActionButtonRecomposer(modifier, shape, fontSize, text, onClick, $changed);
        }
    }

    public static final void FullWidthButton(Modifier modifier, String text, T.a_2 onClick, Composer composer, int $changed) {
        ComposerImpl startRestartGroup = composer.t(-1543437540);
        // Or-ing in 6 fills the modifier slot up front; 6 masked by 731 leaves 2, so the modifier
        // never stops the skip.
        int i = $changed | 6;
        if (($changed & 112) == 0) {
            i |= startRestartGroup.m(text) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            i |= startRestartGroup.m(onClick) ? 256 : 128;
        }
        Modifier scopeModifier;
        if ((i & 731) == 146 && startRestartGroup.c()) {
            startRestartGroup.j();
            scopeModifier = modifier;
        } else {
            // Layout starts from Modifier.Companion.b, and this same value is what the scope
            // object captures.
            Modifier.Companion fullWidthButtonModifier = Modifier.Companion.b;
            M7.f composerKey = ComposerKt.a;
            Modifier sizedModifier = SizeKt.g(SizeKt.f(fullWidthButtonModifier), 33);
            long textSize = labelTextSize;
            // Shifting left by 6 moves text from slot 1 to slot 3 and onClick from slot 2 to slot
            // 4; 0x1b0 = 48+384 writes 6 into the shape and fontSize slots because both are
            // constants, and the modifier slot stays 0 so ActionButton checks it.
            ActionButton(sizedModifier, rectangleShape, textSize, text, onClick, startRestartGroup, ((i << 6) & 7168) | 0x1b0 | ((i << 6) & 57344));
            scopeModifier = fullWidthButtonModifier;
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.d = new ButtonLabelRecomposer(scopeModifier, text, onClick, $changed, 0);
        }
    }

    public static final void SmallButton(Modifier modifier, String text, T.a_2 onClick, Composer composer, int $changed) {
        int i;
        ComposerImpl startRestartGroup = composer.t(-351227506);
        if (($changed & 14) == 0) {
            i = (startRestartGroup.m(modifier) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 112) == 0) {
            i |= startRestartGroup.m(text) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            i |= startRestartGroup.m(onClick) ? 256 : 128;
        }
        if ((i & 731) == 146 && startRestartGroup.c()) {
            startRestartGroup.j();
        } else {
            M7.f composerKey = ComposerKt.a;
            // Unlike FullWidthButton, the caller's modifier is kept and passed to SizeKt.k with 94
            // and 30.
            Modifier smallButtonModifier = SizeKt.k(modifier, 94, 30);
            ActionButton(smallButtonModifier, buttonShape, buttonTextSize, text, onClick, startRestartGroup, ((i << 6) & 7168) | 0x1b0 | ((i << 6) & 57344));
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = startRestartGroup.T();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.d = new ButtonLabelRecomposer(modifier, text, onClick, $changed, 1);
        }
    }

    /** SmallButton called in source form, in the current composer. */
    public static final void SmallButton(Modifier modifier, String text, T.a_2 onClick) {
        // A $changed of 0 leaves every slot open, so each argument is checked through the
        // composer.
        SmallButton(modifier, text, onClick, ComposablesKt.getCurrentComposer(), 0);
    }
}
