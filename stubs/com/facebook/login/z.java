// Stand-in for the Facebook SDK (R8-renamed LoginResult).
package com.facebook.login;

public final class z {
}
