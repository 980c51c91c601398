// Stand-in for an image loader's size dimension (R8-renamed size.SizeSpec).
package size;

public interface SizeSpec {
}
