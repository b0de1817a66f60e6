package com.ralsadex.tvmanager.vo;

public class AuthorizedException extends Exception {
    public AuthorizedException() {}
    public AuthorizedException(String p0) {}
}
