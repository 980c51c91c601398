// Stand-in for an HTTP client factory (R8-renamed X6.k_2): no HTTP client is made here; a hands the setup back as the client.
package X6;

import com.moloco.sdk.internal.http.HttpClientSetup;

public final class k_2 {
    public static Object a(HttpClientSetup setup) {
        return setup;
    }
}
