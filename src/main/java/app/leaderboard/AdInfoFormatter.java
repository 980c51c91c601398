/*
 * Turns one MaxAd into a JSON object string: a fixed set of fields comes first, then each optional
 * identifier that is present, then the closing brace.
 */
package app.leaderboard;

import com.applovin.mediation.MaxAd;

/*
 * Formats MaxAd metadata into a compact JSON string.
 */
public abstract class AdInfoFormatter {
    public static String describeAd(MaxAd ad) {
        StringBuilder result = new StringBuilder(512);
        // Revenue is written quoted and formatted with %f, so with six decimal places, e.g. 0.0125
        // becomes "0.012500"; size is a two-element width, height array.
        result.append(String.format("{\"format\":\"%s\",\"size\":[%d,%d],\"adUnitIdentifier\":\"%s\",\"networkName\":\"%s\",\"networkPlacement\":\"%s\",\"revenue\":\"%f\",\"revenuePrecision\":\"%s\"", ad.getFormat().getLabel(), ad.getSize().getWidth(), ad.getSize().getHeight(), ad.getAdUnitId(), ad.getNetworkName(), ad.getNetworkPlacement(), ad.getRevenue(), ad.getRevenuePrecision()));
        String creativeId = ad.getCreativeId();
        if (creativeId != null) {
            result.append(",\"creativeIdentifier\":\"" + creativeId + "\"");
        }
        // The creativeId variable is reused for each optional getter; a null value leaves its key
        // out entirely rather than writing null.
        if ((creativeId = ad.getAdReviewCreativeId()) != null) {
            result.append(",\"adReviewCreativeIdentifier\":\"" + creativeId + "\"");
        }
        if ((creativeId = ad.getPlacement()) != null) {
            result.append(",\"placement\":\"" + creativeId + "\"");
        }
        if ((creativeId = ad.getDspName()) != null) {
            result.append(",\"DSPName\":\"" + creativeId + "\"");
        }
        if (ad.getDspId() != null) {
            result.append(",\"DSPIdentifier\":\"" + ad.getDspId() + "\"");
        }
        result.append("}");
        return result.toString();
    }

}
