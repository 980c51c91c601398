/*
 * Builds and runs a ten-column card game with a 104-card deal, plus a Joker card the player can
 * earn. The constructor sets up twelve piles (pile 0 is the foundation, pile 1 the stock, piles
 * 2-11 the columns) and deals the cards; layoutCards later places the same piles again, using the
 * same rules, when the screen shape changes. The board calls the score and move methods to check
 * and carry out taps and drags, which flip uncovered cards and may show interstitial ads.
 * onJokerTapped, onAction, showJokerTutorial, animateJoker and layoutJokerSlot share
 * jokerPileIndex, tutorialStartMillis and the tutorial stage fields on GameState to grant the
 * Joker and show its help panels.
 */
package app.leaderboard;

import android.os.SystemClock;

import app.cards.CardRef;
import app.dispatch.ScratchBuffer;
import sentinel.AnalyticsEvent;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.Vector;

/**
 * Twelve piles, indexed by pile number: 0 collects finished cards, 1 deals ten cards at a time,
 * and 2-11 hold the columns.
 */
public final class JokerPile extends SolitaireBoard {

   /**
    * Id of the tutorial panel node in challengeState. It is 0 until a panel is built, and
    * layoutJokerSlot does nothing while it is 0. Every new panel first cancels the node stored
    * here.
    */
   public int jokerPileIndex;
   /**
    * Uptime in milliseconds, truncated to int, taken when the first tutorial appeared. 0 means
    * unset, and animateJoker then sets it on its first frame.
    */
   public int tutorialStartMillis;

