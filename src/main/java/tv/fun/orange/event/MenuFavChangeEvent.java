/*
 * Describes one favourite change as an id, an action template and an operation code. The helper
 * methods turn the code into delete checks and confirm that both strings are present.
 */
package tv.fun.orange.event;

import android.text.TextUtils;

public class MenuFavChangeEvent {
    public String actionTemplate;
    public String favId;
    public int opType;

    /**
     * Operation codes: 1 adds a like, 2 removes one, 3 clears everything; other values match none
     * of the helper checks.
     */
    public static final int OP_CLEAR_ALL = 3;
    public static final int OP_LIKED = 1;
    public static final int OP_UNLIKE = 2;

    public MenuFavChangeEvent(String favId, String actionTemplate, int opType) {
        this.favId = favId;
        this.actionTemplate = actionTemplate;
        this.opType = opType;
    }

    public String getActionTemplate() {
        return this.actionTemplate;
    }

    public String getFavId() {
        return this.favId;
    }

    public int getOpType() {
        return this.opType;
    }

    public boolean isDeleteAll() {
        return this.opType == OP_CLEAR_ALL;
    }

    /**
     * Both removal codes count as deletes: opType 2 or 3 gives true, while 1 gives false; only 3
     * also satisfies isDeleteAll.
     */
    public boolean isDeleteOperator() {
        int opType = this.opType;
        return opType == OP_CLEAR_ALL || opType == OP_UNLIKE;
    }

    /**
     * Requires both favId and actionTemplate to be non-null and non-empty; opType plays no part,
     * so a clear-all event with an empty id fails this check.
     */
    public boolean isValidEvent() {
        return !TextUtils.isEmpty(this.favId) && !TextUtils.isEmpty(this.actionTemplate);
    }
}
