/*
 * Keeps the state of an animated banner: five pile bitmaps, a layer handle, up to four message
 * lines and the timing fields of a swinging graphic. buildMessages fills the message slots once,
 * choosing between three premium lines and three standard lines. drawFrame switches between an
 * idle wait and a timed wobble cycle. It uses lastHeight as the start timestamp and inDelay as the
 * mode flag, then draws layer frames through nested 14-bit fixed-point transforms. release frees
 * the bitmaps and clears the messages, and releases the layer's effects only while loaded is set.
 */
package app.leaderboard;

import androidx.compose.ui.text.input.a_2;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class AdScreen
{
	public TiledBitmap topPile;
	public TiledBitmap bottomPile;
	public TiledBitmap leftPile;
	public TiledBitmap rightPile;
	public TiledBitmap dragPile;
	public int phase;
	public int yOffset;
	public int lastTime;
	/**
	 * Scale handed to pushTransform in 14-bit fixed point; 16384 means 1.0, as the unit-scale
	 * outer transform in drawFrame shows.
	 */
	public int cardScale;
	/**
	 * When set, release calls releaseEffects on cardLayer and clears this flag, so a repeated
	 * release skips that call.
	 */
	public boolean loaded;
	public SlotState cardLayer;
	/**
	 * Four fixed slots filled from index 0 up to messageCount; the messageCount < 4 guards keep
	 * every write inside the array.
	 */
	public String[] messages = new String[4];
	public int messageCount;
	public int rowHeight;
	public int columnCount;
	public int offsetY;
	/**
	 * Used by drawFrame as the timeData at which the current idle wait or wobble cycle began.
	 */
	public int lastHeight;
	public int frameCount;
	public int offsetX;
	public int cardWidth;
	public boolean premium;
	/**
	 * Selects the 5500 ms cycle measured from timeData - 500; drawFrame clears it whenever it
	 * starts a cycle from the idle wait.
	 */
	public boolean fastMode;
	public boolean inDelay;
	/**
	 * When set, drawFrame draws everything at rest with zero angles and never touches the timing
	 * fields.
	 */
	public boolean skipAnimation;

	/**
	 * messageCount is left unchanged, so after release buildMessages will not refill the emptied
	 * slots.
	 */
	public final void release() {
		if (this.topPile != null) this.topPile.release();
		if (this.bottomPile != null) this.bottomPile.release();
		if (this.leftPile != null) this.leftPile.release();
		if (this.rightPile != null) this.rightPile.release();
		if (this.dragPile != null) this.dragPile.release();
		this.messages[0] = null;
		this.messages[1] = null;
		this.messages[2] = null;
		this.messages[3] = null;
		// Clearing loaded before the call means a second release does not release the effects
		// again.
		if (this.loaded) {
			this.loaded = false;
			GS60_Android_Main.gameState.listener.releaseEffects(this.cardLayer);
		}
	}

	/**
	 * Does work only when no slot is filled, so repeated calls keep the first set. Premium users
	 * get three feature lines and others get three update lines, leaving the fourth slot empty;
	 * weekCount is reset on every call either way.
	 */
	public final void buildMessages() {
		if (this.messageCount == 0) {
			int idx = 0;
			if (this.premium && this.messageCount < 4) {
				this.messageCount++;
                this.messages[(this.messageCount - 1)] = "Free starter Themes!";
                idx++;
			}
			if (this.premium && this.messageCount < 4) {
				this.messageCount++;
                this.messages[(this.messageCount - 1)] = "New Animated Achievement Stickers! ";
                idx++;
			}
			if (this.premium && this.messageCount < 4) {
                this.messageCount++;
                this.messages[(this.messageCount - 1)] = "Exclusive Team and Solo Leaderboards!";
                idx++;
            }
            if (!this.premium && this.messageCount < 4) {
                this.messageCount++;
                this.messages[(this.messageCount - 1)] = "Klondike rule change: You can now pull cards down from the Foundation!";
                idx++;
            }
            if (!this.premium && this.messageCount < 4) {
                this.messageCount++;
                this.messages[(this.messageCount - 1)] = "NEW fast card speed option in Settings!";
                idx++;
            }
            if (!this.premium && this.messageCount < 4) {
                this.messageCount++;
                this.messages[(this.messageCount - 1)] = "Updated tutorials!";
				idx++;
            }
			if (this.messageCount == 0 || idx == 0) {
				this.phase = 0;
			}
			if (this.premium && GS60_Android_Main.gameState.needsRebuild) {
				this.phase = 0;
			}
        }
        GS60_Android_Main.gameState.weekCount = 0;
    }

	/**
	 * timeData is compared against lastHeight to pick the tilt and rotation angles. The frames are
	 * then drawn in the order 12, the clipped column of frame 5 tiles, 13 and 14.
	 */
	public final void drawFrame(int timeData) {
		GS60_Android_Main.gameState.listener.setFrame(this.cardLayer, 5);
		GS60_Android_Main.gameState.listener.getBounds(this.cardLayer);
		GS60_Android_Main.gameState.listener.getBounds(this.cardLayer);
		GS60_Android_Main.gameState.listener.getBounds(this.cardLayer);
		// The fourth bounds reading after selecting frame 5 becomes the tile height used for the
		// repeat step.
		short srcH = (short)(int) GS60_Android_Main.gameState.listener.getBounds(this.cardLayer);
		GameState gameState = GS60_Android_Main.gameState;
		// Example: a viewHeight of 800 gives a margin of 100, so the tile column starts at y =
		// -100 and centerY moves down by 100.
		int margin = gameState.viewHeight >> 3;
		// Vertical step between the repeated tiles of frame 5
		int displayH = ((int)(((long)(srcH << 14) * cardScale) >> 14) >> 14) * 700 / 938;
		int centerX = a_2.C(cardWidth, 88, 100, offsetX);
		int centerY = rowHeight * 237 / 1121 + offsetY + margin;
		int firstY = -margin;
		int verticalMode;
		int tiltAngle;
		int rotationAngle;
		// Three states: skipAnimation forces rest, inDelay runs a wobble cycle, and otherwise the
		// code waits out the idle period.
		if (!this.skipAnimation) {
			if (this.inDelay) {
				int startTime = this.lastHeight;
				if (gameState.cardWidth2 > 16) {
					gameState.cardWidth2 = 16;
				}
				int elapsed;
				int maxDuration;
				// Fast mode measures from a fixed 500 ms offset of timeData instead of from
				// lastHeight and lasts 5500 ms. The normal cycle lasts 6000 ms.
				if (this.fastMode) {
					elapsed = timeData - 500;
					maxDuration = 5500;
					if (elapsed >= 0) {
						int tiltScale = GameState.scaleByRange(682, elapsed, 550, 1650, 5500);
						int phaseFixed = elapsed << 14;
						// The phase grows by 8192 per 600 ms, plus a 4096 start offset. For
						// elapsed 300: 300 << 14 = 4915200, / 600 = 8192, * 8192 >> 14 = 4096, so
						// tiltPhase is 8192.
						int tiltPhase = (int)(phaseFixed / 600 * 8192L >> 14) + 4096;
						tiltAngle = (int)((long) GameState.sineScaled(tiltPhase) * tiltScale >> 14);
						// The faster wobble (8192 per 150 ms) runs only for the first 2200 ms of
						// the cycle; after that, verticalMode drops to 0.
						if (elapsed < 2200) {
							int midScale = GameState.scaleByRange(682, elapsed, 220, 440, 2200);
							int midPhase = (int)(phaseFixed / 150 * 8192L >> 14);
							rotationAngle = (int)((long) GameState.sineScaled(midPhase) * midScale >> 14);
							verticalMode = 1;
						} else {
							rotationAngle = 0;
							verticalMode = 0;
						}
					} else {
						rotationAngle = 0;
						tiltAngle = 0;
						verticalMode = 0;
					}
				} else {
					elapsed = timeData - startTime;
					maxDuration = 6000;
					int amplitude = GameState.scaleByRange(318, elapsed, 600, 1800, 6000);
					int phaseFixed = elapsed << 14;
					// The normal tilt phase runs downward from 8192 at the same rate of 8192 per
					// 600 ms; elapsed 600 gives 8192 - 8192 = 0.
					int firstPhase = 8192 - (int)(phaseFixed / 600 * 8192L >> 14);
					tiltAngle = (int)((long) GameState.sineScaled(firstPhase) * amplitude >> 14);
					// The second wobble lasts 2400 ms here, against 2200 ms in fast mode.
					if (elapsed < 2400) {
						int tiltScale = GameState.scaleByRange(682, elapsed, 240, 480, 2400);
						int tiltPhase = (int)(phaseFixed / 150 * 8192L >> 14);
						rotationAngle = (int)((long) GameState.sineScaled(tiltPhase) * tiltScale >> 14);
						verticalMode = 1;
					} else {
						rotationAngle = 0;
						verticalMode = 0;
					}
				}
				// Once a cycle passes maxDuration, lastHeight restarts the idle wait.
				if (elapsed > maxDuration) {
					this.lastHeight = timeData;
					this.inDelay = false;
				}
			} else {
				// The next cycle starts only after more than 3000 units; a cycle ending at
				// timeData 10000 restarts at 13001 or later.
				if (timeData - this.lastHeight > 3000) {
					this.lastHeight = timeData;
					this.inDelay = true;
					this.fastMode = false;
				}
				rotationAngle = 0;
				tiltAngle = 0;
				verticalMode = 0;
			}
		} else {
			rotationAngle = 0;
			tiltAngle = 0;
			verticalMode = 0;
		}
		if (verticalMode != 0) {
			if (GS60_Android_Main.gameState.cardWidth2 > 16) {
				GS60_Android_Main.gameState.cardWidth2 = 16;
			}
			// While verticalMode is set, rotation is recomputed straight from timeData - 1000 at
			// 8192 per 200 units, with a fixed amplitude of 682.
			rotationAngle = (int)((long) GameState.sineScaled((int)(((long)(timeData - 1000) << 14) / 200 * 8192L >> 14)) * 682L >> 14);
        }
		int centerXFixed = centerX << 14;
		// This transform stays pushed until the last popTransform, so the tile column and frames
		// 13 and 14 all inherit the tilt. Frame 12 also gets the rotation, through the inner
		// transform popped right after it.
		GS60_Android_Main.gameState.canvas.pushTransform(16384, 16384, centerXFixed, 0, -tiltAngle);
		int centerYFixed = centerY << 14;
        GS60_Android_Main.gameState.canvas.pushTransform(cardScale, cardScale, centerXFixed, centerYFixed, rotationAngle);
        GS60_Android_Main.gameState.listener.setFrame(this.cardLayer, 12);
        GS60_Android_Main.gameState.listener.draw(this.cardLayer, centerX, centerY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        tiltAngle += 4096;
        // The tilt phase is shifted by 4096, and centerY is scaled by its sine and shifted down
        // twice by 14 to give the clip height. If sineScaled returns 16384, the result equals
        // centerY before yOffset is added.
        int sineValue = (int)((long) centerYFixed * GameState.sineScaled(tiltAngle) >> 14) >> 14;
        int yPosition = sineValue + this.yOffset;
		// Negative results are clamped to 0, so setClip gets an empty band rather than a negative
		// height.
		if (yPosition < 0) {
			yPosition = 0;
		}
		GS60_Android_Main.gameState.canvas.setClip(0, 0, GS60_Android_Main.gameState.screenWidth2, yPosition, 0);
		GS60_Android_Main.gameState.listener.setFrame(this.cardLayer, 5);
		GS60_Android_Main.gameState.listener.getBounds(this.cardLayer);
		GS60_Android_Main.gameState.listener.getBounds(this.cardLayer);
		GS60_Android_Main.gameState.listener.getBounds(this.cardLayer);
		short borderVOff = (short)(int) GS60_Android_Main.gameState.listener.getBounds(this.cardLayer);
		// Tiles repeat from -margin in steps of displayH until they reach centerY, each shifted
		// down by borderVOff and cut to the clip band.
		for (int startY = firstY; startY < centerY; startY += displayH) {
            GS60_Android_Main.gameState.canvas.pushTransform(cardScale, cardScale, centerXFixed, startY << 14, 0);
            GS60_Android_Main.gameState.listener.draw(this.cardLayer, centerX, startY + borderVOff, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        // The clip is cleared before frames 13 and 14, so those frames are not cut to the column's
        // band.
        GS60_Android_Main.gameState.canvas.clearClip();
        GS60_Android_Main.gameState.canvas.pushTransform(cardScale, cardScale, centerXFixed, centerYFixed, 0);
        GS60_Android_Main.gameState.listener.setFrame(this.cardLayer, 13);
        GS60_Android_Main.gameState.listener.draw(this.cardLayer, centerX, centerY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Frame 14 turns by the opposite rotation to frame 12.
        GS60_Android_Main.gameState.canvas.pushTransform(cardScale, cardScale, centerXFixed, centerYFixed, -rotationAngle);
        GS60_Android_Main.gameState.listener.setFrame(this.cardLayer, 14);
        GS60_Android_Main.gameState.listener.draw(this.cardLayer, centerX, centerY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Pops the tilt transform that was pushed first.
        GS60_Android_Main.gameState.canvas.popTransform();
    }
}
