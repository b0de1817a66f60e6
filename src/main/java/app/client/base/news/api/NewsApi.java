package app.client.base.news.api;

import app.api.url.UrlBuilder;

/** The content urls (app.api.url.UrlBuilder) under the name some callers use. */
public class NewsApi extends UrlBuilder {
}
