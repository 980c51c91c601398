package app.leaderboard;

import android.app.AlertDialog;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.v_2;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The social feature (gameState.socialState): the Facebook sign-in, the signed-in player, the
 * friends list with their pictures, and the name the player shows on the leaderboards. Sign-in
 * runs through the Facebook SDK's login manager, which answers a LoginCallback; then the player's
 * profile and friends are asked of the Graph API, whose answers ResponseHandler hands back here.
 * Friends come as AdSlot entries (placement = shown name, adUnitId = Facebook id, networkName =
 * picture URL, format = cached picture file, listener = the picture once loaded).
 */
public final class FeatureFlags2 {
    /** Held while the friends list or the pending request changes. */
    public static final Object lock = new Object();
    /** Facebook id and name of the signed-in player, and the player's own entry in the friends list. */
    public static String userId;
    public static String userName;
    public static int userIndex = -1;
    /**
     * Picture shown in each avatar place (0 the player's bar, 1 a leaderboard row, 2 the profile
     * card): a friends list index, or 10006 for the default picture, as the log-out sets them;
     * nothing reads them.
     */
    public static final int[] profileSlots = {10006, 10006, 10006};
    public static final int[] pictureSlots = {10006, 10006, 10006};

    /** 0 signed out, 1 signed in with the profile read, 2 signing in. */
    public int status;
    /** 1 while the Facebook sign-in screen is up; LoginCallback clears it. */
    public int loginState;
    /** Epoch seconds of the last authorisation, less 300; and whether the last sign-in flow has ended. */
    public int authStartSeconds;
    public boolean finished;
    /** Set by the log-out; nothing reads it. */
    public boolean loggedOut;
    /** Friends, count of them in use. */
    public AdSlot[] slots = new AdSlot[0];
    public int count;
    /** Graph request still running (the friends), cancelled on log-out. */
    public SocialRequest pendingRequest;
    /** Banner image of the social offer, loaded when drawn. */
    public TiledBitmap featureImage;

    /** Whether a player is signed in to Facebook with a profile. */
    public static boolean isLoggedIn() {
        FeatureFlags2 social = GS60_Android_Main.gameState == null ? null : GS60_Android_Main.gameState.socialState;
        return social != null && social.status == 1 && userId != null;
    }

    public static void sleepMillis(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Name of an analytics event about the social feature. */
    public final void logEvent(String action) {
        EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "social:" + action, "feature", "social").send();
    }

    /**
     * Starts the Facebook sign-in (team, the team picked, is not kept): the login manager answers
     * the callback. Without an initialised SDK there is no sign-in to show, and the attempt ends as
     * cancelled.
     */
    public final void startLogin(int team) {
        if (loginState != 0) {
            return;
        }
        loginState = 1;
        finished = false;
        status = 2;
        logEvent("start_login");
        LoginCallback callback = new LoginCallback(this, 1);
        try {
            com.facebook.login.y_2.a().logIn(callback);
        } catch (IllegalStateException e) {
            status = 0;
            callback.onCancelled();
        }
    }

    /** The connect button: signed out it starts the sign-in, signed in it asks for the friends again. */
    public final void refresh() {
        if (isLoggedIn()) {
            GS60_Android_Main.gameState.adController.fetchLeaderboard();
        } else {
            startLogin(0);
        }
    }

    /** Offers the sign-in from an event: the social panel of nameState (17 signed in, 18 signed out). */
    public final void show() {
        GS60_Android_Main.gameState.nameState.setState(isLoggedIn() ? 17 : 18);
    }

