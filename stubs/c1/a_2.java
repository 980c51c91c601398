// Stand-in for the Facebook SDK (R8-renamed c1.a_2): the owner that crash guarding is keyed on.
package c1;

public class a_2 {
}
