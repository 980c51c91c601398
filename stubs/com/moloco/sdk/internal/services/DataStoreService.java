// Stand-in for the Moloco SDK's data store service.
package com.moloco.sdk.internal.services;

public interface DataStoreService {
}
