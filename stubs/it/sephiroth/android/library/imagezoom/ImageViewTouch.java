// Stand-in for the ImageViewTouch library: a plain ImageView with no pinch zoom; a tap reaches the listener set with a(b_2).
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Zoom setup; this view does not zoom, so there is nothing to set up. */
	public void b() {
	}

	/** Zoom reset before a new image; this view does not zoom, so there is nothing to reset. */
	public void c() {
	}

	public void a(final b_2 listener) {
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.a();
			}
		});
	}
}
