// Stand-in for a crash report's custom attribute (renamed crashreport.KeyValue).
package crashreport;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