    /** Asks the player for the name shown on the leaderboards. */
    public final void showNameDialog() {
        final GS60_Android_Main activity = GS60_Android_Main.instance;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            final EditText input = new EditText(activity);
            String current = GS60_Android_Main.gameState.pendingUrl;
            if (current != null) {
                input.setText(current);
            }
            new AlertDialog.Builder(activity).setTitle("Pick a Name").setView(input)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String name = input.getText().toString().trim();
                        if (name.length() > 0) {
                            synchronized (activity.stateLock) {
                                GS60_Android_Main.gameState.pendingUrl = name;
                                GS60_Android_Main.gameState.saveGame();
                            }
                        }
                    })
                    .setNegativeButton("Cancel", null).show();
        });
    }

    /** Opens the share sheet to invite friends to the game. */
    public final void inviteFriends() {
        final GS60_Android_Main activity = GS60_Android_Main.instance;
        if (activity == null) {
            return;
        }
        logEvent("invite");
        activity.runOnUiThread(() -> {
            android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(android.content.Intent.EXTRA_TEXT, "Play FreeCell Solitaire with me!");
            activity.startActivity(android.content.Intent.createChooser(send, "Invite Friends"));
        });
    }

    /** Name of an avatar: type 0 the player, otherwise the friend at index id (or "Player"). */
    public final String getDisplayName(int type, int id) {
        if (type == 0) {
            String name = userName != null ? userName : GS60_Android_Main.gameState.pendingUrl;
            return name != null ? name : "You";
        }
        synchronized (lock) {
            if (id >= 0 && id < count && slots[id] != null && slots[id].placement != null) {
                return slots[id].placement;
            }
        }
        return "Player";
    }

    /**
     * Draws an avatar picture: type 0 the player, 1 and 2 the friend at index id. A picture not
     * yet on the device is downloaded once into the files directory under its cache name, and
     * until it loads the default picture (a plain square) is drawn. pressed darkens it.
     */
    public final void drawAvatar(int x, int y, boolean pressed, int width, int height, int type, int id) {
        GameState gs = GS60_Android_Main.gameState;
        int index = type == 0 ? userIndex : id;
        AdSlot friend = null;
        synchronized (lock) {
            if (index >= 0 && index < count) {
                friend = slots[index];
            }
        }
        TiledBitmap picture = friend != null ? loadPicture(friend, index) : null;
        int tint = pressed ? 0xB0B0B0 : 0xFFFFFF;
        if (picture != null && picture.loaded) {
            gs.canvas.drawTexturedQuad(picture, x << 14, y << 14, x + width << 14, y << 14, x << 14, y + height << 14,
                    x + width << 14, y + height << 14, 0, 0, picture.width << 14, picture.height << 14, tint);
        } else {
            gs.canvas.fillRect(x, y, width, height, pressed ? 0x8A8A8A : 0xC8C8C8);
        }
    }

    private TiledBitmap loadPicture(AdSlot friend, int index) {
        if (friend.listener == null) {
            friend.listener = new TiledBitmap();
        }
        if (!friend.listener.loaded && friend.format != null) {
            if (TiledBitmap.hasImage(friend.format)) {
                friend.listener.load(friend.format);
            } else if (friend.status == 0 && friend.networkName != null && ConfigFlags.networkType() != 0) {
                friend.status = 1;
                HttpRequest download = new HttpRequest();
                download.open(32, friend.networkName);
                download.enqueue(44, index, friend.format);
            }
        }
        return friend.listener;
    }

    /**
     * Per frame: once a sign-in flow has ended (LoginCallback sets finished and clears loginState)
     * with a current access token, the player's profile is asked for (its answer signs the player
     * in, on the calling thread), then the friends (their answer goes to onFriendsLoaded on the UI
     * thread, which asks the leaderboards for the friends' scores).
     */
    public final void tick() {
        if (finished && loginState == 0) {
            finished = false;
            AccessToken token = com.facebook.e.f_3.A().currentToken();
            if (status == 2 && token != null) {
                new GraphRequest(token, "me", new ResponseHandler(new LoginCallback(this, 1), 1)).executeAsync();
                SocialRequest friends = new SocialRequest(
                        new GraphRequest(token, "me/friends", new ResponseHandler(new LoginCallback(this, 2), 1)).executeAsync());
                synchronized (lock) {
                    pendingRequest = friends;
                }
            }
        }
    }

    /**
     * A screen that showed avatars is left (6, the leaderboards) or the images are dropped (7,
     * all): the friends' pictures are released; they load again from their files when drawn.
     */
    public final void setPhase(int phase) {
        synchronized (lock) {
            for (int i = 0; i < count; i++) {
                if (slots[i] != null && slots[i].listener != null && (phase == 7 || i != userIndex)) {
                    slots[i].listener.release();
                }
            }
        }
        if (phase == 7 && featureImage != null) {
            featureImage.release();
        }
    }

    /** The player's leaderboard identity follows the signed-in one (none after a log-out) and is saved. */
    public final void saveState() {
        GS60_Android_Main.gameState.pendingUrl = userId;
        GS60_Android_Main.gameState.saveGame();
    }

    public final void clearFriends() {
        synchronized (lock) {
            for (int i = 0; i < count; i++) {
                if (slots[i] != null) {
                    slots[i].clear();
                }
            }
            slots = new AdSlot[0];
            count = 0;
        }
        status = 0;
    }

    /** Drops the queued Graph requests other than the pending one (which the caller cancels). */
    public final void clearRequests() {
        finished = true;
        loginState = 0;
    }

    /**
     * The friends list answer (ResponseHandler mode 1, LoginCallback mode 2 on the UI thread): the
     * "data" array of friends replaces the list, the player keeps the entry with userId.
     */
    public static void onFriendsLoaded(FeatureFlags2 social, v_2 response) {
        synchronized (lock) {
            social.pendingRequest = null;
        }
        handleResponse(social, response);
        GS60_Android_Main.gameState.adController.reloadAds();
    }

    /** A Graph answer for target (the social feature): the profile ("id", "name") or the friends ("data"). */
    public static void handleResponse(Object target, v_2 response) {
        FeatureFlags2 social = (FeatureFlags2) target;
        JSONObject json = response.b;
        if (response.c != null || json == null) {
            return;
        }
        synchronized (lock) {
            if (json.has("id") && json.has("name")) {
                userId = json.optString("id");
                userName = json.optString("name");
                social.status = 1;
                GS60_Android_Main.gameState.pendingUrl = userId;
            }
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                AdSlot[] friends = new AdSlot[data.length()];
                int n = 0;
                userIndex = -1;
                for (int i = 0; i < data.length(); i++) {
                    JSONObject friend = data.optJSONObject(i);
                    if (friend == null || !friend.has("id")) {
                        continue;
                    }
                    JSONObject picture = friend.optJSONObject("picture");
                    JSONObject pictureData = picture == null ? null : picture.optJSONObject("data");
                    String url = pictureData == null ? "" : pictureData.optString("url");
                    String id = friend.optString("id");
                    friends[n] = new AdSlot(friend.optString("name", "Player"), id, url, "gs60_fb_cached_pic_" + id + ".jpg");
                    if (id.equals(userId)) {
                        userIndex = n;
                    }
                    n++;
                }
                social.slots = friends;
                social.count = n;
            }
        }
    }
}
