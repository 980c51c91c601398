// Stand-in for an R8-merged SDK dispatcher: consumes a flag.
package transport;

public interface Consumer {
    void onResult(Boolean flag);
}
