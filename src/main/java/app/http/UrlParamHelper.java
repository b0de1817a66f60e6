package app.http;

import app.net.url.UrlBuilder;

/** Appends the app's common query parameters to a url: app.net.url.UrlBuilder under this name. */
public class UrlParamHelper extends UrlBuilder {
}
