package leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import util.MathUtil;

public final class DialogState extends InactivityTimer {
	public final CellFrame animator;
	public TiledBitmap wallpaperPattern1;
	public final short[] achievementIds = new short[1024];
	public final JsonNode[] slots = new JsonNode[1024];
	public final short[] highShorts = new short[64];
	public final short[] earnedAgainIds = new short[64];
	public final short[] orderedSlots = new short[64];
	public final boolean[] channelFlags = new boolean[3];
	public final int[] channelIndex = new int[3];
	public TiledBitmap handLayer, faceLayer, leftLayer, keyLayer, jointLayer, closeIcon, achievementsHeader, frameFill;
	public TiledBitmap expandIcon, collapseIcon;

	public int headIndex, kernelIndex, flushCount, scrollOffset, animStartTime;

	public int animFrame;
	public boolean pendingRefresh, dismissing, animating, paused4, interrupted, animating2;

	/**
	 * Draws the sticker results dialog for one frame. frameTime advances the scroller, baseSize
	 * sets the dialog size and scale sets the frame insets.
	 */
	public final void render(int frameTime, int baseSize, int scale) {
		StringBuffer text = new StringBuffer(1024);
		int screenW = GS60_Android_Main.gameState.screenWidth2;
		int screenH = GS60_Android_Main.gameState.viewHeight;
		int dlgW;
		int dlgH;
		if (screenW < screenH) {
			// Aspect ratio in 14-bit fixed point. In this branch screenH is always the larger
			// side. 22937 is about 1.4, so screens up to 1.4 times taller than wide get a dialog
			// 113% of baseSize wide, and taller ones get 96%.
			int aspect = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
			dlgW = (aspect <= 22937 ? 113 : 96) * baseSize / 100;
			dlgH = baseSize * 1872 / 1000;
			int maxH = screenH * 95 / 100;
			// The height is capped at 95% of the screen and the width shrinks by the same ratio to
			// keep the shape. With baseSize 500, dlgH is 936; on an 800-pixel screen maxH is 760,
			// so dlgW becomes 565*760/936 = 458.
			if (dlgH > maxH) {
				dlgW = dlgW * maxH / dlgH;
				dlgH = maxH;
			}
		} else {
			dlgW = baseSize * 1032 / 1000;
			dlgH = screenH * 90 / 100;
		}

		int dlgX = (GS60_Android_Main.gameState.screenWidth2 - dlgW) / 2;
		int dlgY = (GS60_Android_Main.gameState.viewHeight - dlgH) / 2;
		// Images load lazily on first render; a bitmap whose loaded flag is still false is loaded
		// again on the next frame.
		if (faceLayer == null || !faceLayer.loaded) {
			if (faceLayer == null) {
				faceLayer = new TiledBitmap();
			}
			faceLayer.load("/m2_leaderboard_frame_outline_stroke_color.png");
		}
		if (frameFill == null || !frameFill.loaded) {
			if (frameFill == null) {
				frameFill = new TiledBitmap();
			}
			frameFill.load("/m2_leaderboard_frame_outline_fill_color.png");
		}
		if (wallpaperPattern1 == null || !wallpaperPattern1.loaded) {
			if (wallpaperPattern1 == null) {
				wallpaperPattern1 = new TiledBitmap();
			}
			wallpaperPattern1.load("/m2_wallpaper_pattern_1.png");
		}
		if (handLayer == null || !handLayer.loaded) {
			if (handLayer == null) {
				handLayer = new TiledBitmap();
			}
			handLayer.load("/m2_post_game_header_banner.png");
		}
		if (achievementsHeader == null || !achievementsHeader.loaded) {
			if (achievementsHeader == null) {
				achievementsHeader = new TiledBitmap();
			}
			achievementsHeader.load("/m2_post_game_achievements_header.png");
		}
		GS60_Android_Main.gameState.numCardsInStack = 0;
		GS60_Android_Main.gameState.animation = 0;
		int elapsed = (int) SystemClock.uptimeMillis() - animStartTime;
		// uptimeMillis is truncated to int. A negative difference restarts the animation clock
		// instead of jumping to a large value.
		if (elapsed < 0) {
			animStartTime = (int) SystemClock.uptimeMillis();
			elapsed = 0;
		}

		int shade;
		if (dismissing) {
			shade = 0;
		} else {
			shade = 192;
		}

		if (elapsed < 400) {
			// The backdrop fades from 0 to 192 over 400 ms when opening, or back down when
			// dismissing. At 100 ms it is 48, or 144 while dismissing.
			shade = elapsed * 192 / 400;
			if (dismissing) {
				shade = 192 - shade;
			}
		}

		// dim the whole screen behind the dialog
		GS60_Android_Main.gameState.canvas.alpha = shade;
		GS60_Android_Main.gameState.bgColor = 0;
		int savedFlags = GS60_Android_Main.gameState.setLayoutFlags(0, false);
		GS60_Android_Main.gameState.drawQuad(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight);
		GS60_Android_Main.gameState.setLayoutFlags(savedFlags, true);
		GS60_Android_Main.gameState.canvas.alpha = 255;
		int zoom;
		// Dismissal finishes after 400 ms. Returning here, before any transform is pushed, leaves
		// the push/pop pairs balanced.
		if (dismissing) {
			if (elapsed >= 400) {
				dismissing = false;
				animating = false;
				return;
			}

			if (16 < GS60_Android_Main.gameState.cardWidth2) {
				GS60_Android_Main.gameState.cardWidth2 = 16;
			}

			zoom = GameState.sineEase(elapsed, 400, false);
		} else if (elapsed < 400) {
			if (16 < GS60_Android_Main.gameState.cardWidth2) {
				GS60_Android_Main.gameState.cardWidth2 = 16;
			}

			zoom = GameState.sineEase(elapsed, 400, true);
		} else {
			// 16384 is 1.0 in the 14-bit fixed point used by the transforms.
			zoom = 16384;
		}

		GS60_Android_Main.gameState.canvas.pushTransform(zoom, zoom, dlgW / 2 + dlgX << 14, dlgH / 2 + dlgY << 14, 0);
		// Taps outside the dialog report 17504, the same id as the close button, so they act as a
		// close.
		GS60_Android_Main.gameState.canvas.addHitArea(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 17504, 24);
		GS60_Android_Main.gameState.canvas.addHitArea(dlgX, dlgY, dlgW, dlgH, 0, 792);
		int border = MathHelpers.scaleMul(faceLayer.width, 12, 128, scale) >> 14;
		int border2 = border * 2;
		GS60_Android_Main.gameState.canvas.setClip(dlgX + border, dlgY + border, dlgW - border2, dlgH - border2, 1);
		GS60_Android_Main.gameState.bgColor = 15518130;
		GS60_Android_Main.gameState.drawQuad(dlgX, dlgY, dlgW, dlgH);
		GS60_Android_Main.gameState.canvas.alpha = 255;
		// wallpaper tiles, in 18.14 fixed point
		int tileScale = ((GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? dlgW * 10 / 65 : dlgW / 9) << 14) / wallpaperPattern1.width;
		int tileLeft = dlgX << 14;
		int tileTop = dlgY << 14;
		GS60_Android_Main.gameState.canvas.pushTransform(tileScale, tileScale, tileLeft, tileTop, 0);
		// This is the reciprocal of tileScale in 14-bit fixed point: 2^28 / 8192 (0.5) gives 32768
		// (2.0). Dividing the dialog size by the scale gives the area to cover in the pre-scale
		// space, e.g. dlgW 450 at scale 0.5 gives tilesW 900.
		long inverseScale = (int) (268435456L / tileScale);
		int tilesW = (int) ((dlgW << 14) * inverseScale >> 14) >> 14;
		int tilesH = (int) ((dlgH << 14) * inverseScale >> 14) >> 14;
		int tileRight = dlgX + tilesW << 14;
		int tileBottom = dlgY + tilesH << 14;
		GS60_Android_Main.gameState.canvas.drawImage(wallpaperPattern1, tileLeft, tileTop, tileRight, tileTop, tileLeft, tileBottom, tileRight, tileBottom, 0, 0, tilesW << 14, tilesH << 14, 15057323);
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.canvas.alpha = 255;
		GS60_Android_Main.gameState.canvas.resetClip();
		int strokeW = faceLayer.width;
		int strokeH = faceLayer.height;
		GS60_Android_Main.gameState.drawNineSlice(faceLayer, dlgX, dlgY, dlgW, dlgH, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 13913155, scale);
		int fillW = frameFill.width;
		int fillH = frameFill.height;
		GS60_Android_Main.gameState.drawNineSlice(frameFill, dlgX, dlgY, dlgW, dlgH, fillW, fillH, fillW / 3, fillH / 3, 1, 12204336, scale);
		if (jointLayer == null || !jointLayer.loaded) {
			if (jointLayer == null) {
				jointLayer = new TiledBitmap();
			}
			jointLayer.load("/m2_sticker_list_item_1.png");
		}
		if (keyLayer == null || !keyLayer.loaded) {
			if (keyLayer == null) {
				keyLayer = new TiledBitmap();
			}
			keyLayer.load("/m2_sticker_list_item_2.png");
		}
		if (leftLayer == null || !leftLayer.loaded) {
			if (leftLayer == null) {
				leftLayer = new TiledBitmap();
			}
			leftLayer.load("/m2_sticker_list_header.png");
		}
		int inset = MathHelpers.scaleMul(faceLayer.width, 22, 128, scale) >> 14;
		int listW;
		if (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight) {
			listW = dlgW * 1011 / 1130;
		} else {
			listW = dlgW * 918 / 1032;
		}

		int itemH = jointLayer.height * listW / jointLayer.width;
		int itemStep = listW * 260 / 1000;
		int headerH = listW * 95 / 1000;
		int overlap = listW * 9 / 1000;
		int listX = (dlgW - listW) / 2 + dlgX;
		int listTop = dlgY + baseSize * 87 / 1000;
		int listBottom = dlgY + dlgH - inset;
		int stickerSize = itemH * 228 / 328;
		int clipTop = dlgY + inset;
		int clipH = listBottom - clipTop;
		int[] visibleCounts = new int[3];

		// Collapsed sections show no rows, but their header still shows the full count.
		for (int channel = 0; channel <= 2; ++channel) {
			visibleCounts[channel] = channelFlags[channel] ? 0 : channelIndex[channel];
		}

		GS60_Android_Main.gameState.canvas.setClip(listX, clipTop, listW, clipH, 1);
		// Finds the highest section that has entries, or -1 if all are empty. Only its last row
		// gets a full-height hit area.
		int lastChannel = 2;
		while (true) {
			if (lastChannel < 0) {
				lastChannel = -1;
				break;
			}

			if (channelIndex[lastChannel] > 0) {
				break;
			}

			--lastChannel;
		}

		// Keeps the header image's aspect ratio at the same width as titleW below. It is computed
		// before the list because section labels use it.
		int titleH = MathHelpers.scaleMul(baseSize, GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 390 : 449, 1000, achievementsHeader.height) / achievementsHeader.width;

		// pass 0 measures the list height, pass 1 draws it
		for (int pass = 0; pass < 2; ++pass) {
			int y;
			if (pass == 0) {
				y = 0;
			} else {
				y = listTop + scrollOffset;
			}

			int slotType = -1;

			for (int idx = 0; idx < 3; ++idx) {
				if (channelIndex[idx] != 0) {
					// slotType is set only after an expanded section, so the overlap is subtracted
					// only when an expanded section came before.
					if (slotType != -1) {
						y -= overlap;
					}

					// Pass 0 never stops early, so it measures the whole list even when much of it
					// lies off-screen.
					if (pass == 1 && y > listBottom) {
						break;
					}

					int itemY = y + headerH;
					if (itemY > clipTop && pass == 1) {
						int headerLeft = listX << 14;
						int headerTop = y << 14;
						int headerRight = listX + listW << 14;
						int headerBottom = itemY << 14;
						GS60_Android_Main.gameState.canvas.drawImage(leftLayer, headerLeft, headerTop, headerRight, headerTop, headerLeft, headerBottom, headerRight, headerBottom, 0, 0, leftLayer.width << 14, leftLayer.height << 14, idx == 0 ? 4170375 : (idx == 1 ? 3310449 : 488822));
						GS60_Android_Main.gameState.canvas.addHitArea(listX, y, listW, headerH, 0, 792);
						text.setLength(0);
						if (idx == 1) {
							text.append("Earned Again (");
							text.append(channelIndex[1]);
							text.append(")");
						} else if (idx == 2) {
							text.append("Progress Made (");
							text.append(channelIndex[2]);
							text.append(")");
						} else {
							text.append("New Stickers (");
							text.append(channelIndex[0]);
							text.append(")");
						}

						GS60_Android_Main.gameState.fontLarge.setColor(0, 16777215);
						int labelH = titleH * 118 / 100;
						GS60_Android_Main.gameState.drawText(text.toString(), androidx.compose.ui.text.input.a_2.C(listW, 5, 100, listX), MathHelpers.centerIn(headerH, labelH, 2, y), listW * 90 / 100, labelH, 1);
						TiledBitmap toggleIcon;
						if (channelFlags[idx]) {
							if (expandIcon == null || !expandIcon.loaded) {
								if (expandIcon == null) {
									expandIcon = new TiledBitmap();
								}
								expandIcon.load("/m__list_expand.png");
							}
							toggleIcon = expandIcon;
						} else {
							if (collapseIcon == null || !collapseIcon.loaded) {
								if (collapseIcon == null) {
									collapseIcon = new TiledBitmap();
								}
								collapseIcon.load("/m__list_collapse.png");
							}
							toggleIcon = collapseIcon;
						}

						int iconSize = headerH * 7 / 10;
						int iconPad = (headerH - iconSize) / 2;
						int iconX = iconPad * 3 + listX;
						int iconY = y + iconPad;
						// Each header call here is paired with the popTransform after the icon is
						// drawn.
						GS60_Android_Main.gameState.drawAnimatedCard(iconX, iconY, iconSize, iconSize, iconX, iconY, iconSize, iconSize, idx + 55010, 50, iconPad, 0, GS60_Android_Main.gameState.screenWidth2, clipTop, clipH, 280);
						int iconLeft = iconX << 14;
						int iconTop = iconY << 14;
						int iconRight = iconX + iconSize << 14;
						int iconBottom = iconY + iconSize << 14;
						GS60_Android_Main.gameState.canvas.drawImage(toggleIcon, iconLeft, iconTop, iconRight, iconTop, iconLeft, iconBottom, iconRight, iconBottom, 0, 0, toggleIcon.width << 14, toggleIcon.height << 14, 16777215);
						GS60_Android_Main.gameState.canvas.popTransform();
					}

					if (visibleCounts[idx] != 0) {
						int item = 0;
						while (item < visibleCounts[idx]) {
							int itemBottom = itemY + itemH;
							// Rows above the clip are skipped but still advance itemY, keeping the
							// positions of the rows below correct.
							if (itemBottom < clipTop) {
								itemY += itemStep;
								++item;
								continue;
							}

							if (pass == 1 && itemY > listBottom) {
								break;
							}

							short stickerId;
							// Section 0 reads earnedAgainIds, 1 reads highShorts and 2 reads
							// orderedSlots. Each holds 64 entries, so a channelIndex count must
							// not exceed 64, and every id must index slots.
							if (idx == 0) {
								stickerId = earnedAgainIds[item];
							} else if (idx == 2) {
								stickerId = orderedSlots[item];
							} else {
								stickerId = highShorts[item];
							}

							if (pass == 1) {
								TiledBitmap background;
								if (item % 2 == 0) {
									background = jointLayer;
								} else {
									background = keyLayer;
								}

								int itemLeft = listX << 14;
								int itemTop = itemY << 14;
								int itemRight = listX + listW << 14;
								int itemBottomFixed = itemBottom << 14;
								GS60_Android_Main.gameState.canvas.drawImage(background, itemLeft, itemTop, itemRight, itemTop, itemLeft, itemBottomFixed, itemRight, itemBottomFixed, 0, 0, background.width << 14, background.height << 14, 16777215);
								int regionH;
								// Other rows get a hit height of itemStep, so neighbouring rows do
								// not share touch area.
								if (idx == lastChannel && item == visibleCounts[idx] - 1) {
									regionH = itemH;
								} else {
									regionH = itemStep;
								}

								// The hit id carries the sticker id, offset by 55201.
								int regionId = stickerId + 55201;
								GS60_Android_Main.gameState.canvas.addHitArea(listX, itemY, listW, regionH, regionId, 792);
								int stickerX = androidx.compose.ui.text.input.a_2.C(listW, 169, 1000, listX);
								int stickerY = androidx.compose.ui.text.input.a_2.C(listW, 136, 1000, itemY);
								loadSprite(stickerId, idx == 2, false);
								int clipBottom = clipTop + clipH;
								drawSticker(stickerId, true, false, stickerX, stickerY, stickerSize, regionId, clipTop, clipBottom, 1, false);
								if (idx != 2) {
									drawSticker(stickerId, true, false, stickerX, stickerY, stickerSize, 0, clipTop, clipBottom, 2, false);
									int tagSize = stickerSize * 126 / 290;
									int halfSticker = stickerSize / 2;
									drawNewTag(stickerId, androidx.compose.ui.text.input.a_2.C(tagSize, 7, 100, stickerX + halfSticker), androidx.compose.ui.text.input.a_2.C(tagSize, 10, 100, stickerY - halfSticker), stickerSize, 0, 0, 0, stickerId % 4);
								}

								if (idx == 2) {
									// grey out stickers that are only in progress
									Renderer renderer = GS60_Android_Main.gameState.canvas;
									renderer.alpha = 115;
									renderer.drawImage(background, itemLeft, itemTop, itemRight, itemTop, itemLeft, itemBottomFixed, itemRight, itemBottomFixed, 0, 0, background.width << 14, background.height << 14, 16777215);
									GS60_Android_Main.gameState.canvas.alpha = 255;
								}

								int descW = listW * 596 / 1028;
								int fontSize = listW * 48 / 1028;
								int maxDescH = listW * 130 / 1028;
								int descX = androidx.compose.ui.text.input.a_2.C(listW, 652, 1000, listX);
								int descY = androidx.compose.ui.text.input.a_2.C(listW, 107, 1000, itemY);
								GS60_Android_Main.gameState.fontLarge.setColor(0, 5269395);
								text.setLength(0);
								text.append(slots[stickerId].findChild("desc").text);

								// shrink the font until the description fits
								while (true) {
									// The first call only measures. A fitting text is drawn
									// centred on descY; otherwise the size drops to 80% and is
									// tried again, e.g. 48, 38, 30.
									int descH = GS60_Android_Main.gameState.drawWrappedLine(false, text.toString(), descX, descY, descW, GS60_Android_Main.gameState.viewHeight, 0, GS60_Android_Main.gameState.defaultFont.lineHeight >> 1, 1, fontSize);
									if (descH <= maxDescH) {
										GS60_Android_Main.gameState.drawWrappedLine(true, text.toString(), descX, descY - descH / 2, descW, GS60_Android_Main.gameState.viewHeight, 0, GS60_Android_Main.gameState.defaultFont.lineHeight >> 1, 1, fontSize);
										int barW = listW * 466 / 1028;
										int barH = listW * 44 / 1028;
										drawFillBar(descX - barW / 2, androidx.compose.ui.text.input.a_2.C(listW, 189, 1000, itemY) - barH / 2, barW, barH, stickerId, idx != 2 ? 16773765 : 9206124, idx != 2 ? 16114808 : 9551242, idx != 2 ? 0 : 16777215, clipTop, clipH, idx == 2, -1);
										// Restores the list clip for the rows that follow.
										GS60_Android_Main.gameState.canvas.setClip(listX, clipTop, listW, clipH, 1);
										break;
									}

									fontSize = fontSize * 8 / 10;
								}
							}

							itemY += itemStep;
							++item;
						}

						slotType = idx;
						y = itemY;
						continue;
					}

					// Reached only for a collapsed section. A strip of the row image peeks below
					// its header, clipped so it never draws above the header or the list top.
					if (pass == 1) {
						int top;
						if (itemY > clipTop) {
							top = itemY;
						} else {
							top = clipTop;
						}

						GS60_Android_Main.gameState.canvas.setClip(listX, top, listW, clipTop + clipH - top, 1);
						int placeholderY = MathUtil.mulDivAdd(itemH, 262, 330, itemY);
						int placeLeft = listX << 14;
						int placeTop = placeholderY << 14;
						int placeRight = listX + listW << 14;
						int placeBottom = placeholderY + itemH << 14;
						GS60_Android_Main.gameState.canvas.drawImage(jointLayer, placeLeft, placeTop, placeRight, placeTop, placeLeft, placeBottom, placeRight, placeBottom, 0, 0, jointLayer.width << 14, jointLayer.height << 14, 16777215);
						GS60_Android_Main.gameState.canvas.setClip(listX, clipTop, listW, clipH, 1);
					}

					y = androidx.compose.ui.text.input.a_2.C(headerH, 5, 100, itemY);
				}
			}

			if (pass == 0) {
				// The last row is counted with its full height instead of the step to the next
				// row.
				int contentH = y + itemH - itemStep;
				// headIndex keeps the height measured on the previous frame; a change forces the
				// scroller to be rebuilt below instead of only advanced.
				if (headIndex != contentH) {
					paused4 = true;
				}

				boolean rotated;
				// interrupted holds last frame's portrait flag, set at the end of render; a
				// mismatch means the screen rotated since the previous frame.
				if (interrupted != GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight) {
					rotated = true;
				} else {
					rotated = false;
				}

				headIndex = contentH;
				// This is clipH minus contentH, so it is negative exactly when the list is taller
				// than its viewport and must scroll.
				int overflow = -(contentH - clipH);
				if (overflow < 0) {
					if (paused4 || rotated) {
						if (rotated) {
							// keep the relative scroll position after a rotation
							scrollOffset = (int) ((long) flushCount * (-overflow << 14) >> 14) >> 14;
						} else {
							// Without a rotation, the absolute offset from the last frame is kept
							// across the rebuild.
							scrollOffset = kernelIndex;
						}

						paused4 = false;
						animator.reset(72);
						animator.setViewport(listX, clipTop, listW, clipH);
						animator.setContent(1, contentH, -scrollOffset);
					}

					animator.update(frameTime);
					int offset = -animator.getOffset(1);
					scrollOffset = offset;
					flushCount = (offset << 14) / -overflow;
					kernelIndex = offset;
				} else {
					// When the content fits, the scroll state is reset so the list starts at the
					// top.
					scrollOffset = 0;
					kernelIndex = 0;
					flushCount = 0;
				}
			}
		}

		GS60_Android_Main.gameState.canvas.resetClip();
		int bannerImgW = handLayer.width;
		int bannerImgH = handLayer.height;
		int bannerW = (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 565 : 547) * baseSize / 1000;
		int bannerH = (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 117 : 135) * baseSize / 1000;
		int bannerX = MathHelpers.centerIn(dlgW, bannerW, 2, dlgX);
		// The banner is centred vertically on a point just below the top of the frame, so it
		// straddles the top edge.
		int bannerCenterY = dlgY + (MathHelpers.scaleMul(faceLayer.width, 8, 128, scale) >> 14);
		int halfBanner = bannerH / 2;
		int bannerY = bannerCenterY - halfBanner;
		// The nine-slice scale follows the banner height so its corners match the image
		// proportions.
		GS60_Android_Main.gameState.drawNineSlice(handLayer, bannerX, bannerY, bannerW, bannerH, bannerImgW, bannerImgH, bannerImgW / 3, bannerImgH / 3, 1, 16777215, (bannerH << 14) / bannerImgH);
		int bannerMidY = bannerY + halfBanner;
		int titleImgW = achievementsHeader.width;
		int titleImgH = achievementsHeader.height;
		int titleW = baseSize * (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 390 : 449) / 1000;
		int titleX = MathHelpers.centerIn(dlgW, titleW, 2, dlgX);
		int titleY = bannerMidY - titleH / 2;
		int titleLeft = titleX << 14;
		int titleTop = titleY << 14;
		int titleRight = titleX + titleW << 14;
		int titleBottom = titleY + titleH << 14;
		GS60_Android_Main.gameState.canvas.drawImage(achievementsHeader, titleLeft, titleTop, titleRight, titleTop, titleLeft, titleBottom, titleRight, titleBottom, 0, 0, titleImgW << 14, titleImgH << 14, 16777215);
		if (closeIcon == null || !closeIcon.loaded) {
			if (closeIcon == null) {
				closeIcon = new TiledBitmap();
			}
			closeIcon.load("/m2_x2.png");
		}
		int closeSize = (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 130 : 140) * baseSize / 1000;
		int frameW = faceLayer.width;
		int closeInsetX = MathHelpers.scaleMul(frameW, 15, 128, scale) >> 14;
		int closeInsetY = MathHelpers.scaleMul(frameW, 12, 128, scale) >> 14;
		int halfClose = closeSize / 2;
		// The close button is centred on a point inset from the top-right corner, so it overhangs
		// the frame.
		int closeX = dlgW + dlgX - closeInsetX - halfClose;
		int closeY = dlgY + closeInsetY - halfClose;
		GS60_Android_Main.gameState.drawInView(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize, closeSize, 17504, 50, 0);
		int closeLeft = closeX << 14;
		int closeTop = closeY << 14;
		int closeRight = closeX + closeSize << 14;
		int closeBottom = closeY + closeSize << 14;
		GS60_Android_Main.gameState.canvas.drawImage(closeIcon, closeLeft, closeTop, closeRight, closeTop, closeLeft, closeBottom, closeRight, closeBottom, 0, 0, closeIcon.width << 14, closeIcon.height << 14, 16777215);
		// This pop pairs with drawInView above; the next one pairs with the zoom transform pushed
		// at the start.
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.animation = 17504;
		GS60_Android_Main.gameState.canvas.popTransform();
		// This must run after pass 0 has compared orientation for the current frame.
		interrupted = GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight;
	}

}
