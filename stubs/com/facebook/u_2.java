// Stand-in for the Facebook SDK (R8-renamed callback result).
package com.facebook;

public final class u_2 {
}
