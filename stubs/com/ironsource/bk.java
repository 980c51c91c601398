// Stand-in for the ironSource SDK (R8-renamed bk): its step k has nothing to do, since there is no ad here.
package com.ironsource;

public class bk {
    public static void k(bk target, com.unity3d.mediation.LevelPlayAdInfo info, com.unity3d.mediation.LevelPlayAdError error) {
    }}
