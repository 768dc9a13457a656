/*
 * A panel that inflates emotion_view and uses its tab header to switch a ViewFlipper between an
 * emoji grid and a GIF grid. The emoji grid is built lazily on the first show() or on the first
 * tap on the btn_mode tab. The GIF grid is built only on the first btn_mode tap. Each grid's item
 * clicks go to EmotionTextClickListener or EmotionGifClickListener, which receive this view, and
 * the selection listener is stored through setListener. hide() only changes visibility, so built
 * grids persist between shows.
 */
package com.pelridex.myaura.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.EmojiAdapter;
import com.pelridex.myaura.adapter.GifAdapter;
import com.pelridex.myaura.config.GifCatalog;
import com.pelridex.myaura.util.EmojiHelper;

import org.holoeverywhere.widget.GridView;

@SuppressLint("NewApi")
public class EmotionView extends LinearLayout implements View.OnClickListener {

  private Button firstTabButton;
  private Button secondTabButton;
  private Button thirdTabButton;
  private View headerView;
  private ViewFlipper flipper;
  private GridView emoticonGrid;
  private GridView secondGrid;
  /**
   * Set through setListener and left package-visible.
   */
  EmotionSelectListener listener;

  public EmotionView(Context context) {
    super(context);
    init();
  }

  public EmotionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public EmotionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // Inflated without a parent, so explicit MATCH_PARENT params are supplied when adding it.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.emotion_view, null);
    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    headerView = view.findViewById(R.id.ll_tab);
    secondTabButton = (Button) view.findViewById(R.id.btn_gif);
    thirdTabButton = (Button) view.findViewById(R.id.btn_mode);
    // Only these two buttons are wired to onClick.
    secondTabButton.setOnClickListener(this);
    thirdTabButton.setOnClickListener(this);
    flipper = (ViewFlipper) view.findViewById(R.id.vf_content);
  }

  /**
   * Six stretched columns fed by EmojiHelper's parallel emojiResIds and emojiNames arrays; the
   * click listener gets the same names so a position maps to an emoji name.
   */
  private void createEmoticonGrid() {
    emoticonGrid = new GridView(getContext());
    emoticonGrid.setNumColumns(6);
    emoticonGrid.setVerticalSpacing(0);
    emoticonGrid.setHorizontalSpacing(10);
    emoticonGrid.setHorizontalScrollBarEnabled(false);
    emoticonGrid.setVerticalScrollBarEnabled(false);
    emoticonGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    emoticonGrid.setAdapter(
      new EmojiAdapter(getContext(), EmojiHelper.emojiResIds, EmojiHelper.emojiNames));
    emoticonGrid.setOnItemClickListener(
      new EmotionTextClickListener(this, EmojiHelper.emojiNames));
    // Flipper children are indexed in the order they are added.
    flipper.addView(emoticonGrid);
  }

  public final void hideHeader() {
    headerView.setVisibility(View.GONE);
  }

  public final void setListener(EmotionSelectListener listener) {
    this.listener = listener;
  }

  public final void show() {
    // The emoji grid is built once, on first show.
    if (emoticonGrid == null) {
      createEmoticonGrid();
    }
    setVisibility(View.VISIBLE);
  }

  public final void hide() {
    setVisibility(View.GONE);
  }

  @Override
  public void onClick(View view) {
    // Tabs are told apart by view id; each case swaps the tab backgrounds and picks a flipper
    // child.
    switch (view.getId()) {
      case R.id.btn_em:
        flipper.setDisplayedChild(0);
        firstTabButton.setBackgroundResource(R.color.tab_bg_selected);
        secondTabButton.setBackgroundResource(R.drawable.tab_bg_normal);
        break;
      case R.id.btn_gif:
        secondTabButton.setBackgroundResource(R.color.tab_bg_selected);
        thirdTabButton.setBackgroundResource(R.drawable.tab_bg_normal);
        flipper.setDisplayedChild(0);
        break;
      case R.id.btn_mode:
        secondTabButton.setBackgroundResource(R.drawable.tab_bg_normal);
        thirdTabButton.setBackgroundResource(R.color.tab_bg_selected);
        if (secondGrid == null) {
          // Building the emoji grid first guarantees it sits at flipper index 0 and the GIF grid
          // at index 1, which the setDisplayedChild(1) below relies on.
          if (emoticonGrid == null) {
            createEmoticonGrid();
          }
          secondGrid = new GridView(getContext());
          secondGrid.setNumColumns(4);
          secondGrid.setVerticalSpacing(10);
          secondGrid.setHorizontalSpacing(12);
          secondGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
          secondGrid.setHorizontalScrollBarEnabled(false);
          secondGrid.setVerticalScrollBarEnabled(false);
          // Four columns with wider spacing, filled from GifCatalog.gifs.
          secondGrid.setAdapter(new GifAdapter(getContext(), GifCatalog.gifs));
          secondGrid.setOnItemClickListener(new EmotionGifClickListener(this));
          flipper.addView(secondGrid);
        }
        flipper.setDisplayedChild(1);
        break;
    }
  }
}
