// Stand-in for the Adjust SDK: a tracked session's response.
package com.adjust.sdk;

public final class AdjustSessionSuccess {
}
