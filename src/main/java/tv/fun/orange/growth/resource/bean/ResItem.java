/*
 * Describes one resource file with its name, where it was fetched from and where it is stored
 * locally. It is Serializable so it can be kept or passed whole.
 */
package tv.fun.orange.growth.resource.bean;

import java.io.Serializable;

/**
 * One downloaded resource file: its name, source url and local path.
 */
public class ResItem implements Serializable {
    public String name;
    public String url;
    /**
     * The local file path, kept apart from url so the file can be found without fetching it again.
     */
    public String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
