/*
 * Holds a response with a list of liked items plus a return code and message. Each item carries an
 * image, a like flag, an integer like id and a name, all as public fields with accessors.
 */
package tv.fun.orange.bean;

import java.util.List;

public class UserLikeListObject {

	public List<UserLikeItem> data;
	public String retCode;
	public String retMsg;

	public List<UserLikeItem> getData() {
		return data;
	}

	public void setData(List<UserLikeItem> data) {
		this.data = data;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	/**
	 * Static nested, so items can be created on their own. An unset like_id reads 0 and an unset
	 * is_like reads false.
	 */
	public static class UserLikeItem {
		public String img;

		public boolean is_like;

		public int like_id;

		public String name;

		public String getImg() {
			return img;
		}

		public int getLike_id() {
			return like_id;
		}

		public String getName() {
			return name;
		}

		public boolean isIs_like() {
			return is_like;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setIs_like(boolean is_like) {
			this.is_like = is_like;
		}

		public void setLike_id(int like_id) {
			this.like_id = like_id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

}
