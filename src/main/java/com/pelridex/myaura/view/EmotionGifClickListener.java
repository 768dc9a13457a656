/*
 * Grid item handler that turns a tapped position into a GifInfo and hands it to the EmotionView's
 * selection listener.
 */
package com.pelridex.myaura.view;

import android.view.View;
import android.widget.AdapterView;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.config.GifCatalog;

public final class EmotionGifClickListener
  implements AdapterView.OnItemClickListener
{
  final EmotionView emotionView;

  public EmotionGifClickListener(EmotionView paramEmotionView)
  {
    this.emotionView = paramEmotionView;
  }

  public final void onItemClick(AdapterView<?> adapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes GifCatalog.gifs directly, so the grid must list gifs in catalogue
    // order.
    GifInfo gifInfo = GifCatalog.gifs.get(paramInt);
    this.emotionView.listener.onGifSelected(gifInfo);
  }
}
