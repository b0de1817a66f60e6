/*
 * Holds descriptive text for one report entry (author, title, subtitle, file path and file name)
 * as public fields with plain getters and setters, so callers can use either, next to eight shared
 * string labels.
 */
package app.report2;

public class ChannelInfo {
    /**
     * The labels are fixed constants written as Unicode escapes and are not read anywhere in this
     * class, so other code compares against them.
     */
    public static final String PIANO = "\u4e03\u5de7\u677f";
    public static final String PIANO_ADD_POP = "\u6dfb\u52a0\u5f39\u51fa";
    public static final String PIANO_ADD_SELECT = "\u6dfb\u52a0\u64cd\u4f5c";
    public static final String PIANO_DEL = "\u4e03\u5de7\u677f\u5220\u9664";
    public static final String PIANO_POP = "\u4e03\u5de7\u677f\u5f39\u51fa";
    public static final String TAB_SETTING = "\u684c\u9762\u9891\u9053";
    public static final String TAB_SETTING_POP = "\u684c\u9762\u9891\u9053\u5f39\u51fa";
    public static final String TAB_SETTING_SELECT = "\u684c\u9762\u9891\u9053\u64cd\u4f5c";

    /**
     * The fields are public and start null, and the setters do no checks, so any value, null
     * included, is stored as given.
     */
    public String author;
    public String title;
    public String subtitle;
    public String filePath;
    public String fileName;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
