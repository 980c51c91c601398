// Stand-in for the Moloco SDK's crash filter that picks out crashes with SDK frames.
package com.moloco.sdk.internal.error.crash.filters;

public final class SdkCrashFilter implements a_2 {
}
