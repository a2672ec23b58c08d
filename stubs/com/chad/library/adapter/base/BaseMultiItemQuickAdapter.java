// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): rows typed by MultiItemEntity.getItemType(),
// each type inflating the layout registered with addItemType.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type never given to addItemType yields layout 0 here, and inflating it fails with a
        // resource error; the library checks first and throws an error that points to addItemType.
        return layouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }
}
