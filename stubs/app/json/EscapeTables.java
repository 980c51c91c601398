// Stand-in for kotlinx.serialization's JSON string escapes (renamed app.json.EscapeTables): per character below the backslash, 0 (as is),
// 1 (written from escapeStrings) or the letter that follows a backslash.
package app.json;

public final class EscapeTables {
    public static final byte[] escapeMarkers = new byte['\\' + 1];
    public static final String[] escapeStrings = new String['\\' + 1];

    static {
        for (int c = 0; c < 0x20; c++) {
            escapeMarkers[c] = 1;
            escapeStrings[c] = String.format("\\u%04x", c);
        }
        escapeMarkers['\b'] = 'b';
        escapeMarkers['\t'] = 't';
        escapeMarkers['\n'] = 'n';
        escapeMarkers['\f'] = 'f';
        escapeMarkers['\r'] = 'r';
        escapeMarkers['"'] = '"';
        escapeMarkers['\\'] = '\\';
    }

    private EscapeTables() {
    }
}
