package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * The leaderboards, held in gameState.adController. They come from the game server: the sticker
 * sync answer carries them (StickerWindow hands its body to loadLeaderboard), and update() asks
 * for the standings, the friends' scores and the team flags again when they are due. Each list is
 * kept by board kind (mode: 0 best scores, 1 rounds won, 2 fastest wins), by list (0 world, 1
 * friends), by tab (0 this week, 1 last week) and by column (0 the daily game, 1 to 16 the games).
 * The teams' standings and the team data (names, facts, flags) come with them.
 *
 * The lists are drawn by the screens that host this object each frame (keyHandler, GameScreen, the
 * team standings, and journalStore, GameCommandHandler, the boards of the three kinds):
 * computeLayout, layoutScreen, drawFrame, then the host pops the level that layoutScreen pushed,
 * and drawTeamDetails; the hosts hand it the pointer (onNotice) and act on the commands of the
 * controls it registers. open, show and startGame open the boards, handleInput2 the team
 * standings. Until an answer has come the lists are empty and the panel says that the data is
 * not available, or that a network connection is needed.
 */
public final class LeaderboardScreen extends InactivityTimer {
    static final int MODES = 3;
    static final int TABS = 2;
    static final int COLUMNS = 17;
    static final int MAX_ROWS = 50;
    static final int CATEGORIES = 5;
    /** Teams the per-team arrays hold at least, so a team id read before the standings is in range. */
    static final int MAX_TEAMS = 64;
    /** Seconds between two requests of one kind. */
    static final int REQUEST_INTERVAL = 180;
    /** Newest app version this build is; a server asking for more shows "update required". */
    static final int APP_VERSION = 73860864;

    // ---------------------------------------------------------------------------------------
    // The lists, by mode, list (0 world, 1 friends), tab, column and row.

    public final String[][][][][] rowNames = new String[MODES][2][TABS][COLUMNS][MAX_ROWS];
    public final int[][][][][] rowScores = new int[MODES][2][TABS][COLUMNS][MAX_ROWS];
    /** Avatar id of each row; -1 for a row without one. */
    public final int[][][][][] rowIds = new int[MODES][2][TABS][COLUMNS][MAX_ROWS];
    public final int[][][][] rowCounts = new int[MODES][2][TABS][COLUMNS];
    /** The player's rank in the world list by mode, tab and column; 0 when not ranked. */
    public final int[][][] playerRanks = new int[MODES][TABS][COLUMNS];
    /** The player's best score by mode, tab and column. */
    public final int[][][] playerScores = new int[MODES][TABS][COLUMNS];
    /** How many players in percent rank at or below the player, by tab and column (mode 0). */
    public final int[][] chancePercents = new int[TABS][COLUMNS];

    // The lists under the names the screens read them by.
    public final String[][][] altNames = rowNames[0][0];
    public final String[][][] foundationNames = rowNames[0][1];
    public final int[][][] foundationCards = rowIds[0][1];
    public final int[][] altRankCounts = rowCounts[0][1];
    public final String[][][] labelTable = rowNames[1][0];
    public final String[][][] dealNames = rowNames[1][1];
    public final int[][] messageKinds = playerRanks[0];
    public final int[][] columnStates = playerRanks[1];
    public final int[][] dealTypes = playerScores[1];
    public final int[][] cellIndexes = playerScores[2];
    /** The friends' scores of mode 0, read by the "friends passed" popup. */
    public final int[][][] friendScores = rowScores[0][1];

    /** Columns in the order of the summary list, by tab; row r of the summary opens column cardSlots[tab][r]. */
    public final int[][] cardSlots = new int[TABS][COLUMNS];

    // ---------------------------------------------------------------------------------------
    // Teams. Team ids run from 1; index 0 of the per-team arrays is team 1.

    /** Number of teams in the standings. */
    public int bestTime;
    /** Team ids in standing order, by tab: world standings, and the standings among friends. */
    public int[][] cardSuits = new int[TABS][0];
    public int[][] animTargets = new int[TABS][0];
    /** Each team's rank, by tab and team. */
    public int[][] cellFlags = new int[TABS][MAX_TEAMS];
    /** Each team's points, by team and tab. */
    public long[][] comboScores = new long[MAX_TEAMS][TABS];
    /** Members of each team. */
    public int[] historyCounts = new int[MAX_TEAMS];
    /** Totals of each team in five categories (points, games, wins, stickers, seconds played). */
    public long[][] historyTotals = new long[CATEGORIES][MAX_TEAMS];
    /** The number of players each category total is made of, so totals / counts is the average. */
    public int[][] historyFlags = new int[CATEGORIES][MAX_TEAMS];
    /** Games each team played on each of the 17 boards. */
    public int[][] comboCounts = new int[MAX_TEAMS][COLUMNS];
    /** The player's team's rank, by tab. */
    public final int[] animCounts = new int[TABS];
    /** The player's team's standing row (0-based), by tab; the first row when it is not in them. */
    public final int[] bestIndex = new int[TABS];
    /** Points of the teams in standing order, by tab. */
    public long[][] times = new long[TABS][0];
    /** The player's points for the team on each of the 17 boards, by tab. */
    public final int[][] counts = new int[TABS][COLUMNS];
    /** Team data: TeamNames, TeamFacts and TeamFlags, each with one child per team (0 is "no team"). */
    public JsonNode strings;
    /** Set once the standings and the team data have come. */
    public boolean ready;
    /** Flag of each team, loaded on first use. */
    public TiledBitmap[] flagImages = new TiledBitmap[1];
    /** The total of the player's team in the statistic the sticker rules ask for; valid while active. */
    public int ghostTotal;

    // The selected team (team standings).
    /** Selected team id; 0 when none. */
    public int columnCount;
    /** Ranks of the selected team among all teams in each category: by total, by average. */
    public final int[] totalRanks = new int[CATEGORIES];
    public final int[] messageTimes = new int[CATEGORIES];
    /** The selected team's three most played boards and their game counts. */
    public final byte[] gameIconIds = new byte[3];
    public final int[] gameScores = new int[3];
    /** The selected team's rank by points per member. */
    public int adjustedRank;
    /** Which fact about the selected team is shown. */
    public int bannerState;
    /** Action picked on the team card (1 to 6); 0 when none. */
    public int elapsedSeconds;
    /** Team card animation: running, its start, frames since the last input, and the card's scroll. */
    public boolean active;
    public int animStartTime2;
    public int idleFrames;
    public boolean loaded2;
    public int scrollOffset;
    public int bonusOffset;
    /** Team picked by index (0-based) on the team standings, and the standing row it sits in (1-based). */
    public int frameHeight;
    public int rank;
    /** Standing row to scroll to, row highlighted, and the scroll of the board strip. */
    public int hintValue;
    public int pendingMoves;
    public int pendingUndo;

    // ---------------------------------------------------------------------------------------
    // The solo boards.

