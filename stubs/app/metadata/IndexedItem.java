// Stand-in for the source of the indices an IndexVisitor is told (renamed app.metadata.IndexedItem).
package app.metadata;

public interface IndexedItem {
}
