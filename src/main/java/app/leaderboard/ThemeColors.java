package app.leaderboard;

/**
 * Colours of the current theme (gameState.screen), 0xRRGGBB: groups of indexed colours (group 2
 * the leaderboard rows) and base colours for text and fills. A theme may set its own; themed false
 * or an index the group lacks gives the base colour of that index.
 */
public final class ThemeColors {
    public int[] base = {0xFFFFFF, 0xFFDBB0, 0xF5C08A, 0xD9A066, 0xC8610F, 0x8B5A2B, 0x6F4E30, 0x511A0A, 0x000000, 0x44E3D7,
            0x502302};
    public int[][] groups = new int[3][];

    public ThemeColors() {
        int[] rows = new int[38];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = base[i % base.length];
        }
        rows[0] = 0xFFFFFF; // rank text on the pill
        rows[11] = 0xFFF3E0; // row fill
        rows[12] = 0xD9A066; // row stroke
        rows[16] = 0xC8610F; // pills of the player's own row
        rows[23] = 0x8B5A2B; // pills and names of other rows
        rows[35] = 0x502302; // the player's name
        rows[36] = 0xF5C08A; // the player's row fill
        rows[37] = 0xC8610F; // the player's row stroke
        groups[2] = rows;
    }

    public final int getColor(int group, int index, boolean themed) {
        if (themed && group >= 0 && group < groups.length && groups[group] != null && index >= 0 && index < groups[group].length) {
            return groups[group][index];
        }
        return getBaseColor(index);
    }

    public final int getBaseColor(int index) {
        return base[Math.floorMod(index, base.length)];
    }
}
