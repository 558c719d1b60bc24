/*
 * Static holder of the app's database session and its messaging hooks. init takes the database
 * name from the last entry in versions. setup then releases any earlier state and, in order, opens
 * the database, creates a DbHandler, takes the ImClient event bus, registers a PushDispatcher on
 * ImClient and initialises CurrentUser. The DAO helpers read the session through getDaoSession, so
 * init must run before them, and release undoes the setup, switching off logging and dropping the
 * session.
 */
package com.nortanex.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.nortanex.db.table.DaoMaster;
import com.nortanex.db.table.DaoSession;
import com.nortanex.imclient.ImClient;

import org.greenrobot.greendao.query.QueryBuilder;

import app.net.CurrentUser;
import app.net.DbFlags;
import app.net.DbHandler;
import app.net.DbOpenHelper;
import app.net.EventBusBridge;
import app.net.PushDispatcher;

public class DbManager {

    /**
     * Only the last entry is used, and only as the database file name.
     */
    private static final int[] versions = new int[]{
            1,
    };

    private static DaoSession daoSession;
    private static DbHandler mainHandler;
    private static EventBusBridge imManager;

    private static PushDispatcher messageListener;

    /**
     * 初始化
     */
    public static void init(Application context) {
        // With versions {1}, the database is named "1".
        setup(context, versions[versions.length - 1] + "");
    }

    /**
     * @param context Application context.
     * @param name    sqlite database name.
     */
    private static void setup(Application context, String name) {

        // 避免多次初始化
        release();

        // 打开数据库
        openDatabase(context, name);

        // 初始化 handler
        mainHandler = new DbHandler();

        // 初始化 imManager
        imManager = ImClient.getInstance().getEventBus();

        // 初始化 messageListener
        messageListener = new PushDispatcher();
        // release at the start of setup removes the previous dispatcher, so calling init again
        // does not leave two attached.
        ImClient.getInstance().addListener(messageListener);

        // 初始化 CurrentUser
        CurrentUser.init(context);
    }

    /**
     * 打开数据库
     *
     * @param databaseName 数据库名称
     */
    private static void openDatabase(Application context, String databaseName) {

        // SQL and bind-value logging stay on while the database is open and are switched off in
        // release.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;

        DbFlags.enabled = true;

        SQLiteDatabase db = new DbOpenHelper(context, databaseName).getWritableDatabase();

        // One session over the writable database serves all DAOs until release.
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * Returns GreenDao dao session to maintain all app dao instances.
     *
     * @return dao session.
     */
    public static DaoSession getDaoSession() {
        // Returns null before init and after release.
        return daoSession;
    }

    public static void runInTx(Runnable runnable) {
        // Needs init to have run; all DAO work inside the runnable runs in one transaction.
        daoSession.runInTx(runnable);
    }

    public static DbHandler getHandler() {
        return mainHandler;
    }

    public static EventBusBridge getImManager() {
        return imManager;
    }

    public static void clearAllTables() {
        // Does nothing when no session is open.
        DaoSession session = DbManager.getDaoSession();
        if (session == null) {
            return;
        }

        session.getCacheTableDao().deleteAll();
        session.getChatListTableDao().deleteAll();
        session.getCurrUserTableDao().deleteAll();
        session.getFocusTableDao().deleteAll();
        session.getGroupMsgTableDao().deleteAll();
        session.getIpInfoTableDao().deleteAll();
        session.getRedPacketStatusTableDao().deleteAll();
        session.getTransAmountStatusTableDao().deleteAll();
        // Clearing identity scopes drops cached entity instances, so later loads do not return
        // rows that were just deleted.
        session.clearIdentityScopes();
    }

    /**
     * 释放资源
     */
    public static void release() {

        if (messageListener != null) {
            ImClient.getInstance().removeListener(messageListener);
        }

        if (mainHandler != null) {
            // Passing null removes every pending callback and message on the handler.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (imManager != null) {
            imManager = null;
        }

        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
        DbFlags.enabled = false;

        if (daoSession != null) {
            // Clears cached entities before the session reference is dropped.
            daoSession.clearIdentityScopes();
            daoSession = null;
        }
    }
}
