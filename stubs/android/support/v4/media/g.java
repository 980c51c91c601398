// Stand-in for an R8-merged host class repackaged into android.support.v4.media (SDK request / platform helper): holds its kind and two values.
package android.support.v4.media;

import android.content.Context;

public class g {
    public final int kind;
    public final Object first;
    public final Object second;

    public g(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** An ad's info reporter (kind 0): its services and tracker; ad shows and clicks go nowhere here. */
    public g(Object ad, Object services, Object tracker, kotlin.jvm.functions.Function0<?> bid, kotlin.jvm.functions.Function0<?> publisherBid, Object format) {
        this(0, services, tracker);
    }

    public void onAdShowSuccess(Object adInfo) {
    }

    public void onAdClicked(Object adInfo) {
    }

    /** Holds two values (kind 0). */
    public g(Object first, Object second) {
        this(0, first, second);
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
