/*
 * Drives a centred popup panel that confirms a team change and routes button commands for the
 * surrounding leaderboard, profile, store and social screens. render3 draws one frame: it scales
 * the panel in or out over 300 ms, sizes it to the screen's aspect, and lays out the close button,
 * text, team flag, a hint and a "View Leaderboard" button. handleCommand maps command ids to
 * actions, and many of them only set closing and reset startTime2. The next render3 call then
 * plays the shrink animation, releases sprites and carries out any deferred action such as
 * openLeaderboardOnClose. cursorIndex2 is shared with the piles array for profile stepping.
 */
package app.leaderboard;

import android.content.SharedPreferences;
import android.os.SystemClock;

import analytics.AnalyticsEvent;
import auth.TokenHolder;
import com.facebook.AccessToken;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import util.Helpers;

import java.util.Date;
import java.util.Vector;

public final class GameStateController {

	/**
	 * Modulus for cursorIndex2 when stepping through piles: (i + 1) % 23 moves forward one slot
	 * and (i + 22) % 23 moves back one, so 22 wraps to 0 and 0 wraps to 22.
	 */
	private static final int DF2 = 23;

	// Commands
	static final int REQ_BUFFERED_RANK = 1150;
	static final int BTN_FYBTOGGLE = 17115;
	static final int BTN_BUY_AND_PLAY = 17117;
	static final int BTN_CLICKED_EVENT = 17119;
	static final int BTN_ENDLESSMODE = 17120;
	static final int BTN_VIEW_LEADERBOARD = 17121;
	static final int BTN_CHANGEPASS = 17122;
	static final int BTN_CONTINUE = 17123;
	static final int BTN_FB_CONNECT = 17124;
	static final int BTN_FB_IGNORE = 17125;
	static final int BTN_FB_DISCONNECT = 17126;
	static final int BTN_YES = 17128;
	static final int BTN_ONEMOMENT = 17129;
	static final int BTN_CHANGETEAM = 17130;
	static final int BTN_PICKNAME = 17131;
	static final int BTN_BUYMORE = 17132;
	static final int BTN_SETTINGS = 17133;
	static final int BTN_GUIDETOCLAIM = 17134;
	static final int BTN_VIPASSOCIATION = 17135;
	static final int BTN_HELPSHIFTCONV = 140001;
	static final int BTN_RETRY = 140000;
	static final int BTN_FORGOTPASS = 17136;
	static final int BTN_VIEW_PROFILE = 17506;

	static final int BTN_HELP = 1151;

	static final int BTN_PREV_PROFILE = 53006;
	static final int BTN_NEXT_PROFILE = 53008;
	private static final int BTN_BUY_MORE_BOARD = 51005;

	static final int CLICKED_EVENT = 1083;
	static final int CLICKED_SCORE = 53007;

	static final int BTN_BOARDRANK = 1084;

	private static final int BTN_DONE = 51004;
	static final int BTN_SERVERINT = 53004;

	/**
	 * Codes compared against PlayerStats.kind and PlayerStats.direction when CLICKED_SCORE or
	 * BTN_NEXT_PROFILE moves cursorIndex2.
	 */
	private static final byte DIRECTION_LEFT = 2;
	private static final byte KIND_STATELOOP = 1;
	private static final byte KIND_GAMER = 2;
	private static final byte DIRECTION_RIGHT = 3;
	private static final byte KIND_CAP = 3;

	/**
	 * Value written to animFrame when a command leaves this panel's mode.
	 */
	private static final int STATE_BOARD = 0;

	public TiledBitmap frameImage;

	public int mode;

	public int teamIndex;
	public int pendingTeam;
	public boolean clickPending;
	public boolean closing;

	/**
	 * Uptime in milliseconds when the current open or close animation began. Zero means "not
	 * started", so the next render3 call records the current time.
	 */
	public int startTime;
	public int animFrame;
	public int startTime2;
	public int animFrame2;
	public int lastRankIndex;
	/**
	 * Set by handleCommand and read when the close animation finishes. render3 consumes
	 * openLeaderboardOnClose.
	 */
	public boolean altActionOnClose;
	public boolean openLeaderboardOnClose;

	public int[] pointsX;
	public int cursorIndex2;

