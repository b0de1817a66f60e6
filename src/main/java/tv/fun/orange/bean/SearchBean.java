/*
 * Holds one search result entry as a mutable record. Every field is public, and each getter or
 * setter only reads or assigns the matching field, so direct field access and the accessors always
 * see the same state. SearchResultBean.SearchData uses this one type for its anchors, videos,
 * suggests and other lists, so a given entry usually fills only some fields. Nothing here checks
 * or derives values. Defaults are the Java zero values, except that more starts as a two-space
 * string and floor_block_id starts at -1.
 */
package tv.fun.orange.bean;

import java.util.List;

import tv.fun.orange.media.bean.SourceId;

public class SearchBean {
    public String action_template;             //动作模板类型
    public List<String> actor;                 //主演信息
    /**
     * Holds whatever list reference was given to setAlternatives or assigned directly. Nothing
     * copies it, so changes made through either side are visible to both.
     */
    public List<SourceId> alternatives;        //中间表
    public long anchor_channel_id;
    public String anchor_icon;
    public long anchor_id;
    public String anchor_name;                 //(搜名人)名人姓名
    public String area;                        //地区 "area": "中国香港",
    public List<String> areas;                 //名人所在的region (北京 天津 新疆 遵义)
    public String aword;                       //(搜名人)名人AWORD
    public String bestv_id;                    // bestv id
    public String category;                    // 业务分类
    public String channel;                     //类型 "channel": "电影",
    public String channelen;
    public long channel_id;
    public String channel_name;
    /**
     * Defaults to 0.0, so an unset score cannot be told apart from a real zero here.
     */
    public double score;                       //评分
    public String source;
    public List<String> director;              //导演
    public String create_time;
    public String description;                 //演员/主演信息  num 值为20             (用于一级页面)
    public String duration;                    //短视频时长
    public boolean ended;
    /**
     * end and start both default to 0 and are never checked against each other, so a start greater
     * than end is accepted.
     */
    public int end;                            //视频集数
    public int start;                          //视频开始集数
    public String desc;                        // 热词描述
    public String poster;
    public String open_app;                    //外部应用信息
    public long stp;
    public int total_num;                     //anchor 对应的总条目数 (用于一级页面)
    public long total_vv;
    public String vip_type;                    //VIP类型
    public String img;                          //图片
    public String landscape;                    //横版剧照/海报
    public String portrait;                     //竖版剧照/海报
    public String corner_type;
    public String corner_tag;
    public String release_year;
    public String name;
    public String release_data;
    public String title;                       //标题
    public String mtype;                       //类型 (3D、动作等)
    public String payment_info;                //付费信息
    public String still;                       //10到尺寸剧照
    public String upinfo;
    public long is_vertical;//是否为竖版视频
    /**
     * media_id and mediaid, which is declared near the end, are separate fields with separate
     * accessors. Setting one never changes the other, so a reader must use the same one that was
     * written.
     */
    public long media_id;//视频id
    /**
     * Getters return the field itself. For list fields the caller gets the bean's own list, not a
     * copy.
     */
    public String getAction_template() {
        return action_template;
    }

    public List<String> getActor() {
        return actor;
    }

    public List<SourceId> getAlternatives() {
        return alternatives;
    }

    public long getAnchor_channel_id() {
        return anchor_channel_id;
    }

    public String getAnchor_icon() {
        return anchor_icon;
    }

    public long getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public String getArea() {
        return area;
    }

    public List<String> getAreas() {
        return areas;
    }

    public String getAword() {
        return aword;
    }

