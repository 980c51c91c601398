/*
 * Lays out and plays several solitaire rule sets on one SolitaireBoard subclass, picked by the
 * integer given to the constructor and kept in variant. The constructor builds one CardPile slot
 * per pile and a deal schema, and hands both to initBoard. It then may reposition the piles,
 * touches them in a fixed order and names the stock pile. Each overridden hook branches on
 * variant: dealing (onDealHook, findNextPile), drawing (getCardOffset, layoutCards), legality and
 * moves (canMoveTo, scoreFoundation, scoreTableau, scoreRun and the two try helpers), scoring
 * (getScoreAt, getBonus, getPileSum, computeHintBonus) and post-move reactions (onCardMoved). Pile
 * numbers are hard-coded in every hook and only mean something against that variant's constructor
 * layout, and per-game counters live in value slots written with setValue and read back with
 * getPileByte.
 */
package app.leaderboard;

import app.dispatch.ScratchBuffer;
import app.cards.CardRef;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.Vector;

/**
 * Pile storage and primitives such as cardAt, moveCards, placeCard and setValue are inherited from
 * SolitaireBoard; this class only adds the per-variant rules on top of them.
 */
public final class FreeCellLayout extends SolitaireBoard {
	/**
	 * Read by every branch below. In the constructor, 0 and any unlisted id build the default
	 * layout. In the other methods' switches, 0 usually has its own case and 7 falls to default,
	 * except onDealHook, which names 7 itself.
	 */
	public final int variant;