   public JokerPile() {
      // Each table ends with a very large value. initBoard receives them in the order bonus, cap,
      // rank, which is not the order they are declared in.
      int[] rankSteps = new int[]{66, 131, 150, 999999};
      int[] bonusSteps = new int[]{0, 140, 999999};
      int[] capSteps = new int[]{99999999};
      // Columns sit 1000 apart on x. In landscape without animating5 they move 1200 to the right;
      // in portrait they move 1200 down. Pile 1 goes to x 10200 (landscape with animating5), 0
      // (landscape without it) or 8000 (portrait), so layoutCards must repeat these rules.
      ScratchBuffer layout = new ScratchBuffer(12);
      ((CardPile[])layout.storage)[0] = new CardPile(2228228, GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && GS60_Android_Main.gameState.animating5?10200:0, GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?2000:0);
      ((CardPile[])layout.storage)[1] = new CardPile(2238528, GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?(GS60_Android_Main.gameState.animating5?10200:0):8000, 0);
      ((CardPile[])layout.storage)[2] = new CardPile(786498, GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0, GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[3] = new CardPile(786498, 1000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[4] = new CardPile(786498, 2000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[5] = new CardPile(786498, 3000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[6] = new CardPile(786498, 4000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[7] = new CardPile(786498, 5000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[8] = new CardPile(786498, 6000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[9] = new CardPile(786498, 7000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[10] = new CardPile(786498, 8000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      ((CardPile[])layout.storage)[11] = new CardPile(786498, 9000 + (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight && !GS60_Android_Main.gameState.animating5?1200:0), GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?0:1200);
      // Deal totals: 50 in the stock, plus 4 columns of 6 and 6 columns of 5, giving 104. This
      // count is the one computeHintBonus checks on pile 0.
      BoardState deal = new BoardState(12, 0, 2);
      Card faceDown = new Card(false, (byte)0, (byte)0);
      Card faceUp = new Card(true, (byte)0, (byte)0);
      // 50 face-down stock cards make five rounds of ten, one card for each column (see
      // scoreTableau).
      deal.placeCard(1, 50, faceDown);
      // Columns 2-5 get five face-down cards under one face-up card. Columns 6-11 get four
      // face-down cards under one face-up card.
      deal.placeCard(2, 5, faceDown);
      deal.placeCard(2, 1, faceUp);
      deal.placeCard(3, 5, faceDown);
      deal.placeCard(3, 1, faceUp);
      deal.placeCard(4, 5, faceDown);
      deal.placeCard(4, 1, faceUp);
      deal.placeCard(5, 5, faceDown);
      deal.placeCard(5, 1, faceUp);
      deal.placeCard(6, 4, faceDown);
      deal.placeCard(6, 1, faceUp);
      deal.placeCard(7, 4, faceDown);
      deal.placeCard(7, 1, faceUp);
      deal.placeCard(8, 4, faceDown);
      deal.placeCard(8, 1, faceUp);
      deal.placeCard(9, 4, faceDown);
      deal.placeCard(9, 1, faceUp);
      deal.placeCard(10, 4, faceDown);
      deal.placeCard(10, 1, faceUp);
      deal.placeCard(11, 4, faceDown);
      deal.placeCard(11, 1, faceUp);
      // Width 11200 in landscape, otherwise 10000. layoutCards must use the same values.
      this.initBoard(layout, deal, 2, GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight?11200:10000, 4500, 2, 1, 1188354, bonusSteps, capSteps, rankSteps, 2, 20);

      for(int pile = 2; pile <= 11; ++pile) {
         this.touchPile(pile);
      }

      this.touchPile(1);
      this.stockPile = 1;
      // No tutorial panel exists yet, so layoutJokerSlot returns at once.
      this.jokerPileIndex = 0;
   }

   // Packs two offsets into one long: the first in the upper 32 bits, the second in the lower.
   @Override
   public final long getCardOffset(CardStack stack, int pile, int index) {
      // The high part shifts the card sideways, the low part down. Neither branch makes low
      // negative, so adding it never spills into the high half.
      int high = 0;
      int low;
      // Stock pile: every tenth card starts a new deal group. Only the first five groups (indexes
      // 10-40) are shifted: sideways by layoutOffset when the screen is not wider than tall,
      // otherwise by half a spacing. Index 50 and later get no shift.
      if(pile == 1) {
         if(index == 0 || index % 10 != 0) {
            low = 0;
         } else if(GS60_Android_Main.gameState.screenWidth2 <= GS60_Android_Main.gameState.viewHeight) {
            // leftwards, towards the middle: the stock sits one column from the right edge
            high = index / 10 < 5?-layoutOffset:0;
            low = 0;
         } else if(index / 10 >= 5) {
            low = 0;
         } else {
            low = stackOffset >> 1;
         }
      } else if(pile != 0) {
         // Face-up column cards are spaced a full stackOffset apart, face-down ones a quarter of
         // it.
         if(stack.cardAt(index).hasTail) {
            if(index < ((Vector)stack.cards).size() - 1) {
               low = stackOffset;
            } else {
               low = stackOffset;
            }
         } else {
            low = stackOffset >> 2;
         }
      } else if(index % 13 != 12) {
         low = 0;
      } else if(GS60_Android_Main.gameState.screenWidth2 <= GS60_Android_Main.gameState.viewHeight) {
         high = layoutOffset;
         low = 0;
      } else {
         low = stackOffset >> 1;
      }

      return ((long)high << 32) + low;
   }

   @Override
   public final int getScoreAt(boolean unused) {
      // Pass 1 remaps the suit of every card on all twelve piles. Pass 2 picks the game
      // parameters. A level outside 0-2 keeps the dealt suits and calls setGameParams not at all.
      int pile = 0;

      while(pile < 12) {
         int index = 0;

         while(index < this.pileSize(pile)) {
            Card card = this.cardAt(pile, index);
            // variantChoices[0] is the level. At 0 every card becomes suit 3. At 1 red cards become
            // suit 3 and the others suit 4. At 2 suits stay as dealt.
            byte level = variantChoices[0];
            if(level != 0) {
               if(level == 1) {
                  if(card.isLongForm()) {
                     card.kind = 3;
                  } else {
                     card.kind = 4;
                  }
               }
            } else {
               card.kind = 3;
            }

            ++index;
         }

         ++pile;
      }

      // The second argument is 0, 500 and 1000 for levels 0, 1 and 2. The sixth is 360, 540 and
      // the char literal with value 810, each 1.5 times the one before.
      byte level = variantChoices[0];
      if(level != 0) {
         if(level != 1) {
            if(level == 2) {
               this.setGameParams(1000, 1000, -5, 50, 0, '\u032a', 1200);
            }
         } else {
            this.setGameParams(1000, 500, -5, 50, 0, 540, 1200);
         }
      } else {
         this.setGameParams(1000, 0, -5, 50, 0, 360, 1200);
      }

      return variantChoices[0];
   }

   @Override
   public final int getPileSum() {
      // The number of cards already collected on pile 0.
      return this.pileSize(0);
   }

   @Override
   public final int scoreTarget(int x, int y, int width, int height) {
      // Distance is measured against pile 1, the stock.
      return this.pileDistance(1, -1, x, y, width, height);
   }

   @Override
   public final int findSource(CardRef ref) {
      // Finds the column that best takes the run starting at ref. It returns -1 if ref is not in
      // columns 2-11, if the cards above ref do not form a same-suit run falling by one per card,
      // or if no column ends in a matching run.
      int pile = ref.pile;
      int result = -1;
      int target = 2;
      if(pile >= 2 && pile <= 11) {
         byte rank = this.cardAt(pile, ref.index).code;
         byte suit = this.cardAt(ref.pile, ref.index).kind;
         int start = ref.index;
         int ordered = 1;

         for(int index = start + 1; index < this.pileSize(ref.pile); ++index) {
            if(this.cardAt(ref.pile, index).kind != suit) {
               ordered = 0;
            }

            // Offset check: ref rank 9 at index 3 needs rank 8 at index 4 and rank 7 at index 5.
            if(this.cardAt(ref.pile, index).code != rank - index + ref.index) {
               ordered = 0;
            }
         }

         if(ordered != 0) {
            int bestRun = 0;

            for(; target <= 11; ++target) {
               int size = this.pileSize(target);
               int run = 0;

               // Counts face-up cards down from the target's top that share the suit and rise by
               // one per card starting at rank+1. For rank 5: top 6, then 7, then a face-down card
               // gives run 2. The source column always scores 0, because its top card is at or
               // below rank.
               for(int index = size - 1; index >= 0 && this.cardAt(target, index).hasTail && this.cardAt(target, index).kind == suit && this.cardAt(target, index).code == rank + size - index; --index) {
                  ++run;
               }

               // Strict comparison: on a tie the lower pile number wins, and a run of 0 never
               // selects a column.
               if(run > bestRun) {
                  result = target;
                  bestRun = run;
               }
            }
         }
      }

      return result;
   }

   @Override
   public final void showJokerTutorial() {
      GameState state = GS60_Android_Main.gameState;
      boolean pressed = state.view.pressed;
      boolean dragging = state.view.dragActive;
      boolean overlayOpen = state.view.menuOpen;
      // The panel is built only while nothing is pressed, dragged or open, the auto player is idle
      // and the buttons are hidden. Otherwise the call waits for a later frame.
      if(!pressed && !dragging && !overlayOpen) {
         if(state.autoPlayer.mode != 0) {
            return;
         }

         if(!state.view.buttonsHidden) {
            return;
         }

         int stage = state.jokerTutorialStage;
         int shown = state.jokerTutorialShown;
         // Shown once: jokerTutorialShown becomes 1 first, so later calls skip this block until
         // onAction resets it.
         if(stage == 0 && shown == 0) {
            state.jokerTutorialShown = 1;
            state.challengeState.cancel(this.jokerPileIndex, 16);
            this.jokerPileIndex = GS60_Android_Main.gameState.challengeState.newNode(464);
            GS60_Android_Main.gameState.challengeState.building.maxExtent = 190;
            GS60_Android_Main.gameState.challengeState.building.margin = 300;
            GS60_Android_Main.gameState.challengeState.addLabel(13132047, 1, 8, GS60_Android_Main.gameState.fontLarge, "Joker");
            // Each weight applies to lastAction, the item added just before it. So every weight
            // must follow its add call, or it would change the wrong item.
            GS60_Android_Main.gameState.challengeState.lastAction.weight = 1650;
            GS60_Android_Main.gameState.challengeState.addTimed(4, 0);
            GS60_Android_Main.gameState.challengeState.lastAction.weight = 1200;
            GS60_Android_Main.gameState.challengeState.addLabel(7686970, 1, 0, GS60_Android_Main.gameState.fontLarge, "Need help with the deck? Tap that button to get the Joker Card!");
            GS60_Android_Main.gameState.challengeState.lastAction.weight = 1650;
            GS60_Android_Main.gameState.challengeState.addTimed(4, 0);
            GS60_Android_Main.gameState.challengeState.lastAction.weight = 1200;
            GS60_Android_Main.gameState.challengeState.addDelayed(200, 0);
            GS60_Android_Main.gameState.challengeState.addMarker(1);
            GS60_Android_Main.gameState.challengeState.addRequest(2, 0, 22, GS60_Android_Main.gameState.fontLarge, "Learn More");
            GS60_Android_Main.gameState.challengeState.addRequest(1, 0, 23, GS60_Android_Main.gameState.fontLarge, "Close");
            GS60_Android_Main.gameState.challengeState.flush();
            this.layoutJokerSlot();
            EventFactory.event("joker_card:tutorial").send();
            // Starts the pulse timing that animateJoker reads.
            this.tutorialStartMillis = (int)SystemClock.uptimeMillis();
         }
      }

   }

   @Override
   public final void animateJoker() {
      int stage = GS60_Android_Main.gameState.jokerTutorialStage;
      if(stage == 0 || stage == 1) {
         int now = (int)SystemClock.uptimeMillis();
         // Also restarts the clock if elapsed is negative, for example after the int uptime wraps
         // around. The pulse then starts again from 0.
         if(this.tutorialStartMillis == 0) {
            this.tutorialStartMillis = now;
         }

         int elapsed = now - this.tutorialStartMillis;
         if(elapsed < 0) {
            this.tutorialStartMillis = now;
            elapsed = 0;
         }

         GameState state = GS60_Android_Main.gameState;
         int width = state.screenWidth2;
         int height = state.viewHeight;
         // long side over short side, 14-bit fixed point
         int aspect = height > width?(height << 14) / width:(width << 14) / height;
         boolean tallPortrait = aspect > 22937 && height > width;
         int buttonX;
         if(tallPortrait) {
            // The button size is the height scaled by 66/768 in landscape. Otherwise it is
            // width*66/768, or width*84/768 once aspect is over 22937. The margin is width*10/768
            // on a tall portrait screen, else itemMarginX/5.
            buttonX = androidx.recyclerview.widget.a_2.B(tallPortrait?width * 10 / 768:state.view.itemMarginX / 5, width > height?MathHelpers.scaleToDesign(state.adManager, height, 66, 768):(aspect <= 22937?width * 66:width * 84) / 768, 2, width);
         } else {
            int available = width - (tallPortrait?width * 10 / 768:state.view.itemMarginX / 5);
            buttonX = MathHelpers.subtractScaled(width > height?MathHelpers.scaleToDesign(state.adManager, height, 66, 768):(aspect <= 22937?width * 66:width * 84) / 768, 5, 2, available);
         }

         int halfHeight = state.view.itemMarginY / 2;
         int offsetY;
         if(tallPortrait) {
            int margin = tallPortrait?width * 10 / 768:state.view.itemMarginX / 5;
            offsetY = androidx.compose.ui.text.input.a_2.C(width > height?MathHelpers.scaleToDesign(state.adManager, height, 66, 768):(aspect <= 22937?width * 66:width * 84) / 768, 5, 72, margin);
         } else {
            offsetY = tallPortrait?width * 10 / 768:state.view.itemMarginX / 5;
         }

         // Adding and then subtracting the same itemMarginY/2 leaves buttonY equal to offsetY.
         int buttonY = halfHeight + offsetY - GS60_Android_Main.gameState.view.itemMarginY / 2;
         // 4400 ms cycle: three 800 ms pulses over the first 2400 ms, then 2000 ms at 16384, which
         // is scale 1.0 in 14-bit fixed point.
         int phase = elapsed % 4400;
         int scale;
         if(phase <= 2400) {
            scale = GameState.computeScale(phase % 800, 800, 1638);
         } else {
            scale = 16384;
         }

         // + binds tighter than <<, so the centre of the button, (itemMarginX/2 + buttonX), is
         // what gets shifted into fixed point. The pulse therefore grows around the centre.
         GS60_Android_Main.gameState.canvas.pushTransform(scale, scale, GS60_Android_Main.gameState.view.itemMarginX / 2 + buttonX << 14, GS60_Android_Main.gameState.view.itemMarginY / 2 + buttonY << 14, 0);
         GS60_Android_Main.gameState.drawInView(buttonX, buttonY, GS60_Android_Main.gameState.view.itemMarginX, GS60_Android_Main.gameState.view.itemMarginY, buttonX, buttonY, GS60_Android_Main.gameState.view.itemMarginX, GS60_Android_Main.gameState.view.itemMarginY, 51007, 50, 0);
         GS60_Android_Main.gameState.view.drawButton(buttonX, buttonY, 7);
         GS60_Android_Main.gameState.canvas.popTransform();
         GS60_Android_Main.gameState.canvas.popTransform();
      }

   }

   @Override
   public final void onAction(int action) {
      // Action 7 is the reward id that onJokerTapped passes to pushHistoryEntry.
      if(action == 7) {
         AnalyticsEvent event = EventFactory.event("joker_card:clicked");
         event.putLong(1L, "joker_received");
         event.send();
         ++GS60_Android_Main.gameState.quickRedo;
         // The new face-up Joker (code 15) is put on pile 0 and then moved as a single card onto
         // column 2. It lands on the first column, not on the foundation.
         Card joker = new Card(true, (byte)15, (byte)0);
         this.board.placeCard(0, 1, joker);
         this.moveCards(0, 2, 1, 1);
         GameState state = GS60_Android_Main.gameState;
         // Earning the Joker before the first tutorial jumps straight to stage 2.
         // jokerTutorialShown is cleared here.
         if(state.jokerTutorialStage == 0) {
            state.jokerTutorialStage = 2;
            state.jokerTutorialShown = 0;
         }

         int stage = state.jokerTutorialStage;
         boolean overlayOpen = state.view.menuOpen;
         // The second panel shows whenever the stage is 2 here and no menu is open. It offers only
         // Close (request 24), where the first panel also offered Learn More (22).
         if(stage == 2 && !overlayOpen) {
            state.challengeState.cancel(this.jokerPileIndex, 16);
            this.jokerPileIndex = GS60_Android_Main.gameState.challengeState.newNode(464);
            GS60_Android_Main.gameState.challengeState.building.maxExtent = 190;
            GS60_Android_Main.gameState.challengeState.building.margin = 300;
            GS60_Android_Main.gameState.challengeState.addLabel(13132047, 1, 8, GS60_Android_Main.gameState.fontLarge, "Joker");
            GS60_Android_Main.gameState.challengeState.lastAction.weight = 1650;
            GS60_Android_Main.gameState.challengeState.addTimed(4, 0);
            GS60_Android_Main.gameState.challengeState.lastAction.weight = 1200;
            GS60_Android_Main.gameState.challengeState.addLabel(7686970, 1, 0, GS60_Android_Main.gameState.fontLarge, "You can place the Joker over any card and any card over Joker!");
            GS60_Android_Main.gameState.challengeState.lastAction.weight = 1650;
            GS60_Android_Main.gameState.challengeState.addTimed(4, 0);
            GS60_Android_Main.gameState.challengeState.lastAction.weight = 1200;
            GS60_Android_Main.gameState.challengeState.addDelayed(200, 0);
            GS60_Android_Main.gameState.challengeState.addMarker(1);
            GS60_Android_Main.gameState.challengeState.addRequest(1, 0, 24, GS60_Android_Main.gameState.fontLarge, "Close");
            GS60_Android_Main.gameState.challengeState.flush();
            this.layoutJokerSlot();
            EventFactory.event("joker_card:tutorial").send();
         }
      }

   }

   /**
    * Places the panel full width along the bottom of the space above a bar. Portrait example,
    * 1080x1920 with animating4 off: bar 145, available 1775, panelHeight 621, top 1154, padX 43,
    * padY 21. That gives a rect at -43, 1133, size 1166x663.
    */
   public final void layoutJokerSlot() {
      int node = this.jokerPileIndex;
      if(node == 0) {
         return;
      }

      GameState state = GS60_Android_Main.gameState;
      int height = state.viewHeight;
      int width = state.screenWidth2;
      int portrait;
      if(height > width) {
         portrait = 1;
      } else {
         portrait = 0;
      }

      boolean compact = state.animating4;
      // animating4 shrinks the bar from 13.5% to 11%. In portrait the bar comes from the width, in
      // landscape from the height.
      int barFromWidth = (compact?110:135) * width / 1000;
      int barFromHeight = (compact?110:135) * height / 1000;
      int available;
      int panelHeight;
      if(portrait != 0) {
         available = height - barFromWidth;
         panelHeight = available * 350 / 1000;
      } else {
         available = height - barFromHeight;
         panelHeight = available * 350 / 1000;
      }

      int top = available - panelHeight;
      int padX;
      int padY;
      // The padding is always taken from the shorter side of the screen.
      if(portrait != 0) {
         padX = width * 40 / 1000;
         padY = width * 20 / 1000;
      } else {
         padX = height * 40 / 1000;
         padY = height * 20 / 1000;
      }

      state.challengeState.updatePosition(node, 0 - padX, top - padY, padX * 2 + width, panelHeight + padY * 2);
   }

   @Override
   public final void onJokerTapped() {
      // With no network, the only result is a dialog, and only when a main instance exists. No
      // reward is requested.
      if(ConfigFlags.networkType() == 0) {
         if(GS60_Android_Main.instance != null) {
            GS60_Android_Main.showGameMessages("Joker", "Internet connection is required to use this feature.", "Okay", 0, 0, null, 0, 0, null, 0);
         }
      } else {
         GS60_Android_Main.gameState.pushHistoryEntry(0, 7, "rewarded_CG_joker");
      }

   }

   @Override
   public final void onDealHook() {
      int index = 0;

      // Every stock card is turned face down, whatever state the deal left it in.
      while(index < this.pileSize(this.stockPile)) {
         SolitaireBoard.setFaceDown(this.cardAt(this.stockPile, index));
         ++index;
      }

   }

   @Override
   public final void layoutCards() {
      CardPile first = ((CardPile[])this.layouts.storage)[0];
      GameState state = GS60_Android_Main.gameState;
      int width = state.screenWidth2;
      int height = state.viewHeight;
      int stockX = 10200;
      // Repeats the constructor's positions for piles 0 and 1, so that a resize matches the
      // initial layout.
      first.setPosition(width > height && state.animating5?10200:0, width > height?2000:0);
      CardPile second = ((CardPile[])this.layouts.storage)[1];
      GameState current = GS60_Android_Main.gameState;
      if(current.screenWidth2 > current.viewHeight) {
         if(!current.animating5) {
            stockX = 0;
         }
      } else {
         stockX = 8000;
      }

      second.setPosition(stockX, 0);
      boolean animating = GS60_Android_Main.gameState.animating5;
      int pile = 2;
      if(animating) {
         for(; pile <= 11; ++pile) {
            CardPile column = ((CardPile[])this.layouts.storage)[pile];
            GameState columnState = GS60_Android_Main.gameState;
            int columnWidth = columnState.screenWidth2;
            int columnHeight = columnState.viewHeight;
            column.setPosition(androidx.compose.animation.a_2.i(pile, 2, 1000, columnWidth > columnHeight && !columnState.animating5?1200:0), columnWidth > columnHeight?0:1200);
         }
      } else {
         for(; pile <= 11; ++pile) {
            CardPile column = ((CardPile[])this.layouts.storage)[pile];
            GameState columnState = GS60_Android_Main.gameState;
            int columnWidth = columnState.screenWidth2;
            int columnHeight = columnState.viewHeight;
            column.setPosition(androidx.compose.animation.a_2.i(pile, 2, 1000, columnWidth > columnHeight && !columnState.animating5?1200:0), columnWidth > columnHeight?0:1200);
         }
      }

      GameState last = GS60_Android_Main.gameState;
      // 14-bit fixed-point board size: 11200 gives 183500 and 10000 gives 163840. The value 73728
      // is 4.5 * 16384, matching the 4500 passed to initBoard.
      this.scaleX = ((last.screenWidth2 > last.viewHeight?11200:10000) << 14) / 1000;
      this.scaleY = 73728;
      this.layoutJokerSlot();
   }

   @Override
   public final int computeHintBonus() {
      // All 104 cards are collected.
      if(this.pileSize(0) >= 104) {
         return 16;
      }

      check: {
         // Auto-completion runs at most once per game, through autoCompleteAsked, and never in
         // tutorial mode. It needs every non-foundation pile to be empty or to pass
         // isDescendingRun.
         if(GS60_Android_Main.gameState.undoAllowed && !autoCompleteAsked && !tutorialMode) {
            autoCompleteArmed = true;

            for(int pile = 0; pile < this.layouts.size; ++pile) {
               if(pile != 0 && !this.isPileEmpty(pile) && !this.isDescendingRun(pile, 1)) {
                  break check;
               }
            }

            GameState state = GS60_Android_Main.gameState;
            // A fixed deal only asks, through the restart dialog. A random deal finishes the game
            // here.
            if(!state.randomDeal) {
               autoCompleteAsked = true;
               GameKeyHandler.showRestartDialog();
            } else {
               search:
               while(true) {
                  // At a multiple of 13, including 0, the next foundation card must be an ace
                  // (code 1). Otherwise it must be one rank above the foundation's top card, in
                  // the same suit. Each move restarts the search.
                  if(this.pileSize(0) % 13 == 0) {
                     for(int pile = 0; pile < this.layouts.size; ++pile) {
                        if(pile != 0 && !this.isPileEmpty(pile) && this.topCard(pile).code == 1) {
                           usedAutoComplete = true;
                           this.moveCards(pile, 0, 1, 1);
                           this.registerUsefulTap();
                           continue search;
                        }
                     }
                  } else {
                     byte suit = this.topCard(0).kind;
                     byte rank = this.topCard(0).code;

                     for(int pile = 0; pile < this.layouts.size; ++pile) {
                        if(pile != 0 && !this.isPileEmpty(pile) && this.topCard(pile).code == rank + 1 && this.topCard(pile).kind == suit) {
                           usedAutoComplete = true;
                           this.moveCards(pile, 0, 1, 1);
                           this.registerUsefulTap();
                           continue search;
                        }
                     }
                  }

                  break;
               }

               // Whatever the search did not place is swept onto the foundation one card at a
               // time.
               for(int pile = 0; pile < this.layouts.size; ++pile) {
                  if(pile != 0) {
                     while(!this.isPileEmpty(pile)) {
                        usedAutoComplete = true;
                        this.moveCards(pile, 0, 1, 1);
                        this.registerUsefulTap();
                     }
                  }
               }

               if(this.autoCompleteArmed) {
                  this.autoCompleteArmed = false;
               }
            }
         }
      }

      if(usedAutoComplete) {
         return 0;
      }

      runs:
      for(int pile = 2; pile <= 11; ++pile) {
         if(this.pileSize(pile) >= 13) {
            // Checks the top 13 cards. Each must be face-up and exactly one rank above the card on
            // top of it, in the same suit. One failed pair skips the whole column.
            for(int index = this.pileSize(pile) - 2; index >= this.pileSize(pile) - 13; --index) {
               int next = index + 1;
               if(this.cardAt(pile, next).code != this.cardAt(pile, index).code - 1 || this.cardAt(pile, next).kind != this.cardAt(pile, index).kind || !this.cardAt(pile, index).hasTail) {
                  continue runs;
               }
            }

            // Looks at the card under the run before it is removed. A face-down card there is
            // flipped after the move, using the same self-move that scoreRun uses.
            int flipNext = this.pileSize(pile) > 13 && !this.cardAt(pile, this.pileSize(pile) - 14).hasTail?1:0;
            this.moveCards(pile, 0, 13, 33);
            if(flipNext != 0) {
               this.moveCards(pile, pile, 1, 1);
            }

            // Only one finished run is removed per call.
            return 0;
         }
      }

      return 0;
   }

   @Override
   public final boolean canMoveTo(int pile, int index, boolean dragging) {
      if(pile == 0) {
         return false;
      } else {
         // The foundation never accepts a move, and the stock only when it has cards. A drag with
         // a negative index onto an empty pile is refused.
         return pile != 1 || !this.isPileEmpty(1)?(!this.isPileEmpty(pile) || !dragging || index >= 0):false;
      }
   }

   @Override
   public final int scoreFoundation(int pile, int index) {
      return 128;
   }

   @Override
   public final int scoreTableau(int pile, int index) {
      // A negative index, the foundation, or an empty column gives 132. A non-empty column gives
      // 32.
      if(index < 0) {
         return 132;
      } else if(pile == 0) {
         return 132;
      } else if(pile != 1) {
         if(this.isPileEmpty(pile)) {
            return 132;
         }

         return 32;
      } else {
         if(this.isPileEmpty(1)) {
            return 132;
         }

         // Dealing is refused while any column is empty. The message is shown and 128 is returned
         // before any card moves.
         for(int column = 2; column < 12; ++column) {
            if(this.isPileEmpty(column)) {
               this.showMessage(5, GS60_Android_Main.gameState.analyticsLog.getString(69));
               return 128;
            }
         }

         // One stock card goes onto each of the ten columns. Fifty stock cards allow five such
         // deals.
         for(int column = 2; column < 12; ++column) {
            this.moveCards(1, column, 1, 1);
         }

         // Counters and ads only apply to a real move, not a simulated one. When an interstitial
         // is requested, endMove is not called here; a ToggleCallback for this board is passed
         // instead.
         if(!this.simulating) {
            GameState state = GS60_Android_Main.gameState;
            ++this.flipCount;
            this.savedCounter += 2;
            if(!state.quickMode && state.getCard(7) != 1) {
               GS60_Android_Main.gameState.adManager.showInterstitial("spdr_stockpile", new ToggleCallback(this, 0));
            } else {
               this.endMove();
            }
         }

         return 68;
      }
   }

   @Override
   public final int scoreRun(int pile, int index, int target) {
      // Only face-up cards in columns 2-11 may be moved, and never onto the stock or foundation.
      if(pile <= 1) {
         return 132;
      } else if(!this.cardAt(pile, index).hasTail) {
         return 132;
      } else if(target == 1) {
         return 128;
      } else if(target == 0) {
         return 128;
      } else {
         Card card = this.cardAt(pile, index);
         boolean joker = card.isJoker();
         byte rank = card.code;
         int size = this.pileSize(pile);

         // Every adjacent pair in the moved run must fall by one rank and match suit. A pair that
         // includes a Joker is skipped, so a Joker can bridge any two cards.
         for(int position = index + 1; position < size; ++position) {
            Card below = this.cardAt(pile, position - 1);
            Card above = this.cardAt(pile, position);
            boolean belowJoker = below.isJoker();
            boolean aboveJoker = above.isJoker();
            if(!belowJoker && !aboveJoker) {
               byte belowRank = below.code;
               byte aboveRank = above.code;
               byte belowSuit = below.kind;
               byte aboveSuit = above.kind;
               if(belowRank != aboveRank + 1) {
                  return 132;
               }

               if(belowSuit != aboveSuit) {
                  return 132;
               }
            }
         }

         // On a non-empty target only the rank is checked, not the suit: a 7 may go on any 8. A
         // Joker on either side, or an empty target, accepts anything.
         if(!joker && !this.isPileEmpty(target)) {
            Card top = this.topCard(target);
            boolean topJoker = top.isJoker();
            byte topRank = top.code;
            if(!topJoker && rank != topRank - 1) {
               return 128;
            }
         }

         this.placeCard(pile, index, target, 0);
         // If the move uncovered a face-down card, it is flipped. A real move then counts one more
         // and may show an ad, like the stock deal.
         if(!this.isPileEmpty(pile) && !this.topCard(pile).hasTail) {
            this.moveCards(pile, pile, 1, 1);
            if(!this.simulating) {
               ++this.savedCounter;
               GameState state = GS60_Android_Main.gameState;
               if(!state.quickMode && state.getCard(7) != 1) {
                  GS60_Android_Main.gameState.adManager.showInterstitial("spdr_closedcard", new ToggleCallback(this, 1));
               } else {
                  this.endMove();
               }
            }
         }

         // 68 is returned once the cards have been placed.
         return 68;
      }
   }
}
