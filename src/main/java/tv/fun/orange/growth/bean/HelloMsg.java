/*
 * A serializable holder for a list of texts. The list is stored as given, so it may be null.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The preset hello texts a user can send to a friend.
 */
public class HelloMsg implements Serializable {
    public List<String> texts;

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}
