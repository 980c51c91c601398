// Stand-in for an R8-merged host class repackaged into android.support.v4.media (SDK request / platform helper): holds its kind and two values (R8 fields c and d); as a native ad's call to action they are its text and its click handler.
package android.support.v4.media;

import android.content.Context;

public class g implements lookup.SerializerSource, lookup.StateSerializerSource {
    public final int kind;
    public final Object c;
    public final Object d;

    public g(int kind, Object c, Object d) {
        this.kind = kind;
        this.c = c;
        this.d = d;
    }

    /** As a serializer cache: the factory that makes its serializers. */
    public g(Object factory) {
        this(0, factory, null);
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
        if (c instanceof Context) {
            Context context = (Context) c;
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
        return String.valueOf(c);
    }

    /** Whether this helper was set up with the app's context. */
    public boolean z() {
        return c instanceof Context;
    }

    /** The device id kept by the store this helper holds, or null. */
    public String t() {
        return d instanceof com.amazon.aps.ads.util.adview.i ? ((com.amazon.aps.ads.util.adview.i) d).t() : null;
    }

    /** The call to action's text. */
    public String getText() {
        return (String) c;
    }

    /** The call to action's click handler. */
    public T.a_2 getOnClick() {
        return (T.a_2) d;
    }
}
