/*
 * Growth request carrying a nickname, an int sex, and two int switches for the hello and message
 * settings.
 */
package tv.fun.orange.growth.requests.request;

public class ReqUpdateSetting extends ReqGrowthBase {
	public String nickName;
	/**
	 * The int fields default to zero, so an unset field holds zero and can't be told apart from an
	 * explicit zero.
	 */
	public int sex;
	public int helloSwitch;
	public int messageSwitch;

	public int getHelloSwitch() {
		return helloSwitch;
	}

	public int getMessageSwitch() {
		return messageSwitch;
	}

	public String getNickName() {
		return nickName;
	}

	public int getSex() {
		return sex;
	}

	public void setHelloSwitch(int helloSwitch) {
		this.helloSwitch = helloSwitch;
	}

	public void setMessageSwitch(int messageSwitch) {
		this.messageSwitch = messageSwitch;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
