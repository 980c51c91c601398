// Stand-in for the Moloco SDK's native video options (R8-renamed videoplayer.NativeVideoOptions).
package videoplayer;

public interface NativeVideoOptions {
}
