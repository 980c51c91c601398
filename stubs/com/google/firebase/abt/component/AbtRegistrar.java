// Stand-in for Firebase A/B testing registrar: its component factory (R8 a), which has no A/B testing service here.
package com.google.firebase.abt.component;

import component.ComponentContainer;

public final class AbtRegistrar {
    private AbtRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return null;
    }
}
