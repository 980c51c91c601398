// Stand-in for Firebase Dynamic Links' registrar: there is no links service here, so its component is none.
package com.google.firebase.dynamiclinks.internal;

public class FirebaseDynamicLinkRegistrar {
    public static Object a(T3.c_2 container) {
        return null;
    }
}
