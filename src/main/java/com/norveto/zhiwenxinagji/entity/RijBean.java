/*
 * Holds a diary entry as five strings. They are copied to and from database rows under the column
 * names ID, NAME, TIME, NY and CONTENT, which both the cursor constructor and getContentValus use,
 * so a row read back matches the one written.
 */
package com.norveto.zhiwenxinagji.entity;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One diary entry, a row of riji. ny and time are the date and the clock time it was written.
 */
public class RijBean {
    private String id;
    private String name;
    private String time;
    private String ny;
    private String content;

    /**
     * Used for new entries, whose fields are filled through the setters.
     */
    public RijBean() {
    }

    /**
     * Reads the cursor's current row, so the cursor must already be positioned; a missing column
     * throws IllegalArgumentException.
     */
    public RijBean(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndexOrThrow("ID"));
        name = cursor.getString(cursor.getColumnIndexOrThrow("NAME"));
        time = cursor.getString(cursor.getColumnIndexOrThrow("TIME"));
        ny = cursor.getString(cursor.getColumnIndexOrThrow("NY"));
        content = cursor.getString(cursor.getColumnIndexOrThrow("CONTENT"));
    }

    /**
     * Null fields are put as null values rather than left out.
     */
    public ContentValues getContentValus() {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("NAME", name);
        values.put("TIME", time);
        values.put("NY", ny);
        values.put("CONTENT", content);
        return values;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setTime(String time) {
        this.time = time;
    }

    public String getNy() {
        return ny;
    }

    public void setNy(String ny) {
        this.ny = ny;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
