/*
 * Keeps a local SQLite log of action history rows keyed by a unique history id, and lets callers
 * write rows, read them filtered by action type, and prune them. insert overwrites any row with
 * the same id. The two reads build ActionHistory objects from a subset of the columns. Deletion
 * splits on the IsServerSynced flag: synced rows are removed one at a time by id and time stamp,
 * and unsynced rows are removed in bulk below a time cutoff. getLastServerTimeStamp reads the
 * newest synced time stamp. The table is created through SQLiteOpenHelper the first time a query
 * or write method opens the database.
 */
package io.selvedex.sdk.k;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Stores action history rows in one SQLite table, ActionHistory.db at schema version 1. Table and
 * column names come from ActionHistoryTable.
 */
public class ActionHistoryDbHelper extends SQLiteOpenHelper {
    /**
     * ActionHistoryTable's constructor is private, so only this class can create this instance.
     * All of ActionHistoryTable's members are static.
     */
    public ActionHistoryTable actionHistoryTable = new ActionHistoryTable();

    /**
     * A null CursorFactory selects the default cursor, and version 1 is the number that onUpgrade
     * and onDowngrade are compared against when an installed database has a different version.
     */
    public ActionHistoryDbHelper(@Nullable Context context) {
        super(context, "ActionHistory.db", null, 1);
    }

    /**
     * Writes one row with all eleven columns. HistoryId is UNIQUE and the conflict mode is
     * REPLACE, so inserting an id that already exists deletes the old row and stores the new one,
     * which makes a repeat insert act as an overwrite. A failed insert is logged and then thrown
     * as a checked Exception.
     */
    public void insert(final String HistoryId,
                       final String ActionType,
                       final String Contents,
                       final long TimeStamp,
                       final String CampaignId,
                       final int CampaignRevisionNo,
                       final String StepId,
                       final String CycleTime,
                       final String GroupCode,
                       final boolean IsServerSynced,
                       final boolean IsRead) throws Exception {
        final SQLiteDatabase db = getWritableDatabase();

        final ContentValues cv = new ContentValues();
        cv.put(ActionHistoryTable.HISTORY_ID, HistoryId);
        cv.put(ActionHistoryTable.ACTION_TYPE, ActionType);
        cv.put(ActionHistoryTable.CONTENTS, Contents);
        cv.put(ActionHistoryTable.TIME_STAMP, TimeStamp);
        cv.put(ActionHistoryTable.CAMPAIGN_ID, CampaignId);
        cv.put(ActionHistoryTable.CAMPAIGN_REVISION_NO, CampaignRevisionNo);
        cv.put(ActionHistoryTable.STEP_ID, StepId);
        cv.put(ActionHistoryTable.CYCLE_TIME, CycleTime);
        cv.put(ActionHistoryTable.GROUP_CODE, GroupCode);
        // The booleans are stored as the integers 1 and 0, which is why the readers compare these
        // columns against 1.
        cv.put(ActionHistoryTable.IS_SERVER_SYNCED, IsServerSynced);
        cv.put(ActionHistoryTable.IS_READ, IsRead);

        // insertWithOnConflict returns -1 when the insert fails, and otherwise returns the row id
        // of the stored row.
        long newRowId = db.insertWithOnConflict(ActionHistoryTable.TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);

        if (newRowId == -1) {
            String exceptionMessage = "Insert to ActionHistoryTable fail";
            AbxLog.d(exceptionMessage, true);
            throw new Exception(exceptionMessage);
        }
        AbxLog.d("Insert Success, newRowId in ActionHistoryTable : " + newRowId, true);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TimeStamp is declared INT so that the comparisons in the delete and MAX queries are
        // numeric. Both flags default to 0, meaning unsynced and unread, for any row written
        // without them.
        String createTable = "CREATE TABLE IF NOT EXISTS " + ActionHistoryTable.TABLE_NAME + " " +
                "(" + ActionHistoryTable.HISTORY_ID + " TEXT UNIQUE" + ", " +
                ActionHistoryTable.ACTION_TYPE + " TEXT " + "," +
                ActionHistoryTable.TIME_STAMP + " INT" + ", " +
                ActionHistoryTable.STEP_ID + " TEXT" + ", " +
                ActionHistoryTable.CYCLE_TIME + " TEXT" + ", " +
                ActionHistoryTable.CONTENTS + " TEXT" + ", " +
                ActionHistoryTable.CAMPAIGN_REVISION_NO + " INT" + ", " +
                ActionHistoryTable.CAMPAIGN_ID + " TEXT" + ", " +
                ActionHistoryTable.GROUP_CODE + " TEXT" + ", " +
                ActionHistoryTable.IS_SERVER_SYNCED + " INT" + " DEFAULT 0" + ", " +
                ActionHistoryTable.IS_READ + " INT" + " DEFAULT 0" +
                ")";
        db.execSQL(createTable);
        AbxLog.d("ActionHistory Database onCreate", true);
    }

