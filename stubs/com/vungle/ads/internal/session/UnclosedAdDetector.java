// Stand-in for Vungle's unclosed ad detector: there is no ad here, so none is left open.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void c(UnclosedAdDetector detector, String message) {
    }}
