// Stand-in for an event delivery library's payload encoding (renamed encoding.Format): its name.
package encoding;

public final class Format {
    public final String name;

    public Format(String name) {
        this.name = name;
    }
}
