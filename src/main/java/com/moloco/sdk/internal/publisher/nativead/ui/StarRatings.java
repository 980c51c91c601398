/*
 * Draws a row of five star icons, tinting each star filledStarColor when its position is at most
 * rating and emptyStarColor otherwise. RatingRow owns the row and the loop and calls RatingStar
 * once per star. RatingRowSmall and RatingRowLarge only call RatingRow with SizeKt.g applied to 12
 * or 15, and the other overloads forward to these. Each composable packs per-parameter change bits
 * into dirty, then either emits or calls j(), and then stores its original arguments and changed
 * in the scope returned by T().
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import app.leaderboard.MathHelpers;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;

import modifiers.ModifierExtensions;
import variants.VariantGame;

/**
 * Reusable composition for displaying 5-star rating rows.
 *
 * Provides a row of filled/unfilled star icons based on a numeric rating.
 */
public abstract class StarRatings {

    /**
     * Color used for filled rating stars.
     *
     * Defined in ARGB format with full opacity.
     */
    public static final long filledStarColor = ColorKt.c(4294952704L);

    /**
     * Color used for empty (unfilled) rating stars.
     *
     * Defined in ARGB format with full opacity.
     */
    public static final long emptyStarColor = ColorKt.c(4292467161L);

    /** Renders a row of five stars, filled up to the given rating. */
    public static final void RatingRow(Modifier modifier, int rating, VariantGame variant, Composer composer, int changed) {
        // changed gives each parameter three bits: 0xe for modifier, 0x70 for rating, 0x380 for
        // the star count 5 and 0x1c00 for variant. A slot the caller left zero is filled here from
        // m or q, with 4, 32, 256 or 2048 on a true result and 2, 16, 128 or 1024 on false.
        ComposerImpl composerImpl = composer.t(1486822776);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.m(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.q(rating) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.q(5) ? 256 : 128;
        }
        // The mask 0x16db keeps bit 0 and two bits of each slot, and 1170 is 2 + 16 + 128 + 1024.
        // So j() replaces the row only when every slot shows its false value, bit 0 is clear and
        // c() holds; changed 0 with every m and q false yields exactly 1170.
        if ((((changed & 0x1c00) == 0 ? dirty | (composerImpl.m(variant) ? 2048 : 1024) : dirty) & 0x16db) != 1170
                || !composerImpl.c()) {
            Modifier.Companion emptyModifier = Modifier.Companion.b;
            // In this branch variant reaches the layout only through this modifier, and LayoutKt.a
            // builds the row content from it.
            Modifier rowModifier = ModifierExtensions.attach(modifier, variant);
            composerImpl.B(693286680);
            MeasurePolicy measurePolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composerImpl);
            composerImpl.B(-1323940314);
            Density density = (Density) composerImpl.v(CompositionLocalsKt.e);
            LayoutDirection direction = (LayoutDirection) composerImpl.v(CompositionLocalsKt.k);
            ViewConfiguration configuration = (ViewConfiguration) composerImpl.v(CompositionLocalsKt.o);
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            ComposableLambdaImpl rowContent = LayoutKt.a(rowModifier);
            composerImpl.i();
            if (composerImpl.K) {
                composerImpl.E(nodeFactory);
            } else {
                composerImpl.e();
            }
            composerImpl.x = false;
            Updater.a(ComposeUiNode.Companion.e, composerImpl, measurePolicy);
            Updater.a(ComposeUiNode.Companion.d, composerImpl, density);
            Updater.a(ComposeUiNode.Companion.f, composerImpl, direction);
            MathHelpers.invokeContent(0, rowContent,
                    MathHelpers.updateViewConfiguration(composerImpl, configuration, ComposeUiNode.Companion.g, composerImpl),
                    composerImpl, 2058660585);
            composerImpl.B(-678309503);
            composerImpl.B(1352836544);
            // The loop always makes five passes, and star <= rating picks each tint: rating 3
            // gives three filled and two empty stars, 0 or less fills none, and 5 or more fills
            // all five.
            int star = 1;
            while (true) {
                RatingStar(null, star <= rating, composerImpl, 0);
                composerImpl.B(465537831);
                // Stars 1 to 4 are each followed by a spacer and star 5 is not, so there are four
                // spacers in total.
                if (star != 5) {
                    SpacerKt.a(composerImpl, SizeKt.n(emptyModifier, 1));
                }
                composerImpl.R(false);
                if (star == 5) {
                    break;
                }
                star++;
            }
            androidx.compose.animation.a_2.A(composerImpl, false, false, false, true);
            composerImpl.R(false);
            composerImpl.R(false);
        } else {
            composerImpl.j();
        }
        // Whichever branch ran, a non-null scope gets an AdContentLambda with the original
        // changed, not dirty. Its last argument is 0 here, 1 in RatingRowSmall and 2 in
        // RatingRowLarge.
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            scope.d = new AdContentLambda(modifier, rating, variant, changed, 0);
        }
    }

    /** Renders a single star icon tinted according to its filled state. */
    public static final void RatingStar(Modifier modifier, boolean isFilled, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.t(-55628371);
        // Starting at changed | 6 sets bit 1 of the modifier slot, so under 0x5b the modifier
        // never stops the value 18 (2 + 16). Only the isFilled slot, bit 0 and c() decide.
        int dirty = changed | 6;
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.n(isFilled) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composerImpl.c()) {
            composerImpl.j();
        } else {
            modifier = Modifier.Companion.b;
            // With changed 0, as RatingRow passes, the low slot is 6 and (6 << 6) & 0x380 is 384,
            // so IconKt.a gets 384 | 0x38 = 440. The isFilled bits fall outside the mask.
            IconKt.a(PainterResources_androidKt.a(2131231421, composerImpl), "rating star", modifier,
                    isFilled ? filledStarColor : emptyStarColor, composerImpl, dirty << 6 & 0x380 | 0x38);
        }
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            scope.d = new BooleanContentLambda(modifier, isFilled, changed);
        }
    }

    public static final void RatingRowSmall(Modifier modifier, int rating, VariantGame variant, Composer composer,
            int changed) {
        ComposerImpl composerImpl = composer.t(-703361853);
        // Same slot layout as RatingRow. The forced 6 makes the modifier slot always match the 2
        // in 1170, so only rating, the count, variant, bit 0 and c() decide.
        int dirty = changed | 6;
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.q(rating) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.q(5) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.m(variant) ? 2048 : 1024;
        }
        if ((dirty & 0x16db) == 1170 && composerImpl.c()) {
            composerImpl.j();
        } else {
            modifier = Modifier.Companion.b;
            // dirty & 0x1ff0 keeps bits 4 to 12 and clears bit 0 and the modifier slot, so
            // RatingRow fills that slot itself; for example, 1176 (1170 | 6) becomes 1168.
            RatingRow(SizeKt.g(modifier, 12), rating, variant, composerImpl, dirty & 0x1ff0);
        }
        Modifier scopeModifier = modifier;
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            scope.d = new AdContentLambda(scopeModifier, rating, variant, changed, 1);
        }
    }

    public static final void RatingRowLarge(Modifier modifier, int rating, VariantGame variant, Composer composer,
            int changed) {
        ComposerImpl composerImpl = composer.t(-1212391577);
        int dirty = changed | 6;
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.q(rating) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.q(5) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.m(variant) ? 2048 : 1024;
        }
        if ((dirty & 0x16db) == 1170 && composerImpl.c()) {
            composerImpl.j();
        } else {
            modifier = Modifier.Companion.b;
            // This differs from RatingRowSmall only in 15 for 12, the key given to t and the tag 2
            // stored in the scope.
            RatingRow(SizeKt.g(modifier, 15), rating, variant, composerImpl, dirty & 0x1ff0);
        }
        Modifier scopeModifier = modifier;
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            scope.d = new AdContentLambda(scopeModifier, rating, variant, changed, 2);
        }
    }

    /** RatingRow for a click handler that is not a VariantGame. */
    public static final void RatingRow(Modifier modifier, int rating, T.a_2 onClick, Composer composer, int changed) {
        RatingRow(modifier, rating, (VariantGame) onClick::invoke, composer, changed);
    }

    /** RatingRowSmall for a click handler that is not a VariantGame. */
    public static final void RatingRowSmall(Modifier modifier, int rating, T.a_2 onClick, Composer composer, int changed) {
        RatingRowSmall(modifier, rating, (VariantGame) onClick::invoke, composer, changed);
    }

    /** RatingRowLarge for a click handler that is not a VariantGame. */
    public static final void RatingRowLarge(Modifier modifier, int rating, T.a_2 onClick, Composer composer, int changed) {
        RatingRowLarge(modifier, rating, (VariantGame) onClick::invoke, composer, changed);
    }

    /** RatingRowLarge called in source form, in the current composer. */
    public static final void RatingRowLarge(Modifier modifier, int rating, VariantGame variant) {
        // With changed 0, every slot except the forced modifier slot is filled by m and q inside
        // RatingRowLarge.
        RatingRowLarge(modifier, rating, variant, ComposablesKt.getCurrentComposer(), 0);
    }
}
