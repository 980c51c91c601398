/*
 * Draws an animated modal panel confirming a sign-in, with the player's level, coin total and
 * sticker count, a "Let's Go!" button, a note and a support button. render() is called once per
 * frame: it lazily loads its images, derives a 14-bit fixed-point scale from the time since
 * startTime2, and pushes a transform centred on the screen. It then sizes the panel from the
 * view's aspect ratio and layers nine-slice frames, a tiled wallpaper and text, all sized as
 * thousandths of panelWidth. State lives in public fields that other code sets before drawing
 * (closing, animFrame, pendingTeam, label, screenWidth), plus shared singletons on
 * GS60_Android_Main.gameState.
 */
package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class GameStateController {

	public ImageAsset outsideFillImage2;
	public ImageAsset outsideStrokeImage;
	public ImageAsset insideFillImage;
	public ImageAsset insideStrokeImage;
	public ImageAsset wallpaperImage;
	public ImageAsset cardImage;
	public ImageAsset supportButtonImage;
	/**
	 * Selects the header layout: 17 shows the avatar and "You logged in as" block, and any other
	 * value shows the two-line success text. It is reset to 0 once the closing animation finishes.
	 */
	public int animFrame;
	/**
	 * Uptime in milliseconds when the current animation began; 0 means not yet started, and the
	 * next drawn frame stamps it.
	 */
	public int startTime2;
	/**
	 * When true, the 300 ms animation runs in reverse and then tears the panel down instead of
	 * holding it at full size.
	 */
	public boolean closing;
	public int screenWidth;
	/**
	 * panelWidth, panelHeight, offsetX and offsetY are recomputed on every render, so values set
	 * from outside are overwritten before use.
	 */
	public int panelWidth;
	public int panelHeight;
	public int offsetX;
	public int offsetY;
	public int anchor;
	/**
	 * A value of 1 picks the email-support note; any other value picks the longer sync warning and
	 * widens the note area.
	 */
	public int pendingTeam;
	public String label;

	/** Draws the sign-in confirmation dialog, scaling it in while opening and out while closing. */
	public final void render() {
		// One buffer is reused for the level, coin and sticker lines, and is cleared with
		// setLength(0) before each.
		StringBuffer mGFX = new StringBuffer( 32767 ) ;


// An unstarted panel is never started while the auto-player runs, but one already animating keeps
// drawing.
if (GS60_Android_Main.gameState.autoPlayer.isActive() && (this.startTime2 == 0)) {
  return;
}

{
	// Each image is re-requested on every frame until its loaded flag is set, so a failed load is
	// retried rather than cached.
	if ((outsideFillImage2 == null) || (!outsideFillImage2.loaded)) {
		if (outsideFillImage2 == null) outsideFillImage2 = new ImageAsset();
		outsideFillImage2.load( "/m2_window_outside_fill_color.png" );
	}
}

{
	if ((outsideStrokeImage == null) || (!outsideStrokeImage.loaded)) {
		if (outsideStrokeImage == null) outsideStrokeImage = new ImageAsset();
		outsideStrokeImage.load( "/m2_window_outside_stroke_color.png" );
	}
}

{
	if ((insideFillImage == null) || (!insideFillImage.loaded)) {
		if (insideFillImage == null) insideFillImage = new ImageAsset();
		insideFillImage.load( "/m2_window_inside_fill_color.png" );
	}
}

{
	if ((insideStrokeImage == null) || (!insideStrokeImage.loaded)) {
		if (insideStrokeImage == null) insideStrokeImage = new ImageAsset();
		insideStrokeImage.load( "/m2_window_inside_stroke_color.png" );
	}
}

{
	if ((wallpaperImage == null) || (!wallpaperImage.loaded)) {
		if (wallpaperImage == null) wallpaperImage = new ImageAsset();
		wallpaperImage.load( "/m2_wallpaper_pattern_4.png" );
	}
}

  // scales are 14-bit fixed point (16384 == 1.0)
  int animScale = 16384;
  int cachedUptime2 = (int) SystemClock.uptimeMillis();
  if (this.startTime2 == 0) {
    this.startTime2 = cachedUptime2;
  }
  int elapsed1 = cachedUptime2 - this.startTime2;
  // A negative elapsed time, for example after the int-truncated uptime wraps, restarts the
  // animation instead of scaling with a negative value.
  if (elapsed1 < 0) {
    this.startTime2 = cachedUptime2;
    elapsed1 = 0;
  }
  if (elapsed1 < 300) {
    if (16 < GS60_Android_Main.gameState.cardWidth2) {
      GS60_Android_Main.gameState.cardWidth2 = 16;
    }
    // Closing mirrors the opening curve: a sineEase result v becomes 16384 - v.
    animScale = GameState.sineEase( elapsed1 , 300 , true );
    if (this.closing == true) {
      animScale = 16384 - animScale;
    }
  } else {
    if (this.closing != true) {
      animScale = 16384;
    } else {
      // The finished closing animation frees the sprites and returns before pushTransform, so no
      // canvas state is left to pop.
      releaseSprites();
      this.animFrame = 0;
      return;
    }
  }
  // The scale pivots on the screen centre, given in the same 14-bit fixed point as the scale.
  GS60_Android_Main.gameState.canvas.pushTransform( animScale, animScale, ((this.screenWidth / 2) << 14), ((GS60_Android_Main.gameState.viewHeight / 2) << 14), 0 );
  int fW = GS60_Android_Main.gameState.screenWidth2;
  int fH = GS60_Android_Main.gameState.viewHeight;
  int scaleVal = 690;
  if (fW > fH) {
    // In this branch fH > fW is never true, so ratio is width/height in fixed point. Above 22937
    // (about 1.4) the panel grows: for 1920x1080, ratio = 29127, so scaleVal = 886, panelWidth =
    // 956 and panelHeight = 1010.
    int ratio = ((fH > fW)?((fH << 14) / fW):((fW << 14) / fH));
    if (ratio > 22937) {
      scaleVal = 886;
    }
    this.panelWidth = scaleVal * fH / 1000;
    this.panelHeight = this.panelWidth * 1057 / 1000;
  } else {
    // Portrait uses width instead: for 1080x1920 the ratio is again 29127, so scaleVal = 950,
    // panelWidth = 1026 and panelHeight = 1084.
    int ratio = ((fH > fW)?((fH << 14) / fW):((fW << 14) / fH));
    if (ratio > 22937) {
      scaleVal = 950;
    }
    this.panelWidth = fW * scaleVal / 1000;
    this.panelHeight = this.panelWidth * 1057 / 1000;
  }
  int px = (this.screenWidth - this.panelWidth) / 2;
  int py = (fH - this.panelHeight) / 2;
  this.offsetX = px;
  this.offsetY = py;
  ImageAsset oSt = outsideStrokeImage;
  int oW = oSt.width;
  int oH = oSt.height;
  // The outer stroke image's width is mapped onto 18.6% of panelWidth. The same sliceScale is
  // reused for every panel slice so that the border thickness matches across layers.
  int sliceScale = ((((this.panelWidth * 186 / 1000) << 14) / oW));
  GS60_Android_Main.gameState.drawNineSlice( outsideFillImage2, px, py, this.panelWidth, this.panelHeight, oW, oH, oW / 3, oH / 3, 1, 15308583, sliceScale );
  ImageAsset oStStroke = outsideStrokeImage;
  int osW = oStStroke.width;
  int osH = oStStroke.height;
  GS60_Android_Main.gameState.drawNineSlice( oStStroke, px, py, this.panelWidth, this.panelHeight, osW, osH, osW / 3, osH / 3, 1, 16102497, sliceScale );
  // markRegion is called first for the whole screen and then for the panel rectangle, in that
  // order.
  GS60_Android_Main.gameState.canvas.markRegion( 0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 140000, 792 );
{
  GS60_Android_Main.gameState.canvas.markRegion( this.offsetX, this.offsetY, this.panelWidth, this.panelHeight, 0, 792 );
}
  ImageAsset iSt = insideFillImage;
  int iW = iSt.width;
  int iH = iSt.height;
  // The inner frame is inset by 2.6% of panelWidth on each side, and its height inset is also
  // based on width. For panelWidth 956 that is 24 px per side and 49 px in total.
  int inW = this.panelWidth - this.panelWidth * 52 / 1000;
  int inH = this.panelHeight - this.panelWidth * 52 / 1000;
  int inX = this.offsetX + this.panelWidth * 26 / 1000;
  int inY = this.offsetY + this.panelWidth * 26 / 1000;
  GS60_Android_Main.gameState.drawNineSlice( iSt, inX, inY, inW, inH, iW, iH, iW / 3, iH / 3, 1, 15776883, sliceScale );
{
  // This is the inner corner size: a tenth of the fill image height scaled by sliceScale, with the
  // product widened to long before shifting back out of fixed point. The clip is shrunk by this
  // size so the wallpaper stays inside the rounded corners.
  int inR = (int) (((long) ((insideFillImage.height * 9 / 90) << 14)) * sliceScale >> 14) >> 14;
  GS60_Android_Main.gameState.canvas.pushClip( inX + inR, inY + inR, inW - inR * 2, inH - inR * 2, 0 );
}
  GS60_Android_Main.gameState.canvas.alpha = 32;
  ImageAsset wallBmp = wallpaperImage;
  int wallW = wallBmp.width;
  int wallH = wallBmp.height;
  int wallStep = this.panelWidth / 12;
  // Square tiles of panelWidth/12 are drawn at alpha 32. The last row and column may overhang and
  // are cut by the clip, which is popped only after alpha is restored.
  for (int y = inY; y < (inY + inH); y += wallStep) {
    for (int x = inX; x < (inX + inW); x += wallStep) {
      GS60_Android_Main.gameState.canvas.drawQuad( wallpaperImage, x << 14, y << 14, (x + wallStep) << 14, y << 14, x << 14, (y + wallStep) << 14, (x + wallStep) << 14, (y + wallStep) << 14, 0, 0, wallW << 14, wallH << 14, 16777215 );
    }
  }
  GS60_Android_Main.gameState.canvas.alpha = 255;
  GS60_Android_Main.gameState.canvas.popClip();
  ImageAsset iStStroke = insideStrokeImage;
  int isW = iStStroke.width;
  int isH = iStStroke.height;
  GS60_Android_Main.gameState.drawNineSlice( iStStroke, inX, inY, inW, inH, isW, isH, isW / 3, isH / 3, 1, 16377289, sliceScale );
  GS60_Android_Main.gameState.fontLarge.setColor( 0, 4663841 );
  if (this.animFrame != 17) {
    int txtW = this.panelWidth * 842 / 1000;
    int txtH = this.panelWidth * 85 / 1000;
    int txtX = MathHelpers.scaleAndOffset( this.panelWidth, txtW, 2, this.offsetX );
    int txtY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 77, 1000, this.offsetY );
    GS60_Android_Main.gameState.drawText( "You have successfully", txtX, txtY, txtW, txtH, 1 );
    GS60_Android_Main.gameState.drawText( "signed in with Apple.", txtX, txtY + txtH, txtW, txtH, 1 );
  } else {
    int lineH = this.panelWidth * 88 / 1000;
    int iconSize = this.panelWidth * 179 / 1000;
    int iconX = this.offsetX + this.panelWidth * 88 / 1000;
    int iconY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 75, 1000, this.offsetY );
    // The avatar frame scale comes from the screen width relative to actionBtnImage, expressed in
    // fixed point and divided by 768.
    int avatarScale = ((GS60_Android_Main.gameState.screenWidth2 * 80 / GS60_Android_Main.gameState.actionBtnImage.width) << 14) / 768;
{
  // The frame border thickness is profileFrameImage.width/16 scaled by avatarScale. The frame
  // below is grown by this amount on every side so that it surrounds the avatar.
  int avR = (int) (((long) ((GS60_Android_Main.gameState.profileFrameImage.width * 2 / 32) << 14)) * avatarScale >> 14) >> 14;
  GS60_Android_Main.gameState.socialState.drawAvatar( iconX, iconY, false, iconSize, iconSize, 0, 0 );
  ImageAsset frmBmp = GS60_Android_Main.gameState.profileFrameImage;
  int frmW = frmBmp.width;
  int frmH = frmBmp.height;
  GS60_Android_Main.gameState.drawNineSlice( frmBmp, iconX - avR, iconY - avR, iconSize + avR * 2, iconSize + avR * 2, frmW, frmH, frmW / 3, frmH / 3, 1, 9591309, avatarScale );
  GS60_Android_Main.gameState.fontLarge.setColor( 0, 4663841 );
  int topTxtW = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 300, 1000, this.offsetX );
  int totalLines = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 618, 1000, this.offsetX );
  GS60_Android_Main.gameState.drawText( "You logged in as", topTxtW, iconY, totalLines, lineH, 0 );
  GS60_Android_Main.gameState.socialState.getClass();
  // The label line is drawn only when signed in and a label is set, and refreshStatus runs just
  // before it.
  if (SocialState.isSignedIn() == true) {
    if (this.label != null) {
      int labelH = this.panelWidth * 84 / 1000;
      refreshStatus();
      GS60_Android_Main.gameState.drawText( this.label, topTxtW, iconY + lineH, totalLines, labelH, 0 );
    }
  }
}
  }
  ImageAsset bgImg = insideFillImage;
  int bW = bgImg.width;
  int bH = bgImg.height;
  int loginBoxW = this.panelWidth * 877 / 1000;
  int loginBoxH = this.panelWidth * 525 / 1000;
  int loginBoxX = MathHelpers.scaleAndOffset( this.panelWidth, loginBoxW, 2, this.offsetX );
  int loginBoxY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 260, 1000, this.offsetY );
  // The stats box fill is drawn translucent at alpha 140, then alpha is restored so its stroke
  // draws opaque.
  GS60_Android_Main.gameState.canvas.alpha = 140;
  GS60_Android_Main.gameState.drawNineSlice( bgImg, loginBoxX, loginBoxY, loginBoxW, loginBoxH, bW, bH, bW / 3, bH / 3, 1, 16777215, sliceScale );
  GS60_Android_Main.gameState.canvas.alpha = 255;
  ImageAsset bgStrokeImg = insideStrokeImage;
  int wS = bgStrokeImg.width;
  int hS = bgStrokeImg.height;
  GS60_Android_Main.gameState.drawNineSlice( bgStrokeImg, loginBoxX, loginBoxY, loginBoxW, loginBoxH, wS, hS, wS / 3, hS / 3, 1, 16777215, sliceScale );
  int lvlW = this.panelWidth * 800 / 1000;
  int lvlH = this.panelWidth * 88 / 1000;
  int lvlX = MathHelpers.scaleAndOffset( this.panelWidth, lvlW, 2, this.offsetX );
  int lvlY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 303, 1000, this.offsetY );
  mGFX.setLength( 0 );
  mGFX.append( "Level " );
  // currentKeyIndex is zero-based, so 0 is shown as "Level 1".
  mGFX.append( GS60_Android_Main.gameState.currentKeyIndex + 1 );
  GS60_Android_Main.gameState.drawText( mGFX.toString(), lvlX, lvlY, lvlW, lvlH, 1 );
  int coinsEarned = (int) GS60_Android_Main.gameState.bitFlags.getValue( 0 );
  mGFX.setLength( 0 );
  GS60_Android_Main.gameState.getClass();
  GameState.appendNumberWithCommas( mGFX, coinsEarned );
  GS60_Android_Main.gameState.analyticsLog.appendText( 40, mGFX );
  // Rows are spaced 103% of lvlH apart, giving offsets of 1x, 2x and 3x for the coin, sticker and
  // button rows.
  GS60_Android_Main.gameState.drawText( mGFX.toString(), lvlX, lvlY + lvlH * 103 / 100, lvlW, lvlH, 1 );
  int stickersCount = 0;
  // All 17 sticker counters are summed. The singular wording is used for totals of 0 and 1.
  for (int s = 0; s < 17; s += 1) {
    stickersCount += GS60_Android_Main.gameState.adScheduler.stickerCounts[s];
  }
  mGFX.setLength( 0 );
  mGFX.append( stickersCount );
  if (stickersCount > 1) {
    mGFX.append( " Stickers earned" );
  } else {
    mGFX.append( " Sticker earned" );
  }
  GS60_Android_Main.gameState.drawText( mGFX.toString(), lvlX, lvlY + lvlH * 103 / 100 * 2, lvlW, lvlH, 1 );
  int spinW = this.panelWidth * 445 / 1000;
  int spinH = this.panelWidth * 161 / 1000;
  int spinX = MathHelpers.scaleAndOffset( this.panelWidth, spinW, 2, this.offsetX );
  // The button sits just below the third row, 0.6% of panelWidth lower.
  int spinY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 6, 1000, lvlY + lvlH * 103 / 100 * 3 );
  GS60_Android_Main.gameState.drawActionButton( "Let's Go!", 140000, 50, spinX, spinY, spinW, spinH, spinW * 75 / 100, spinH * 50 / 100, -(spinH * 2 / 100), true, true );
  int shiftX = 0;
  if (this.pendingTeam != 1) {
    // The longer warning shifts the note left by 25/1065 of panelWidth (22 px for 956) and widens
    // it by twice that amount.
    shiftX = this.panelWidth * 25 / 1065;
  }
  int txtNoteX = this.panelWidth * 120 / 1065 + this.offsetX - shiftX;
  int txtNoteY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 67, 1000, spinY + spinH );
  int noteW = ((this.panelWidth * 610 / 1000)) + shiftX * 2;
  int noteH = this.panelWidth * 60 / 1000;
{
  GS60_Android_Main.gameState.fontLarge.setColor( 0, 4663841 );
  String note;
  if (pendingTeam != 1) {
    note = "NOTE: your progress will not be synced to your Apple ID, please contact support.";
  } else {
    note = "If this is not what you wanted to do, please email customer support.";
  }
  GS60_Android_Main.gameState.drawWrappedLine( true, note, txtNoteX, txtNoteY, noteW, GS60_Android_Main.gameState.viewHeight, -(noteH * 3 / 100), 0, 0, noteH );
}
  if ((supportButtonImage == null) || (!supportButtonImage.loaded)) {
    if (supportButtonImage == null) supportButtonImage = new ImageAsset();
    supportButtonImage.load( "/m2_home_support_button.png" );
  }
  ImageAsset supportBtn = supportButtonImage;
  int sbW = supportBtn.width;
  int sbH = supportBtn.height;
  int supportX = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 750, 1065, this.offsetX );
  int supportY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 813, 1065, this.offsetY );
  int rBW = this.panelWidth * 257 / 1065;
  int wRatio = sbW;
  int hRatio = sbH;
  // The support button is 257/1065 of panelWidth wide, and its height keeps the image's aspect
  // ratio.
  int rBH = hRatio * rBW / wRatio;
  GS60_Android_Main.gameState.drawInView( supportX, supportY, rBW, rBH, supportX, supportY, rBW, rBH, 140001, 50, 0 );
  GS60_Android_Main.gameState.canvas.drawQuad( supportButtonImage, supportX << 14, supportY << 14, (supportX + rBW) << 14, supportY << 14, supportX << 14, (supportY + rBH) << 14, (supportX + rBW) << 14, (supportY + rBH) << 14, 0, 0, sbW << 14, sbH << 14, 16777215 );
  // Both popState calls are reached on every frame that drew, since every early return happens
  // before pushTransform.
  GS60_Android_Main.gameState.canvas.popState();
  GS60_Android_Main.gameState.canvas.popState();
}
}
