package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;
import particles.ParticleSystem;

public final class GameKeyHandler extends Screen
{
	public ImageAsset bonusSprite;

	public ImageAsset btnImageB;

	public int dragDelay;

	public boolean autoPlay;

	public boolean active;

	public ImageAsset boostBadge;

	public boolean dealing2;

	public boolean animating;

	public int stepCount;

	public boolean ready;

	public boolean canUndo;

	public int commercialState;

	public int[] animIds;

	public int lastScore;

	public boolean hidden;

	public boolean flagJ;

	public ImageAsset backSprite;

	public boolean suspended;

	public ImageAsset columnB;

	public boolean locked;

	public ImageAsset actionButton;

	public boolean menuOpen;

	public ImageAsset cellPile;

	public ImageAsset backdrop;

	public ImageAsset coinSprite;

	public boolean autoMoveDone;

	public ImageAsset columnG;

	public boolean cardsLoaded;

	public ImageAsset columnH;

	public ImageAsset columnI;

	public ImageAsset columnJ;

	public ImageAsset buttonPlay;

	public ImageAsset bonusPile;

	public AnimationSet animUp;

	public ImageAsset buttonHint;

	public AnimationSet animDown;

	public ImageAsset bonusFrame;

	public AnimationSet animLeft;

	public ImageAsset actionBtnOne;

	public AnimationSet animRight;

	public ImageAsset extraPile;

	public AnimationSet animCenter;

	// Release every image, animation and effect this screen holds.

	public final void releaseCards()
	{
		ImageAsset img = this.boostBadge;
		if (img != null)
		{
			img.release();
		}

		img = this.columnB;
		if (img != null)
		{
			img.release();
		}

		img = this.backSprite;
		if (img != null)
		{
			img.release();
		}

		img = this.actionButton;
		if (img != null)
		{
			img.release();
		}

		img = this.cellPile;
		if (img != null)
		{
			img.release();
		}

		img = this.backdrop;
		if (img != null)
		{
			img.release();
		}

		img = this.buttonPlay;
		if (img != null)
		{
			img.release();
		}

		img = this.bonusPile;
		if (img != null)
		{
			img.release();
		}

		img = this.buttonHint;
		if (img != null)
		{
			img.release();
		}

		img = this.bonusFrame;
		if (img != null)
		{
			img.release();
		}

		img = this.actionBtnOne;
		if (img != null)
		{
			img.release();
		}

		img = this.extraPile;
		if (img != null)
		{
			img.release();
		}

		img = this.bonusSprite;
		if (img != null)
		{
			img.release();
		}

		img = this.coinSprite;
		if (img != null)
		{
			img.release();
		}

		img = this.backdrop;
		if (img != null)
		{
			img.release();
		}

		img = this.columnI;
		if (img != null)
		{
			img.release();
		}

		img = this.columnJ;
		if (img != null)
		{
			img.release();
		}

		img = this.columnG;
		if (img != null)
		{
			img.release();
		}

		img = this.columnH;
		if (img != null)
		{
			img.release();
		}

		img = this.btnImageB;
		if (img != null)
		{
			img.release();
		}

		// Release the five animations, if they were loaded.

		if (this.cardsLoaded)
		{
			GS60_Android_Main.gameState.listener.release(this.animUp);
			GS60_Android_Main.gameState.listener.release(this.animCenter);
			GS60_Android_Main.gameState.listener.release(this.animDown);
			GS60_Android_Main.gameState.listener.release(this.animLeft);
			GS60_Android_Main.gameState.listener.release(this.animRight);

			this.animUp = null;
			this.animCenter = null;
			this.animDown = null;
			this.animLeft = null;
			this.animRight = null;

			GS60_Android_Main.gameState.listener.trigger(17);

			// Cleared last, so the five animations are released at most once per load.
			this.cardsLoaded = false;
		}

		// Release the particles whose bits are set in lastScore.

		int index = 0;

		while (index < 5)
		{
			// Bit i of lastScore marks animIds[i] as holding a live particle. For example,
			// lastScore 5 (binary 101) releases animIds[0] and animIds[2]. animIds needs an entry
			// for every set bit below 5.
			if ((this.lastScore >> index & 0x1) == 1)
			{
				ParticleSystem effect = GS60_Android_Main.gameState.effectManager;
				Animation effects = effect.findParticle(this.animIds[index]);
				if (effects != null)
				{
					effect.release(effects);
				}
			}

			++index;
		}

		// Clearing the mask means a second call releases nothing from it.
		this.lastScore = 0;

		// Release every particle on layer 11.

		ParticleSystem effect = GS60_Android_Main.gameState.effectManager;

		Animation anim = (Animation) effect.particles;

		while (anim != null)
		{
			// Read the next link before releasing, so the walk never depends on anim's links after
			// it is released.
			Animation next = anim.next;

			int layer = anim.layer;
			if ((layer >= 11) && (layer <= 11))
			{
				effect.release(anim);
			}

			anim = next;
		}

		GS60_Android_Main.gameState.inactivityTimer.markActive();

		GS60_Android_Main.gameState.nameState.releaseSprites();

		GS60_Android_Main.gameState.interstitialAd.update();
	}

