// Stand-in for the Chartboost SDK (R8 name x9): a view that handles touches.
package com.chartboost.sdk.impl;

public class x9 {
}
