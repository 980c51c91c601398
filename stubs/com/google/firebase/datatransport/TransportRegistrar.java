// Stand-in for Firebase's data transport registrar: there is no transport backend here, so its components are none.
package com.google.firebase.datatransport;

public class TransportRegistrar {
    public static Object a(T3.c_2 container) {
        return null;
    }

    public static Object b(T3.c_2 container) {
        return null;
    }
}
