/*
 * Shows a list of image URLs as zoomable PhotoView items, each loaded through Glide. Callers fill
 * the list with updateImages. A click delivered through ClickableAdapter's onItemClick records
 * that URL as the selection and then passes it to the optional OnImageClickListener. The adapter
 * keeps its own list and copies the caller's entries into it on each update.
 */
package com.valravia.simulation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valravia.simulation.R;
import com.valravia.simulation.view.wallpaper.ClickableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAdapter extends ClickableAdapter<ImagePreviewAdapter.ImageViewHolder> {
    /**
     * Filled only through updateImages; the positions used for binding and clicks index into this
     * list.
     */
    private final List<String> images;
    /**
     * Stays null until the first click; after that it holds the URL that was clicked last.
     */
    private String selectedImage;
    private final Context context;

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }
    private OnImageClickListener listener;


    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ImageViewHolder(View itemView) {
            super(itemView);
            // 初始化 PhotoView 控件
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }

    public ImagePreviewAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();
    }

    /**
     * Replaces every entry and redraws all rows; a null list makes addAll throw before anything is
     * redrawn.
     */
    public void updateImages(List<String> newImages) {
        this.images.clear();
        this.images.addAll(newImages);
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View view) {
        // 处理点击事件
        selectedImage = images.get(position);

        if (listener != null) {
            listener.onImageClick(selectedImage);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePreviewAdapter.ImageViewHolder holder, int position) {
        // DATA caches the original downloaded bytes on disk, so the source image can be decoded
        // again without a new download.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(images.get(position))
                .apply(options)
                .into(holder.photoView);
    }

    @NonNull
    @Override
    public ImagePreviewAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 加载并绑定布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        // The item is inflated with attachToRoot false because the RecyclerView attaches the
        // holder's view itself.
        return new ImagePreviewAdapter.ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

}
