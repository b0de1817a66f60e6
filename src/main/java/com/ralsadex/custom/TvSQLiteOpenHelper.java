/*
 * An abstract SQLiteOpenHelper base; subclasses still supply onCreate and onUpgrade, and
 * getDatabasePath resolves a name through the context given at construction.
 */
package com.ralsadex.custom;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * SQLiteOpenHelper of the TV custom databases, which also tells the file that each one lives in.
 */
public abstract class TvSQLiteOpenHelper extends SQLiteOpenHelper {
    private final Context mHelperContext;

    public TvSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Kept exactly as passed, not replaced by its application context.
        mHelperContext = context;
    }

    public File getDatabasePath(String name) {
        // Context.getDatabasePath gives the absolute path the named database uses; the file need
        // not exist yet.
        return mHelperContext.getDatabasePath(name);
    }
}
