/*
 * Subclass of SourceMetadata that adds no fields or behaviour.
 */
package app.cache;

import metadata.SourceMetadata;

public final class EmptyResult extends SourceMetadata {
}
