/*
 * Defines the kinds a saved record can have, as one nested enum with no other state or logic.
 */
package tv.fun.orange.storage.favoritedb;

/** Settings of the saved records: the kinds of record. */
public class FavoriteConfig {

    /**
     * The type passed to PlayFavoriteDao callbacks, which always report FAVORITE.
     */
    public enum FavoriteType {
        HISTORY,    // 历史记录
        FAVORITE,    // 收藏夹
        PHONE,
        PREVIEW,
    }
}
