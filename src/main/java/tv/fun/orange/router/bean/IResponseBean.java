/*
 * A Serializable response whose payload is an IResponseDataBean, so a whole response can be passed
 * where Serializable is expected.
 */
package tv.fun.orange.router.bean;

import java.io.Serializable;

public interface IResponseBean extends Serializable {

    IResponseDataBean getData();
}
