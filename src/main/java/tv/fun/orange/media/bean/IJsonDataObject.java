/*
 * Declares two checks for response objects: tab type match and data validity.
 */
package tv.fun.orange.media.bean;

/**
 * @discription IJsonDataObject 校验接口，用于校验返回JsonObject的合法性
 */

public interface IJsonDataObject {

    boolean isTabTypeMatch(String dataType);

    boolean isDataValid(Object responseBean);
}
