// Stand-in for an image loader's source metadata (renamed metadata.SourceMetadata): the base of what a source says about itself.
package metadata;

public abstract class SourceMetadata {
}
