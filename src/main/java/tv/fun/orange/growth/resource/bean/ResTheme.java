/*
 * Serializable base for theme groups, holding an id, a resource count and a directory path.
 * ResRecords matches themes by comparing themeId with equals and uses it as the first half of its
 * Pair map keys.
 */
package tv.fun.orange.growth.resource.bean;

import java.io.Serializable;

public class ResTheme implements Serializable {

    public int resNum;
    public String themeId;
    public String themeDirPath;

    public int getResNum() {
        return resNum;
    }

    public String getThemeDirPath() {
        return themeDirPath;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setResNum(int resNum) {
        this.resNum = resNum;
    }

    public void setThemeDirPath(String themeDirPath) {
        this.themeDirPath = themeDirPath;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
