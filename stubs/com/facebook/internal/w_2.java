// Stand-in for the Facebook SDK's features (R8-renamed internal.w_2).
package com.facebook.internal;

public enum w_2 {
    CrashReport,
    ErrorReport,
    AnrReport
}
