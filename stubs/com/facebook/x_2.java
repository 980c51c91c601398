// Stand-in for the Facebook SDK (R8-renamed LoggingBehavior).
package com.facebook;

public enum x_2 {
    DEVELOPER_ERRORS,
    APP_EVENTS
}
