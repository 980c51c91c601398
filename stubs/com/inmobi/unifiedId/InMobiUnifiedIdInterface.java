// Stand-in for InMobi's unified id callback.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