	/**
	 * Each case sets up layouts slots, an initial deal schema, initBoard limits, touchPile
	 * order, symbols and stockPile. Pile indices used here must match the numbers hard-coded in
	 * every method below.
	 */
	public FreeCellLayout(int variantId) {
		this.variant = variantId;
		// Its storage holds one CardPile per pile index. The last two CardPile arguments equal one
		// of the two position sets that layoutCards applies for this variant.
		ScratchBuffer animSlots;
		// The middle argument of each placeCard call here is a card count: in every branch the
		// counts add up to 52, or 104 in case 4.
		BoardState freeCellSchema;

		// There is no case 0, so variant 0 takes the default branch at the end.
		switch (variantId) {
			case 1:
				// Foundations 0..3 sit at the top right (x 3000..6000), the stock pile 4 sits at
				// the origin, and columns 5..11 run along y 1000.
				animSlots = new ScratchBuffer(12);
				((CardPile[]) animSlots.storage)[0] = new CardPile(163841, 3000, 0);
				((CardPile[]) animSlots.storage)[1] = new CardPile(163841, 4000, 0);
				((CardPile[]) animSlots.storage)[2] = new CardPile(163841, 5000, 0);
				((CardPile[]) animSlots.storage)[3] = new CardPile(163841, 6000, 0);
				((CardPile[]) animSlots.storage)[4] = new CardPile(2238529, 0, 0);
				((CardPile[]) animSlots.storage)[5] = new CardPile(786498, 0, 1000);
				((CardPile[]) animSlots.storage)[6] = new CardPile(786498, 1000, 1000);
				((CardPile[]) animSlots.storage)[7] = new CardPile(786498, 2000, 1000);
				((CardPile[]) animSlots.storage)[8] = new CardPile(786498, 3000, 1000);
				((CardPile[]) animSlots.storage)[9] = new CardPile(786498, 4000, 1000);
				((CardPile[]) animSlots.storage)[10] = new CardPile(786498, 5000, 1000);
				((CardPile[]) animSlots.storage)[11] = new CardPile(786498, 6000, 1000);
				// The first argument matches the slot count. The second matches how many value
				// slots the variant writes: 1 where only slot 0 is used, 66 in case 5, and 0 in
				// cases 3, 4 and 7, whose rules never call setValue.
				freeCellSchema = new BoardState(12, 1, 1);
				// The two template cards differ only in the first flag. The stock gets the false
				// one and every column ends in true ones.
				Card upCell = new Card(false, (byte) 0, (byte) 0);
				Card downCell = new Card(true, (byte) 0, (byte) 0);
				// The stock gets 3 cards, and with 7 in each of piles 5..11 the total is 3 + 49 =
				// 52.
				freeCellSchema.placeCard(4, 3, upCell);
				// Piles 5..7 get all 7 cards with the true flag. Piles 8..11 get i false-flag
				// cards and then 7 - i true-flag ones, so i = 5 gives pile 10 five and two.
				for (int i = 0; i < 7; i++) {
					if (i <= 2) {
						freeCellSchema.placeCard(i + 5, 7, downCell);
					} else {
						freeCellSchema.placeCard(i + 5, i, upCell);
						freeCellSchema.placeCard(i + 5, 7 - i, downCell);
					}
				}
				// Each list rises and ends in a large value. initBoard receives them in free,
				// home, column order, as in cases 4, 5, 6 and the default.
				int[] seaColLimits = {66, 131, 150, 999999};
				int[] seaFreeLimits = {0, 140, 999999};
				int[] seaHomeLimits = {0, 99999999};
				// layoutCards works through this.layouts, so it and touchPile are only called
				// after initBoard has been given the slots and the schema.
				initBoard(animSlots, freeCellSchema, 1, 7000, 3700, 6, 0, 32786, seaFreeLimits, seaHomeLimits, seaColLimits, 5, 90);
				// The slot coordinates above equal the positions layoutCards sets when animating5
				// is false, so a relayout is only needed when it is true. Case 7 is the reverse.
				if (GS60_Android_Main.gameState.animating5) {
					layoutCards();
				}

				// Touch order is foundations 0..3, then columns 5..11, then stock pile 4 last.
				for (byte i = 0; i <= 3; i = (byte) (i + 1)) {
					touchPile(i);
				}
				for (int i = 5; i <= 11; i++) {
					touchPile(i);
				}
				touchPile(4);

				// Piles 0..3 get the same four symbol codes in cases 1, 2, 4 and 5. getScoreAt
				// replaces piles 1..3 with one symbol for variant 0 and for its default branch.
				setPileSymbol(0, (char) 36);
				setPileSymbol(1, (char) 37);
				setPileSymbol(2, (char) 94);
				setPileSymbol(3, (char) 38);
				// Only this variant gives its stock a starting symbol here. Variant 5 gets its
				// stock symbol from onPauseHook.
				setPileSymbol(4, '0');

				// stockPile is read by onDealHook and findNextPile.
				stockPile = 4;
				break;
			case 2:
				// Foundations 0..3 sit at x 4100..7100 and piles 4..7 at x 0..3000, both on row 0.
				// Columns 8..15 are on y 1100 and pile 16 is the stockPile. No layoutCards or
				// touchPile call follows, and layoutCards leaves case 2 alone anyway.
				animSlots = new ScratchBuffer(17);
				((CardPile[]) animSlots.storage)[0] = new CardPile(172097, 4100, 0);
				((CardPile[]) animSlots.storage)[1] = new CardPile(172097, 5100, 0);
				((CardPile[]) animSlots.storage)[2] = new CardPile(172097, 6100, 0);
				((CardPile[]) animSlots.storage)[3] = new CardPile(172097, 7100, 0);
				((CardPile[]) animSlots.storage)[4] = new CardPile(2367553, 0, 0);
				((CardPile[]) animSlots.storage)[5] = new CardPile(2367553, 1000, 0);
				((CardPile[]) animSlots.storage)[6] = new CardPile(2367553, 2000, 0);
				((CardPile[]) animSlots.storage)[7] = new CardPile(2367553, 3000, 0);
				((CardPile[]) animSlots.storage)[8] = new CardPile(262210, 0, 1100);
				((CardPile[]) animSlots.storage)[9] = new CardPile(262210, 1000, 1100);
				((CardPile[]) animSlots.storage)[10] = new CardPile(262210, 2000, 1100);
				((CardPile[]) animSlots.storage)[11] = new CardPile(262210, 3000, 1100);
				((CardPile[]) animSlots.storage)[12] = new CardPile(262210, 4100, 1100);
				((CardPile[]) animSlots.storage)[13] = new CardPile(262210, 5100, 1100);
				((CardPile[]) animSlots.storage)[14] = new CardPile(262210, 6100, 1100);
				((CardPile[]) animSlots.storage)[15] = new CardPile(262210, 7100, 1100);
				((CardPile[]) animSlots.storage)[16] = new CardPile(2359372, 4050, 732805821);
				// Columns 8..11 get 7 cards and 12..15 get 6, so 28 + 24 = 52. Piles 4..7, which
				// scoreFoundation and scoreRun use as single-card cells, start empty.
				freeCellSchema = new BoardState(17, 1, 1);
				Card freeCellOpenCard = new Card(true, (byte) 0, (byte) 0);
				freeCellSchema.placeCard(8, 7, freeCellOpenCard);
				freeCellSchema.placeCard(9, 7, freeCellOpenCard);
				freeCellSchema.placeCard(10, 7, freeCellOpenCard);
				freeCellSchema.placeCard(11, 7, freeCellOpenCard);
				freeCellSchema.placeCard(12, 6, freeCellOpenCard);
				freeCellSchema.placeCard(13, 6, freeCellOpenCard);
				freeCellSchema.placeCard(14, 6, freeCellOpenCard);
				freeCellSchema.placeCard(15, 6, freeCellOpenCard);
				int[] offColLimits = {131, 150, 999999};
				int[] offFreeLimits = {0, 140, 999999};
				int[] offHomeLimits = {0, 999999};
				initBoard(animSlots, freeCellSchema, 1, 8100, 4000, 3, 0, 164498, offFreeLimits, offHomeLimits, offColLimits, 8, 90);
				setPileSymbol(0, (char) 36);
				setPileSymbol(1, (char) 37);
				setPileSymbol(2, (char) 94);
				setPileSymbol(3, (char) 38);
				// The schema gives pile 16 no cards.
				stockPile = 16;
				break;
			case 3:
				// Piles 0..6 sit across the top at x 0..6000. Pile 7 and pile 8 sit below them at
				// y 3250.
				animSlots = new ScratchBuffer(9);
				for (int i = 0; i <= 6; i++) {
					((CardPile[]) animSlots.storage)[i] = new CardPile(1310784, i * 1000, 0);
				}
				((CardPile[]) animSlots.storage)[7] = new CardPile(272448, 1000, 3250);
				((CardPile[]) animSlots.storage)[8] = new CardPile(131072, 5000, 3250);
				int[] cellColLimits = {0, 140, 999999};
				int[] cellHomeLimits = {0, 99999999};
				// Piles 0..6 get 5 cards each (35), pile 7 gets 16 and pile 8 gets 1, for 52 in
				// all. getPileSum case 3 counts down from that 35.
				freeCellSchema = new BoardState(9, 0, 1);
				Card frCellUpCard = new Card(false, (byte) 0, (byte) 0);
				Card frCellOpenCard = new Card(true, (byte) 0, (byte) 0);
				freeCellSchema.placeCard(7, 16, frCellUpCard);
				freeCellSchema.placeCard(8, 1, frCellOpenCard);
				for (int i = 0; i <= 6; i++) {
					freeCellSchema.placeCard(i, 5, frCellOpenCard);
				}
				// The last limits argument is null here, as in case 7.
				initBoard(animSlots, freeCellSchema, 1, 7000, 4250, 10, 1, 419888, cellColLimits, cellHomeLimits, null, 7, 90);

				// There is no layoutCards call, and layoutCards has no positions for case 3
				// either.
				byte b2 = 0;
				while (b2 <= 6) {
					touchPile(b2);
					b2 = (byte) (b2 + 1);
				}
				touchPile(7);
				touchPile(8);
				// Pile 7 is the pile whose tap in scoreTableau case 3 sends its top card to pile
				// 8.
				stockPile = 7;
				break;
			case 4:
				// There are eight foundations in two rows of four (y 0 and y 1000), piles 8 and 9
				// at the top left, and nine columns 10..18 on y 2100, spaced 1100 apart.
				animSlots = new ScratchBuffer(19);
				for (int i = 0; i <= 7; i++) {
					int column;
					int row;
					if (i < 4) {
						column = i;
						row = 0;
					} else {
						column = i - 4;
						row = 1000;
					}
					((CardPile[]) animSlots.storage)[i] = new CardPile(163841, androidx.compose.ui.text.input.a_2.g(column, 4, 1250, 200), row);
				}
				((CardPile[]) animSlots.storage)[8] = new CardPile(2359361, 200, 0);
				((CardPile[]) animSlots.storage)[9] = new CardPile(3408016, 1450, 0);
				((CardPile[]) animSlots.storage)[10] = new CardPile(786498, 100, 2100);
				((CardPile[]) animSlots.storage)[11] = new CardPile(786498, 1200, 2100);
				((CardPile[]) animSlots.storage)[12] = new CardPile(786498, 2300, 2100);
				((CardPile[]) animSlots.storage)[13] = new CardPile(786498, 3400, 2100);
				((CardPile[]) animSlots.storage)[14] = new CardPile(786498, 4500, 2100);
				((CardPile[]) animSlots.storage)[15] = new CardPile(786498, 5600, 2100);
				((CardPile[]) animSlots.storage)[16] = new CardPile(786498, 6700, 2100);
				((CardPile[]) animSlots.storage)[17] = new CardPile(786498, 7800, 2100);
				((CardPile[]) animSlots.storage)[18] = new CardPile(786498, 8900, 2100);
				// Columns 10..18 get i + 1 cards each (1..9, 45 in all) and pile 8 gets 59, for
				// 104. Only this schema and this initBoard call pass 2 where the others pass 1.
				freeCellSchema = new BoardState(19, 0, 2);
				Card bakerUpCell = new Card(false, (byte) 0, (byte) 0);
				Card bakerOpenCard = new Card(true, (byte) 0, (byte) 0);
				freeCellSchema.placeCard(8, 59, bakerUpCell);
				for (int i = 0; i <= 8; i++) {
					freeCellSchema.placeCard(i + 10, i, bakerUpCell);
					freeCellSchema.placeCard(i + 10, 1, bakerOpenCard);
				}
				int[] bakColLimits = {66, 131, 150, 999999};
				int[] bakFreeLimits = {0, 140, 999999};
				int[] bakHomeLimits = {0, 99999999};
				initBoard(animSlots, freeCellSchema, 2, 10020, 3700, 14, 0, 33042, bakFreeLimits, bakHomeLimits, bakColLimits, 8, 20);
				if (GS60_Android_Main.gameState.animating5) {
					layoutCards();
				}

				// Touch order is all eight foundations, then columns 10..18, then piles 8 and 9.
				for (byte i = 0; i <= 7; i = (byte) (i + 1)) {
					touchPile(i);
				}
				for (int i = 10; i <= 18; i++) {
					touchPile(i);
				}
				touchPile(8);
				touchPile(9);

				// Both foundation rows get the same four symbols, so piles p and p + 4 match.
				// scoreFoundation case 4 uses the same pairing when a second ace of a suit
				// arrives.
				setPileSymbol(0, (char) 36);
				setPileSymbol(1, (char) 37);
				setPileSymbol(2, (char) 94);
				setPileSymbol(3, (char) 38);
				setPileSymbol(4, (char) 36);
				setPileSymbol(5, (char) 37);
				setPileSymbol(6, (char) 94);
				setPileSymbol(7, (char) 38);
				setPileSymbol(8, (char) 126);
				// Pile 8 is the pile scoreTableau case 4 deals from into pile 9.
				stockPile = 8;
				break;
			case 5:
				// Piles 5 and 6 share the spot x 1000, y 0, and layoutCards keeps them together in
				// both states.
				animSlots = new ScratchBuffer(14);
				((CardPile[]) animSlots.storage)[0] = new CardPile(172033, 3000, 0);
				((CardPile[]) animSlots.storage)[1] = new CardPile(172033, 4000, 0);
				((CardPile[]) animSlots.storage)[2] = new CardPile(172033, 5000, 0);
				((CardPile[]) animSlots.storage)[3] = new CardPile(172033, 6000, 0);
				((CardPile[]) animSlots.storage)[4] = new CardPile(2367553, 0, 0);
				((CardPile[]) animSlots.storage)[5] = new CardPile(3419296, 1000, 0);
				((CardPile[]) animSlots.storage)[6] = new CardPile(2098576, 1000, 0);
				((CardPile[]) animSlots.storage)[7] = new CardPile(786498, 0, 1050);
				((CardPile[]) animSlots.storage)[8] = new CardPile(786498, 1000, 1050);
				((CardPile[]) animSlots.storage)[9] = new CardPile(786498, 2000, 1050);
				((CardPile[]) animSlots.storage)[10] = new CardPile(786498, 3000, 1050);
				((CardPile[]) animSlots.storage)[11] = new CardPile(786498, 4000, 1050);
				((CardPile[]) animSlots.storage)[12] = new CardPile(786498, 5000, 1050);
				((CardPile[]) animSlots.storage)[13] = new CardPile(786498, 6000, 1050);
				// The 66 lines up with value slots 0..65. getScoreAt case 5 clears slots 1..65 and
				// getBonus stores foundation scores in 14..65.
				freeCellSchema = new BoardState(14, 66, 1);
				Card kloUpCard = new Card(false, (byte) 0, (byte) 0);
				Card kloOpenCard = new Card(true, (byte) 0, (byte) 0);
				// The stock gets 24 cards. Column i + 7 gets i false-flag cards and one true-flag
				// card, so pile 7 holds 1 and pile 13 holds 7, and 24 + 28 = 52.
				freeCellSchema.placeCard(4, 24, kloUpCard);
				for (int i = 0; i < 7; i++) {
					freeCellSchema.placeCard(i + 7, i, kloUpCard);
					freeCellSchema.placeCard(i + 7, 1, kloOpenCard);
				}
				int[] klonColLimits = {66, 131, 150, 999999};
				int[] klonFreeLimits = {0, 140, 999999};
				int[] klonHomeLimits = {0, 99999999};
				initBoard(animSlots, freeCellSchema, 1, 7000, 3700, 1, 1, 33042, klonFreeLimits, klonHomeLimits, klonColLimits, 4, 90);
				if (GS60_Android_Main.gameState.animating5) {
					layoutCards();
				}
				for (byte i = 0; i <= 3; i = (byte) (i + 1)) {
					touchPile(i);
				}
				for (int i = 7; i <= 13; i++) {
					touchPile(i);
				}
				// Piles 4, 5 and 6 are touched last.
				touchPile(4);
				touchPile(5);
				touchPile(6);
				setPileSymbol(0, (char) 36);
				setPileSymbol(1, (char) 37);
				setPileSymbol(2, (char) 94);
				setPileSymbol(3, (char) 38);
				stockPile = 4;
				break;
			case 6:
				// All eight piles are in one row: stock pile 0 at the left and columns 1..7 at
				// steps of 1000.
				animSlots = new ScratchBuffer(8);
				((CardPile[]) animSlots.storage)[0] = new CardPile(2228288, 0, 0);
				((CardPile[]) animSlots.storage)[1] = new CardPile(786498, 1000, 0);
				((CardPile[]) animSlots.storage)[2] = new CardPile(786498, 2000, 0);
				((CardPile[]) animSlots.storage)[3] = new CardPile(786498, 3000, 0);
				((CardPile[]) animSlots.storage)[4] = new CardPile(786498, 4000, 0);
				((CardPile[]) animSlots.storage)[5] = new CardPile(786498, 5000, 0);
				((CardPile[]) animSlots.storage)[6] = new CardPile(786498, 6000, 0);
				((CardPile[]) animSlots.storage)[7] = new CardPile(786498, 7000, 0);
				freeCellSchema = new BoardState(8, 1, 1);
				Card dblUpCard = new Card(false, (byte) 0, (byte) 0);
				Card dblOpenCard = new Card(true, (byte) 0, (byte) 0);
				// The stock gets 3 cards. Piles 1..4 get 3 false-flag then 4 true-flag cards, and
				// piles 5..7 get 7 true-flag cards, so 3 + 28 + 21 = 52.
				freeCellSchema.placeCard(0, 3, dblUpCard);
				for (int i = 1; i <= 7; i++) {
					if (i <= 4) {
						freeCellSchema.placeCard(i, 3, dblUpCard);
						freeCellSchema.placeCard(i, 4, dblOpenCard);
					} else {
						freeCellSchema.placeCard(i, 7, dblOpenCard);
					}
				}
				int[] dblColLimits = {66, 131, 150, 999999};
				int[] dblFreeLimits = {0, 140, 999999};
				int[] dblHomeLimits = {0, 99999999};
				initBoard(animSlots, freeCellSchema, 1, 8000, 3600, 8, 0, 8210, dblFreeLimits, dblHomeLimits, dblColLimits, 1, 90);
				if (GS60_Android_Main.gameState.animating5) {
					layoutCards();
				}
				// Columns 1..7 are touched first and the stock last.
				for (byte i = 1; i <= 7; i = (byte) (i + 1)) {
					touchPile(i);
				}
				touchPile(0);
				stockPile = 0;
				break;
			case 7:
				// Piles 0..3 form the corners of a square (x and y 100 or 2300). Piles 6..10 form
				// a cross through its middle, and piles 4 and 5 sit at x 3600.
				animSlots = new ScratchBuffer(11);
				((CardPile[]) animSlots.storage)[0] = new CardPile(172097, 100, 100);
				((CardPile[]) animSlots.storage)[1] = new CardPile(172097, 2300, 100);
				((CardPile[]) animSlots.storage)[2] = new CardPile(172097, 100, 2300);
				((CardPile[]) animSlots.storage)[3] = new CardPile(172097, 2300, 2300);
				((CardPile[]) animSlots.storage)[4] = new CardPile(2129984, 3600, 100);
				((CardPile[]) animSlots.storage)[5] = new CardPile(2138176, 3600, 2300);
				((CardPile[]) animSlots.storage)[6] = new CardPile(303168, 1200, 100);
				((CardPile[]) animSlots.storage)[7] = new CardPile(303168, 1200, 1200);
				((CardPile[]) animSlots.storage)[8] = new CardPile(303168, 1200, 2300);
				((CardPile[]) animSlots.storage)[9] = new CardPile(303168, 100, 1200);
				((CardPile[]) animSlots.storage)[10] = new CardPile(303168, 2300, 1200);
				// Piles 0 and 5 and each of 6..10 get one card, and stock 4 gets 45, for 52 in
				// all.
				freeCellSchema = new BoardState(11, 0, 1);
				Card jumUpCard = new Card(false, (byte) 0, (byte) 0);
				Card jumOpenCard = new Card(true, (byte) 0, (byte) 0);
				freeCellSchema.placeCard(0, 1, jumOpenCard);
				freeCellSchema.placeCard(4, 45, jumUpCard);
				freeCellSchema.placeCard(5, 1, jumOpenCard);
				for (int i = 6; i <= 10; i++) {
					freeCellSchema.placeCard(i, 1, jumOpenCard);
				}
				// Only two limits lists are passed here, and the third list argument is null.
				int[] jumColLimits = {0, 0, 999999};
				int[] jumHomeLimits = {0, 0, 999999};
				initBoard(animSlots, freeCellSchema, 1, 4700, 3400, 12, 0, 8512, jumColLimits, jumHomeLimits, null, 4, 90);
				// These coordinates equal the positions layoutCards sets when animating5 is true,
				// so this case relayouts when it is false, unlike the others.
				if (!GS60_Android_Main.gameState.animating5) {
					layoutCards();
				}

				touchPile(0);
				touchPile(1);
				touchPile(2);
				touchPile(3);
				touchPile(6);
				touchPile(7);
				touchPile(8);
				touchPile(9);
				touchPile(10);
				touchPile(4);
				touchPile(5);
				stockPile = 4;
				break;
			default:
				// This branch serves variant 0 and any id not listed. Pile 7 is at the top left,
				// foundations 0..3 at x 3000..6000, stock 4 below pile 7, piles 5 and 6 together
				// at x 1000, and columns 8..11 on y 1100.
				animSlots = new ScratchBuffer(12);
				((CardPile[]) animSlots.storage)[0] = new CardPile(163841, 3000, 0);
				((CardPile[]) animSlots.storage)[1] = new CardPile(163841, 4000, 0);
				((CardPile[]) animSlots.storage)[2] = new CardPile(163841, 5000, 0);
				((CardPile[]) animSlots.storage)[3] = new CardPile(163841, 6000, 0);
				((CardPile[]) animSlots.storage)[4] = new CardPile(2359361, 0, 1100);
				((CardPile[]) animSlots.storage)[5] = new CardPile(3408032, 1000, 1100);
				((CardPile[]) animSlots.storage)[6] = new CardPile(2097552, 1000, 1100);
				((CardPile[]) animSlots.storage)[7] = new CardPile(3407938, 0, 0);
				((CardPile[]) animSlots.storage)[8] = new CardPile(262210, 3000, 1100);
				((CardPile[]) animSlots.storage)[9] = new CardPile(262210, 4000, 1100);
				((CardPile[]) animSlots.storage)[10] = new CardPile(262210, 5000, 1100);
				((CardPile[]) animSlots.storage)[11] = new CardPile(262210, 6000, 1100);
				freeCellSchema = new BoardState(12, 1, 1);
				Card simUpCard = new Card(false, (byte) 0, (byte) 0);
				Card simOpenCard = new Card(true, (byte) 0, (byte) 0);
				// Pile 7 gets 12 false-flag cards plus 1 true-flag card, pile 0 one true-flag
				// card, the stock 34 and columns 8..11 one each, so 13 + 1 + 34 + 4 = 52.
				freeCellSchema.placeCard(7, 12, simUpCard);
				freeCellSchema.placeCard(7, 1, simOpenCard);
				freeCellSchema.placeCard(0, 1, simOpenCard);
				freeCellSchema.placeCard(4, 34, simUpCard);
				for (int i = 0; i < 4; i++) {
					freeCellSchema.placeCard(i + 8, 1, simOpenCard);
				}
				int[] simonColLimits = {66, 131, 150, 999999};
				int[] simonFreeLimits = {0, 140, 999999};
				int[] simonHomeLimits = {0, 99999999};
				initBoard(animSlots, freeCellSchema, 1, 7000, 3700, 11, 0, 274, simonFreeLimits, simonHomeLimits, simonColLimits, 4, 90);
				if (GS60_Android_Main.gameState.animating5) {
					layoutCards();
				}
				// Pile 7 is touched between the stock and piles 5 and 6.
				for (byte i = 0; i <= 3; i = (byte) (i + 1)) {
					touchPile(i);
				}
				for (int i = 8; i <= 11; i++) {
					touchPile(i);
				}
				touchPile(4);
				touchPile(7);
				touchPile(5);
				touchPile(6);
				stockPile = 4;
				break;
		}
	}