	@Override
	public final void onHide()
	{
		// Switch to the in-game music.

		if ((!GS60_Android_Main.gameState.adState.isDragging || (GS60_Android_Main.gameState.adState.dragReleased)) && (GS60_Android_Main.gameState.dealCount != 2))
		{
			GS60_Android_Main.gameState.soundManager.stopMusic();

			GS60_Android_Main.gameState.dealCount = 2;
			GS60_Android_Main.gameState.soundManager.playMusic("/ingame_music");
		}

		this.autoMoveDone = false;

		if (!GS60_Android_Main.gameState.hasWon && !GS60_Android_Main.gameState.adState.tutorialActive && !this.suspended)
		{
			if (this.flagJ && ((GS60_Android_Main.gameState.tipCount & 0x1) == 1))
			{
				if (GS60_Android_Main.gameState.nameState.animFrame == 0)
				{
					// hasWon is set before the state change, so the guard above lets setState(15)
					// run only once. tipCount must be odd for it to run at all.
					GS60_Android_Main.gameState.hasWon = true;
					GS60_Android_Main.gameState.nameState.setState(15);
				}
			}
		}

		GS60_Android_Main.gameState.updateTimer();
	}

	// Leave the screen; key 1 and key 2 also close dialogs and ads.

	@Override
	public final void onTick(int key)
	{
		// On key 1, clear the consent state and show the interstitial if it is ready.

		if ((key == 1) || (key == 2))
		{
			if (key == 1)
			{
				if (this.canUndo)
				{
					this.canUndo = false;
					GS60_Android_Main.gameState.gdprConsent.clear();
				}

				if ((GS60_Android_Main.gameState.adState.hasSavedState) && (GS60_Android_Main.gameState.interstitialAd.isReady()))
				{
					GS60_Android_Main.gameState.interstitialAd.show();
				}

				if ((GS60_Android_Main.gameState.interstitialAd.isReady()))
				{
					GS60_Android_Main.gameState.interstitialAd.show();
				}
			}
		}

		// Runs for every key, including 0.
		releaseCards();
		GS60_Android_Main.gameState.adState.stepAnimations(true);

		if (key != 0)
		{
			GS60_Android_Main.gameState.updateTimer();

			GS60_Android_Main.gameState.clearColumn(0);
			GS60_Android_Main.gameState.clearColumn(3);
		}

		if (key == 2)
		{
			// Empty the history.

			while (GS60_Android_Main.gameState.history.size() != 0)
			{
				if (GS60_Android_Main.gameState.history.size() != 0)
				{
					GS60_Android_Main.gameState.cacheValid = true;

					GS60_Android_Main.gameState.history.removeElementAt(0);
				}
			}

			// Flag the current game mode.

			GS60_Android_Main.gameState.jokerBits = (GS60_Android_Main.gameState.jokerBits | (1 << (GS60_Android_Main.gameState.adState.gameMode)));
			GS60_Android_Main.gameState.tableFlags[GS60_Android_Main.gameState.adState.gameMode] = true;
		}

		// Saves whenever the mode is flagged, not only after key 2.
		if (GS60_Android_Main.gameState.tableFlags[GS60_Android_Main.gameState.adState.gameMode])
		{
			GS60_Android_Main.gameState.saveGame();
		}

		if (key == 1)
		{
			if (GS60_Android_Main.gameState.isReplaying)
			{
				if (GS60_Android_Main.gameState.adState != null)
				{
					// After a replay, adState is null. Methods here that read adState without a
					// check must not run until it is set again.
					GS60_Android_Main.gameState.adState = null;
				}

				GS60_Android_Main.gameState.isReplaying = false;
			}

			else
			{
				GS60_Android_Main.gameState.lastDifficulty = GS60_Android_Main.gameState.difficultyLevel;
			}

			GS60_Android_Main.gameState.inactivityTimer.show();
		}
	}

	// Handle a screen input.

