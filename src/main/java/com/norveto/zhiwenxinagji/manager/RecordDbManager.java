/*
 * Lazily created singleton that opens one writable SQLite database, record.db, with two tables:
 * sound_info for recordings and riji for diary entries. Both tables have an AUTO_ID primary key
 * and a UNIQUE text ID, and the app matches rows on the ID column. The methods come in pairs, one
 * per table: count, list all, save-or-update, insert, update and delete. The diary table also has
 * a lookup by id. Beans move data in through getContentValus and out through their Cursor
 * constructors, except queryriji, which reads columns by name.
 */
package com.norveto.zhiwenxinagji.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norveto.zhiwenxinagji.App;
import com.norveto.zhiwenxinagji.entity.RijBean;
import com.norveto.zhiwenxinagji.entity.SoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：管理录音数据库的类
 * <p>
 */
public class RecordDbManager {
    private final String DB_NAME = "record.db";
    private final String TABLE_NAME = "sound_info";
    private final String TABLE_NAME2 = "riji";
    /**
     * Passed to SQLiteOpenHelper. A higher value on an existing database makes the helper call
     * onUpgrade.
     */
    private final int VERSION_CODE = 1;
    private static RecordDbManager INSTANCE;
    private DBHelper mDbHelper;
    private SQLiteDatabase mDb;

    private RecordDbManager() {

        // With no application context, the constructor returns early and leaves mDbHelper and mDb
        // null. getInstance still caches this object.
        if (App.getContext() == null) {
            Log.e("debug", "App.getCurrentApp()== null");
            return;
        }
        // One helper and one writable database are opened here and stay open for the lifetime of
        // the singleton.
        mDbHelper = new DBHelper(App.getContext(), DB_NAME, null, VERSION_CODE);
        mDb = mDbHelper.getWritableDatabase();

        // 防止单例模式区暴力反射
        if (INSTANCE != null) {
            // INSTANCE is assigned only after the constructor returns, so on the getInstance path
            // it is still null here. A second construction, such as one made through reflection,
            // finds it set and throws.
            throw new RuntimeException("单例漏洞");
        }
    }

