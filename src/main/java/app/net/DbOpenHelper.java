package app.net;

import android.content.Context;

import com.nortanex.db.table.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database; creates every table on first open and, on a schema change, drops and
 * recreates them (the tables hold a cache of what the server keeps).
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Any version change discards every row; the second argument lets the drop skip tables
        // that are missing.
        DaoMaster.dropAllTables(db, true);
        // Recreates the tables through the helper's own onCreate so the schema matches the new
        // version.
        onCreate(db);
    }
}