	private final void resetStateA() {
	}


	private final void resetStateB() {
	}

	private final void releaseStateA() {
	}

	@Override
	public final long getCardOffset(CardStack card, int pile, int col) {
		int x;
		int y;
		switch (this.variant) {
			// Piles 5 and 6 spread sideways by 6553, but only for cards with hasTail set. Pile 7
			// steps 2400 sideways, columns 8..11 stack down by stackOffset, and every other pile
			// gets 0.
			case 0:
				if (pile == 5 || pile == 6) {
					x = cardAt(pile, col).hasTail ? 6553 : 0;
					y = 0;
				} else if (pile < 8 || pile > 11) {
					x = pile == 7 ? 2400 : 0;
					y = 0;
				} else {
					y = this.stackOffset;
					x = 0;
				}
				return ((long) x << 32) + y;
			case 1:
				// Tableau cards without hasTail stack at a quarter of stackOffset, e.g. 400 -> 100.
				// Piles outside 5..11 and empty piles get no offset.
				return ((long) 0 << 32) + (pile < 5 || pile > 11 || isPileEmpty(pile) ? 0 : card.cardAt(col).hasTail ? this.stackOffset : this.stackOffset >> 2);
			case 2:
				// Only columns 8..15 are offset, downward by stackOffset, whatever the card.
				return (pile < 8 || pile > 15) ? 0L : this.stackOffset;
			case 3:
				// Pile 7 uses a fixed packed constant for cards below index 16 and none after.
				// Pile 8 gets no offset, and every other pile steps 8192 in the low (y) half.
				long offset = 0L;
				if (pile == 7) {
					if (col < 16) {
						offset = 12313671237632L;
					}
				} else if (pile != 8) {
					offset = 8192L;
				}
				return offset;
			case 4:
				// Only columns 10..18 are offset: a full stackOffset after a card with hasTail, a
				// quarter otherwise.
				return ((long) 0 << 32) + (pile < 10 || pile > 18 ? 0 : card.cardAt(col).hasTail ? this.stackOffset : this.stackOffset >> 2);
			case 5:
				// Piles 5 and 6 step sideways as in case 0, columns 7..13 step down as in case 4,
				// and everything else gets 0.
				if (pile == 5 || pile == 6) {
					x = cardAt(pile, col).hasTail ? 6553 : 0;
					y = 0;
				} else if (pile < 7 || pile > 13) {
					x = 0;
					y = 0;
				} else {
					y = card.cardAt(col).hasTail ? this.stackOffset : this.stackOffset >> 2;
					x = 0;
				}
				return ((long) x << 32) + y;
			case 6:
				// Every pile, the stock included, steps down: a full stackOffset after a card with
				// hasTail, a quarter otherwise.
				return ((long) 0 << 32) + (card.cardAt(col).hasTail ? this.stackOffset : this.stackOffset >> 2);
			default:
				// In the default branch (variant 7) only pile 4 is offset, by 409 in the low (y)
				// half.
				return ((long) 0 << 32) + (pile == 4 ? 409 : 0);
		}
	}

	/**
	 * Sets per-variant scoring parameters and, unless openCard is set, resets the counter values.
	 * Returns variantChoices[0] for variants 3 and 5, otherwise 0.
	 */
	@Override
	public final int getScoreAt(boolean openCard) {
		switch (this.variant) {
			case 0: {
				// Pile 0 must hold a card. Its bottom card's code indexes suitSymbols from zero,
				// so code 1 reads charAt(0), and piles 1..3 then show that one symbol while stock
				// pile 4 gets code 126.
				byte code = cardAt(0, 0).code;
				char charAt = GS60_Android_Main.gameState.suitSymbols.charAt(code - 1);
				for (int j = 1; j <= 3; j++) {
					setPileSymbol(j, charAt);
				}
				setPileSymbol(4, (char) 126);
				// With openCard set, slot 0 keeps its stored value, but the game parameters are
				// applied either way.
				if (!openCard) {
					setValue(0, 0);
				}
				setGameParams(1000, 0, -5, 105, 0, 270, 1200);
				return 0;
			}
			case 1:
				if (!openCard) {
					setValue(0, 0);
				}
				setGameParams(1000, 0, -5, 100, 0, 300, 1200);
				return 0;
			case 2:
				if (!openCard) {
					setValue(0, 0);
				}
				setGameParams(1000, 0, -5, 90, 0, 240, 1080);
				return 0;
			case 3:
				// Only choices 0 and 1 set parameters, and they differ only in the sixth argument,
				// 75 against 90. Other choices leave the parameters untouched but are still
				// returned.
				if (variantChoices[0] == 0) {
					setGameParams(1000, 0, 0, 30, 10, 75, 1200);
				} else if (variantChoices[0] == 1) {
					setGameParams(1000, 0, 0, 30, 10, 90, 1200);
				}
				return variantChoices[0];
			case 4:
				setGameParams(1000, 0, -5, 75, 0, 540, 1800);
				return 0;
			case 5:
				// Clears slot 1 (every stock turn-over), slot 2 (turn-overs capped at 12, read by
				// getBonus), slots 3..13 and the 52 foundation score slots 14..65. It then seeds
				// slot 0 by choice: 99, 2, 0 or 99.
				if (!openCard) {
					setValue(1, 0);
					setValue(2, 0);
					for (int i2 = 0; i2 < 11; i2++) {
						setValue(i2 + 3, 0);
					}
					if (variantChoices[0] == 0) {
						// A 99 in slot 0 makes onPauseHook draw code 126 on the stock. Any other
						// value is drawn as a digit.
						setValue(0, 99);
						setGameParams(1000, 0, -5, 105, 0, 180, 900);
					} else if (variantChoices[0] == 1) {
						setValue(0, 2);
						setGameParams(1000, 0, -5, 105, 0, 180, 900);
					} else if (variantChoices[0] == 2) {
						setValue(0, 0);
						setGameParams(1000, 0, -5, 105, 0, 150, 900);
					} else if (variantChoices[0] == 3) {
						setValue(0, 99);
						setGameParams(1000, 0, -5, 105, 0, 165, 900);
					}
					for (int j2 = 0; j2 < 52; j2++) {
						setValue(j2 + 14, 0);
					}
				}
				// This runs even when openCard is set, so the stock symbol always follows slot 0.
				onPauseHook();
				return variantChoices[0];
			case 6:
				if (!openCard) {
					setValue(0, 0);
				}
				setGameParams(1000, 0, -5, 90, 0, 270, 1200);
				return 0;
			default: {
				byte code = cardAt(0, 0).code;
				char charAt = GS60_Android_Main.gameState.suitSymbols.charAt(code - 1);
				for (int i3 = 1; i3 <= 3; i3++) {
					setPileSymbol(i3, charAt);
				}
				setGameParams(1000, 0, -5, 105, 0, 270, 1200);
				return 0;
			}
		}
	}

	@Override
	public final int getPileSum() {
		switch (this.variant) {
			case 0:
				// Variant 0 and the default return one less than cardsUpTo(3), while variants 1, 2
				// and 5 return it unchanged.
				return cardsUpTo(3) - 1;
			case 1:
			case 2:
				return cardsUpTo(3);
			case 3:
				// 35 is the number of cards the case 3 schema deals to piles 0..6 (7 × 5).
				return 35 - cardsUpTo(6);
			case 4:
				return cardsUpTo(7);
			case 5:
				return cardsUpTo(3);
			case 6: {
				int total = 0;
				// Adds 13 for each column 1..7 that holds exactly 13 cards, starting at index 0
				// with a king that has hasTail set. Four such columns give 52, which
				// computeHintBonus case 6 tests for.
				for (int i2 = 1; i2 <= 7; i2++) {
					if (pileSize(i2) == 13) {
						int c = cardAt(i2, 0).code;
						if (c == 13 && cardAt(i2, 0).hasTail) {
							byte kind = cardAt(i2, 0).kind;
							int j;
							// count a descending run of one suit from the king
							for (j = 1; j < 13 && cardAt(i2, j).kind == kind && cardAt(i2, j).code == --c; j++) {
							}
							// j reaches 13 only if every step matched. For example, a wrong card
							// at index 6 stops j at 6 and adds nothing.
							if (j == 13) {
								total += 13;
							}
						}
					}
				}
				return total;
			}
			default:
				return cardsUpTo(3) - 1;
		}
	}

	@Override
	public void onPauseHook() {
		// Only variant 5 acts. Slot 0 is drawn on stock pile 4 as character 48 + value, so 2 shows
		// '2', or as code 126 when the slot holds 99.
		switch (this.variant) {
			case 4:
				break;
			case 5: {
				int x = getPileByte(0);
				if (x != 99) {
					x += 48;
					setPileSymbol(4, (char) x);
					break;
				}
				setPileSymbol(4, (char) 126);
				break;
			}
			default:
				return;
		}
	}

