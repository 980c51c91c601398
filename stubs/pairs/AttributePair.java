// Stand-in for an R8-merged SDK dispatcher: a key and a value.
package pairs;

public final class AttributePair {
    public final String key;
    public final Object value;

    public AttributePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
