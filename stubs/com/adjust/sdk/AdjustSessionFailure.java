// Stand-in for the Adjust SDK: a failed session's response.
package com.adjust.sdk;

public final class AdjustSessionFailure {
}