	@Override
	public final int scoreTarget(int a, int b, int dir, int col) {
		// Variants 0..6 delegate to pileDistance, passing up to two pile numbers from their own
		// layout, with -1 where there is none.
		switch (this.variant) {
			case 0:
				return pileDistance(5, 7, a, b, dir, col);
			case 1:
				return pileDistance(-1, -1, a, b, dir, col);
			case 2:
				return pileDistance(-1, -1, a, b, dir, col);
			case 3:
				return pileDistance(7, -1, a, b, dir, col);
			case 4:
				return pileDistance(9, -1, a, b, dir, col);
			case 5:
				return pileDistance(5, -1, a, b, dir, col);
			case 6:
				return pileDistance(-1, -1, a, b, dir, col);
			default: {
				// Measures from pile a to pile b, using the last card of pile 4 and the first card
				// of any other pile.
				int result = 1;
				int tmp = 0;
				int i = b == 4 ? pileSize(b) - 1 : 0;
				int idx = a == 4 ? pileSize(a) - 1 : 0;
				int dx = cardX(b, i) - cardX(a, idx);
				int dy = cardY(b, i) - cardY(a, idx);
				// With a direction, dy is dropped when b is 4 and pile a is not level with pile 3
				// or pile 5 is empty. It is also ignored when b is 5 while pile 4 is empty, and a
				// negative dir mirrors dx.
				if (dir != 0) {
					if (b == 4 && (cardY(a, 0) != cardY(3, 0) || isPileEmpty(5))) {
						dy = 0;
					}
					if (b != 5 || !isPileEmpty(4)) {
						tmp = dy;
					}
					if (dir < 0) {
						dx = -dx;
					}
					// A step of 0 or less is raised by 10000, so dx -300 becomes 9700.
					if (dx <= 0) {
						dx += 10000;
					}
					// A negative dy is flipped when a is 4 and wrapped otherwise, so -1100 gives
					// 1100 or 8900.
					if (tmp < 0) {
						if (a == 4) {
							tmp = -tmp;
						} else {
							tmp += 10000;
						}
					}
					result = androidx.recyclerview.widget.a_2.C(tmp, 10000, dx, 1);
				} else {
					// Without a direction, a negative col mirrors dy and dx is made absolute. When
					// b is 4 or 5, the result is a large fixed base plus dy if a is another pile,
					// and it stays 1 if a is also 4 or 5.
					if (col < 0) {
						dy = -dy;
					}
					if (dx < 0) {
						dx = -dx;
					}
					if (dy <= 0) {
						dy += 10000;
					}
					if (b != 4 && b != 5) {
						result = androidx.recyclerview.widget.a_2.C(dy, 10000, dx, 1);
					} else if (a != 4 && a != 5) {
						result = dy + 2130706432;
					}
				}
				return result;
			}
		}
	}

	@Override
	public final int findSource(CardRef h) {
		// Only variant 5 suggests a target pile. All others return -1 at once.
		if (this.variant != 5) {
			return -1;
		}
		for (int x = 0; x <= 3; x++) {
			if (board.piles[x].hintScore >= 0) {
				return -1;
			}
		}
		// Runs only when no pile 0..3 has hintScore >= 0. Returns a tableau pile 7..13 for the
		// card at h, or -1.
		int pile = h.pile;
		// a king goes to the first empty tableau column
		if ((pile >= 7 && pile <= 13 || pile == 5) && cardAt(pile, h.index).code == 13) {
			for (int z = 7; z <= 13; z++) {
				if (isPileEmpty(z)) {
					return z;
				}
			}
		}
		// Otherwise looks for the first non-empty column from 7 up whose top card is one rank
		// higher and whose isLongForm() equals whether the moving card's kind is 1 or 4. For
		// example, a 6 of kind 1 needs a top 7 for which isLongForm() is true.
		int pile2 = h.pile;
		if (pile2 >= 7 && pile2 <= 13 || pile2 == 5) {
			int y2 = cardAt(pile2, h.index).code + 1;
			byte kind = cardAt(h.pile, h.index).kind;
			boolean i5 = kind == 1 || kind == 4;
			for (int y = 7; y <= 13; y++) {
				if (!isPileEmpty(y) && y2 == topCard(y).code && i5 == topCard(y).isLongForm()) {
					return y;
				}
			}
		}
		return -1;
	}

	@Override
	public void onCardMoved(int move, int pile) {
		switch (this.variant) {
			case 1:
				// Reacts only when pile is -1 and a king ends at index 0 of a non-foundation pile.
				// savedCounter is bumped either way. The dialog is skipped, and endMove runs
				// instead, in quickMode or when getCard(7) is 1.
				if (move <= 3 || isPileEmpty(move) || pile != -1 || cardAt(move, 0).code != 13) {
					return;
				}
				this.savedCounter++;
				if (GS60_Android_Main.gameState.quickMode || GS60_Android_Main.gameState.getCard(7) == 1) {
					endMove();
					return;
				}
				// Each case passes a ResultHandler with this board and its own code: 11 here, 12
				// in case 2 and 21 in case 6.
				GS60_Android_Main.gameState.adManager.showInterstitial("chn_emptymove", new ResultHandler(this, 11));
				return;
			case 2:
				// Reacts to any move whose first argument is pile 4..7, whatever the second. The
				// counter, quick path and dialog then follow case 1.
				if (move < 4 || move > 7) {
					return;
				}
				this.savedCounter++;
				if (GS60_Android_Main.gameState.quickMode || GS60_Android_Main.gameState.getCard(7) == 1) {
					endMove();
					return;
				}
				GS60_Android_Main.gameState.adManager.showInterstitial("fc_movecell", new ResultHandler(this, 12));
				return;
			case 6:
				// Like case 1, but with no foundation exclusion: any pile whose index-0 card is a
				// king after a move with pile -1.
				if (isPileEmpty(move) || pile != -1 || cardAt(move, 0).code != 13) {
					return;
				}
				this.savedCounter++;
				if (GS60_Android_Main.gameState.quickMode || GS60_Android_Main.gameState.getCard(7) == 1) {
					endMove();
					return;
				}
				GS60_Android_Main.gameState.adManager.showInterstitial("scor_emptymove", new ResultHandler(this, 21));
				return;
			default:
				return;
		}
	}

	/**
	 * Foundation move for variant 0, where an empty foundation only takes a card of the same rank
	 * as pile 0's bottom card and building wraps from king to ace. scoreFoundation calls it with d
	 * -1 and p true, and scoreRun calls it with a chosen d and p false. Returns 128 when refused,
	 * otherwise moveFlags(...) | 66 after the move and the pile tidy-up.
	 */
	public int tryMoveStack(int b, int col, int d, boolean p) {
		// With a negative d, scans foundations 0..3 and stops at the first non-empty one whose
		// bottom card shares the suit. Failing that it takes the first empty one, and it keeps the
		// negative d when none is empty.
		if (d < 0) {
			int e = d;
			d = 0;
			while (true) {
				if (d > 3) {
					d = e;
					break;
				}
				if (isPileEmpty(d) && e < 0) {
					e = d;
				}
				if (!isPileEmpty(d) && SolitaireBoard.sameSuit(cardAt(b, col), cardAt(d, 0))) {
					break;
				}
				d++;
			}
		}
		if (!isTopCard(b, col)) {
			return 128;
		}
		// Slides the target left past empty neighbours, so a new foundation starts at the lowest
		// free index. For example, d 3 with piles 1 and 2 empty and pile 0 full becomes 1.
		while (d > 0 && isPileEmpty(d - 1)) {
			d--;
		}
		byte q = cardAt(0, 0).code;
		boolean i = isPileEmpty(d);
		// An empty foundation takes only a card of rank q. With allowsFreeMoves it also refuses
		// while any lower foundation is empty.
		if (i) {
			i = cardAt(b, col).code == q;
			if (allowsFreeMoves()) {
				for (int j = 0; j < d; j++) {
					if (isPileEmpty(j)) {
						i = false;
					}
				}
			}
		} else if (SolitaireBoard.sameSuit(cardAt(b, col), cardAt(d, 0))) {
			i = cardAt(b, col).code == topCard(d).code + 1;
			if (cardAt(b, col).code == 1 && topCard(d).code == 13) {
				i = true;
			}
		}
		if (!i) {
			return 128;
		}
		int result = moveFlags(3, q, b, col, d) | 66;
		// p true moves the top card with moveCards, and p false places the card at col with
		// placeCard.
		if (p) {
			moveCards(b, d, 1, 33);
		} else {
			placeCard(b, col, d, 32);
		}
		// After the move, pile 5's top card is set face up and a non-empty pile 7 is moved onto
		// itself. A column 8..11 the move emptied is refilled with one card from pile 7, and when
		// pile 7 runs out while stock 4 still has cards, slot 0 is set to 1.
		if (!isPileEmpty(5)) {
			SolitaireBoard.setFaceUp(topCard(5));
		}
		if (!isPileEmpty(b) && b == 7) {
			moveCards(b, b, 1, 1);
		}
		if (b >= 8 && b <= 11 && isPileEmpty(b) && !isPileEmpty(7)) {
			moveCards(7, b, 1, 1);
			if (!isPileEmpty(7)) {
				moveCards(7, 7, 1, 1);
			}
			if (isPileEmpty(7) && !isPileEmpty(4)) {
				setValue(0, 1);
			}
		}
		return result;
	}

	/**
	 * Same foundation test as tryMoveStack, with an int flag instead of a boolean, but it only
	 * moves the card and does none of the pile tidy-up. The default branches of scoreFoundation
	 * and scoreRun call it.
	 */
	public int tryMoveToColumn(int b, int col, int d, boolean p) {
		int result = 0;
		if (d < 0) {
			int e = d;
			d = 0;
			while (true) {
				if (d > 3) {
					d = e;
					break;
				}
				if (isPileEmpty(d) && e < 0) {
					e = d;
				}
				if (!isPileEmpty(d) && SolitaireBoard.sameSuit(cardAt(b, col), cardAt(d, 0))) {
					break;
				}
				d++;
			}
		}
		if (!isTopCard(b, col)) {
			return 128;
		}
		while (d > 0 && isPileEmpty(d - 1)) {
			d--;
		}
		byte q = cardAt(0, 0).code;
		if (isPileEmpty(d)) {
			result = cardAt(b, col).code == q ? 1 : 0;
			if (allowsFreeMoves()) {
				for (int j = 0; j < d; j++) {
					if (isPileEmpty(j)) {
						result = 0;
					}
				}
			}
		} else if (SolitaireBoard.sameSuit(cardAt(b, col), cardAt(d, 0))) {
			if (cardAt(b, col).code == topCard(d).code + 1) {
				result = 1;
			}
			if (cardAt(b, col).code == 1 && topCard(d).code == 13) {
				result = 1;
			}
		}
		if (result == 0) {
			return 128;
		}
		int result2 = moveFlags(3, q, b, col, d) | 66;
		if (p) {
			moveCards(b, d, 1, 33);
		} else {
			placeCard(b, col, d, 32);
		}
		return result2;
	}

	@Override
	public void onDealHook() {
		switch (this.variant) {
			case 0:
				// Moves the stock's top card to pile 0 and sets it face up. Variant 7 below does
				// the same.
				moveTopCard(this.stockPile, 0);
				SolitaireBoard.setFaceUp(topCard(0));
				return;
			case 2: {
				// Takes every card off the front of the stock into a temporary Vector, then passes
				// them to board.placeCard from the last taken to the first. The inner loop empties
				// the stock on the first outer pass, so later passes find it empty.
				int z = pileSize(this.stockPile);
				Vector vector = new Vector();
				vector.removeAllElements();
				for (int y = 0; y < z; y++) {
					CardStack cardStack = this.board.piles[this.stockPile];
					while (true) {
						Vector elements = (Vector) cardStack.cards;
						if (elements.size() <= 0) {
							break;
						}
						Card elementAt = (Card) elements.elementAt(0);
						elements.removeElementAt(0);
						vector.addElement(elementAt);
					}
				}
				for (int y2 = z - 1; y2 >= 0; y2--) {
					this.board.placeCard(this.stockPile, 1, (Card) vector.elementAt(y2));
				}
				return;
			}
			case 7:
				moveTopCard(this.stockPile, 0);
				SolitaireBoard.setFaceUp(topCard(0));
				return;
			default:
				return;
		}
	}

	@Override
	public int findNextPile() {
		switch (this.variant) {
			// Walks the dealLayout piles from dealPile, wrapping to 0, and returns the current
			// size of the first pile still short of its schema count, leaving dealPile on it. The
			// stock and pile 7 are skipped, except that pile 7 is dealt once pile 11 has its full
			// count. After one full lap with nothing found it returns -1.
			case 0:
				int tries = 0;
				do {
					if (this.dealPile >= this.dealLayout.columnCount) {
						this.dealPile = 0;
					}
					int x2 = pileSize(this.dealPile);
					if (this.dealPile == 7 && pileSize(11) == ((Vector) this.dealLayout.piles[11].cards).size() && x2 < ((Vector) this.dealLayout.piles[this.dealPile].cards).size()) {
						return x2;
					}
					int pile;
					if (x2 < ((Vector) this.dealLayout.piles[this.dealPile].cards).size() && (pile = this.dealPile) != this.stockPile && pile != 7) {
						return x2;
					}
					this.dealPile++;
					tries++;
				} while (tries < this.dealLayout.columnCount);
				return -1;
			// Same walk as case 0, but pile 8 is held back until pile 6 has its full count.
			case 3:
				int tries2 = 0;
				do {
					if (this.dealPile >= this.dealLayout.columnCount) {
						this.dealPile = 0;
					}
					int x3 = pileSize(this.dealPile);
					if (this.dealPile == 8 && pileSize(6) == ((Vector) this.dealLayout.piles[6].cards).size() && x3 < ((Vector) this.dealLayout.piles[this.dealPile].cards).size()) {
						return x3;
					}
					int pile2;
					if (x3 < ((Vector) this.dealLayout.piles[this.dealPile].cards).size() && (pile2 = this.dealPile) != this.stockPile && pile2 != 8) {
						return x3;
					}
					this.dealPile++;
					tries2++;
				} while (tries2 < this.dealLayout.columnCount);
				return -1;
			default:
				return super.findNextPile();
		}
	}

