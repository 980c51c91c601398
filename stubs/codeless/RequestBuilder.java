// Stand-in for Facebook's codeless request builder (R8-renamed codeless.RequestBuilder): the request's tree, token and app id.
package codeless;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestBuilder {
    public static Object build(String tree, Object accessToken, String appId) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("tree", tree);
        request.put("access_token", accessToken);
        request.put("app_id", appId);
        return request;
    }
}
