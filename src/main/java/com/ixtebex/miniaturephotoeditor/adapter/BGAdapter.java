/*
 * RecyclerView adapter that shows one background image per file name in bglist, read from the
 * app's assets under "backgroundland/". Each bind opens the asset, decodes it into a Drawable and
 * sets it on iv_imgbg. A tap passes the row's position to OnBgAdapterListener, and the caller maps
 * that index back to bglist.
 */
package com.ixtebex.miniaturephotoeditor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.miniaturephotoeditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BGAdapter extends RecyclerView.Adapter<BGAdapter.MyViewHolder> {
    ArrayList<String> bglist;
    OnBgAdapterListener listener;
    Context context;

    public BGAdapter(Context context, ArrayList<String> bglist, OnBgAdapterListener listener) {

        this.context = context;
        this.bglist = bglist;
        this.listener = listener;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Drawable d = null;
        try {
            // List entries are names relative to the "backgroundland/" asset folder. For example,
            // "bg1.png" opens "backgroundland/bg1.png".
            InputStream stream = context.getAssets().open("backgroundland/" + bglist.get(position));
            // Drawable.createFromStream returns null for data it cannot decode, and
            // setImageDrawable(null) then clears the row.
            d = Drawable.createFromStream(stream, null);
            stream.close();
            holder.iv_imgbg.setImageDrawable(d);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return bglist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_imgbg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_imgbg = itemView.findViewById(R.id.iv_imgbg);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read when the tap happens, not captured at bind, so a
                    // recycled holder reports its current row.
                    listener.onItemClick(getPosition());
                }
            });
        }
    }

    public interface OnBgAdapterListener {
        void onItemClick(int pisition);
    }
}
