/*
 * Loads all groups into a horizontally paged list whose adapter edits groups and memos through the
 * shared session's DAOs. Picking a file or image for a memo goes through one launcher that the
 * adapter is given: onMemoPicked stores the chosen Uri and type on that memo and then calls the
 * request's success listener. The activity also listens to BillManager and opens the subscription
 * screen when asked.
 */
package one.wier.memorials;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import one.wier.memorials.Adapter.GroupRViewAdapter;
import one.wier.memorials.Billing.BillEvent;
import one.wier.memorials.Billing.BillEventListener;
import one.wier.memorials.Billing.BillManager;
import one.wier.memorials.Dao.DaoSession;
import one.wier.memorials.Dao.Memo;
import one.wier.memorials.Dao.MemoDao;

/**
 * The main screen: every stored group, one page each, and the entries to the other screens.
 */
public class MainActivity extends AppCompatActivity {
    private MemoDao memoDao;

    /**
     * Held in a field so that onDestroy removes the same instance that onCreate added.
     */
    private final BillEventListener billEventListener = billEvent -> {
        if (billEvent.getEventId() == BillEvent.EVT_OPEN_SUBSCRIPTION_ACTIVITY)
            startActivity(new Intent(this, SubscriptionActivity.class));
    };

    private final ActivityResultContract.MemoImagePick memoImagePick = new ActivityResultContract.MemoImagePick();
    /**
     * registerForActivityResult must run before the activity starts, and a field initializer meets
     * that.
     */
    private final ActivityResultLauncher<ActivityResultContract.Request> launcher =
            registerForActivityResult(memoImagePick, this::onMemoPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            memoImagePick.restore(savedInstanceState);
        setContentView(R.layout.activity_main);
        BillManager.getInstance().addListener(billEventListener);
        BillManager.getInstance().setActivity(this);

        DaoSession daoSession = ((MemorialsApplication) getApplication()).getDaoSession();
        memoDao = daoSession.getMemoDao();
        // The adapter gets its own list, so whatever it does to the list touches only this copy
        // and not the one loadAll returned.
        GroupRViewAdapter groupRViewAdapter = new GroupRViewAdapter(launcher, new ArrayList<>(daoSession.getGroupDao().loadAll()),
                daoSession.getGroupDao(), memoDao);

        RecyclerView groupRView = findViewById(R.id.group_rview);
        groupRView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snaps the horizontal list so that one group page stays in view at a time.
        new PagerSnapHelper().attachToRecyclerView(groupRView);
        groupRView.setAdapter(groupRViewAdapter);

        findViewById(R.id.add_group_button).setOnClickListener(view -> groupRViewAdapter.addEmptyGroup());
        findViewById(R.id.help_button).setOnClickListener(view -> startActivity(new Intent(this, HelpActivity.class)));
        findViewById(R.id.subscription_button).setOnClickListener(view -> startActivity(new Intent(this, SubscriptionActivity.class)));
        findViewById(R.id.setting_button).setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.widget_button).setOnClickListener(view -> {
            if (Settings.canDrawOverlays(this))
                startService(new Intent(this, FloatingWidgetService.class));
            else
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        BillManager.getInstance().bmRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        memoImagePick.save(outState);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener keeps the BillManager singleton from calling into a destroyed
        // activity.
        BillManager.getInstance().removeListener(billEventListener);
        super.onDestroy();
    }

    /**
     * Stores the picked Uri and its type on the memo that asked for it. A cancelled pick brings
     * null and changes nothing.
     */
    private void onMemoPicked(ActivityResultContract.Result result) {
        if (result == null)
            return;
        try {
            // A persisted grant keeps read access to the Uri after the app restarts; providers
            // that offer none throw SecurityException, which is caught.
            getContentResolver().takePersistableUriPermission(result.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException e) {
            // The provider grants no lasting access: the Uri is read for as long as it allows.
        }
        // The memo is read again by id, so the Uri is stored on the current row.
        Memo memo = memoDao.load(result.getMemoId());
        memo.setValue(result.getUri().toString());
        memo.setType(result.getMemoType());
        // The loaded memo has an id, so save updates its row.
        memoDao.save(memo);
        result.getSuccessListener().onSuccess();
    }
}
