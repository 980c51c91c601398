// Stand-in for Vungle's image loader: there are no ad images here, so nothing is loaded.
package com.vungle.ads.internal.util;

public class ImageLoader {
    public static void b(String url, imaging.ImageListener listener) {
    }

    public static void a(String url, imaging.ImageAction action) {
    }}
