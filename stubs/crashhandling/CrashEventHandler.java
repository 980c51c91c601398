// Stand-in for the Moloco SDK's crash event handler (R8-renamed crashhandling.CrashEventHandler): its crash filters.
package crashhandling;

import android.support.v4.media.g;

import com.moloco.sdk.internal.error.crash.filters.a_2;

import java.util.List;

public final class CrashEventHandler {
    public final List<a_2> exceptionFilters;

    public CrashEventHandler(List<a_2> exceptionFilters, g store) {
        this.exceptionFilters = exceptionFilters;
    }
}
