// Stand-in for the Smaato SDK's function: maps one value to another.
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T input);
}