	@Override
	public int getBonus() {
		if (this.variant != 5) {
			// Variants other than 5 use SolitaireBoard's bonus.
			return super.getBonus();
		}
		// Slot 2 counts stock turn-overs (scoreTableau caps it at 12). Each turn beyond the second
		// costs 5 when variantChoices[0] is 0..3. Example: 4 turns gives z = 2, so baseScore =
		// pointsPerFoundationCard - 10.
		int r = getPileByte(2) - 2;
		int z = r < 0 ? 0 : r;
		int t = (variantChoices[0] == 0 || variantChoices[0] == 1 || variantChoices[0] == 2 || variantChoices[0] == 3) ? 5 : 0;
		int baseScore = this.pointsPerFoundationCard - (z * t);
		// v collects the per-card differences. Slots for ranks at or above a foundation's current
		// size are not read or written.
		int v = 0;
		for (int b = 0; b <= 3; b++) {
			int size = pileSize(b);
			for (int rank = 0; rank < 13; rank++) {
				// Slots 14..65 hold one score per foundation card, 13 per foundation, e.g.
				// foundation 2 rank 4 -> 2*13+4+14 = 44. A slot is written only the first time it
				// is still 0. The sum of (slot - pointsPerFoundationCard) is returned, so it is 0 or negative.
				int slot = (b * 13) + rank;
				if (rank < size) {
					slot += 14;
					if (getPileByte(slot) == 0) {
						setValue(slot, baseScore);
					}
					// A stored slot keeps the base in force when getBonus first sees that card on
					// the foundation. For example, 4 turn-overs store pointsPerFoundationCard - 10
					// and add -10 to v on every later call.
					v = getPileByte(slot) - this.pointsPerFoundationCard + v;
				}
			}
		}
		return v;
	}

	@Override
	public final int computeHintBonus() {
		switch (this.variant) {
			case 0:
				// Before auto-complete, turns pile 5 face down and moves pile 6 onto it bottom
				// card first, one at a time. tryAutoComplete then gets pile 0's bottom rank as its
				// starting rank.
				if (pileSize(6) > 0) {
					for (int x = 0; x < pileSize(5); x++) {
						SolitaireBoard.setFaceDown(cardAt(5, x));
					}
					while (!isPileEmpty(6)) {
						placeCard(6, 0, 5, 0);
					}
				}
				return tryAutoComplete(3, cardAt(0, 0).code);
			case 1:
				// Variants 1 and 2 auto-complete from rank 1.
				return tryAutoComplete(3, 1);
			case 2:
				return tryAutoComplete(3, 1);
			case 3: {
				byte l = topCard(8).code;
				boolean allEmpty = true;
				for (int o = 0; o <= 6; o++) {
					if (!isPileEmpty(o)) {
						byte r2 = topCard(o).code;
						// A card plays on pile 8 when one rank away from its top. On a king, 1 or
						// 12 plays only when variantChoices[0] is 0. On an ace, 2 always plays and 13
						// only when variantChoices[0] is 0. Returns 0 as soon as any pile 0..6 offers
						// such a card, 16 when all of 0..6 are empty, and 8 when only pile 7 is
						// empty.
						if (l == 13 ? variantChoices[0] == 0 && (r2 == 1 || r2 == 12)
								: l == 1 ? variantChoices[0] == 0 && r2 == 13 || r2 == 2 : r2 == l + 1 || r2 == l - 1) {
							return 0;
						}
						allEmpty = false;
					}
				}
				if (allEmpty) {
					return 16;
				}
				if (isPileEmpty(7)) {
					return 8;
				}
				return 0;
			}
			case 4:
				// Auto-complete is offered only while pile 9 holds at most one card.
				return pileSize(9) > 1 ? 0 : tryAutoComplete(7, 1);
			case 5: {
				if (pileSize(6) > 0) {
					for (int x = 0; x < pileSize(5); x++) {
						SolitaireBoard.setFaceDown(cardAt(5, x));
					}
					while (!isPileEmpty(6)) {
						placeCard(6, 0, 5, 0);
					}
				}
				// After the same gathering as case 0, auto-complete is tried only if pile 5 is
				// small: at most 3 cards for choices 0 and 1, at most 1 otherwise. For example,
				// choice 2 with 2 cards in pile 5 returns 0.
				int n2 = pileSize(5);
				int n;
				if (variantChoices[0] == 0 || variantChoices[0] == 1) {
					n = 1;
				} else {
					n = 0;
				}
				return n2 <= (n != 0 ? 3 : 1) ? tryAutoComplete(3, 1) : 0;
			}
			case 6:
				// 16 once getPileSum finds four complete king-to-ace runs.
				return getPileSum() == 52 ? 16 : 0;
			default:
				// In the default branch (variant 7), 16 is returned only when all four piles 0..3
				// hold 13 cards.
				for (int i3 = 0; i3 <= 3; i3++) {
					if (pileSize(i3) != 13) {
						return 0;
					}
				}
				return 16;
		}
	}

	@Override
	public final boolean canMoveTo(int pile, int card, boolean ctrl) {
		switch (this.variant) {
			// Pile 6 is always refused. For card < 0 with ctrl, the pile must be 4 or non-empty
			// and must lie outside 0..3; without ctrl anything passes. For card >= 0, pile 4 is
			// refused and piles 5 and 7 pass only when card equals the pile number.
			case 0:
				return pile != 6 && (card < 0 ? !ctrl || (pile == 4 || !isPileEmpty(pile)) && (pile < 0 || pile > 3)
						: pile != 4 && (pile != 7 || card == 7) && (pile != 5 || card == 5));
			case 1:
				// For card < 0 with ctrl, only a non-empty pile outside 0..3 passes. For card >=
				// 0, every pile but the stock passes.
				return card < 0 ? !ctrl || !isPileEmpty(pile) && (pile < 0 || pile > 3) : pile != 4;
			case 2:
				// Pile 16 is always refused. Elsewhere card >= 0 passes, and card < 0 with ctrl
				// needs a non-empty pile above 3.
				return pile != 16 && (card >= 0 || !ctrl || !isPileEmpty(pile) && (pile < 0 || pile > 3));
			case 3:
				// Pile 8 is refused and every other pile must be non-empty, whatever card and ctrl
				// are.
				return pile != 8 && !isPileEmpty(pile);
			case 4:
				// For card < 0 with ctrl, a pile above 7 passes when non-empty, and pile 8 also
				// passes while empty if pile 9 holds more than one card. For card >= 0, pile 8 is
				// refused and pile 9 passes only when card is 9.
				return card < 0 ? !ctrl || (pile == 8 && pileSize(9) > 1 || !isPileEmpty(pile)) && (pile < 0 || pile > 7)
						: pile != 8 && (pile != 9 || card == 9);
			case 5:
				if (pile == 6) {
					return false;
				}
				if (card < 0) {
					if (ctrl) {
						if (pile == 4) {
							byte rank = variantChoices[0];
							// For variantChoices[0] 0 and 3, the empty stock can be tapped while pile
							// 5 has cards. For other ranks it needs counter value 0 above zero.
							// This mirrors the turn-over test in scoreTableau.
							if (rank != 0 && rank != 3 ? getPileByte(0) != 0 : !isPileEmpty(5)) {
								return true;
							}
						}
						// Under ctrl any other empty pile is refused. Without ctrl, card < 0
						// always passes.
						if (isPileEmpty(pile)) {
							return false;
						}
					}
				} else if (pile == 4 || pile == 5 && card != 5) {
					return false;
				}
				return true;
			case 6:
				// For card >= 0 only stock pile 0 is refused. For card < 0 with ctrl the pile must
				// be non-empty.
				return card < 0 ? !ctrl || !isPileEmpty(pile) : pile != 0;
			default:
				// For card < 0 without ctrl, everything passes except an empty pile 4. For card >=
				// 0, pile 4 is refused and pile 5 passes only when card is 5.
				return card < 0 ? ctrl ? !isPileEmpty(pile) && (pile < 0 || pile > 3) : pile != 4 || !isPileEmpty(4)
						: pile != 4 && (pile != 5 || card == 5);
		}
	}

