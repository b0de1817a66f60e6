/*
 * Carries no fields; receivers can only react to its type.
 */
package tv.fun.orange.mediavip.event;

public class UserVipInfoEvent {
    public UserVipInfoEvent(){}
}
