// Stand-in for the Moloco SDK (R8-renamed events.c_2): the event executor of a renderer.
package com.moloco.sdk.internal.services.events;

public interface c_2 {
}
