// Stand-in for the Facebook SDK (R8-renamed GraphRequest.Callback).
package com.facebook;

public interface o_2 {
    void a(v_2 response);
}