	/**
	 * Positions may differ with animating5. Pile indices must match the constructor's layouts
	 * slots.
	 */
	@Override
	public final void layoutCards() {
		switch (this.variant) {
			case 0:
				// animating5 mirrors the board. Foundations move to x 0..3000 and pile 7 to 4000
				// on the top row, while piles 5 and 6 go to 4200, stock 4 to 6000 and the columns
				// to x 0..3000 on row 1100. The other branch restores the constructor's
				// coordinates.
				if (GS60_Android_Main.gameState.animating5) {
					((CardPile[]) this.layouts.storage)[0].setPosition(0, 0);
					((CardPile[]) this.layouts.storage)[1].setPosition(1000, 0);
					((CardPile[]) this.layouts.storage)[2].setPosition(2000, 0);
					((CardPile[]) this.layouts.storage)[3].setPosition(3000, 0);
					((CardPile[]) this.layouts.storage)[4].setPosition(6000, 1100);
					((CardPile[]) this.layouts.storage)[5].setPosition(4200, 1100);
					((CardPile[]) this.layouts.storage)[6].setPosition(4200, 1100);
					((CardPile[]) this.layouts.storage)[7].setPosition(4000, 0);
					((CardPile[]) this.layouts.storage)[8].setPosition(0, 1100);
					((CardPile[]) this.layouts.storage)[9].setPosition(1000, 1100);
					((CardPile[]) this.layouts.storage)[10].setPosition(2000, 1100);
					((CardPile[]) this.layouts.storage)[11].setPosition(3000, 1100);
					return;
				}
				((CardPile[]) this.layouts.storage)[0].setPosition(3000, 0);
				((CardPile[]) this.layouts.storage)[1].setPosition(4000, 0);
				((CardPile[]) this.layouts.storage)[2].setPosition(5000, 0);
				((CardPile[]) this.layouts.storage)[3].setPosition(6000, 0);
				((CardPile[]) this.layouts.storage)[4].setPosition(0, 1100);
				((CardPile[]) this.layouts.storage)[5].setPosition(1000, 1100);
				((CardPile[]) this.layouts.storage)[6].setPosition(1000, 1100);
				((CardPile[]) this.layouts.storage)[7].setPosition(0, 0);
				((CardPile[]) this.layouts.storage)[8].setPosition(3000, 1100);
				((CardPile[]) this.layouts.storage)[9].setPosition(4000, 1100);
				((CardPile[]) this.layouts.storage)[10].setPosition(5000, 1100);
				((CardPile[]) this.layouts.storage)[11].setPosition(6000, 1100);
				return;
			case 1:
				// Only the foundations and the stock change sides. Columns 5..11 keep the same
				// spots in both states.
				if (GS60_Android_Main.gameState.animating5) {
					((CardPile[]) this.layouts.storage)[0].setPosition(0, 0);
					((CardPile[]) this.layouts.storage)[1].setPosition(1000, 0);
					((CardPile[]) this.layouts.storage)[2].setPosition(2000, 0);
					((CardPile[]) this.layouts.storage)[3].setPosition(3000, 0);
					((CardPile[]) this.layouts.storage)[4].setPosition(6000, 0);
				} else {
					((CardPile[]) this.layouts.storage)[0].setPosition(3000, 0);
					((CardPile[]) this.layouts.storage)[1].setPosition(4000, 0);
					((CardPile[]) this.layouts.storage)[2].setPosition(5000, 0);
					((CardPile[]) this.layouts.storage)[3].setPosition(6000, 0);
					((CardPile[]) this.layouts.storage)[4].setPosition(0, 0);
				}
				((CardPile[]) this.layouts.storage)[5].setPosition(0, 1000);
				((CardPile[]) this.layouts.storage)[6].setPosition(1000, 1000);
				((CardPile[]) this.layouts.storage)[7].setPosition(2000, 1000);
				((CardPile[]) this.layouts.storage)[8].setPosition(3000, 1000);
				((CardPile[]) this.layouts.storage)[9].setPosition(4000, 1000);
				((CardPile[]) this.layouts.storage)[10].setPosition(5000, 1000);
				((CardPile[]) this.layouts.storage)[11].setPosition(6000, 1000);
				return;
			case 2:
			// Variants 2 and 3 keep their constructor positions.
			case 3:
				break;
			case 4: {
				int w = 0;
				// animating5 places the foundations at column * 1250 + 200 and moves piles 8 and 9
				// to the right (x 8950 and 7700). Otherwise piles 8 and 9 sit at 200 and 1450.
				if (GS60_Android_Main.gameState.animating5) {
					for (int i3 = 0; i3 <= 7; i3++) {
						int column;
						int row;
						if (i3 < 4) {
							column = i3;
							row = 0;
						} else {
							column = i3 - 4;
							row = 1000;
						}
						((CardPile[]) this.layouts.storage)[i3].setPosition(column * 1250 + 200, row);
					}
					((CardPile[]) this.layouts.storage)[8].setPosition(8950, 0);
					((CardPile[]) this.layouts.storage)[9].setPosition(7700, 0);
				} else {
					for (int x = 0; x <= 7; x++) {
						int column;
						int row;
						if (x < 4) {
							column = x;
							row = 0;
						} else {
							column = x - 4;
							row = 1000;
						}
						((CardPile[]) this.layouts.storage)[x].setPosition(androidx.compose.ui.text.input.a_2.g(column, 4, 1250, 200), row);
					}
					((CardPile[]) this.layouts.storage)[8].setPosition(200, 0);
					((CardPile[]) this.layouts.storage)[9].setPosition(1450, 0);
				}
				// Columns 10..18 sit at x 100 + 1100 * w in both states, so w 8 puts pile 18 at
				// 8900.
				for (; w < 9; w++) {
					((CardPile[]) this.layouts.storage)[w + 10].setPosition((w * 1100) + 100, 2100);
				}
				break;
			}
			case 5:
				if (GS60_Android_Main.gameState.animating5) {
					((CardPile[]) this.layouts.storage)[0].setPosition(0, 0);
					((CardPile[]) this.layouts.storage)[1].setPosition(1000, 0);
					((CardPile[]) this.layouts.storage)[2].setPosition(2000, 0);
					((CardPile[]) this.layouts.storage)[3].setPosition(3000, 0);
					((CardPile[]) this.layouts.storage)[4].setPosition(6000, 0);
					// Piles 5 and 6 go to x 4200, except for choices 2 and 3, which put them at
					// 5000.
					if (variantChoices[0] != 2 && variantChoices[0] != 3) {
						((CardPile[]) this.layouts.storage)[5].setPosition(4200, 0);
						((CardPile[]) this.layouts.storage)[6].setPosition(4200, 0);
					} else {
						((CardPile[]) this.layouts.storage)[5].setPosition(5000, 0);
						((CardPile[]) this.layouts.storage)[6].setPosition(5000, 0);
					}
				} else {
					((CardPile[]) this.layouts.storage)[0].setPosition(3000, 0);
					((CardPile[]) this.layouts.storage)[1].setPosition(4000, 0);
					((CardPile[]) this.layouts.storage)[2].setPosition(5000, 0);
					((CardPile[]) this.layouts.storage)[3].setPosition(6000, 0);
					((CardPile[]) this.layouts.storage)[4].setPosition(0, 0);
					((CardPile[]) this.layouts.storage)[5].setPosition(1000, 0);
					((CardPile[]) this.layouts.storage)[6].setPosition(1000, 0);
				}
				((CardPile[]) this.layouts.storage)[7].setPosition(0, 1050);
				((CardPile[]) this.layouts.storage)[8].setPosition(1000, 1050);
				((CardPile[]) this.layouts.storage)[9].setPosition(2000, 1050);
				((CardPile[]) this.layouts.storage)[10].setPosition(3000, 1050);
				((CardPile[]) this.layouts.storage)[11].setPosition(4000, 1050);
				((CardPile[]) this.layouts.storage)[12].setPosition(5000, 1050);
				((CardPile[]) this.layouts.storage)[13].setPosition(6000, 1050);
				return;
			case 6:
				// animating5 moves stock 0 to the right end (7000) and shifts piles 1..7 left by
				// 1000, so pile 1 starts at x 0. Otherwise pile k sits at k * 1000.
				if (GS60_Android_Main.gameState.animating5) {
					((CardPile[]) this.layouts.storage)[0].setPosition(7000, 0);
					for (int j = 1; j < 8; j++) {
						((CardPile[]) this.layouts.storage)[j].setPosition((j - 1) * 1000, 0);
					}
				} else {
					for (int k = 0; k < 8; k++) {
						((CardPile[]) this.layouts.storage)[k].setPosition(k * 1000, 0);
					}
				}
				return;
			default:
				((CardPile[]) this.layouts.storage)[4].setPosition(GS60_Android_Main.gameState.animating5 ? 3600 : 0, 100);
				((CardPile[]) this.layouts.storage)[5].setPosition(GS60_Android_Main.gameState.animating5 ? 3600 : 0, 2300);
				((CardPile[]) this.layouts.storage)[0].setPosition(GS60_Android_Main.gameState.animating5 ? 100 : 1300, 100);
				((CardPile[]) this.layouts.storage)[1].setPosition(GS60_Android_Main.gameState.animating5 ? 2300 : 3500, 100);
				((CardPile[]) this.layouts.storage)[2].setPosition(GS60_Android_Main.gameState.animating5 ? 100 : 1300, 2300);
				((CardPile[]) this.layouts.storage)[3].setPosition(GS60_Android_Main.gameState.animating5 ? 2300 : 3500, 2300);
				((CardPile[]) this.layouts.storage)[6].setPosition(GS60_Android_Main.gameState.animating5 ? 1200 : 2400, 100);
				((CardPile[]) this.layouts.storage)[7].setPosition(GS60_Android_Main.gameState.animating5 ? 1200 : 2400, 1200);
				((CardPile[]) this.layouts.storage)[8].setPosition(GS60_Android_Main.gameState.animating5 ? 1200 : 2400, 2300);
				((CardPile[]) this.layouts.storage)[9].setPosition(GS60_Android_Main.gameState.animating5 ? 100 : 1300, 1200);
				((CardPile[]) this.layouts.storage)[10].setPosition(GS60_Android_Main.gameState.animating5 ? 2300 : 3500, 1200);
				return;
		}
	}

	/**
	 * Sends the card at index down of pile id to a foundation. Returns 132 when the pile or card
	 * is not eligible, and in most variants also when no foundation fits. It returns 66 after a
	 * foundation move and 64 when variant 2 parks the card in a cell; variants 0 and 7 return
	 * their try helper's result.
	 */
	@Override
	public final int scoreFoundation(int id, int down) {
		switch (this.variant) {
			case 0:
				return id > 4 && isTopCard(id, down) ? tryMoveStack(id, down, -1, true) : 132;
			case 1: {
				// Columns start at 5. A non-ace goes on the first foundation 0..3 of the same suit
				// whose top is one rank lower, and the source is then moved onto itself if it
				// still has cards. With no such foundation 132 is returned, not 128.
				int finder = 132;
				if (id > 4 && isTopCard(id, down)) {
					if (cardAt(id, down).code != 1) {
						int s;
						for (s = 0; s <= 3; s++) {
							if (!isPileEmpty(s) && SolitaireBoard.sameSuit(topCard(s), cardAt(id, down)) && topCard(s).code + 1 == cardAt(id, down).code) {
								moveCards(id, s, 1, 33);
								if (!isPileEmpty(id)) {
									moveCards(id, id, 1, 1);
								}
								break;
							}
						}
						if (s > 3) {
							return finder;
						}
					} else {
						// An ace goes straight to the foundation given by suitSortIndex(kind).
						moveCards(id, SolitaireBoard.suitSortIndex(cardAt(id, down).kind), 1, 33);
						if (!isPileEmpty(id)) {
							moveCards(id, id, 1, 1);
						}
					}
					finder = 66;
				}
				return finder;
			}
			case 2: {
				int finder = 132;
				// Every pile above 3 qualifies, including cells 4..7.
				if (id > 3 && isTopCard(id, down)) {
					if (cardAt(id, down).code != 1) {
						int s;
						for (s = 0; s <= 3; s++) {
							if (!isPileEmpty(s) && SolitaireBoard.sameSuit(topCard(s), cardAt(id, down)) && topCard(s).code + 1 == cardAt(id, down).code) {
								moveCards(id, s, 1, 33);
								break;
							}
						}
						if (s > 3) {
							// no foundation takes the card: park it in the first empty cell
							if (id >= 8) {
								for (int x = 4; x <= 7; x++) {
									if (isPileEmpty(x)) {
										moveCards(id, x, 1, 1);
										return 64;
									}
								}
							}
							return finder;
						}
					} else {
						moveCards(id, SolitaireBoard.suitSortIndex(cardAt(id, down).kind), 1, 33);
					}
					finder = 66;
				}
				return finder;
			}
			// Variants 3 and 6 have no foundation moves here.
			case 3:
				return 132;
			case 4: {
				int finder = 132;
				// Columns start above 8, so pile 9 is included. Foundations are 0..7, and after
				// each move the top of pile 9 is set face up.
				if (id > 8 && isTopCard(id, down)) {
					if (cardAt(id, down).code != 1) {
						int i6;
						for (i6 = 0; i6 <= 7; i6++) {
							if (!isPileEmpty(i6) && SolitaireBoard.sameSuit(topCard(i6), cardAt(id, down)) && topCard(i6).code + 1 == cardAt(id, down).code) {
								moveCards(id, i6, 1, 33);
								if (!isPileEmpty(9)) {
									SolitaireBoard.setFaceUp(topCard(9));
								}
								if (!isPileEmpty(id)) {
									moveCards(id, id, 1, 1);
								}
								break;
							}
						}
						if (i6 > 7) {
							return finder;
						}
					} else {
						// Two foundations per suit: an ace goes to suitSortIndex(kind) when that pile
						// is empty, otherwise to suitSortIndex(kind) + 4. scoreRun case 4 accepts both
						// piles.
						boolean empty = isPileEmpty(SolitaireBoard.suitSortIndex(cardAt(id, down).kind));
						Card card = cardAt(id, down);
						moveCards(id, empty ? SolitaireBoard.suitSortIndex(card.kind) : SolitaireBoard.suitSortIndex(card.kind) + 4, 1, 33);
						if (!isPileEmpty(9)) {
							SolitaireBoard.setFaceUp(topCard(9));
						}
						if (!isPileEmpty(id)) {
							moveCards(id, id, 1, 1);
						}
					}
					finder = 66;
				}
				return finder;
			}
			case 5: {
				int finder = 132;
				// Piles above 4 qualify, so pile 5 can send cards too. After a move the new top of
				// pile 5 is set face up.
				if (id > 4 && isTopCard(id, down)) {
					if (cardAt(id, down).code != 1) {
						int s2;
						for (s2 = 0; s2 <= 3; s2++) {
							if (!isPileEmpty(s2) && SolitaireBoard.sameSuit(topCard(s2), cardAt(id, down)) && topCard(s2).code + 1 == cardAt(id, down).code) {
								moveCards(id, s2, 1, 33);
								if (!isPileEmpty(5)) {
									SolitaireBoard.setFaceUp(topCard(5));
								}
								if (!isPileEmpty(id)) {
									moveCards(id, id, 1, 1);
								}
								break;
							}
						}
						if (s2 > 3) {
							return finder;
						}
					} else {
						moveCards(id, SolitaireBoard.suitSortIndex(cardAt(id, down).kind), 1, 33);
						if (!isPileEmpty(5)) {
							SolitaireBoard.setFaceUp(topCard(5));
						}
						if (!isPileEmpty(id)) {
							moveCards(id, id, 1, 1);
						}
					}
					finder = 66;
				}
				return finder;
			}
			case 6:
				return 132;
			default:
				return id > 4 && isTopCard(id, down) ? tryMoveToColumn(id, down, -1, true) : 132;
		}
	}

