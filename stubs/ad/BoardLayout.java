// Stand-in for an ad SDK's ad configuration (R8-renamed ad.BoardLayout): handed to ad listeners as it is.
package ad;

public class BoardLayout {
}
