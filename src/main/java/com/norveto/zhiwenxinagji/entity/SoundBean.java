/*
 * Holds a recording's id, name, length text, formatted size and file path. They are mapped to
 * database columns ID, NAME, TIME, FILESIZE and FILEPATH, which the cursor constructor and
 * getContentValus share.
 */
package com.norveto.zhiwenxinagji.entity;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One recording, a row of sound_info.
 */
public class SoundBean {
    private String id;
    private String name;
    /**
     * LyActivity stores the recording length here as formatted text, not a timestamp.
     */
    private String time;
    /**
     * Already formatted for display, so it cannot be summed or compared numerically.
     */
    private String fileSize;
    private String filePath;

    public SoundBean(String id, String name, String time, String fileSize, String filePath) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.fileSize = fileSize;
        this.filePath = filePath;
    }

    /**
     * Reads the current row of a positioned cursor and delegates to the main constructor; a
     * missing column throws IllegalArgumentException.
     */
    public SoundBean(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndexOrThrow("ID")), cursor.getString(cursor.getColumnIndexOrThrow("NAME")),
                cursor.getString(cursor.getColumnIndexOrThrow("TIME")), cursor.getString(cursor.getColumnIndexOrThrow("FILESIZE")),
                cursor.getString(cursor.getColumnIndexOrThrow("FILEPATH")));
    }

    /**
     * The keys match what the cursor constructor reads, so a saved row loads back into an equal
     * bean.
     */
    public ContentValues getContentValus() {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("NAME", name);
        values.put("TIME", time);
        values.put("FILESIZE", fileSize);
        values.put("FILEPATH", filePath);
        return values;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
