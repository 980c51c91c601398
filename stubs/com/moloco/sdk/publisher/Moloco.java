// Stand-in for the Moloco SDK's entry point: the app key, which stays null since the SDK is never initialised here.
package com.moloco.sdk.publisher;

public final class Moloco {
    public static String appKey;
}
