// Stand-in for ImageViewTouch's tap listener: called when the image is tapped.
package it.sephiroth.android.library.imagezoom;

public interface b_2 {
	void a();
}