    /**
     * INSTANCE is checked both outside and inside the lock. Only the first caller builds the
     * manager, and later calls skip synchronization.
     */
    public static RecordDbManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RecordDbManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecordDbManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取数据表中的总数量
     *
     * @return count
     */
    public int getTotalCount() {
        int count = 0;
        // COUNT(*) without GROUP BY always yields one row, so an empty table gives 0 rather than
        // leaving count unset.
        Cursor cursor = mDb.rawQuery("SELECT COUNT(*) FROM sound_info",
                null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
    /**
     * 获取日记表中的总数量
     *
     * @return count
     */
    public int getTjTotalCount() {
        int count = 0;
        Cursor cursor = mDb.rawQuery("SELECT COUNT(*) FROM riji",
                null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
    public List<SoundBean> getAllSoundInfo() {
        List<SoundBean> list = new ArrayList<SoundBean>();
        // Reads all columns and rows in the table's natural order, since no selection or ordering
        // is given. An empty table returns an empty list, not null.
        Cursor cursor = mDb.query(TABLE_NAME, null, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SoundBean info = new SoundBean(cursor);
            list.add(info);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public List<RijBean> getAllrjInfo() {
        List<RijBean> list = new ArrayList<RijBean>();
        Cursor cursor = mDb.query(TABLE_NAME2, null, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RijBean info = new RijBean(cursor);
            list.add(info);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
    /**
     * 保存或更新音频录制信息到数据表
     *
     * @param recordBean 录制信息实体类
     * @return true or false
     */
    public boolean saveOrUpdate(SoundBean recordBean) {
        // Example: a bean whose ID is absent gives count 0 and is inserted. Calling again with the
        // same ID finds exactly one row, because ID is UNIQUE, and updates it instead.
        Cursor c = mDb.query(TABLE_NAME, null, "ID = ?",
                new String[]{recordBean.getId()}, null, null, null);
        int count = c.getCount();
        c.close();
        boolean isSuccess = false;
        if (count == 0) { // 保存
            isSuccess = save(recordBean);
        } else { // 更新
            isSuccess = update(recordBean);
        }
        return isSuccess;
    }
    public boolean saveOrUpdaterj(RijBean recordBean) {
        // Same insert-or-update decision as saveOrUpdate, applied to the diary table.
        Cursor c = mDb.query(TABLE_NAME2, null, "ID = ?",
                new String[]{recordBean.getId()}, null, null, null);
        int count = c.getCount();
        c.close();
        boolean isSuccess = false;
        if (count == 0) { // 保存
            isSuccess = save(recordBean);
        } else { // 更新
            isSuccess = update(recordBean);
        }
        return isSuccess;
    }



    /**
     * 保存音频录制信息到数据表中
     *
     * @param soundBean 录制信息实体类
     * @return true or false
     */
    public boolean save(SoundBean soundBean) {
        // insert returns the new row id, or -1 on failure such as a duplicate ID that breaks the
        // UNIQUE constraint. The result is therefore true only when a row was added.
        return mDb.insert(TABLE_NAME, null, soundBean.getContentValus()) != -1;
    }
    public boolean save(RijBean soundBean) {
        return mDb.insert(TABLE_NAME2, null, soundBean.getContentValus()) != -1;
    }

    /**
     * 更新音频录制信息到数据表中
     *
     * @param recordBean 录制信息
     * @return true or false
     */
    public boolean update(SoundBean recordBean) {
        // update returns the number of rows changed. Because ID is UNIQUE, that number is 0 or 1,
        // so false means no row has this ID.
        return mDb.update(TABLE_NAME, recordBean.getContentValus(), "ID = ?",
                new String[]{recordBean.getId()}) != 0;
    }
    public boolean update(RijBean recordBean) {
        return mDb.update(TABLE_NAME2, recordBean.getContentValus(), "ID = ?",
                new String[]{recordBean.getId()}) != 0;
    }
    /**
     * 根据id删除录制信息
     *
     * @param id 录制信息对应的id
     * @return true or false
     */
    public boolean deleteById(String id) {
        // delete also returns a row count, so false means nothing matched the id.
        return mDb.delete(TABLE_NAME, "ID = ?", new String[]{id}) != 0;
    }
    public boolean deleterjById(String id) {
        return mDb.delete(TABLE_NAME2, "ID = ?", new String[]{id}) != 0;
    }
    /**
     * 数据库的打开的帮助类
     */
    private class DBHelper extends SQLiteOpenHelper {

        // 创建数据库存放录音信息的表
        private String SQL_CAREATE_DB = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                "AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT, ID TEXT UNIQUE, NAME TEXT," +
                " TIME TEXT, FILESIZE TEXT, FILEPATH TEXT)";


        /**
         * The diary table uses the same key layout as the sound table, with NY and CONTENT in
         * place of the file size and path columns.
         */
        private String SQL_CAREATE_DB2 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME2 + " (" +
                "AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT, ID TEXT UNIQUE, NAME TEXT," +
                " TIME TEXT, NY TEXT, CONTENT TEXT)";

        /**
         * 数据库的构造函数
         *
         * @param context 上下文
         * @param name    数据库名字
         * @param factory 游标工厂
         * @param version 数据库版本号
         */
        public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only when the database file does not exist yet. Both tables are
            // created together, so they always exist side by side.
            db.execSQL(SQL_CAREATE_DB);
            db.execSQL(SQL_CAREATE_DB2);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }


    }

    /**
     * 根据id查询日记信息
     *
     * @param ids 日记对应的id
     */
    public RijBean queryriji(String ids) {
        // ""+ids turns a null argument into the text "null", which is then searched for literally.
        // An id with no matching row still returns a new, empty RijBean, never null.
        Cursor c =  mDb.rawQuery("select * from riji where id=?",new String[]{""+ids});
        RijBean rijBean=new RijBean();
        if (c.moveToFirst()) {
            rijBean.setId(c.getString(c.getColumnIndex("ID")));
            rijBean.setName(c.getString(c.getColumnIndex("NAME")));
            rijBean.setTime(c.getString(c.getColumnIndex("TIME")));
            rijBean.setNy(c.getString(c.getColumnIndex("NY")));
            rijBean.setContent(c.getString(c.getColumnIndex("CONTENT")));
        }
        c.close();
        return rijBean;
    }
}
