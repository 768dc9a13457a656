/*
 * Grid adapter that shows GIF entries. It decodes each one from the app's assets, using the path
 * stored in its GifInfo, every time a cell is bound. Cells are recycled with the ImageView kept in
 * the view's tag.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.GifInfo;

import java.io.InputStream;
import java.util.List;

public final class GifAdapter extends BaseAdapter {
    private Context context;
    private List<GifInfo> gifs;
    private AssetManager assets;

    public GifAdapter(Context context, List<GifInfo> gifs) {
        this.context = context;
        this.gifs = gifs;
        assets = context.getAssets();
    }

    @Override
    public int getCount() {
        return gifs.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the position-returning adapters, this one returns the GifInfo itself.
        return gifs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_gif, null);
            imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }

        GifInfo info = gifs.get(position);
        // The asset is decoded anew on every bind, and nothing is cached between calls.
        try {
            InputStream inputStream = assets.open(info.getPath());
            // Drawable.createFromStream gives a static drawable from the stream, and the stream is
            // closed once it has been read.
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            imageView.setImageDrawable(drawable);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
