// Stand-in for the photo-effect SDK (a renderer): no effect is drawn, a render copies the input image to the output; the licence key is not read or checked.
package us.renbenix.androidsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PGImageSDK {

	public enum EM_MAKE_TYPE {
		RENDER_NORMAL
	}

	/** A job run by renderAction; it makes the ra_* calls. */
	public interface PGSDKRenderAction {
		void renderAction();
	}

	/** ARGB pixels of a made image. */
	public static class PGColorBuffer {

		private final int width;
		private final int height;
		private final int[] colors;

		PGColorBuffer(int width, int height, int[] colors) {
			this.width = width;
			this.height = height;
			this.colors = colors;
		}

		public int getImageWidth() {
			return width;
		}

		public int getImageHeight() {
			return height;
		}

		public int[] getColorBuffer() {
			return colors;
		}
	}

	private static PGImageSDK current;

	private int[] input;
	private int width;
	private int height;
	private PGColorBuffer result;

	public static void createInstance(Context context, String key, PGGLSurfaceView view) {
		current = new PGImageSDK();
	}

	public static void destoryInstance() {
		current = null;
	}

	/** The instance made by createInstance, or null after destoryInstance. */
	public static PGImageSDK getCurrentInstance() {
		return current;
	}

	/** Queues the action; it runs on the main thread once the caller has returned. */
	public void renderAction(final PGSDKRenderAction action, boolean option) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				action.renderAction();
			}
		});
	}

	/** There is one render type. */
	public void ra_setRenderType(EM_MAKE_TYPE type) {
	}

	public boolean ra_setImageFromARGB(int index, int[] pixels, int width, int height) {
		if (pixels == null || width <= 0 || height <= 0 || pixels.length < width * height) {
			return false;
		}
		input = pixels;
		this.width = width;
		this.height = height;
		return true;
	}

	public boolean ra_setImageFromPath(int index, String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(file(path).getPath());
		if (bitmap == null) {
			return false;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		bitmap.recycle();
		return ra_setImageFromARGB(index, pixels, w, h);
	}

	/** A device's /sdcard is its shared storage, which a host names by Environment's external storage directory. */
	private static File file(String path) {
		return path.startsWith("/sdcard/") ? new File(Environment.getExternalStorageDirectory(), path.substring(8)) : new File(path);
	}

	/** Takes the effect text ("Effect=<code>|..."); no effect is drawn. */
	public boolean ra_setEffect(String effect) {
		return effect != null;
	}

	/** Makes the output: a copy of the input. */
	public boolean ra_make() {
		if (input == null) {
			return false;
		}
		result = new PGColorBuffer(width, height, input.clone());
		return true;
	}

	/** Adjustments of the made image; none is applied here. */
	public void ra_adjustResultImage(boolean a, int b, boolean c, boolean d, int e) {
	}

	/** The made image, or null before a successful ra_make. */
	public PGColorBuffer ra_getMakedImage2Buffer() {
		return result;
	}

	public boolean ra_getMakedImage2JpegFile(String path, int quality) {
		if (result == null) {
			return false;
		}
		Bitmap bitmap = Bitmap.createBitmap(result.colors, result.width, result.height, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file(path))) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			return false;
		} finally {
			bitmap.recycle();
		}
	}
}
