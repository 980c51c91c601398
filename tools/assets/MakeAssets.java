// Makes the game's placeholder assets in src/main/assets, in the game's own file formats:
// bitmap fonts rendered from a font the machine has, plain one-shape images (tools/assets/images.txt),
// the string table, sprite files (.anm), particle effects, the JSON files the screens read and
// placeholder sounds (a tone per sound effect, a few notes per music track).
// Run from the project root: java tools/assets/MakeAssets.java
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import javax.imageio.ImageIO;

public class MakeAssets {
    static final Path OUT = Path.of("src/main/assets");
    static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf";

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Files.createDirectories(OUT);
        Font base = Font.createFont(Font.TRUETYPE_FONT, new File(FONT));
        wordFont = base;
        font(base, "font_large.fnt", 64);
        font(base, "font_medium.fnt", 48);
        font(base, "font_small.fnt", 36);
        font(base, "font_daily_bonus.fnt", 56);
        font(base, "font_score_summary.fnt", 56);
        font(base, "font_extra.fnt", 40);
        for (String line : Files.readAllLines(Path.of("tools/assets/images.txt"))) {
            String[] w = line.trim().split("\\s+");
            if (w.length < 4 || w[0].startsWith("#")) {
                continue;
            }
            String[] size = w[1].split("x");
            image(w[0], Integer.parseInt(size[0]), Integer.parseInt(size[1]), Integer.parseInt(w[2], 16), w[3],
                    w.length > 4 ? w[4] : null);
        }
        strings(1100);
        sprites();
        particles();
        data();
        sounds();
    }

    /** Bits written from each byte's top bit down, as the game's BitReader reads them. */
    static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int current, count;

        void write(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | value >> i & 1;
                if (++count == 8) {
                    out.write(current);
                    current = count = 0;
                }
            }
        }

        void align() {
            while (count != 0) {
                write(0, 1);
            }
        }

        byte[] bytes() {
            align();
            return out.toByteArray();
        }
    }

    static int bitsFor(int max) {
        int bits = 1;
        while (1 << bits <= max) {
            bits++;
        }
        return bits;
    }

    static byte[] png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A bitmap font as Font2.loadFont reads it: header (version 3), height, baseline and shift,
     * glyph count, the bit widths of the per-character fields, the character range, one record
     * per character (glyph index, x offset, y offset, advance, glyph height, 0), then one white
     * PNG per glyph.
     */
    static void font(Font base, String name, int height) throws Exception {
        Font font = base.deriveFont(Font.PLAIN, height * 0.8f);
        BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g0 = scratch.createGraphics();
        FontMetrics metrics = g0.getFontMetrics(font);
        int ascent = metrics.getAscent();
        int first = 32, last = 126;
        List<byte[]> glyphs = new ArrayList<>();
        int[][] records = new int[last - first + 1][];
        for (int c = first; c <= last; c++) {
            int advance = Math.max(1, metrics.charWidth(c));
            BufferedImage glyph = new BufferedImage(advance + 2, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = glyph.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(font);
            g.setColor(Color.WHITE);
            g.drawString(String.valueOf((char) c), 1, ascent);
            g.dispose();
            records[c - first] = new int[] {glyphs.size(), 0, 0, advance, height};
            glyphs.add(png(glyph));
        }
        int indexBits = 1;
        while (1 << indexBits < glyphs.size()) {
            indexBits++;
        }
        int xd = 1, yd = 1, wd = bitsFor(height * 2), hd = bitsFor(height), bd = 1;
        Bits bits = new Bits();
        bits.write(3, 8);
        bits.write(2, 8);
        bits.write(0, 8);
        bits.write(1, 8);
        bits.write(height, 8);
        bits.write(height * 3 / 4, 8);
        bits.write(height * 3 / 4, 8);
        bits.write(glyphs.size(), 8);
        for (int w : new int[] {xd, yd, wd, hd, bd}) {
            bits.write(w, 4);
        }
        bits.write(first, 8);
        bits.write(last, 8);
        for (int[] r : records) {
            bits.write(1, 1);
            bits.write(r[0], indexBits);
            bits.write(r[1], xd);
            bits.write(r[2], yd);
            bits.write(r[3], wd);
            bits.write(r[4], hd);
            bits.write(0, bd);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bits.bytes());
        for (byte[] g : glyphs) {
            out.write(g);
        }
        Files.write(OUT.resolve(name), out.toByteArray());
    }

    /**
     * A plain image: one shape (rect, round or frame) in one colour, with a word if given; or a
     * sheet of cells (cards, arrows, cellsCxR), see images.txt.
     */
    static void image(String name, int width, int height, int rgb, String shape, String word) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (shape.equals("cards")) {
            cards(g, width / 13, height / 5);
        } else if (shape.equals("arrows")) {
            arrows(g, width / 4, height, rgb);
        } else if (shape.startsWith("cells")) {
            String[] grid = shape.substring(5).split("x");
            int cols = Integer.parseInt(grid[0]), rows = Integer.parseInt(grid[1]);
            String[] words = word.split(",");
            int w = width / cols, h = height / rows;
            for (int i = 0; i < cols * rows && i < words.length; i++) {
                String[] part = words[i].split(":");
                cell(g, i % cols * w, i / cols * h, w, h, part.length > 1 ? Integer.parseInt(part[1], 16) : rgb, "round",
                        part[0]);
            }
        } else {
            cell(g, 0, 0, width, height, rgb, shape, word);
        }
        g.dispose();
        Path path = OUT.resolve(name);
        Files.createDirectories(path.getParent());
        if (name.endsWith(".jpg")) {
            BufferedImage rgbImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g2 = rgbImage.createGraphics();
            g2.drawImage(image, 0, 0, null);
            g2.dispose();
            image = rgbImage;
        }
        ImageIO.write(image, name.endsWith(".jpg") ? "jpg" : "png", path.toFile());
    }

    /** One shape in the box (x, y, width, height), with the word centred on it if given. */
    static void cell(Graphics2D g, int x, int y, int width, int height, int rgb, String shape, String word) {
        g.setColor(new Color(rgb));
        switch (shape) {
            case "round":
                g.fillOval(x, y, width, height);
                break;
            case "frame":
                int edge = Math.max(2, Math.min(width, height) / 6);
                g.fillRect(x, y, width, edge);
                g.fillRect(x, y + height - edge, width, edge);
                g.fillRect(x, y, edge, height);
                g.fillRect(x + width - edge, y, edge, height);
                break;
            default:
                g.fillRect(x, y, width, height);
        }
        if (word != null) {
            Color c = new Color(rgb);
            boolean light = c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114 > 128000;
            word(g, word.replace('_', ' '), x, y, width, height, light ? Color.BLACK : Color.WHITE);
        }
    }

    static Font wordFont;

    /** The text centred in the box, as large as fits: at most half the box height, 90% of its width. */
    static void word(Graphics2D g, String text, int x, int y, int width, int height, Color color) {
        g.setColor(color);
        int size = Math.max(6, height / 2);
        FontMetrics m;
        do {
            g.setFont(wordFont.deriveFont(Font.PLAIN, size));
            m = g.getFontMetrics();
        } while (m.stringWidth(text) > width * 9 / 10 && --size > 6);
        g.drawString(text, x + (width - m.stringWidth(text)) / 2, y + (height - m.getHeight()) / 2 + m.getAscent());
    }

    /**
     * The card fronts as GameState.drawCard cuts them: 13 ranks across (ace to king), suits down
     * (kinds 1 to 4: clubs, diamonds, hearts, spades), then the joker at the start of the fifth row.
     */
    static void cards(Graphics2D g, int w, int h) {
        String[] ranks = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
        String[] suits = {"\u2663", "\u2666", "\u2665", "\u2660"};
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < (row < 4 ? 13 : 1); col++) {
                int x = col * w, y = row * h;
                g.setColor(Color.WHITE);
                g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, w / 4, w / 4);
                Color ink = row == 4 ? new Color(0x6C3483) : row == 1 || row == 2 ? new Color(0xC0392B) : Color.BLACK;
                word(g, row == 4 ? "JK" : ranks[col], x, y + h / 16, w, h / 2, ink);
                word(g, row == 4 ? "\u2605" : suits[row], x, y + h * 7 / 16, w, h / 2, ink);
            }
        }
    }

    /** Four arrow cells (tinted by the code): pointing down, left, up and right. */
    static void arrows(Graphics2D g, int w, int h, int rgb) {
        g.setColor(new Color(rgb));
        int m = w / 8;
        for (int i = 0; i < 4; i++) {
            int x0 = i * w + m, x1 = i * w + w - m, xc = i * w + w / 2, y0 = m, y1 = h - m, yc = h / 2;
            int[][] p = i == 0 ? new int[][] {{x0, x1, xc}, {y0, y0, y1}}
                    : i == 1 ? new int[][] {{x1, x1, x0}, {y0, y1, yc}}
                    : i == 2 ? new int[][] {{x0, x1, xc}, {y1, y1, y0}}
                    : new int[][] {{x0, x0, x1}, {y0, y1, yc}};
            g.fillPolygon(p[0], p[1], 3);
        }
    }

    /** One picture of a sprite file: a cell of the sheet and where its top-left sits from the origin. */
    record Cell(int w, int h, int rgb, String shape, String word, int dx, int dy) {
        /** A cell centred on the sprite origin. */
        Cell(int w, int h, int rgb, String shape, String word) {
            this(w, h, rgb, shape, word, -w / 2, -h / 2);
        }
    }

    /** An animation of a sprite object: its name and one cell per frame. */
    record Anim(String name, Cell... frames) {}

    /** An object of a sprite file: its name, its Coords as JSON members (or null), its animations. */
    record Obj(String name, String coords, Anim... anims) {}

    /** The sprite files that the start, home, game and win screens load (see SpriteAnimator). */
    static void sprites() throws Exception {
        Cell spinner = new Cell(64, 64, 0x3C6E91, "round", null);
        sprite("loading_spinner.anm", new Obj("loading_spinner", null, new Anim("lead_in", spinner)));
        sprite("new_tag.anm", new Obj("new_tag", "\"Width\":[64]",
                new Anim("with_sparkle", new Cell(64, 32, 0xFF5A4A, "rect", "NEW!")),
                new Anim("no_sparkle", new Cell(64, 32, 0xE03C31, "rect", "NEW"))));
        hud("ingame_hud.anm", 0x3C6E91, 0x1E3A52);
        hud("ingame_hud_joker.anm", 0x6C3483, 0x3B1E52);
        Cell[] parts = new Cell[15];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new Cell(64, 64, i % 2 == 0 ? 0xD4A017 : 0xC0392B, "rect", String.valueOf(i));
        }
        sprite("youwin.anm", new Obj("youwin", null, new Anim("youwin", parts)));
        for (int n = 1; n <= 4; n++) {
            Cell[] frames = new Cell[4];
            for (int i = 0; i < 4; i++) {
                frames[i] = new Cell(96, 48, 0x2E8B57, "rect", n + "." + i);
            }
            sprite("youwin" + n + ".anm", new Obj("youwin" + n, null, new Anim("youwin" + n, frames)));
        }
        sprite("ftue_flip_cards.anm", new Obj("ftue_flip_cards", "\"Size\":[100],\"Pivot\":[50,50]",
                new Anim("lead_in_3", new Cell(100, 100, 0x3C6E91, "rect", "Flip_3")),
                new Anim("lead_in_1", new Cell(100, 100, 0x2E8B57, "rect", "Flip_1"))));
        // The built-in sticker list's one sticker (image 1): Width is the size the book scales it from.
        Cell sticker = new Cell(290, 290, 0xD4A017, "round", "Sticker");
        sprite("stickers_0001.anm", new Obj("stickers_0001", "\"Width\":[290]", new Anim("static", sticker),
                new Anim("dynamic", sticker)));
        sprite("passing_friends__bird.anm", new Obj("passing_friends__bird", "\"Width\":[96]",
                new Anim("fly_in", new Cell(96, 64, 0x3498DB, "round", "Bird")),
                new Anim("reveal_rope", new Cell(96, 64, 0x8B6B4A, "rect", "Rope")),
                new Anim("fly_up", new Cell(96, 64, 0x3498DB, "round", "Bird"))));
    }

    /**
     * The in-game HUD: icon buttons drawn from their top centre (Icon is x, y, width, height in a
     * button Height units tall) and the score and time box (Box, Score_Time_Textbox). The last two
     * Item_Margins are the width and height of an item's touch area (GameKeyHandler.drawScoreBox).
     */
    static void hud(String name, int button, int box) throws Exception {
        String coords = "\"Height\":[80],\"Icon\":[-32,8,64,64],\"Item_Margins\":[0,0,64,80]";
        String[][] icons = {{"ingame_hud_pause", "Pause"}, {"ingame_hud_play", "Play"}, {"ingame_hud_menu", "Menu"},
                {"ingame_hud_themes", "Themes"}, {"ingame_hud_scores", "Scores"}, {"ingame_hud_undo", "Undo"}};
        Obj[] objs = new Obj[icons.length + 1];
        for (int i = 0; i < icons.length; i++) {
            objs[i] = new Obj(icons[i][0], coords,
                    new Anim("icon_button", new Cell(64, 64, button, "round", icons[i][1], -32, 0)));
        }
        objs[icons.length] = new Obj("ingame_hud_scorebox",
                "\"Height\":[72],\"Box\":[-80,8,160,56],\"Item_Margins\":[0,0,160,72],\"Score_Time_Textbox\":[-72,14,144,44]",
                new Anim("score_time_box", new Cell(160, 56, box, "rect", null, -80, 8)));
        sprite(name, objs);
    }

    /**
     * A sprite file as SpriteAnimator.loadSprite reads it: version, header length and 16 spare
     * bits; the image and tile counts; the bit widths of the tile fields; per tile its image,
     * source corner, size, offset from the origin and a 0 bit (no further part); one PNG (the
     * cells in a row); then the JSON of the objects. Every frame is one tile.
     */
    static void sprite(String name, Obj... objs) throws Exception {
        List<Cell> cells = new ArrayList<>();
        StringBuilder json = new StringBuilder("{\"Objects\":[");
        for (int o = 0; o < objs.length; o++) {
            Obj obj = objs[o];
            json.append(o > 0 ? "," : "").append("{\"Name\":\"").append(obj.name()).append('"');
            if (obj.coords() != null) {
                json.append(",\"Coords\":{").append(obj.coords()).append('}');
            }
            json.append(",\"Animations\":[");
            for (int a = 0; a < obj.anims().length; a++) {
                Anim anim = obj.anims()[a];
                json.append(a > 0 ? "," : "").append("{\"Name\":\"").append(anim.name())
                        .append("\",\"Facings\":[{\"ImgBaseIndex\":[0]}],\"SequenceData\":[");
                for (int f = 0; f < anim.frames().length; f++) {
                    json.append(f > 0 ? "," : "").append("{\"Duration\":").append(anim.frames().length > 1 ? 100 : 1000)
                            .append(",\"Files\":[0],\"Frames\":[").append(cells.size()).append("]}");
                    cells.add(anim.frames()[f]);
                }
                json.append("]}");
            }
            json.append("]}");
        }
        json.append("]}");
        int sheetW = 0, sheetH = 1, maxOffset = 1;
        for (Cell c : cells) {
            sheetW += c.w();
            sheetH = Math.max(sheetH, c.h());
            maxOffset = Math.max(maxOffset, Math.max(Math.abs(c.dx()), Math.abs(c.dy())));
        }
        BufferedImage sheet = new BufferedImage(sheetW, sheetH, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = sheet.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int x = 0;
        for (Cell c : cells) {
            cell(g, x, 0, c.w(), c.h(), c.rgb(), c.shape(), c.word());
            x += c.w();
        }
        g.dispose();
        int posBits = bitsFor(sheetW), sizeBits = bitsFor(Math.max(sheetW, sheetH)), offBits = bitsFor(maxOffset) + 1;
        Bits bits = new Bits();
        bits.write(1, 8);
        bits.write(2, 8);
        bits.write(0, 16);
        bits.write(1, 16);
        bits.write(cells.size(), 16);
        for (int w : new int[] {1, posBits, 1, sizeBits, sizeBits, offBits, offBits, 1}) {
            bits.write(w, 4);
        }
        x = 0;
        for (Cell c : cells) {
            bits.write(0, 1);
            bits.write(x, posBits);
            bits.write(0, 1);
            bits.write(c.w(), sizeBits);
            bits.write(c.h(), sizeBits);
            bits.write(c.dx() & (1 << offBits) - 1, offBits);
            bits.write(c.dy() & (1 << offBits) - 1, offBits);
            bits.write(0, 1);
            x += c.w();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bits.bytes());
        out.write(png(sheet));
        out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(OUT.resolve(name), out.toByteArray());
    }

    /**
     * The particle effects as ParticleSystem.loadEffect reads them: a texture, emission spread and
     * speed, emitter waypoints (spawn rate per minute, durations in ms; one waypoint emits for as
     * long as the effect lives, two emit for the first one's duration) and particle waypoints
     * (colour and scale in thousandths, fading out over a second).
     */
    static void particles() throws Exception {
        String star = "/pe_img__youwin_star_sm.png", big = "/pe_img__youwin_star_lg.png", dot = "/pe_img__youwin_spark.png";
        effect("pe_type__you_win_popup__particle_falling_star_big.json", big, 0xFFD700, 0);
        effect("pe_type__you_win_popup__particle_falling_star_small.json", star, 0xFFF3B0, 0);
        effect("pe_type__you_win_popup__particle_filled_dot_all_directions.json", dot, 0xFFFFFF, 0);
        effect("pe_type__you_win_popup__particle_star_all_directions.json", star, 0xFFD700, 0);
        for (int i = 1; i <= 4; i++) {
            effect("pe_type__you_win_6_suit_" + i + ".json", big, i == 2 || i == 3 ? 0xE74C3C : 0xF0F0F0, 300);
        }
        effect("pe_type__you_win_6_flash.json", dot, 0xFFFFFF, 200);
        effect("pe_type__foundation_pile_burst.json", dot, 0xFFE680, 200);
        String[] confetti = {"daily_best", "alltime_best", "weekly_best", "monthly_best", "coins"};
        int[] colours = {0x2ECC71, 0xE74C3C, 0x3498DB, 0x9B59B6, 0xF1C40F};
        for (int i = 0; i < confetti.length; i++) {
            effect("pe_type__" + confetti[i] + "_confetti__uber.json", star, colours[i], 1000);
        }
    }

    static void effect(String name, String texture, int rgb, int burstMs) throws Exception {
        String emitter = burstMs == 0 ? "[{\"spawn_rate\":600,\"duration\":0}]"
                : "[{\"spawn_rate\":3000,\"duration\":" + burstMs + "},{\"duration\":0}]";
        String json = "{\"texture\":\"" + texture + "\",\"emit_fan_min\":0,\"emit_fan_inc\":360,"
                + "\"emit_speed_min\":60,\"emit_speed_inc\":60,\"emit_size_min\":500,\"emit_size_inc\":250,"
                + "\"emitter_waypoints\":" + emitter + ",\"particle_waypoints\":[{\"duration\":1000,\"r\":"
                + (rgb >> 16) + ",\"g\":" + (rgb >> 8 & 255) + ",\"b\":" + (rgb & 255) + ",\"scale\":1000},{\"a\":0}]}\n";
        Files.write(OUT.resolve(name), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The JSON files the game reads at its start and on its screens, in their plainest working
     * form: the win screens (four released plain screens, one per youwin1..4 sprite, as the random
     * pick needs at least two), the built-in sticker list (one sticker for any game, earned by each
     * finished round and counted in player value 100) and the tutorial (for each of the
     * 16 games and variants 0 to 3, two pages, each showing its popup and waiting, so that forward,
     * back and close can be stepped through).
     */
    static final int RATE = 8000;

    /**
     * The sound effects, named after the game's sound handles (GameState.loadSounds), one short
     * tone each at a pitch of its own, and the music tracks, named after their ids ("/menu_music"),
     * a few notes each that the game loops.
     */
    static void sounds() throws Exception {
        List<String> effects = new ArrayList<>(List.of("back_sound", "launch_sound", "select_sound", "boost_on_sound",
                "apply_sound", "move_bad_sound", "buy_sound", "pause_sound", "out_of_moves_sound", "dr_start_sound",
                "preview_sound", "move_good2_sound", "move_good1_sound", "move_undo_sound", "shuffle_sound", "win_sound",
                "dr_stop_sound", "dr_upgrade_sound", "dr_move1_sound", "dr_move2_sound", "dr_move3_sound",
                "dr_move4_sound", "sound_popup_fly", "sound_score_down"));
        for (int i = 0; i < 7; i++) {
            effects.add("effects_l_" + i);
        }
        for (int i = 0; i < 19; i++) {
            effects.add("effects_m_" + i);
        }
        for (int i = 0; i < effects.size(); i++) {
            wav(effects.get(i), new double[] {330 * Math.pow(2, i / 16.0)}, 0.12);
        }
        wav("menu_music", new double[] {262, 330, 392, 330}, 0.4);
        wav("ingame_music", new double[] {220, 262, 330, 294, 262, 247}, 0.3);
        wav("win_music", new double[] {392, 494, 587, 784}, 0.25);
    }

    /** A .wav of the notes (Hz) in turn, each for seconds, faded in and out; 8-bit mono. */
    static void wav(String name, double[] notes, double seconds) throws Exception {
        int length = (int) (RATE * seconds);
        ByteBuffer out = ByteBuffer.allocate(44 + length * notes.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + length * notes.length).put("WAVEfmt ".getBytes()).putInt(16);
        out.putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8);
        out.put("data".getBytes()).putInt(length * notes.length);
        for (double note : notes) {
            for (int i = 0; i < length; i++) {
                double fade = Math.min(1, Math.min(i, length - i) / (RATE * 0.01));
                out.put((byte) (128 + 60 * fade * Math.sin(2 * Math.PI * note * i / RATE)));
            }
        }
        Files.write(OUT.resolve(name + ".wav"), out.array());
    }

    static void data() throws Exception {
        StringBuilder win = new StringBuilder("{\"early_exit_fade_msec\":300,\"you_win_screens\":[");
        for (int id = 1; id <= 4; id++) {
            win.append(id > 1 ? "," : "").append("{\"release\":1,\"type\":1,\"id\":").append(id).append('}');
        }
        Files.write(OUT.resolve("you_win_master.json"), (win + "]}\n").getBytes(StandardCharsets.UTF_8));
        Files.write(OUT.resolve("builtin_sticker_json.json"),
                ("{\"sticker_info\":[[{\"id\":0,\"img\":1,\"type\":1,\"FM_rep\":100,\"name\":\"Solitaire\","
                        + "\"desc\":\"Finish a game.\"}]],\"img_ver\":[]}\n").getBytes(StandardCharsets.UTF_8));
        StringBuilder tutorial = new StringBuilder("{\"colors\":[5251842,16777215],\"title_color\":0,\"title_size\":1650,"
                + "\"body_color\":0,\"body_size\":1200,\"separator_size\":1000,"
                + "\"sizing\":[{\"aspect\":0,\"gsize\":300,\"psize\":300}],\"games\":[");
        for (int game = 1; game <= 16; game++) {
            tutorial.append(game > 1 ? "," : "").append("{\"pages\":[");
            for (int page = 0; page < 2; page++) {
                tutorial.append(page > 0 ? "," : "").append("{\"startup\":[{\"cmd\":9,\"index\":").append(page)
                        .append("}],\"idle\":[{\"cmd\":1,\"msec\":1000}]}");
            }
            tutorial.append("],\"popups\":[");
            for (int page = 0; page < 2; page++) {
                tutorial.append(page > 0 ? "," : "").append("{\"elements\":[{\"type\":\"title\",\"text\":\"Game ")
                        .append(game).append("\"},{\"type\":\"body\",\"text\":\"Tutorial ").append(page + 1).append("\"}]}");
            }
            tutorial.append("],\"variants\":[");
            for (int v = 0; v < 4; v++) {
                tutorial.append(v > 0 ? "," : "").append("{\"page_list\":[0,1]}");
            }
            tutorial.append("]}");
        }
        Files.write(OUT.resolve("tutorial_v2.json"), (tutorial + "]}\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The string table as StringTable reads it: a dictionary file (a 10-bit character width,
     * then a code tree where a 1 bit is a leaf followed by its character and a 0 bit an inner
     * node followed by the size of its left branch in nodes), and a block file (count, the bit
     * widths of the offset steps and lengths, then per string its length and the step to the
     * next one, then each string's code bits, ending with the code of character 0).
     * The texts are placeholders: string n reads "Text n".
     */
    static void strings(int count) throws Exception {
        Map<Integer, String> texts = new HashMap<>();
        for (int i = 0; i < count; i++) {
            texts.put(i, "Text " + i);
        }
        Map<Character, Integer> freq = new HashMap<>();
        freq.put('\0', count);
        for (String t : texts.values()) {
            for (char c : t.toCharArray()) {
                freq.merge(c, 1, Integer::sum);
            }
        }
        // Huffman tree: leaves are characters, inner nodes have two children
        PriorityQueue<Object[]> queue = new PriorityQueue<>((a, b) -> (Integer) a[0] - (Integer) b[0]);
        for (Map.Entry<Character, Integer> e : freq.entrySet()) {
            queue.add(new Object[] {e.getValue(), e.getKey(), null, null});
        }
        while (queue.size() > 1) {
            Object[] a = queue.poll();
            Object[] b = queue.poll();
            queue.add(new Object[] {(Integer) a[0] + (Integer) b[0], null, a, b});
        }
        Object[] root = queue.poll();
        int width = 16;
        Bits dict = new Bits();
        dict.write(width, 10);
        Map<Character, String> codes = new HashMap<>();
        tree(dict, root, width, "", codes);
        Files.write(OUT.resolve("dicteng.dat"), dict.bytes());
        List<String> coded = new ArrayList<>();
        int maxLength = 1, maxStep = 1;
        for (int i = 0; i < count; i++) {
            String text = texts.getOrDefault(i, "");
            StringBuilder sb = new StringBuilder();
            for (char c : text.toCharArray()) {
                sb.append(codes.get(c));
            }
            sb.append(codes.get('\0'));
            coded.add(sb.toString());
            maxLength = Math.max(maxLength, text.length());
            maxStep = Math.max(maxStep, sb.length());
        }
        int lengthBits = bitsFor(maxLength), offsetBits = bitsFor(maxStep);
        Bits block = new Bits();
        block.write(count, 16);
        block.write(offsetBits, 16);
        block.write(lengthBits, 16);
        for (int i = 0; i < count; i++) {
            block.write(texts.getOrDefault(i, "").length(), lengthBits);
            block.write(coded.get(i).length(), offsetBits);
        }
        for (String code : coded) {
            for (char b : code.toCharArray()) {
                block.write(b - '0', 1);
            }
        }
        Files.write(OUT.resolve("menueng.dat"), block.bytes());
    }

    // Writes the node and returns how many nodes its branch has.
    static int tree(Bits out, Object[] node, int width, String path, Map<Character, String> codes) {
        if (node[1] != null) {
            out.write(1, 1);
            out.write((Character) node[1], width);
            codes.put((Character) node[1], path.isEmpty() ? "0" : path);
            return 1;
        }
        out.write(0, 1);
        Bits left = new Bits();
        int leftNodes = tree(left, (Object[]) node[2], width, path + "0", codes);
        out.write(leftNodes, width);
        // the left branch, bit for bit
        byte[] bytes = left.out.toByteArray();
        for (byte b : bytes) {
            out.write(b & 0xFF, 8);
        }
        out.write(left.current, left.count);
        return 1 + leftNodes + tree(out, (Object[]) node[3], width, path + "1", codes);
    }
}
