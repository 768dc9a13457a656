// Stand-in for the SlidingMenu library's activity: its content and behind views live in a SlidingMenu set as the window's content.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	private void attachMenu() {
		if (slidingMenu.getParent() == null) {
			super.setContentView(slidingMenu);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		attachMenu();
		slidingMenu.setContent(view);
	}

	/**
	 * Nothing checks that both views were set; the library throws an IllegalStateException after
	 * onCreate when the content or the behind view is missing.
	 */
	public void setBehindContentView(int layoutResID) {
		attachMenu();
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public void toggle() {
		slidingMenu.toggle(true);
	}

	/** Framework menu selections are handed to the ActionBarSherlock form, which subclasses override. */
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		return onOptionsItemSelected((MenuItem) item::getItemId) || super.onOptionsItemSelected(item);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}
}
