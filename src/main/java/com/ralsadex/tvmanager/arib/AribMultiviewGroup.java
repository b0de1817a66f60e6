/*
 * Describes a set of multiview groups: a flag, the current group id, a group count and the list of
 * per-group details.
 */
package com.ralsadex.tvmanager.arib;

import java.util.List;

public class AribMultiviewGroup {
    public int curGroupId;
    /**
     * Stored as its own field, not computed from groupInfos.
     */
    public int groupIdCount;
    public List<AribMultiviewGroupInfo> groupInfos;
    public boolean mutiViewFlag;

    public boolean getMutiViewFlag() {
        return this.mutiViewFlag;
    }

    public int getCurGroupId() {
        return this.curGroupId;
    }

    public int getGroupIdCount() {
        return this.groupIdCount;
    }

    public List<AribMultiviewGroupInfo> getGroupInfos() {
        return this.groupInfos;
    }
}