    /**
     * An empty body replaces SQLiteOpenHelper's default, which throws on a downgrade, so a
     * database with a newer version number opens with its table left as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating the table discards every stored row, so no history survives a
        // version change.
        db.execSQL("DROP TABLE IF EXISTS " + ActionHistoryTable.TABLE_NAME);
        onCreate(db);
        AbxLog.d("ActionHistory Database onUpgrade", true);
    }

    /**
     * Returns at most limit rows whose ActionType is in actionTypes, after skipping the first
     * offset matches. For example, types ["a", "b"] with limit 20 and offset 40 end the query with
     * IN (?, ?) LIMIT 20 OFFSET 40 and return the 41st to 60th matches.
     */
    public List<ActionHistory> getActionHistory(int offset, int limit, List<String> actionTypes) {
        final SQLiteDatabase db = getReadableDatabase();

        StringBuilder builder = new StringBuilder();
        List<ActionHistory> actionHistories = new ArrayList<>();
        String[] args = new String[actionTypes.size()];

        // Action types are bound as query arguments
        for (int i = 0; i < actionTypes.size(); i++) {
            String type = actionTypes.get(i);
            // One placeholder is added per type, and the comma is skipped after the last one, so
            // three types give "?, ?, ?" with three bound arguments.
            builder.append("?");
            args[i] = String.valueOf(type);
            if (i < actionTypes.size() - 1)
                builder.append(", ");
        }

        // limit and offset are ints, so they are written straight into the SQL text, while the
        // type strings stay bound through args.
        String getActionHistoryQuery = "SELECT " + "*"
                + " FROM " + ActionHistoryTable.TABLE_NAME
                + " WHERE " + ActionHistoryTable.ACTION_TYPE + " IN (" + builder.toString() + ")"
                + " LIMIT " + limit
                + " OFFSET " + offset;

        AbxLog.d("getActionHistoryQuery: " + getActionHistoryQuery, true);
        try (Cursor cursor = db.rawQuery(getActionHistoryQuery, args)) {
            while (cursor.moveToNext()) {
                // Only seven of the eleven columns reach ActionHistory, and the campaign, step and
                // cycle columns are stored but not read here. Each flag counts as true only when
                // its stored value is exactly 1.
                ActionHistory actionHistory = new ActionHistory(
                        cursor.getString(cursor.getColumnIndex(ActionHistoryTable.HISTORY_ID)),
                        cursor.getString(cursor.getColumnIndex(ActionHistoryTable.ACTION_TYPE)),
                        cursor.getString(cursor.getColumnIndex(ActionHistoryTable.CONTENTS)),
                        cursor.getLong(cursor.getColumnIndex(ActionHistoryTable.TIME_STAMP)),
                        CommonUtils.convertNullStringToNull(cursor.getString(cursor.getColumnIndex(ActionHistoryTable.GROUP_CODE))),
                        cursor.getInt(cursor.getColumnIndex(ActionHistoryTable.IS_SERVER_SYNCED)) == 1,
                        cursor.getInt(cursor.getColumnIndex(ActionHistoryTable.IS_READ)) == 1
                );
                actionHistories.add(actionHistory);
            }
        }

        return actionHistories;
    }