	/**
	 * Handles a tap on pile b at col. Returns 132 for piles the variant ignores, 32 when a pile
	 * can be picked up, 68 after a stock action and 128 when one is refused. Variant 3 returns 64
	 * or 66 for plays onto pile 8.
	 */
	@Override
	public final int scoreTableau(int b, int col) {
		switch (this.variant) {
			case 0: {
				int finder = 132;
				int dealSize = 3;
				if (b > 3) {
					if (b == 4) {
						boolean empty = isPileEmpty(4);
						finder = 68;
						int w = 0;
						// With the stock empty, the tap is refused with 128 if pile 5 is empty
						// too. Otherwise pile 5 goes back onto pile 4 from its top down, each card
						// set face down.
						if (empty) {
							if (isPileEmpty(5)) {
								finder = 128;
							} else {
								while (!isPileEmpty(5)) {
									placeCard(5, pileSize(5) - 1, 4, 0);
									SolitaireBoard.setFaceDown(topCard(4));
								}
								// flipCount only grows while simulating.
								if (simulating) {
									GS60_Android_Main.gameState.adState.flipCount++;
								}
							}
						} else {
							// Deals three cards to pile 6, fewer when the stock is short: 2 left
							// deals 2, 10 left deals 3.
							int size = pileSize(4);
							if (size <= 3) {
								dealSize = size;
							}
							if (dealSize > pileSize(4)) {
								dealSize = pileSize(4);
							}
							for (; w < dealSize; w++) {
								moveCards(4, 6, 1, 1);
							}
							if (simulating) {
								GS60_Android_Main.gameState.adState.flipCount++;
							}
						}
					} else if (!isPileEmpty(b) && (b != 5 && b != 7 || isTopCard(b, col))) {
						finder = 32;
					}
				}
				return finder;
			}
			case 1: {
				int finder = 132;
				if (b > 3) {
					// A tap on a non-empty stock deals one card to each of piles 5, 6 and 7, first
					// moving pile 4 onto itself each time.
					if (b == 4) {
						if (!isPileEmpty(4)) {
							GameState state = GS60_Android_Main.gameState;
							// The first such tap sets quitRequested. It also sets isFast when at
							// least 3 of columns 5..11 are empty at that moment.
							if (!state.quitRequested) {
								state.quitRequested = true;
								int count = 0;
								for (int i2 = 5; i2 <= 11; i2++) {
									if (isPileEmpty(i2)) {
										count++;
									}
								}
								if (count >= 3) {
									GS60_Android_Main.gameState.isFast = true;
								}
							}
							for (int j3 = 0; j3 < 3; j3++) {
								moveCards(4, 4, 1, 1);
								moveCards(4, j3 + 5, 1, 1);
							}
							// Slot 0 then grows by the number of empty columns, so a stored 2 with
							// 1 empty column stores 3.
							int v = getPileByte(0);
							for (int i3 = 5; i3 <= 11; i3++) {
								if (isPileEmpty(i3)) {
									v++;
								}
							}
							setValue(0, v);
							if (simulating) {
								GS60_Android_Main.gameState.adState.flipCount++;
							}
							finder = 68;
						}
					} else if (!isPileEmpty(b)) {
						finder = 32;
					}
				}
				return finder;
			}
			case 2:
				// Any non-empty pile above 3 can be picked up. Nothing else reacts.
				return b > 3 && !isPileEmpty(b) ? 32 : 132;
			case 3: {
				int finder = 132;
				// A tap on pile 7 sends its top card to pile 8 and returns 64. Another top card
				// plays onto pile 8 when it passes the rank rules described in computeHintBonus
				// and returns 66; otherwise 128 is returned. A negative col returns 132.
				if (col >= 0) {
					if (b == 7) {
						moveCards(7, 8, 1, 1);
						if (simulating) {
							GS60_Android_Main.gameState.adState.flipCount++;
						}
						finder = 64;
					} else if (isTopCard(b, col) && b != 8) {
						byte r = topCard(8).code;
						byte ot = cardAt(b, col).code;
						if (r == 13 ? variantChoices[0] != 0 || ot != 1 && ot != 12
								: r == 1 ? (variantChoices[0] != 0 || ot != 13) && ot != 2 : ot != r + 1 && ot != r - 1) {
							finder = 128;
						} else {
							moveCards(b, 8, 1, 33);
							finder = 66;
						}
					}
				}
				return finder;
			}
			case 4: {
				int finder = 132;
				// An empty pile 8 takes pile 9 back face down, but only when pile 9 holds more
				// than one card; otherwise 132 is returned. A non-empty pile 8 moves one card to
				// pile 9. Other columns report 32 when non-empty, and pile 9 only at its top.
				if (b > 7) {
					if (b == 8) {
						if (isPileEmpty(8)) {
							if (pileSize(9) <= 1) {
								return finder;
							}
							while (!isPileEmpty(9)) {
								placeCard(9, pileSize(9) - 1, 8, 0);
								SolitaireBoard.setFaceDown(topCard(8));
							}
							if (simulating) {
								GS60_Android_Main.gameState.adState.flipCount++;
							}
						} else {
							moveCards(8, 9, 1, 1);
							if (simulating) {
								GS60_Android_Main.gameState.adState.flipCount++;
							}
						}
						finder = 68;
					} else if (!isPileEmpty(b) && (b != 9 || isTopCard(9, col))) {
						finder = 32;
					}
				}
				return finder;
			}
			case 5: {
				int finder = 132;
				if (b == 4) {
					boolean empty = isPileEmpty(4);
					int dealSize = 3;
					int w = 0;
					if (empty) {
						byte rank = variantChoices[0];
						// For variantChoices[0] 0 and 3, turning the stock over needs cards in pile 5.
						// For other ranks it needs counter value 0 above zero. Rank 1 starts with
						// 2 turns and rank 2 with 0, so under rank 2 the stock is never turned.
						if (rank != 0 && rank != 3 ? getPileByte(0) == 0 : isPileEmpty(5)) {
							return finder;
						}
						// Slot 1 grows on every turn-over without limit, while slot 2 stops at 12.
						int passes = getPileByte(2);
						if (passes < 12) {
							setValue(2, passes + 1);
						}
						byte rank2 = variantChoices[0];
						// For choices other than 0 and 3, one allowed turn is used up and the
						// stock shows what remains. For example, m 2 stores 1 and draws char 49,
						// the same 48 + value that onPauseHook draws.
						if (rank2 != 0 && rank2 != 3) {
							int m = getPileByte(0);
							setValue(0, m - 1);
							setPileSymbol(4, (char) (m + 47));
						}
						GS60_Android_Main.gameState.navCount++;
						setValue(1, getPileByte(1) + 1);
						while (!isPileEmpty(5)) {
							placeCard(5, pileSize(5) - 1, 4, 0);
							SolitaireBoard.setFaceDown(topCard(4));
						}
						// While simulating, savedCounter gains 2, and then endMove runs or an
						// interstitial with handler code 15 is shown, as in onCardMoved.
						if (simulating) {
							this.savedCounter += 2;
							if (GS60_Android_Main.gameState.quickMode || GS60_Android_Main.gameState.getCard(7) == 1) {
								endMove();
							} else {
								GS60_Android_Main.gameState.adManager.showInterstitial("klon_stockpile", new ResultHandler(this, 15));
							}
							GS60_Android_Main.gameState.adState.flipCount++;
						}
					} else {
						// variantChoices[0] 0 and 1 deal up to three cards from pile 4 to pile 6; the
						// other ranks deal one. Either count is cut to what pile 4 still holds.
						if (variantChoices[0] == 0 || variantChoices[0] == 1) {
							int size = pileSize(4);
							if (size <= 3) {
								dealSize = size;
							}
						} else {
							dealSize = 1;
						}
						if (dealSize > pileSize(4)) {
							dealSize = pileSize(4);
						}
						for (; w < dealSize; w++) {
							moveCards(4, 6, 1, 1);
						}
						if (simulating) {
							GS60_Android_Main.gameState.adState.flipCount++;
						}
					}
					finder = 68;
				} else if (!isPileEmpty(b) && (b != 5 || isTopCard(5, col))) {
					finder = 32;
				}
				return finder;
			}
			case 6: {
				int finder = 132;
				// Same stock deal as variant 1, but to piles 1, 2 and 3 with no self-move, and
				// empty columns are counted over 1..7.
				if (b == 0) {
					if (!isPileEmpty(0)) {
						GameState state = GS60_Android_Main.gameState;
						if (!state.quitRequested) {
							state.quitRequested = true;
							int count2 = 0;
							for (int i4 = 1; i4 <= 7; i4++) {
								if (isPileEmpty(i4)) {
									count2++;
								}
							}
							if (count2 >= 3) {
								GS60_Android_Main.gameState.isFast = true;
							}
						}
						for (int k = 0; k < 3; k++) {
							moveCards(0, k + 1, 1, 1);
						}
						int v2 = getPileByte(0);
						for (int i5 = 1; i5 <= 7; i5++) {
							if (isPileEmpty(i5)) {
								v2++;
							}
						}
						setValue(0, v2);
						if (simulating) {
							GS60_Android_Main.gameState.adState.flipCount++;
						}
						finder = 68;
					}
				} else if (!isPileEmpty(b)) {
					finder = 32;
				}
				return finder;
			}
			default: {
				int finder = 132;
				// In the default branch (variant 7), stock 4 gives one card to pile 5. An empty
				// stock still returns 68.
				if (b > 3) {
					if (b == 4) {
						boolean empty = isPileEmpty(4);
						finder = 68;
						if (empty) {
							if (simulating) {
								GS60_Android_Main.gameState.adState.flipCount++;
							}
						} else {
							moveCards(4, 5, 1, 1);
							if (simulating) {
								GS60_Android_Main.gameState.adState.flipCount++;
							}
						}
					} else if (!isPileEmpty(b) && isTopCard(b, col)) {
						finder = 32;
					}
				}
				return finder;
			}
		}
	}

