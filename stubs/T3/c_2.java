// Stand-in for Firebase's component container (R8-renamed T3.c_2).
package T3;

public class c_2 {
}
