/*
 * Adapter for the font picker. Each row's TextView is drawn in a typeface loaded from the asset
 * path returned by the row item's getFontname(). Tapping the text calls
 * AdapterCallback.onItemClicked with the row index. Any exception during binding is caught and
 * printed, so one bad font does not stop the rest of the list.
 */
package com.ixtebex.miniaturephotoeditor.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.miniaturephotoeditor.R;
import com.ixtebex.miniaturephotoeditor.other.ColorModel;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.SingleItemRowHolder> {
    private Activity mContext;
    AdapterCallback callback;
    ColorModel mi;
    private ArrayList<ColorModel> itemsList;

    public FontAdapter(Activity context, ArrayList<ColorModel> itemsList, AdapterCallback callback) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.callback = callback;


    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_list, null));
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        try {
            // mi ends up holding whichever item was bound last. It is overwritten on each bind.
            this.mi = this.itemsList.get(position);

          // getFontname() must be a path inside the assets folder. If the font cannot be loaded,
          // the exception is caught below, and the row keeps its earlier typeface and listener.
          Typeface tf = Typeface.createFromAsset(this.mContext.getAssets(), this.itemsList.get(position).getFontname());
            holder.tvFont.setTypeface(tf);


            // Unlike the other adapters here, the listener captures the bind-time position. If
            // items move and the row is not rebound, it reports the old index.
            holder.tvFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FontAdapter.this.callback.onItemClicked(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (this.itemsList != null ? this.itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        public TextView tvFont;

        public SingleItemRowHolder(View view) {
            super(view);
            this.tvFont = view.findViewById(R.id.tvFont);
        }
    }

    public interface AdapterCallback {
        void onItemClicked(int i);
    }
    }
