package app.common.core.util.topic;

import app.api.url.UrlBuilder;

/** The content urls (app.api.url.UrlBuilder) under the name some callers use. */
public class TopicUtils extends UrlBuilder {
}
