/*
 * Holds one ad point's settings read from a JSON config node and steps through its ad type
 * sequence. load fills the fields from the node's keys. It logs each missing or mistyped key and
 * falls back to a default: type 1 alone for the sequence, 120 for installOffset, 30 for cooldown
 * and false for enabled. The sequence holds the codes 0, 1, 2 or the loop marker 99, closed by -1.
 * nextType reads the type at sequenceIndex and advance moves past it. Both skip a 99 and, at -1,
 * turn to the entry just after the 99, or to entry 0 when there is none.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;

/**
 * Ad point configuration: ad type sequence, enabled state, install offset, cooldown and timer name.
 */
public final class AdPointConfig {

    /**
     * Caps how many entries load copies from ad_type_sequence and bounds the scan in
     * findSequenceEnd.
     */
    private static final int SEQUENCE_ARRAY_LENGTH = 64;
    /**
     * Used when install_offset is missing, not an integer or negative; DEFAULT_COOLDOWN plays the
     * same role for cooldown.
     */
    private static final int DEFAULT_INSTALL_OFFSET = 120;
    private static final int DEFAULT_COOLDOWN = 30;

    /**
     * False unless is_enabled is present as a type-5 node whose hasChildren is true.
     */
    public boolean enabled;
    public String pointName;
    /**
     * Ad type codes written by load: 1 for interstitial, 2 for rewarded, or 0 and 99 from a
     * sequence, closed by -1. load writes into this array without allocating it, so it must exist
     * before load runs.
     */
    public int[] sequence;
    /**
     * load sets this to the caller's reservedBackupIdx, so a saved position is carried into the
     * newly loaded sequence.
     */
    public int sequenceIndex; // Index into sequence array
    public int installOffset;
    public int cooldown;
    public String timerName;

    private static final int SEQUENCE_RESET = 99;  // marks the position the sequence loops back to after its end
    private static final int SEQUENCE_END = -1;     // marker for end of sequence

    /**
     * Returns the ad type at the current position without advancing.
     * A loop marker is skipped; at the end marker the type at the loop position is returned.
     *
     * @return ad type value from the sequence
     */
    public final int nextType() {
        // Example with sequence {1, 99, 2, 0, -1}: index 0 gives 1, index 1 skips the 99 and gives
        // 2, index 3 gives 0, and index 4 reaches -1 and gives sequence[2] = 2 from
        // findSequenceEnd.
        int index = sequenceIndex;
        int type = sequence[index];
        if (type == SEQUENCE_RESET) {
            index++;
            type = sequence[index];
        }
        return type == SEQUENCE_END ? sequence[findSequenceEnd()] : type;
    }

