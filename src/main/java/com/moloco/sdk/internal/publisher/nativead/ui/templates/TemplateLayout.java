/*
 * Builds one column node over the caller's modifier, optionally places a header row inside it, and
 * then invokes the caller's content lambda. IconTemplate and SpacedTemplate both route here,
 * passing a title flag, privacy icon and state taken from their sections. The lambda is invoked
 * last, with the column scope and whether the header was emitted. Density, layout direction and
 * view configuration are read once for the column and again for the header row.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import app.leaderboard.MathHelpers;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.moloco.sdk.internal.publisher.nativead.ui.AdTextStyles;
import com.moloco.sdk.internal.publisher.nativead.ui.PrivacyIconKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifiers.ModifierExtensions;
import state.TemplateStateHolder;

/**
 * Reusable layout component for rendering native ad creatives.
 *
 * Draws a column with an optional header row (advertiser label and privacy icon)
 * followed by the template's own content.
 */
public abstract class TemplateLayout {

    /** Background color of the advertisement container. */
    public static final long backgroundColor = Color.d;

    public static final void Content(Modifier modifier, boolean hasTitle, Function0 privacyIcon,
            TemplateStateHolder state, ComposableLambdaImpl content, Composer composer, int changed) {
        // There are five three-bit slots: 0xe modifier, 0x70 hasTitle, 0x380 privacyIcon, 0x1c00
        // state and 0xe000 content. Each zero slot is filled from m or n with the true value (4,
        // 32, 256, 2048, 16384) or the false value (2, 16, 128, 1024, 8192).
        ComposerImpl composerImpl = composer.t(-1638392357);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.m(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.n(hasTitle) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.m(privacyIcon) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.m(state) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.m(content) ? 16384 : 8192;
        }
        // 0xb6db keeps bit 0 and two bits of each slot, and 9362 is 2 + 16 + 128 + 1024 + 8192, so
        // j() runs only when every slot shows its false value, bit 0 is clear and c() holds. A
        // content slot of 0x6000 shows bit 13 and not bit 15, so it matches.
        if ((0xb6db & dirty) == 9362 && composerImpl.c()) {
            composerImpl.j();
        } else {
            Modifier.Companion emptyModifier = Modifier.Companion.b;
            Shape rectangle = RectangleShapeKt.a;
            // The caller's modifier goes first through BackgroundKt.a with backgroundColor and the
            // shape in rectangle, then through ModifierExtensions.attach with state, then through
            // IntrinsicKt.a. LayoutKt.a builds the column's content from the result.
            Modifier containerModifier = IntrinsicKt.a(
                    ModifierExtensions.attach(BackgroundKt.a(modifier, backgroundColor, rectangle), state));
            Arrangement.HorizontalOrVertical verticalArrangement = Arrangement.e;
            composerImpl.B(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, Alignment.Companion.l, composerImpl);
            composerImpl.B(-1323940314);
            // These local keys and the Updater setters below are kept in variables and reused by
            // the header row, which reads the same locals and sets the same properties on its own
            // node.
            StaticProvidableCompositionLocal densityLocal = CompositionLocalsKt.e;
            Density density = (Density) composerImpl.v(densityLocal);
            StaticProvidableCompositionLocal directionLocal = CompositionLocalsKt.k;
            LayoutDirection direction = (LayoutDirection) composerImpl.v(directionLocal);
            StaticProvidableCompositionLocal configurationLocal = CompositionLocalsKt.o;
            ViewConfiguration configuration = (ViewConfiguration) composerImpl.v(configurationLocal);
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            ComposableLambdaImpl columnContent = LayoutKt.a(containerModifier);
            composerImpl.i();
            if (composerImpl.K) {
                composerImpl.E(nodeFactory);
            } else {
                composerImpl.e();
            }
            composerImpl.x = false;
            Function2 setMeasurePolicy = ComposeUiNode.Companion.e;
            Updater.a(setMeasurePolicy, composerImpl, columnPolicy);
            Function2 setDensity = ComposeUiNode.Companion.d;
            Updater.a(setDensity, composerImpl, density);
            Function2 setLayoutDirection = ComposeUiNode.Companion.f;
            Updater.a(setLayoutDirection, composerImpl, direction);
            Function2 setViewConfiguration = ComposeUiNode.Companion.g;
            MathHelpers.invokeContent(0, columnContent,
                    MathHelpers.updateViewConfiguration(composerImpl, configuration, setViewConfiguration, composerImpl),
                    composerImpl, 2058660585);
            composerImpl.B(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            boolean showHeader;
            // showHeader is false only when hasTitle is false and privacyIcon is null. A title
            // alone gives a header with only the advertiser name, an icon alone gives a spacer and
            // the icon, and both give name, spacer and icon.
            if (!hasTitle && privacyIcon == null) {
                showHeader = false;
            } else {
                showHeader = true;
            }
            // This B call comes before the if and its R(false) after it, so the pair runs whether
            // or not a header is emitted.
            composerImpl.B(1804900447);
            if (showHeader) {
                Modifier headerModifier = SizeKt.g(emptyModifier, 20);
                composerImpl.B(693286680);
                MeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composerImpl);
                composerImpl.B(-1323940314);
                Density rowDensity = (Density) composerImpl.v(densityLocal);
                LayoutDirection rowDirection = (LayoutDirection) composerImpl.v(directionLocal);
                ViewConfiguration rowConfiguration = (ViewConfiguration) composerImpl.v(configurationLocal);
                ComposableLambdaImpl rowContent = LayoutKt.a(headerModifier);
                composerImpl.i();
                if (composerImpl.K) {
                    composerImpl.E(nodeFactory);
                } else {
                    composerImpl.e();
                }
                composerImpl.x = false;
                Updater.a(setMeasurePolicy, composerImpl, rowPolicy);
                Updater.a(setDensity, composerImpl, rowDensity);
                Updater.a(setLayoutDirection, composerImpl, rowDirection);
                MathHelpers.invokeContent(0, rowContent,
                        MathHelpers.updateViewConfiguration(composerImpl, rowConfiguration, setViewConfiguration,
                                composerImpl),
                        composerImpl, 2058660585);
                composerImpl.B(-678309503);
                RowScopeInstance rowScope = RowScopeInstance.a;
                composerImpl.B(-151778956);
                if (hasTitle) {
                    float headerPadding = 1;
                    AdTextStyles.AdvertiserName(
                            PaddingKt.j(emptyModifier, headerPadding, headerPadding, 0.0F, 0.0F, 12), composerImpl, 0);
                }
                composerImpl.R(false);
                composerImpl.B(1804900758);
                if (privacyIcon != null) {
                    SpacerKt.a(composerImpl, rowScope.a(emptyModifier, true));
                    // dirty >> 3 & 0x70 moves privacyIcon's slot into PrivacyIcon's second slot;
                    // for example, the true value 256 becomes 32.
                    PrivacyIconKt.PrivacyIcon(null, privacyIcon, composerImpl, dirty >> 3 & 0x70);
                }
                androidx.compose.animation.a_2.A(composerImpl, false, false, false, true);
                composerImpl.R(false);
                composerImpl.R(false);
            }
            composerImpl.R(false);
            // changed here is dirty >> 6 & 0x380 | 6, which moves content's own slot from 0xe000
            // into the third slot and fixes the first at 6. For example, a content slot of 16384
            // becomes 256 | 6 = 262, and the showHeader slot stays zero.
            content.invoke(columnScope, Boolean.valueOf(showHeader), composerImpl,
                    Integer.valueOf(dirty >> 6 & 0x380 | 6));
            androidx.compose.animation.a_2.A(composerImpl, false, false, true, false);
            composerImpl.R(false);
        }
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            // The stored NativeTemplateLambda gets all five arguments and the original changed,
            // not dirty.
            scope.d = new NativeTemplateLambda(modifier, hasTitle, privacyIcon, state, content, changed);
        }
    }
}
