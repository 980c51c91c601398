// Stand-in for an R8-renamed SDK class (a7.l_2): the source that a media stream reads; only held here.
package a7;

public class l_2 {
}
