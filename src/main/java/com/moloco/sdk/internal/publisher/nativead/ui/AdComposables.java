/*
 * Holds one shared composable lambda, made from ContentLambdaHolder.INSTANCE under a fixed key
 * when the class loads.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AdComposables {
    public static final ComposableLambdaImpl contentLambda = ComposableLambdaKt.c(1019496058, ContentLambdaHolder.INSTANCE, false);
}
