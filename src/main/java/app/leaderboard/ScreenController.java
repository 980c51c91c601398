package app.leaderboard;

import app.leaderboard.EventFactory;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.Vector;

/**
 * Drives the tutorial. It runs JSON page scripts whose steps lock or highlight piles, rebuild the
 * board and show popups, and it lays out the popup area. Numeric JSON values are read from a
 * node's childCount throughout.
 */
public final class ScreenController {

	// --- Layout state ---
	public int bannerHeight, innerWidth, innerHeight;
	public int marginLeft, marginTop, popupWidth, popupHeight, popupX, popupY;
	public boolean isPortrait;

	// --- Image layers ---
	public TiledBitmap backgroundLayer, forwardImage, backImage, closeImage;
	public TiledBitmap dotCurrentImage, dotOtherImage, handImage;

	// --- Pile markers set by commands 3 and 4 ---
	public boolean[] pileLocked;  // size 50
	public int[] pileColor;       // color per marked pile
	public int[] pileDirection;   // direction per marked pile
	public int  stepIndex, variantId;

	// --- Highlight slots (commands 7 and 8) ---
	public int[] slotColor;
	/**
	 * Highlight slots are stored flat. Slot n covers slotPiles[slotStart[n]] to
	 * slotPiles[slotStart[n] + slotLength[n] - 1].
	 */
	public int[] slotStart;
	public int[] slotLength;
	public int[] slotPiles;
	public int   pileSlotCount, slotCursor;
	public int   waitTicks;

	public boolean dirty;
	public boolean running;

	public int targetPile, targetCard, pageIndex, popupId;
	// Pointing hand position in pixels, and the page list length and timer.
	public int handX, handY, pageCount, pageTimer;

	public int[] colorIndex;
	public int colorCount, gameIndex;
	public int titleColorIndex, titleSize, bodyColorIndex, bodySize, defaultSize;
	public boolean inputSuppressed;
	public boolean inputPending;
	public int waitDuration;
	public int mode, style, option, setting, phase;

	public JsonNode currentPage;

	public JsonNode introPage, pagesRoot, pageListRoot, layoutList, idlePage;
	// The whole tutorial config; pagesRoot is its entry for this game.
	public JsonNode config;

	public boolean initialized;
	// A tutorial is running; it hides board effects and, unless showScores, score popups.
	public boolean active, effectsHidden, showScores;

	// Pile numbers index the marker and slot arrays, so 50 entries cover every board.
	public ScreenController() {
		pileLocked = new boolean[50];
		pileColor = new int[50];
		pileDirection = new int[50];
		slotColor = new int[50];
		slotStart = new int[50];
		slotLength = new int[50];
		slotPiles = new int[50];
	}

    // =========================================================================
    // PAGE LIFECYCLE
    // =========================================================================

