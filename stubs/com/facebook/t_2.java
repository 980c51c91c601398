// Stand-in for the Facebook SDK (R8-renamed result callback).
package com.facebook;

public interface t_2 {
    void a(u_2 result);
}
