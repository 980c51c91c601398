/*
 * Keeps a Boolean with either a Modifier for RatingStar or a content lambda for AdTheme.Theme, and
 * replays that call when invoked with a Composer. Each constructor fixes contentType, so the
 * runtime type of spec always matches the branch that invoke takes and casts to.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme

/**
 * Recompose callback for composables that take a Boolean.
 *
 * @property contentType Type of composable to render:
 *   - 0: RatingStar
 *   - else: AdTheme.Theme around the given content
 */
internal class BooleanContentLambda : (Composer, Int) -> Unit {
    private val contentType: Int
    private val spec: Any
    private val booleanSpec: Boolean
    private val tag: Int

    constructor(modifier: Modifier, booleanSpec: Boolean, tag: Int) {
        this.contentType = 0
        this.spec = modifier
        this.booleanSpec = booleanSpec
        this.tag = tag
    }

    constructor(booleanSpec: Boolean, content: ComposableLambdaImpl, tag: Int) {
        this.contentType = 1
        this.booleanSpec = booleanSpec
        this.spec = content
        this.tag = tag
    }

    override fun invoke(composer: Composer, changed: Int) {
        // This sets the lowest bit on a local copy only, so tag 2 is passed as 3 on every
        // invocation.
        val tag = this.tag or 1

        when (this.contentType) {
            0 -> StarRatings.RatingStar(this.spec as Modifier, this.booleanSpec, composer, tag)
            else -> AdTheme.Theme(this.booleanSpec, this.spec as ComposableLambdaImpl, composer, tag)
        }
    }
}
