// Stand-in for the game's own server (it is not rebuilt): a small HTTP server on the JDK's HttpServer, on this machine, at the addresses of src/main/assets/config.txt.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers each request the game sends, in the form the game reads back, from what it was sent
 * and keeps in memory while it runs:
 * <ul>
 * <li>/userdata (SyncRequest): cmd cq_login hands out user ids; cq_userdata_sync merges the
 * player's data (store items, win counts, applied theme, the counters' snapshots) and gives it
 * back; cq_sync_overide gives the server's copy back to overwrite the device's; cq_login_mgr_swap
 * links the signed-in social id to the account.</li>
 * <li>/leaderboard (LeaderboardScreen): the standings of the rounds posted, by kind (best score,
 * rounds won, fastest win), week (this week, last week) and board (1 to 16 the games), among all
 * players and among friends (the players signed in with a social id), and the teams' standings
 * and data (names, facts, and flags: images of the game's assets).</li>
 * <li>/sticker_update: the sticker list when the device's is older; /sticker_sync: keeps the
 * player's sticker words and lists, records a posted round (postscore) and answers with the
 * streaks, the day's clock, the player's data and the leaderboards.</li>
 * <li>/cdn/stickers/: a sticker's archive in the game's archive format, packing that sticker's
 * art from the content folder; /cdn/store/: a store item's image, a plain placeholder.</li>
 * <li>/purge: schedules an account's deletion (its rounds leave the standings) or cancels it;
 * /winnable records winnable-deal reports; /analytics keeps the events.</li>
 * </ul>
 */
public final class GameServer implements HttpHandler {
    /** The teams players can join, by team id less 1. */
    static final String[] TEAMS = {"Hearts", "Spades", "Diamonds", "Clubs"};
    /** Version of the sticker list this server holds. */
    static final int STICKER_LIST_VERSION = 1;
    static final int BOARDS = 17;
    static final int MAX_ROWS = 50;

    private static GameServer running;
    /** While set, each request and the start of its answer is printed (the launcher sets it). */
    public static boolean echo;

    /** Each request: method, path and its command or action. */
    public final List<String> requests = new ArrayList<>();
    /** Winnable-deal reports: game, variant, seed and score. */
    public final List<String> winnableReports = new ArrayList<>();
    /** Names of the analytics events sent. */
    public final List<String> events = new ArrayList<>();
    private final Map<Integer, Player> players = new LinkedHashMap<>();
    private final List<Round> rounds = new ArrayList<>();
    private final File content;

    private GameServer(File content) {
        this.content = content;
    }

    /**
     * Starts the server on port of this machine, once: a later call gets the running one.
     * content is the folder of the art the CDN serves.
     */
    public static synchronized GameServer start(int port, File content) throws IOException {
        if (running == null) {
            GameServer server = new GameServer(content);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", server);
            // started from a daemon thread, so the server's own thread doesn't keep the JVM alive
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running = server;
        }
        return running;
    }

    /** One player's account and the data the game synced to it. */
    static final class Player {
        final int uid;
        final String password = UUID.randomUUID().toString();
        String name;
        String socialId;
        int team;
        boolean deletionScheduled;
        final long[] store = new long[189];
        final long[] wins = new long[138];
        String front = "-1";
        String back = "-1";
        String table = "-1";
        final long[] counters = new long[682];
        final Set<String> snapshots = new HashSet<>();
        final long[] stickers = new long[32];
        String dailyAwards = "";
        String winTimes = "";
        final Map<String, String> themeLists = new HashMap<>();

        Player(int uid) {
            this.uid = uid;
            name = "Player " + uid;
        }
    }

    /** A won round posted with a sticker sync. */
    static final class Round {
        final int uid;
        final int board;
        final int score;
        final long finished;
        final int seconds;

        Round(int uid, int board, int score, long finished, int seconds) {
            this.uid = uid;
            this.board = board;
            this.score = score;
            this.finished = finished;
            this.seconds = seconds;
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(query, params);
        parse(form, params);
        String what = params.getOrDefault("cmd", params.getOrDefault("get", params.getOrDefault("action", "")));
        requests.add(exchange.getRequestMethod() + " " + path + " " + what);
        byte[] answer;
        try {
            answer = answer(path, params);
        } catch (RuntimeException e) {
            answer = null;
        }
        int code = answer == null ? 404 : 200;
        if (echo) {
            String request = (query == null ? "" : query + "&") + form;
            String text = answer == null ? "" : new String(answer, 0, Math.min(answer.length, 200), StandardCharsets.ISO_8859_1);
            System.out.println("   server <- " + exchange.getRequestMethod() + " " + path + " " + request.substring(0, Math.min(request.length(), 200)));
            System.out.println("   server -> " + code + " " + text.replaceAll("[^ -~]", "."));
        }
        exchange.sendResponseHeaders(code, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    private byte[] answer(String path, Map<String, String> p) throws IOException {
        if (path.startsWith("/cdn/stickers/")) {
            return stickerArchive(path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.startsWith("/cdn/store/")) {
            Matcher item = Pattern.compile("dl_rs_asset__(\\d+)\\.png").matcher(path.substring(11));
            return item.matches() ? png(256, 256, Integer.parseInt(item.group(1)) * 0x9E3779B1 >>> 8) : null;
        }
        Json out;
        switch (path) {
            case "/userdata":
                out = userdata(p);
                break;
            case "/leaderboard":
                out = leaderboard(p);
                break;
            case "/sticker_update":
                return stickerUpdate(p);
            case "/sticker_sync":
                out = stickerSync(p);
                break;
            case "/purge":
                out = purge(p);
                break;
            case "/winnable":
                winnableReports.add("game=" + p.get("game") + "&variant=" + p.get("variant") + "&seed=" + p.get("seed") + "&score=" + p.get("score"));
                out = new Json().put("status", 0);
                break;
            case "/analytics":
                Matcher event = Pattern.compile("\"event\":\"([^\"]*)\"").matcher(p.getOrDefault("docs", ""));
                while (event.find()) {
                    events.add(event.group(1));
                }
                out = new Json().put("status", 0);
                break;
            default:
                return null;
        }
        return out == null ? null : out.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------
    // Accounts and the player's data.

    private Json userdata(Map<String, String> p) {
        String cmd = p.getOrDefault("cmd", "");
        Player player = players.get(number(p.get("uid")));
        if (cmd.equals("cq_login")) {
            // a device without a user id gets the account of its social id, or a new one
            String social = p.get("facebook_id");
            for (Player other : players.values()) {
                if (player == null && social != null && social.equals(other.socialId)) {
                    player = other;
                }
            }
            if (player == null) {
                player = new Player(players.size() + 1);
                players.put(player.uid, player);
            }
            note(player, p);
            return new Json().put("status", 0).put("done", 1).put("uid", player.uid).put("uname", player.name).put("pwd", player.password);
        }
        if (player == null) {
            return new Json().put("status", 1).put("done", 1);
        }
        note(player, p);
        Json out = new Json().put("status", 0).put("done", 1);
        if (cmd.equals("cq_userdata_sync")) {
            merge(player, p);
            if (p.containsKey("lastweek_ver")) {
                out.put("lastweek_ver", week(System.currentTimeMillis() / 1000) - 1);
            }
        } else if (cmd.equals("cq_sync_overide")) {
            counters(player, p);
            out.put("fm_overwrite_local", 1);
        } else if (!cmd.equals("cq_login_mgr_swap")) {
            return null;
        }
        putUserData(out, player);
        return out;
    }

    /** What every request of a player says about it: its shown name (the social id or chosen name) and team. */
    private static void note(Player player, Map<String, String> p) {
        String social = p.get("facebook_id");
        if (social != null && social.length() > 1) {
            player.socialId = social;
            player.name = social;
        }
        int team = number(p.get("team"));
        if (team >= 1 && team <= TEAMS.length) {
            player.team = team;
        }
    }

    /** A userdata sync: store words are ORed in, win counts kept at their highest, the theme taken as sent. */
    private static void merge(Player player, Map<String, String> p) {
        String[] store = p.getOrDefault("store", "").split(",");
        for (int i = 2; i < store.length && i - 2 < player.store.length; i++) {
            player.store[i - 2] |= Long.parseLong(store[i]);
        }
        String[] wins = p.getOrDefault("win_count", "").split(";");
        for (int i = 0; i < wins.length && i < player.wins.length; i++) {
            player.wins[i] = Math.max(player.wins[i], number(wins[i]));
        }
        player.front = p.getOrDefault("applied_card_front", player.front);
        player.back = p.getOrDefault("applied_card_back", player.back);
        player.table = p.getOrDefault("applied_bg", player.table);
        counters(player, p);
    }

    /**
     * A counters snapshot ("1,first,sequence,682,increments...") is added once, however often the
     * device sends it again before its answer arrives.
     */
    private static void counters(Player player, Map<String, String> p) {
        String[] snapshot = p.getOrDefault("fm_data", "").split(",");
        if (snapshot.length < 4 || !player.snapshots.add(p.get("fm_nonce") + ":" + snapshot[2])) {
            return;
        }
        for (int i = 4; i < snapshot.length && i - 4 < player.counters.length; i++) {
            player.counters[i - 4] += Long.parseLong(snapshot[i]);
        }
    }

    private static void putUserData(Json out, Player player) {
        Json store = new Json();
        for (int i = 0; i < player.store.length; i++) {
            store.put(String.valueOf(i), player.store[i]);
        }
        StringBuilder wins = new StringBuilder();
        for (int i = 0; i < player.wins.length; i++) {
            wins.append(i > 0 ? ";" : "").append(player.wins[i]);
        }
        Json counters = new Json();
        for (int i = 0; i < player.counters.length; i++) {
            counters.put(String.valueOf(i), player.counters[i]);
        }
        out.put("store", store).put("win_count", wins.toString()).put("applied_card_front", player.front)
                .put("applied_card_back", player.back).put("applied_bg", player.table).put("fm_rc", 0).put("fm_data", counters);
        if (player.team != 0) {
            out.put("team", player.team);
        }
    }

    private Json purge(Map<String, String> p) {
        Player player = players.get(number(p.get("userId")));
        if (player == null) {
            return null;
        }
        player.deletionScheduled = "delete".equals(p.get("action"));
        return new Json().put("status", 0);
    }

    // ---------------------------------------------------------------------------------------
    // Stickers.

    /** The sticker list of the content folder, with each image's version (1 where its art is there). */
    private byte[] stickerUpdate(Map<String, String> p) throws IOException {
        Json out = new Json().put("StickerVer", STICKER_LIST_VERSION);
        putClock(out);
        if (number(p.get("json_ver")) >= STICKER_LIST_VERSION) {
            return out.toString().getBytes(StandardCharsets.UTF_8);
        }
        String list = new String(Files.readAllBytes(new File(content, "builtin_sticker_json.json").toPath()), StandardCharsets.UTF_8).trim();
        List<Object> versions = new ArrayList<>();
        Matcher image = Pattern.compile("\"img\":(\\d+)").matcher(list);
        while (image.find()) {
            int index = Integer.parseInt(image.group(1));
            while (versions.size() <= index) {
                versions.add(0);
            }
            versions.set(index, new File(content, String.format("stickers_%04d.anm", index)).isFile() ? 1 : 0);
        }
        list = list.replaceFirst("\"img_ver\":\\[[^\\]]*\\]", "\"img_ver\":" + Json.value(versions));
        String text = out.toString();
        return (text.substring(0, text.length() - 1) + "," + list.substring(1)).getBytes(StandardCharsets.UTF_8);
    }

    private Json stickerSync(Map<String, String> p) {
        Player player = players.get(number(p.get("uid")));
        if (player == null) {
            return new Json().put("status", 1);
        }
        note(player, p);
        counters(player, p);
        long now = System.currentTimeMillis() / 1000;
        if ("1".equals(p.get("postscore")) && p.containsKey("result_id")) {
            rounds.add(new Round(player.uid, number(p.get("game_type")), number(p.get("score")), number(p.get("finished")),
                    number(p.get("time"))));
        }
        String[] words = p.getOrDefault("awarded", "").split(",");
        for (int i = 0; i < words.length && i < 32; i++) {
            player.stickers[i] |= number(words[i]);
        }
        player.dailyAwards = p.getOrDefault("award_daily", player.dailyAwards);
        player.winTimes = p.getOrDefault("win_times", player.winTimes);
        for (String list : new String[] {"bg", "cb", "cf"}) {
            if (p.containsKey(list)) {
                player.themeLists.put(list, p.get(list));
            }
        }
        Json out = new Json().put("status", 0);
        String[] levels = player.winTimes.split(";", -1);
        for (int level = 0; level < BOARDS; level++) {
            List<Object> times = numbers(level < levels.length ? levels[level] : "");
            out.put("winning_times" + level + "_count", times.size()).put("winning_times" + level, times);
        }
        for (Map.Entry<String, String> list : player.themeLists.entrySet()) {
            List<Object> ids = numbers(list.getValue());
            out.put(list.getKey() + "_count", ids.size()).put(list.getKey(), ids);
        }
        List<Object> stickers = new ArrayList<>();
        for (long word : player.stickers) {
            stickers.add((int) word);
        }
        out.put("sticker_count", 32).put("sticker", stickers).put("award_daily", numbers(player.dailyAwards));
        out.put("postgame", "1".equals(p.get("from_postgame")) ? 1 : 0);
        // days in a row, up to today, with a round posted on each board (0 for a board without)
        List<Object> streaks = new ArrayList<>();
        for (int board = 0; board < BOARDS; board++) {
            Set<Long> days = new HashSet<>();
            for (Round round : rounds) {
                if (round.uid == player.uid && round.board == board) {
                    days.add(round.finished / 86400);
                }
            }
            int streak = 0;
            while (days.contains(now / 86400 - streak)) {
                streak++;
            }
            streaks.add(streak);
        }
        out.put("streak", streaks);
        putClock(out);
        putUserData(out, player);
        putLeaderboards(out, player, now);
        return out;
    }

    /** Seconds to the next day (UTC) and today's day number. */
    private static void putClock(Json out) {
        long now = System.currentTimeMillis() / 1000;
        out.put("sec_to_reset", 86400 - now % 86400).put("today", now / 86400);
    }

    /** The archive dl_stickers_NNNN.bin holds the sticker's sprite stickers_NNNN.anm. */
    private byte[] stickerArchive(String name) throws IOException {
        if (!name.startsWith("dl_stickers_") || !name.endsWith(".bin")) {
            return null;
        }
        String entry = name.substring(3, name.length() - 4) + ".anm";
        File art = new File(content, entry);
        return art.isFile() ? archive(entry, Files.readAllBytes(art.toPath())) : null;
    }

    /**
     * The game's archive format (AssetRegistry.indexFiles): five 3-byte big-endian header fields,
     * the last two the entry table's size and its entry count; the table's entries (a 3-byte length
     * and a NUL-ended name); then the data.
     */
    static byte[] archive(String entry, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] name = entry.getBytes(StandardCharsets.UTF_8);
        for (int field : new int[] {0, 0, 0, 3 + name.length + 1, 1, data.length}) {
            out.write(field >> 16);
            out.write(field >> 8);
            out.write(field);
        }
        out.writeBytes(name);
        out.write(0);
        out.writeBytes(data);
        return out.toByteArray();
    }

    /** A PNG image of width x height in one colour (rgb). */
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    deflate.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream fields = new DataOutputStream(header);
        fields.writeInt(width);
        fields.writeInt(height);
        fields.write(new byte[] {8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream chunk = new DataOutputStream(out);
        chunk.writeInt(data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        chunk.writeBytes(type);
        chunk.write(data);
        chunk.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------------------------------
    // Leaderboards.

    private Json leaderboard(Map<String, String> p) {
        Player player = players.get(number(p.get("uid")));
        if (player == null) {
            return new Json().put("status", 1);
        }
        note(player, p);
        Json out = new Json().put("status", 0);
        putLeaderboards(out, player, System.currentTimeMillis() / 1000);
        return out;
    }

    /** Weeks (Monday to Sunday, UTC) since 1970. */
    static long week(long seconds) {
        return (seconds / 86400 + 3) / 7;
    }

    /**
     * Each player's result on board in week, best first (players being deleted left out), by kind:
     * 0 the best score, 1 the rounds won, 2 the fastest win in seconds (rounds posted with a time).
     */
    private List<Map.Entry<Player, Integer>> standings(int kind, long week, int board, Collection<Player> among) {
        Map<Player, Integer> best = new LinkedHashMap<>();
        for (Round round : rounds) {
            Player player = players.get(round.uid);
            if (round.board == board && week(round.finished) == week && !player.deletionScheduled && among.contains(player)) {
                if (kind == 0) {
                    best.merge(player, round.score, Math::max);
                } else if (kind == 1) {
                    best.merge(player, 1, Integer::sum);
                } else if (round.seconds > 0) {
                    best.merge(player, round.seconds, Math::min);
                }
            }
        }
        List<Map.Entry<Player, Integer>> rows = new ArrayList<>(best.entrySet());
        rows.sort(kind == 2 ? (a, b) -> a.getValue() - b.getValue() : (a, b) -> b.getValue() - a.getValue());
        return rows;
    }

    /**
     * The leaderboards in the keys LeaderboardScreen.loadLeaderboard reads: for each board kind
     * (0 best scores, 1 rounds won, 2 fastest wins), this week (tab 0) and last week (1) and each
     * board, the world list ("w") and the friends list ("f", the players signed in with a social
     * id, and the player), the player's rank and result, and for the scores the player's percent;
     * and the teams' standings (points: the scores of their members' rounds), totals and data.
     */
    private void putLeaderboards(Json out, Player me, long now) {
        List<Player> friends = new ArrayList<>();
        for (Player player : players.values()) {
            if (player == me || player.socialId != null) {
                friends.add(player);
            }
        }
        for (int kind = 0; kind < 3; kind++) {
            for (int tab = 0; tab < 2; tab++) {
                long week = week(now) - tab;
                List<Object> ranks = new ArrayList<>();
                List<Object> best = new ArrayList<>();
                List<Object> percents = new ArrayList<>();
                for (int board = 0; board < BOARDS; board++) {
                    List<Map.Entry<Player, Integer>> world = standings(kind, week, board, players.values());
                    putList(out, "lb" + kind + "w" + tab + "_" + board, world);
                    putList(out, "lb" + kind + "f" + tab + "_" + board, standings(kind, week, board, friends));
                    int rank = 0;
                    int score = 0;
                    for (int i = 0; i < world.size(); i++) {
                        if (world.get(i).getKey() == me) {
                            rank = i + 1;
                            score = world.get(i).getValue();
                        }
                    }
                    ranks.add(rank);
                    best.add(score);
                    percents.add(rank == 0 ? 0 : (world.size() - rank + 1) * 100 / world.size());
                }
                out.put("lb" + kind + "_rank" + tab, ranks).put("lb" + kind + "_best" + tab, best);
                if (kind == 0) {
                    out.put("lb0_pct" + tab, percents);
                }
            }
        }
        putTeams(out, me, friends, now);
    }

    private static void putList(Json out, String key, List<Map.Entry<Player, Integer>> rows) {
        int count = Math.min(MAX_ROWS, rows.size());
        out.put(key + "_count", count);
        if (count > 0) {
            List<Object> names = new ArrayList<>();
            List<Object> scores = new ArrayList<>();
            List<Object> ids = new ArrayList<>();
            for (Map.Entry<Player, Integer> row : rows.subList(0, count)) {
                names.add(row.getKey().name);
                scores.add(row.getValue());
                ids.add(-1);
            }
            out.put(key + "_names", names).put(key + "_scores", scores).put(key + "_ids", ids);
        }
    }

    private void putTeams(Json out, Player me, List<Player> friends, long now) {
        int teams = TEAMS.length;
        long[][] points = new long[2][teams];
        long[][] friendPoints = new long[2][teams];
        long[][] totals = new long[5][teams];
        long[][] counts = new long[5][teams];
        long[][] games = new long[teams][BOARDS];
        long[][] contribution = new long[2][BOARDS];
        int[] members = new int[teams];
        Set<String> contributed = new HashSet<>();
        for (Player player : players.values()) {
            if (player.team != 0 && !player.deletionScheduled) {
                int t = player.team - 1;
                members[t]++;
                long wins = 0;
                for (long count : player.wins) {
                    wins += count;
                }
                totals[2][t] += wins;
                counts[2][t]++;
                totals[3][t] += Long.bitCount(player.stickers[0]) + Long.bitCount(player.stickers[1]);
                counts[3][t]++;
            }
        }
        for (Round round : rounds) {
            Player player = players.get(round.uid);
            if (player.team == 0 || player.deletionScheduled) {
                continue;
            }
            int t = player.team - 1;
            long tab = week(now) - week(round.finished);
            if (tab == 0 || tab == 1) {
                points[(int) tab][t] += round.score;
                if (friends.contains(player)) {
                    friendPoints[(int) tab][t] += round.score;
                }
                if (player == me) {
                    contribution[(int) tab][round.board] += round.score;
                }
            }
            totals[0][t] += round.score;
            totals[1][t]++;
            totals[4][t] += round.seconds;
            games[t][round.board]++;
            for (int k : new int[] {0, 1, 4}) {
                if (contributed.add(k + ":" + player.uid)) {
                    counts[k][t]++;
                }
            }
        }
        out.put("teams_count", teams);
        for (int tab = 0; tab < 2; tab++) {
            out.put("teams" + tab, order(points[tab])).put("team_friends" + tab, order(friendPoints[tab]))
                    .put("team_points" + tab, list(points[tab])).put("team_contrib" + tab, list(contribution[tab]));
        }
        out.put("team_members", list(members));
        for (int k = 0; k < 5; k++) {
            out.put("team_total" + k, list(totals[k])).put("team_count" + k, list(counts[k]));
        }
        for (int t = 0; t < teams; t++) {
            out.put("team_games" + t, list(games[t]));
        }
        List<Object> names = new ArrayList<>();
        List<Object> facts = new ArrayList<>();
        List<Object> flags = new ArrayList<>();
        names.add("No Team");
        facts.add(new ArrayList<>());
        flags.add("team_flag_0.png");
        for (int t = 0; t < teams; t++) {
            names.add(TEAMS[t]);
            flags.add("team_flag_" + (t + 1) + ".png");
            List<Object> fact = new ArrayList<>();
            fact.add(members[t] + (members[t] == 1 ? " player" : " players") + " and " + totals[1][t] + " rounds won");
            facts.add(fact);
        }
        out.put("team_data", new Json().put("TeamNames", names).put("TeamFacts", facts).put("TeamFlags", flags));
    }

    /** Team ids (1-based) by points, most first. */
    private static List<Object> order(long[] points) {
        List<Object> ids = new ArrayList<>();
        for (int t = 0; t < points.length; t++) {
            ids.add(t + 1);
        }
        ids.sort((a, b) -> Long.compare(points[(Integer) b - 1], points[(Integer) a - 1]));
        return ids;
    }

    private static List<Object> list(long[] values) {
        List<Object> list = new ArrayList<>();
        for (long value : values) {
            list.add(value);
        }
        return list;
    }

    private static List<Object> list(int[] values) {
        List<Object> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // Requests and answers.

    /** A form or query string's fields (later ones win). */
    private static void parse(String form, Map<String, String> params) {
        if (form == null) {
            return;
        }
        for (String field : form.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                params.put(field.substring(0, eq), URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<Object> numbers(String text) {
        List<Object> list = new ArrayList<>();
        for (String item : text.split(",")) {
            if (item.trim().length() > 0) {
                list.add(number(item));
            }
        }
        return list;
    }

    /** A JSON object, written in the order its keys are put. */
    static final class Json {
        private final StringBuilder text = new StringBuilder("{");

        Json put(String key, Object value) {
            text.append(text.length() > 1 ? "," : "").append('"').append(key).append("\":").append(value(value));
            return this;
        }

        static String value(Object value) {
            if (value instanceof String) {
                return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
            }
            if (value instanceof List) {
                StringBuilder list = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    list.append(list.length() > 1 ? "," : "").append(value(item));
                }
                return list.append(']').toString();
            }
            return String.valueOf(value);
        }

        @Override
        public String toString() {
            return text + "}";
        }
    }
}
