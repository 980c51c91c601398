// Stand-in for the Facebook SDK (R8-renamed appevents.e): a batch of app events to send.
package com.facebook.appevents;

public class e {
}
