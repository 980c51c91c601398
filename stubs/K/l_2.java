// Stand-in for Google Play Billing (R8-renamed ProductDetailsResponseListener).
package K;

import java.util.List;

public interface l_2 {
    void a(h result, List productDetails);
}