    /**
     * Runs the same query as the paged overload but without LIMIT and OFFSET, so every matching
     * row comes back in one list.
     */
    public List<ActionHistory> getActionHistory(List<String> actionTypes) {
        final SQLiteDatabase db = getReadableDatabase();

        StringBuilder builder = new StringBuilder();
        List<ActionHistory> actionHistories = new ArrayList<>();
        String[] args = new String[actionTypes.size()];

        // Action types are bound as query arguments
        for (int i = 0; i < actionTypes.size(); i++) {
            String type = actionTypes.get(i);
            builder.append("?");
            args[i] = String.valueOf(type);
            if (i < actionTypes.size() - 1)
                builder.append(", ");
        }

        String getActionHistoryQuery = "SELECT " + "*"
                + " FROM " + ActionHistoryTable.TABLE_NAME
                + " WHERE " + ActionHistoryTable.ACTION_TYPE + " IN (" + builder.toString() + ")";

        AbxLog.d("getActionHistoryQuery: " + getActionHistoryQuery, true);
        try (Cursor cursor = db.rawQuery(getActionHistoryQuery, args)) {
            while (cursor.moveToNext()) {
                ActionHistory actionHistory = new ActionHistory(
                        cursor.getString(cursor.getColumnIndex(ActionHistoryTable.HISTORY_ID)),
                        cursor.getString(cursor.getColumnIndex(ActionHistoryTable.ACTION_TYPE)),
                        cursor.getString(cursor.getColumnIndex(ActionHistoryTable.CONTENTS)),
                        cursor.getLong(cursor.getColumnIndex(ActionHistoryTable.TIME_STAMP)),
                        CommonUtils.convertNullStringToNull(cursor.getString(cursor.getColumnIndex(ActionHistoryTable.GROUP_CODE))),
                        cursor.getInt(cursor.getColumnIndex(ActionHistoryTable.IS_SERVER_SYNCED)) == 1,
                        cursor.getInt(cursor.getColumnIndex(ActionHistoryTable.IS_READ)) == 1
                );
                actionHistories.add(actionHistory);
            }
        }

        return actionHistories;
    }

    /**
     * Removes a row only when its id, its time stamp and a synced flag of 1 all match, so an
     * unsynced row with the same id and time stamp stays. The long time stamp is written into the
     * SQL text, while the id is bound.
     */
    public void deleteActionHistory(String HistoryId, long TimeStamp) {
        final SQLiteDatabase db = getWritableDatabase();
        int resultCount = db.delete(
                ActionHistoryTable.TABLE_NAME,
                ActionHistoryTable.HISTORY_ID + " = ?"
                        + " AND " + ActionHistoryTable.TIME_STAMP + " = " + TimeStamp
                        + " AND " + ActionHistoryTable.IS_SERVER_SYNCED + " = 1",
                new String[]{String.valueOf(HistoryId)});
        AbxLog.d("deleteActionHistory: Deleted row count = " + resultCount, true);
    }

    /**
     * Returns the largest time stamp among synced rows, and unsynced rows never count. An
     * aggregate MAX query yields exactly one row, so moveToFirst lands on it.
     */
    public long getLastServerTimeStamp() {
        final SQLiteDatabase db = getReadableDatabase();

        String getLastServerTimeStampQuery = "SELECT " + "MAX(" + ActionHistoryTable.TIME_STAMP + ")"
                + " FROM " + ActionHistoryTable.TABLE_NAME
                + " WHERE " + ActionHistoryTable.IS_SERVER_SYNCED + " = 1";

        AbxLog.d("getLastServerTimeStampQuery: " + getLastServerTimeStampQuery, true);
        try (Cursor cursor = db.rawQuery(getLastServerTimeStampQuery, null)) {
            if (cursor != null) {
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        }
        // This is reached only when rawQuery hands back no cursor.
        return 0;
    }

    /**
     * Deletes unsynced rows strictly older than timeStamp, and never touches synced rows. With a
     * timeStamp of 1000, an unsynced row at 999 is deleted and one at 1000 is kept.
     */
    public void deleteOutdatedPushData(long timeStamp) {
        final SQLiteDatabase db = getWritableDatabase();
        int resultCount = db.delete(
                ActionHistoryTable.TABLE_NAME,
                ActionHistoryTable.IS_SERVER_SYNCED + " = 0"
                        + " AND " + ActionHistoryTable.TIME_STAMP + " < " + timeStamp,
                null);
        AbxLog.d("deleteOutdatedPushData: Deleted row count = " + resultCount, true);
    }

    /**
     * The enclosing helper can still use the private column names, because Java lets an outer
     * class reach a nested class's private members. Code outside sees only the table name, the
     * history id and the two flags.
     */
    public static class ActionHistoryTable {
        public static final String TABLE_NAME = "ActionHistory";
        public static final String HISTORY_ID = "HistoryId";
        public static final String IS_SERVER_SYNCED = "IsServerSynced";
        public static final String IS_READ = "IsRead";
        private static final String GROUP_CODE = "GroupCode";
        private static final String CYCLE_TIME = "CycleTime";
        private static final String STEP_ID = "StepId";
        private static final String CAMPAIGN_REVISION_NO = "CampaignRevisionNO";
        private static final String CAMPAIGN_ID = "CampaignId";
        private static final String TIME_STAMP = "TimeStamp";
        private static final String CONTENTS = "Contents";
        private static final String ACTION_TYPE = "ActionType";

        private ActionHistoryTable() {
        }
    }
}
