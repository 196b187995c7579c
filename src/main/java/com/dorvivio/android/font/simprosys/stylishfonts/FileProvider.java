/*
 * Extends the androidx FileProvider so the cursor returned by query always has a "_data" column.
 * The parent's result is copied row by row into a new MatrixCursor whose columns are the parent's,
 * plus "_data" at the end when the parent did not supply one.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;


public class FileProvider extends androidx.core.content.FileProvider {
    public FileProvider() {
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The MatrixCursor casts below assume the parent returns a MatrixCursor.
        Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);

        String[] oldColNames = ((MatrixCursor) cursor).getColumnNames();
        String[] newColNames = null;
        int newLength;
        String[] columns = oldColNames;
        int columnCount = oldColNames.length;

        int n;
        // If "_data" is already present, the original column names are reused unchanged and
        // nothing is appended.
        for (n = 0; n < columnCount; ++n) {
            String col = columns[n];
            if ("_data".equals(col)) {
                newColNames = oldColNames;
                break;
            }
        }

        // Append a "_data" column when the provider did not return one
        if (newColNames == null) {
            // For example, ["_display_name", "_size"] becomes ["_display_name", "_size", "_data"].
            newLength = oldColNames.length + 1;
            newColNames = Arrays.copyOf(oldColNames, newLength);
            newColNames[newLength - 1] = "_data";
        }

        // The parent's row count is the initial capacity, since the copy has exactly that many
        // rows.
        MatrixCursor newCursor = new MatrixCursor(newColNames, cursor.getCount());
        // Rewinds to before the first row, so moveToNext visits every row from the start.
        cursor.moveToPosition(-1);
        // n becomes the parent's column count; an appended "_data" column is never given a value,
        // so it stays null in each copied row.
        n = oldColNames.length;
        while (cursor.moveToNext()) {
            MatrixCursor.RowBuilder newRow = newCursor.newRow();

            for (int i = 0; i < n; ++i) {
                String value = ((MatrixCursor) cursor).getString(i);
                newRow.add(value);
            }
        }

        return newCursor;
    }
}
