package app.shared.core.api.play;

import app.api.url.UrlBuilder;

/** The play-info url of a media: the content urls (UrlBuilder) under the name some callers use. */
public class PlayUrlBuilder extends UrlBuilder {

    public static String getPlayUrl(String mediaId) {
        return getMediaPlayUrl(mediaId);
    }
}
