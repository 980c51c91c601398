// Stand-in for an R8-merged SDK dispatcher (monitoring SDK write callback): gets the batch writer, or null when nothing may be written.
package app.write;

public interface WriteCallback {
    void invoke(Object batchWriter);
}
