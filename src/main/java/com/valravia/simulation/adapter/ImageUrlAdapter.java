/*
 * Shows each URL from ListConfig.getImageUrls() as an image in the item_img row, loaded by Glide
 * into iv_item_icon.
 */
package com.valravia.simulation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valravia.simulation.R;
import com.valravia.simulation.util.ListConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 图片预览
 */
public class ImageUrlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageUrlAdapter() {
        super(R.layout.item_img, ListConfig.getImageUrls());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.findView(R.id.iv_item_icon);
        // Glide.with(itemView) ties the load to the row view, and loading into a recycled
        // ImageView replaces that view's earlier request.
        Glide.with(helper.itemView).load(item).into(iv);
    }
}
