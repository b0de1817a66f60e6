/*
 * Stores a DVB-C transponder, QAM type and operator id through setters; scanning comes from
 * TScanner.
 */
package tvos.tv.channel;

public class TDVBCScanner extends TScanner {
    private TEnQAMType mQAMType;
    private int mOperatorID;
    private TDVBCTransponder mTransponder;
    public void setTransponder(TDVBCTransponder value) { mTransponder = value; }
    public void setQAMType(TEnQAMType value) { mQAMType = value; }
    public void setOperatorID(int value) { mOperatorID = value; }
}
