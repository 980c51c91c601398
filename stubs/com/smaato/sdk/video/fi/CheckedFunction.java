// Stand-in for the Smaato SDK's function type (com.smaato.sdk.video.fi.CheckedFunction).
package com.smaato.sdk.video.fi;

public interface CheckedFunction {
    Object apply(Object input);
}
