/*
 * Opens the dictionary SQLite file under the app's external files directory and builds it from the
 * dictionary.sql asset on first open. It returns null when write-storage permission is missing.
 */
package com.lb.naming.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

/**
 * 辞典数据库，放在外部存储，首次使用时由assets里的dictionary.sql建成
 */
public class DBManager {

    /**
     * 打开辞典数据库；没有存储权限时返回null
     */
    public static SQLiteDatabase openDatabase(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        File file = new File(context.getExternalFilesDir(null), "dictionary.db");
        // Must be read before openOrCreateDatabase, which creates the file and would make it look
        // already built.
        boolean create = !file.exists();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (create) {
            // All statements run in one transaction, committed only if every one succeeds and the
            // asset reads without error.
            db.beginTransaction();
            try (Scanner sql = new Scanner(context.getAssets().open("dictionary.sql"), "UTF-8")) {
                // Statements in the asset must be separated by a semicolon followed by a newline.
                sql.useDelimiter(";\n");
                while (sql.hasNext()) {
                    db.execSQL(sql.next());
                }
                db.setTransactionSuccessful();
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                db.endTransaction();
            }
        }
        return db;
    }
}
