// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): inflates a row layout per view type
// and hands each item to convert().
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    protected final List<T> data;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list is kept as null, so getItemCount then throws, while the library uses an
        // empty list in its place.
        this.data = data;
    }

    protected abstract void convert(VH holder, T item);

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always builds a plain BaseViewHolder and casts it, so an adapter that declares a holder
        // subclass gets a ClassCastException once the holder is used; the library creates the
        // declared holder type by reflection.
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
