// Stand-in for the Facebook SDK's HTTP methods (R8-renamed com.facebook.w_2).
package com.facebook;

public enum w_2 {
    GET,
    POST
}
