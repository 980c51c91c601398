// Stand-in for an R8-renamed SDK class (F1.a_2): a value made from a provider, built lazily.
package F1;

public class a_2 {
    public a_2(b_2 provider) {
    }
}
