/*
 * The fixed itemType is what the multi-item adapter reads through getItemType to pick each row's
 * layout; AppTest expects type 1 rows vertical and type 2 rows horizontal.
 */
package com.valravia.simulation.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * SkillAdapter的一行：图片、标题和样式（1 或 2）
 */
public class SkillModel implements MultiItemEntity {
    public String img;
    public String title;
    private final int itemType;

    public SkillModel(String img, String title, int itemType) {
        this.img = img;
        this.title = title;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
