// Stand-in for an R8-merged host class in the Facebook internal package: a queued step, g, with no work here.
package com.facebook.internal;

public class t_2 {
    public static void g(t_2 target) {
    }
}
