/*
 * Exercises the main screen of memo groups end to end under Robolectric. The tests click through
 * the group and memo lists, let the main looper run, and then check the database through a fresh
 * session, toasts, dialogs and rebuilt activities. A screen may hold at most three groups and a
 * group at most ten memos, and each new group starts with one empty text memo. An image pick comes
 * back as an activity result that must reach the right memo even after the screen is recreated,
 * and a file memo shows a shortened name while keeping its full Uri.
 */
package one.wier.memorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import one.wier.memorials.Dao.DaoMaster;
import one.wier.memorials.Dao.DaoSession;
import one.wier.memorials.Dao.Group;
import one.wier.memorials.Dao.Memo;
import one.wier.memorials.Value.Constants;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private DaoSession daoSession;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        daoSession = ((MemorialsApplication) activity.getApplication()).getDaoSession();
    }

    private static void idle() {
        // Running the main looper for 100 ms lets posted list updates and click work finish before
        // the views or the database are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    private View group() {
        return group(0);
    }

    /**
     * Idles both before and after scrolling so the holder at that position is laid out, because
     * findViewHolderForAdapterPosition returns null for rows that are not laid out.
     */
    private View group(int position) {
        idle();
        RecyclerView groups = activity.findViewById(R.id.group_rview);
        groups.scrollToPosition(position);
        idle();
        return groups.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Memo rows are always taken from the first group.
     */
    private View memo(int position) {
        RecyclerView memos = group().findViewById(R.id.memo_rview);
        return memos.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Reads the database through a new session, past the app's cached entities. */
    private DaoSession stored() {
        return new DaoMaster(daoSession.getDatabase()).newSession();
    }

    @Test
    public void addsUpToThreeGroupsEachWithAnEmptyTextMemo() {
        View screen = activity.findViewById(android.R.id.content);
        // Four taps against a limit of three, so the fourth tap is refused and shows the group
        // limit toast.
        for (int i = 0; i < 4; i++)
            click(screen, R.id.add_group_button);

        assertEquals(3, stored().getGroupDao().count());
        assertEquals(activity.getString(R.string.group_limit_comment), ShadowToast.getTextOfLatestToast());
        List<Memo> memos = stored().getMemoDao().loadAll();
        // Three memos for three groups means each new group starts with a single memo, and that
        // memo is of TEXT type.
        assertEquals(3, memos.size());
        assertEquals(Constants.MemoType.TEXT, memos.get(0).getType());
    }

    @Test
    public void savedTitleAndMemoTextComeBackAfterRestart() {
        click(activity.findViewById(android.R.id.content), R.id.add_group_button);
        ((EditText) group().findViewById(R.id.title)).setText("Shopping");
        ((EditText) memo(0).findViewById(R.id.text_input)).setText("milk");
        // Saving writes both the title and the memo text. A new activity is then built so the
        // values are read back from the database into fresh views.
        click(group(), R.id.save_button);
        assertEquals(activity.getString(R.string.save_comment), ShadowToast.getTextOfLatestToast());

        Group stored = stored().getGroupDao().loadAll().get(0);
        assertEquals("Shopping", stored.getTitle());
        assertEquals("milk", stored.getMemos().get(0).getValue());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Shopping", ((EditText) group().findViewById(R.id.title)).getText().toString());
        assertEquals("milk", ((EditText) memo(0).findViewById(R.id.text_input)).getText().toString());
    }

    @Test
    public void addsUpToTenMemosAndDeletesOne() {
        click(activity.findViewById(android.R.id.content), R.id.add_group_button);
        // The group already has its starting memo, so nine taps reach ten memos and the tenth tap
        // is refused with the memo limit toast.
        for (int i = 0; i < 10; i++)
            click(group(), R.id.add_button);
        assertEquals(10, stored().getMemoDao().count());
        assertEquals(activity.getString(R.string.memo_limit_comment), ShadowToast.getTextOfLatestToast());

        click(memo(0), R.id.delete_button);
        assertEquals(9, stored().getMemoDao().count());
        // The deletion must appear both in the database and in the adapter's item count.
        assertEquals(9, ((RecyclerView) group().findViewById(R.id.memo_rview)).getAdapter().getItemCount());
    }

    @Test
    public void memoTextStaysWithItsGroupAfterAnAddInAnotherGroup() {
        View screen = activity.findViewById(android.R.id.content);
        click(screen, R.id.add_group_button);
        click(screen, R.id.add_group_button);
        ((EditText) group().findViewById(R.id.title)).setText("A");
        click(group(), R.id.add_button);
        click(group(), R.id.add_button);
        // Group 0 now holds three memos, which are filled with a1 to a3 and saved before the third
        // one is deleted.
        for (int i = 0; i < 3; i++)
            ((EditText) memo(i).findViewById(R.id.text_input)).setText("a" + (i + 1));
        click(group(), R.id.save_button);
        click(memo(2), R.id.delete_button);
        // A memo is added in the second group and then the first group is saved. The first group
        // must keep exactly its two remaining memos, in order, and the deleted memo must not come
        // back.
        click(group(1), R.id.add_button);
        click(group(0), R.id.save_button);

        Group stored = stored().getGroupDao().loadAll().get(0);
        assertEquals("A", stored.getTitle());
        assertEquals(2, stored.getMemos().size());
        assertEquals("a1", stored.getMemos().get(0).getValue());
        assertEquals("a2", stored.getMemos().get(1).getValue());
    }

    @Test
    public void deletesAGroupWithItsMemosAfterTheWarning() {
        click(activity.findViewById(android.R.id.content), R.id.add_group_button);
        click(group(), R.id.add_button);
        click(group(), R.id.delete_button);
        // Tapping delete only shows a warning, and the group stays until the dialog's positive
        // button is pressed.
        assertEquals(1, stored().getGroupDao().count());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, stored().getGroupDao().count());
        // Confirming removes the group together with both of its memos.
        assertEquals(0, stored().getMemoDao().count());
    }

    @Test
    public void pickedImageIsStoredOnTheMemoAndACancelChangesNothing() {
        click(activity.findViewById(android.R.id.content), R.id.add_group_button);
        Uri image = Uri.parse("android.resource://one.wier.memorials/drawable/ic_widget");

        click(memo(0), R.id.image_input);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The image button asks a content picker for any image type.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        // A cancelled pick leaves the memo as TEXT.
        assertEquals(Constants.MemoType.TEXT, stored().getMemoDao().loadAll().get(0).getType());

        click(memo(0), R.id.image_input);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(image));
        idle();
        Memo memo = stored().getMemoDao().loadAll().get(0);
        assertEquals(Constants.MemoType.IMAGE, memo.getType());
        // The memo keeps the Uri string as its value, and its row switches from the text field to
        // the image view.
        assertEquals(image.toString(), memo.getValue());
        ImageView shown = memo(0).findViewById(R.id.image_view);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(shown.getDrawable());
        assertEquals(View.GONE, memo(0).findViewById(R.id.text_input).getVisibility());
    }

    @Test
    public void aPickMadeWhileTheScreenIsRecreatedIsStoredOnTheMemo() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(activity.findViewById(android.R.id.content), R.id.add_group_button);
        click(memo(0), R.id.image_input);
        // The request code is kept so the result can be delivered to the recreated activity, which
        // must still know which memo asked for the pick.
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;

        activity = controller.recreate().get();
        Uri file = Uri.parse("android.resource://one.wier.memorials/drawable/ic_widget");
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(file));
        idle();
        Memo memo = stored().getMemoDao().loadAll().get(0);
        assertEquals(Constants.MemoType.IMAGE, memo.getType());
        assertEquals(file.toString(), memo.getValue());
    }

    @Test
    public void fileMemoShowsTheClipAndAShortenedNameAndKeepsItsUri() {
        Group group = new Group();
        group.setTitle("Files");
        daoSession.getGroupDao().save(group);
        Memo memo = new Memo();
        memo.setValue("file:///sdcard/Download/holiday_photo.png");
        memo.setType(Constants.MemoType.FILE);
        memo.setGroup(group);
        // The file memo is saved first, so it is row 0 and the text memo is row 1.
        daoSession.getMemoDao().save(memo);
        Memo text = new Memo();
        text.setValue("note");
        text.setType(Constants.MemoType.TEXT);
        text.setGroup(group);
        daoSession.getMemoDao().save(text);

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, memo(0).findViewById(R.id.clip).getVisibility());
        EditText name = memo(0).findViewById(R.id.text_input);
        // "holiday_photo.png" is shown as its first eight characters plus an ellipsis, and the
        // field is disabled so the name cannot be edited.
        assertEquals("holiday_...", name.getText().toString());
        assertTrue(!name.isEnabled());
        click(group(), R.id.save_button);
        // Saving writes the stored Uri, not the shortened text shown in the field.
        assertEquals("file:///sdcard/Download/holiday_photo.png", stored().getMemoDao().loadAll().get(0).getValue());

        // The file memo's row, bound again to the text memo, lets it be edited.
        RecyclerView memos = group().findViewById(R.id.memo_rview);
        RecyclerView.ViewHolder row = memos.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) memos.getAdapter()).bindViewHolder(row, 1);
        assertTrue(row.itemView.findViewById(R.id.text_input).isEnabled());
    }
}
