/*
 * A rating holding a rating system, a main rating and sub-ratings, built through createRating and
 * read through getters only.
 */
package tvos.tv.channel.rating;

import java.util.List;

public class TContentRating {
    private List<String> mSubRatings;
    private String mMainRating;
    private String mRatingSystem;
    public static TContentRating createRating(String domain, String ratingSystem, String mainRating, List<String> subRatings) {
        TContentRating rating = new TContentRating();
        rating.mRatingSystem = ratingSystem;
        rating.mMainRating = mainRating;
        // The list is stored as given, not copied, so changes the caller makes later show through
        // getSubRatings.
        rating.mSubRatings = subRatings;
        return rating;
    }
    public List<String> getSubRatings() { return mSubRatings; }
    public String getMainRating() { return mMainRating; }
    public String getRatingSystem() { return mRatingSystem; }
}
