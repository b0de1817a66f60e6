/*
 * Holds a response that lists films in named groups. The return code and message sit beside a
 * MovieItemList, which holds ActorFilms groups that each carry a name, a picture template and a
 * list of SingleFilm entries. Every class is a plain holder with a getter and setter per field and
 * no checks, defaults or derived values.
 */
package tv.fun.orange.bean;

import java.util.List;

public class AnchorMovieListBean {

    public String retCode;
    public String retMsg;
    public MovieItemList data;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public MovieItemList getData() {
        return data;
    }

    public void setData(MovieItemList data) {
        this.data = data;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Static nested classes, unlike the inner data classes of the other beans, so they can be
     * created without an outer instance.
     */
    public static class MovieItemList {
        public List<ActorFilms> items;

        public List<ActorFilms> getItems() {
            return items;
        }

        public void setItems(List<ActorFilms> items) {
            this.items = items;
        }

        /**
         * One named group of films that share a single pic_template value.
         */
        public static class ActorFilms {

            public String name;
            public String pic_template;
            public List<SingleFilm> data;

            public List<SingleFilm> getData() {
                return data;
            }

            public void setData(List<SingleFilm> data) {
                this.data = data;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic_template() {
                return pic_template;
            }

            public void setPic_template(String pic_template) {
                this.pic_template = pic_template;
            }

            /**
             * One film entry. Unset fields keep Java's defaults: null for strings and lists, 0 for
             * ints and false for booleans.
             */
            public static class SingleFilm {

                public String action_template;
                public String aword;
                public String corner_type;
                public boolean is_end;
                /**
                 * Three ids with different spellings are stored separately. None of them is
                 * derived from another, and each has its own getter and setter.
                 */
                public int mediaId;
                public int media_id;
                public int mediaid;
                public String mtype;
                public String name;
                public String original_id;
                public String poster;
                public int release_year;
                /**
                 * Kept as a string, not a number, so no numeric parsing happens here.
                 */
                public String score;
                public String source;
                public String still;
                public String update_to;
                public int upinfo;
                public String vip_type;
                /**
                 * A wildcard list, so the element type is not fixed by this class.
                 */
                public List<?> alternatives;
                /**
                 * Its accessors are isStartItem and setStartItem, which by bean naming give a
                 * property called startItem rather than isStartItem.
                 */
                public boolean isStartItem;

                public String getAction_template() {
                    return action_template;
                }

                public void setAction_template(String action_template) {
                    this.action_template = action_template;
                }

                public String getAword() {
                    return aword;
                }

                public void setAword(String aword) {
                    this.aword = aword;
                }

                public String getCorner_type() {
                    return corner_type;
                }

                public void setCorner_type(String corner_type) {
                    this.corner_type = corner_type;
                }

                /**
                 * The boolean getter form isIs_end gives the bean property name is_end, which
                 * matches the field.
                 */
                public boolean isIs_end() {
                    return is_end;
                }

                public void setIs_end(boolean is_end) {
                    this.is_end = is_end;
                }

                public int getMediaId() {
                    return mediaId;
                }

                public void setMediaId(int mediaId) {
                    this.mediaId = mediaId;
                }

                public int getMedia_id() {
                    return media_id;
                }

                public void setMedia_id(int media_id) {
                    this.media_id = media_id;
                }

                public int getMediaid() {
                    return mediaid;
                }

                public void setMediaid(int mediaid) {
                    this.mediaid = mediaid;
                }

                public String getMtype() {
                    return mtype;
                }

                public void setMtype(String mtype) {
                    this.mtype = mtype;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOriginal_id() {
                    return original_id;
                }

                public void setOriginal_id(String original_id) {
                    this.original_id = original_id;
                }

                public String getPoster() {
                    return poster;
                }

                public void setPoster(String poster) {
                    this.poster = poster;
                }

                public int getRelease_year() {
                    return release_year;
                }

                public void setRelease_year(int release_year) {
                    this.release_year = release_year;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getStill() {
                    return still;
                }

                public void setStill(String still) {
                    this.still = still;
                }

                public String getUpdate_to() {
                    return update_to;
                }

                public void setUpdate_to(String update_to) {
                    this.update_to = update_to;
                }

                public int getUpinfo() {
                    return upinfo;
                }

                public void setUpinfo(int upinfo) {
                    this.upinfo = upinfo;
                }

                public String getVip_type() {
                    return vip_type;
                }

                public void setVip_type(String vip_type) {
                    this.vip_type = vip_type;
                }

                public List<?> getAlternatives() {
                    return alternatives;
                }

                public void setAlternatives(List<?> alternatives) {
                    this.alternatives = alternatives;
                }

                public boolean isStartItem() {
                    return isStartItem;
                }

                public void setStartItem(boolean startItem) {
                    isStartItem = startItem;
                }
            }
        }
    }
}
