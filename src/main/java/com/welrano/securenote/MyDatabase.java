/*
 * SQLite store for notes, kept in a single table in the "myData" database. Each method opens its
 * own handle, runs one statement or query, and closes the handle before returning, so callers can
 * create short-lived instances freely. A note is never removed by moving it to the trash;
 * MoveToTrash and RestoreNote only flip its trash flag. nList and tList split the table on that
 * flag, and nBody loads a single note by id.
 */
package com.welrano.securenote;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteOpenHelper {

    /**
     * Holds only the handle of the most recent call; every method reassigns it and closes it
     * before returning.
     */
    private SQLiteDatabase sqLiteDatabase;

    MyDatabase(Context context) {
        // Schema version 1, and onUpgrade is empty, so raising the version would leave the
        // existing table unchanged.
        super(context, "myData",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column positions matter: readers use numeric indexes, with id=0, title=1, meta=2,
        // body=3, datetime=4 and trash=5.
        db.execSQL("CREATE TABLE myNotes(id TEXT,title TEXT,meta TEXT,body TEXT,datetime TEXT,trash Text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The id is supplied by the caller; the table has no key or unique constraint, so inserting an
     * id twice creates two rows sharing it.
     */
    void InsertNote(String id, String title, String meta, String body, String date){
        sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id",id);
        values.put("title",title);
        values.put("meta",meta);
        values.put("body",body);
        values.put("datetime",date);
        // New notes always start outside the trash.
        values.put("trash",0);
        sqLiteDatabase.insert("myNotes",null,values);
        sqLiteDatabase.close();
    }

    /**
     * Permanently removes every row with this id, whether or not it is in the trash.
     */
    void DeleteNote(String id){
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("myNotes", "id=?", new String[]{id});
        sqLiteDatabase.close();
    }

    void UpdateNote(String id,String title,String meta,String body,String date){
        sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title",title);
        values.put("meta",meta);
        values.put("body",body);
        values.put("datetime",date);
        sqLiteDatabase.update("myNotes",values,"id=?",new String[]{id});
        sqLiteDatabase.close();
    }

    /**
     * Soft delete: the row keeps its content and only leaves nList, appearing in tList instead.
     */
    void MoveToTrash(String id){
        sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("trash",1);
        sqLiteDatabase.update("myNotes",values,"id=?",new String[]{id});
        sqLiteDatabase.close();
    }

    void RestoreNote(String id){
        sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("trash",0);
        sqLiteDatabase.update("myNotes",values,"id=?",new String[]{id});
        sqLiteDatabase.close();
    }

    /**
     * Returns the notes that are not in the trash, each with id, title, meta and date but no body;
     * the result is empty when there are none.
     */
    ArrayList<GetLists> nList(){
        ArrayList<GetLists> list = new ArrayList<>();
        sqLiteDatabase = this.getReadableDatabase();
        String QUERY = "SELECT * FROM myNotes WHERE trash = 0";
        Cursor cursor = sqLiteDatabase.rawQuery(QUERY,null);
        // Walks from the last row backwards, so the list is the reverse of the query's row order.
        // With rows A, B, C, the list becomes C, B, A.
        if (cursor.moveToLast()){
            do {
                GetLists lists = new GetLists();
                lists.setId(cursor.getString(0));
                lists.setTitle(cursor.getString(1));
                lists.setMeta(cursor.getString(2));
                // Index 4 is the datetime column; index 3 (body) is skipped.
                lists.setDate(cursor.getString(4));
                list.add(lists);
            }while (cursor.moveToPrevious());
        }

        cursor.close();
        sqLiteDatabase.close();
        return list;
    }

    /**
     * Same reverse walk as nList, but over the trashed rows only.
     */
    ArrayList<Get_trash_list> tList(){
        ArrayList<Get_trash_list> arrayList = new ArrayList<>();
        sqLiteDatabase = this.getReadableDatabase();
        String QUERY = "SELECT * from myNotes WHERE trash = 1";
        Cursor cursor = sqLiteDatabase.rawQuery(QUERY,null);
        if (cursor.moveToLast()){
            do {
                Get_trash_list lists = new Get_trash_list();
                lists.setId(cursor.getString(0));
                lists.setTitle(cursor.getString(1));
                // Column 2 is meta, so the trash row shows the preview text rather than the full
                // body.
                lists.setBody(cursor.getString(2));
                lists.setDate(cursor.getString(4));
                arrayList.add(lists);
            }while (cursor.moveToPrevious());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }


    /**
     * Returns [title, body, datetime] for the first row matching the id, or an empty list if there
     * is no match.
     */
    ArrayList<String> nBody(String id){
        ArrayList<String> list = new ArrayList<>();
        sqLiteDatabase = this.getReadableDatabase();
        String QUERY = "SELECT * FROM myNotes WHERE id == ?";
        Cursor cursor = sqLiteDatabase.rawQuery(QUERY,new String[]{id});
        if (cursor.moveToFirst()){
            list.add(cursor.getString(1));
            list.add(cursor.getString(3));
            list.add(cursor.getString(4));
        }
        cursor.close();
        sqLiteDatabase.close();
        return list;
    }

    /**
     * Builds one text block from every row, trashed ones included, in the query's row order.
     */
    String note_title_body(){
        StringBuilder stringBuilder = new StringBuilder();
        sqLiteDatabase = this.getReadableDatabase();
        String QUERY = "SELECT * FROM myNotes";
        Cursor cursor = sqLiteDatabase.rawQuery(QUERY,null);
        if (cursor.moveToFirst()){
            do {
                // Each note adds three fields, each on its own line followed by a line holding
                // "#". A note titled "A" with body "B" and date "D" adds "\nA\n#\nB\n#\nD\n#".
                stringBuilder.append("\n");
                stringBuilder.append(cursor.getString(1));
                stringBuilder.append("\n#");
                stringBuilder.append("\n");
                stringBuilder.append(cursor.getString(3));
                stringBuilder.append("\n#");
                stringBuilder.append("\n");
                stringBuilder.append(cursor.getString(4));
                stringBuilder.append("\n#");
            }while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        // With no rows, only the bracketed header is returned.
        return "[All notes were printed]"+stringBuilder;
    }



}
