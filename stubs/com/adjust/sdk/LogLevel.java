// Stand-in for the Adjust SDK: the SDK log level.
package com.adjust.sdk;

public enum LogLevel {
    SUPPRESS
}
