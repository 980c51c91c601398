// Stand-in for an ad SDK's image load listener (R8-renamed imaging.ImageListener).
package imaging;

public interface ImageListener {
}
