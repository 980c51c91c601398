/*
 * SourceMetadata subclass that carries a single int id, fixed at construction.
 */
package app.cache;

import metadata.SourceMetadata;

public final class IndexResult extends SourceMetadata {

    public final int id;

    public IndexResult(int id) {
        this.id = id;
    }
}
