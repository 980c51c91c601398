// Stand-in for the Moloco SDK (R8-renamed crash.filters.a_2): a filter that tells SDK crashes from app crashes.
package com.moloco.sdk.internal.error.crash.filters;

public interface a_2 {
}
