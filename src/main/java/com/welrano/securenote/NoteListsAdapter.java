/*
 * Recycler adapter for the main note list. Tapping a row opens ReadNote for that note's id, and
 * the delete area asks for confirmation before moving the note to the trash. After a delete it
 * reloads the whole list from MyDatabase and writes the new count into the TextView supplied by
 * the caller.
 */
package com.welrano.securenote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class NoteListsAdapter extends RecyclerView.Adapter<NoteListsAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter's view of the rows; refreshData replaces it with a freshly loaded list rather
     * than editing it in place.
     */
    private ArrayList<GetLists> data;
    /**
     * Used only to build the confirmation dialog, which needs an activity context to be shown.
     */
    private Context activity;

    /**
     * An external label owned by the caller; this adapter only updates its text after a delete.
     */
    private TextView count;

    NoteListsAdapter(Context context, ArrayList<GetLists> data, Context activity,TextView count) {
        this.context = context;
        this.data = data;
        this.activity = activity;
        this.count = count;
    }

    @NonNull
    @Override
    public NoteListsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notesrow,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NoteListsAdapter.ViewHolder holder, final int position) {
        // All three fields come from the same GetLists entry at this adapter position.
        holder.title.setText(data.get(position).getTitle());
        holder.meta.setText(data.get(position).getMeta());
        holder.date.setText(data.get(position).getDate());
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String id = data.get(position).getId();
                Intent intent = new Intent(context,ReadNote.class);
                // The flag allows starting the activity from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ReadNote reads this "id" extra to load the note.
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Delete Note");
                builder.setMessage("Are you sure you want to delete?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String id = data.get(position).getId();
                        MyDatabase database = new MyDatabase(context);
                        // The id is read from the data list at the moment OK is pressed.
                        database.MoveToTrash(id);
                        // Reloads from the database instead of removing one entry, so the order
                        // and contents match nList exactly.
                        refreshData(database.nList());
                        // Queries the database a second time to obtain the remaining count; for
                        // example, deleting one of five notes shows "4".
                        count.setText(String.valueOf(database.nList().size()));
                        Toast.makeText(context,"Successfully deleted",Toast.LENGTH_SHORT).show();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView title,meta,date;
        RelativeLayout row,delete;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.nt);
            meta = itemView.findViewById(R.id.nb);
            date = itemView.findViewById(R.id.noteDate);
            row = itemView.findViewById(R.id.noteRow_rl);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Swaps in the new list and redraws every row, since no change ranges are reported.
     */
    void refreshData(ArrayList<GetLists> list){
        this.data = list;
        notifyDataSetChanged();
    }
}
