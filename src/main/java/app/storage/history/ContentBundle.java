package app.storage.history;

/**
 * Carries one content item with an optional tag and the offset/limit paging window for it.
 */
public class ContentBundle {

    public static class Tag {
        public final String key;
        public final String value;
        public final String category;

        /**
         * categoryId is accepted but not stored.
         */
        public Tag(String key, String value, String categoryId, String category) {
            this.key = key;
            this.value = value;
            this.category = category;
        }
    }

    public static class Detail {
        public String mediaId;
        public String name;
        public String mtype;
        public String still;
        public int playTimeInSeconds;
        public int playDuration;
        public int userType;
        /**
         * Uses the same 0/1 convention as the is_del column, where 1 means soft-deleted.
         */
        public int isDel;
        public String userId;
        public String template;
        public int isChildren;

        /**
         * The parameter order differs from the field order: isChildren comes before template and
         * userId.
         */
        public Detail(String mediaId, String name, String mtype, String still, int playTimeInSeconds,
                      int playDuration, int userType, int isDel, int isChildren, String template, String userId) {
            this.mediaId = mediaId;
            this.name = name;
            this.mtype = mtype;
            this.still = still;
            this.playTimeInSeconds = playTimeInSeconds;
            this.playDuration = playDuration;
            this.userType = userType;
            this.isDel = isDel;
            this.isChildren = isChildren;
            this.template = template;
            this.userId = userId;

        }
    }

    public final Detail detail;
    public final Tag tag;
    public final int offset;
    public final int limit;

    public ContentBundle(Detail detail, Tag tag, int offset, int limit) {
        this.detail = detail;
        this.tag = tag;
        this.offset = offset;
        this.limit = limit;
    }
}
