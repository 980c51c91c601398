// Stand-in for a Moloco SDK protobuf enum (MediaType): the kinds of a native ad's media.
package com.moloco.sdk;

public enum MediaType {
    UNKNOWN_TYPE,
    LOGO,
    IMAGE,
    VIDEO,
    UNRECOGNIZED
}
