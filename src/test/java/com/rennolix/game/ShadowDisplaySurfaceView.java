/*
 * Replaces SurfaceView's holder with a Display that draws into an in-memory bitmap. Attaching the
 * view marks the surface valid and calls each callback's surfaceCreated, then surfaceChanged with
 * the set size; detaching invalidates it and calls surfaceDestroyed. lockCanvas returns null while
 * invalid, else a Canvas over the bitmap. unlockCanvasAndPost only counts frames in posted, which
 * tests poll before copying the bitmap with frame.
 */
package com.rennolix.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test side's display for SurfaceView: the holder creates its surface when the view is attached
 * and destroys it when detached, and lockCanvas draws into a bitmap of the fixed size.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowView {
	public final Display display = new Display();

	@Implementation
	protected SurfaceHolder getHolder() {
		return display;
	}

	@Implementation
	protected void onAttachedToWindow() {
		display.create();
	}

	@Implementation
	protected void onDetachedFromWindow() {
		display.destroy();
	}

	@Implementation
	protected void setZOrderOnTop(boolean onTop) {
		display.onTop = onTop;
	}

	public static class Display implements SurfaceHolder {
		private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
		private int width = 1920, height = 1080;
		private volatile boolean valid;
		private Bitmap bitmap;
		/**
		 * Polled from the test thread; it only ever counts up.
		 */
		public volatile int posted;
		public volatile boolean onTop;

		void create() {
			synchronized (this) {
				// A new surface holds nothing of the last one's frames.
				bitmap = null;
			}
			// Set after the bitmap is cleared and before the callbacks run, so drawing begun from
			// surfaceCreated can lock a canvas at once.
			valid = true;
			for (Callback c : callbacks) {
				c.surfaceCreated(this);
				c.surfaceChanged(this, 0, width, height);
			}
		}

		void destroy() {
			valid = false;
			for (Callback c : callbacks) {
				c.surfaceDestroyed(this);
			}
		}

		/** The last frame posted, as a copy. */
		public synchronized Bitmap frame() {
			// A copy, so the test holds a still frame while drawing goes on; null until a canvas
			// is locked on the current surface.
			return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}

		@Override
		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public synchronized void setFixedSize(int w, int h) {
			width = w;
			height = h;
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public synchronized Canvas lockCanvas(Rect dirty) {
			if (!valid) {
				return null;
			}
			// The bitmap is reused, so undrawn areas keep earlier pixels; it is recreated only
			// after create or a size change, e.g. setFixedSize(1280, 720) gives the next lock a
			// 1280×720 bitmap.
			if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// Drawing went straight into the bitmap, so posting only counts.
			posted++;
		}

		@Override
		public synchronized Rect getSurfaceFrame() {
			return new Rect(0, 0, width, height);
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
