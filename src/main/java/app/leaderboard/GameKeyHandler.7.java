package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import org.json.JSONObject;

/**
 * Holds layout, fade state and bitmaps for the score box and its row of buttons. drawScoreBox
 * renders them each frame, and loadConfetti loads one particle effect per slot.
 */
public final class GameKeyHandler extends InactivityTimer {
	public TiledBitmap backBitmap;
	public int playerIconHeight;
	public TiledBitmap frontBitmap;
	public int itemMarginX;
	public int panelWidth;
	public int itemMarginY;
	public int dragY;
	public int panelH;
	public int nudgeCounter;
	public int buttonPressed;
	public int activeTicks;
	public boolean blinkState;
	public boolean boxOpen;
	public int boxWidth;
	public boolean needsClear;
	public int scrollOffset;
	public int selectedIndex;
	public int rowCount;
	public boolean visible;
	public boolean pressed;
	public int[] effectIds;
	public int mode;
	public int unused;
	public TiledBitmap iconBitmap;
	public TiledBitmap coinBitmap;
	public TiledBitmap starBitmap;
	public TiledBitmap rankBitmap;
	public TiledBitmap shadowBitmap;
	public TiledBitmap arrowBitmap;
	public TiledBitmap glowBitmap;
	public boolean buttonsHidden;
	public Animation playerIconAnim;
	public TiledBitmap badgeBitmap;
	public Animation rankAnim;
	public TiledBitmap frameBitmap;
	public TiledBitmap panelBitmap;
	public Animation scoreboxAnim;

