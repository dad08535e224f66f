/*
 * Runs a floating overlay window for as long as the service lives: onCreate inflates the layout,
 * wires its buttons and adds it to the window manager, and onDestroy removes it. Expanding reloads
 * all groups from the shared session and shows the one at groupIndex. Left and right move that
 * index by one within the list.
 */
package one.wier.memorials;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import one.wier.memorials.Adapter.WidgetMemoRViewAdapter;
import one.wier.memorials.Dao.Group;
import one.wier.memorials.Dao.GroupDao;
import one.wier.memorials.databinding.FloatingWidgetBinding;

/**
 * Shows floating_widget over other apps while it runs: collapsed to an icon, or expanded to one
 * group's memos, with left and right stepping through the groups.
 */
public class FloatingWidgetService extends Service {
    private WindowManager windowManager;
    private FloatingWidgetBinding binding;
    private GroupDao groupDao;
    private List<Group> groups;
    /**
     * Kept across collapse and expand, so the widget reopens on the last group shown.
     */
    private int groupIndex;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        groupDao = ((MemorialsApplication) getApplication()).getDaoSession().getGroupDao();
        binding = FloatingWidgetBinding.inflate(LayoutInflater.from(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        binding.collapseIcon.setOnClickListener(view -> expand(true));
        binding.close.setOnClickListener(view -> expand(false));
        // stopSelf leads to onDestroy, which takes the window off the screen.
        binding.collapseClose.setOnClickListener(view -> stopSelf());
        binding.left.setOnClickListener(view -> showGroup(groupIndex - 1));
        binding.right.setOnClickListener(view -> showGroup(groupIndex + 1));
        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK, because there is no
        // task to put it in.
        binding.launch.setOnClickListener(view -> startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(binding.getRoot(), params);
    }

    /**
     * Expanding reads the groups again, so that the widget shows what the main screen saved.
     */
    private void expand(boolean expanded) {
        binding.collapseContainer.setVisibility(expanded ? View.GONE : View.VISIBLE);
        binding.expandContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded) {
            groups = groupDao.loadAll();
            // E.g. with groupIndex 4 and three groups left, index 2 is shown; with no groups the
            // index is -1, and showGroup does nothing.
            showGroup(Math.min(groupIndex, groups.size() - 1));
        }
    }

    private void showGroup(int index) {
        // Steps from left or right that go out of range are ignored, so the index stays on the
        // first or last group.
        if (index < 0 || index >= groups.size())
            return;
        groupIndex = index;
        Group group = groups.get(index);
        binding.groupTitle.setText(group.getTitle());
        binding.recyclerView.setAdapter(new WidgetMemoRViewAdapter(group.getMemos(), group));
    }

    @Override
    public void onDestroy() {
        // Matches addView in onCreate; without it the view would stay on screen after the service
        // ends.
        windowManager.removeView(binding.getRoot());
        super.onDestroy();
    }
}