	public int screenWidth;

	public String label;
	public int panelWidth;
	public int panelHeight;
	/**
	 * Top-left corner of the panel in screen pixels, recomputed by every render3 call.
	 */
	public int offsetX, offsetY;

	public TiledBitmap backImage;
	public TiledBitmap cardImage;
	public TiledBitmap resultsBackground;
	public TiledBitmap flagStroke;
	public TiledBitmap closeImage;

	public TiledBitmap pileImage;

	public int accumulatedTime;
	public int finishTime;
	public boolean finished;
	public int animStartTime;
	public int stepCount;

	/**
	 * Draws one frame of the popup. Sizes are fractions of panelWidth in thousandths, and
	 * coordinates passed to the renderer are shifted left 14 bits, so 16384 stands for 1.0.
	 */
	public final void render3() {
		// Loads the background lazily and retries the load on any frame where it is still not
		// loaded.
		if (resultsBackground == null || !resultsBackground.loaded) {
			if (resultsBackground == null) {
				resultsBackground = new TiledBitmap();
			}
			resultsBackground.load("/m2_pick_your_team_results_bg.png");
		}
		int i10 = (int) SystemClock.uptimeMillis();
		// handleCommand sets startTime2 to 0 when it starts a close, so this restarts the 300 ms
		// clock for that animation.
		if (startTime2 == 0) {
			startTime2 = i10;
		}
		i10 -= startTime2;
		// Once 300 ms have passed, an opening panel is drawn at full scale. A closing panel is
		// torn down instead, and the method returns before drawing anything.
		if (i10 >= 300) {
			if (closing) {
				releaseSprites();
				animFrame = 0;
				if (openLeaderboardOnClose) {
					openLeaderboardOnClose = false;
					GameState gs = GS60_Android_Main.gameState;
					// Hands control to the leaderboard screen only when it is not already the
					// current screen. The flag is cleared first so this happens once.
					if (gs.currentScreen != gs.adController) {
						gs.adController.handleInput2(2);
					}
				}
				return;
			}
			i10 = 16384;
		} else {
			if (16 < GS60_Android_Main.gameState.cardWidth2) {
				GS60_Android_Main.gameState.cardWidth2 = 16;
			}
			// Before 300 ms the scale follows a sine ease of the elapsed time. When closing, the
			// scale is subtracted from 16384, so the panel shrinks toward the centre instead of
			// growing.
			i10 = GameState.sineEase(i10, 300, true);
			if (closing) {
				i10 = 16384 - i10;
			}
		}
		// Scales both axes by the eased factor about the screen centre. The centre is given in
		// 14-bit fixed point.
		GS60_Android_Main.gameState.canvas.pushTransform(i10, i10, screenWidth / 2 << 14, GS60_Android_Main.gameState.viewHeight / 2 << 14, 0);
		int wa7 = resultsBackground.width;
		int wa9 = resultsBackground.height;
		GameState gs = GS60_Android_Main.gameState;
		int i13 = gs.screenWidth2;
		int i14 = gs.viewHeight;
		// Landscape: the height is 800/1000 of the view height and the width follows the
		// background's aspect ratio. The width is capped at 98% of the screen, with the height
		// recomputed from the cap. Example: view 1920x1080 with a 1020x1000 background gives
		// height 864 and width 881, well under the 1881 cap.
		if (i13 > i14) {
			int i16 = (i14 > i13) ? ((i14 << 14) / i13) : ((i13 << 14) / i14);
			panelWidth = 800;
			panelHeight = 800;
			if (i16 > 0x5999) {
				panelWidth = 850;
				panelHeight = 850;
			}
			panelHeight = (panelHeight * i14) / 1000;
			panelWidth = (panelHeight * wa7) / wa9;
			int i17 = (i13 * 98) / 100;
			if (panelWidth > i17) {
				panelWidth = i17;
				panelHeight = (panelWidth * wa9) / wa7;
			}
		} else {
			// Portrait: i18 is height over width in 14-bit fixed point. Above 0x5999 (about 1.4)
			// the panel takes 950/1000 of the width, otherwise 800/1000. The height follows the
			// aspect ratio and is capped at 90% of the view height, with the width recomputed if
			// the cap applies.
			int i18 = (i13 > i14) ? ((i13 << 14) / i14) : ((i14 << 14) / i13);
			panelWidth = 800;
			panelHeight = 800;
			if (i18 > 0x5999) {
				panelWidth = 950;
				panelHeight = 950;
			}
			panelWidth = (panelWidth * i13) / 1000;
			panelHeight = (panelWidth * wa9) / wa7;
			int i19 = (i14 * 90) / 100;
			if (panelHeight > i19) {
				panelHeight = i19;
				panelWidth = (panelHeight * wa7) / wa9;
			}
		}
		// Centres the panel. The horizontal offset uses the screenWidth field, while the sizing
		// above used gameState.screenWidth2.
		int i20 = (screenWidth - panelWidth) / 2;
		offsetX = i20;
		int i21 = (i14 - panelHeight) / 2;
		offsetY = i21;
		Renderer renderer = gs.canvas;
		TiledBitmap bitmap = resultsBackground;
		int i22 = i20 << 14;
		int i23 = i21 << 14;
		int i24 = (i20 + panelWidth) << 14;
		int i25 = (i21 + panelHeight) << 14;
		// Stretches the whole background texture over the panel rectangle, giving the four corners
		// in fixed point with a white tint.
		renderer.drawQuad(bitmap, i22, i23, i24, i23, i22, i25, i24, i25, 0, 0, wa7 << 14, wa9 << 14, 0xffffff);

		GS60_Android_Main.gameState.canvas.addHitArea(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 0x42E0, 0x318);

		GS60_Android_Main.gameState.canvas.addHitArea(offsetX, offsetY, panelWidth, panelHeight, 0, 0x318);

		if (closeImage == null || !closeImage.loaded) {
			if (closeImage == null) {
				closeImage = new TiledBitmap();
			}
			closeImage.load("/m2_close_x.png");
		}
		// The margin is 6/102 of the background width, scaled by the fixed-point swayAngle. The
		// close button is 128/1020 of what remains after two margins. Example: panelWidth 881 with
		// a zero margin gives closeSize 110.
		long closeScale = resultsBackground.width * 6 / 102 << 14;
		int closeMargin = (int) (closeScale * GS60_Android_Main.gameState.swayAngle >> 14) >> 14;
		int panelGap2 = (panelWidth - closeMargin * 2);
		int closeSize = (panelGap2 * 128) / 1020;

		int i32 = panelWidth;
		int i33 = GS60_Android_Main.gameState.screenWidth2;
		int i34 = GS60_Android_Main.gameState.viewHeight;

		int closeX;
		if (i33 > i34) {
			// The horizontal anchor is 980/1000 of the panel width in landscape and 970/1000 in
			// portrait. The button is then moved left by half its size.
			closeX = androidx.compose.ui.text.input.a_2.C(i32, 980, 1000, offsetX);
		} else {
			closeX = androidx.compose.ui.text.input.a_2.C(i32, 970, 1000, offsetX);
		}
		closeX -= closeSize / 2;

		// keep the close button inside the screen
		if (closeX + closeSize > i33) {
			closeX = ((i33 - closeSize));
		}

		int i37;
		// The vertical anchor uses 10/1000 of the panel width in landscape and 20/1000 in
		// portrait, also moved up by half the button size.
		if (i33 > i34) {
			i37 = androidx.compose.ui.text.input.a_2.C(i32, 10, 1000, offsetY);
		} else {
			i37 = androidx.compose.ui.text.input.a_2.C(i32, 20, 1000, offsetY);
		}
		i37 -= closeSize / 2;

		int i38 = closeImage.width;
		int i39 = closeImage.height;
		GS60_Android_Main.gameState.drawInView(closeX, i37, closeSize, closeSize, closeX, i37, closeSize, closeSize, 0x42E0, 150, 0);

		renderer = GS60_Android_Main.gameState.canvas;
		bitmap = closeImage;
		int i26 = closeX << 14;
		i25 = i37 << 14;
		int close160XR = (closeX + closeSize) << 14;
		int close140XB = (i37 + closeSize) << 14;
		renderer.drawQuad(bitmap, i26, i25, close160XR, i25, i26, close140XB, close160XR, close140XB, 0, 0, i38 << 14, i39 << 14, 0xffffff);
		GS60_Android_Main.gameState.canvas.popTransform();

		int panelGap = 780;
		// Three text lines share a block 780/1000 of the panel wide and 240/1000 tall. Each line
		// gets a third of that height and is stacked by adding that third to rankLineTop.
		int rankLineWidth = (panelWidth * panelGap) / 1000;
		int rankLineHeight = (panelWidth * 240) / 1000;
		int rankLineLeft = MathUtil.centerOffset(panelWidth, rankLineWidth, 2, offsetX);
		int rankLineTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 107, 1000, offsetY);

