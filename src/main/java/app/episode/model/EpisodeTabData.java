/*
 * Plain data for one episode tab: a start number, a title shown on the tab and an index, each with
 * a getter and setter.
 */
package app.episode.model;

/**
 * 选集页tab
 */

public class EpisodeTabData {

    public int startNum;
    public String title;
    public int index;

    public int getStartNum() {
        return startNum;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
