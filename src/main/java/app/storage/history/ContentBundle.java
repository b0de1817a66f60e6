/*
 * Bundles one history entry into a single holder: an item record (Detail), the episode that was
 * played (Tag), and the position and duration of play. The bundle's four fields are final, but the
 * fields inside Detail stay public and writable.
 */
package app.storage.history;

/**
 * Carries one played item for the play history: its details, the episode played, and the play
 * position and duration.
 */
public class ContentBundle {

    /**
     * Identifies the played episode within the item; its three fields are set once in the
     * constructor and cannot change afterwards.
     */
    public static class Tag {
        public final String episodeId;
        public final String episodeIndex;
        public final String clarity;

        /**
         * episodeName is accepted but not stored.
         */
        public Tag(String episodeId, String episodeIndex, String episodeName, String clarity) {
            this.episodeId = episodeId;
            this.episodeIndex = episodeIndex;
            this.clarity = clarity;
        }
    }

    /**
     * Item-level record whose int flags and indexes are stored exactly as passed, with no range
     * checks, and any field may be reassigned after construction.
     */
    public static class Detail {
        public String mediaId;
        public String name;
        public String mtype;
        public String still;
        public int lastEpisodeIndex;
        public int playEnd;
        public int isEnd;
        public int isEdu;
        public int isSingle;
        public String source;
        public String template;

        public Detail(String mediaId, String name, String mtype, String still, int lastEpisodeIndex,
                      int playEnd, int isEnd, int isEdu, int isSingle, String source, String template) {
            this.mediaId = mediaId;
            this.name = name;
            this.mtype = mtype;
            this.still = still;
            this.lastEpisodeIndex = lastEpisodeIndex;
            this.playEnd = playEnd;
            this.isEnd = isEnd;
            this.isEdu = isEdu;
            this.isSingle = isSingle;
            this.source = source;
            this.template = template;
        }
    }

    public final Detail detail;
    public final Tag tag;
    public final int position;
    public final int duration;

    public ContentBundle(Detail detail, Tag tag, int position, int duration) {
        this.detail = detail;
        this.tag = tag;
        this.position = position;
        this.duration = duration;
    }
}
