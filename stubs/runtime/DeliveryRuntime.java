// Stand-in for an event delivery runtime (renamed runtime.DeliveryRuntime): with no backend to upload to, events stay queued in memory.
package runtime;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import destination.Endpoint;
import encoding.Format;
import kotlin.jvm.functions.Function1;

public final class DeliveryRuntime {
    private static volatile DeliveryRuntime instance;

    private final Context context;

    private DeliveryRuntime(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        synchronized (DeliveryRuntime.class) {
            if (instance == null) {
                instance = new DeliveryRuntime(context.getApplicationContext());
            }
        }
    }

    public static DeliveryRuntime get() {
        DeliveryRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    public Factory newFactory(Endpoint endpoint) {
        return new Factory(endpoint);
    }

    public static final class Factory {
        private final Endpoint endpoint;

        Factory(Endpoint endpoint) {
            this.endpoint = endpoint;
        }

        public Transport transport(String name, Format format, Function1<Object, byte[]> encoder) {
            return new Transport(name, format, encoder, endpoint);
        }
    }

    /** Encodes events and queues them for the endpoint. */
    public static final class Transport {
        public final String name;
        public final Format format;
        public final Endpoint endpoint;
        private final Function1<Object, byte[]> encoder;
        private final List<byte[]> queued = new ArrayList<>();

        Transport(String name, Format format, Function1<Object, byte[]> encoder, Endpoint endpoint) {
            this.name = name;
            this.format = format;
            this.encoder = encoder;
            this.endpoint = endpoint;
        }

        public synchronized void send(Object event) {
            queued.add(encoder.invoke(event));
        }
    }
}
