/*
 * Binds SkillModel entries into one of two row layouts chosen by item type 1 or 2, filling each
 * row with an image, a title and a random view count.
 */
package com.valravia.simulation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valravia.simulation.R;
import com.valravia.simulation.entity.SkillModel;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;
import java.util.Random;

public class SkillAdapter extends BaseMultiItemQuickAdapter<SkillModel, BaseViewHolder> {

    public SkillAdapter(List<SkillModel> data) {
        super(data);
        addItemType(1, R.layout.item_mm);
        addItemType(2, R.layout.item_gg);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillModel item) {
        // A new Random on every bind draws the count again each time a row is rebound, so the
        // number shown for one item can change while scrolling.
        Random rand = new Random();
        // Both layouts must contain the iv, tv and num ids; any view type other than 1 or 2 binds
        // nothing.
        switch (helper.getItemViewType()) {
            case 1:
                Glide.with(helper.itemView).load(item.img).into((ImageView) helper.findView(R.id.iv));
                helper.setText(R.id.tv, item.title);
                // nextInt(1000) gives 0 to 999, so a draw of 347 shows "347人浏览".
                helper.setText(R.id.num, rand.nextInt(1000) + "人浏览");
                break;
            case 2:
                Glide.with(helper.itemView).load(item.img).into((ImageView) helper.findView(R.id.iv));
                helper.setText(R.id.tv, item.title);
                helper.setText(R.id.num, rand.nextInt(1000) + "人浏览");
                break;
        }
    }
}
