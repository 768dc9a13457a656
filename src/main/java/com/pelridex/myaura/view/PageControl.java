/*
 * Draws a row of round page dots: initDots builds two theme-tinted oval drawables, setPageCount
 * adds one unselected ImageView per page, and setCurrentPage moves the selected drawable from the
 * old dot to the new one. initDots creates the dot list, so it must run before setPageCount; the
 * code-only constructor calls it at once, while the XML constructor leaves it to onFinishInflate.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class PageControl extends LinearLayout 
{
	//包含的点
	private ArrayList<ImageView> dots;
	
	private Drawable selectedDrawable;
	private Drawable unselectedDrawable;
	private int dotSize = 7;
	int pageCount = 0;
	int currentPage = 0;
	PageNavigationListener pageListener = null;
	
	private Context context;
	
	public PageControl(Context context) {
		super(context);
		this.context = context;
		initDots();
	}
	
	public PageControl(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
	}
	
	private void initDots() {
		dots = new ArrayList<ImageView>();
		
		selectedDrawable = new ShapeDrawable();
		unselectedDrawable = new ShapeDrawable();
		selectedDrawable.setBounds(0, 0, dotSize, dotSize);
		unselectedDrawable.setBounds(0, 0, dotSize, dotSize);
		
		//设置选中和不选中圆点背景
		Shape selectedShape = new OvalShape();
		selectedShape.resize(dotSize, dotSize);
		Shape unselectedShape = new OvalShape();
		unselectedShape.resize(dotSize, dotSize);
				
		
		
		// Index 0 colours the selected dot and index 1 the others; dark and light gray stand in
		// when the theme lacks a value.
		int[] attrs = new int[] { android.R.attr.textColorSecondary,android.R.attr.textColorSecondaryInverse};
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
		((ShapeDrawable) selectedDrawable).getPaint().setColor(ta.getColor(0, Color.DKGRAY));
		((ShapeDrawable) unselectedDrawable).getPaint().setColor(ta.getColor(1, Color.LTGRAY));
		((ShapeDrawable) selectedDrawable).setShape(selectedShape);
		((ShapeDrawable) unselectedDrawable).setShape(unselectedShape);	
		// Scaled after the shapes are sized; each ImageView sizes its background to itself, so
		// dots follow the scaled layout params, e.g. 7 becomes 14 at density 2.
		dotSize = (int) (dotSize * getResources().getDisplayMetrics().density);
		
		//注册触摸事件
		setOnTouchListener(new PageControlTouchListener(this));
	}
	
	/**
	 * @param pageCount 总页数
	 */
	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		//初始化底部小圆点图标
		for (int i = 0; i < pageCount; i++) {
			ImageView image = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
			// Sides get half the dot size and top and bottom a full size, e.g. 7 and 14 px for a
			// 14 px dot.
			lp.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
			image.setLayoutParams(lp);
			image.setBackgroundDrawable(unselectedDrawable);
			// Every dot shares the same two drawables; repeated calls append dots to those already
			// added while pageCount is replaced.
			dots.add(image);
			this.addView(image);
		}
	}
	
	public final void setPageListener(PageNavigationListener listener) {
		this.pageListener = listener;
	}
	
	public final void setCurrentPage(int pos) {
		// Positions at or past pageCount are ignored: with 3 pages, 2 selects the last dot and 3
		// does nothing. No dot is selected until the first call.
		if (pos < pageCount) {
			this.dots.get(currentPage).setBackgroundDrawable(this.unselectedDrawable);
			this.dots.get(pos).setBackgroundDrawable(this.selectedDrawable);
			currentPage = pos;
		}
	}
	
	@Override
	protected void onFinishInflate() {
		initDots();
	}
}
