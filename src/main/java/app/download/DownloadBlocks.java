/*
 * Holds the byte ranges a download is split into, plus total and downloaded byte counts. It is the
 * shape written to and read back from the blocks file as JSON, so renaming its properties changes
 * the stored format.
 */
package app.download;

import java.util.List;

public class DownloadBlocks {

    public List<BlockRange> blocks;
    public int downloaded;
    public int totalSize;

    /**
     * One contiguous range: start and end bound it, and position is an offset within it. Only
     * position's accessors are synchronized, so reads and writes of position are serialized across
     * threads while the bounds are not.
     */
    public static class BlockRange {
        public int index;

        public int start;

        public int end;

        public int position;

        public synchronized int getPosition() {
            return position;
        }

        public int getEnd() {
            return end;
        }

        public int getIndex() {
            return index;
        }

        public int getStart() {
            return start;
        }

        // true if the offset lies in the 10 bytes starting at end
        public boolean isWithinEndWindow(int offset) {
            return offset >= this.end && offset < (this.end + 10);
        }

        /**
         * The offset must be strictly greater than end + 10. With end 100, offset 111 counts as
         * beyond, while offsets 100 to 109 fall in the end window.
         */
        public boolean isBeyondEnd(int offset) {
            return offset > this.end + 10;
        }

        public synchronized void setPosition(int position) {
            this.position = position;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    public List<BlockRange> getBlocks() {
        return blocks;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setBlocks(List<BlockRange> blocks) {
        this.blocks = blocks;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
