// Stand-in for the Moloco SDK's proto size estimator.
package com.moloco.sdk.internal.services.proto;

public final class ProtoSizeEstimator {
}
