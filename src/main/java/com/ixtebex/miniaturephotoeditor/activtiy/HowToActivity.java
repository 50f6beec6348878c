/*
 * Shows a walkthrough in a ViewPager filled by ImageAdapter, with a PageIndicatorView that follows
 * the selected page. The skip text closes the screen.
 */
package com.ixtebex.miniaturephotoeditor.activtiy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixtebex.miniaturephotoeditor.R;
import com.ixtebex.miniaturephotoeditor.adapter.ImageAdapter;
import com.rd.PageIndicatorView;

public class HowToActivity extends AppCompatActivity {
    ViewPager viewpager;
    TextView txt_skip;
    PageIndicatorView pageIndicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to);

        viewpager=findViewById(R.id.viewpager);
        findViewById(R.id.txt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip goes through onBackPressed, which only calls finish.
                onBackPressed();
            }
        });


        pageIndicatorView=findViewById(R.id.pageIndicatorView);

        // The dot count is fixed at 5 rather than read from the adapter. It must match the number
        // of pages ImageAdapter supplies, or the dots and pages will not line up.
        pageIndicatorView.setCount(5);
        pageIndicatorView.setSelection(0);

        ImageAdapter imageAdapter=new ImageAdapter(HowToActivity.this);
        viewpager.setAdapter(imageAdapter);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only page selection is handled: the indicator moves to the new index, e.g. from
                // 0 to 1 after one swipe.
                pageIndicatorView.setSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
