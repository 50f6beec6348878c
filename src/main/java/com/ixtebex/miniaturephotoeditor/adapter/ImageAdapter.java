/*
 * Supplies the pages of a ViewPager. instantiateItem builds a centre-cropped ImageView for a
 * position and adds it to the container, and destroyItem removes that same view when the pager
 * lets the page go.
 */
package com.ixtebex.miniaturephotoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixtebex.miniaturephotoeditor.R;

/**
 * The five how-to pages, one image each; HowToActivity's indicator counts the same five.
 */
public class ImageAdapter extends PagerAdapter {
    Context context;
    /**
     * Position indexes this array directly, so its order is the page order and getCount follows
     * its length.
     */
    int[] images = {R.drawable.how_1, R.drawable.how_2, R.drawable.how_3, R.drawable.how_4, R.drawable.how_5};

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough here because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images[position]);
        // The pager expects the page added to the container here; destroyItem later removes this
        // same object.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
