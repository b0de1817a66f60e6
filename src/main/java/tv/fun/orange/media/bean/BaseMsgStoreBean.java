/*
 * Maps a message record between three forms: a MessageItem from the adapter layer, a row in the
 * SQLite table tv_message_list, and this bean's public fields. convertFromMessageItem and
 * convertFromMessageItems build beans from items, saveMessageToDB inserts a bean as a new row, and
 * cursorToBean reads a row back by column position. Because of this, the column order in
 * CREATE_MESSAGE_LIST_TABLE, the order of the insert's arguments and the cursor indexes must stay
 * in step; reordering any one of them shifts every field. nickName and userId have no columns of
 * their own: they travel inside the extra column as JSON, written by extraToJson and read by
 * jsonToExtra. The isXxxMsg checks compare msgtype with the MSG_TYPE_ string codes.
 */
package tv.fun.orange.media.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import tv.fun.orange.media.adapterItems.MessageItem;

public class BaseMsgStoreBean {
    /** 保存在数据库里的字段 */
    public static final String TABLE_NAME = "tv_message_list";		// 表名：
    /**
     * Column 0 is the autoincrement key. The insert passes null for it so SQLite assigns the
     * value, and cursorToBean never reads it back into the bean.
     */
    public static final String	_ID	= "_id";
    public static final String	MSG_ID	= "msgid";
    public static final String	MSGTYPE	= "msgtype";
    public static final String	MSGACTION	= "msgaction";
    public static final String	PHONE	= "phone";
    /**
     * The bean fields from and to map to the columns from_p and to_p. A bare column named from
     * would collide with the SQL keyword and would need quoting in both statements.
     */
    public static final String	FROM	= "from_p";
    public static final String	TO	= "to_p";
    public static final String	TITLE	= "title";
    public static final String	DESCRIPTION	= "description";
    public static final String	URL	= "url";
    public static final String	SENDTIME	= "sendtime";
    public static final String	DISPLAYTIME	= "displaytime";
    public static final String	REPEATDAYS	= "repeatdays";
    public static final String	EXTRA	= "extra";
    public static final String	SAVEPATH	= "savepath";
    /**
     * The three boolean flags are stored as 0 or 1. The declared type tinyint(1) contains INT, so
     * SQLite gives these columns integer affinity.
     */
    public static final String	HASREAD	= "hasread";
    public static final String	NEEDSHOW	= "needshow";
    public static final String	FIRSTSHOWTIME	= "firstshowtime";
    public static final String	MARKDELETE		= "markdelete";
    /**
     * This is the last column, read at cursor index 19 and bound from the last insert argument.
     */
    public static final String	ENDTIME	= "validEndTime";

    /** AUTOINCREMENT为自增长 防止id重用 其值不清零 即开始位置不变 中间失效的id不会重用*/
    public static final String CREATE_MESSAGE_LIST_TABLE = new StringBuilder()
            .append("create table if not exists ")
            .append(TABLE_NAME)
            .append("(")
            .append(_ID)				.append(" integer primary key autoincrement, ")
            .append(MSG_ID)				.append(" integer not null default 0, ")
            .append(MSGTYPE)			.append(" varchar(10) default '0', ")
            .append(MSGACTION)			.append(" varchar(10) default '0', ")
            .append(PHONE)				.append(" varchar(20) default '0', ")
            .append(FROM)				.append(" varchar, ")
            .append(TO)					.append(" varchar, ")
            .append(TITLE)				.append(" varchar, ")
            .append(DESCRIPTION)		.append(" varchar, ")
            .append(URL)				.append(" varchar default '', ")
            .append(SENDTIME)			.append(" integer default 0, ")
            .append(DISPLAYTIME)		.append(" integer default 0, ")
            .append(REPEATDAYS)			.append(" integer default 0,")
            .append(EXTRA)				.append(" varchar, ")
            .append(SAVEPATH)			.append(" varchar default '', ")
            .append(HASREAD)			.append(" tinyint(1) default 0, ")
            .append(NEEDSHOW)			.append(" tinyint(1) default 0, ")
            .append(FIRSTSHOWTIME)		.append(" integer default 0, ")
            .append(MARKDELETE)			.append(" tinyint(1) default 0, ")
            .append(ENDTIME)			.append(" integer default 0")
            .append(")")
            .toString();

