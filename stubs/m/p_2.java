// Stand-in for an image loader internal (R8-renamed m.p_2): metadata of an image from resources, its density.
package m;

public class p_2 {
    public int a;
}
