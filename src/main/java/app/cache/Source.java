/*
 * Closeable base type that hands out a BufferedSource and its SourceMetadata, which FileSource may
 * return as null.
 */
package app.cache;

import java.io.Closeable;

import metadata.SourceMetadata;

import okio.BufferedSource;

public abstract class Source implements Closeable {

    public abstract BufferedSource source();
    public abstract SourceMetadata metadata();

}