    /**
     * Returns the index following the loop marker, or 0 if the sequence ends before one.
     */
    public final int findSequenceEnd() {
        // Scans from index 0, so the first 99 or -1 decides the result: for {1, 99, 2, -1} the 99
        // at index 1 gives 2, and for {1, 2, -1} the -1 gives 0, so the whole sequence repeats.
        for (int i = 0; i != SEQUENCE_ARRAY_LENGTH; i++) {
            int type = sequence[i];
            if (type == SEQUENCE_RESET) {
                // The modulo turns a marker in the last slot, 63, into index 0.
                return (i + 1) % SEQUENCE_ARRAY_LENGTH;
            }
            if (type == SEQUENCE_END) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Fills this point from config, logging each problem and falling back to a default;
     * reservedBackupIdx is taken as the starting sequenceIndex as given.
     */
    public final void load(String pointName, JsonNode config, int reservedBackupIdx) {
        this.pointName = pointName;
        this.sequenceIndex = reservedBackupIdx;
        int[] seq = this.sequence;

        // Verify split_id is an integer
        if (config.containsKey("split_id")) {
            // split_id is only checked for type 4, the integer type; its value is not stored.
            int splitIdType = config.findChild("split_id").type;
            if (splitIdType != 4) {
                GS60_Android_Application.logError("[FRC] AdPoint: %s invalid type split_id: %d " + this.pointName + " " + splitIdType);
            }
        } else {
            GS60_Android_Application.logError("[FRC] AdPoint: %s not setup split_id " + this.pointName);
        }

        // Read is_enabled as a boolean
        if (config.containsKey("is_enabled")) {
            JsonNode enabledNode = config.findChild("is_enabled");
            int nodeType = enabledNode.type;
            // Type 5 is the boolean node type; hasChildren carries its value.
            if (nodeType == 5) {
                this.enabled = enabledNode.hasChildren();
            } else {
                GS60_Android_Application.logError("[FRC] AdPoint: %s invalid type is_enabled: %d " + this.pointName + " " + nodeType);
                this.enabled = false;
            }
        } else {
            GS60_Android_Application.logError("[FRC] AdPoint: %s not setup is_enabled " + this.pointName);
            this.enabled = false;
        }

        // Parse ad_type or ad_type_sequence
        if (config.containsKey("ad_type")) {
            // Simple single ad type
            JsonNode adTypeNode = config.findChild("ad_type");
            int adTypeNodeType = adTypeNode.type;
            // Type 3 nodes carry their string in text; any string other than the two names logs an
            // error and falls back to 1.
            if (adTypeNodeType == 3) {
                String adTypeStr = adTypeNode.text;
                boolean isInterstitial = adTypeStr.compareTo("interstitial") == 0;
                boolean isRewarded = adTypeStr.compareTo("rewarded") == 0;
                if (isInterstitial == true) {
                    // A single type is stored as a one-entry sequence ending in -1 with no 99, so
                    // findSequenceEnd returns 0 and the same type repeats.
                    seq[0] = 1;
                    seq[1] = -1;
                } else if (isRewarded == true) {
                    seq[0] = 2;
                    seq[1] = -1;
                } else {
                    GS60_Android_Application.logError("[FRC] AdPoint: %s invalid value ad_type: %s " + this.pointName + " " + adTypeStr);
                    seq[0] = 1;
                    seq[1] = -1;
                }
            } else {
                GS60_Android_Application.logError("[FRC] AdPoint: %s invalid type ad_type: %d " + this.pointName + " " + adTypeNodeType);
                seq[0] = 1;
                seq[1] = -1;
            }
        } else if (config.containsKey("ad_type_sequence")) {
            // Ad type sequence with an optional loop marker
            JsonNode sequenceNode = config.findChild("ad_type_sequence");
            int seqNodeType = sequenceNode.type;
            // Type 2 nodes are arrays: childCount gives the entry count and getSiblingAt(i) gives
            // each entry.
            if (seqNodeType == 2) {
                int sequenceCount = (int) sequenceNode.childCount;
                if (sequenceCount == 0) {
                    GS60_Android_Application.logError("[FRC] AdPoint: %s invalid empty ad_type_sequence " + this.pointName);
                    seq[0] = 1;
                    seq[1] = -1;
                } else {
                    int length = sequenceCount;
                    // Entries past the 64th are dropped after logging.
                    if (length > SEQUENCE_ARRAY_LENGTH) {
                        GS60_Android_Application.logError("[FRC] AdPoint: %s invalid limit type_sequence index: %d " + this.pointName + " " + length);
                        length = SEQUENCE_ARRAY_LENGTH;
                    }
                    for (int i = 0; i != length; i++) {
                        JsonNode seqItemNode = sequenceNode.getSiblingAt(i);
                        int seqItemType = seqItemNode.type;
                        if (seqItemType == 4) {
                            // An integer node's value is read from childCount.
                            int adTypeValue = (int) seqItemNode.childCount;
                            // Only 0, 1, 2 and the loop marker 99 are kept. Any other number, or a
                            // non-integer entry, becomes 1, so the sequence keeps its length.
                            if (adTypeValue == 0 || adTypeValue == 1 || adTypeValue == 2 || adTypeValue == SEQUENCE_RESET) {
                                seq[i] = adTypeValue;
                            } else {
                                GS60_Android_Application.logError("[FRC] AdPoint: %s invalid value type_sequence index: %d value: %d " + this.pointName + " " + i + " " + adTypeValue);
                                seq[i] = 1; // fallback to interstitial
                            }
                        } else {
                            GS60_Android_Application.logError("[FRC] AdPoint: %s invalid type type_sequence index: %d type: %d " + this.pointName + " " + i + " " + seqItemType);
                            seq[i] = 1; // fallback to interstitial
                        }
                    }
                    // The -1 lands right after the last copied entry; three entries, for example,
                    // give seq[3] = -1.
                    seq[length] = -1; // end marker
                }
            } else {
                GS60_Android_Application.logError("[FRC] AdPoint: %s invalid type ad_type_sequence: %d " + this.pointName + " " + seqNodeType);
                seq[0] = 1;
                seq[1] = -1;
            }
        } else {
            GS60_Android_Application.logError("[FRC] AdPoint: %s not setup 'ad_type' or 'ad_type_sequence' " + this.pointName);
            seq[0] = 1;
            seq[1] = -1;
        }

        // Parse install_offset
        if (config.containsKey("install_offset")) {
            JsonNode installOffsetNode = config.findChild("install_offset");
            int offsetNodeType = installOffsetNode.type;
            if (offsetNodeType == 4) {
                int offsetValue = (int) installOffsetNode.childCount;
                // Zero is accepted; only negative values fall back to 120.
                if (offsetValue >= 0) {
                    this.installOffset = offsetValue;
                } else {
                    GS60_Android_Application.logError("[FRC] AdPoint: %s invalid value install_offset: %d " + this.pointName + " " + offsetValue);
                    this.installOffset = DEFAULT_INSTALL_OFFSET;
                }
            } else {
                GS60_Android_Application.logError("[FRC] AdPoint: %s invalid type install_offset: %d " + this.pointName + " " + offsetNodeType);
                this.installOffset = DEFAULT_INSTALL_OFFSET;
            }
        } else {
            // A missing install_offset, cooldown or timer_name is not logged, unlike split_id,
            // is_enabled and the ad type keys.
            this.installOffset = DEFAULT_INSTALL_OFFSET;
        }

        // Parse cooldown
        if (config.containsKey("cooldown")) {
            JsonNode cooldownNode = config.findChild("cooldown");
            int cooldownNodeType = cooldownNode.type;
            if (cooldownNodeType == 4) {
                int cooldownValue = (int) cooldownNode.childCount;
                // Same rule as install_offset: zero is kept, and a negative value gives 30.
                if (cooldownValue >= 0) {
                    cooldown = cooldownValue;
                } else {
                    GS60_Android_Application.logError("[FRC] AdPoint: %s invalid value cooldown: %d " + this.pointName + " " + cooldownValue);
                    cooldown = DEFAULT_COOLDOWN;
                }
            } else {
                GS60_Android_Application.logError("[FRC] AdPoint: %s invalid type cooldown: %d " + this.pointName + " " + cooldownNodeType);
                cooldown = DEFAULT_COOLDOWN;
            }
        } else {
            cooldown = DEFAULT_COOLDOWN;
        }

        // Parse timer_name
        if (config.containsKey("timer_name")) {
            JsonNode timerNode = config.findChild("timer_name");
            int timerNodeType = timerNode.type;
            if (timerNodeType == 3) {
                timerName = timerNode.text;
            } else {
                GS60_Android_Application.logError("[FRC] AdPoint: %s invalid type timer_name: %d " + this.pointName + " " + timerNodeType);
            }
        }
    }

    /**
     * Advances the sequence index, skipping a loop marker and wrapping to the loop position at the end marker.
     */
    public final void advance() {
        // Trace with {1, 99, 2, 0, -1} from index 0: 0 moves to 1; 1 skips the 99 and moves to 3;
        // 3 moves to 4; 4 is at -1 and jumps to 2, the loop position.
        int type = sequence[sequenceIndex];
        if (type == SEQUENCE_RESET) {
            sequenceIndex++;
            type = sequence[sequenceIndex];
        }
        // At the end the index is set to the loop position itself, not past it, so the next
        // nextType returns that entry.
        if (type == SEQUENCE_END) {
            sequenceIndex = findSequenceEnd();
            type = sequence[sequenceIndex];
        } else {
            sequenceIndex++;
        }
    }
}
