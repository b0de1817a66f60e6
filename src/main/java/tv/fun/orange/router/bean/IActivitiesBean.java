/*
 * A read-only view of an activity entry's fields, with one setter for its activity type; because
 * it extends Comparable, lists of entries can be sorted by each implementation's own ordering.
 */
package tv.fun.orange.router.bean;

public interface IActivitiesBean extends Comparable<IActivitiesBean> {
    int getIndex();

    int getVv();

    String getModel();

    String getIcon();

    int getChance();

    String getActionType();

    String getP1();

    String getTabType();

    String getImgType();

    String getId();

    int getPosition();

    String getPackage_name();

    int getQrType();

    String getQrUrl();

    String getPriority();

    String getmPlayId();

    String getFloatType();

    void setActivityType(int activityType);
}
