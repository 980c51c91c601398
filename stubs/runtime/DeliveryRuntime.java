// Stand-in for an event delivery runtime (renamed runtime.DeliveryRuntime): with no backend to upload to, events are encoded and go nowhere.
package runtime;

import android.content.Context;

import destination.Endpoint;
import encoding.Format;
import kotlin.jvm.functions.Function1;

public final class DeliveryRuntime {
    private static volatile DeliveryRuntime instance;

    public static void init(Context context) {
        synchronized (DeliveryRuntime.class) {
            if (instance == null) {
                instance = new DeliveryRuntime();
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

    /** Encodes events for the endpoint. */
    public static final class Transport {
        public final String name;
        public final Format format;
        public final Endpoint endpoint;
        private final Function1<Object, byte[]> encoder;

        Transport(String name, Format format, Function1<Object, byte[]> encoder, Endpoint endpoint) {
            this.name = name;
            this.format = format;
            this.encoder = encoder;
            this.endpoint = endpoint;
        }

        /** Encodes the event; with no backend the bytes go nowhere. */
        public void send(Object event) {
            encoder.invoke(event);
        }
    }
}
