// Stand-in for an InMobi SDK internal (R8-renamed Lb): its step c has nothing to do, since there is no ad here.
package com.inmobi.media;

public class Lb {
    public static void c(String url, java.util.Map<String, ?> parameters, Qb callback) {
    }}