    /** The words of the board kinds (GameCommandHandler.mode, 70019 + kind). */
    static final String[] KINDS = {"Scores", "Wins", "Fastest"};
    /** The team card's statistics (74001 + index): the five categories, then the most played boards. */
    static final String[] STATS = {"Points", "Rounds", "Wins", "Stickers", "Time", "Boards"};

    /** 0 while the lists are shown, 1 while the selected team's card is open. */
    public int mode;
    /** Tab shown (0 this week, 1 last week), and column shown. */
    public int periodIndex;
    public int column;
    /** true shows the friends lists, false the world lists. */
    public boolean disabled;
    /**
     * A switch of tab, column or mode: anchor is -1 while it runs (0 otherwise), started at
     * playStartTime, to tab bestSlot, column initialStatus and mode pendingStage. barWidth is the
     * player's row in the new list (1-based), or -1 when the player is not in it.
     */
    public int anchor;
    public int playStartTime;
    public int bestSlot;
    public int initialStatus;
    public int pendingStage;
    public int barWidth;
    /** Friends picked in the shown list (bit per row), to challenge. */
    public final int[] bitFlags = new int[2];
    /** A board opened from the summary: its mode, the uptime the open began, and the player's score on it. */
    public int bonusCount;
    public boolean opening;
    public int cellHeight;
    public int cellWidth;
    public boolean needsRedraw;
    /** The summary of the board kind shown (a row per board) is shown in place of a board's list. */
    public boolean summary;
    /** Row and column under the pointer, -1 for none; layoutMode -1 asks computeLayout to lay out again. */
    public int highlightRow;
    public int highlightColumn;
    public int layoutMode;
    public boolean layoutChanged;
    /** The screen the leaderboards are shown on: keyHandler or journalStore. */
    public InactivityTimer activeView;
    /** Play buttons of the two other board kinds (modes 1 and 2). */
    public SlotState backButton;
    public SlotState alltimeCallback;
    /** The help note is still to be shown (not read). */
    public boolean helpPending;

    // ---------------------------------------------------------------------------------------
    // Server state and requests.

    /** Version the server asks for; above APP_VERSION the leaderboards need an update. */
    public int gameVersion;
    /** Set while the server has the leaderboards switched off. */
    public boolean disabled2;
    /** Set once a leaderboard answer has been applied. */
    public boolean active3;
    /** Standings request (mode 1), due REQUEST_INTERVAL s after lastDailyRequestTime while dailyEnabled. */
    public boolean dailyEnabled = true;
    public int lastDailyRequestTime;
    /** Team flags request (mode 3). */
    public boolean flagRequested = true;
    public int flagTimestamp;
    /** Friends' scores request (mode 4). */
    public boolean loaded;
    public int friendsTimestamp;
    public boolean mode1Busy;
    public boolean mode1Pending;
    public boolean mode3Busy;
    public boolean mode3Pending;
    public boolean mode4Busy;
    public boolean mode4Pending;
    /** Uptime the sticker rules last looked at the standings. */
    public int bestMoves;

    // Layout, in pixels, from computeLayout.
    public int panelX;
    public int panelY;
    public int panelWidth;
    public int panelHeight;
    public int rowHeight;
    public int listTop;
    public int listRowWidth;
    /** Bottom of the list, the team card's top (team standings), the bar row's and the buttons' row's top. */
    public int listBottom;
    public int cardY;
    public int barY;
    public int footerY;

    public LeaderboardScreen() {
        for (int m = 0; m < MODES; m++) {
            for (int l = 0; l < 2; l++) {
                for (int t = 0; t < TABS; t++) {
                    for (int c = 0; c < COLUMNS; c++) {
                        java.util.Arrays.fill(rowIds[m][l][t][c], -1);
                    }
                }
            }
        }
        for (int t = 0; t < TABS; t++) {
            for (int c = 0; c < COLUMNS; c++) {
                cardSlots[t][c] = c;
            }
        }
        highlightRow = -1;
        layoutMode = -1;
        barWidth = -1;
    }

    // ---------------------------------------------------------------------------------------
    // Loading.

    /**
     * Reads the leaderboards out of a server answer. Every value is optional; keys that are
     * missing leave the lists as they were. The keys are flat, like the sticker lists:
     * lb_version, lb_off, and for mode m, list l ("w" or "f"), tab t and column c:
     * lb{m}{l}{t}_{c}_count, lb{m}{l}{t}_{c}_names, _scores and _ids (arrays), and
     * lb{m}_rank{t} / lb{m}_best{t} / lb0_pct{t} (arrays of 17); the standings as
     * teams_count and, per tab, teams{t} (ids in order), team_points{t} and team_friends{t}; per
     * team team_members, team_games{b} (arrays of 17 per team index b), team_total{k} and
     * team_count{k}; and the team data as one JSON object under team_data.
     */
    public final void loadLeaderboard(int len, byte[] body) {
        GameState gs = GS60_Android_Main.gameState;
        StringBuffer key = new StringBuffer(64);
        StringBuffer value = new StringBuffer(1024);
        if (gs.readJsonValue("lb_version", body, len, value)) {
            gameVersion = GameState.parseIntOr(0, value);
        }
        value.setLength(0);
        if (gs.readJsonValue("lb_off", body, len, value)) {
            disabled2 = GameState.parseIntOr(0, value) != 0;
        }
        for (int m = 0; m < MODES; m++) {
            for (int l = 0; l < 2; l++) {
                for (int t = 0; t < TABS; t++) {
                    for (int c = 0; c < COLUMNS; c++) {
                        key.setLength(0);
                        key.append("lb").append(m).append(l == 0 ? 'w' : 'f').append(t).append('_').append(c);
                        int prefix = key.length();
                        key.append("_count");
                        value.setLength(0);
                        if (!gs.readJsonValue(key.toString(), body, len, value)) {
                            continue;
                        }
                        int count = Math.min(MAX_ROWS, Math.max(0, GameState.parseIntOr(0, value)));
                        rowCounts[m][l][t][c] = count;
                        for (int i = 0; i < count; i++) {
                            rowNames[m][l][t][c][i] = readArrayText(key, prefix, "_names", i, body, len, value);
                            rowScores[m][l][t][c][i] = GameState.parseIntOr(0, readArrayText(key, prefix, "_scores", i, body, len, value));
                            String id = readArrayText(key, prefix, "_ids", i, body, len, value);
                            rowIds[m][l][t][c][i] = id.length() == 0 ? -1 : GameState.parseIntOr(-1, id);
                        }
                    }
                }
            }
            key.setLength(0);
            for (int t = 0; t < TABS; t++) {
                readRow(key.append("lb").append(m).append("_rank").append(t), playerRanks[m][t], body, len, value);
                key.setLength(0);
                readRow(key.append("lb").append(m).append("_best").append(t), playerScores[m][t], body, len, value);
                key.setLength(0);
            }
        }
        for (int t = 0; t < TABS; t++) {
            readRow(key.append("lb0_pct").append(t), chancePercents[t], body, len, value);
            key.setLength(0);
        }
        value.setLength(0);
        if (gs.readJsonValue("teams_count", body, len, value)) {
            loadStandings(GameState.parseIntOr(0, value), key, value, body, len);
        }
        value.setLength(0);
        if (gs.findJsonKey("team_data", body, len)) {
            JsonNode teams = new JsonParser().parseInput(gs.bodyStart, len, body);
            if (teams != null) {
                strings = teams;
                flagImages = new TiledBitmap[Math.max(1, (int) childCount("TeamNames"))];
            }
        }
        ready = strings != null && bestTime > 0;
        layoutMode = -1;
        updateRank(gs.curStateId);
    }

