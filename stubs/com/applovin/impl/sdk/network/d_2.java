// Stand-in for the AppLovin SDK (R8-renamed network.d_2): a postback request.
package com.applovin.impl.sdk.network;

public class d_2 {
}
