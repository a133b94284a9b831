/*
 * Answers SearchView suggestion queries and single-row lookups from the icons table that
 * IconProvider builds, and refuses every write. A uri whose path holds the suggestion segment
 * becomes a LIKE match on the icon name; any other uri is read as a lookup of the row whose _id is
 * its last segment. Both queries return the same columns, with _id repeated as the intent data id,
 * so a chosen suggestion's uri carries its row back to this provider.
 */
package dratavan.custom.theme.live.core.icon;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Icon search for the SearchView: suggestions whose names hold the typed text, each with the
 * drawable as its icon and its row id as the intent data, and that one row when the chosen
 * suggestion's uri comes back through MainActivity.handleIntent.
 */
public final class IconSuggestionProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = IconProvider.getInstance(getContext()).getReadableDatabase();
        String columns = "_id, " + SearchManager.SUGGEST_COLUMN_TEXT_1 + ", "
                + SearchManager.SUGGEST_COLUMN_ICON_1 + ", _id AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID;
        String last = uri.getLastPathSegment();
        // When nothing has been typed, the last segment is the suggestion segment itself, so the
        // text becomes empty and the pattern %% matches every row; a uri ending in /cam gives
        // %cam%.
        if (uri.getPathSegments().contains(SearchManager.SUGGEST_URI_PATH_QUERY)) {
            String text = SearchManager.SUGGEST_URI_PATH_QUERY.equals(last) ? "" : last;
            return db.rawQuery("SELECT " + columns + " FROM " + IconProvider.TABLE + " WHERE "
                    + SearchManager.SUGGEST_COLUMN_TEXT_1 + " LIKE ?", new String[]{"%" + text + "%"});
        }
        // The id is bound as an argument rather than joined into the SQL, and a last segment that
        // names no row gives an empty cursor.
        return db.rawQuery("SELECT " + columns + " FROM " + IconProvider.TABLE + " WHERE _id = ?",
                new String[]{last});
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
