// Stand-in for the Moloco SDK (R8 name com.moloco.sdk.internal.a_2): a type the merged writer class is.
package com.moloco.sdk.internal;

public interface a_2 {
}
