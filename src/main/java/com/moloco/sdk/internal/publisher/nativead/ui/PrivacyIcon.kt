package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.i
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import clicks.ClickModifier

@Composable
internal fun PrivacyIcon(modifier: Modifier, onClick: () -> Unit) {
    // The size is fixed at 20 dp whatever the caller passes. Accessibility services announce the
    // contentDescription, and every tap calls onClick.
    Icon(
        painter = painterResource(2131231418),
        contentDescription = "privacy",
        // The icon is always laid out on a fresh Modifier; the passed modifier is not applied
        modifier = ClickModifier.clickable(Modifier.i(20.dp), onClick),
        tint = Color.h
    )
}

/**
 * PrivacyIcon as compiled composables call it, with the composer and its change flags; a null
 * modifier is the empty one.
 */
@Composable
internal fun PrivacyIcon(modifier: Modifier?, onClick: () -> Unit, composer: Composer, changed: Int) {
    PrivacyIcon(modifier ?: Modifier, onClick)
}
