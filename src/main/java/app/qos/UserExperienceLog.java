/*
 * Parameter class for user experience logs, consumed by UserExperienceSender.
 */
package app.qos;

/**
 * 业务流程(用户侧)日志
 */
public class UserExperienceLog extends BuildParameter {

    public void toParams() {
        throw null;
    }
}
