package app.net;

import app.net.url.UrlBuilder;

/** The common url parameters (app.net.url.UrlBuilder) under the name some callers use. */
public class UrlParams extends UrlBuilder {
}
