// Stand-in for the ironSource SDK (R8-renamed ek): its steps j and v have nothing to do, since there is no ad here.
package com.ironsource;

public class ek {
    public static void j(ek target, com.unity3d.mediation.LevelPlayAdError error, com.unity3d.mediation.LevelPlayAdInfo info) {
    }

    public static void v(ek target, android.app.Activity activity, String placement) {
    }}
