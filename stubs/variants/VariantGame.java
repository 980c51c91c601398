// Stand-in for an SDK type (made-up variants package): the click handler that an ad text or rating carries.
package variants;

public interface VariantGame extends T.a_2 {
}