    /** The standings: teams in order per tab, and each team's points, members and totals. */
    private void loadStandings(int teams, StringBuffer key, StringBuffer value, byte[] body, int len) {
        teams = Math.max(0, teams);
        bestTime = teams;
        int size = Math.max(teams, MAX_TEAMS);
        cardSuits = new int[TABS][teams];
        animTargets = new int[TABS][teams];
        cellFlags = new int[TABS][size];
        comboScores = new long[size][TABS];
        historyCounts = new int[size];
        historyTotals = new long[CATEGORIES][size];
        historyFlags = new int[CATEGORIES][size];
        comboCounts = new int[size][COLUMNS];
        times = new long[TABS][teams];
        for (int t = 0; t < TABS; t++) {
            key.setLength(0);
            readRow(key.append("teams").append(t), cardSuits[t], body, len, value);
            key.setLength(0);
            readRow(key.append("team_friends").append(t), animTargets[t], body, len, value);
            key.setLength(0);
            key.append("team_points").append(t);
            int prefix = key.length();
            for (int b = 0; b < teams; b++) {
                comboScores[b][t] = GameState.parseLongOr(readArrayText(key, prefix, "", b, body, len, value), 0L);
            }
            key.setLength(0);
            readRow(key.append("team_contrib").append(t), counts[t], body, len, value);
            // A team's rank is its place in the standing order, ties sharing the better place.
            for (int r = 0; r < teams; r++) {
                int team = cardSuits[t][r];
                if (team >= 1 && team <= teams) {
                    times[t][r] = comboScores[team - 1][t];
                    int previous = r > 0 ? cardSuits[t][r - 1] : 0;
                    boolean tie = previous >= 1 && previous <= teams && comboScores[previous - 1][t] == comboScores[team - 1][t];
                    cellFlags[t][team - 1] = tie ? cellFlags[t][previous - 1] : r + 1;
                }
            }
        }
        key.setLength(0);
        readRow(key.append("team_members"), historyCounts, body, len, value);
        for (int k = 0; k < CATEGORIES; k++) {
            key.setLength(0);
            key.append("team_total").append(k);
            int prefix = key.length();
            for (int b = 0; b < teams; b++) {
                historyTotals[k][b] = GameState.parseLongOr(readArrayText(key, prefix, "", b, body, len, value), 0L);
            }
            key.setLength(0);
            readRow(key.append("team_count").append(k), historyFlags[k], body, len, value);
        }
        for (int b = 0; b < teams; b++) {
            key.setLength(0);
            readRow(key.append("team_games").append(b), comboCounts[b], body, len, value);
        }
        key.setLength(0);
    }

    private String readArrayText(StringBuffer key, int prefix, String suffix, int index, byte[] body, int len, StringBuffer value) {
        key.setLength(prefix);
        key.append(suffix);
        value.setLength(0);
        GS60_Android_Main.gameState.readJsonArrayValue(key.toString(), index, body, len, value);
        return value.toString();
    }

    // Fills row from the array under key; entries the answer lacks are left alone.
    private void readRow(StringBuffer key, int[] row, byte[] body, int len, StringBuffer value) {
        int prefix = key.length();
        for (int i = 0; i < row.length; i++) {
            String text = readArrayText(key, prefix, "", i, body, len, value);
            if (text.length() > 0) {
                row[i] = GameState.parseIntOr(row[i], text);
            }
        }
    }

    private long childCount(String group) {
        JsonNode node = strings == null ? null : strings.findChild(group);
        return node == null ? 0L : node.childCount;
    }

    /** Text of entry index of a team data group, or null. */
    public final String teamText(String group, int index) {
        JsonNode node = strings == null ? null : strings.findChild(group);
        if (node == null || index < 0 || index >= node.childCount) {
            return null;
        }
        return node.getChildAt(index).text;
    }

    /** The lists are asked for again when the leaderboard screens open; the play buttons are made. */
    public final void loadLeaderboards() {
        if (backButton == null) {
            backButton = GS60_Android_Main.gameState.listener.create("leaderboard_play");
            alltimeCallback = GS60_Android_Main.gameState.listener.create("leaderboard_play");
        }
        int now = (int) (System.currentTimeMillis() / 1000L);
        if (now - lastDailyRequestTime >= REQUEST_INTERVAL) {
            dailyEnabled = true;
        }
        layoutMode = -1;
    }

    /** Asks for the friends' scores now. */
    public final void fetchLeaderboard() {
        loaded = true;
        friendsTimestamp = (int) (System.currentTimeMillis() / 1000L) - REQUEST_INTERVAL;
        update();
    }

    /** The friends list changed: the friends' scores are asked for again. */
    public final void reloadAds() {
        fetchLeaderboard();
    }

    /** The standings are asked for again. */
    public final void reload() {
        dailyEnabled = true;
        lastDailyRequestTime = (int) (System.currentTimeMillis() / 1000L) - REQUEST_INTERVAL;
        update();
    }

    /**
     * Sends the requests that are due: the standings (mode 1), the team flags (mode 3) and the
     * friends' scores (mode 4), each at most once per REQUEST_INTERVAL seconds and one at a time.
     * Called every frame by the game screen.
     */
    public final void update() {
        if (ConfigFlags.networkType() == 0) {
            return;
        }
        int now = (int) (System.currentTimeMillis() / 1000L);
        if (dailyEnabled && !mode1Busy && now - lastDailyRequestTime >= REQUEST_INTERVAL) {
            dailyEnabled = false;
            lastDailyRequestTime = now;
            mode1Busy = sendRequest("standings", 41);
            mode1Pending = !mode1Busy;
        }
        if (flagRequested && !mode3Busy && now - flagTimestamp >= REQUEST_INTERVAL) {
            flagRequested = false;
            flagTimestamp = now;
            mode3Busy = sendRequest("team_data", 42);
            mode3Pending = !mode3Busy;
        }
        if (loaded && !mode4Busy && now - friendsTimestamp >= REQUEST_INTERVAL) {
            loaded = false;
            friendsTimestamp = now;
            mode4Busy = sendRequest("friends", 43);
            mode4Pending = !mode4Busy;
        }
    }

