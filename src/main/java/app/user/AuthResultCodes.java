/*
 * Integer result codes for authentication and ordering: -1 for failure, 0 to 5 for outcomes from
 * not ordered through order exception, and 10 for operator authentication failure. LIMITED_FREED
 * has the value 1, the same as AUTH_RESULT_AUTH_SUCCESS, so the two cannot be told apart by value
 * alone.
 */
package app.user;

import java.util.ArrayList;

/**
 * 鉴权结果码
 */
public class AuthResultCodes {
    /**
     * 鉴权失败
     */
    public static final int AUTH_RESULT_FAILED      = -1;
    /**
     * 未订购
     */
    public static final int AUTH_RESULT_NOT_ORDERED = 0;
    /**
     * 鉴权成功
     */
    public static final int AUTH_RESULT_AUTH_SUCCESS = 1;
    /**
     * 订购成功
     */
    public static final int AUTH_RESULT_ORDER_SUCCESS = 2;
    /**
     * 订购额度不够
     */
    public static final int AUTH_RESULT_ORDER_NOT_ENOUGH = 3;
    /**
     * 鉴权返回异常
     */
    public static final int AUTH_RESULT_AUTH_EXCEPTION = 4;
    /**
     * 订购返回异常
     */
    public static final int AUTH_RESULT_ORDER_EXCEPTION = 5;
    /**
     * 运营商鉴权失败
     */
    public static final int AUTH_RESULT_OPERAUTH_FIALED = 10;

    /**
     * 限免
     */
    public static final int LIMITED_FREED = 1;

    public AuthResultCodes() {
        new ArrayList<Integer>();
        new ArrayList<Integer>();
        new ArrayList<Integer>();
        new ArrayList<Integer>();
        new ArrayList<Integer>();
    }
}
