// Stand-in for the ironSource SDK (R8-renamed n4$c): its step b has nothing to do, since there is no ad here.
package com.ironsource;

public class n4$c {
    public static void b(n4 target, String value, n4.d_2 listener) {
    }}
