// Stand-in for an R8-renamed SDK class (F1.b_2): a provider handed to F1.a_2.
package F1;

public class b_2 {
}
