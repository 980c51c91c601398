// Stand-in for the Moloco SDK's default event handler.
package com.moloco.sdk.internal.services.events

object DefaultEventHandler
