// Stand-in for Vungle's platform helper: a hands the user agent, here the system's HTTP agent, to the consumer.
package com.vungle.ads.internal.platform;

import androidx.core.util.Consumer;

public final class AndroidPlatform {
    public static void a(AndroidPlatform platform, Consumer<String> consumer) {
        if (consumer != null) {
            consumer.accept(System.getProperty("http.agent"));
        }
    }
}
