/*
 * Plain holder for a note's title, body and date strings with package-private accessors;
 * Get_trash_list extends it with an id.
 */
package com.welrano.securenote;

public class TitleBody {
    private String title,body,date;

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getBody() {
        return body;
    }

    void setBody(String body) {
        this.body = body;
    }

    String getDate() {
        return date;
    }

    void setDate(String date) {
        this.date = date;
    }
}
