// Stand-in for the Moloco SDK (R8-renamed publisher.nativead.e): handles a click on one asset of a native ad (a).
package com.moloco.sdk.internal.publisher.nativead;

public interface e {
    void a(int asset);
}
