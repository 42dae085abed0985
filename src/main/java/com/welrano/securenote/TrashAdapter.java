/*
 * Recycler adapter for trashed notes. Tapping a row opens a dialog with two choices: Restore
 * clears the note's trash flag, and Delete removes the row from the database. Either action
 * reloads the trash list from MyDatabase.tList and redraws it, so a handled note disappears from
 * this screen.
 */
package com.welrano.securenote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TrashAdapter extends RecyclerView.Adapter<TrashAdapter.ViewHolder> {

    private Context context;
    /**
     * Used only for building dialogs; TrashNotes passes itself, because a dialog needs an activity
     * context.
     */
    private Context activity;
    private ArrayList<Get_trash_list> arrayList;

    TrashAdapter(Context context, ArrayList<Get_trash_list> arrayList, TrashNotes activity) {
        this.context = context;
        this.arrayList = arrayList;
        this.activity = activity;
    }


    @NonNull
    @Override
    public TrashAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trash_row,parent,false);
        return new ViewHolder(view);
    }







    @Override
    public void onBindViewHolder(@NonNull final TrashAdapter.ViewHolder holder, final int position) {
        holder.title.setText(arrayList.get(position).getTitle());
        // This shows the meta preview, since tList fills the body field from the meta column.
        holder.body.setText(arrayList.get(position).getBody());
        holder.date.setText(arrayList.get(position).getDate());

        holder.trash_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created on each tap and shared by both dialog buttons; each of its methods opens
                // and closes its own handle.
                final MyDatabase database = new MyDatabase(context);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Restore or Delete Note");
                builder.setMessage("Select the operation you want...");
                builder.setPositiveButton("Restore", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The restored note reappears in the main list the next time nList is
                        // queried.
                        database.RestoreNote(arrayList.get(position).getId());
                        // A full reload, in the same reverse order that tList produces.
                        refresh_data(database.tList());
                        Toast.makeText(context,"Successfully restored",Toast.LENGTH_SHORT).show();
                    }
                });
                // The negative slot holds the permanent delete, and there is no separate cancel
                // button.
                builder.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes the row entirely; unlike MoveToTrash, this cannot be undone.
                        database.DeleteNote(arrayList.get(position).getId());
                        refresh_data(database.tList());
                        Toast.makeText(context,"Successfully deleted",Toast.LENGTH_SHORT).show();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView title,date,body;
        RelativeLayout trash_row;
        ViewHolder(View view){
            super(view);
            trash_row = view.findViewById(R.id.trash_row);
            title = view.findViewById(R.id.trash_row_title);
            body = view.findViewById(R.id.trash_row_body);
            date = view.findViewById(R.id.trash_row_date);
        }
    }

    /**
     * Replaces the list and redraws every row.
     */
    void refresh_data(ArrayList<Get_trash_list> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
}
