// Stand-in for the Adjust SDK: a failed event's response.
package com.adjust.sdk;

public final class AdjustEventFailure {
}
