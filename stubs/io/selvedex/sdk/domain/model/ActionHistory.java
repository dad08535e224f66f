/*
 * Stand-in for the SDK's action history model, which no registry serves (stubs/, see README): the
 * values that ActionHistoryDbHelper reads back from a row.
 */
package io.selvedex.sdk.domain.model;

public class ActionHistory {
    private final String historyId;
    private final String actionType;
    private final String contents;
    private final long timeStamp;
    private final String groupCode;
    private final boolean isServerSynced;
    private final boolean isRead;

    public ActionHistory(String historyId, String actionType, String contents, long timeStamp,
                         String groupCode, boolean isServerSynced, boolean isRead) {
        this.historyId = historyId;
        this.actionType = actionType;
        this.contents = contents;
        this.timeStamp = timeStamp;
        this.groupCode = groupCode;
        this.isServerSynced = isServerSynced;
        this.isRead = isRead;
    }

    public String getHistoryId() {
        return historyId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getContents() {
        return contents;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public boolean isServerSynced() {
        return isServerSynced;
    }

    public boolean isRead() {
        return isRead;
    }
}
