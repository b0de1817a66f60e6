/*
 * Holds a gif string and a list of layers, each layer pairing a url with a direction string.
 */
package tv.fun.orange.media.bean;

import java.util.ArrayList;

public class MediaEffects {
    public String gif;
    public ArrayList<Layer> multilayer;

    public static class Layer {
        public String url;
        public String direction;
    }
}
