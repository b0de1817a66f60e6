/*
 * Pairs two screen settings, one for portrait and one for landscape, each holding a path string
 * and an int align value in the nested ScreenBean.
 */
package tv.fun.advert.bean;

public class FloatConfigJsonBean {

    public ScreenBean portrait;

    public ScreenBean landscape;

    /**
     * Both arguments are stored as given, so either may be null and callers of getPortrait or
     * getLandscape must allow for that.
     */
    public FloatConfigJsonBean(ScreenBean portrait, ScreenBean landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }

    public ScreenBean getLandscape() {
        return landscape;
    }

    public ScreenBean getPortrait() {
        return portrait;
    }

    public void setLandscape(ScreenBean landscape) {
        this.landscape = landscape;
    }

    public void setPortrait(ScreenBean portrait) {
        this.portrait = portrait;
    }

    @Override
    public String toString() {
        return "FloatConfigJsonBean{" +
                "portrait=" + portrait +
                ", landscape=" + landscape +
                '}';
    }

    /**
     * Static nested type, so it can be built without an outer instance; its toString output
     * appears inside the outer bean's toString.
     */
    public static class ScreenBean {

        public String path;
        public int align;

        public ScreenBean(String path, int align) {
            this.path = path;
            this.align = align;
        }

        public int getAlign() {
            return align;
        }

        public String getPath() {
            return path;
        }

        public void setAlign(int align) {
            this.align = align;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            return "ScreenBean{" +
                    "path='" + path + '\'' +
                    ", align=" + align +
                    '}';
        }
    }
}
