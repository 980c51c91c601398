// Stand-in for an R8-merged SDK dispatcher (media3 Bundleable): an object stored in a Bundle.
package bundles;

public interface BundleItem {
}
