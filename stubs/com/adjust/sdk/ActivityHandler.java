// Stand-in for the Adjust SDK activity handler (R8 static helper b runs a queued step, here none).
package com.adjust.sdk;

public class ActivityHandler {
    public static void b(ActivityHandler handler) {
    }
}
