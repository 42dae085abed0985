/*
 * Adds a string id to TitleBody's title, body and date fields.
 */
package com.welrano.securenote;

public class Get_trash_list extends TitleBody {
    private String id;

    String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }
}
