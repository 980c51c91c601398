// Stand-in for the Facebook SDK's Graph API request: there is no Facebook server here, so it answers for the local test user that the login manager stand-in signs in.
package com.facebook;

import com.facebook.login.y_2;

import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    private final AccessToken token;
    private final String graphPath;
    private final o_2 callback;

    public GraphRequest(AccessToken token, String graphPath, o_2 callback) {
        this.token = token;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /**
     * Runs on the SDK's executor and hands the callback the answer: for "me" the token's user
     * ("id", "name"), for "me/friends" its friends ("data"): the test user has none.
     */
    public Future<?> executeAsync() {
        return FacebookSdk.getExecutor().submit(() -> {
            JSONObject json = new JSONObject();
            try {
                if (graphPath.equals("me")) {
                    json.put("id", token.userId).put("name", y_2.TEST_USER_NAME);
                } else {
                    json.put("data", new JSONArray());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.a(new v_2(json));
        });
    }
}
