/*
 * A marker type for response payloads; it adds nothing but Serializable, so implementations need
 * serializable fields.
 */
package tv.fun.orange.router.bean;

import java.io.Serializable;

public interface IResponseDataBean extends Serializable {
}
