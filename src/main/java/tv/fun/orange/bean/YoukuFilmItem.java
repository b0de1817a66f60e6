/*
 * A film entry that overrides its parent's start-item getter and setter to use its own public
 * field.
 */
package tv.fun.orange.bean;

public class YoukuFilmItem extends AnchorMovieListBean.MovieItemList.ActorFilms.SingleFilm {
    public boolean isStartItem;

    @Override
    public boolean isStartItem() {
        return isStartItem;
    }

    @Override
    public void setStartItem(boolean isStartItem) {
        this.isStartItem = isStartItem;
    }
}
