/*
 * Tests the history database helper against four rows inserted before each test. The tests cover
 * lookup by action type with paging, deletion keyed by id and timestamp, the newest synced
 * timestamp, and the purge of old unsynced rows.
 */
package io.selvedex.sdk.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.selvedex.sdk.domain.model.ActionHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionHistoryDbHelperTest {
    private ActionHistoryDbHelper helper;

    @Before
    public void setUp() throws Exception {
        helper = new ActionHistoryDbHelper(RuntimeEnvironment.getApplication());
        // The last three arguments are the group code, the server-synced flag and the read flag,
        // as the assertions on h3 show. h1 and h3 are synced, h2 and h4 are not, and only h4 has
        // timestamp 999.
        helper.insert("h1", "click", "c1", 100, "camp", 1, "s", "t", "g1", true, true);
        // The group code here is the text "null", and the view row's getGroupCode is expected to
        // return it as a real null.
        helper.insert("h2", "view", "c2", 200, "camp", 1, "s", "t", "null", false, false);
        helper.insert("h3", "click", "c3", 300, "camp", 1, "s", "t", "g3", true, false);
        helper.insert("h4", "push", "c4", 999, "camp", 1, "s", "t", "g4", false, false);
    }

    @Test
    public void rowsComeBackByActionTypeWithLimitAndOffset() {
        List<ActionHistory> all = helper.getActionHistory(Arrays.asList("click", "view"));
        assertEquals(3, all.size());

        // With one click row skipped and one taken, the first click row, h1, is passed over and h3
        // is returned.
        List<ActionHistory> page = helper.getActionHistory(1, 1, Collections.singletonList("click"));
        assertEquals(1, page.size());
        ActionHistory row = page.get(0);
        assertEquals("h3", row.getHistoryId());
        assertEquals("c3", row.getContents());
        assertEquals(300, row.getTimeStamp());
        assertTrue(row.isServerSynced());
        assertFalse(row.isRead());

        ActionHistory view = helper.getActionHistory(Collections.singletonList("view")).get(0);
        assertNull(view.getGroupCode());
    }

    @Test
    public void deleteRemovesOnlyASyncedRowWithTheExactTimestamp() {
        // Neither call matches a row that can be deleted. h1 exists but has timestamp 100, not
        // 101, and h2 matches exactly but is not synced, so all four rows stay.
        helper.deleteActionHistory("h1", 101);
        helper.deleteActionHistory("h2", 200);
        assertEquals(4, helper.getActionHistory(Arrays.asList("click", "view", "push")).size());

        helper.deleteActionHistory("h1", 100);
        assertEquals(1, helper.getActionHistory(Collections.singletonList("click")).size());
    }

    @Test
    public void lastServerTimestampCountsSyncedRowsOnly() {
        // Only h1 (100) and h3 (300) are synced. h2 at 200 and h4 at 999 are not counted, so the
        // largest synced value is 300.
        assertEquals(300, helper.getLastServerTimeStamp());
    }

    @Test
    public void purgeRemovesOldUnsyncedRowsAndKeepsTheRest() {
        // Unsynced rows with a timestamp below 999 are removed, which takes out only h2. h4 sits
        // exactly at 999 and stays, and the synced rows h1 and h3 are kept.
        helper.deleteOutdatedPushData(999);
        List<ActionHistory> left = helper.getActionHistory(Arrays.asList("click", "view", "push"));
        assertEquals(3, left.size());
        for (ActionHistory row : left)
            assertFalse("h2".equals(row.getHistoryId()));
    }
}
