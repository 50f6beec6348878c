/*
 * Adapter for the filter strip. Each row's ImageView gets an Effects method picked by its
 * position, from 0 through 18, and a tap passes the position to Filteradpterinterdface. The
 * mapping skips effect numbers, so row index and effect number differ. The caller receives only
 * the index and has to map it the same way.
 */
package com.ixtebex.miniaturephotoeditor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.miniaturephotoeditor.R;
import com.ixtebex.miniaturephotoeditor.other.Effects;
import com.ixtebex.miniaturephotoeditor.other.FilterModel;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    Context context;
    ArrayList<FilterModel> arrayList;

    @SuppressLint("WrongConstant")
    LayoutInflater inflater;
    Filteradpterinterdface filteradpterinterdface;


    public FilterAdapter(Context context, ArrayList<FilterModel> arrayList, Filteradpterinterdface filteradpterinterdface) {

        this.context = context;
        this.arrayList = arrayList;
        this.filteradpterinterdface = filteradpterinterdface;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater comes from the adapter's context rather than from the parent, and is stored
        // in the field on each call.
        inflater = LayoutInflater.from(context);
        // Inflating with a null root drops the layout params declared on the XML root, so the row
        // uses the RecyclerView's default params.
        View view = inflater.inflate(R.layout.theme_item, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BitmapFactory.decodeResource(context.getResources(), arrayList.get(position).getThumbId());

        // Rows map to effects in order, skipping some numbers. Row 3 uses applyEffect4 and row 7
        // uses applyEffect9. Rows above 18 match no branch and keep whatever the view already had.
        if (position==0){
            Effects.applyEffectNone(holder.imageView);

        }

        if(position==1){
            Effects.applyEffect1(holder.imageView);
        }
        if(position==2){
            Effects.applyEffect2(holder.imageView);
        }

        if(position==3){
            Effects.applyEffect4(holder.imageView);

        }
        if(position==4){
            Effects.applyEffect5(holder.imageView);

        }
        if (position==5){
            Effects.applyEffect6(holder.imageView);
        }
        if (position==6){
            Effects.applyEffect7(holder.imageView);
        }

        if (position==7){
            Effects.applyEffect9(holder.imageView);

        }

        if(position==8){
            Effects.applyEffect11(holder.imageView);

        }
        if(position==9){
            Effects.applyEffect12(holder.imageView);

        }

        if(position==10){
            Effects.applyEffect14(holder.imageView);

        }
        if(position==11){
            Effects.applyEffect15(holder.imageView);

        }
        if(position==12){
            Effects.applyEffect16(holder.imageView);

        }
        if(position==13){
            Effects.applyEffect17(holder.imageView);

        }
        if(position==14){
            Effects.applyEffect18(holder.imageView);

        }

        if(position==15){

            Effects.applyEffect19(holder.imageView);

        }
        if(position==16){
            Effects.applyEffect20(holder.imageView);

        }
        if(position==17){
            Effects.applyEffect21(holder.imageView);

        }
        if(position==18){
            Effects.applyEffect22(holder.imageView);

        }




    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int i) {
        // The item id is the position itself, so ids follow row order rather than the items in
        // arrayList.
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_theme);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time. It is the only value passed to the
                    // listener.
                    filteradpterinterdface.onclick(getPosition());
                }
            });
        }
    }


    public interface Filteradpterinterdface {
        void onclick(int position);
    }

}
