package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/** Container: stacks its children or lays them out in centered rows
 *  wrapped to the available width. */
public final class ContainerGroup extends Node {
	public Node children;

	public ContainerGroup(int flags) {
		super(flags);
		state = 4;
		children = null;
	}

	@Override
	public int measure(LayoutSolver layout, boolean sizeOnly, int originX, int originY, int availW, int availH) {
		// With no children this returns 0 and leaves cachedSize untouched.
		if (children == null) return 0;
		int flags = type;
		int maxSize = 0;
		if (!sizeOnly) {
			// First pass: measure children
			Node n = children;
			// The full pass measures every child first, so maxSize is known before placement. With
			// sizeOnly set, the cachedSize values from an earlier full pass are reused.
			while (n != null) {
				n.measure(layout, false, originX, originY, availW, availH);
				if (n.cachedSize > maxSize) maxSize = n.cachedSize;
				n = n.next;
			}
			// Normalize child sizes unless flag 4 is set
			if ((flags & 4) == 0) {
				for (Node normalize = children; normalize != null; normalize = normalize.next) normalize.cachedSize = maxSize;
			}
		}

		// Spacing derived from the shorter screen side
		int totalUsed = GS60_Android_Main.gameState.screenWidth2;
		// Margin and gap are 3% and 2% of the shorter screen side, so 1080 gives 32 and 21.
		int screenMax = GS60_Android_Main.gameState.viewHeight;
		if (totalUsed >= screenMax) totalUsed = screenMax;
		int margin = totalUsed * 30 / 1000;
		int gap = totalUsed * 20 / 1000;
		int result;
		if ((flags & 2) != 0) {
			// One child per line, each aligned within the available width
			int pos = originY;
			for (Node cur1 = children; cur1 != null; cur1 = cur1.next) {
				int childSize1 = cur1.cachedSize;
				pos += cur1.measure(layout, sizeOnly, MathHelpers.scaleAndOffset(availW, childSize1, 2, originX), pos, childSize1, availH) + gap;
			}
			// The gap after the last line is left out of the returned height.
			result = pos - originY - gap;
			if (!sizeOnly) cachedSize = maxSize;
		} else {
			// Rows wrapped to the available width
			Node child = children;
			cachedSize = 0;
			int pos = originY;
			Node batchEnd = child;
			int widest = 0;

			while (child != null) {
				// How many children fit in this row?
				int rowSize = 0;
				int count = 0;
				// The first child of a row is always taken, even if it is wider than availW, so
				// the outer loop always advances. Example: with availW 500, children of 200 and
				// margin 32, two fit (232, then 432 <= 500) and the third starts a new row.
				while (batchEnd != null && (count == 0 || batchEnd.cachedSize + rowSize <= availW)) {
					count++;
					rowSize += batchEnd.cachedSize + margin;
					batchEnd = batchEnd.next;
				}

				// Center row horizontally
				int centerX = (availW - (rowSize - margin)) / 2 + originX;
				int rowHeight = 0;
				int rowWidth = 0;

				// Position children in this row
				for (int i2 = 0; i2 < count; i2++) {
					rowHeight = Math.max(rowHeight, child.measure(layout, sizeOnly, centerX, pos, child.cachedSize, availH));
					int childSize13 = child.cachedSize + margin;
					centerX = childSize13 + centerX;
					rowWidth = childSize13 + rowWidth;
					child = child.next;
				}

				// Advance Y by row height + gap
				int prevWidest = widest;
				widest = rowWidth - margin;
				// Each row advances by the tallest height returned for its children.
				pos = rowHeight + gap + pos;
				if (prevWidest >= widest) widest = prevWidest;
			}
			result = pos - originY - gap;
			cachedSize = widest;
		}

		// Final: normalize child sizes
		if (!sizeOnly && (flags & 4) == 0) {
			for (Node normalize2 = children; normalize2 != null; normalize2 = normalize2.next) normalize2.cachedSize = maxSize;
		}
		return result;
	}
}