    // Posts one leaderboard request; false when there is nowhere to send it.
    private boolean sendRequest(String what, int id) {
        GameState gs = GS60_Android_Main.gameState;
        String url = gs.getConfigValue("PROJ_LEADERBOARD_URL", "");
        if (url.length() == 0 || gs.deckSize <= 0) {
            return false;
        }
        StringBuffer body = new StringBuffer(256);
        body.append("uid=").append(gs.deckSize).append("&app_version=").append(APP_VERSION).append("&pid=").append(23001)
                .append("&team=").append(gs.curStateId).append("&get=").append(what);
        if (what.equals("friends") && gs.pendingUrl != null) {
            body.append("&facebook_id=").append(gs.pendingUrl);
        }
        HttpRequest request = new HttpRequest();
        request.open(2, url);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setHeader("Connection", "close");
        request.setBody(body.toString());
        request.send(id, 0, null);
        return true;
    }

    /** Answer to a request sent by update(): ok 0 is success, and the body holds leaderboards. */
    public final void onPacket(int ok, byte[] body, int len, int what, int arg1) {
        if (ok == 0) {
            loadLeaderboard(len, body);
        }
        if (what == 41) {
            mode1Busy = false;
            mode1Pending = ok != 0;
        } else if (what == 42) {
            mode3Busy = false;
            mode3Pending = ok != 0;
        } else if (what == 43) {
            mode4Busy = false;
            mode4Pending = ok != 0;
        }
    }

    /** The player joined a team: the player's team ranks follow, and the standings are due again. */
    public final void setTeam(int team) {
        GS60_Android_Main.gameState.curStateId = team;
        updateRank(team);
    }

    /** animCounts and bestIndex take team's rank and row in each tab (0 when not in the standings). */
    public final void updateRank(int team) {
        for (int t = 0; t < TABS; t++) {
            animCounts[t] = team >= 1 && team <= bestTime ? cellFlags[t][team - 1] : 0;
            bestIndex[t] = Math.max(0, findRankIndex(team, t, false) - 1);
        }
        ghostTotal = team >= 1 && team <= bestTime ? (int) comboScores[team - 1][0] : 0;
    }

    /**
     * Puts the team names in standing order for the team picker: the child list of TeamNames is
     * kept, and the standings of tab 0 (or of the friends, when friends is set) give the order.
     */
    public final void sortLevelKeys(boolean friends) {
        int[] order = friends ? animTargets[0] : cardSuits[0];
        int teams = Math.min(bestTime, order.length);
        for (int i = 1; i < teams; i++) {
            int team = order[i];
            int j = i - 1;
            while (j >= 0 && rankOf(order[j]) > rankOf(team)) {
                order[j + 1] = order[j];
                j--;
            }
            order[j + 1] = team;
        }
        hintValue = 0;
        pendingMoves = 0;
    }

    private int rankOf(int team) {
        return team >= 1 && team <= bestTime ? cellFlags[0][team - 1] : Integer.MAX_VALUE;
    }

    /** Releases the images; they load again when next drawn. */
    public final void releaseResources() {
        for (int i = 0; i < flagImages.length; i++) {
            if (flagImages[i] != null) {
                flagImages[i].release();
            }
        }
        SpriteAnimator.releaseEffects(backButton);
        SpriteAnimator.releaseEffects(alltimeCallback);
    }

    // ---------------------------------------------------------------------------------------
    // Queries.

