// Stand-in for the Moloco SDK's custom user event service.
package com.moloco.sdk.internal.services.events;

public interface CustomUserEventService {
}
