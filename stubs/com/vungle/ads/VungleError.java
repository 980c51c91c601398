// Stand-in for Vungle's error.
package com.vungle.ads;

public class VungleError {
}