	@Override
	public final void onLevel(int key)
	{
		// Ignore input while the tutorial runs or a commercial is pending.

		if (GS60_Android_Main.gameState.adState.tutorialActive)
		{
			return;
		}

		if (this.commercialState != 0)
		{
			return;
		}

		if (key == 2)
		{
			if (!this.menuOpen)
			{
				// The remap happens before the guards below, so they test the dialog id, not 2.
				key = GS60_Android_Main.gameState.dialogId;
			}
		}

		if (this.autoMoveDone)
		{
			return;
		}

		if (GS60_Android_Main.gameState.paused)
		{
			return;
		}

		// Set once the first guards pass, even if the input is ignored later.
		this.hidden = true;

		if (key == 51000)
		{
			if (GS60_Android_Main.gameState.adState.isDragging)
			{
				return;
			}
		}

		if (GS60_Android_Main.gameState.holdEnabled)
		{
			return;
		}

		if (this.menuOpen)
		{
			return;
		}

		if (key == 51000)
		{
			return;
		}

		if (key == 6)
		{
			key = 4;
		}

		boolean handled = false;
		boolean confirmed = false;

		// Keys 51001 and 1050 confirm on an unflagged table. On a flagged one they count as
		// handled and lead to handleUndo.
		if ((key == 51001) || (key == 1050))
		{
			if (!GS60_Android_Main.gameState.tableFlags[GS60_Android_Main.gameState.adState.gameMode])
			{
				confirmed = true;
			}
			else
			{
				handled = true;
			}
		}

		// These keys are dropped after the flags are set but before anything acts on them.
		if ((key >= 1072) && (key <= 1074))
		{
			return;
		}

		boolean undoReq = ((key == 3) || (key == 1051)) ? true : false;

		if (key == 1)
		{
			confirmed = true;
		}

		if (GS60_Android_Main.gameState.adState.tutorialActive)
		{
			if (GS60_Android_Main.gameState.adState.wasInterrupted)
			{
				if ((key == 1) || (key == 56) || (key == 53) || (key == 51001) || (key == 1050))
				{
					if (GS60_Android_Main.gameState.history.size() != 0)
					{
						final DialogItem item = (DialogItem) GS60_Android_Main.gameState.history.firstElement();
						item.handleKey(key);
					}

					else
					{
						GS60_Android_Main.gameState.adState.handleKey(4);
					}
				}

				else if ((key == 2) || (key == 3) || (key == 1051))
				{
					this.restartGame();
				}

				else if ((key == 10) || (key == 50))
				{
					if (GS60_Android_Main.gameState.history.size() != 0)
					{
						final DialogItem item = (DialogItem) GS60_Android_Main.gameState.history.firstElement();
						item.handleKey(key);
					}
				}

				return;
			}
		}

		// A drag with no dialog open, or one already released, ends the game.
		if (GS60_Android_Main.gameState.adState.isDragging)
		{
			if ((GS60_Android_Main.gameState.history.size() == 0) || (GS60_Android_Main.gameState.adState.dragReleased))
			{
				if (!GS60_Android_Main.gameState.adState.tutorialActive)
				{
					GS60_Android_Main.gameState.adState.finishGame();
					return;
				}
			}
		}

		// While animations run, input only advances them.
		if (GS60_Android_Main.gameState.adState.isAnimating())
		{
			GS60_Android_Main.gameState.adState.stepAnimations(false);
			return;
		}

		// Let the top dialog of the history handle the key first.

		if ((GS60_Android_Main.gameState.history.size() != 0) || (this.suspended))
		{
			int flag2;

			// flag2 is the top dialog's frameCount, or -1 when only suspended is set.
			if (GS60_Android_Main.gameState.history.size() != 0)
			{
				flag2 = ((DialogItem) GS60_Android_Main.gameState.history.firstElement()).frameCount;
			}

			else
			{
				flag2 = -1;
			}

			if (handled)
			{
				// With a saved state and a hint showing, a handled key becomes an undo request.
				if (GS60_Android_Main.gameState.adState.hasSavedState && GS60_Android_Main.gameState.adState.showingHint)
				{
					handled = false;
					undoReq = true;
				}
			}

			if (flag2 != -1)
			{
				// With frameCount 1 and an undo request, only key 2 reaches the dialog, and then
				// the whole history is dropped.
				if ((flag2 == 1) && undoReq)
				{
					if (key == 2)
					{
						final DialogItem item = (DialogItem) GS60_Android_Main.gameState.history.firstElement();
						item.handleKey(key);

						while (GS60_Android_Main.gameState.history.size() != 0)
						{
							if (GS60_Android_Main.gameState.history.size() != 0)
							{
								GS60_Android_Main.gameState.cacheValid = true;

								GS60_Android_Main.gameState.history.removeElementAt(0);
							}
						}
					}
				}

				else if ((flag2 != 2) || ((key != 11) && (key != 56)))
				{
					final DialogItem item = (DialogItem) GS60_Android_Main.gameState.history.firstElement();
					item.handleKey(key);
				}

				// If a frameCount 5 dialog closed itself, the hint bonus is applied. Otherwise the
				// new top dialog is marked 5.
				if (flag2 == 5)
				{
					if (GS60_Android_Main.gameState.history.size() == 0)
					{
						while (GS60_Android_Main.gameState.history.size() != 0)
						{
							if (GS60_Android_Main.gameState.history.size() != 0)
							{
								GS60_Android_Main.gameState.cacheValid = true;

								GS60_Android_Main.gameState.history.removeElementAt(0);
							}
						}

						GS60_Android_Main.gameState.adState.applyFlags(GS60_Android_Main.gameState.adState.computeHintBonus());
					}

					else
					{
						final DialogItem item = (DialogItem) GS60_Android_Main.gameState.history.firstElement();
						item.frameCount = 5;
					}
				}
			}

			// cacheValid is set by any history removal above.
			if (GS60_Android_Main.gameState.cacheValid)
			{
				GS60_Android_Main.gameState.updateAnimationTiming(0);
			}

			if (GS60_Android_Main.gameState.history.size() != 0)
			{
				return;
			}

			boolean savedState = GS60_Android_Main.gameState.adState.hasSavedState;

			// With a saved state, a plain key becomes a confirmation. Without one, only handled
			// keys go on.
			if (savedState && !handled && !undoReq && !confirmed)
			{
				confirmed = true;
			}

			if (!handled && ((!undoReq && !confirmed) || !savedState))
			{
				return;
			}
		}

		// A saved state stops input here unless the key was handled and no hint is showing.
		if (GS60_Android_Main.gameState.adState.hasSavedState && (!handled || GS60_Android_Main.gameState.adState.showingHint))
		{
			return;
		}

		if (handled || undoReq)
		{
			// While dragMode is nonzero, handled and undo keys end the move instead.
			if (GS60_Android_Main.gameState.adState.dragMode != 0)
			{
				GS60_Android_Main.gameState.adState.endMove();
				return;
			}

			if (handled)
			{
				this.handleUndo();

				this.animating = true;
				this.dealing2 = false;

				return;
			}
		}

		// Keys 10 to 13 move the selection; a confirmation plays the move.

		int result;

		// Keys 10 to 13 map to adState keys 2, 3, 0 and 1. Any other key acts only when confirmed.
		switch (key)
		{
			case 10:
			{
				GS60_Android_Main.gameState.adState.handleKey(2);
				result = 0;

				break;
			}

			case 11:
			{
				GS60_Android_Main.gameState.adState.handleKey(3);
				result = 0;

				break;
			}

			case 12:
			{
				GS60_Android_Main.gameState.adState.handleKey(0);
				result = 0;

				break;
			}

			case 13:
			{
				GS60_Android_Main.gameState.adState.handleKey(1);
				result = 0;

				break;
			}

			default:
			{
				if (confirmed)
				{
					result = GS60_Android_Main.gameState.adState.handleKey(4);
				}

				else
				{
					result = 0;
				}

				break;
			}
		}

		// Play the sound or effect that the result flags ask for.

		if ((result & 0x10) == 0)
		{
			if ((result & 0x2) == 0)
			{
				if ((result & 0x40) == 0)
				{
					if ((result & 0x80) != 0)
					{
						if ((result & 0x1) == 0)
						{
							try
							{
								if ((GS60_Android_Main.gameState.adState == null) || !GS60_Android_Main.gameState.adState.suppressEffects)
								{
									GS60_Android_Main.gameState.soundManager.playSound(GS60_Android_Main.gameState.moveBadSound, 40);
								}
							}

							catch (Exception exception)
							{
								// Ignored; input handling goes on.
							}
						}
					}

					else
					{
						try
						{
							if ((result & 0x20) != 0)
							{
								GS60_Android_Main.gameState.playRandomEffectL();
							}
						}

						catch (Exception exception)
						{
							// Ignored; input handling goes on.
						}
					}
				}
			}
		}

		// Runs on every path that reaches the end.
		GS60_Android_Main.gameState.updateAnimationTiming(0);
	}
}