	public final void drawScoreBox(int score) {
		if (!updateLayout()) {
			return;
		}
		// Once activeTicks passes 10000, blinkState is set a single time and nudgeCounter restarts
		// at 0. This starts the 500-step fade-in of the box below.
		if (activeTicks > 10000 && !blinkState) {
			blinkState = true;
			nudgeCounter = 0;
		}
		// Screen aspect ratio is compared in 14-bit fixed point; 22937 is about 1.4.
		GameState game = GS60_Android_Main.gameState;
		int width = game.screenWidth;
		int height = game.screenHeight;
		int margin;
		// In wide landscape the margin is height*10/768, so a height of 1080 gives 14. Otherwise
		// it is a fifth of itemMarginX.
		if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height) {
			margin = height * 10 / 768;
		} else {
			margin = game.keyHandler.itemMarginX / 5;
		}
		if ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 || width <= height
				|| (width > height ? (width << 14) / height : (height << 14) / width) <= 22937 || width <= height) {
			int defaultMargin = game.keyHandler.itemMarginX;
		}
		// Converts the animation's "Icon" y into on-screen pixels. With source height 200, icon y
		// 40 and playerIconHeight 100, iconOffset is 20. A zero "Height" would throw
		// ArithmeticException.
		int iconSourceHeight = game.listener.getCoord(playerIconAnim, "Height", 0);
		int iconOffset = GS60_Android_Main.gameState.listener.getCoord(playerIconAnim, "Icon", 1) * playerIconHeight
				/ iconSourceHeight;
		game = GS60_Android_Main.gameState;
		TiledBitmap playerImage = game.scoreboxPlayerImage;
		// The player image is created lazily and loading is retried on every call until the bitmap
		// reports loaded.
		if (playerImage == null || !playerImage.loaded) {
			if (playerImage == null) {
				game.scoreboxPlayerImage = new TiledBitmap();
			}
			game.scoreboxPlayerImage.load("/g2_scorebox_player.png");
		}
		game = GS60_Android_Main.gameState;
		width = game.screenWidth;
		height = game.screenHeight;
		int boxSize;
		// Button size is 66/768 of the height in landscape up to the ratio limit and 84/768 beyond
		// it. A wide screen 1080 high gives 1080*84/768 = 118. Portrait scales the width through
		// scaleToDesign.
		if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height) {
			int boxMargin = (width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height
					? height * 10 / 768 : game.keyHandler.itemMarginX / 5;
			boxSize = androidx.compose.ui.text.input.a_2.C(height > width
					? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
					: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
							: height * 84) / 768, 5, 72, boxMargin);
		} else if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height) {
			boxSize = height * 10 / 768;
		} else {
			boxSize = game.keyHandler.itemMarginX / 5;
		}
		// boxWidth keeps the button size. It is read back further down as the top edge of the
		// score box.
		boxWidth = boxSize;
		game = GS60_Android_Main.gameState;
		if (!game.session.hidden) {
			int startX;
			int startMargin;
			int startY;
			int endX;
			GameKeyHandler handler;
			// Buttons are drawn only once services are ready. The size check must come first: it
			// stops firstElement from being called on an empty history, which would throw.
			if (game.servicesReady) {
				if (game.history.size() == 0
						|| ((TutorialBox) GS60_Android_Main.gameState.history.firstElement()).frameCount != 1) {
					game = GS60_Android_Main.gameState;
					height = game.screenHeight;
					width = game.screenWidth;
					startX = MathHelpers.scaleAndOffset(height > width
							? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
							: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
									: height * 84) / 768, itemMarginX, 2, margin);
					game = GS60_Android_Main.gameState;
					handler = game.keyHandler;
					startMargin = handler.itemMarginX;
					startY = handler.itemMarginY + boxSize - iconOffset;
					height = game.screenHeight;
					width = game.screenWidth;
					endX = MathHelpers.scaleAndOffset(height > width
							? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
							: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
									: height * 84) / 768, itemMarginX, 2, margin);
					handler = GS60_Android_Main.gameState.keyHandler;
					// Every button passes the same rectangle as both start and end, each with its
					// own id: 51000, 51002, 51007 or 51003, and 51001.
					game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
							handler.itemMarginY + boxSize - iconOffset, 51000, 50, 0);
					GS60_Android_Main.gameState.dialogId = 51000;
					drawButton(margin, boxSize, 1);
					// Each button is flushed before the next is laid out, so draw order matches
					// the order of the code.
					GS60_Android_Main.gameState.canvas.flush();
					game = GS60_Android_Main.gameState;
					width = game.screenWidth;
					height = game.screenHeight;
					int secondX;
					if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height) {
						int offset = ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
								&& width > height ? height * 10 / 768 : game.keyHandler.itemMarginX / 5)
								+ (height > width ? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
										: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
												? height * 66 : height * 84) / 768);
						game = GS60_Android_Main.gameState;
						width = game.screenWidth;
						height = game.screenHeight;
						secondX = offset + ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
								&& width > height ? height * 10 / 768 : game.keyHandler.itemMarginX / 5);
					} else {
						int offset = (width > height ? (width << 14) / height : (height << 14) / width) > 22937
								&& width > height ? height * 10 / 768 : game.keyHandler.itemMarginX / 5;
						secondX = androidx.compose.ui.text.input.a_2.C(height > width
								? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
								: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
										? height * 66 : height * 84) / 768, 3, 2, offset);
					}
					game = GS60_Android_Main.gameState;
					height = game.screenHeight;
					width = game.screenWidth;
					startX = MathHelpers.scaleAndOffset(height > width
							? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
							: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
									: height * 84) / 768, itemMarginX, 2, secondX);
					game = GS60_Android_Main.gameState;
					handler = game.keyHandler;
					startMargin = handler.itemMarginX;
					startY = handler.itemMarginY + boxSize - iconOffset;
					height = game.screenHeight;
					width = game.screenWidth;
					endX = MathHelpers.scaleAndOffset(height > width
							? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
							: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
									: height * 84) / 768, itemMarginX, 2, secondX);
					handler = GS60_Android_Main.gameState.keyHandler;
					game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
							handler.itemMarginY + boxSize - iconOffset, 51002, 50, 0);
					// The second button sits one margin plus one button width to the right of the
					// first.
					drawButton(secondX, boxSize, 6);
					GS60_Android_Main.gameState.canvas.flush();
					game = GS60_Android_Main.gameState;
					int jokersUsed = game.jokersUsed;
					// When buttonsHidden is set, the third slot shows button 7 only while
					// jokersUsed is below the configured limit. Otherwise button 7 is always
					// drawn, under id 51003.
					if (buttonsHidden) {
						GS60_Android_Application application = GS60_Android_Application.instance;
						Object lock;
						lock = application.lock;
						int jokerLimit;
						// splitConfigs is read under the application lock. A missing
						// "joker_params_config" key, or a missing "joker_limit" field, both give a
						// limit of 1.
						synchronized (lock) {
							if (!application.splitConfigs.containsKey("joker_params_config")) {
								jokerLimit = 1;
							} else {
								jokerLimit = ((JSONObject) application.splitConfigs.get("joker_params_config"))
										.optInt("joker_limit", 1);
							}
						}
						if (jokersUsed < jokerLimit) {
							game = GS60_Android_Main.gameState;
							width = game.screenWidth;
							height = game.screenHeight;
							int jokerX;
							if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
									&& width > height) {
								int right = panelWidth;
								jokerX = androidx.recyclerview.widget.a_2.B((width > height ? (width << 14) / height
										: (height << 14) / width) > 22937 && width > height ? height * 10 / 768
												: game.keyHandler.itemMarginX / 5,
										height > width ? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
												: ((width > height ? (width << 14) / height : (height << 14) / width)
														<= 22937 ? height * 66 : height * 84) / 768,
										2, right);
							} else {
								int right = panelWidth - ((width > height ? (width << 14) / height
										: (height << 14) / width) > 22937 && width > height ? height * 10 / 768
												: game.keyHandler.itemMarginX / 5);
								jokerX = Analytics.MathUtil.subtractScaled(height > width
										? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
										: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
												? height * 66 : height * 84) / 768, 5, 2, right);
							}
							game = GS60_Android_Main.gameState;
							height = game.screenHeight;
							width = game.screenWidth;
							startX = MathHelpers.scaleAndOffset(height > width
									? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
									: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
											? height * 66 : height * 84) / 768, itemMarginX, 2, jokerX);
							game = GS60_Android_Main.gameState;
							handler = game.keyHandler;
							startMargin = handler.itemMarginX;
							startY = handler.itemMarginY + boxSize - iconOffset;
							height = game.screenHeight;
							width = game.screenWidth;
							endX = MathHelpers.scaleAndOffset(height > width
									? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
									: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
											? height * 66 : height * 84) / 768, itemMarginX, 2, jokerX);
							handler = GS60_Android_Main.gameState.keyHandler;
							game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
									handler.itemMarginY + boxSize - iconOffset, 51007, 50, 0);
							drawButton(jokerX, boxSize, 7);
							GS60_Android_Main.gameState.canvas.flush();
						}
					} else {
						width = game.screenWidth;
						height = game.screenHeight;
						int thirdX;
						if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
								&& width > height) {
							int right = panelWidth;
							thirdX = androidx.recyclerview.widget.a_2.B((width > height ? (width << 14) / height
									: (height << 14) / width) > 22937 && width > height ? height * 10 / 768
											: game.keyHandler.itemMarginX / 5,
									height > width ? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
											: ((width > height ? (width << 14) / height : (height << 14) / width)
													<= 22937 ? height * 66 : height * 84) / 768,
									2, right);
						} else {
							int right = panelWidth - ((width > height ? (width << 14) / height
									: (height << 14) / width) > 22937 && width > height ? height * 10 / 768
											: game.keyHandler.itemMarginX / 5);
							thirdX = Analytics.MathUtil.subtractScaled(height > width
									? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
									: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
											? height * 66 : height * 84) / 768, 5, 2, right);
						}
						game = GS60_Android_Main.gameState;
						height = game.screenHeight;
						width = game.screenWidth;
						startX = MathHelpers.scaleAndOffset(height > width
								? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
								: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
										? height * 66 : height * 84) / 768, itemMarginX, 2, thirdX);
						game = GS60_Android_Main.gameState;
						handler = game.keyHandler;
						startMargin = handler.itemMarginX;
						startY = handler.itemMarginY + boxSize - iconOffset;
						height = game.screenHeight;
						width = game.screenWidth;
						endX = MathHelpers.scaleAndOffset(height > width
								? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
								: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
										? height * 66 : height * 84) / 768, itemMarginX, 2, thirdX);
						handler = GS60_Android_Main.gameState.keyHandler;
						game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
								handler.itemMarginY + boxSize - iconOffset, 51003, 50, 0);
						drawButton(thirdX, boxSize, 7);
						GS60_Android_Main.gameState.canvas.flush();
					}
				}
				int right = panelWidth;
				game = GS60_Android_Main.gameState;
				width = game.screenWidth;
				height = game.screenHeight;
				// The rightmost button is panelWidth minus one margin minus one button size. With
				// 1920, 14 and 118 that is 1788. It is drawn whenever services are ready, even
				// during the tutorial frame.
				int leftX = right - ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
						&& width > height ? height * 10 / 768 : game.keyHandler.itemMarginX / 5)
						- (height > width ? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
								: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
										? height * 66 : height * 84) / 768);
				game = GS60_Android_Main.gameState;
				height = game.screenHeight;
				width = game.screenWidth;
				startX = MathHelpers.scaleAndOffset(height > width
						? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
						: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
								: height * 84) / 768, itemMarginX, 2, leftX);
				game = GS60_Android_Main.gameState;
				handler = game.keyHandler;
				startMargin = handler.itemMarginX;
				startY = handler.itemMarginY + boxSize - iconOffset;
				height = game.screenHeight;
				width = game.screenWidth;
				endX = MathHelpers.scaleAndOffset(height > width
						? Analytics.MathUtil.scaleToDesign(game.adManager, width, 66, 768)
						: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
								: height * 84) / 768, itemMarginX, 2, leftX);
				handler = GS60_Android_Main.gameState.keyHandler;
				game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
						handler.itemMarginY + boxSize - iconOffset, 51001, 50, 0);
				drawButton(leftX, boxSize, 4);
				GS60_Android_Main.gameState.canvas.flush();
			}
			game = GS60_Android_Main.gameState;
			int centerX = panelWidth / 2;
			handler = game.keyHandler;
			int cardWidth = handler.dragY;
			// Centres a card dragY wide on the panel. cardX and cardY are passed for both ends of
			// the animation, so it does not move.
			int cardX = centerX - cardWidth / 2;
			int cardY = handler.itemMarginY + boxSize - iconOffset;
			game.drawAnimatedCard(cardX, 0, cardWidth, cardY, cardX, 0, cardWidth, cardY, 51006, 50, 0, 0, 0, 0, 0,
					280);
			int boxTop = boxWidth;
			StringBuffer buffer = new StringBuffer(32767);
			// Only the magnitude of the score is shown. Integer.MIN_VALUE stays negative after
			// negation.
			if (score < 0) {
				score = -score;
			}
			int digits = score;
			do {
				digits /= 10;
			} while (digits != 0);
			int textCenterX = panelWidth / 2;
			game = GS60_Android_Main.gameState;
			int handlerTop = game.keyHandler.itemMarginY;
			boolean fadingIn = blinkState;
			int boxAlpha;
			// The box fades over 500 steps of nudgeCounter. Fading in, a counter of 250 gives 127.
			// Fading out, the alpha reaches 0 from 500 on.
			if (fadingIn) {
				int counter = nudgeCounter;
				if (counter < 500) {
					boxAlpha = counter * 255 / 500;
				} else {
					boxAlpha = 255;
				}
			} else {
				int counter = nudgeCounter;
				if (counter < 500) {
					boxAlpha = Analytics.MathUtil.subtractScaled(counter, 255, 500, 255);
				} else {
					boxAlpha = 0;
				}
			}
			boolean showScore = boxOpen;
			int timeAlpha;
			int scoreAlpha;
			if (showScore) {
				scoreAlpha = 255;
				timeAlpha = 0;
			} else {
				scoreAlpha = 0;
				timeAlpha = 255;
			}
			// While the box itself is partly transparent, the active text is held at full alpha.
			// The score/time crossfade only runs after the box has settled.
			if (boxAlpha > 0 && boxAlpha < 255) {
				if (showScore) {
					scoreAlpha = 255;
				} else {
					timeAlpha = 255;
				}
			} else {
				// The crossfade takes 700 steps of buttonPressed. The outgoing text fades out over
				// the first 350, then the incoming text fades in over the next 350. From 700 on,
				// the fixed alphas set above apply.
				if (needsClear && fadingIn) {
					int elapsed = buttonPressed;
					if (elapsed < 700) {
						if (showScore) {
							if (elapsed < 350) {
								timeAlpha = Analytics.MathUtil.subtractScaled(elapsed, 255, 350, 255);
								scoreAlpha = 0;
							} else {
								scoreAlpha = Analytics.MathUtil.scaleAfterOffset(elapsed, 350, 255, 350);
								timeAlpha = 0;
							}
						} else if (elapsed >= 350) {
							timeAlpha = Analytics.MathUtil.scaleAfterOffset(elapsed, 350, 255, 350);
							scoreAlpha = 0;
						} else {
							scoreAlpha = Analytics.MathUtil.subtractScaled(elapsed, 255, 350, 255);
							timeAlpha = 0;
						}
					}
				}
				// needsClear is cleared only once buttonPressed is strictly above 700, so at
				// exactly 700 it stays set for one more call.
				if (buttonPressed > 700) {
					needsClear = false;
				}
			}
			AnimationPlayer.setAlphaAt(scoreboxAnim, 1, boxAlpha);
			AnimationPlayer.setAlphaAt(scoreboxAnim, 2, scoreAlpha);
			AnimationPlayer.setAlphaAt(scoreboxAnim, 3, timeAlpha);
			// Any layer at partial alpha caps frameDelay at 16 so the fade stays smooth. This code
			// only lowers the value and never raises it.
			if (boxAlpha > 0 && boxAlpha < 255 || scoreAlpha > 0 && scoreAlpha < 255
					|| timeAlpha > 0 && timeAlpha < 255) {
				game = GS60_Android_Main.gameState;
				if (16 < game.frameDelay) {
					game.frameDelay = 16;
				}
			}
			int boxSourceHeight = GS60_Android_Main.gameState.listener.getCoord(scoreboxAnim, "Height", 0);
			int boxOffset = GS60_Android_Main.gameState.listener.getCoord(scoreboxAnim, "Box", 1);
			int panelHeight = panelH;
			// The scale is 14-bit fixed point: panelH 120 over a source height of 240 gives 8192,
			// which is 0.5. A zero "Height" would throw.
			int boxShift = boxOffset * panelHeight / boxSourceHeight;
			int scale = (panelHeight << 14) / boxSourceHeight;
			int boxY = boxTop - boxShift;
			// The transform has to be in place before the animation is updated and drawn. Its
			// translation is shifted into the same fixed-point format.
			GS60_Android_Main.gameState.canvas.setTransform(scale, scale, textCenterX << 14, boxY << 14, 0);
			game = GS60_Android_Main.gameState;
			game.listener.update(scoreboxAnim, game.eventCount);
			GS60_Android_Main.gameState.listener.draw(scoreboxAnim, textCenterX, boxY, 3);
			GS60_Android_Main.gameState.canvas.flush();
			// The text box coordinates are in animation units, so they are scaled by
			// panelH/boxSourceHeight and offset from the box centre and top.
			int textX = androidx.compose.ui.text.input.a_2.C(
					GS60_Android_Main.gameState.listener.getCoord(scoreboxAnim, "Score_Time_Textbox", 0), panelH,
					boxSourceHeight, textCenterX);
			int textY = androidx.compose.ui.text.input.a_2.C(
					GS60_Android_Main.gameState.listener.getCoord(scoreboxAnim, "Score_Time_Textbox", 1), panelH,
					boxSourceHeight, boxY);
			int textWidth = GS60_Android_Main.gameState.listener.getCoord(scoreboxAnim, "Score_Time_Textbox", 2)
					* panelH / boxSourceHeight;
			int textHeight = GS60_Android_Main.gameState.listener.getCoord(scoreboxAnim, "Score_Time_Textbox", 3)
					* panelH / boxSourceHeight;
			GS60_Android_Main.gameState.session.textCenterY = textHeight / 2 + textY;
			// The buffer is cleared before reuse because its contents become the drawn string.
			buffer.setLength(0);
			// An open box shows the score. Otherwise it shows elapsed play time in whole seconds,
			// truncated, so 65400 ms shows as 65.
			if (boxOpen) {
				TextFormatter.formatNumber(buffer, score);
			} else {
				game = GS60_Android_Main.gameState;
				int elapsedMillis = game.session.elapsedMillis;
				int seconds = elapsedMillis / 1000;
				TextFormatter.formatTime(seconds, buffer, true);
			}
			// 16777215 is 0xFFFFFF, which is white.
			GS60_Android_Main.gameState.fontLarge.setColor(0, 16777215);
			GS60_Android_Main.gameState.drawText(buffer.toString(), textX, textY, textWidth, textHeight, 1);
			GS60_Android_Main.gameState.canvas.flush();
		}
	}

	/**
	 * Loads a confetti effect for a slot only once. A set bit in the field unused marks a loaded
	 * slot. slot must index effectIds, and Java masks the shift count, so slots 0 and 32 share bit
	 * 0.
	 */
	public final void loadConfetti(int slot, int type, int x, int y) {
		StringBuffer buffer = new StringBuffer(1024);
		if ((unused >> slot & 1) == 0) {
			buffer.setLength(0);
			// Type 0 loads the daily effect, 1 weekly, 2 monthly and 3 all-time. Any other value
			// falls back to the coins effect.
			if (type == 0) {
				buffer.append("pe_type__daily_best_confetti__uber.json");
			} else if (type == 3) {
				buffer.append("pe_type__alltime_best_confetti__uber.json");
			} else if (type == 1) {
				buffer.append("pe_type__weekly_best_confetti__uber.json");
			} else if (type == 2) {
				buffer.append("pe_type__monthly_best_confetti__uber.json");
			} else {
				buffer.append("pe_type__coins_confetti__uber.json");
			}
			String fileName = buffer.toString();
			int effectId = GS60_Android_Main.gameState.effectManager.loadEffect(11, fileName);
			effectIds[slot] = effectId;
			ParticleEffect effect = GS60_Android_Main.gameState.effectManager.getEffect(effectId);
			effect.setRotation(0, 0, 1);
			effect.setPosition(x, y);
			// The slot bit is set only after the effect is loaded and placed. If loading throws,
			// the bit stays clear and a later call tries again.
			unused = 1 << slot | unused;
		}
	}
}
