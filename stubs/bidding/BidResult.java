// Stand-in for an SDK's bid token result (R8-renamed bidding.BidResult).
package bidding;

public class BidResult {
}
