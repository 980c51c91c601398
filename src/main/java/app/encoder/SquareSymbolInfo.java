/*
 * Square symbol info with a fixed block count of 10 and a codeword count chosen by block index.
 */
package app.encoder;

public final class SquareSymbolInfo extends SymbolInfo {
    @Override
    public final int codewordsFor(int i) {
        // Index 8 gives 156 and index 9 gives 155.
        return i <= 8 ? 156 : 155;
    }

    @Override
    public final int blockCount() {
        return 10;
    }

    public SquareSymbolInfo(int dataCodewords, int ecCodewords, int height, int width, int regionHeight, int regionWidth, int interleaveBlocks, boolean rectangular) {
        super(dataCodewords, ecCodewords, height, width, regionHeight, regionWidth, interleaveBlocks, rectangular);
    }
}
