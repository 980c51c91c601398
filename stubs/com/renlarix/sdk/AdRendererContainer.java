// Stand-in for the renlarix SDK ad renderer container (static step a, no work here since ads never fill).
package com.renlarix.sdk;

public class AdRendererContainer {
    public static void a(AdRendererContainer container) {
    }
}
