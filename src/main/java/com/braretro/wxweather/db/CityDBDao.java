/*
 * Stores saved cities in the SQLite table defined by CityDBHelper and reads them back as CityBean
 * objects. Each method opens its own database handle from the shared helper and closes it before
 * returning. addCity calls queryData first to refuse duplicates, and queryCityByFlag returns the
 * row whose remark is 1.
 */
package com.braretro.wxweather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braretro.wxweather.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * city数据库操作
 */
public class CityDBDao {
    /**
     * Every method gets a fresh database handle from this helper and closes that handle itself.
     */
    CityDBHelper helper;

    public CityDBDao(Context context) {
        helper = new CityDBHelper(context);
    }

    /**
     * 添加一条城市数据
     */
    public boolean addCity(CityBean cityBean) {
        // Duplicate check by cid over every stored row, so adding the same city twice returns
        // false without touching the table.
        List<CityBean> list = queryData();
        for (CityBean bean : list) {
            if (bean.getCid().equals(cityBean.getCid())) {
                return false;
            }
        }
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // 开启事务
            db.beginTransaction();
            ContentValues values = new ContentValues();
            // Id is not put, so SQLite assigns it, the column being an INTEGER PRIMARY KEY.
            values.put("cid", cityBean.getCid());
            values.put("name", cityBean.getName());
            values.put("remark", cityBean.getRemark());
            db.insertOrThrow(CityDBHelper.TABLE_NAME, null, values);
            db.setTransactionSuccessful(); // 事务已经执行成功
        } catch (Exception e) {
            return false;
        } finally {
            if (db != null) {
                db.endTransaction(); // 结束事务
                db.close(); // 关闭数据库对象
            }
        }
        return true;
    }

    /**
     * 删除一条城市数据
     */
    public void delCity(int id) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // 开启事务
            db.beginTransaction();
            // Matches on the primary key Id, not cid; an id with no row deletes nothing, and any
            // exception is swallowed.
            db.delete(CityDBHelper.TABLE_NAME, "Id = ?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.endTransaction(); // 结束事务
                db.close(); // 关闭数据库对象
            }
        }
    }

    /**
     * 查询所有城市
     */
    public List<CityBean> queryData() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(CityDBHelper.TABLE_NAME, null, null, null, null, null, null);
        List<CityBean> cityList = new ArrayList<>();
        while (cursor.moveToNext()) {
            CityBean cityBean = new CityBean();
            // Columns are read by position, relying on the order Id, cid, name, remark from
            // CityDBHelper.onCreate; an empty table yields an empty list.
            cityBean.setId(cursor.getInt(0));
            cityBean.setCid(cursor.getString(1));
            cityBean.setName(cursor.getString(2));
            cityBean.setRemark(cursor.getInt(3));
            cityList.add(cityBean);
        }
        db.close();
        cursor.close();
        return cityList;
    }

    /**
     * 根据标记查询当前显示城市
     */
    public CityBean queryCityByFlag(String flag) {
        SQLiteDatabase db = helper.getReadableDatabase();

        String current_sql_sel = "select * from Citys where remark == 1";
        Cursor cursor = db.rawQuery(current_sql_sel, null);
        CityBean cityBean = new CityBean();
        // If several rows have remark 1 the last one read wins; with none, a new empty CityBean is
        // returned rather than null.
        while (cursor.moveToNext()) {
            cityBean.setId(cursor.getInt(0));
            cityBean.setCid(cursor.getString(1));
            cityBean.setName(cursor.getString(2));
            cityBean.setRemark(cursor.getInt(3));
        }
        db.close();
        cursor.close();
        return cityBean;
    }
}
