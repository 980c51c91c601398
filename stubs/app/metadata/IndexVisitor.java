// Stand-in for a collector of indices (renamed app.metadata.IndexVisitor): told each index in turn.
package app.metadata;

public interface IndexVisitor {
    void appendElement(IndexedItem iterator, int index);
}
