/*
 * Callback contract a player UI implements to hear about advert playback: before an ad starts, its
 * start with URL, id and duration, and feed completion.
 */
package tv.fun.orange.player.ui;

public interface OnPlayerAdvertPlayCallback {
	void beforePlayAdvert();

	/**
	 * 开始播放广告
	 */
	void startPlayAdvert(String url, String adid, int duration);

	void playerAdPosition();

	void onSetWebScreenSize();

	void onFeedPlayComplete();

}
