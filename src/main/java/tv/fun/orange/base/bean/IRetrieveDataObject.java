/*
 * Adds isWatefall to IJsonDataObject; RetrieveListObject returns false for it.
 */
package tv.fun.orange.base.bean;

import tv.fun.orange.media.bean.IJsonDataObject;

public interface IRetrieveDataObject extends IJsonDataObject {
    boolean isWatefall();
}
