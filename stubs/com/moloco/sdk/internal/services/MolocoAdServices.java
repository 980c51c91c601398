// Stand-in for the Moloco SDK's ad services.
package com.moloco.sdk.internal.services;

public interface MolocoAdServices {
}
