/*
 * Adapter base that connects each bound row's click to onItemClick with the row's position and the
 * clicked view.
 */
package com.valravia.simulation.view.wallpaper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView适配器基类：点击行时回调 onItemClick
 */
public abstract class ClickableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void onItemClick(int position, View view);

    /**
     * Hooks the click here, as subclasses override the two-argument onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The position is read when the click happens, not when the row is bound, so a moved row
        // reports where it is now; a removed row gives NO_POSITION (-1).
        holder.itemView.setOnClickListener(view -> onItemClick(holder.getAdapterPosition(), view));
        super.onBindViewHolder(holder, position, payloads);
    }
}
