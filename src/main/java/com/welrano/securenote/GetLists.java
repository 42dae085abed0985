/*
 * Plain holder for one row of the main note list. MyDatabase.nList copies the id, title, meta
 * preview and date string out of the cursor into it, and NoteListsAdapter displays them; the note
 * body is not carried.
 */
package com.welrano.securenote;

public class GetLists {
    private String id;
    private String title,meta,date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getMeta() {
        return meta;
    }

    void setMeta(String meta) {
        this.meta = meta;
    }

    String getDate() {
        return date;
    }

    void setDate(String date) {
        this.date = date;
    }
}