    /**
     * Transitions to a new tutorial page. Resets the board and command state,
     * runs the shutdown commands of the old page, then the startup and idle
     * commands of the new page.
     *
     * @param pageNumber index into the page list
     */
    public void showPage(int pageNumber) {
        running = true;
        inputSuppressed = false;

        GameState gs = GS60_Android_Main.gameState;
        if (gs.adState.dragging) gs.adState.endMove();

        GameState savedGs = GS60_Android_Main.gameState;
        savedGs.adState.skipScript(true);

        // Empty both node lists
        SolitaireBoard cardAnim = GS60_Android_Main.gameState.adState;
        // Each pass re-reads popups after unlinking it, so the loop ends only when the list is
        // empty.
        for (CardNode2 node = cardAnim.popups; node != null; node = cardAnim.popups)
            cardAnim.popups = node.next;
        for (CardNode2 node = cardAnim.freePopups; node != null; node = cardAnim.freePopups)
            cardAnim.freePopups = node.next;

        SolitaireBoard animSession = GS60_Android_Main.gameState.adState;
        animSession.board.undoCounter = 0;
        dirty = false;

        // Reset command state
        for (int i = 0; i < 50; i++) pileLocked[i] = false;
        // These are cleared before the shutdown script runs. Otherwise a wait or input left by the
        // old idle script would stop it at its first step.
        pileSlotCount = 0;
        slotCursor = 0;
        waitTicks = 0;
        inputPending = false;

        running = false;

        // === Shut down the previous page ===
        if (pageIndex >= 0 && currentPage.containsKey("shutdown")) {
            // The && guard reads currentPage only when pageIndex is non-negative, so currentPage
            // need not be set while pageIndex is negative.
            stepIndex = 0;
            // A wait or input step here leaves waitTicks or inputPending set. The startup and idle
            // runs below then return before their first step.
            runScript(currentPage.findChild("shutdown"), false);
        }

        SolitaireBoard lastMove = GS60_Android_Main.gameState.adState;
        lastMove.dragging = false;

        // === Load new page ===
        pageIndex = pageNumber;
        // pageNumber picks an entry of page_list, and that entry's value is the index into pages.
        // List order and storage order of pages can therefore differ.
        JsonNode page = pagesRoot.findChild("pages").getChildAt(
            (int) pageListRoot.findChild("page_list").getChildAt(pageIndex).childCount
        );
        currentPage = page;

        if (page.containsKey("startup")) {
            stepIndex = 0;
            runScript(page.findChild("startup"), false);
        }

        // Flush history
        Vector hist = GS60_Android_Main.gameState.history;
        // Drains history front to back and sets cacheValid once per entry. The cast throws
        // ClassCastException if an entry is not a TutorialBox, which leaves the remaining entries
        // in place.
        while (hist.size() != 0) {
            if (hist.size() != 0) {
                GameState fs = GS60_Android_Main.gameState;
                fs.cacheValid = true;
                ((TutorialBox) hist.firstElement()).getClass();
                GS60_Android_Main.gameState.history.removeElementAt(0);
            }
        }

        JsonNode idle = currentPage.findChild("idle");
        idlePage = idle;
        stepIndex = 0;
        // The idle script runs in loop mode, so runScript returns only on a wait or input step.
        // Every idle script needs such a step that applies to the current variant, or this call
        // never returns.
        runScript(idle, true);
    }

    // =========================================================================
    // ORIENTATION & LAYOUT
    // =========================================================================

    /** Detects orientation changes and relays out if needed. */
	public void checkOrientation() {
        GameState gs = GS60_Android_Main.gameState;
        // Relayout happens only when the height-over-width test flips. A resize that keeps the
        // same result keeps the old layout.
        if (((gs.viewHeight > gs.screenWidth2) != isPortrait))
            layoutPopup();
	}

	/**
	 * Draws one of the four frames of the background strip at (x, y),
	 * using coordinates with 14 fraction bits.
	 */
	public void drawFrame(int frame, int x, int y, int flags) {
		TiledBitmap sheet = backgroundLayer;
		// The strip holds four frames side by side, so frame must be 0..3. For example, a 400 px
		// wide sheet gives 100 px frames.
		int frameWidth = sheet.width / 4;
		int frameHeight = sheet.height;
		GameState gs = GS60_Android_Main.gameState;
		SolitaireBoard adState = gs.adState;
		// Scaled by 1.3 times the card-to-reference ratio. Example: frameWidth 100, cardWidth 60
		// and rewardCardWidth 100 give 78.
		int drawWidth = (int) (frameWidth * 1.3F * adState.cardWidth / gs.rewardCardWidth);
		int drawHeight = (int) (frameHeight * 1.3F * adState.cardHeight / gs.rewardCardHeight);
		Renderer renderer = gs.canvas;
		// Shifting by 14 overflows int once a value reaches 131072, so x + drawWidth and y +
		// drawHeight must stay below that.
		int left = x << 14;
		int top = y << 14;
		int right = (x + drawWidth) << 14;
		int bottom = (y + drawHeight) << 14;
		// The source x is (frame * frameWidth) << 14, because * binds tighter than <<.
		renderer.drawTexturedQuad(sheet, left, top, right, top, left, bottom, right, bottom,
			frame * frameWidth << 14, 0, frameWidth << 14, frameHeight << 14, flags);
	}

