/*
 * Gives a Handler bound to the main looper, whichever thread creates it.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the database layer: results of database work are posted here and reach their
 * listeners on the main thread.
 */
public class DbHandler extends Handler {

    public DbHandler() {
        super(Looper.getMainLooper());
    }
}
