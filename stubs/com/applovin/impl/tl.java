// Stand-in for the AppLovin SDK (R8-renamed impl.tl): an ad's settings.
package com.applovin.impl;

public class tl {
}
