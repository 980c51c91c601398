// Stand-in for a DataMatrix encoder's symbol sizes (renamed app.encoder.SymbolInfo): the smallest symbol that holds the data.
package app.encoder;

/**
 * The table here ends at 49 data codewords, so lookup throws for longer messages, whereas the
 * public DataMatrix encoder goes on to larger symbols up to 144 by 144 modules.
 */
public class SymbolInfo {
    /** The ECC 200 symbols with a single error-correction block, smallest first. */
    private static final SymbolInfo[] SYMBOLS = {
        new SymbolInfo(3, 5, 10, 10, 8, 8, 1, false),
        new SymbolInfo(5, 7, 12, 12, 10, 10, 1, false),
        new SymbolInfo(5, 7, 8, 18, 6, 16, 1, true),
        new SymbolInfo(8, 10, 14, 14, 12, 12, 1, false),
        new SymbolInfo(10, 11, 8, 32, 6, 14, 1, true),
        new SymbolInfo(12, 12, 16, 16, 14, 14, 1, false),
        new SymbolInfo(16, 14, 12, 26, 10, 24, 1, true),
        new SymbolInfo(18, 14, 18, 18, 16, 16, 1, false),
        new SymbolInfo(22, 18, 20, 20, 18, 18, 1, false),
        new SymbolInfo(22, 18, 12, 36, 10, 16, 1, true),
        new SymbolInfo(30, 20, 22, 22, 20, 20, 1, false),
        new SymbolInfo(32, 24, 16, 36, 14, 16, 1, true),
        new SymbolInfo(36, 24, 24, 24, 22, 22, 1, false),
        new SymbolInfo(44, 28, 26, 26, 24, 24, 1, false),
        new SymbolInfo(49, 28, 16, 48, 14, 22, 1, true),
    };

    public final int dataCapacity;
    public final int interleaveBlocks;
    public final boolean rectangular;

    /**
     * Only the data codeword count, block count and shape are kept here; the public class also
     * stores the error codewords, symbol size and region size for the layout.
     */
    public SymbolInfo(int dataCodewords, int ecCodewords, int height, int width, int regionHeight, int regionWidth, int interleaveBlocks, boolean rectangular) {
        this.dataCapacity = dataCodewords;
        this.interleaveBlocks = interleaveBlocks;
        this.rectangular = rectangular;
    }

    /** The data codewords of block i. */
    public int codewordsFor(int i) {
        return dataCapacity / interleaveBlocks;
    }

    public int blockCount() {
        return interleaveBlocks;
    }

    public static SymbolInfo lookup(int dataCodewords, SymbolShape shape) {
        for (SymbolInfo symbol : SYMBOLS) {
            if (shape == SymbolShape.FORCE_SQUARE && symbol.rectangular
                    || shape == SymbolShape.FORCE_RECTANGLE && !symbol.rectangular) {
                continue;
            }
            if (dataCodewords <= symbol.dataCapacity) {
                return symbol;
            }
        }
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + dataCodewords);
    }
}