    /**
     * Computes popup position, size, and grid dimensions for the current screen.
     * With isPortrait set the popup spans the full width at the bottom;
     * otherwise it sits at the right edge above the banner.
     */
	public void layoutPopup() {
        // The value returned here is passed back to setLayoutFlags at the end. An early return
        // added between the two calls would skip that.
        int svgOut = GS60_Android_Main.gameState.setLayoutFlags(15, false);
		GameState gs = GS60_Android_Main.gameState;
		int viewH = gs.viewHeight;
		int viewW = gs.screenWidth2;
		// isPortrait is true when the view is taller than wide. The per-mille sizes below then
		// use the width, which is the shorter side.
		isPortrait = viewH > viewW;

		{
			// The banner is 110 or 135 per mille of the shorter side. A shorter side of 1080 gives
			// 118 or 145.
			bannerHeight = isPortrait ? (gs.animating4 ? 110 : 135) * viewW / 1000 : (gs.animating4 ? 110 : 135) * viewH / 1000;
		}

		// Throws ArithmeticException if viewHeight is 0. A view 1920 wide and 1080 high gives
		// 1777.
		int aspectThousandth = viewW * 1000 / viewH;
		// If no preset aspect is at or below the screen's aspect, both sizes stay at 199 per
		// mille.
		int outerThousandths = 199, outerPsize = 199, outerAspectBest = -1;
        // Pick the preset with the largest aspect not above the screen's aspect
		for (int i = 0; i < (int) layoutList.childCount; i++) {
            JsonNode entry = layoutList.getChildAt(i);
            int presetAspect = (int) entry.findChild("aspect").childCount;
            // The strict > keeps the first of several presets with equal aspect.
            if (presetAspect <= aspectThousandth && presetAspect > outerAspectBest) {
                outerThousandths = (int) entry.findChild("gsize").childCount;
                outerPsize = (int) entry.findChild("psize").childCount;
                outerAspectBest = presetAspect;
            }
        }

		// Compute inner/outer popup geometry
		int pad = bannerHeight * 20 / 100;
            // pad is 20% of the banner height, so a 145 banner gives 29.
            if (isPortrait) {
                GameState gsI1 = GS60_Android_Main.gameState;
                innerWidth = gsI1.screenWidth2 - pad * 2;
                marginLeft = pad;
                GameState gsI2 = GS60_Android_Main.gameState;
                innerHeight = (gsI2.viewHeight - bannerHeight - pad) * outerThousandths / 1000;
                marginTop = pad;

                popupWidth = gsI1.screenWidth2;
                popupX = 0;
                popupHeight = MathHelpers.scaleDifference(gsI2.viewHeight, bannerHeight, outerPsize, 1000);
                // Places the popup directly above the banner at the bottom of the view.
                popupY = gsI2.viewHeight - bannerHeight - popupHeight;
            } else {
                GameState gsL1 = GS60_Android_Main.gameState;
                innerWidth = gsL1.screenWidth2 * outerThousandths / 1000 - pad;
                marginLeft = pad;
                GameState gsL2 = GS60_Android_Main.gameState;
                innerHeight = gsL2.viewHeight - pad * 2;
                marginTop = pad;

                popupWidth = gsL1.screenWidth2 * outerPsize / 1000;
                // Right-aligned: popupX + popupWidth equals screenWidth2 before the expansion
                // below.
                popupX = gsL1.screenWidth2 - popupWidth;
                popupHeight = gsL2.viewHeight - bannerHeight;
                popupY = 0;
        }

		// The popup grows by 4% of the shorter side on each horizontal edge and by 2% on each
		// vertical edge, so popupX or popupY can go negative. With a shorter side of 1080 that is
		// 43 and 21, adding 86 to the width and 42 to the height.
		int expandX = isPortrait ? 40 * GS60_Android_Main.gameState.screenWidth2 / 1000 : 40 * GS60_Android_Main.gameState.viewHeight / 1000;
		int expandY = isPortrait ? 20 * GS60_Android_Main.gameState.screenWidth2 / 1000 : 20 * GS60_Android_Main.gameState.viewHeight / 1000;
		popupX -= expandX;
		popupY -= expandY;
		popupWidth += expandX * 2;
		popupHeight += expandY * 2;
		// Passes the grown rectangle for the current popupId. Command 9 passes the same fields
		// after it builds a popup.
		GS60_Android_Main.gameState.challengeState.updatePosition(
			popupId, popupX, popupY, popupWidth, popupHeight
		);
        GS60_Android_Main.gameState.setLayoutFlags(svgOut, true);
	}

