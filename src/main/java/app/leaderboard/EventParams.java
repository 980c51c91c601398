package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.HashMap;

import media.TypedFactory;

/**
 * The game-wide parameters sent with every analytics event, by name (Step values). Live values
 * read the game through a Provider (Callback, TypedFactory, PlayerInfoSupplier); a copy made by
 * resolve() is frozen when an event is queued. Names the game has no value for hold a Step with
 * its neutral defaults (empty text, 0).
 */
public final class EventParams {
    public final HashMap values = new HashMap();

    private static final String[] NEUTRAL = {"route", "idfa", "udid", "idfv", "is_sandbox", "build_num",
            "os_version", "device_model", "tracking_system", "user_country_code"};

    /** The live parameter set: each name the event builder reads gets its source. */
    public static EventParams createDefault() {
        EventParams params = new EventParams();
        Step neutral = new Step() {
        };
        for (String name : NEUTRAL) {
            params.values.put(name, neutral);
        }
        GameState game = GS60_Android_Main.gameState;
        params.values.put("is_dev", new TextValue("false"));
        params.values.put("app_version", new TextValue("73860864"));
        // Callback kinds
        params.values.put("client_install_key", read(2, new Callback(0)));
        params.values.put("network_enabled", read(2, new Callback(1)));
        params.values.put("is_no_ads", read(0, new Callback(2)));
        params.values.put("is_payer", read(0, new Callback(3)));
        params.values.put("config_split_ids", read(2, new Callback(4)));
        params.values.put("session_number", read(1, new Callback(7)));
        params.values.put("tracking_id", read(2, new Callback(8)));
        params.values.put("tracking_partner", read(2, new Callback(9)));
        params.values.put("tracking_campaign", read(2, new Callback(10)));
        // TypedFactory kinds
        params.values.put("round_num", read(1, new TypedFactory(19)));
        params.values.put("level_num", read(1, new TypedFactory(20)));
        params.values.put("xp", read(1, new TypedFactory(21)));
        params.values.put("game_type", read(2, new TypedFactory(22)));
        params.values.put("play_style", read(1, new TypedFactory(23)));
        params.values.put("is_winnable", read(1, new TypedFactory(24)));
        params.values.put("deck_id", read(1, new TypedFactory(25)));
        params.values.put("attempt_num", read(1, new TypedFactory(26)));
        params.values.put("customization_params", read(2, new TypedFactory(27)));
        params.values.put("abtest_odeeo", read(1, new TypedFactory(28)));
        params.values.put("coins", read(1, new TypedFactory(0)));
        // PlayerInfoSupplier kinds; the user id is a number sent as text
        params.values.put("auth_platform", read(2, new PlayerInfoSupplier(game, 0)));
        params.values.put("auth_id", read(2, new PlayerInfoSupplier(game, 1)));
        TextValue userId = new TextValue();
        userId.payload = new PlayerInfoSupplier(game, 2);
        params.values.put("user_id", userId);
        params.values.put("rnd", read(1, new PlayerInfoSupplier(game, 3)));
        params.values.put("created_at", read(1, new PlayerInfoSupplier(game, 4)));
        params.values.put("created_cik", read(1, new PlayerInfoSupplier(game, 5)));
        return params;
    }

    /** A value of the given DynamicValue kind (0 flag, 1 number, 2 text) read from source. */
    private static Step read(int kind, Provider source) {
        DynamicValue value = new DynamicValue(kind);
        value.supplier = source;
        return value;
    }

    /** A copy with every value frozen at its current reading. */
    public final EventParams resolve() {
        EventParams copy = new EventParams();
        for (Object name : values.keySet()) {
            copy.values.put(name, ((Step) values.get(name)).resolve());
        }
        return copy;
    }
}
