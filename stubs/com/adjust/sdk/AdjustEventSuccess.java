// Stand-in for the Adjust SDK: a tracked event's response.
package com.adjust.sdk;

public final class AdjustEventSuccess {
}
