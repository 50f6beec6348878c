/*
 * Adapter for the sticker picker. It works like the background adapter but reads assets from
 * "sticker/". For each name in stickerlist, it opens the asset, decodes it into a Drawable and
 * shows it in the row. A tap passes the row position to OnStickerAdapterListener, which maps it
 * back to stickerlist.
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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    Context context;
    ArrayList<String> stickerlist;
    OnStickerAdapterListener onStickerAdapterListener;

    public StickerAdapter(Context context, ArrayList<String> stickerlist, OnStickerAdapterListener onStickerAdapterListener) {
        this.context = context;
        this.stickerlist = stickerlist;
        this.onStickerAdapterListener = onStickerAdapterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the item_bg row layout from the background adapter, so the view holder finds
        // the same iv_imgbg id.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Drawable d = null;
        try {
            // Names are relative to the "sticker/" asset folder. For example, "s1.png" opens
            // "sticker/s1.png".
            InputStream stream = context.getAssets().open("sticker/" + stickerlist.get(position));
            // An undecodable asset gives a null Drawable, which clears the row image.
            d = Drawable.createFromStream(stream, null);
            stream.close();
            holder.iv_imgbg.setImageDrawable(d);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stickerlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_imgbg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_imgbg = itemView.findViewById(R.id.iv_imgbg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken when the tap happens, not at bind, so recycled holders
                    // report their current row.
                    onStickerAdapterListener.onItemClick(getPosition());

                }
            });


        }
    }


    public interface OnStickerAdapterListener{
        void onItemClick(int position);
    }
}
