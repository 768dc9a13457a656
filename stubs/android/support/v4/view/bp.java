// Adapter: the short name the app uses for the support library's ViewPager.SimpleOnPageChangeListener.
package android.support.v4.view;

public class bp extends ViewPager.SimpleOnPageChangeListener {}
