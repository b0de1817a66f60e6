/*
 * Gathers many independent values in one flat object: account and profile text, counters such as
 * points and exp, task and activity ids and URLs, coupon-holder name, phone and expiry, and
 * several Android resource ids. Each field is public with a plain getter and setter. No method
 * reads one field to set another, so related values such as finished and canRepeat stay consistent
 * only if whoever fills them keeps them so.
 */
package tv.fun.orange.media.bean;

/**
 * Mixes primitive and boxed numbers: int fields read 0 when unset, while additional, canRepeat and
 * finished read null.
 */
public class PersonInfo{
  public String account_id;//账户ID
  /**
   * Being an int, an unset id reads 0 and cannot be told apart from an explicit 0.
   */
  public int id ;//发送模板参数 id
  public String nickname;
  public String vip_level;
  public String icon;//头像
  /**
   * Defaults to 0, which Android treats as no resource.
   */
  public int bgResId;
  public int phone_count;// 影片包月次数
  public int points;//积分
  public String still;//标题图URL
  /**
   * Boxed, so it stays null until set; assigning the getter's result to an int unboxes it and
   * throws NullPointerException when it is null.
   */
  public Integer additional;//追加点数
  public String aword;//组别
  /**
   * Boxed like additional and finished, so callers need a null check before treating it as a
   * number.
   */
  public Integer canRepeat;//能否重复完成，无限次完成任务
  public String description;//描述
  /**
   * A null here fails when unboxed. For example, getFinished() == 1 on a fresh object throws
   * NullPointerException, so compare against null first.
   */
  public Integer finished;//0：未完成 1：已完成
  public String handleType;//处理类型： MQTT:跳转普通页面 App:跳转专区页面 PT:跳转专题页面
  public String pkgName;//跳转包名
  /**
   * Stored exactly as set; nothing in this class encodes or decodes it.
   */
  public String url;//跳转地址需要encode
  public String action_template;//触发客户端动作，上报配置项

  public int typeId;//任务类型
  public int exp;//经验
  public String activityId;//Activity ID
  public String activityName;//Activity 名称，上报使用
  public String activityUrl;//Activity Url
  public int type;  //邀约接收人方式，（0->全体用户，1->指定用户）

  public int useLimit ;//0:不限使用次数 1：限制使用次数
  public int vipType;//会员类型，0 VIP，2 供应链

  //ncm person coupon
  public boolean is_vip;//是否为会员
  public String name;//姓名
  public String phone_number;//手机号
  /**
   * Kept as raw text; no parsing or comparison against the clock happens here.
   */
  public String valid_end_time;//过期时间

  /**
   * Reads a field declared further down; its initializer runs at construction before any setter,
   * so declaration order does not matter.
   */
  public int getNameResId() {
    return nameResId;
  }

  public void setNameResId(int nameResId) {
    this.nameResId = nameResId;
  }

  /**
   * The explicit 0 is the same as the int default, meaning no resource until setNameResId is
   * called.
   */
  public int nameResId = 0;

  public void setPkgName(String pkgName) {
    this.pkgName = pkgName;
  }

  public String getAccount_id() {
    return account_id;
  }

  public String getAction_template() {
    return action_template;
  }

  public String getActivityId() {
    return activityId;
  }

  public String getActivityName() {
    return activityName;
  }

  public String getActivityUrl() {
    return activityUrl;
  }

  public Integer getAdditional() {
    return additional;
  }

  public String getAword() {
    return aword;
  }

  public int getBgResId() {
    return bgResId;
  }

  public Integer getCanRepeat() {
    return canRepeat;
  }

  public String getDescription() {
    return description;
  }

  public int getExp() {
    return exp;
  }

  public Integer getFinished() {
    return finished;
  }

  public String getHandleType() {
    return handleType;
  }

  public String getIcon() {
    return icon;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getNickname() {
    return nickname;
  }

  public int getPhone_count() {
    return phone_count;
  }

  public String getPhone_number() {
    return phone_number;
  }

  public String getPkgName() {
    return pkgName;
  }

  public int getPoints() {
    return points;
  }

  public String getStill() {
    return still;
  }

  public int getType() {
    return type;
  }

  public int getTypeId() {
    return typeId;
  }

  public String getUrl() {
    return url;
  }

  public int getUseLimit() {
    return useLimit;
  }

  public String getValid_end_time() {
    return valid_end_time;
  }

  public int getVipType() {
    return vipType;
  }

  public String getVip_level() {
    return vip_level;
  }

  /**
   * The name keeps the field's is prefix as it stands; it returns the stored flag unchanged.
   */
  public boolean isIs_vip() {
    return is_vip;
  }

  public void setAccount_id(String account_id) {
    this.account_id = account_id;
  }

  public void setAction_template(String action_template) {
    this.action_template = action_template;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }

  public void setActivityUrl(String activityUrl) {
    this.activityUrl = activityUrl;
  }

  public void setAdditional(Integer additional) {
    this.additional = additional;
  }

  public void setAword(String aword) {
    this.aword = aword;
  }

  /**
   * 是否显示气泡
   */
  public boolean showBubble = false;

  public void setBgResId(int bgResId) {
    this.bgResId = bgResId;
  }

  public void setCanRepeat(Integer canRepeat) {
    this.canRepeat = canRepeat;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setExp(int exp) {
    this.exp = exp;
  }

  public void setFinished(Integer finished) {
    this.finished = finished;
  }

  public void setHandleType(String handleType) {
    this.handleType = handleType;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIs_vip(boolean is_vip) {
    this.is_vip = is_vip;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setPhone_count(int phone_count) {
    this.phone_count = phone_count;
  }

  public void setPhone_number(String phone_number) {
    this.phone_number = phone_number;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public void setStill(String still) {
    this.still = still;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setTypeId(int typeId) {
    this.typeId = typeId;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setUseLimit(int useLimit) {
    this.useLimit = useLimit;
  }

  public void setValid_end_time(String valid_end_time) {
    this.valid_end_time = valid_end_time;
  }

  public void setVipType(int vipType) {
    this.vipType = vipType;
  }

  public void setVip_level(String vip_level) {
    this.vip_level = vip_level;
  }

  /**
   * Defaults to 0, which Android treats as no resource, like bgResId and nameResId.
   */
  public int imageResId;

  public void setImageResId(int imageResId) {
    this.imageResId = imageResId;
  }

  public int getImageResId() {
    return imageResId;
  }


}
