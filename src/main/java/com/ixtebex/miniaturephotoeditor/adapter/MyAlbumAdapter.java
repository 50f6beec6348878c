/*
 * Adapter for the album screen. Glide loads each Creation's file into the row's ImageView, and a
 * tap passes the row's position to ArtClickListener. The adapter keeps no copy of the list, so
 * changes to arrayList show up only after the caller notifies the adapter.
 */
package com.ixtebex.miniaturephotoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtebex.miniaturephotoeditor.R;
import com.ixtebex.miniaturephotoeditor.other.Creation;

import java.util.ArrayList;

public class MyAlbumAdapter extends RecyclerView.Adapter<MyAlbumAdapter.ViewHolder> {
    ArrayList<Creation> arrayList;
    Context context;
    ArtClickListener artClickListener;


    public MyAlbumAdapter(ArrayList<Creation> arrayList, Context context, ArtClickListener artClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.artClickListener = artClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the XML layout params without adding
        // the view twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_all_design, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Glide.with(context) ties the load to that context's lifecycle. Loading into a recycled
        // ImageView replaces that view's earlier request.
        Glide.with(context).load(arrayList.get(position).getFile()).into(holder.imag_my_art);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imag_my_art;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imag_my_art = itemView.findViewById(R.id.imag_my_art);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the row the holder currently
                    // shows.
                    artClickListener.onitemclick(getPosition());
                }
            });
        }
    }


    public interface ArtClickListener {
        void onitemclick(int pisition);
    }
}
