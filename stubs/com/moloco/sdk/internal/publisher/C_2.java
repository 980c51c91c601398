// Stand-in for the Moloco SDK (R8-renamed publisher callback): called with one optional value.
package com.moloco.sdk.internal.publisher;

public interface C_2 {
    Object invoke(Object value);
}
