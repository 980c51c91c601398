// Stand-in for the AppLovin SDK (R8-renamed impl.ub): a listener that gets one value (b_2.a).
package com.applovin.impl;

public class ub {
    public interface b_2 {
        void a(Object value);
    }
}
