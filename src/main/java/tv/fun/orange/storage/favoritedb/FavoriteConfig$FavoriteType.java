package tv.fun.orange.storage.favoritedb;

/**
 * The type passed to PlayFavoriteDao callbacks, which always report FAVORITE.
 */
public enum FavoriteConfig$FavoriteType {
    HISTORY,    // 历史记录
    FAVORITE,    // 收藏夹
    PHONE,
    PREVIEW,
}
