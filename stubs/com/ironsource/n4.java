// Stand-in for the ironSource SDK (R8-renamed n4): the type, and its listener (d_2).
package com.ironsource;

public class n4 {
    public interface d_2 {
    }
}
