// Stand-in for a media player's extractor type (R8-renamed b2.k_2).
package b2;

public class k_2 {
}
