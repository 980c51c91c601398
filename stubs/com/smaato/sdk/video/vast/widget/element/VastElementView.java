// Stand-in for the Smaato SDK's VAST element view: there is no ad here, so no page is loaded.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementView {
    public static void g(VastElementView view, String uri) {
    }}
