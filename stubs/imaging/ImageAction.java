// Stand-in for an ad SDK's image load action (R8-renamed imaging.ImageAction).
package imaging;

public interface ImageAction {
}
