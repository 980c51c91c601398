// Stand-in for a logging SDK's report serializer (R8-renamed serialization.Serializers): a report as UTF-8 bytes of its text, or null for none.
package serialization;

import java.nio.charset.StandardCharsets;

public final class Serializers {
    public static byte[] serializeToByteArray(Object contextProvider, Object report, Object logger) {
        return report == null ? null : String.valueOf(report).getBytes(StandardCharsets.UTF_8);
    }
}
