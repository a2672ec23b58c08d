package com.valravia.simulation.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 壁纸列表
 */
public class ListConfig {

    public static List<String> getImageUrls() {
        // Each call builds a new ArrayList, so a caller may edit its list without affecting later
        // calls.
        return new ArrayList<>(Arrays.asList(
                "file:///android_asset/wallpaper/1.png",
                "file:///android_asset/wallpaper/2.png",
                "file:///android_asset/wallpaper/3.png",
                "file:///android_asset/wallpaper/4.png"));
    }
}
