// Stand-in for the Facebook SDK (R8-renamed appevents.o_2): an app events listener.
package com.facebook.appevents;

public class o_2 {
}
