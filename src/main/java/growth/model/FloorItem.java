/*
 * Model for a floor row: type FLOOR_TEXT shows text, and FLOOR_RIGHT_IMG shows an image resource.
 */
package growth.model;

public class FloorItem extends GrowthItem {
    public static final int FLOOR_TEXT = 1;
    public static final int FLOOR_RIGHT_IMG = 2;

    public String text;
    public int imageRes;
    /**
     * Defaults to FLOOR_TEXT; type and imageRes have no setters, so they are assigned through the
     * public fields.
     */
    public int type = FLOOR_TEXT;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setText(String text) {
        this.text = text;
    }
}
