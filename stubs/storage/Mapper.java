// Stand-in for an R8-merged SDK dispatcher (datatransport store Function): maps one value to another.
package storage;

public interface Mapper {
    Object apply(Object value);
}
