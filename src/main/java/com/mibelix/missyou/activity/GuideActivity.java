/*
 * Shows the intro pages in a ViewPager and opens MainActivity when the last page is tapped.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.GuidePagerAdapter;
import com.mibelix.missyou.adapter.OnItemClickListener;

public class GuideActivity extends AppCompatActivity {
    private ViewPager viewPager_guide;
    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager_guide = (ViewPager) findViewById(R.id.viewPager_guide);
        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new GuidePagerAdapter(this);
        viewPager_guide.setAdapter(pagerAdapter);
        pagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int tag) {

                // The page index comes from the clicked view's tag, not the tag argument. Only the
                // final index, size minus 1, opens the main screen, so with three pages only index
                // 2 does.
                if ((int) view.getTag() == pagerAdapter.getmList().size() - 1) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                }

            }
        });
    }
}
