// Stand-in for the Helpshift SDK: the OS is older than the SDK supports.
package com.helpshift;

public class UnsupportedOSVersionException extends Exception {
    public UnsupportedOSVersionException(String message) {
        super(message);
    }
}
