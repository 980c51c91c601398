// Stand-in for an image loader's request options (renamed request.Options): nothing is read from it.
package request;

public class Options {
}
