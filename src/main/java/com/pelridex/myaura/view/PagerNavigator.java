/*
 * Contract with two methods that move a pager one page forward or back.
 */
package com.pelridex.myaura.view;

public interface PagerNavigator {
	
	public void goNext();
	public void goPrevious();
	
}
