package one.wier.memorials;

import android.app.Application;

import one.wier.memorials.Dao.DaoMaster;
import one.wier.memorials.Dao.DaoSession;
import one.wier.memorials.Value.AppSettings;

/**
 * Loads the settings when the app starts, shows the notification if it is on, and holds the one
 * greenDAO session on the app's database that every screen and the widget share.
 */
public class MemorialsApplication extends Application {
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.load(this);
        SettingActivity.updateNotification(this);
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "memorials.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
