// Stand-in for an R8-merged SDK dispatcher (ExoPlayer Bundleable): an object restored from a Bundle.
package media;

public interface Bundleable {
}
