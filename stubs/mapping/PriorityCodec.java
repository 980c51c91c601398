// Stand-in for an R8-merged SDK dispatcher (datatransport PriorityMapping): priority from its stored code.
package mapping;

import transport.Priority;

public final class PriorityCodec {
    private PriorityCodec() {
    }

    public static Priority fromValue(int value) {
        Priority[] all = Priority.values();
        if (value < 0 || value >= all.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return all[value];
    }
}
