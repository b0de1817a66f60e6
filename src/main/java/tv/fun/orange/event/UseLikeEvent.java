/*
 * Carries one boolean commit flag, set once in the constructor and read through isCommit.
 */
package tv.fun.orange.event;

public class UseLikeEvent {

    public boolean isCommit;
    public UseLikeEvent(boolean isCommit){
        this.isCommit = isCommit;
    }

    public boolean isCommit() {
        return isCommit;
    }
}
