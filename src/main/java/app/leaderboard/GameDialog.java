package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * The game's dialog (gameState.dialog).
 *
 * The game screen's modal dialog: while state is not 0 it is shown and takes the game screen's
 * input: pointer phases through handleInput and touch-area commands through onKey, which closes it.
 *
 * The confirm box: a screen asks for it each frame it wants it up (request, through
 * GameState.drawPreservingSettings) and render draws it after the screen, once per request. Its
 * buttons send their ids as ordinary commands, so the screen that asked handles them; it does not
 * take the input the way the modal state does.
 */
public final class GameDialog {
    public int state;
    public int selection;

    /** A confirm box was asked for this frame; render draws it and clears this. */
    public boolean requested;
    public String text;
    public int centerX;
    public int width;
    public int textHeight;
    public int okId;
    public int cancelId;
    public int scale;

    public final boolean isShown() {
        return state != 0;
    }

    /** Pointer input while shown stays with the dialog; the frame is redrawn for the press. */
    public final void handleInput(int phase) {
        if (state != 0) {
            GS60_Android_Main.gameState.requestRedraw(1);
        }
    }

    /** A command while shown closes the dialog. */
    public final void onKey(int command) {
        state = 0;
    }

    public final void close() {
        state = 0;
    }

    /** Asks for the confirm box this frame; see GameState.drawPreservingSettings. */
    public final void request(int centerX, int width, int textHeight, int okId, String text, int cancelId, int scale) {
        this.centerX = centerX;
        this.width = width;
        this.textHeight = textHeight;
        this.okId = okId;
        this.text = text;
        this.cancelId = cancelId;
        this.scale = scale;
        requested = true;
    }

    /**
     * Draws the confirm box asked for this frame over the dimmed screen: a light box, centred
     * vertically, with the message wrapped and centred, and the buttons in a row under it. The box
     * itself blocks the touch areas beneath it.
     */
    public final void render() {
        if (!requested) {
            return;
        }
        requested = false;
        GameState gs = GS60_Android_Main.gameState;
        int shortSide = Math.min(gs.screenWidth2, gs.viewHeight);
        int[] box = drawBox(gs, text, centerX, width > 0 ? width : shortSide * 85 / 100,
                textHeight > 0 ? textHeight : shortSide * 5 / 100, 128, scale != 0 ? scale : 16384, 0);
        int left = box[0];
        int buttonY = box[1];
        int innerW = box[2];
        int pad = box[3];
        int buttonH = box[4];
        Renderer canvas = gs.canvas;
        if (cancelId == 0) {
            int buttonW = innerW * 45 / 100;
            gs.drawButton("OK", okId, 50, centerX - buttonW / 2, buttonY, buttonW, buttonH, 0, 0, 0, true, 16115065);
        } else {
            int gap = pad / 2;
            int buttonW = (innerW - gap) / 2;
            drawChoice(gs, okId, left + pad, buttonY, buttonW, buttonH);
            drawChoice(gs, cancelId, left + pad + buttonW + gap, buttonY, buttonW, buttonH);
        }
        canvas.popTransform();
    }

    /**
     * Draws a confirm box for text, boxWidth wide with text textHeight high, centred on centerX and
     * vertically, over the screen dimmed by dim and scaled by scale about the box's centre; with
     * an outsideId a tap beside the box sends it. The box blocks the touch areas beneath it. The
     * box's canvas level stays pushed for the caller's buttons (the caller pops it). Returns the
     * box's left, the top of its button row, the inner width, the padding and the button height.
     */
    static int[] drawBox(GameState gs, String text, int centerX, int boxWidth, int textHeight, int dim, int scale,
            int outsideId) {
        int pad = textHeight;
        int innerW = boxWidth - pad * 2;
        gs.fontLarge.selectSlot(0, 0x502302);
        int lineGap = textHeight / 4;
        int textBlock = gs.drawWrappedLine(false, text, centerX, 0, innerW, 1 << 20, 0, lineGap, 1, textHeight);
        int buttonH = textHeight * 2;
        int boxH = pad + textBlock + pad + buttonH + pad;
        int left = centerX - boxWidth / 2;
        int top = (gs.viewHeight - boxH) / 2;
        gs.dimScreen(dim);
        Renderer canvas = gs.canvas;
        if (outsideId != 0) {
            canvas.addTouchRegion(0, 0, gs.screenWidth2, gs.viewHeight, outsideId, 64);
        }
        canvas.pushTransform(scale, scale, centerX << 14, top + boxH / 2 << 14, 0);
        canvas.addTouchRegion(left, top, boxWidth, boxH, 0, 0);
        canvas.fillRect(left, top, boxWidth, boxH, 0xF7EEDC);
        int savedColor = gs.bgColor;
        gs.setLineColor(0x8C5A2B);
        gs.drawRect(left, top, boxWidth, boxH);
        gs.bgColor = savedColor;
        gs.drawWrappedLine(true, text, centerX, top + pad, innerW, textBlock, 0, lineGap, 1, textHeight);
        return new int[] {left, top + pad + textBlock + pad, innerW, pad, buttonH};
    }

    // The back command (dialogId) is the answer "No"; the other button is "Yes".
    private static void drawChoice(GameState gs, int id, int x, int y, int width, int height) {
        boolean no = id == gs.dialogId;
        gs.fontLarge.selectSlot(0, 0x502302);
        gs.drawButton(no ? "No" : "Yes", id, 50, x, y, width, height, 0, 0, 0, true, no ? 13560808 : 16115065);
    }
}
