/*
 * Lets a parsed response bean report whether its content is usable.
 */
package tv.fun.orange.mediavip.bean;

public interface IJsonDataObject {
    public boolean isDataValid(Object json);
}
