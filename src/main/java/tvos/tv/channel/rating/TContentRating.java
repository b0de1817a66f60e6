package tvos.tv.channel.rating;

import java.util.ArrayList;
import java.util.List;

public class TContentRating {
    public static TContentRating createRating(String p0, String p1, String p2, ArrayList<String> p3) { return null; }
    public static TContentRating createRating(String p0, String p1, String p2, Object p3) { return null; }
    public static TContentRating createRating(String p0, String p1, String p2, List<String> p3) { return null; }
    public List<String> getSubRatings() { return null; }
    public String getMainRating() { return null; }
    public String getRatingSystem() { return null; }
}