	/**
	 * Tries to move the card at col of pile b onto pile d. Returns 132 when b or the card is not
	 * eligible, 128 when the target refuses, 64 after a column or cell move, and moveFlags(...) |
	 * 66 after a foundation move.
	 */
	@Override
	public final int scoreRun(int b, int col, int d) {
		switch (this.variant) {
			case 0: {
				int finder = 132;
				// The source must be above 4 and its card must have hasTail set. Pile 6 is never a
				// target, and piles 4, 5 and 7 are refused with 128.
				if (b > 4 && d != 6 && cardAt(b, col).hasTail) {
					if (d != 4 && d != 5 && d != 7) {
						if ((b == 5 || b == 7) && !isTopCard(b, col)) {
							return finder;
						}
						if (d <= 3) {
							return tryMoveStack(b, col, d, false);
						}
						// An empty target takes only a top card, followed by the same tidy-up as
						// tryMoveStack.
						if (isPileEmpty(d)) {
							if (!isTopCard(b, col)) {
								return finder;
							}
							placeCard(b, col, d, 0);
							if (!isPileEmpty(5)) {
								SolitaireBoard.setFaceUp(topCard(5));
							}
							if (b == 7 && !isPileEmpty(b)) {
								moveCards(b, b, 1, 1);
							}
							if (isPileEmpty(7) && !isPileEmpty(4)) {
								setValue(0, 1);
							}
							return 64;
						}
						// A non-empty target takes a card of the other colour group one rank below
						// its top, or a king on an ace. From columns 8..11 only col 0 may move;
						// from elsewhere only the top card.
						if ((b >= 8 && b <= 11 ? col == 0 : isTopCard(b, col)) && !SolitaireBoard.sameColorGroup(cardAt(b, col), topCard(d))
								&& (cardAt(b, col).code + 1 == topCard(d).code || cardAt(b, col).code == 13 && topCard(d).code == 1)) {
							placeCard(b, col, d, 0);
							if (!isPileEmpty(5)) {
								SolitaireBoard.setFaceUp(topCard(5));
							}
							if (b >= 8 && b <= 11) {
								if (isPileEmpty(b) && !isPileEmpty(7)) {
									moveCards(7, b, 1, 1);
									if (!isPileEmpty(7)) {
										moveCards(7, 7, 1, 1);
									}
								}
							} else if (b == 7 && !isPileEmpty(7)) {
								moveCards(7, 7, 1, 1);
							}
							if (isPileEmpty(7) && !isPileEmpty(4)) {
								setValue(0, 1);
							}
							return 64;
						}
					}
					finder = 128;
				}
				return finder;
			}
			case 1: {
				int finder = 132;
				// The card must have hasTail set, and stock 4 is never a target.
				if (b > 4 && cardAt(b, col).hasTail) {
					finder = 128;
					if (d != 4) {
						if (d <= 3) {
							// On a foundation, an ace goes only onto its own suitSortIndex pile;
							// any other card needs the same suit one rank up. Only the top card
							// can move there.
							if (isTopCard(b, col) && (isPileEmpty(d) ? cardAt(b, col).code == 1 && SolitaireBoard.suitSortIndex(cardAt(b, col).kind) == d
									: SolitaireBoard.sameSuit(cardAt(b, col), cardAt(d, 0)) && cardAt(b, col).code == topCard(d).code + 1)) {
								finder = moveFlags(3, 1, b, col, d) | 66;
								placeCard(b, col, d, 8);
								if (!isPileEmpty(b)) {
									moveCards(b, b, 1, 1);
								}
							}
						} else {
							// In a column, a king only goes onto an empty pile, and any other card
							// goes onto the other colour group one rank above it. Either way the
							// source is then moved onto itself if it is not empty.
							if (cardAt(b, col).code == 13) {
								if (!isPileEmpty(d)) {
									return finder;
								}
								placeCard(b, col, d, 0);
								if (!isPileEmpty(b)) {
									moveCards(b, b, 1, 1);
								}
							} else {
								if (isPileEmpty(d) || SolitaireBoard.sameColorGroup(cardAt(b, col), topCard(d)) || cardAt(b, col).code + 1 != topCard(d).code) {
									return finder;
								}
								placeCard(b, col, d, 0);
								if (!isPileEmpty(b)) {
									moveCards(b, b, 1, 1);
								}
							}
							finder = 64;
						}
					}
				}
				return finder;
			}
			case 2: {
				// Pile 16 is never a target, and foundations never send cards back.
				if (d == 16 || b <= 3) {
					return 132;
				}
				if (d <= 3) {
					if (isTopCard(b, col) && (isPileEmpty(d) ? cardAt(b, col).code == 1 && SolitaireBoard.suitSortIndex(cardAt(b, col).kind) == d
							: SolitaireBoard.sameSuit(cardAt(b, col), cardAt(d, 0)) && cardAt(b, col).code == topCard(d).code + 1)) {
						int finder = moveFlags(3, 1, b, col, d) | 66;
						placeCard(b, col, d, 8);
						return finder;
					}
					return 128;
				}
				boolean skippedCell = false;
				boolean movecell = false;
				// A cell 4..7 must be empty and takes only a top card from a pile outside 4..7.
				// With allowsFreeMoves, skippedCell records an empty cell below d.
				if (d >= 4 && d <= 7) {
					if (!isPileEmpty(d)) {
						return 128;
					}
					if (!isTopCard(b, col) || b >= 4 && b <= 7) {
						return 132;
					}
					if (allowsFreeMoves()) {
						for (int cc = 4; cc < d; cc++) {
							if (isPileEmpty(cc)) {
								skippedCell = true;
							}
						}
					}
					movecell = true;
				}
				// The target must be empty or one rank above in the other colour group. From col
				// to the pile's end the cards must alternate colour group and descend by one, so
				// 9, 8, 7 in alternating groups passes and 9, 7 fails.
				if (isPileEmpty(d) || !SolitaireBoard.sameColorGroup(cardAt(b, col), topCard(d)) && cardAt(b, col).code + 1 == topCard(d).code) {
					int x = col + 1;
					while (x < pileSize(b) && !SolitaireBoard.sameColorGroup(cardAt(b, x - 1), cardAt(b, x)) && cardAt(b, x - 1).code == cardAt(b, x).code + 1) {
						x++;
					}
					if (x >= pileSize(b)) {
						int freeCells = 0;
						for (int a = 4; a <= 7; a++) {
							if (isPileEmpty(a)) {
								freeCells++;
							}
						}
						// Slot 0 is set to 1 when no cell is free at move time.
						if (freeCells == 0) {
							setValue(0, 1);
						}
						int emptyColumns = 0;
						for (int a2 = 8; a2 <= 15; a2++) {
							if (isPileEmpty(a2) && a2 != d) {
								emptyColumns++;
							}
						}
						int spare = freeCells + emptyColumns;
						// runLength counts the cards from col to the end. The loop walks up from
						// the bottom card y while spare minus misses falls short of runLength - 1,
						// and misses resets when some column top could take card y. With spare 1
						// and three cards, a fitting bottom card ends the check (1 - 0 < 1 fails)
						// and the move goes ahead. If neither of the first two fits, misses
						// reaches 2 and 128 is returned unless an empty column can be given up.
						int runLength = ((Vector) this.board.piles[b].cards).size() - col;
						int y = pileSize(b) - 1;
						int misses = 0;
						// check that the run can be moved through the free cells and empty columns
						for (; spare - misses < runLength - 1; runLength--) {
							boolean fits = false;
							for (int j = 8; j <= 15; j++) {
								if (!isPileEmpty(j) && !SolitaireBoard.sameColorGroup(topCard(j), cardAt(b, y)) && topCard(j).code == cardAt(b, y).code + 1) {
									fits = true;
								}
							}
							if (fits) {
								misses = 0;
							} else if (++misses > spare) {
								if (emptyColumns != 0) {
									spare--;
									emptyColumns--;
									misses = 1;
								}
								if (misses > spare) {
									return 128;
								}
							}
							y--;
						}
						placeCard(b, col, d, 0);
						// A move into a cell returns 64 plus 65536 when skippedCell is set, else
						// 64 plus 131072.
						return movecell ? (skippedCell ? 65536 : 131072) | 64 : 64;
					}
				}
				return 128;
			}
			case 3:
				return 132;
			case 4: {
				int finder = 132;
				// Sources are columns above 8 whose card has hasTail set, and piles 8 and 9 are
				// never targets. From pile 9 only the top card moves.
				if (b > 8 && cardAt(b, col).hasTail) {
					if (d != 8 && d != 9) {
						if (b == 9 && !isTopCard(b, col)) {
							return finder;
						}
						// Columns above 7 take a king only when empty, or otherwise the other
						// colour group one rank below. Foundations 0..7 take an ace on either its
						// suitSortIndex pile or that pile + 4, then the same suit upward.
						if (d > 7) {
							if (cardAt(b, col).code == 13) {
								if (isPileEmpty(d)) {
									placeCard(b, col, d, 0);
									if (!isPileEmpty(9)) {
										SolitaireBoard.setFaceUp(topCard(9));
									}
									if (!isPileEmpty(b)) {
										moveCards(b, b, 1, 1);
									}
									return 64;
								}
							} else if (!isPileEmpty(d) && !SolitaireBoard.sameColorGroup(cardAt(b, col), topCard(d)) && cardAt(b, col).code + 1 == topCard(d).code) {
								placeCard(b, col, d, 0);
								if (!isPileEmpty(9)) {
									SolitaireBoard.setFaceUp(topCard(9));
								}
								if (!isPileEmpty(b)) {
									moveCards(b, b, 1, 1);
								}
								return 64;
							}
						} else if (isTopCard(b, col) && (isPileEmpty(d)
								? cardAt(b, col).code == 1 && (SolitaireBoard.suitSortIndex(cardAt(b, col).kind) == d || SolitaireBoard.suitSortIndex(cardAt(b, col).kind) == d - 4)
								: SolitaireBoard.sameSuit(cardAt(b, col), cardAt(d, 0)) && cardAt(b, col).code == topCard(d).code + 1)) {
							finder = moveFlags(7, 1, b, col, d) | 66;
							placeCard(b, col, d, 32);
							if (!isPileEmpty(9)) {
								SolitaireBoard.setFaceUp(topCard(9));
							}
							if (!isPileEmpty(b)) {
								moveCards(b, b, 1, 1);
							}
							return finder;
						}
					}
					finder = 128;
				}
				return finder;
			}
			case 5: {
				int finder = 132;
				// There is no lower bound on b, so a card can come back from a foundation 0..3.
				// When that happens, a value slot computed from b and col is reset to 0.
				if (d != 6 && cardAt(b, col).hasTail) {
					if (d != 4 && d != 5) {
						if (b == 5 && !isTopCard(b, col)) {
							return finder;
						}
						if (d > 3) {
							if (cardAt(b, col).code == 13) {
								if (isPileEmpty(d)) {
									placeCard(b, col, d, 0);
									if (b <= 3) {
										setValue(androidx.recyclerview.widget.a_2.C(b, 13, 14, col), 0);
									}
									if (!isPileEmpty(5)) {
										SolitaireBoard.setFaceUp(topCard(5));
									}
									if (!isPileEmpty(b)) {
										moveCards(b, b, 1, 1);
									}
									return 64;
								}
							} else if (!isPileEmpty(d) && !SolitaireBoard.sameColorGroup(cardAt(b, col), topCard(d)) && cardAt(b, col).code + 1 == topCard(d).code) {
								placeCard(b, col, d, 0);
								if (b <= 3) {
									setValue(androidx.recyclerview.widget.a_2.C(b, 13, 14, col), 0);
								}
								if (!isPileEmpty(5)) {
									SolitaireBoard.setFaceUp(topCard(5));
								}
								if (!isPileEmpty(b)) {
									moveCards(b, b, 1, 1);
								}
								return 64;
							}
						} else if (isTopCard(b, col) && (isPileEmpty(d) ? cardAt(b, col).code == 1 && SolitaireBoard.suitSortIndex(cardAt(b, col).kind) == d
								: SolitaireBoard.sameSuit(cardAt(b, col), cardAt(d, 0)) && cardAt(b, col).code == topCard(d).code + 1)) {
							finder = moveFlags(3, 1, b, col, d) | 66;
							placeCard(b, col, d, 32);
							if (!isPileEmpty(5)) {
								SolitaireBoard.setFaceUp(topCard(5));
							}
							if (!isPileEmpty(b)) {
								moveCards(b, b, 1, 1);
							}
							return finder;
						}
					}
					finder = 128;
				}
				return finder;
			}
			// Same shape as variant 1's column rule, but a card needs the same suit rather than
			// the other colour group. Stock pile 0 is never a source or a target.
			case 6: {
				int finder = 132;
				if (b > 0 && cardAt(b, col).hasTail) {
					finder = 128;
					if (d != 0) {
						if (cardAt(b, col).code == 13) {
							if (!isPileEmpty(d)) {
								return finder;
							}
							placeCard(b, col, d, 0);
							if (!isPileEmpty(b)) {
								moveCards(b, b, 1, 1);
							}
						} else {
							if (isPileEmpty(d) || !SolitaireBoard.sameSuit(cardAt(b, col), topCard(d)) || cardAt(b, col).code + 1 != topCard(d).code) {
								return finder;
							}
							placeCard(b, col, d, 0);
							if (!isPileEmpty(b)) {
								moveCards(b, b, 1, 1);
							}
						}
						finder = 64;
					}
				}
				return finder;
			}
			// In the default branch (variant 7), only top cards from piles above 4 move, and
			// foundations go through tryMoveToColumn. Any empty pile other than 4 and 5 takes the
			// card; otherwise it must be one rank below the target's top or a king on an ace, with
			// no suit or colour test.
			default: {
				int finder = 132;
				if (b > 4) {
					if (d != 4 && d != 5) {
						if (!isTopCard(b, col)) {
							return finder;
						}
						if (d <= 3) {
							return tryMoveToColumn(b, col, d, false);
						}
						if (isPileEmpty(d)) {
							placeCard(b, col, d, 0);
							return 64;
						}
						if (cardAt(b, col).code + 1 == topCard(d).code || cardAt(b, col).code == 13 && topCard(d).code == 1) {
							placeCard(b, col, d, 0);
							return 64;
						}
					}
					finder = 128;
				}
				return finder;
			}
		}
	}
}