    /** 消息类型 */
    public static final String MSG_TYPE_CARD_IMAGE = "1"; 		// 图片卡片
    public static final String MSG_TYPE_SYSTEM = "2"; 			// 系统消息
    public static final String MSG_TYPE_VOD = "3"; 				// 点播
    public static final String MSG_TYPE_BIRTHDAY = "4"; 		// 生日
    public static final String MSG_TYPE_VIDEO = "5"; 			// 视频
    public static final String MSG_TYPE_ACTIVITY = "6"; 		// 活动
    public static final String MSG_TYPE_MEMO = "7"; 			// 备忘
    public static final String MSG_TYPE_ORDER = "8"; 			// 订单
    public static final String MSG_TYPE_SHOP_GIFT = "9"; 		// 赠送

    /** 消息操作类型*/
    public static final String SYS_MSG_ACTION_WEB = "1"; 		// web操作
    public static final String SYS_MSG_ACTION_TEXT = "2"; 		// text信息

    public long 	msgid;                           	/** 消息标识					                 */
    public String 	msgtype;                         	/** 消息类型	         */
    public String   msgaction;                       	/** 消息动作  */
    public String 	phone;   		                 	/** 手机号码                                       */
    public String 	from;  			                 	/** 发送方                         */
    public String 	to;                              	/** 接收方                              */
    public String 	title;                           	/** 消息标题                           */
    public String 	description;                     	/** 消息描述                         */
    public String 	url;                             	/** 网址                                  */
    public long 	sendtime;                        	/** 消息发送时间				    */
    public long 	displaytime;                     	/** 消息展示时间	                    */
    public int 		repeatdays;                      	/** 重复天数			*/
    /**
     * Raw JSON text as read from the extra column. jsonToExtra parses nickName and userId out of
     * it, but saveMessageToDB does not write this field: it writes extraToJson(), so the stored
     * column holds only those two keys.
     */
    public String 	extra;                           	/** 扩展字段 (json)			    */
    public String 	savepath = "";		           	 	/** 存储路径			*/
    public boolean hasread = false;                   	/** 是否被阅读过				*/
    public boolean needshow = false;                  	/** 是否是一条需要展示的消息				*/
    public long firstshowtime = 0;		            	/** 首次展示时间	*/
    public boolean markdelete = false;              	/** 是否标记删除	*/
    public long		validEndTime;                       /** 消息有效结束时间	*/

    /**
     * These two fields have no table columns. They are persisted only inside the extra JSON and
     * restored by jsonToExtra.
     */
    public String userId; 							/** 用户id */
    public String nickName; 						/** 昵称 */

    /**
     * A null item gives null. Otherwise the shared fields are copied, with cardtype going to
     * msgaction and imageurl to url. extra, the flags, firstshowtime and validEndTime keep their
     * defaults (null, false, 0), and savepath stays "".
     */
    public static BaseMsgStoreBean convertFromMessageItem(MessageItem mItem){
        if(mItem != null){
            BaseMsgStoreBean mStoreBean = new BaseMsgStoreBean();
            mStoreBean.msgid 		= mItem.msgid;
            mStoreBean.msgtype 		= mItem.msgtype;
            mStoreBean.msgaction	= mItem.cardtype;
            mStoreBean.phone		= mItem.phone;
            mStoreBean.from			= mItem.from;
            mStoreBean.to			= mItem.to;
            mStoreBean.title		= mItem.title;
            mStoreBean.description	= mItem.description;
            mStoreBean.url			= mItem.imageurl;
            mStoreBean.sendtime		= mItem.sendtime;
            mStoreBean.displaytime	= mItem.displaytime;
            mStoreBean.repeatdays	= mItem.repeatdays;
            // 提取额外信息
            mStoreBean.nickName = mItem.nickName;
            mStoreBean.userId = mItem.userId;
            return mStoreBean;
        } else {
            return null;
        }
    }

    /**
     * Returns null rather than an empty list when the input is null or empty. Null entries are
     * skipped, so [a, null, b] yields a list of two beans.
     */
    public static ArrayList<BaseMsgStoreBean> convertFromMessageItems(ArrayList<MessageItem> mItemList){
        ArrayList<BaseMsgStoreBean> mBeanList = null;
        if(mItemList != null && mItemList.size() > 0){
            mBeanList = new ArrayList<>();
            BaseMsgStoreBean _item = null;
            for(MessageItem _mItem:mItemList){
                _item = convertFromMessageItem(_mItem);
                if(_item != null){
                    mBeanList.add(_item);
                }
            }
        }
        return mBeanList;
    }

