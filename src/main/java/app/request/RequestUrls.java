package app.request;

import app.api.url.UrlBuilder;

/** The content urls (app.api.url.UrlBuilder) under the name some callers use. */
public class RequestUrls extends UrlBuilder {
}
