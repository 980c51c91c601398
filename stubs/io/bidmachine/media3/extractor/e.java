// Stand-in for an R8-merged media3 host class (repackaged in BidMachine): the default createExtractors(uri, headers) body.
package io.bidmachine.media3.extractor;

import android.net.Uri;

import java.util.Map;

public final class e {
    private e() {
    }

    public static Extractor[] a(ExtractorsFactory factory, Uri uri, Map headers) {
        return factory.createExtractors();
    }
}