		GS60_Android_Main.gameState.fontLarge.setColor(0, 0x6F4E30);
		GS60_Android_Main.gameState.drawText("You have successfully", rankLineLeft, rankLineTop, rankLineWidth, rankLineHeight / 3, 1);
		rankLineTop += rankLineHeight / 3;
		GS60_Android_Main.gameState.drawText("changed to", rankLineLeft, rankLineTop, rankLineWidth, rankLineHeight / 3, 1);
		rankLineTop += rankLineHeight / 3;
		// Builds "Team " plus the name from the TeamNames text group, indexed by the current team
		// id curStateId.
		StringBuffer sb = new StringBuffer(1024);
		sb.append("Team ").append(GS60_Android_Main.gameState.adController.textTable.getGroup("TeamNames")
				.getEntry(GS60_Android_Main.gameState.curStateId).text);
		GS60_Android_Main.gameState.drawText(sb.toString(), rankLineLeft, rankLineTop, rankLineWidth, rankLineHeight / 3, 1);

		// Picks the flag bitmap for the current team. The flag's width is 240/1000 of the panel
		// and its height keeps the bitmap's aspect ratio. Example: panelWidth 881 and a 200x120
		// flag give width 211, height 126 and a redrawn width of 210.
		int i30 = GS60_Android_Main.gameState.adController.loadMenuIcon(GS60_Android_Main.gameState.curStateId);
		TiledBitmap bitmap2 = GS60_Android_Main.gameState.adController.flagImages[i30];