    /** The player's row (1-based) in the shown column's list of tab, or -1 when not in it. */
    public final int findRank(int tab, boolean friends) {
        String own = GS60_Android_Main.gameState.pendingUrl;
        int list = friends ? 1 : 0;
        int count = rowCounts[0][list][tab][column];
        for (int i = 0; i < count; i++) {
            String name = rowNames[0][list][tab][column][i];
            if (own != null && name != null && own.compareTo(name) == 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /** The standing row (1-based) of team in tab, or 0 when the team is not in the standings. */
    public final int findRankIndex(int team, int tab, boolean friends) {
        int[] order = friends ? animTargets[tab] : cardSuits[tab];
        for (int r = 0; r < order.length; r++) {
            if (order[r] == team) {
                return r + 1;
            }
        }
        return 0;
    }

    /** Scrolls the standings to team's row; returns the row, 0-based, or -1. */
    public final int indexOfLevel(int team, boolean friends) {
        int row = findRankIndex(team, periodIndex, friends) - 1;
        if (row >= 0) {
            hintValue = row;
        }
        return row;
    }

    /** Facts shown on a team's card: the summary of its standing plus the team data's facts. */
    public final int getAdditionalFactCount(int team) {
        JsonNode facts = strings == null ? null : strings.findChild("TeamFacts");
        if (facts == null || team < 0 || team >= facts.childCount) {
            return 1;
        }
        return 1 + (int) facts.getChildAt(team).childCount;
    }

    /** Index of team's flag in flagImages, loading it on first use; team 0 (no team) is index 0. */
    public final int loadMenuIcon(int team) {
        if (team < 0 || team >= flagImages.length) {
            team = 0;
        }
        TiledBitmap flag = flagImages[team];
        if (flag == null || !flag.loaded) {
            if (flag == null) {
                flag = flagImages[team] = new TiledBitmap();
            }
            String file = teamText("TeamFlags", team);
            if (file != null) {
                flag.load(file);
            }
        }
        return team;
    }

    // ---------------------------------------------------------------------------------------
    // Opening.

    /**
     * Opens the boards of kind mode (0 scores, 1 wins, 2 fastest wins) on tab: the screen
     * GameCommandHandler (journalStore), whose Back returns to the screen current now.
     */
    public final void startGame(int mode, int tab) {
        GameState gs = GS60_Android_Main.gameState;
        GameCommandHandler boards = gs.journalStore;
        boards.mode = mode;
        boards.returnScreen = gs.currentScreen;
        periodIndex = tab;
        disabled = false;
        summary = false;
        opening = false;
        needsRedraw = false;
        gs.setBoard(4, 300, 0);
        gs.soundManager.play(gs.selectSound, 1);
        gs.setCanvas(boards);
    }

    /**
     * Opens the team standings (GameScreen, keyHandler) from a panel, on the player's team: view 1
     * from the team box of the profile panel (See More), 2 after a team change (View Leaderboard).
     * Back leads to the screen current now, or where it led before when that is the standings.
     */
    public final void handleInput2(int view) {
        GameState gs = GS60_Android_Main.gameState;
        GameScreen standings = gs.keyHandler;
        standings.screenSlot = 1;
        if (gs.currentScreen != standings) {
            standings.homeScreen = gs.currentScreen;
        }
        frameHeight = Math.max(0, gs.curStateId - 1);
        disabled = false;
        gs.setBoard(4, 300, 0);
        gs.setCanvas(standings);
    }

    /** Opens the boards of kind mode on this week: home's leaderboard button opens kind 1. */
    public final void open(int mode) {
        startGame(mode, 0);
    }

    /**
     * Opens the leaderboards from the round, 3 from its pause menu and 4 from its leaderboard
     * button: the boards of scores (kind 0) on this week, on the round's own board.
     */
    public final void show(int from) {
        GameState gs = GS60_Android_Main.gameState;
        if (gs.adState != null && gs.adState.gameType >= 1 && gs.adState.gameType < COLUMNS) {
            column = gs.adState.gameType;
        }
        startGame(0, 0);
    }

    /** Shows tab stage; reset also scrolls back to the top and forgets the selected team. */
    public final void setStage(int stage, boolean reset) {
        periodIndex = stage;
        bestSlot = stage;
        if (reset) {
            hintValue = 0;
            pendingMoves = 0;
            columnCount = 0;
            mode = 0;
            bitFlags[0] = 0;
            bitFlags[1] = 0;
        }
    }

    /** Pointer, handed on by the host screens: a press on a row highlights it until the pointer leaves or lifts. */
    @Override
    public final void onNotice(int phase) {
        GameState gs = GS60_Android_Main.gameState;
        if (phase == 2 || rowHeight <= 0) {
            highlightRow = -1;
            return;
        }
        int x = gs.hintCount2;
        int y = gs.infoCount;
        if (x < panelX || x >= panelX + panelWidth || y < listTop || y >= listBottom) {
            highlightRow = -1;
            return;
        }
        highlightRow = (y - listTop) / rowHeight + hintValue;
    }

    // ---------------------------------------------------------------------------------------
    // Drawing.

    /**
     * Sizes the panel to the view (94% of the width in portrait, 70% of the height wide in
     * landscape) and its rows: the tabs, the board strip and a third row (the board kinds, or on
     * the team standings the team picker) at the top; the list; then a bar row and a row of
     * buttons at the bottom. On the team standings the selected team's card sits below the list.
     */
    public final void computeLayout() {
        GameState gs = GS60_Android_Main.gameState;
        activeView = gs.currentScreen;
        int w = gs.screenWidth2;
        int h = gs.viewHeight;
        if (w < h) {
            panelWidth = w * 94 / 100;
            panelHeight = h * 78 / 100;
        } else {
            panelHeight = h * 84 / 100;
            panelWidth = Math.min(w * 94 / 100, panelHeight * 14 / 10);
        }
        panelX = (w - panelWidth) / 2;
        panelY = h - panelHeight - h * 3 / 100;
        rowHeight = Math.max(1, Math.min(panelWidth * 9 / 100, panelHeight / 12));
        listTop = panelY + rowHeight * 3;
        listRowWidth = panelWidth - rowHeight;
        footerY = panelY + panelHeight - rowHeight * 5 / 4;
        barY = footerY - rowHeight;
        listBottom = barY - rowHeight / 4;
        if (activeView != gs.keyHandler) {
            // the team card belongs to the team standings
            mode = 0;
        } else if (columnCount >= 1 && columnCount <= bestTime) {
            cardY = Math.max(listTop, listBottom - rowHeight * 5);
            listBottom = cardY;
        }
        if (layoutMode == -1) {
            layoutMode = w < h ? 0 : 1;
            highlightRow = -1;
        }
    }

    /**
     * Pushes the level the lists are drawn in (the host pops it after drawFrame) and registers
     * their controls: the tabs (70015, 70016), the board strip (70100 + column), and by host
     * screen: on GameCommandHandler the board kinds (70019 to 70021), the rows of the summary
     * (72000 + row) or of a board's list with their checks (70301 + row), the opened board's note
     * (74007), the team picker (71000 + team index) and Join (70017), which it hands on to the
     * team standings, and Sign In (70011), Friends (70012) and Play (70117 + kind); on the team
     * standings (GameScreen) the team picker, the teams' rows (73000 + row), Friends, the picked
     * team's fact (70122) and Join.
     */
    public final void layoutScreen() {
        GS60_Android_Main.gameState.canvas.pushTransform();
        controls(false, GS60_Android_Main.gameState.journalStore.mode);
    }

    private int visibleRows() {
        return Math.max(0, (listBottom - listTop) / rowHeight);
    }

    /** Height of a row of the summary, which shows every board at once. */
    private int summaryRowHeight() {
        return Math.max(1, Math.min(rowHeight, (listBottom - listTop) / COLUMNS));
    }

    /**
     * Draws the panel, its controls and the list shown: on the team standings the teams; on
     * GameCommandHandler, for board kind mode, the summary of the player's results on each board
     * or the list of the board shown (world or friends by disabled). A switch started by a tab,
     * board or kind command fades the list over 200 ms and then takes effect: a new kind shows
     * its summary, a board tapped its list. The leaderboard requests that are due go out.
     */
    public final void drawFrame(int mode, int delta) {
        GameState gs = GS60_Android_Main.gameState;
        Renderer canvas = gs.canvas;
        boolean boards = activeView == gs.journalStore;
        int alpha = 255;
        if (anchor == -1) {
            int elapsed = (int) SystemClock.uptimeMillis() - playStartTime;
            if (elapsed >= 200) {
                boolean newTab = bestSlot != periodIndex;
                periodIndex = bestSlot;
                column = initialStatus;
                if (boards) {
                    // a new kind shows its summary, a new tab what was shown; otherwise a board was tapped
                    if (pendingStage != mode) {
                        summary = true;
                    } else if (!newTab) {
                        summary = false;
                    }
                    mode = gs.journalStore.mode = pendingStage;
                }
                hintValue = barWidth > 0 && !summary ? Math.max(0, barWidth - 1 - visibleRows() / 2) : 0;
                pendingMoves = barWidth;
                anchor = 0;
            } else {
                alpha = 255 - elapsed * 255 / 200;
            }
        }
        if (needsRedraw) {
            // a board opened from the summary (72000 + row): its list, at the player's row
            needsRedraw = false;
            summary = false;
            int own = ownRow(mode, disabled ? 1 : 0);
            hintValue = own > 0 ? Math.max(0, own - 1 - visibleRows() / 2) : 0;
            pendingMoves = own;
        }
        if (idleFrames >= 0) {
            idleFrames++;
        }
        canvas.fillRect(panelX, panelY, panelWidth, panelHeight, 0x6F4E30);
        canvas.fillRect(panelX + 4, panelY + 4, panelWidth - 8, panelHeight - 8, 0xFFDBB0);
        gs.fontLarge.selectSlot(0, 0x502302);
        controls(true, mode);
        int saved = canvas.alpha;
        canvas.alpha = saved * alpha / 255;
        if (!boards) {
            drawStandings(gs);
        } else if (summary) {
            drawSummary(gs, mode);
        } else {
            drawList(gs, mode, disabled ? 1 : 0);
        }
        canvas.alpha = saved;
        if (boards && !summary && opening) {
            drawOpening(gs, mode);
        }
        update();
    }

    /**
     * Registers (draw false) or draws the controls of the host screen, by their ids: see
     * layoutScreen. mode is the board kind shown on GameCommandHandler.
     */
    private void controls(boolean draw, int mode) {
        GameState gs = GS60_Android_Main.gameState;
        boolean standings = activeView == gs.keyHandler;
        int tabWidth = panelWidth / TABS;
        for (int t = 0; t < TABS; t++) {
            control(draw, panelX + t * tabWidth, panelY, tabWidth, rowHeight, 70015 + t, t == 0 ? "This Week" : "Last Week",
                    t == periodIndex);
        }
        int cell = panelWidth / COLUMNS;
        for (int c = 0; c < COLUMNS; c++) {
            control(draw, panelX + c * cell, panelY + rowHeight, cell, rowHeight, 70100 + c, c == 0 ? "D" : String.valueOf(c),
                    c == column && (standings || !summary));
        }
        int third = panelY + rowHeight * 2;
        if (standings) {
            teamPicker(draw, panelX, third, panelWidth);
        } else {
            int kindWidth = panelWidth / MODES;
            for (int k = 0; k < MODES; k++) {
                control(draw, panelX + k * kindWidth, third, kindWidth, rowHeight, 70019 + k, KINDS[k], k == mode);
            }
        }
        if (!draw) {
            rows(gs, standings, mode);
        }
        int buttonWidth = panelWidth / 3;
        if (standings) {
            control(draw, panelX, footerY, buttonWidth, rowHeight, 70012, "Friends", false);
            if (bestTime > 0) {
                int picked = frameHeight + 1;
                if (draw) {
                    String name = teamText("TeamNames", picked);
                    String fact = factText(picked, bannerState);
                    gs.canvas.fillRect(panelX + buttonWidth + 1, footerY + 1, buttonWidth - 2, rowHeight - 2, 0xFFF3E0);
                    gs.drawText("Team " + (name == null ? String.valueOf(picked) : name), panelX + buttonWidth, footerY,
                            buttonWidth, rowHeight / 2, 1);
                    gs.drawText(fact, panelX + buttonWidth, footerY + rowHeight / 2, buttonWidth, rowHeight * 4 / 10, 1);
                } else {
                    gs.canvas.addTouchRegion(panelX + buttonWidth, footerY, buttonWidth, rowHeight, 70122, 0);
                }
                control(draw, panelX + buttonWidth * 2, footerY, buttonWidth, rowHeight, 70017,
                        picked == gs.curStateId ? "Your Team" : "Join", false);
            }
        } else {
            if (bestTime > 0) {
                // the team picker and Join, handed on to the team standings
                int joinWidth = panelWidth / 4;
                teamPicker(draw, panelX, barY, panelWidth - joinWidth);
                control(draw, panelX + panelWidth - joinWidth, barY, joinWidth, rowHeight, 70017,
                        frameHeight + 1 == gs.curStateId ? "Your Team" : "Join", false);
            }
            control(draw, panelX, footerY, buttonWidth, rowHeight, 70011, "Sign In", false);
            control(draw, panelX + buttonWidth, footerY, buttonWidth, rowHeight, 70012, "Friends", false);
            control(draw, panelX + buttonWidth * 2, footerY, buttonWidth, rowHeight, 70117 + mode, "Play", false);
        }
    }

    // A team's button for each team of the standings (71000 + index), the picked one marked.
    private void teamPicker(boolean draw, int x, int y, int width) {
        if (bestTime <= 0) {
            return;
        }
        int w = width / bestTime;
        for (int i = 0; i < bestTime; i++) {
            String name = teamText("TeamNames", i + 1);
            control(draw, x + i * w, y, w, rowHeight, 71000 + i, name == null ? String.valueOf(i + 1) : name, i == frameHeight);
        }
    }

    // A plain control: its touch area (draw false), or a button with its word (draw true).
    private void control(boolean draw, int x, int y, int w, int h, int id, String word, boolean selected) {
        GameState gs = GS60_Android_Main.gameState;
        if (!draw) {
            gs.canvas.addTouchRegion(x, y, w, h, id, 0);
            return;
        }
        gs.canvas.fillRect(x + 1, y + 1, w - 2, h - 2, selected ? 0xF5C08A : 0xD9A066);
        gs.drawText(word, x, y + h / 10, w, h * 7 / 10, 1);
    }

    // The touch areas of the rows shown.
    private void rows(GameState gs, boolean standings, int mode) {
        if (standings) {
            int[] order = disabled ? animTargets[periodIndex] : cardSuits[periodIndex];
            int rows = Math.min(Math.min(bestTime, order.length) - hintValue, visibleRows());
            for (int r = 0; r < rows; r++) {
                gs.canvas.addTouchRegion(panelX, listTop + r * rowHeight, panelWidth, rowHeight, 73000 + hintValue + r, 0);
            }
        } else if (summary) {
            int h = summaryRowHeight();
            for (int r = 0; r < COLUMNS; r++) {
                gs.canvas.addTouchRegion(panelX, listTop + r * h, panelWidth, h, 72000 + r, 0);
            }
        } else {
            int count = rowCounts[mode][disabled ? 1 : 0][periodIndex][column];
            int rows = Math.min(count - hintValue, visibleRows());
            for (int r = 0; r < rows; r++) {
                // the row's check, a box at its end
                gs.canvas.addTouchRegion(panelX + panelWidth - rowHeight * 3 / 2, listTop + r * rowHeight, rowHeight, rowHeight,
                        70301 + hintValue + r, 0);
            }
            if (opening) {
                gs.canvas.addTouchRegion(panelX, listTop, panelWidth, rowHeight * 2, 74007, 0);
            }
        }
    }

    /** The player's row (1-based) in the list of kind mode shown, or -1 when not in it. */
    private int ownRow(int mode, int list) {
        String own = GS60_Android_Main.gameState.pendingUrl;
        int count = rowCounts[mode][list][periodIndex][column];
        for (int i = 0; i < count; i++) {
            String name = rowNames[mode][list][periodIndex][column][i];
            if (own != null && name != null && own.compareTo(name) == 0) {
                return i + 1;
            }
        }
        return -1;
    }

    // A result of board kind mode: a score, a number of wins, or a time (fastest wins).
    private static void appendResult(StringBuffer out, int mode, long value) {
        if (mode == 2) {
            out.append(value / 60).append(':').append(value % 60 < 10 ? "0" : "").append(value % 60);
        } else {
            appendCompactCount(out, value);
        }
    }

    private void drawList(GameState gs, int mode, int list) {
        int count = rowCounts[mode][list][periodIndex][column];
        if (count == 0) {
            drawNoData(gs);
            return;
        }
        StringBuffer text = new StringBuffer(64);
        int rows = Math.min(count - hintValue, visibleRows());
        for (int r = 0; r < rows; r++) {
            int i = hintValue + r;
            int y = listTop + r * rowHeight;
            int color = i + 1 == pendingMoves ? 0xF5C08A : (i == highlightRow ? 0xFFE9C9 : ((r & 1) == 0 ? 0xFFF3E0 : 0xFFE8C8));
            gs.canvas.fillRect(panelX + rowHeight / 2, y, listRowWidth, rowHeight - 2, color);
            text.setLength(0);
            text.append(i + 1).append(". ");
            String name = rowNames[mode][list][periodIndex][column][i];
            text.append(name == null ? "" : name);
            gs.drawText(text.toString(), panelX + rowHeight, y, listRowWidth * 6 / 10, rowHeight * 7 / 10, 0);
            text.setLength(0);
            appendResult(text, mode, rowScores[mode][list][periodIndex][column][i]);
            gs.drawText(text.toString(), panelX + rowHeight / 2 + listRowWidth * 6 / 10, y, listRowWidth * 4 / 10 - rowHeight * 2,
                    rowHeight * 7 / 10, 2);
            // the check: a box, filled while it is set
            int box = rowHeight * 6 / 10;
            int boxX = panelX + panelWidth - rowHeight * 3 / 2 + (rowHeight - box) / 2;
            int boxY = y + (rowHeight - box) / 2;
            gs.canvas.fillRect(boxX, boxY, box, box, 0x6F4E30);
            boolean checked = i < 64 && (bitFlags[i / 32] >> i % 32 & 1) == 1;
            gs.canvas.fillRect(boxX + 3, boxY + 3, box - 6, box - 6, checked ? 0x3C8C3C : 0xFFFFFF);
        }
    }

    /** The summary of kind mode: a row per board with the player's result on it and rank in the tab shown. */
    private void drawSummary(GameState gs, int mode) {
        int h = summaryRowHeight();
        StringBuffer text = new StringBuffer(64);
        for (int r = 0; r < COLUMNS; r++) {
            int c = cardSlots[periodIndex][r];
            int y = listTop + r * h;
            gs.canvas.fillRect(panelX + rowHeight / 2, y, listRowWidth, h - 2, (r & 1) == 0 ? 0xFFF3E0 : 0xFFE8C8);
            gs.drawText(boardName(c), panelX + rowHeight, y, listRowWidth / 2, h * 7 / 10, 0);
            text.setLength(0);
            int rank = playerRanks[mode][periodIndex][c];
            if (rank > 0) {
                appendResult(text, mode, playerScores[mode][periodIndex][c]);
                text.append("  #").append(rank);
            } else {
                text.append('-');
            }
            gs.drawText(text.toString(), panelX + rowHeight / 2 + listRowWidth / 2, y, listRowWidth / 2 - rowHeight / 2, h * 7 / 10, 2);
        }
    }

    /** Name of board column: the daily game or a game's number. */
    private static String boardName(int column) {
        return column == 0 ? "Daily 3" : "Game " + column;
    }

    /**
     * The note over a board opened from the summary: the player's result on it (cellWidth) grows
     * in from cellHeight; a tap (74007) ends the opening.
     */
    private void drawOpening(GameState gs, int mode) {
        int grow = Math.min(255, Math.max(0, (int) SystemClock.uptimeMillis() - cellHeight) * 255 / 300);
        int saved = gs.canvas.alpha;
        gs.canvas.alpha = saved * grow / 255;
        gs.canvas.fillRect(panelX + rowHeight / 2, listTop, listRowWidth, rowHeight * 2, 0xF5C08A);
        StringBuffer text = new StringBuffer(64);
        text.append(boardName(column)).append(": ").append(KINDS[bonusCount]).append(' ');
        if (cellWidth > 0) {
            appendResult(text, bonusCount, cellWidth);
        } else {
            text.append('-');
        }
        gs.drawText(text.toString(), panelX + rowHeight, listTop + rowHeight / 2, listRowWidth - rowHeight, rowHeight, 1);
        gs.canvas.alpha = saved;
    }

    private void drawStandings(GameState gs) {
        int[] order = disabled ? animTargets[periodIndex] : cardSuits[periodIndex];
        if (bestTime == 0 || order.length == 0) {
            drawNoData(gs);
            return;
        }
        StringBuffer text = new StringBuffer(64);
        int rows = Math.min(Math.min(bestTime, order.length) - hintValue, visibleRows());
        for (int r = 0; r < rows; r++) {
            int i = hintValue + r;
            int team = order[i];
            int y = listTop + r * rowHeight;
            int color = team == GS60_Android_Main.gameState.curStateId ? 0xF5C08A : ((r & 1) == 0 ? 0xFFF3E0 : 0xFFE8C8);
            gs.canvas.fillRect(panelX + rowHeight / 2, y, listRowWidth, rowHeight - 2, color);
            text.setLength(0);
            text.append(i + 1).append(". Team ");
            String name = teamText("TeamNames", team);
            text.append(name == null ? String.valueOf(team) : name);
            gs.drawText(text.toString(), panelX + rowHeight, y, listRowWidth * 6 / 10, rowHeight * 7 / 10, 0);
            if (team >= 1 && team <= bestTime) {
                text.setLength(0);
                appendCompactCount(text, comboScores[team - 1][periodIndex]);
                gs.drawText(text.toString(), panelX + rowHeight / 2 + listRowWidth * 6 / 10, y, listRowWidth * 4 / 10 - rowHeight / 2,
                        rowHeight * 7 / 10, 2);
            }
        }
    }

    // The message in place of an empty list, in the words the unavailable dialog uses.
    private void drawNoData(GameState gs) {
        String message = ConfigFlags.networkType() == 0 ? "Network connection is required to view leaderboards"
                : (disabled2 ? "Leaderboards are unavailable due to server maintenance" : "Data is not available!");
        gs.drawText(message, panelX + rowHeight / 2, listTop + rowHeight, panelWidth - rowHeight, rowHeight, 1);
    }

    /** Fact number fact (0 the standing's summary, then the team data's facts) about team. */
    private String factText(int team, int fact) {
        JsonNode facts = strings == null ? null : strings.findChild("TeamFacts");
        if (fact > 0 && facts != null && team >= 0 && team < facts.childCount) {
            JsonNode list = facts.getChildAt(team);
            if (fact - 1 < list.childCount) {
                return list.getChildAt(fact - 1).text;
            }
        }
        StringBuffer text = new StringBuffer(64);
        text.append("Points: ");
        if (team >= 1 && team <= bestTime) {
            GameState.appendNumberWithCommas(text, comboScores[team - 1][periodIndex]);
            text.append("  #").append(cellFlags[periodIndex][team - 1]);
        } else {
            text.append('-');
        }
        return text.toString();
    }

    /**
     * On the team standings: the bar of the player's team at the bottom of the panel (flag, name,
     * rank and points), and the card of the selected team
     * (73000 + row) below the list while one is selected, with its Details (74000), which opens its
     * six statistics (74001 to 74006: points, rounds, wins, stickers, time played, most played
     * boards; a tap on the one shown closes it). A tap elsewhere on the card shows its next fact
     * (70121).
     */
    public final void drawTeamDetails() {
        GameState gs = GS60_Android_Main.gameState;
        if (activeView != gs.keyHandler) {
            mode = 0;
            return;
        }
        int team = gs.curStateId;
        StringBuffer text = new StringBuffer(64);
        if (team != 0) {
            TiledBitmap flag = flagImages[loadMenuIcon(team)];
            int flagHeight = rowHeight;
            if (flag.loaded && flag.height > 0) {
                int flagWidth = flag.width * flagHeight / flag.height;
                gs.canvas.drawTexturedQuad(flag, panelX + rowHeight / 2 << 14, barY << 14, panelX + rowHeight / 2 + flagWidth << 14,
                        barY << 14, panelX + rowHeight / 2 << 14, barY + flagHeight << 14, panelX + rowHeight / 2 + flagWidth << 14,
                        barY + flagHeight << 14, 0, 0, flag.width << 14, flag.height << 14, 0xFFFFFF);
            }
            String name = teamText("TeamNames", team);
            text.append("Team ").append(name == null ? String.valueOf(team) : name);
            if (animCounts[periodIndex] > 0) {
                text.append("  #").append(animCounts[periodIndex]);
            }
            gs.drawText(text.toString(), panelX + rowHeight * 3, barY, panelWidth - rowHeight * 4, rowHeight * 7 / 10, 0);
        }
        if (columnCount <= 0 || columnCount > bestTime) {
            mode = 0;
            return;
        }
        mode = 1;
        int selected = columnCount - 1;
        if (active && animStartTime2 == 0) {
            animStartTime2 = (int) SystemClock.uptimeMillis();
        }
        int cardHeight = rowHeight * 5;
        gs.canvas.addTouchRegion(panelX, cardY, panelWidth, cardHeight, 70121, 0);
        gs.canvas.fillRect(panelX + rowHeight / 2, cardY, listRowWidth, cardHeight, 0xF5C08A);
        text.setLength(0);
        String name = teamText("TeamNames", columnCount);
        text.append("Team ").append(name == null ? String.valueOf(columnCount) : name).append("  #").append(adjustedRank);
        gs.drawText(text.toString(), panelX + rowHeight, cardY, listRowWidth - rowHeight, rowHeight, 0);
        int lineX = panelX + rowHeight;
        int lineWidth = listRowWidth - rowHeight;
        if (elapsedSeconds >= 1 && elapsedSeconds <= STATS.length) {
            // the statistic picked; a tap on it closes it
            int k = elapsedSeconds - 1;
            gs.canvas.addTouchRegion(panelX, cardY + rowHeight, panelWidth, rowHeight * 4, 74000 + elapsedSeconds, 0);
            gs.canvas.fillRect(panelX + rowHeight / 2, cardY + rowHeight, listRowWidth, rowHeight * 4, 0xFFF3E0);
            gs.drawText(STATS[k], lineX, cardY + rowHeight, lineWidth, rowHeight * 7 / 10, 1);
            text.setLength(0);
            if (k < CATEGORIES) {
                long total = historyTotals[k][selected];
                int players = historyFlags[k][selected];
                text.append("Total ");
                appendStat(text, k, total);
                text.append(" (#").append(totalRanks[k] + 1).append(")");
                gs.drawText(text.toString(), lineX, cardY + rowHeight * 2, lineWidth, rowHeight * 7 / 10, 0);
                text.setLength(0);
                text.append("Per player ");
                appendStat(text, k, players > 0 ? total / players : 0);
                text.append(" (#").append(messageTimes[k] + 1).append(")");
                gs.drawText(text.toString(), lineX, cardY + rowHeight * 3, lineWidth, rowHeight * 7 / 10, 0);
            } else {
                appendMostPlayed(text);
                gs.drawText(text.toString(), lineX, cardY + rowHeight * 2, lineWidth, rowHeight * 7 / 10, 0);
            }
            return;
        }
        text.setLength(0);
        text.append("Points: ");
        GameState.appendNumberWithCommas(text, comboScores[selected][periodIndex]);
        text.append("   Members: ").append(historyCounts[selected]);
        gs.drawText(text.toString(), lineX, cardY + rowHeight, lineWidth, rowHeight * 7 / 10, 0);
        text.setLength(0);
        appendMostPlayed(text);
        gs.drawText(text.toString(), lineX, cardY + rowHeight * 2, lineWidth, rowHeight * 7 / 10, 0);
        String fact;
        if (bannerState > 0) {
            fact = factText(columnCount, bannerState);
        } else {
            text.setLength(0);
            text.append("Ranked #").append(totalRanks[0] + 1).append(" in points and #").append(messageTimes[0] + 1).append(" per game");
            fact = text.toString();
        }
        gs.drawText(fact, lineX, cardY + rowHeight * 3, lineWidth, rowHeight * 7 / 10, 0);
        int buttonY = cardY + rowHeight * 4;
        if (!active) {
            control(false, panelX + panelWidth / 3, buttonY, panelWidth / 3, rowHeight, 74000, "Details", false);
            control(true, panelX + panelWidth / 3, buttonY, panelWidth / 3, rowHeight, 74000, "Details", false);
        } else {
            int w = panelWidth / STATS.length;
            for (int i = 0; i < STATS.length; i++) {
                control(false, panelX + i * w, buttonY, w, rowHeight, 74001 + i, STATS[i], false);
                control(true, panelX + i * w, buttonY, w, rowHeight, 74001 + i, STATS[i], false);
            }
        }
    }

    // The selected team's three most played boards with their rounds.
    private void appendMostPlayed(StringBuffer text) {
        text.append("Most played: ");
        for (int i = 0; i < 3; i++) {
            if (gameScores[i] > 0) {
                if (i > 0) {
                    text.append(", ");
                }
                text.append(boardName(gameIconIds[i])).append(" (").append(gameScores[i]).append(')');
            }
        }
    }

    // A value of statistic k: seconds played as hours and minutes, the others as numbers.
    private static void appendStat(StringBuffer out, int k, long value) {
        if (k == 4) {
            out.append(value / 3600).append("h ").append(value / 60 % 60).append('m');
        } else {
            GameState.appendNumberWithCommas(out, value);
        }
    }

    /**
     * Draws a bar of width w filled to percent (0 to 100) in color over a darker track, with
     * "Top percent%" written on it in textColor; outline, when not -1, frames the bar.
     */
    public final void drawPercentBar(int x, int y, int w, int h, int percent, int color, int textColor, int outline) {
        GameState gs = GS60_Android_Main.gameState;
        if (outline != -1) {
            gs.canvas.fillRect(x - 2, y - 2, w + 4, h + 4, outline);
        }
        gs.canvas.fillRect(x, y, w, h, GameState.blendColor(color, 0, 1, 2));
        int clamped = Math.max(0, Math.min(100, percent));
        gs.canvas.fillRect(x, y, w * clamped / 100, h, color);
        StringBuffer text = new StringBuffer(16);
        text.append("Top ").append(clamped).append('%');
        gs.fontLarge.selectSlot(0, textColor);
        gs.drawText(text.toString(), x, y + h / 10, w, h * 8 / 10, 1);
    }

    /** Appends a score shortened past six digits: 1234 stays, 1234567 gives 1.2M, 2500000000 gives 2.5B. */
    public static void appendCompactCount(StringBuffer out, long value) {
        long unit;
        char suffix;
        if (value >= 1000000000L) {
            unit = 1000000000L;
            suffix = 'B';
        } else if (value >= 1000000L) {
            unit = 1000000L;
            suffix = 'M';
        } else {
            GameState.appendNumberWithCommas(out, value);
            return;
        }
        out.append(value / unit);
        long tenth = value % unit * 10 / unit;
        if (tenth != 0) {
            out.append('.').append(tenth);
        }
        out.append(suffix);
    }
}
