package app.module.base.p2p;

/** P2P state set from the server's boot config. */
public class P2pState {
    /** Set once the server asked to close P2P upload; P2P is then not started again. */
    public static volatile boolean uploadClosed = false;
}
