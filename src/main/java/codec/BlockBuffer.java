/*
 * Holds a fixed pool of byte blocks with a movable cursor, and can flatten the pool into a scaled,
 * vertically flipped byte grid.
 */
package codec;

import app.tasks.ByteBlock;

public final class BlockBuffer {

    public final ByteBlock[] blocks;

    public final int stride;

    public final int count;

    public int index;

    /**
     * Every block gets capacity 17 * (blockSize + 4) + 1, for example 358 when blockSize is 17,
     * while stride is 17 * blockSize.
     */
    public BlockBuffer(final int count, final int blockSize) {

        this.blocks = new ByteBlock[count];

        for (int k = 0, length = this.blocks.length; k < length; ++k)
            this.blocks[k] = new ByteBlock(17 * (blockSize + 4) + 1);

        this.stride = 17 * blockSize;
        this.count = count;
        // -1 means there is no current block, so getCurrent throws until index is set.
        this.index = -1;
    } // end constructor

    public final ByteBlock getCurrent() {
        return this.blocks[this.index];
    }

    public final byte[][] expand(final int strideScale, final int countScale) {

        byte[][] bytes = new byte[this.count * countScale][this.stride * strideScale];

        for (int k = 0, length = this.count * countScale; k < length; ++k) {

            // Rows are stored bottom-up: with count 2 and countScale 2, block 0 fills rows 3 and
            // 2, and block 1 fills rows 1 and 0.
            int index = length - k - 1;
            ByteBlock byteBlock = this.blocks[k / countScale];

            int stride = ((byte[]) byteBlock.data).length * strideScale;
            byte[] row = new byte[stride];

            for (int j = 0; j < stride; ++j) {
                // Each source byte repeats strideScale times, and the row width follows the
                // block's data length rather than stride.
                row[j] = ((byte[]) byteBlock.data)[j / strideScale];
            }

            bytes[index] = row;
        } // end loop

        return bytes;
    } // end method


} // end class
