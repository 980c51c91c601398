// Stand-in for the Moloco SDK's event tracker.
package com.moloco.sdk.internal.services.events;

public interface EventTracker {
}
