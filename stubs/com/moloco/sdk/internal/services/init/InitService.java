// Stand-in for the Moloco SDK's init service: inits through the init API; there is no init server here.
package com.moloco.sdk.internal.services.init;

public final class InitService {
    public InitService(InitApi api) {
    }
}
