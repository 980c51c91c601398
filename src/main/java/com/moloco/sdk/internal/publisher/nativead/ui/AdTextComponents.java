/*
 * Supplies RenderText, the text primitive that every AdTextStyles function calls. It resolves the
 * modifier, color and line limit from $default and attaches the click handler through D7.i.c. It
 * then calls TextKt.b with adFontFamily and the given weight and size. Argument changes are
 * tracked in 3-bit slots of $changed, and the body is skipped when all are unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AdTextComponents {

    /**
     * One Font from FontKt.a, given a resource id, wrapped in a list by z7.o_2.v.
     */
    public static final FontListFontFamily adFontFamily = new FontListFontFamily(z7.o_2.v(new Font[]{FontKt.a(2131296256)}));

    public static final void RenderText(Modifier modifier, String text, long textColor, int maxLines, FontWeight fontWeight, long fontSize, T.a_2 onClick, Composer composer, int $changed, int $default) {
        int i;
        Modifier modifier2;
        ComposerImpl startRestartGroup = composer.t(-593958101);
        // Bits of $default mark parameters left at their default values.
        if (($default & 1) != 0) {
            // A defaulted parameter gets 6 in its slot with no composer check; bits 4 and 8 do the
            // same for textColor and maxLines, and only these three parameters have defaults.
            i = $changed | 6;
        }
        else if (($changed & 14) == 0) {
            i = (startRestartGroup.m(modifier) ? 4 : 2) | $changed;
        }
        else {
            i = $changed;
        }
        if (($changed & 112) == 0) {
            i |= startRestartGroup.m(text) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            i |= 384;
        }
        else if (($changed & 896) == 0) {
            i |= startRestartGroup.r(textColor) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            i |= 3072;
        }
        else if (($changed & 7168) == 0) {
            i |= startRestartGroup.q(maxLines) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            i |= startRestartGroup.m(fontWeight) ? 16384 : 8192;
        }
        if (($changed & 458752) == 0) {
            i |= startRestartGroup.r(fontSize) ? 131072 : 65536;
        }
        if (($changed & 3670016) == 0) {
            i |= startRestartGroup.m(onClick) ? 1048576 : 524288;
        }
        // Seven slots: 599186 = 2+16+128+1024+8192+65536+524288, the value 2 in every slot.
        if ((i & 2995931) == 599186 && startRestartGroup.c()) {
            startRestartGroup.j();
            modifier2 = modifier;
        }
        else {
            // Defaults resolve only after the skip test, so for example a call with maxLines 0 and
            // $default 8 draws with maxLines 1.
            if (($default & 1) != 0) {
                modifier2 = Modifier.Companion.b;
            }
            else {
                modifier2 = modifier;
            }
            if (($default & 4) != 0) {
                textColor = Color.h;
            }
            if (($default & 8) != 0) {
                maxLines = 1;
            }
            M7.f composerKey = ComposerKt.a;
            Modifier textModifier = D7.i.c(modifier2, onClick);
            // Text moves from slot 1 to 0, color stays in slot 2, fontSize moves from 5 to 3 and
            // fontWeight from 4 to 5, and 0xd80000 puts 6 in slots 6 and 7. In the second mask
            // maxLines keeps slot 3 and 48 marks the constant 2, and 55056 defaults arguments 4,
            // 8, 9, 10, 12, 14 and 15.
            TextKt.b(text, textModifier, textColor, fontSize, null, fontWeight, adFontFamily, TextUnitKt.b(0), null, null, 0L, 2, false, maxLines, null, null, startRestartGroup, ((i >> 3) & 14) | 0xd80000 | (i & 896) | ((i >> 6) & 7168) | ((i << 3) & 458752), (i & 7168) | 48, 55056);
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.T();
        if (endRestartGroup != null) {
            // Captures modifier2, the resolved modifier, with the original $changed and $default.
            endRestartGroup.d = new NativeTextLambda(modifier2, text, textColor, maxLines, fontWeight, fontSize, onClick, $changed, $default);
        }
    }
}
