/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.ralsadex.tvmanager.vo;

public class AuthorizedException extends Exception {
    public AuthorizedException(String message) { super(message); }
}