		int i31;
		int i44 = (bitmap2.width);
		int i45 = (bitmap2.height);
		i31 = 240;
		rankLineHeight = ((panelWidth * i31) / 1000);
		i31 = (rankLineHeight * i45) / i44;
		rankLineLeft = MathUtil.centerOffset(panelWidth, rankLineHeight, 2, offsetX);
		rankLineTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 370, 1000, offsetY);
		rankLineWidth = (i44 * i31) / i45;

		int i46 = 0xFFB040;

		if (flagStroke == null || !flagStroke.loaded) {
			if (flagStroke == null) {
				flagStroke = new TiledBitmap();
			}
			flagStroke.load("/menu__flag_stroke_color.png");
		}
		// Draws the flag together with the stroke overlay, tinted 0xFFB040, at 370/1000 of the
		// panel width down from the top.
		GameState.drawLayeredCards(GS60_Android_Main.gameState.adController.flagImages[i30], flagStroke, rankLineLeft << 14, rankLineTop << 14, rankLineWidth << 14, i31 << 14, i46, 0, 0, 0xffffffff);

		int rankLineGap = (panelWidth * 150) / 1000;
		rankLineWidth = (panelWidth * 780) / 1000;
		rankLineLeft = MathUtil.centerOffset(panelWidth, rankLineWidth, 2, offsetX);
		GS60_Android_Main.gameState.fontLarge.setColor(0, 0x6F4E30);

		int rankLineTop2;
		// animFrame 13 shows a single wrapped hint centred in a band 150/1000 of the panel tall.
		// Any other animFrame shows two fixed lines, each half that band high.
		if (animFrame == 13) {
			rankLineHeight = (panelWidth * 60) / 1000;
			rankLineTop2 = androidx.compose.ui.text.input.a_2.C(panelWidth, 588, 1000, offsetY);
			GameState gameState = GS60_Android_Main.gameState;
			int center = rankLineLeft + rankLineWidth / 2;
			// first pass only measures the wrapped text, second pass draws it vertically centred
			int textHeight = gameState.drawWrappedLine(false, "Click on any Team in the Leaderboards to see more details about them!", center, rankLineTop2, rankLineWidth, gameState.viewHeight, -gameState.smallFont.lineHeight >> 8, 0, 1, rankLineHeight);
			gameState = GS60_Android_Main.gameState;
			gameState.drawWrappedLine(true, "Click on any Team in the Leaderboards to see more details about them!", center, MathUtil.centerOffset(rankLineGap, textHeight, 2, rankLineTop2), rankLineWidth, gameState.viewHeight, -gameState.smallFont.lineHeight >> 8, 0, 1, rankLineHeight);
		} else {
			rankLineTop2 = androidx.compose.ui.text.input.a_2.C(panelWidth, 596, 1000, offsetY);
			rankLineGap = rankLineGap / 2;
			GS60_Android_Main.gameState.drawText("You can select a different", rankLineLeft, rankLineTop2, rankLineWidth, rankLineGap, 1);
			GS60_Android_Main.gameState.drawText("team in the Settings Menu", rankLineLeft, rankLineTop2 + rankLineGap, rankLineWidth, rankLineGap, 1);
		}

		// The action button is 780x170 thousandths of the panel width, at 740/1000 down. Its inner
		// insets shrink by twice a sway-scaled margin taken from the button image width.
		int buttonWidth = (panelWidth * 780) / 1000;
		int buttonHeight = (panelWidth * 170) / 1000;
		int buttonLeft = MathUtil.centerOffset(panelWidth, buttonWidth, 2, offsetX);
		int buttonTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 740, 1000, offsetY);
		int btnImageWidth = GS60_Android_Main.gameState.actionBtnImage.width;
		int i53 = 6;
		int i54 = 60;
		int i55 = (int) ((long) (btnImageWidth * i53 / i54 << 14) * GS60_Android_Main.gameState.swayAngle >> 14) >> 14;
		GS60_Android_Main.gameState.fontLarge.setColor(0, 0x502302);
		GameState gameState2 = GS60_Android_Main.gameState;
		int i57 = i55 * 2;
		// Command 17121 is BTN_VIEW_LEADERBOARD. handleCommand answers it by starting the close
		// and setting openLeaderboardOnClose, so render3 opens the leaderboard after the shrink.
		gameState2.drawButtonCentered("View Leaderboard", 17121, 50, buttonLeft, buttonTop, buttonWidth, buttonHeight, Helpers.scaleDiff(buttonWidth, i57, 9, 10), Helpers.scaleDiff(buttonHeight, i57, 65, 100), 0);
		GS60_Android_Main.gameState.canvas.popTransform();
	}

	/**
	 * Dispatches a command id. animFrame 16 has its own command set; every other animFrame uses
	 * the long else-chain below. Commands that close the panel start the animation only when
	 * closing is false, so repeated taps do not restart it.
	 */
	public final void handleCommand(int cmd) {
		// Command 2 is replaced by the stored dialogId, so the later checks against 2 only match
		// when dialogId itself is 2.
		if (cmd == 2) {
			cmd = GS60_Android_Main.gameState.dialogId;
		}
		if (animFrame == 16) {
			if (cmd == BTN_CHANGETEAM) {
				// A network type of 0 shows the network error instead of switching state.
				if (HttpConnector.networkType() == 0) {
					HomeScreen.showNetworkError();
				} else {
					setState(10);
				}
			} else if (cmd == BTN_PICKNAME) {
				if (HttpConnector.networkType() == 0) {
					HomeScreen.showNetworkError();
				} else {
					GS60_Android_Main.gameState.socialState.showNameDialog();
				}
			} else if (cmd == BTN_BUYMORE) {
				// While busy2 is set, the buy request only shows a message and changes no state.
				if (GS60_Android_Main.gameState.busy2.get()) {
					GameState gs = GS60_Android_Main.gameState;
					gs.showMessage(gs.title);
					return;
				}
				animFrame = STATE_BOARD;
				GameState gs = GS60_Android_Main.gameState;
				gs.soundManager.play(gs.selectSound, 1);
				GS60_Android_Main.gameState.adController.handleInput2(1);
			} else if (cmd == BTN_SETTINGS) {
				setState(5);
			} else if (cmd == BTN_GUIDETOCLAIM) {
				animFrame = STATE_BOARD;
				GameState gs = GS60_Android_Main.gameState;
				gs.soundManager.play(gs.selectSound, 1);
				GS60_Android_Main.gameState.setBoard(4, 0x12c, 0x0);
				GameState gs1 = GS60_Android_Main.gameState;
				AchievementScreen achievements = gs1.achievementManager;
				// If achievements is already the current screen, only pendingPage is set.
				// Otherwise page 4 is set and the canvas is switched before the return fields are
				// written.
				if (gs1.currentScreen == achievements) {
					achievements.pendingPage = 4;
				} else {
					achievements.page = 4;
					gs1.setCanvas(achievements);
					GameState gs2 = GS60_Android_Main.gameState;
					AchievementScreen achievements2 = gs2.achievementManager;
					achievements2.returnScreen = gs2.currentScreen;
					achievements2.hasReturn = true;
				}
			} else if (cmd == BTN_ONEMOMENT) {
				// Resetting startTime2 makes render3 time a fresh 300 ms close from the next
				// frame.
				if (!closing) {
					animFrame2 = 0;
					startTime2 = 0;
					closing = true;
				}
			} else if (cmd != BTN_FORGOTPASS) {
				if (cmd == BTN_VIPASSOCIATION) {
					if (HttpConnector.networkType() == 0) {
						HomeScreen.showNetworkError();
					} else {
						GameState gs = GS60_Android_Main.gameState;
						if (gs.coinPackagesLoading) {
							// The "loading" message box is queued only when the history is empty,
							// so repeated taps do not stack popups. The popup is placed at 8192
							// (0.5) horizontally. Vertically, with viewHeight 1000 and a line
							// height of 40, i11 = (1080 << 14) / 2000 = 8847.
							if (gs.history.size() == 0) {
								Vector history = GS60_Android_Main.gameState.history;
								MessageBox messageBox = new MessageBox();
								messageBox.offsets = new int[64];
								messageBox.init(1, 0x4000,
										"One moment, the latest coin package deals are loading.\\\\", true);
								history.addElement(messageBox);
								GameState gs1 = GS60_Android_Main.gameState;
								gs1.cacheValid = true;
								int i10 = gs1.viewHeight;
								int i11 = (gs1.fontLarge.lineHeight * 2 + i10 << 14) / (i10 * 2);
								gs1.popupFromX = 8192;
								gs1.popupFromY = i11;
								gs1.popupToX = 8192;
								gs1.popupToY = i11;
								gs1.popupAnimating = true;
							}
						} else {
							// When coin packages are not loading, opens the coin store and records
							// the current screen to return to.
							CoinStore coinStore = gs.hintHelper;
							coinStore.returnScreen = gs.currentScreen;
							coinStore.notEnoughCoins = false;
							gs.setCanvas(coinStore);
						}
					}
				}
			}
		} else if (cmd == BTN_YES) {
			GS60_Android_Main.gameState.nameState.setState(16);
		} else if (cmd != BTN_SERVERINT && cmd != BTN_SETTINGS) {
			if (cmd != BTN_PREV_PROFILE && cmd != BTN_HELP && cmd != 2) {
				if (cmd == BTN_VIEW_PROFILE) {
					// The finished flag lets the profile close start only once; accumulatedTime
					// restarts with it.
					if (!closing && !finished) {
						animFrame2 = 0;
						closing = true;
						finished = true;
						accumulatedTime = 0;
					}
				} else if (cmd == BTN_CONTINUE) {
					HomeScreen.startGame(true);
				} else if (cmd != BTN_FYBTOGGLE && cmd != BTN_CHANGEPASS && cmd != BTN_FB_CONNECT
						&& cmd != BTN_FB_IGNORE && cmd != BTN_FB_DISCONNECT && cmd != 17127) {
					// Moves cursorIndex2 backward, then walks back one slot at a time until it
					// reaches a KIND_CAP slot. The loop only ends if piles holds at least one
					// KIND_CAP entry within the first 23 slots.
					if (cmd == CLICKED_SCORE) {
						PlayerStats currentStats = GS60_Android_Main.gameState.piles[cursorIndex2];
						if (currentStats.kind == KIND_STATELOOP && currentStats.direction == DIRECTION_LEFT) {
							cursorIndex2 = cursorIndex2 + 1;
						} else if (currentStats.kind == KIND_STATELOOP && currentStats.direction == DIRECTION_RIGHT) {
							cursorIndex2 = cursorIndex2 - 2;
						} else if (currentStats.kind == KIND_GAMER && currentStats.direction == 0) {
							cursorIndex2 = cursorIndex2 - 2;
						} else {
							cursorIndex2 = ((cursorIndex2 + 22) % DF2);
						}

						// step backwards, wrapping around, until a slot of kind KIND_CAP is reached
						while (GS60_Android_Main.gameState.piles[cursorIndex2].kind != KIND_CAP) {
							cursorIndex2 = ((cursorIndex2 + 22) % DF2);
						}
						return;
					}
					// Moves cursorIndex2 forward by the same rules, wrapping 22 to 0, until it
					// reaches a KIND_CAP slot.
					if (cmd == BTN_NEXT_PROFILE) {
						PlayerStats currentStats = GS60_Android_Main.gameState.piles[cursorIndex2];
						if (currentStats.kind == KIND_STATELOOP && currentStats.direction == DIRECTION_LEFT) {
							cursorIndex2 = cursorIndex2 + 2;
						} else if (currentStats.kind == KIND_STATELOOP && currentStats.direction == DIRECTION_RIGHT) {
							cursorIndex2 = cursorIndex2 - 1;
						} else if (currentStats.kind == KIND_STATELOOP && currentStats.direction == 1) {
							cursorIndex2 = cursorIndex2 + 2;
						} else {
							cursorIndex2 = ((cursorIndex2 + 1) % DF2);
						}

						// step forwards, wrapping around, until a slot of kind KIND_CAP is reached
						while (GS60_Android_Main.gameState.piles[cursorIndex2].kind != KIND_CAP) {
							cursorIndex2 = ((cursorIndex2 + 1) % DF2);
						}
						return;
					}
					if (cmd == REQ_BUFFERED_RANK) {
						// Only mode 1 re-enables daily requests for this command.
						if (mode == 1) {
							LeaderboardScreen am = GS60_Android_Main.gameState.adController;
							am.dailyEnabled = true;
							am.lastDailyRequestTime = (int) (System.currentTimeMillis() / 1000) - 180;
						}
					} else if (cmd == BTN_BUY_AND_PLAY) {
						// Picks team 0, marks the team as chosen, updates the rank, re-sorts the
						// level keys, re-arms the daily request and starts the close. clickPending
						// records the click for later.
						if (!closing) {
							GameState gs = GS60_Android_Main.gameState;
							gs.curStateId = 0;
							GameState gs1 = GS60_Android_Main.gameState;
							gs1.teamChosen = true;
							gs1.adController.updateRank(gs1.curStateId);
							GS60_Android_Main.gameState.adController.sortLevelKeys(false);
							GameState gs2 = GS60_Android_Main.gameState;
							gs2.triggerCount = 0;
							LeaderboardScreen am = gs2.adController;
							am.dailyEnabled = true;
							// three minutes in the past so the next daily request is sent at once
							am.lastDailyRequestTime = (int) (System.currentTimeMillis() / 1000) - 180;
							animFrame2 = 0;
							startTime2 = 0;
							closing = true;
							clickPending = true;
						}
					} else if (cmd == 17118) {
						if (!closing) {
							animFrame2 = 0;
							startTime2 = 0;
							closing = true;
						}
					} else if (cmd == BTN_CLICKED_EVENT) {
						if (!closing) {
							animFrame2 = 0;
							startTime2 = 0;
							closing = true;
							altActionOnClose = true;
						}
					} else if (cmd != BTN_ENDLESSMODE && cmd != BTN_VIEW_LEADERBOARD && cmd != BTN_DONE) {
						if (cmd == BTN_RETRY) {
							// BTN_RETRY sets closing without the !closing guard and without
							// resetting animFrame2.
							startTime2 = 0;
							closing = true;
						} else if (cmd == BTN_HELPSHIFTCONV) {
							GameState.showTeamDetails(pendingTeam);
						} else if (cmd != CLICKED_EVENT && cmd != BTN_BOARDRANK) {
							if (cmd == BTN_BUY_MORE_BOARD) {
								if (GS60_Android_Main.gameState.busy2.get()) {
									GameState gs = GS60_Android_Main.gameState;
									gs.showMessage(gs.title);
								}
								GS60_Android_Main.gameState.setBoard(4, 0x12c, 0x0);
								GameState gs = GS60_Android_Main.gameState;
								StoreScreen store = gs.boardState;
								// The store is told which screen to return to and gets dirtyMask
								// 0xf before it becomes the canvas.
								store.returnScreen = gs.currentScreen;
								store.dirtyMask = 0xf;
								gs.setCanvas(store);
							}
						} else {
							GS60_Android_Main.gameState.openPanel(3);
						}
					} else if (!closing) {
						animFrame2 = 0;
						startTime2 = 0;
						closing = true;
						if (cmd == BTN_VIEW_LEADERBOARD) {
							openLeaderboardOnClose = true;
						}
					}
				} else if (!closing) {
					animFrame2 = 0;
					startTime2 = 0;
					closing = true;
					if (cmd != BTN_FYBTOGGLE) {
						// BTN_FYBTOGGLE only closes. BTN_FB_CONNECT starts a Facebook login for
						// teamIndex.
						if (cmd == BTN_FB_CONNECT) {
							GS60_Android_Main.gameState.startFacebookLogin(teamIndex);
						} else if (cmd == BTN_FB_DISCONNECT) {
							// Logs the log-out analytics event, then resets profile and picture
							// slots 0 and 2 to 10006. It also clears the stored user identity and
							// saves, drops friends, requests and any pending request, and clears
							// the Facebook SDK's current session.
							SocialManager social = GS60_Android_Main.gameState.socialState;
							AnalyticsEvent event = Helpers.createEvent(GS60_Android_Main.gameState.analyticsClient,
									"button:clicked", "feature", "social");
							event.put("popup_type", "");
							event.put("action", "fb_log_out");
							event.send();
							GameState gs = GS60_Android_Main.gameState;
							SocialManager social2 = gs.socialState;
							int[] profileSlots = SocialManager.profileSlots;
							profileSlots[2] = 10006;
							profileSlots[0] = 10006;
							int[] pictureSlots = SocialManager.pictureSlots;
							pictureSlots[2] = 10006;
							pictureSlots[0] = 10006;
							social.loggedOut = true;
							gs.stateFlags = gs.stateFlags | 0xE0000008;
							SocialManager.userId = null;
							SocialManager.userName = null;
							SocialManager.userIndex = -1;
							social2.saveState();
							GS60_Android_Main.gameState.loginState = 0;
							social.clearFriends();
							social.clearRequests();
							// The pending request is read, cancelled and cleared under
							// SocialManager.LOCK, so no other holder of that lock sees a cancelled
							// request still stored.
							synchronized (SocialManager.LOCK) {
								SocialRequest request = social.pendingRequest;
								if (request != null) {
									request.cancel();
								}
								social.pendingRequest = null;
							}
							com.facebook.login.y_2 loginManager = com.facebook.login.y_2.a();
							Date expiry = AccessToken.n;
							com.facebook.e.f_3.A().c(null, true);
							TokenHolder.setCurrent(null);
							com.facebook.g.f.H().a(null, true);
							// Writes express_login_allowed as false. apply() commits the change
							// asynchronously.
							SharedPreferences.Editor editor = loginManager.a.edit();
							editor.putBoolean("express_login_allowed", false);
							editor.apply();
						}
					}
				}
			} else {
				// BTN_HELP also clears the leaderboard's helpPending flag before closing.
				if (cmd == BTN_HELP) {
					GS60_Android_Main.gameState.adController.helpPending = false;
				}
				// In animFrame 5 the close restarts from a reset startTime, unless a close is
				// already running. Any other animFrame releases the sprites and leaves at once.
				// closing is set in both cases.
				if (animFrame == 5) {
					if (!closing) {
						animFrame2 = 0;
						startTime = 0;
					}
				} else {
					releaseSprites();
					animFrame = STATE_BOARD;
				}
				closing = true;
			}
		} else {
			// BTN_SERVERINT and BTN_SETTINGS, outside animFrame 16, switch to state 5.
			setState(5);
		}
	}
}
