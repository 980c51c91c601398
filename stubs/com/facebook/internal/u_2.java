// Stand-in for the Facebook SDK's feature callback (R8-renamed internal.u_2): told whether a feature is enabled.
package com.facebook.internal;

public interface u_2 {
    void c(boolean enabled);
}
