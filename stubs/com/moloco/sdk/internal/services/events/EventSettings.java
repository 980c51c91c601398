// Stand-in for the Moloco SDK's event settings: the handler that events go to.
package com.moloco.sdk.internal.services.events;

public final class EventSettings {
    public Object handler;
}
