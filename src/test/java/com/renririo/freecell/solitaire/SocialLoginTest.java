package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.leaderboard.FeatureFlags2;
import app.leaderboard.GameState;

import com.facebook.login.y_2;

import gameserver.GameServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The social sign-in from the settings' Manage Logins, online against this machine's stand-in
 * game server; the sign-in stand-in signs in its one local test user.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    private static final GameServer server = GameHost.server();

    /** The answers still on their way reach this game, not the next test's. */
    @After
    public void forgetGame() throws InterruptedException {
        Thread.sleep(300);
        GS60_Android_Main.gameState = null;
    }

    @Test
    public void manageLoginsConnectSignsInTheTestUserWhoseIdTheGamesRequestsCarryAndLogOutSignsOut() throws IOException {
        GameHost host = OnlineTest.home();
        GameState state = GameHost.state();
        FeatureFlags2 social = state.socialState;
        host.tapArea(17107); // settings, then Manage Logins: the Facebook panel, signed out
        host.frames(30);
        host.tapArea(1063);
        host.frames(30);
        assertTrue(PopupTest.drawn(17124));
        assertFalse(PopupTest.drawn(17126));
        int sent = server.requests.size();
        host.tapArea(17124); // connect
        // the profile's answer signs the player in; the friends' answer asks for their scores
        OnlineTest.until(host, () -> FeatureFlags2.isLoggedIn()
                && server.requests.subList(sent, server.requests.size()).contains("POST /leaderboard friends"));
        assertEquals(y_2.TEST_USER_ID, com.facebook.e.f_3.A().currentToken().userId);
        assertEquals(y_2.TEST_USER_ID, FeatureFlags2.userId);
        assertEquals(y_2.TEST_USER_NAME, social.getDisplayName(0, 0));
        assertEquals(y_2.TEST_USER_ID, state.pendingUrl); // the game's requests carry it as facebook_id
        assertEquals(0, social.count); // the test user has no friends
        assertNull(social.pendingRequest);
        // the server tied the player's account to the social id (it names the player by it)
        String login = OnlineTest.post("LEADERBOARD_DL_FULL_URL", "uid=" + state.deckSize + "&cmd=cq_login");
        assertTrue(login, login.contains("\"uname\":\"" + y_2.TEST_USER_ID + "\""));

        host.tapArea(1063); // the panel now shows the signed-in bar and Log Out
        host.frames(30);
        assertFalse(PopupTest.drawn(17124));
        host.tapArea(17126);
        host.frames(30);
        assertFalse(FeatureFlags2.isLoggedIn());
        assertNull(FeatureFlags2.userId);
        assertNull(state.pendingUrl);
        assertNull(com.facebook.e.f_3.A().currentToken());
        assertFalse(y_2.a().a.getBoolean("express_login_allowed", true));
    }
}
