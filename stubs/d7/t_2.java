// Stand-in for an R8-renamed SDK class (d7.t_2): holds a value that is built on first use.
package d7;

public class t_2 {
    public Object c;
}
