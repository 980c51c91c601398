// Stand-in for an R8-merged host class repackaged into android.support.v4.media (SDK request / platform helper): holds its kind and two values.
package android.support.v4.media;

import android.content.Context;

public class g implements lookup.SerializerSource, lookup.StateSerializerSource {
    public final int kind;
    public final Object first;
    public final Object second;

    public g(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** As a serializer cache: the factory that makes its serializers. */
    public g(Object factory) {
        this(0, factory, null);
    }

    /** The app's label when holding a context, otherwise the first value as text. */
    public String q() {
        if (first instanceof Context) {
            Context context = (Context) first;
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
        return String.valueOf(first);
    }

    /** Whether this helper was set up with the app's context. */
    public boolean z() {
        return first instanceof Context;
    }

    /** The device id kept by the store this helper holds, or null. */
    public String t() {
        return second instanceof com.amazon.aps.ads.util.adview.i ? ((com.amazon.aps.ads.util.adview.i) second).t() : null;
    }
}
