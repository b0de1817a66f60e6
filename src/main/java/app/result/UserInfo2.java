/*
 * Plain holder of response values with public fields and getters only; nothing here sets them, so
 * they are filled by writing the fields directly, and unset fields stay null, or 0 for count.
 */
package app.result;

public class UserInfo2 {

    public String name;
    public String message;

    public String requestId;

    public String type;

    public String code;
    public int count;
    public String data;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