    /**
     * Executes a script node. Steps run until a wait or an input command
     * pauses execution or, unless isIdle is set, the script wraps back to step 0.
     *
     * @param root    JSON script node (child array of step objects)
     * @param isIdle  true = keep executing after the script wraps to step 0
     */
	public void runScript(JsonNode root, boolean isIdle) {
		// stepIndex must already be within this script; showPage sets it to 0 before each script
		// it starts.
		int steps = (int) root.childCount;
        if (steps == 0) return;

		// Execution pauses while the board animates or a card is dragged
        boolean paused = GS60_Android_Main.gameState.adState.isScripted();
        GameState busyQuery = GS60_Android_Main.gameState;
        SolitaireBoard physics = busyQuery.adState;
		boolean blocked = physics.animationRunning ? true : paused;
		blocked = physics.dragging ? true : blocked;

		// Decrement wait timer if not paused and a delay is active
		if (!inputPending && !blocked && waitTicks > 0) {
			// Waits count down by frameDelta once per call, clamped at 0. They count only while no
			// input is pending and the board is neither animating nor being dragged.
			waitTicks -= busyQuery.frameDelta;
			if (waitTicks < 0) waitTicks = 0;
		}

		while (true) {
			// A wait or input step returns here. The next call resumes at the step after it,
			// because stepIndex was already advanced.
			if (waitTicks > 0) return;
			if (inputPending) return;
			if (stepIndex == 0) {
				SolitaireBoard resetState = GS60_Android_Main.gameState.adState;
				// Reset whenever step 0 runs, including on each wrap of an idle script.
				resetState.board.undoCounter = 0;
			}

			// Extract step object
			JsonNode stepNode = root.getChildAt(stepIndex);
			waitTicks = 0;

			// An excluded step is skipped along with its delay_after, but stepIndex still advances
			// past it.
			if (!isVariantExcluded(stepNode)) {
				int cmdIndex = (int) stepNode.findChild("cmd").childCount;
				boolean[] locked = pileLocked;

				switch (cmdIndex) {

					// wait
					case 1:
						// A delay_after on the same step adds to this value: msec 500 with
						// delay_after 200 waits 700.
						waitTicks = (int) stepNode.findChild("msec").childCount;
						break;

					// rebuild the piles from the "cards" string: rank and suit
					// letter per card, ';' ends a pile
					case 2: {
						// The string has two characters per card and a ';' after each pile. Every
						// pile with data must end in ';', because the inner loop has no length
						// check. Piles past the end of the data are left empty. Example: "AS2h;;"
						// puts rank 1/suit 4 and rank 2/suit 3 in pile 0 and leaves every other
						// pile empty.
						String packet = stepNode.findChild("cards").text;
						SolitaireBoard board = GS60_Android_Main.gameState.adState;

						int length = packet.length();
						int pos = 0;
						for (int pileIdx = 0; pileIdx < board.board.columnCount; pileIdx++) {
							CardStack pile = board.board.piles[pileIdx];
							((Vector) pile.cards).removeAllElements();

							if (pos < length) {
								while (packet.charAt(pos) != ';') {
									char face = packet.charAt(pos);
									char suit = packet.charAt(pos + 1);
									pos += 2;

									// Translate rank token
									int rank;
									// An unknown rank letter falls back to 1.
									if (face == 'A') rank = 1;
									else if (face == 'Q') rank = 12;
									else if (face == 'T') rank = 10;
									else if (face == 'J') rank = 11;
									else if (face == 'K') rank = 13;
									else if (face >= '2' && face <= '9') rank = face - '0';
									else rank = 1;

									// Translate suit token; upper case sets the flag
									int suitIndex;
									boolean upperSuit;
									if (suit == 'C') {
										suitIndex = 1;
										upperSuit = true;
									} else if (suit == 'D') {
										suitIndex = 2;
										upperSuit = true;
									} else if (suit == 'H') {
										suitIndex = 3;
										upperSuit = true;
									} else if (suit == 'S') {
										suitIndex = 4;
										upperSuit = true;
									} else if (suit == 'h') {
										suitIndex = 3;
										upperSuit = false;
									} else if (suit == 's') {
										suitIndex = 4;
										upperSuit = false;
									} else if (suit == 'c') {
										suitIndex = 1;
										upperSuit = false;
									} else if (suit == 'd') {
										suitIndex = 2;
										upperSuit = false;
									} else {
										// Any other suit letter becomes suit 3 with the flag set.
										suitIndex = 3;
										upperSuit = true;
									}

									((Vector) pile.cards).addElement(new Card(upperSuit, (byte) rank, (byte) suitIndex));
								}
								pos++;
							}
						}

						GameState gsIntro = GS60_Android_Main.gameState;
						gsIntro.adState.getScoreAt(false);
						GameState gsAuto = GS60_Android_Main.gameState;
						gsAuto.adState.computeHintBonus();
						break;
					}

					// mark piles with a color and direction
					case 3: {
						// dir defaults to 2 when the key is absent.
						int dir = 2;
						if (stepNode.containsKey("dir")) dir = (int) stepNode.findChild("dir").childCount;
						// "color" is an index into colorIndex, not a color value.
						int color = colorIndex[(int) stepNode.findChild("color").childCount];
						JsonNode piles = stepNode.findChild("piles");
						for (int k = 0; k < (int) piles.childCount; k++) {
							int pile = (int) piles.getChildAt(k).childCount;
							// Pile numbers index the marker arrays directly; the reset loops cover
							// 50 entries.
							locked[pile] = true;
							pileColor[pile] = color;
							pileDirection[pile] = dir;
						}
						break;
					}

					// clear marks on the listed piles, or on all of them
					case 4:
						if (stepNode.containsKey("piles")) {
							JsonNode piles = stepNode.findChild("piles");
							for (int k = 0; k < (int) piles.childCount; k++)
								locked[(int) piles.getChildAt(k).childCount] = false;
							break;
						}
						for (int k = 0; k < 50; k++) {
							locked[k] = false;
						}
						break;

					// set pile modes: listed piles 0, others -1; no list sets all to -2
					case 5: {
						BoardState bs = GS60_Android_Main.gameState.adState.board;
						// A piles list that is present but empty is treated like no list.
						if (stepNode.containsKey("piles") && (int) stepNode.findChild("piles").childCount != 0) {
							JsonNode piles = stepNode.findChild("piles");
							for (int k = 0; k < bs.columnCount; k++) {
								bs.piles[k].hintScore = -1;
							}
							for (int k = 0; k < (int) piles.childCount; k++)
								bs.piles[(int) piles.getChildAt(k).childCount].hintScore = 0;
							break;
						}
						for (int k = 0; k < bs.columnCount; k++) {
							bs.piles[k].hintScore = -2;
						}
						break;
					}

					// wait for user input on a pile/card
					case 6:
						targetPile = -1;
						targetCard = -1;
						if (stepNode.containsKey("pile")) {
							targetPile = (int) stepNode.findChild("pile").childCount;
							if (stepNode.containsKey("card")) {
								targetCard = (int) stepNode.findChild("card").childCount;
							} else {
								BoardState drawNow = GS60_Android_Main.gameState.adState.board;
								int size = ((Vector) drawNow.piles[targetPile].cards).size();
								// Without a card, the target is the top card of the pile, or 0
								// when the pile is empty. Without a pile, both targets stay -1.
								if (size == 0) size = 0;
								else size--;
								targetCard = size;
							}
						}
						// From here, runScript returns at each loop check and neither advances nor
						// counts down waits until inputPending is cleared.
						inputPending = true;
						waitDuration = 1000;
						break;

					// add a highlight slot
					case 7: {
						// No bounds checks here. Example: piles [2,5] followed by piles [7] give
						// starts 0 and 2 with lengths 2 and 1, leaving slotCursor at 3.
						slotColor[pileSlotCount] = colorIndex[(int) stepNode.findChild("color").childCount];
						JsonNode piles = stepNode.findChild("piles");
						slotStart[pileSlotCount] = slotCursor;
						slotLength[pileSlotCount] = (int) piles.childCount;
						for (int k = 0; k < (int) piles.childCount; k++) {
							slotPiles[slotCursor++] = (int) piles.getChildAt(k).childCount;
						}
						pileSlotCount++;
						break;
					}

					// clear all highlight slots
					case 8:
						pileSlotCount = 0;
						slotCursor = 0;
						break;

					// show a popup from its JSON definition
					case 9: {
						int popupIndex = (int) stepNode.findChild("index").childCount;
						int flags;
						boolean hasFlags;
						if (stepNode.containsKey("flags")) {
							flags = (int) stepNode.findChild("flags").childCount;
							hasFlags = true;
						} else {
							hasFlags = false;
							flags = 0;
						}

						JsonNode popupDef = pagesRoot.findChild("popups").getChildAt(popupIndex);
						// Step flags take precedence over the popup's own flags
						if (!hasFlags && popupDef.containsKey("flags"))
							flags = (int) popupDef.findChild("flags").childCount;

						JsonNode elements = popupDef.findChild("elements");

						// Close previous and create new popup node
						GS60_Android_Main.gameState.challengeState.cancel(popupId, flags | 0x10);
						// The previous popup is cancelled first, and popupId then refers only to
						// the new node.
						popupId = GS60_Android_Main.gameState.challengeState.newNode(flags | 0x1f0);

						// Reset layout engine
						LayoutSolver layoutRoot = GS60_Android_Main.gameState.challengeState.building;
						layoutRoot.maxExtent = 0;
						layoutRoot.margin = 300;

						int elementCount = (int) elements.childCount;
						for (int k = 0; k < elementCount; k++) {
							JsonNode element = elements.getChildAt(k);
							if (!isVariantExcluded(element)) {
								// Dispatch by element type
								String elemType = element.findChild("type").text;
								// Element types other than these five are ignored.
								if (elemType.compareTo("text") == 0) {
									String text = element.findChild("text").text;
									Font2 font = GS60_Android_Main.gameState.fontLarge;
									int justify = 1;
									if (element.containsKey("fj"))
										justify = (int) element.findChild("fj").childCount;
									// Text elements must have a "color" key.
									int color = colorIndex[(int) element.findChild("color").childCount];
									int elemFlags = 0;
									if (element.containsKey("flags"))
										elemFlags = (int) element.findChild("flags").childCount;
									GS60_Android_Main.gameState.challengeState.addLabel(color, justify, elemFlags, font, text);
									if (element.containsKey("size")) {
										int size = (int) element.findChild("size").childCount;
										// lastAction is the item just added, so each size must be
										// set right after its add call.
										GS60_Android_Main.gameState.challengeState.lastAction.weight = size;
									}

								} else if (elemType.compareTo("title") == 0) {
									String title = element.findChild("text").text;
									Font2 font2 = GS60_Android_Main.gameState.fontLarge;
									int justify = 1;
									if (element.containsKey("fj"))
										justify = (int) element.findChild("fj").childCount;
									GS60_Android_Main.gameState.challengeState.addLabel(colorIndex[titleColorIndex], justify, 8, font2, title);
									if (element.containsKey("size")) {
										int size = (int) element.findChild("size").childCount;
										GS60_Android_Main.gameState.challengeState.lastAction.weight = size;
                                    } else {
										GS60_Android_Main.gameState.challengeState.lastAction.weight = titleSize;
                                    }
                                    // Graphic 4 follows the title
									GS60_Android_Main.gameState.challengeState.addTimed(4, 0);
									// The title's size applies to the label, and the graphic added
									// after it gets defaultSize.
									GS60_Android_Main.gameState.challengeState.lastAction.weight = defaultSize;

								} else if (elemType.compareTo("body") == 0) {
									String body = element.findChild("text").text;
									Font2 font3 = GS60_Android_Main.gameState.fontLarge;
									int justify = 1;
									if (element.containsKey("fj"))
										justify = (int) element.findChild("fj").childCount;
									int color = bodyColorIndex;
									if (element.containsKey("color"))
										color = (int) element.findChild("color").childCount;
									GS60_Android_Main.gameState.challengeState.addLabel(colorIndex[color], justify, 0, font3, body);
									if (element.containsKey("size")) {
										int size = (int) element.findChild("size").childCount;
										GS60_Android_Main.gameState.challengeState.lastAction.weight = size;
                                    } else {
										GS60_Android_Main.gameState.challengeState.lastAction.weight = bodySize;
                                    }

								} else if (elemType.compareTo("graphic") == 0) {
									int index = 3;
									if (element.containsKey("index"))
										index = (int) element.findChild("index").childCount;
									int elemFlags = 0;
									if (element.containsKey("flags"))
										elemFlags = (int) element.findChild("flags").childCount;
									GS60_Android_Main.gameState.challengeState.addTimed(index, elemFlags);
									GS60_Android_Main.gameState.challengeState.lastAction.weight = defaultSize;

								} else if (elemType.compareTo("spacer") == 0) {
									int size = 500;
									if (element.containsKey("size"))
										size = (int) element.findChild("size").childCount;
									int elemFlags = 0;
									if (element.containsKey("flags"))
										elemFlags = (int) element.findChild("flags").childCount;
									GS60_Android_Main.gameState.challengeState.addDelayed(size, elemFlags);
								}
							}
						}

						// Flush popup layout and position it
						EventQueue eq18 = GS60_Android_Main.gameState.challengeState;
						eq18.flush();
						EventQueue eq19 = GS60_Android_Main.gameState.challengeState;
						// Positions the new popup using the geometry from the last layoutPopup
						// call.
						eq19.updatePosition(popupId, popupX, popupY, popupWidth, popupHeight);
						break;
					}

					// set a value by index
					case 11:
						GameState gs2 = GS60_Android_Main.gameState;
						gs2.adState.setValue(
							(int) stepNode.findChild("index").childCount,
							(int) stepNode.findChild("value").childCount
						);
						dirty = true;
						GameState gs3 = GS60_Android_Main.gameState;
						gs3.adState.getScoreAt(false);
						GameState gs4 = GS60_Android_Main.gameState;
						gs4.adState.onPauseHook();
						break;

					// set a raw byte slot by index
					case 12:
						GameState statsState = GS60_Android_Main.gameState;
						// The value is cast to byte, so 200 is stored as -56.
						statsState.adState.variantChoices[(int) stepNode.findChild("index").childCount] =
							(byte) (int) stepNode.findChild("value").childCount;
						GameState gs5 = GS60_Android_Main.gameState;
						gs5.adState.getScoreAt(false);
						GameState gs6 = GS60_Android_Main.gameState;
						gs6.adState.onPauseHook();
						GameState gs7 = GS60_Android_Main.gameState;
						gs7.adState.layoutCards();
						GameState gs8 = GS60_Android_Main.gameState;
						gs8.animationState.resetFlags();
						break;

					// suppress_input – block user input
					case 13:
						inputSuppressed = true;
						break;

					// allow_input – re-enable user input
					case 14:
						inputSuppressed = false;
						break;

					// Unknown commands do nothing, but their delay_after still applies.
					default:
						break;
				}

				// Extra wait after the step
				if (stepNode.containsKey("delay_after"))
					waitTicks += (int) stepNode.findChild("delay_after").childCount;
			}

			// Advance to next step; loop exits when script wraps to 0 and isIdle is false
			stepIndex = (stepIndex + 1) % steps;
			// A non-idle run ends after its last step, while an idle run continues from step 0.
			if (stepIndex == 0) {
				if (!isIdle) return;
			}
		}
	}

	/** Checks a JSON node's "variant" child against the current variant ID.
	 *  Returns true if this node should be excluded from the active variant. */
	public boolean isVariantExcluded(JsonNode node) {
		// Check if node declares variant-specific visibility
		if (!node.containsKey("variant")) return false;
		// A node with no "variant" key applies to every variant. An empty variant list excludes
		// the node from all variants.
		JsonNode variantArray = node.findChild("variant");

		// Search the variant array for the current variant ID
		int i = (int) variantArray.childCount - 1;
		while (i >= 0) {
            if ((int) variantArray.getChildAt(i).childCount == variantId) return false;
            else i--;
		}

		// Current variant not found in the list -- exclude this node
		return true;
	}

	/** Releases all image layers that are set. */
	public void releaseLayers() {
		if (backgroundLayer != null) backgroundLayer.release();
		if (forwardImage != null) forwardImage.release();
		if (backImage != null) backImage.release();
		if (closeImage != null) closeImage.release();
		if (dotCurrentImage != null) dotCurrentImage.release();
		if (dotOtherImage != null) dotOtherImage.release();
		if (handImage != null) handImage.release();
	}
}