    public String getBestv_id() {
        return bestv_id;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public long getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannelen() {
        return channelen;
    }

    public String getCorner_tag() {
        return corner_tag;
    }

    public String getCorner_type() {
        return corner_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Returns -1 until a value is set, since floor_block_id starts there rather than at 0.
     */
    public int getFloor_block_id() {
        return floor_block_id;
    }

    public String getImg() {
        return img;
    }

    public long getIs_vertical() {
        return is_vertical;
    }

    public String getLandscape() {
        return landscape;
    }

    /**
     * Reads media_id, not mediaid.
     */
    public long getMedia_id() {
        return media_id;
    }

    /**
     * Reads mediaid, not media_id. A bean filled through only one of the two reports 0 from the
     * other.
     */
    public long getMediaid() {
        return mediaid;
    }

    /**
     * Returns the two-space default unless more was assigned, so by default it is neither null nor
     * empty.
     */
    public String getMore() {
        return more;
    }

    public String getMtype() {
        return mtype;
    }

    public String getName() {
        return name;
    }

    public String getOpen_app() {
        return open_app;
    }

    public String getPayment_info() {
        return payment_info;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPoster() {
        return poster;
    }

    public String getRelease_data() {
        return release_data;
    }

    public String getRelease_year() {
        return release_year;
    }

    public double getScore() {
        return score;
    }

    public String getSource() {
        return source;
    }

    public int getStart() {
        return start;
    }

    public String getStill() {
        return still;
    }

    public long getStp() {
        return stp;
    }

    /**
     * style_template starts as null like the other strings. Only more and floor_block_id have
     * non-zero defaults.
     */
    public String getStyle_template() {
        return style_template;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_num() {
        return total_num;
    }

    public long getTotal_vv() {
        return total_vv;
    }

    public String getUpinfo() {
        return upinfo;
    }

    public String getVip_type() {
        return vip_type;
    }

    /**
     * Uses the is prefix because ended is a boolean. It is false by default.
     */
    public boolean isEnded() {
        return ended;
    }

    /**
     * Setters assign without validation or conversion, so null, empty or negative values are
     * stored exactly as given.
     */
    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }

    /**
     * The list passed in is kept, not copied.
     */
    public void setActor(List<String> actor) {
        this.actor = actor;
    }

    public void setAlternatives(List<SourceId> alternatives) {
        this.alternatives = alternatives;
    }

    public void setAnchor_channel_id(long anchor_channel_id) {
        this.anchor_channel_id = anchor_channel_id;
    }

    public void setAnchor_icon(String anchor_icon) {
        this.anchor_icon = anchor_icon;
    }

    public void setAnchor_id(long anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setBestv_id(String bestv_id) {
        this.bestv_id = bestv_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannelen(String channelen) {
        this.channelen = channelen;
    }

    public void setCorner_tag(String corner_tag) {
        this.corner_tag = corner_tag;
    }

    public void setCorner_type(String corner_type) {
        this.corner_type = corner_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(List<String> director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setFloor_block_id(int floor_block_id) {
        this.floor_block_id = floor_block_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_vertical(long is_vertical) {
        this.is_vertical = is_vertical;
    }

    public void setLandscape(String landscape) {
        this.landscape = landscape;
    }

    /**
     * Writes media_id only.
     */
    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    /**
     * Writes mediaid only.
     */
    public void setMediaid(long mediaid) {
        this.mediaid = mediaid;
    }

    /**
     * Passing null here removes the non-null default that getMore otherwise returns.
     */
    public void setMore(String more) {
        this.more = more;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_app(String open_app) {
        this.open_app = open_app;
    }

    public void setPayment_info(String payment_info) {
        this.payment_info = payment_info;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRelease_data(String release_data) {
        this.release_data = release_data;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStill(String still) {
        this.still = still;
    }

    public void setStp(long stp) {
        this.stp = stp;
    }

    public void setStyle_template(String style_template) {
        this.style_template = style_template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setTotal_vv(long total_vv) {
        this.total_vv = total_vv;
    }

    public void setUpinfo(String upinfo) {
        this.upinfo = upinfo;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    /**
     * These four fields come after the methods, which Java allows because methods may refer to
     * fields declared later. Their initializers still run each time a bean is constructed.
     */
    public String style_template; //样式1，样式2
    public long mediaid;
    // 更多的数据来自于返回数据首屏的数据
    public String more = "  ";
    public int floor_block_id = -1;
}
