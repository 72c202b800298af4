/*
 * Defines the citys.db database and creates its single Citys table the first time the database is
 * opened; CityDBDao uses TABLE_NAME and the column order set here.
 */
package com.braretro.wxweather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 城市数据库
 */
public class CityDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "citys.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "Citys";

    public CityDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order matters because CityDBDao reads cursor columns by index 0 to 3.
        String sql = "create table if not exists " + TABLE_NAME + " (" +
                "Id integer primary key, " +
                "cid text, " +
                "name text, " +
                "remark integer)"; // remark=1为选中状态
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
