/*
 * Parameter class for position click logs, consumed by PositionClickSender.
 */
package app.qos;

public class PositionClickLog extends BuildParameter {

    public void toParams() {
        throw null;
    }
}
