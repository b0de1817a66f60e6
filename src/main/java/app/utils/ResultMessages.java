/*
 * Eleven user-facing error messages numbered 01 to 11, covering processing errors, timeouts, bad
 * parameters, failed service requests, DNS failure and invalid responses. The fields are not
 * final, so any code can replace them at runtime.
 */
package app.utils;

public class ResultMessages {

    public static  String resultMsg01 = "处理错误";
    public static  String resultMsg02 = "超时";
    public static  String resultMsg03 = "请求参数出错";
    public static  String resultMsg04 = "处理异常";
    public static  String resultMsg05 = "服务请求失败";
    public static  String resultMsg06 = "服务请求超时";
    public static  String resultMsg07 = "服务请求异常";
    public static  String resultMsg08 = "域名解析失败";
    public static  String resultMsg09 = "服务返回数据无效";
    public static  String resultMsg10 = "服务返回数据结构不完整";
    public static  String resultMsg11 = "服务返回失败";
}
