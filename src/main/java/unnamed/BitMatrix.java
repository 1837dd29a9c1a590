/*
 * Holds a grid of byte cells that are set and read by coordinate, and renders it as rows of text.
 */
package unnamed;

public final class BitMatrix {
    /**
     * Indexed [y][x], so each row is one y and has width cells.
     */
    public final byte[][] grid;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        this.grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte getCell(int x, int y) {
        return this.grid[y][x];
    }

    public final void setCell(int x, int y, int value) {
        // The int is narrowed to a byte, so 256 is stored as 0.
        this.grid[y][x] = (byte) value;
    }

    public final void setCellFlag(int x, int y, boolean flag) {
        this.grid[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Each cell takes two characters and each row ends in a newline. A cell holding 0 prints
        // as " 0", 1 as " 1", and any other value as two spaces. For example, a 2x1 grid holding 1
        // and 5 gives " 1  \n".
        StringBuilder builder = new StringBuilder(width * 2 * height + 2);

        for (byte[] row : this.grid) {
            for (int x = 0; x < this.width; ++x) {
                switch (row[x]) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;

                    default:
                        builder.append("  ");
                        break;
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
