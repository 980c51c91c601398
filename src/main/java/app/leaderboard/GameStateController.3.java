/*
 * Draws a modal popup and its leaderboard rows. drawScreen runs once per frame: it times an open
 * or close animation from startTime, sizes a panel from portrait or landscape artwork against the
 * view, the top bar and the bottom safe area, and stores the result in the panel fields. It then
 * draws the panel, the close button and a pulsing badge, and registers a touch area for each
 * button. drawRankRow draws one row from pointsX and labels at a given index. Every bitmap field
 * is created and loaded on first use, and loading is retried while loaded is false. Coordinates
 * given to drawQuad and pushTransform are shifted left 14 bits, so SCALE_MAX stands for a scale of
 * 1.0.
 */
package app.leaderboard;

import Analytics.MathUtil;
import android.os.SystemClock;
import androidx.compose.ui.text.input.a_2;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class GameStateController {
	/**
	 * Length of the open and close animation in milliseconds, because it is compared against
	 * elapsed uptime.
	 */
	static final int JUMP_HEIGHT = 420;
	/**
	 * Top bar height per 768 units of the view's shorter side; a 1080-pixel short side gives
	 * 1080*66/768 = 92.
	 */
	static final int BORDER_WIDTH = 66;
	/**
	 * The badge pulse repeats every RENDER_TIME ms. It pulses only during the first
	 * RENDERABLE_TIME_LIMIT ms of each cycle, and each pulse lasts ROTATE_ANIM_TIME, so a cycle
	 * holds 2400/800 = 3 pulses.
	 */
	private static final int RENDER_TIME = 4400;
	private static final int RENDERABLE_TIME_LIMIT = 2400;
	private static final int ROTATE_ANIM_TIME = 800;
	private static final int SCALE_MAX = 16384;
	public String[] labels;
	public String label;
	/**
	 * Avatar id for each row, read at the same index as labels; -1 marks a row with no id.
	 */
	public int[] pointsX;
	public int[] pointsY;
	/**
	 * When set, the open animation runs in reverse, and the screen is torn down once JUMP_HEIGHT
	 * ms have passed.
	 */
	public boolean closing;
	/**
	 * Zero means the animation has not started; the first drawScreen frame stores the current
	 * uptime here.
	 */
	public int startTime;
	public int screenState;
	/**
	 * The panel size and offsets are recomputed on every drawScreen frame before anything is
	 * drawn.
	 */
	public int panelWidth;
	public int panelHeight;
	public int offsetX;
	public int offsetY;
	/**
	 * Read only to centre the panel horizontally; drawScreen never writes it.
	 */
	public int screenWidth;
	public TiledBitmap portraitTopImage;
	public TiledBitmap portraitBottomImage;
	public TiledBitmap landscapeLeftImage;
	public TiledBitmap landscapeRightImage;
	public TiledBitmap backdropImage;
	public TiledBitmap cardImage;
	public TiledBitmap closeImage;
	public TiledBitmap rankPillFill;
	public TiledBitmap rankPillStroke;
	public TiledBitmap rowStrokeImage;
	public TiledBitmap rowFillImage;

	/**
	 * Draws a row in the box x, y, width, height. It draws a nine-sliced stroke and fill, a square
	 * avatar, a rank pill to the right of the avatar, the name below the pill and a score pill
	 * aligned to the right. Sizes scale with width against a 750-unit design, so width 750 and
	 * height 100 give margin 10, doubleMargin 20 and avatarSize 80.
	 */
	public final void drawRankRow(int index, int x, int y, int width, int height, int pillWidth,
			int pillHeight, int scoreWidth, long score, int rank) {
		// One buffer builds both the rank and score strings; it is cleared with setLength(0)
		// before each.
		StringBuffer buffer = new StringBuffer(1024);
		if (this.rowStrokeImage == null || !this.rowStrokeImage.loaded) {
			if (this.rowStrokeImage == null) {
				this.rowStrokeImage = new TiledBitmap();
			}

			this.rowStrokeImage.load("/" + "m2_leaderboard_row_stroke_color.png");
		}

		if (this.rowFillImage == null || !this.rowFillImage.loaded) {
			if (this.rowFillImage == null) {
				this.rowFillImage = new TiledBitmap();
			}

			this.rowFillImage.load("/" + "m2_leaderboard_row_fill_color.png");
		}

		// index must be valid for both pointsX and labels.
		int avatarId = this.pointsX[index];
		String name = this.labels[index];
		// the signed-in player's own row is drawn with highlight colors
		String ownName;
		// Short-circuit evaluation means ownName is assigned only when the player is signed in,
		// and only a non-null name is compared.
		boolean ownRow = SocialState.isSignedIn() && (ownName = GS60_Android_Main.gameState.pendingUrl) != null
				&& name.compareTo(ownName) == 0;

		TiledBitmap stroke = this.rowStrokeImage;
		int strokeWidth = stroke.width;
		int strokeHeight = stroke.height;
		GameState state = GS60_Android_Main.gameState;
		// Slices take one third of the bitmap on each side. The tint index depends on whether this
		// is the player's own row.
		state.drawSlicedImageFit(stroke, x, y, width, height, strokeWidth, strokeHeight, strokeWidth / 3,
				strokeHeight / 3, 1, state.screen.getColor(2, ownRow ? 37 : 12, true));
		TiledBitmap fill = this.rowFillImage;
		int fillWidth = fill.width;
		int fillHeight = fill.height;
		GameState fillState = GS60_Android_Main.gameState;
		fillState.drawSlicedImageFit(fill, x, y, width, height, fillWidth, fillHeight, fillWidth / 3,
				fillHeight / 3, 1, fillState.screen.getColor(2, ownRow ? 36 : 11, true));
		int margin = width * 10 / 750;
		int left = x + margin;
		int top = y + margin;
		int doubleMargin = width * 20 / 750;
		int avatarSize = height - doubleMargin;
		int avatarType;
		// A row with no avatar id whose name equals pendingUrl gets avatar type 0 with id 0; every
		// other row uses type 2 with its own id. Unlike ownRow, this test does not require
		// sign-in. The same pair later selects the displayed name.
		if (avatarId == -1 && GS60_Android_Main.gameState.pendingUrl != null
				&& name.compareTo(GS60_Android_Main.gameState.pendingUrl) == 0) {
			avatarId = 0;
			avatarType = 0;
		} else {
			avatarType = 2;
		}

		GS60_Android_Main.gameState.socialState.drawAvatar(left, top, false, avatarSize, avatarSize, avatarType,
				avatarId);
		if (this.backdropImage == null || !this.backdropImage.loaded) {
			if (this.backdropImage == null) {
				this.backdropImage = new TiledBitmap();
			}

			this.backdropImage.load("/" + "m2_sticker_cell_stroke.png");
		}

		GameState cellState = GS60_Android_Main.gameState;
		Renderer canvas = cellState.canvas;
		TiledBitmap cell = this.backdropImage;
		// The cell stroke is drawn over the avatar square in 14-bit fixed-point coordinates,
		// always with tint 37.
		int left14 = left << 14;
		int top14 = top << 14;
		int right14 = left + avatarSize << 14;
		int bottom14 = top + avatarSize << 14;
		canvas.drawQuad(cell, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0,
				cell.width << 14, cell.height << 14, cellState.screen.getColor(2, 37, true));
		if (this.rankPillFill == null || !this.rankPillFill.loaded) {
			if (this.rankPillFill == null) {
				this.rankPillFill = new TiledBitmap();
			}

			this.rankPillFill.load("/" + "m2_leaderboard_rank_score_pill_fill_color.png");
		}

		if (this.rankPillStroke == null || !this.rankPillStroke.loaded) {
			if (this.rankPillStroke == null) {
				this.rankPillStroke = new TiledBitmap();
			}

			this.rankPillStroke.load("/" + "m2_leaderboard_rank_score_pill_stroke_color.png");
		}

		// Text takes 80% of the pill height; the remaining textSpace is used to place it
		// vertically.
		int textHeight = pillHeight * 8 / 10;
		// The rank pill starts one margin to the right of the avatar, and the name later starts at
		// the same x.
		int pillX = avatarSize + margin + left;
		int pillY = a_2.C(width, 15, 750, y);
		TiledBitmap pillStroke = this.rankPillStroke;
		int pillStrokeWidth = pillStroke.width;
		int pillStrokeHeight = pillStroke.height;
		GameState pillStrokeState = GS60_Android_Main.gameState;
		// Pill slices use a third of the width and half of the height, with mode 9 instead of mode
		// 1 used for the row background.
		pillStrokeState.drawSlicedImageFit(pillStroke, pillX, pillY, pillWidth, pillHeight, pillStrokeWidth,
				pillStrokeHeight, pillStrokeWidth / 3, pillStrokeHeight / 2, 9,
				pillStrokeState.screen.getColor(2, ownRow ? 16 : 23, true));
		TiledBitmap pillFill = this.rankPillFill;
		int pillFillWidth = pillFill.width;
		int pillFillHeight = pillFill.height;
		GameState pillFillState = GS60_Android_Main.gameState;
		pillFillState.drawSlicedImageFit(pillFill, pillX, pillY, pillWidth, pillHeight, pillFillWidth,
				pillFillHeight, pillFillWidth / 3, pillFillHeight / 2, 9,
				pillFillState.screen.getColor(2, ownRow ? 16 : 23, true));
		GameState fontState = GS60_Android_Main.gameState;
		fontState.fontLarge.setColor(0, fontState.screen.getColor(2, 0, true));
		buffer.setLength(0);
		buffer.append("Rank: ");
		buffer.append(rank);
		String rankText = buffer.toString();
		// Rank text is inset a quarter of the pill height from the left, and its width is cut by
		// half the pill height.
		int textInset = pillHeight / 4;
		int textSpace = pillHeight - textHeight;
		int rankTextY = a_2.C(textSpace, 52, 100, pillY);
		int halfPillHeight = pillHeight / 2;
		GS60_Android_Main.gameState.drawText(rankText, pillX + textInset, rankTextY, pillWidth - halfPillHeight,
				textHeight, 0);
		// The name is 90% of the pill height and is offered the row width minus the row height and
		// two margins.
		int nameHeight = pillHeight * 9 / 10;
		int nameY = MathHelpers.alignEnd(y, height, margin, nameHeight);
		int nameWidth = width - height - doubleMargin;
		GameState nameState = GS60_Android_Main.gameState;
		nameState.fontLarge.setColor(0, nameState.screen.getColor(2, ownRow ? 35 : 23, true));
		GameState nameTextState = GS60_Android_Main.gameState;
		nameTextState.drawText(nameTextState.socialState.getDisplayName(avatarType, avatarId), pillX, nameY,
				nameWidth, nameHeight, 0);
		GameState scoreFontState = GS60_Android_Main.gameState;
		scoreFontState.fontLarge.setColor(0, scoreFontState.screen.getBaseColor(10));
		// scorePillWidth starts from a limit derived from the width not used by the rank pill and
		// avatar. wantedWidth replaces it only when it is not larger, so the score pill never
		// exceeds that limit.
		int scorePillWidth = MathUtil.scaleOffset(width, 120, 750, width - pillWidth - avatarSize);
		int wantedWidth = a_2.F(pillHeight, 3, 2, scoreWidth);
		if (wantedWidth <= scorePillWidth) {
			scorePillWidth = wantedWidth;
		}

		// The score pill reuses the rank pill bitmaps. Its stroke follows ownRow, but its fill
		// always uses base color 0.
		int scorePillX = MathHelpers.alignEnd(x, width, margin, scorePillWidth);
		TiledBitmap scoreStroke = this.rankPillStroke;
		int scoreStrokeWidth = scoreStroke.width;
		int scoreStrokeHeight = scoreStroke.height;
		GameState scoreStrokeState = GS60_Android_Main.gameState;
		scoreStrokeState.drawSlicedImageFit(scoreStroke, scorePillX, pillY, scorePillWidth, pillHeight,
				scoreStrokeWidth, scoreStrokeHeight, scoreStrokeWidth / 3, scoreStrokeHeight / 2, 9,
				scoreStrokeState.screen.getColor(2, ownRow ? 16 : 23, true));
		TiledBitmap scoreFill = this.rankPillFill;
		int scoreFillWidth = scoreFill.width;
		int scoreFillHeight = scoreFill.height;
		GameState scoreFillState = GS60_Android_Main.gameState;
		scoreFillState.drawSlicedImageFit(scoreFill, scorePillX, pillY, scorePillWidth, pillHeight, scoreFillWidth,
				scoreFillHeight, scoreFillWidth / 3, scoreFillHeight / 2, 9, scoreFillState.screen.getBaseColor(0));
		buffer.setLength(0);
		buffer.append("Score: ");
		// The score number is formatted by LeaderboardScreen.appendCompactCount. The text is
		// centred vertically by textSpace/2 and drawn with mode 1, while the rank text uses mode
		// 0.
		LeaderboardScreen.appendCompactCount(buffer, score);
		GS60_Android_Main.gameState.drawText(buffer.toString(), scorePillX + textInset, textSpace / 2 + pillY,
				scorePillWidth - halfPillHeight, textHeight, 1);
	}

	/**
	 * Per-frame entry point. The elapsed time drives both the open/close scale and the badge
	 * pulse, so resetting startTime to 0 restarts both.
	 */
	public final void drawScreen() {
		int now = (int) SystemClock.uptimeMillis();
		if (this.startTime == 0) {
			this.startTime = now;
		}

		int elapsed = now - this.startTime;
		// A negative elapsed time restarts the clock at zero, so the easing never gets a negative
		// input.
		if (elapsed < 0) {
			this.startTime = now;
			elapsed = 0;
		}

		int scale;
		// During the first JUMP_HEIGHT ms the panel scale eases from 0 to SCALE_MAX, or from
		// SCALE_MAX down to 0 when closing.
		if (elapsed < JUMP_HEIGHT) {
			GameState openState = GS60_Android_Main.gameState;
			if (16 < openState.cardWidth2) {
				openState.cardWidth2 = 16;
			}

			int eased = GameState.sineEase(elapsed, JUMP_HEIGHT, true);
			scale = this.closing ? SCALE_MAX - eased : eased;
		} else {
			// Once the close animation has ended, sprites are released, screenState and
			// dealPending are cleared, and nothing is drawn this frame.
			if (this.closing) {
				this.releaseSprites();
				this.screenState = 0;
				GS60_Android_Main.gameState.animationState.dealPending = false;
				return;
			}

			scale = SCALE_MAX;
		}

		// The value returned here is passed back to doWork with true after the panel is drawn, so
		// the two calls must stay paired around the panel drawing.
		int savedLayer = GS60_Android_Main.gameState.doWork(15, false);
		GameState state = GS60_Android_Main.gameState;
		int viewWidth = state.screenWidth2;
		int viewHeight = state.viewHeight;
		// topBar is taken from the shorter view side, whichever orientation is active.
		int topBar = (viewWidth > viewHeight ? viewHeight * BORDER_WIDTH : viewWidth * BORDER_WIDTH) / 768;
		if (viewHeight > viewWidth) {
			if (this.portraitTopImage == null || !this.portraitTopImage.loaded) {
				if (this.portraitTopImage == null) {
					this.portraitTopImage = new TiledBitmap();
				}

				this.portraitTopImage.load("/" + "m_explore_theme_store_portrait_t.png");
			}

			if (this.portraitBottomImage == null || !this.portraitBottomImage.loaded) {
				if (this.portraitBottomImage == null) {
					this.portraitBottomImage = new TiledBitmap();
				}

				this.portraitBottomImage.load("/" + "m_explore_theme_store_portrait_b.png");
			}

			TiledBitmap topImage = this.portraitTopImage;
			int imageWidth = topImage.width;
			int imageHeight = topImage.height;
			GameState current = GS60_Android_Main.gameState;
			int height = current.viewHeight;
			int width = current.screenWidth2;
			// 16.16 fixed-point aspect ratio; 22937 is about 1.4
			int ratio = height > width ? (height << 14) / width : (width << 14) / height;
			// panelWidth is assigned inside the argument list, so it is set before scaleProduct
			// computes the height from the artwork.
			int scaledHeight = MathHelpers.scaleProduct(
					this.panelWidth = viewWidth * (ratio <= 22937 ? 750 : 910) / 1000, imageHeight, imageWidth, 2);
			this.panelHeight = scaledHeight;
			int top = (height - scaledHeight) / 2;
			this.offsetY = top;
			// The panel must start at least topBar plus a fifth of it from the top; topBar 92
			// gives 110. If the centred panel would start higher, the panel shrinks by twice the
			// overshoot, stays centred, and its width is recomputed from the artwork aspect.
			int minTop = topBar / 5 + topBar;
			if (top < minTop) {
				int reduced = scaledHeight - (minTop - top) * 2;
				this.panelHeight = reduced;
				this.panelWidth = reduced * imageWidth / imageHeight / 2;
				this.offsetY = (height - reduced) / 2;
			}

			// If the panel would reach into the bottom safe area, only its height and width
			// shrink; offsetY is kept.
			if (this.offsetY + this.panelHeight > height - current.safeArea.getBottom()) {
				GameState latest = GS60_Android_Main.gameState;
				this.panelWidth = (this.panelHeight = latest.viewHeight - latest.safeArea.getBottom() - this.offsetY)
						* imageWidth / imageHeight / 2;
			}
		} else {
			if (this.landscapeLeftImage == null || !this.landscapeLeftImage.loaded) {
				if (this.landscapeLeftImage == null) {
					this.landscapeLeftImage = new TiledBitmap();
				}

				this.landscapeLeftImage.load("/" + "m_explore_theme_store_landscape_l.png");
			}

			if (this.landscapeRightImage == null || !this.landscapeRightImage.loaded) {
				if (this.landscapeRightImage == null) {
					this.landscapeRightImage = new TiledBitmap();
				}

				this.landscapeRightImage.load("/" + "m_explore_theme_store_landscape_r.png");
			}

			TiledBitmap leftImage = this.landscapeLeftImage;
			int imageWidth = leftImage.width;
			int imageHeight = leftImage.height;
			GameState current = GS60_Android_Main.gameState;
			int height = current.viewHeight;
			int width = current.screenWidth2;
			// In landscape the panel height is 68% of the view height, or 85% when the aspect is
			// above about 1.4. Its width follows from the left artwork, capped at 98% of the view
			// width.
			int ratio = height > width ? (height << 14) / width : (width << 14) / height;
			int scaledWidth = this.panelWidth = MathHelpers.scaleProduct(
					this.panelHeight = (ratio <= 22937 ? 680 : 850) * height / 1000, imageWidth, imageHeight, 2);
			int maxWidth = viewWidth * 98 / 100;
			if (scaledWidth > maxWidth) {
				this.panelWidth = maxWidth;
				this.panelHeight = maxWidth / 2 * imageHeight / imageWidth;
			}

			int currentHeight = this.panelHeight;
			int top = (height - currentHeight) / 2;
			this.offsetY = top;
			int minTop = topBar / 5 + topBar;
			if (top < minTop) {
				this.offsetY = (height - (this.panelHeight = currentHeight - (minTop - top) * 2)) / 2;
			}

			if (this.offsetY + this.panelHeight > height - current.safeArea.getBottom()) {
				GameState latest = GS60_Android_Main.gameState;
				this.panelHeight = latest.viewHeight - latest.safeArea.getBottom() - this.offsetY;
			}

			// Width is always recomputed from the final height, so every earlier height adjustment
			// is carried through to the width.
			this.panelWidth = MathHelpers.scaleProduct(this.panelHeight, imageWidth, imageHeight, 2);
		}

		this.offsetX = (this.screenWidth - this.panelWidth) / 2;
		GameState backgroundState = GS60_Android_Main.gameState;
		backgroundState.canvas.drawRegion(0, 0, backgroundState.screenWidth2, backgroundState.viewHeight, 51004, 24);
		GS60_Android_Main.gameState.canvas.drawRegion(this.offsetX, this.offsetY, this.panelWidth, this.panelHeight,
				51005, 24);
		GameState transformState = GS60_Android_Main.gameState;
		// The open/close scale is applied around the panel's horizontal centre and the view's
		// vertical centre.
		transformState.canvas.pushTransform(scale, scale, this.panelWidth / 2 + this.offsetX << 14,
				transformState.viewHeight / 2 << 14, 0);
		GameState panelState = GS60_Android_Main.gameState;
		if (panelState.viewHeight > panelState.screenWidth2) {
			int left = this.offsetX;
			int top = this.offsetY;
			TiledBitmap topImage = this.portraitTopImage;
			int topWidth = topImage.width;
			int topHeight = topImage.height;
			int width = this.panelWidth;
			// In portrait, the top artwork spans the panel width at its own aspect, and the bottom
			// artwork is stacked right under it; panelHeight is not used to size the drawing.
			int topPartHeight = width * topHeight / topWidth;
			Renderer canvas = panelState.canvas;
			int left14 = left << 14;
			int top14 = top << 14;
			int right14 = left + width << 14;
			int middle = top + topPartHeight;
			int middle14 = middle << 14;
			canvas.drawQuad(topImage, left14, top14, right14, top14, left14, middle14, right14, middle14, 0, 0,
					topWidth << 14, topHeight << 14, 16777215);
			TiledBitmap bottomImage = this.portraitBottomImage;
			int bottomWidth = bottomImage.width;
			int bottomHeight = bottomImage.height;
			int bottomPartHeight = width * bottomHeight / bottomWidth;
			Renderer bottomCanvas = GS60_Android_Main.gameState.canvas;
			int bottom14 = middle + bottomPartHeight << 14;
			bottomCanvas.drawQuad(bottomImage, left14, middle14, right14, middle14, left14, bottom14, right14,
					bottom14, 0, 0, bottomWidth << 14, bottomHeight << 14, 16777215);
		} else {
			TiledBitmap leftImage = this.landscapeLeftImage;
			int leftWidth = leftImage.width;
			int leftHeight = leftImage.height;
			int left = this.offsetX;
			int top = this.offsetY;
			int height = this.panelHeight;
			// In landscape, the left and right artwork are drawn side by side at panel height,
			// each keeping its own aspect.
			int leftPartWidth = height * leftWidth / leftHeight;
			Renderer canvas = panelState.canvas;
			int left14 = left << 14;
			int top14 = top << 14;
			int middle = left + leftPartWidth;
			int middle14 = middle << 14;
			int bottom14 = top + height << 14;
			canvas.drawQuad(leftImage, left14, top14, middle14, top14, left14, bottom14, middle14, bottom14, 0, 0,
					leftWidth << 14, leftHeight << 14, 16777215);
			TiledBitmap rightImage = this.landscapeRightImage;
			int rightWidth = rightImage.width;
			int rightHeight = rightImage.height;
			int rightPartWidth = height * rightWidth / rightHeight;
			Renderer rightCanvas = GS60_Android_Main.gameState.canvas;
			int right14 = middle + rightPartWidth << 14;
			rightCanvas.drawQuad(rightImage, middle14, top14, right14, top14, middle14, bottom14, right14, bottom14,
					0, 0, rightWidth << 14, rightHeight << 14, 16777215);
		}

		if (this.closeImage == null || !this.closeImage.loaded) {
			if (this.closeImage == null) {
				this.closeImage = new TiledBitmap();
			}

			this.closeImage.load("/" + "m2_x2.png");
		}

		TiledBitmap close = this.closeImage;
		int closeWidth = close.width;
		int closeHeight = close.height;
		GameState buttonState = GS60_Android_Main.gameState;
		int buttonWidth;
		int buttonHeight;
		int buttonX;
		int buttonY;
		// The close button is 16% of the panel width in portrait or 15% of the panel height in
		// landscape, and its height follows the bitmap aspect.
		if (buttonState.viewHeight > buttonState.screenWidth2) {
			int width = this.panelWidth;
			buttonWidth = width * 16 / 100;
			buttonHeight = buttonWidth * closeHeight / closeWidth;
			buttonX = a_2.C(width, 901, 1023, this.offsetX);
			buttonY = MathUtil.scaleOffset(width, 9, 100, this.offsetY);
		} else {
			int height = this.panelHeight;
			buttonWidth = height * 15 / 100;
			buttonHeight = buttonWidth * closeHeight / closeWidth;
			buttonX = a_2.C(this.panelWidth, 1329, 1586, this.offsetX);
			buttonY = MathUtil.scaleOffset(height, 7, 100, this.offsetY);
		}

		// The touch area is registered with exactly the rectangle where the button image is drawn.
		buttonState.registerTouchArea(buttonX, buttonY, buttonWidth, buttonHeight, buttonX, buttonY, buttonWidth,
				buttonHeight, 51004, 70, 0);
		Renderer closeCanvas = GS60_Android_Main.gameState.canvas;
		int buttonLeft14 = buttonX << 14;
		int buttonTop14 = buttonY << 14;
		int buttonRight14 = buttonX + buttonWidth << 14;
		int buttonBottom14 = buttonY + buttonHeight << 14;
		closeCanvas.drawQuad(this.closeImage, buttonLeft14, buttonTop14, buttonRight14, buttonTop14, buttonLeft14,
				buttonBottom14, buttonRight14, buttonBottom14, 0, 0, closeWidth << 14, closeHeight << 14, 16777215);
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.doWork(savedLayer, true);
		GameState badgeState = GS60_Android_Main.gameState;
		int screenHeight = badgeState.viewHeight;
		int screenWidthNow = badgeState.screenWidth2;
		int screenRatio = screenHeight > screenWidthNow ? (screenHeight << 14) / screenWidthNow
				: (screenWidthNow << 14) / screenHeight;
		// tall portrait screens place the badge relative to the screen width
		boolean tallPortrait = screenRatio > 22937 && screenHeight > screenWidthNow;
		// The badge margin follows the screen width on tall portrait screens and otherwise a fifth
		// of the item width.
		int badgeMargin = tallPortrait ? screenWidthNow * 10 / 768 : badgeState.animationState.itemMarginX / 5;
		// In landscape the bar size comes from the safe area and view height. In portrait it is
		// 66/768 of the width, or 84/768 on tall screens.
		int barSize = screenWidthNow > screenHeight
				? MathUtil.scaleInset(badgeState.safeArea, screenHeight, 66, 768)
				: (screenRatio <= 22937 ? screenWidthNow * 66 : screenWidthNow * 84) / 768;
		int badgeX;
		if (tallPortrait) {
			badgeX = badgeMargin + barSize + badgeMargin;
		} else {
			badgeX = a_2.C(barSize, 3, 2, badgeMargin);
		}

		int halfItemHeight = badgeState.animationState.itemMarginY / 2;
		int badgeOffset = tallPortrait ? a_2.C(barSize, 5, 72, badgeMargin) : badgeMargin;
		// The two itemMarginY/2 terms cancel exactly, so badgeY always equals badgeOffset.
		int badgeY = halfItemHeight + badgeOffset - GS60_Android_Main.gameState.animationState.itemMarginY / 2;
		int phase;
		int pulse;
		// The badge pulses only while not closing. For example, elapsed 5000 gives phase 600,
		// which is at most 2400, so computeScale(600, 800, 1638) is used. Elapsed 7000 gives phase
		// 2600, so the badge stays at SCALE_MAX.
		if (!this.closing && (phase = elapsed % RENDER_TIME) <= RENDERABLE_TIME_LIMIT) {
			pulse = GameState.computeScale(phase % ROTATE_ANIM_TIME, ROTATE_ANIM_TIME, 1638);
		} else {
			pulse = SCALE_MAX;
		}

		GameState pulseState = GS60_Android_Main.gameState;
		AnimationState animation = pulseState.animationState;
		// The pulse scales around the badge centre, half an item width and height from badgeX and
		// badgeY.
		pulseState.canvas.pushTransform(pulse, pulse, animation.itemMarginX / 2 + badgeX << 14,
				animation.itemMarginY / 2 + badgeY << 14, 0);
		GameState areaState = GS60_Android_Main.gameState;
		AnimationState areaAnimation = areaState.animationState;
		int badgeWidth = areaAnimation.itemMarginX;
		int badgeHeight = areaAnimation.itemMarginY;
		// The badge touch area matches the item-sized box that drawButton draws at the same
		// origin.
		areaState.registerTouchArea(badgeX, badgeY, badgeWidth, badgeHeight, badgeX, badgeY, badgeWidth, badgeHeight,
				51005, 50, 0);
		GS60_Android_Main.gameState.animationState.drawButton(badgeX, badgeY, 6);
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.canvas.popTransform();
	}

}