    /**
     * 数据库对象转自身
     */
    public BaseMsgStoreBean cursorToBean(Cursor mCursor){

        // 从0开始算index 主键为0 不读取
        this.msgid = mCursor.getLong(1);
        // Indexes are positional, so the cursor must come from a query that returns every column
        // in table order, such as select *. A projection that drops or reorders columns shifts
        // every field read here.
        this.msgtype 		= mCursor.getString(2);
        this.msgaction 		= mCursor.getString(3);
        this.phone 			= mCursor.getString(4);
        this.from 			= mCursor.getString(5);
        this.to 			= mCursor.getString(6);
        this.title 			= mCursor.getString(7);
        this.description 	= mCursor.getString(8);
        this.url 			= mCursor.getString(9);
        this.sendtime 		= mCursor.getLong(10);
        this.displaytime 	= mCursor.getLong(11);
        this.repeatdays 	= mCursor.getInt(12);
        this.extra 			= mCursor.getString(13);
        this.savepath 		= mCursor.getString(14);

        // Only a stored 1 reads as true; any other value reads as false.
        this.hasread 		= mCursor.getInt(15) == 1;
        this.needshow 		= mCursor.getInt(16) == 1;
        this.firstshowtime  = mCursor.getLong(17);
        this.markdelete 	= mCursor.getInt(18) == 1;
        this.validEndTime 	= mCursor.getLong(19);

        // Runs after extra has been loaded so that nickName and userId are rebuilt from the stored
        // JSON. Returning this lets a caller create and fill a bean in one expression.
        jsonToExtra();

        return this;
    }

    /**
     * 额外字段中本地基本处理的字段转json
     */
    public String extraToJson(){
        // Builds a fresh object on each call holding only nickName and userId. With fastjson's
        // default settings null values are left out, so a bean with neither set produces {}.
        JSONObject extraJson = new JSONObject();

        extraJson.put("nickName", nickName);
        extraJson.put("userId", userId);

        return extraJson.toJSONString();
    }

    /**
     * Each of these checks uses equals on the constant, so a null or unrecognised msgtype makes
     * every one of them return false rather than throw.
     */
    public boolean isActivityMsg(){
        return MSG_TYPE_ACTIVITY.equals(msgtype);
    }

    public boolean isBirthdayMsg(){
        return MSG_TYPE_BIRTHDAY.equals(msgtype);
    }

    public boolean isCardMsg(){
        return MSG_TYPE_CARD_IMAGE.equals(msgtype);
    }

    public boolean isMemoMsg(){
        return MSG_TYPE_MEMO.equals(msgtype);
    }

    public  boolean isShoppingGift(){
        return MSG_TYPE_SHOP_GIFT.equals(msgtype);
    }

    public boolean isShoppingOrder(){
        return MSG_TYPE_ORDER.equals(msgtype);
    }

    public boolean isSystemMsg(){
        return MSG_TYPE_SYSTEM.equals(msgtype);
    }

    public boolean isVideoMsg(){
        return MSG_TYPE_VIDEO.equals(msgtype);
    }

    public boolean isVodMsg(){
        return MSG_TYPE_VOD.equals(msgtype);
    }

    /**
     * json转额外字段中本地基本处理的字段 (注意现在额外字段可能为空)
     */
    public void jsonToExtra(){

        // A null or empty extra leaves nickName and userId as they were. A parse failure is
        // printed and swallowed, so a malformed value never stops cursorToBean.
        if(!TextUtils.isEmpty(extra)){
            try {
                JSONObject _extraJson = JSON.parseObject(extra);
                nickName = _extraJson.getString("nickName");
                userId = _extraJson.getString("userId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void saveMessageToDB(SQLiteDatabase mDB){
        // Binds one value per placeholder in table column order, after the null for _id; booleans
        // go in as 1 or 0. msgid has no unique constraint, so saving the same bean twice creates
        // two rows with different _id values.
        mDB.execSQL("insert into " + TABLE_NAME + " values(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{msgid,msgtype,msgaction,phone,from,to,title,description,
                        url,sendtime,displaytime,repeatdays,extraToJson(),savepath,
                        hasread ? 1 : 0, needshow ? 1 : 0, firstshowtime, markdelete ? 1 : 0,validEndTime
                });
    }
}
