/*
 * Start screen that gives BaseActivity its layout id; in initData the bound wallpaper grid gets an
 * ImageUrlAdapter, which AppTest finds on the launched activity.
 */
package com.valravia.simulation;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valravia.simulation.adapter.ImageUrlAdapter;
import com.valravia.simulation.base.BaseActivity;

/**
 * 启动页：壁纸网格
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rv_wallpaper)
    RecyclerView rvWallpaper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        rvWallpaper.setAdapter(new ImageUrlAdapter());
    }
}
