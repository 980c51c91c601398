// Stand-in for the Facebook SDK's graph request (R8-renamed com.facebook.r_2): there is no Facebook server here, so d sends nothing.
package com.facebook;

public final class r_2 {
    private final String path;

    public r_2(Object accessToken, String path, Object parameters, w_2 method, Object callback) {
        this.path = path;
    }

    public void d() {
    }

    @Override
    public String toString() {
        return "GraphRequest " + path;
    }
}
