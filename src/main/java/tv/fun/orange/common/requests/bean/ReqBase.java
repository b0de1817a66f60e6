package tv.fun.orange.common.requests.bean;

import java.io.Serializable;

/** Base of the request beans; their fields are sent as the request's JSON body. */
public class ReqBase implements Serializable {
}
