// Stand-in for the Smaato SDK's function helpers: c is the identity.
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    public static Object c(Object value) {
        return value;
    }
}
