package app.shared.core.api.play;

import app.api.url.UrlBuilder;

/** The content urls (UrlBuilder, with its getPlayUrl) under the name some callers use. */
public class PlayUrlBuilder extends UrlBuilder {
}
