package dratavan.custom.theme.live.core.icon;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The icon database: each icon's name and drawable id, from the section arrays. Its columns are
 * the search suggestion columns, so rows serve the icon dialog and the search alike.
 */
public final class IconProvider extends SQLiteOpenHelper {

    static final String TABLE = "icons";
    private static IconProvider instance;
    private final Context context;

    public IconProvider(Context context) {
        super(context.getApplicationContext(), "icons.db", null, 1);
        this.context = context.getApplicationContext();
        instance = this;
    }

    public static synchronized IconProvider getInstance(Context context) {
        if (instance == null) {
            new IconProvider(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SearchManager.SUGGEST_COLUMN_TEXT_1 + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_ICON_1 + " INTEGER)");
        for (int section : IconCacheTask.SECTIONS) {
            for (String name : context.getResources().getStringArray(section)) {
                int id = IconCacheTask.drawableId(context, name);
                if (id != 0) {
                    ContentValues values = new ContentValues();
                    values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, name);
                    values.put(SearchManager.SUGGEST_COLUMN_ICON_1, id);
                    db.insert(TABLE, null, values);
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The row of the icon with this drawable id, already moved to; empty when it has none.
     */
    public static Cursor query(int iconId) {
        Cursor cursor = instance.getReadableDatabase().query(TABLE, null,
                SearchManager.SUGGEST_COLUMN_ICON_1 + " = ?", new String[]{Integer.toString(iconId)},
                null, null, null);
        cursor.moveToFirst();
        return cursor;
    }
}
