// Stand-in for the Facebook SDK (R8-renamed appevents.p_2): the owner that crash guarding is keyed on.
package com.facebook.appevents;

public class p_2 {
}
