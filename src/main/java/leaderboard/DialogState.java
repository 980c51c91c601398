package leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.Objects;

/**
 * Per-entry state for up to 1024 entries. Each int[32] bit set holds one bit per entry: entry i is
 * word i / 32, bit i % 32, so entry 70 is word 2, bit 6.
 */
public final class DialogState
    extends Screen {

    public int bgCount;
    public int cbCount;
    public int cfCount;
    public int currentIndex;
    public boolean visible;
    public boolean autoPlay;
    public int gainValue;
    public int downloadCount;
    public ImageAsset buttonF;
    /**
     * A negative value excludes the entry from both passes. 0 matches any srcSlot.
     */
    public final short[] cardSlot = new short[1024];
    public final JsonNode[] slots = new JsonNode[1024];
    public final int[] awarded = new int[32];
    public final int[] completedBits = new int[32];
    public final int[] rewardedBits = new int[32];
    public final int[] availableBits = new int[32];
    public final int[] hideMask = new int[32];
    public final int[] animMask = new int[32];
    public final boolean[] flagsCleared = new boolean[17];
    public final int[] bandTable = new int[32];
    public final int[] repeatTable = new int[32];
    public final int[] counterA = new int[17];
    public final short[] earnedAgainIds = new short[64];
    public final short[] lowShorts = new short[64];
    public final short[] queuedIds = new short[64];
    public final short[] orderedSlots = new short[64];
    public final int[] visibleBits = new int[32];
    // sizes of queuedIds, lowShorts and orderedSlots, in that order
    public final int[] listSizes = new int[3];
    public final int[] attemptCounts = new int[1024];
    public final int[] counts;
    public final int[] gainTable;
    public final int[] goalCounts;
    public final boolean[] enabledFlags;
    public final boolean[] activeFlags;
    public JsonNode board;
    public int fadeStep;
    public int animStartTime;
    public int lastCheckTime;

    /**
     * Runs two passes over all 1024 entries. Types 10 and 11 compare countActive() against count,
     * so they are evaluated only after the first pass has called activate and recountVisible.
     * Returns true if any entry was awarded, and false at once when board is null.
     */
    public final boolean applyRules(final boolean animate, final boolean load, final int srcSlot, final int dstSlot, final int replay, final int strategy, final int top, final boolean shuffle, final int restart, final int cardback, final boolean support) {
        if (board == null) {
            return false;
        }
        boolean flag = false;
        boolean flag2 = false;
        for (int i = 0; i < 1024; ++i) {
            if (cardSlot[i] >= 0 && allowsWrap(i)) {
                final int type = (int) slots[i].findChild("type").childCount;
                final int count = slots[i].containsKey("count") ? (int) slots[i].findChild("count").childCount : 0;
                final int progressStat = slots[i].containsKey("FM_prog") ? (int) slots[i].findChild("FM_prog").childCount : 0;
                final int repeatStat = slots[i].containsKey("FM_rep") ? (int) slots[i].findChild("FM_rep").childCount : 0;
                final boolean showProgress = slots[i].containsKey("show_prog");
                boolean award = false;
                // only the known entry types can have their progress shown
                boolean progressTracked = true;
                // Type 18 bypasses the switch but keeps progressTracked true, so it can still be
                // added to pile 2 below.
                if (type != 18) {
                    switch (type) {
                        case 1:
                        {
                            boolean conditionsMet = true;
                            if (load) {
                                final short slot = cardSlot[i];
                                // In load mode, an entry bound to a slot other than 0 or srcSlot
                                // is skipped. Slot 0 matches any srcSlot.
                                if (slot != 0 && slot != srcSlot) {
                                    break;
                                }
                                if (slots[i].containsKey("time") && dstSlot > (int) slots[i].findChild("time").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("time_min") && dstSlot < (int) slots[i].findChild("time_min").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("score") && replay < (int) slots[i].findChild("score").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("undo") && strategy > (int) slots[i].findChild("undo").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("illegal") && top > (int) slots[i].findChild("illegal").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("begin_tod")) {
                                    final int beginTime = (int) slots[i].findChild("begin_tod").childCount;
                                    final int now = GS60_Android_Main.getSecondsSinceMidnight();
                                    final int endTime = slots[i].containsKey("end_tod") ? (int) slots[i].findChild("end_tod").childCount : 86400;
                                    // The window check wraps past midnight when end_tod is not
                                    // after begin_tod. For example, begin 79200 and end 7200
                                    // accepts now = 3600 but rejects now = 43200. Without end_tod
                                    // the window runs to 86400, the end of the day.
                                    if ((endTime > beginTime) ? (now < beginTime || now > endTime) : (now < beginTime && now > endTime)) {
                                        conditionsMet = false;
                                    }
                                }
                                if (slots[i].containsKey("max_restart") && restart > (int) slots[i].findChild("max_restart").childCount) {
                                    conditionsMet = false;
                                }
                                // custom_logic is a bit mask, and the entry fails unless it shares
                                // at least one bit with cardback.
                                if (slots[i].containsKey("custom_logic") && ((int) slots[i].findChild("custom_logic").childCount & cardback) == 0) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("no_winnable") && shuffle) {
                                    conditionsMet = false;
                                }
                            }
                            if (conditionsMet) {
                                if (progressStat != 0) {
                                    long progress;
                                    // A positive FM_prog is incremented on load and then read. A
                                    // negative one names the same kind of stat by its absolute
                                    // value and is only read, never incremented.
                                    if (progressStat > 0) {
                                        if (load) {
                                            GS60_Android_Main.instance.stats.add(progressStat, 1L);
                                        }
                                        progress = GS60_Android_Main.instance.stats.get(progressStat);
                                    } else {
                                        progress = GS60_Android_Main.instance.stats.get(-progressStat);
                                    }
                                    // isUsed keeps a progress entry from being awarded a second
                                    // time.
                                    if (!isUsed(i) && (int) progress >= count) {
                                        award = true;
                                    }
                                } else if (repeatStat != 0 && load) {
                                    GS60_Android_Main.instance.stats.add(repeatStat, 1L);
                                    award = true;
                                } else if (cardSlot[i] == srcSlot && load) {
                                    award = true;
                                }
                            }
                            break;
                        }
                        case 2:
                        {
                            final short slot = cardSlot[i];
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                if (slot == srcSlot || slot == 0) {
                                    completedBits[i / 32] |= 1 << i % 32;
                                }
                            } else if (counts[slot] >= required && repeatStat != 0 && (rewardedBits[i / 32] >> i % 32 & 0x1) == 0x0) {
                                rewardedBits[i / 32] |= 1 << i % 32;
                                GS60_Android_Main.instance.stats.add(repeatStat, 1L);
                                award = true;
                            }
                            break;
                        }
                        case 3:
                        {
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (attemptCounts[i] < required) {
                                int filled = 0;
                                // Counts how many of slots 1 to 16 are non-zero. Slot 0 is not
                                // counted.
                                for (int j = 1; j < 17; ++j) {
                                    if (counts[j] > 0) {
                                        ++filled;
                                    }
                                }
                                if (load) {
                                    completedBits[i / 32] |= 1 << i % 32;
                                } else if (filled >= required && repeatStat != 0 && (rewardedBits[i / 32] >> i % 32 & 0x1) == 0x0) {
                                    rewardedBits[i / 32] |= 1 << i % 32;
                                    GS60_Android_Main.instance.stats.add(repeatStat, 1L);
                                    award = true;
                                }
                            }
                            break;
                        }
                        case 4:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final short slot = cardSlot[i];
                            if (load) {
                                if (slot == srcSlot || slot == 0) {
                                    completedBits[i / 32] |= 1 << i % 32;
                                }
                            } else {
                                final int required = (int) slots[i].findChild("count").childCount;
                                if (goalCounts[slot] >= required) {
                                    // Setting flag here causes the first type 13 entry to be
                                    // dropped from earnedAgainIds after both passes.
                                    activeFlags[slot] = true;
                                    award = true;
                                    flag = true;
                                }
                            }
                            break;
                        }
                        case 5:
                        {
                            final short slot = cardSlot[i];
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                if (slot == srcSlot || slot == 0) {
                                    completedBits[i / 32] |= 1 << i % 32;
                                }
                            } else if (gainTable[slot] >= required) {
                                award = true;
                            }
                            break;
                        }
                        case 6:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                completedBits[i / 32] |= 1 << i % 32;
                                break;
                            }
                            if (cbCount >= required) {
                                award = true;
                            }
                            break;
                        }
                        case 7:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                completedBits[i / 32] |= 1 << i % 32;
                                break;
                            }
                            if (cfCount >= required) {
                                award = true;
                            }
                            break;
                        }
                        case 8:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                completedBits[i / 32] |= 1 << i % 32;
                                break;
                            }
                            if (bgCount >= required) {
                                award = true;
                            }
                            break;
                        }
                        case 9:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            // Type 9 has no load branch, so it is judged the same way in both
                            // modes.
                            if (GS60_Android_Main.instance.solvedCount >= required) {
                                award = true;
                            }
                            break;
                        }
                        default:
                            progressTracked = false;
                            break;
                    }
                }
                // Throws NullPointerException when findChild returns null for "img", even for
                // entries that are not awarded.
                Objects.requireNonNull(slots[i].findChild("img"));
                if (award) {
                    activate(i);
                    if (animate) {
                        // earnedAgainIds holds at most 64 ids. Further awards are still activated
                        // but not recorded here.
                        if (gainValue < 64) {
                            earnedAgainIds[gainValue++] = (short) i;
                        }
                        // Entries with a repeat count above 1 go to pile 1, and the rest go to
                        // queuedIds, which is capped at 64.
                        if (getRepeatCount(i) > 1) {
                            addToPile(1, i);
                        } else if (listSizes[0] < 64) {
                            queuedIds[listSizes[0]++] = (short) i;
                        }
                    }
                    flag2 = true;
                } else if (support && isReady(i) && (showProgress && (rewardedBits[i / 32] >> i % 32 & 0x1) == 0x0 || !isUsed(i))) {
                    final int typeValue = getTypeValue(i);
                    final short slot = cardSlot[i];
                    // Only entries bound to slot 0 or srcSlot, with a positive typeValue not yet
                    // reached by attemptCounts, are added to pile 2.
                    if (progressTracked && (slot == 0 || slot == srcSlot) && attemptCounts[i] < typeValue && typeValue > 0) {
                        addToPile(2, i);
                    }
                }
            }
        }
        recountVisible();
        boolean flag3 = false;
        for (int k = 0; k < 1024; ++k) {
            if (cardSlot[k] >= 0 && allowsWrap(k)) {
                final int type = (int) slots[k].findChild("type").childCount;
                final boolean showProgress = slots[k].containsKey("show_prog");
                final int image = (int) slots[k].findChild("img").childCount;
                boolean award = false;
                boolean progressTracked = true;
                switch (type) {
                    case 10:
                    {
                        if (isUsed(k)) {
                            break;
                        }
                        final int required = (int) slots[k].findChild("count").childCount;
                        final int active = countActive();
                        if (load) {
                            completedBits[k / 32] |= 1 << k % 32;
                            break;
                        }
                        if (active >= required) {
                            award = true;
                        }
                        break;
                    }
                    case 11:
                    {
                        if (isUsed(k)) {
                            break;
                        }
                        final short slot = cardSlot[k];
                        final int required = (int) slots[k].findChild("count").childCount;
                        final int active = countActive();
                        if (load) {
                            completedBits[k / 32] |= 1 << k % 32;
                            break;
                        }
                        if (active >= required) {
                            award = true;
                        }
                        break;
                    }
                    case 13:
                    {
                        // A type 13 entry is recorded in awarded rather than passed to activate.
                        // Because activeFlags[slot] is set, only one is taken per slot.
                        if (animate && loadSticker(image)) {
                            final short slot = cardSlot[k];
                            if (!enabledFlags[slot] && (slot == 0 || slot == srcSlot) && !activeFlags[slot] && gainValue < 64) {
                                activeFlags[slot] = true;
                                earnedAgainIds[gainValue++] = (short) k;
                                awarded[k / 32] |= 1 << k % 32;
                            }
                        }
                        break;
                    }
                    default:
                        progressTracked = false;
                        break;
                }
                if (award) {
                    activate(k);
                    if (gainValue < 64 && animate) {
                        earnedAgainIds[gainValue++] = (short) k;
                    }
                    flag3 = true;
                    flag2 = true;
                } else if (support && isReady(k) && (showProgress && (rewardedBits[k / 32] >> k % 32 & 0x1) == 0x0 || !isUsed(k))) {
                    final int typeValue = getTypeValue(k);
                    final short slot = cardSlot[k];
                    if (progressTracked && (slot == 0 || slot == srcSlot) && attemptCounts[k] < typeValue && typeValue > 0) {
                        addToPile(2, k);
                    }
                }
            }
        }
        // A second recount is needed only if the second pass activated something.
        if (flag3) {
            recountVisible();
        }
        // drop the first sticker entry once a type 4 goal has been reached
        if (flag2 && animate && flag) {
            for (int l = 0; l < gainValue; ++l) {
                if ((int) slots[earnedAgainIds[l]].findChild("type").childCount == 13) {
                    // This shifts the tail left by one to remove position l while keeping the
                    // order of the remaining entries.
                    for (int pos = l; pos < gainValue - 1; ++pos) {
                        earnedAgainIds[pos] = earnedAgainIds[pos + 1];
                    }
                    --gainValue;
                    break;
                }
            }
        }
        // visibleBits is rebuilt below from the orderedSlots entries that survive.
        for (int word = 0; word < 32; ++word) {
            visibleBits[word] = 0;
        }
        int index = 0;
        // index is not advanced after removeFromPile, so the same position is examined again.
        while (index < listSizes[2]) {
            final short id = orderedSlots[index];
            final boolean showProgress = slots[id].containsKey("show_prog");
            if (isUsed(id)) {
                if (!showProgress) {
                    addToPile((getRepeatCount(index) > 1) ? 1 : 0, id);
                    removeFromPile(index);
                    continue;
                }
                final int typeValue = getTypeValue(id);
                final int cardCount = getCardCount(id);
                // When typeValue equals cardCount, the entry is moved to a pile before removal.
                // When typeValue is greater, it is only removed.
                if (typeValue >= cardCount) {
                    if (typeValue <= cardCount) {
                        addToPile((getRepeatCount(index) > 1) ? 1 : 0, id);
                    }
                    removeFromPile(index);
                    continue;
                }
            }
            if (!isVisible(id)) {
                removeFromPile(index);
                continue;
            }
            visibleBits[id / 32] |= 1 << id % 32;
            ++index;
        }
        int queued = 0;
        // Entries whose repeat count has risen above 1 move to pile 1 and are removed by shifting.
        // queued is not advanced after a removal.
        while (queued < listSizes[0]) {
            final short id = queuedIds[queued];
            if (getRepeatCount(id) > 1) {
                addToPile(1, id);
                for (int pos = queued; pos < listSizes[0] - 1; ++pos) {
                    queuedIds[pos] = queuedIds[pos + 1];
                }
                --listSizes[0];
                continue;
            }
            ++queued;
        }
        if (animate) {
            // This exchange sort puts orderedSlots in descending ratio order and runs only when
            // animate is set. Its cost is quadratic, but the list holds at most 64 entries.
            for (int first = 0; first < listSizes[2] - 1; ++first) {
                for (int second = first + 1; second < listSizes[2]; ++second) {
                    final short firstId = orderedSlots[first];
                    final int firstType = getTypeValue(firstId);
                    final int firstCount = getCardCount(firstId);
                    final short secondId = orderedSlots[second];
                    final int secondType = getTypeValue(secondId);
                    final int secondCount = getCardCount(secondId);
                    // Ratios typeValue/cardCount are compared by cross-multiplying, so no division
                    // is done. For example, first 3/4 and second 1/2 give 1*4 = 4 against 3*2 = 6,
                    // so there is no swap and the higher ratio stays first.
                    final int secondRatio = secondType * firstCount;
                    final int firstRatio = firstType * secondCount;
                    boolean swap = secondRatio > firstRatio;
                    if (!swap && secondRatio == firstRatio) {
                        final boolean firstShows = slots[firstId].containsKey("show_prog");
                        final boolean secondShows = slots[secondId].containsKey("show_prog");
                        // On equal ratios, show_prog entries move ahead of the rest. Two show_prog
                        // entries are ordered by ascending pri, and a missing pri counts as 0.
                        if (firstShows
                                ? secondShows && (slots[firstId].containsKey("pri") ? (int) slots[firstId].findChild("pri").childCount : 0)
                                        > (slots[secondId].containsKey("pri") ? (int) slots[secondId].findChild("pri").childCount : 0)
                                : secondShows) {
                            swap = true;
                        }
                    }
                    if (swap) {
                        final short swapped = orderedSlots[second];
                        orderedSlots[second] = orderedSlots[first];
                        orderedSlots[first] = swapped;
                    }
                }
            }
            // In lowShorts, show_prog entries come first. Entries without show_prog are ordered by
            // ascending repeat count, then ascending pri, then slot-bound entries before slot 0.
            for (int first = 0; first < listSizes[1] - 1; ++first) {
                for (int second = first + 1; second < listSizes[1]; ++second) {
                    final short firstId = lowShorts[first];
                    final int firstRepeat = getRepeatCount(firstId);
                    final boolean firstShows = slots[firstId].containsKey("show_prog");
                    final short secondId = lowShorts[second];
                    final int secondRepeat = getRepeatCount(secondId);
                    getCardCount(secondId);
                    final int firstPriority = slots[firstId].containsKey("pri") ? (int) slots[firstId].findChild("pri").childCount : 0;
                    final int secondPriority = slots[secondId].containsKey("pri") ? (int) slots[secondId].findChild("pri").childCount : 0;
                    final short firstSlot = cardSlot[firstId];
                    final short secondSlot = cardSlot[secondId];
                    boolean swap = slots[secondId].containsKey("show_prog") && !firstShows;
                    if (!swap && !firstShows && (secondRepeat < firstRepeat || secondRepeat == firstRepeat
                            && (firstPriority > secondPriority || firstPriority == secondPriority && firstSlot == 0 && secondSlot != 0))) {
                        swap = true;
                    }
                    // Any pair not already swapped is also swapped when the first has the higher
                    // type.
                    if (!swap && (int) slots[firstId].findChild("type").childCount > (int) slots[secondId].findChild("type").childCount) {
                        swap = true;
                    }
                    if (swap) {
                        final short swapped = lowShorts[second];
                        lowShorts[second] = lowShorts[first];
                        lowShorts[first] = swapped;
                    }
                }
            }
            // In queuedIds, lower pri comes first, and on equal pri a slot-bound entry goes before
            // a slot 0 entry. The type comparison then applies as in lowShorts.
            for (int first = 0; first < listSizes[0] - 1; ++first) {
                for (int second = first + 1; second < listSizes[0]; ++second) {
                    final short firstId = queuedIds[first];
                    final short secondId = queuedIds[second];
                    final int firstPriority = slots[firstId].containsKey("pri") ? (int) slots[firstId].findChild("pri").childCount : 0;
                    final int secondPriority = slots[secondId].containsKey("pri") ? (int) slots[secondId].findChild("pri").childCount : 0;
                    final short firstSlot = cardSlot[firstId];
                    final short secondSlot = cardSlot[secondId];
                    boolean swap = firstPriority > secondPriority || firstPriority == secondPriority && firstSlot == 0 && secondSlot != 0;
                    if (!swap && (int) slots[firstId].findChild("type").childCount > (int) slots[secondId].findChild("type").childCount) {
                        swap = true;
                    }
                    if (swap) {
                        final short swapped = queuedIds[second];
                        queuedIds[second] = queuedIds[first];
                        queuedIds[first] = swapped;
                    }
                }
            }
        }
        // Every element of counterA receives the same countActive() value, taken after all
        // activations above.
        for (int n = 0; n < 17; ++n) {
            counterA[n] = countActive();
        }
        return flag2;
    }
}
