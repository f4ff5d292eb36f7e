// Stand-in for the material library's shape drawable, under the name that the optimizer gave it:
// a rectangle filled in its tint and outlined in its stroke width and colour. No shadow is drawn;
// elevation and the elevation overlay are only kept.
package a2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class g_2 extends Drawable implements n {
	public j_2 model;
	public final b_2 c = new b_2();
	/** Drawable's own setTintList keeps nothing, so the tint is kept here. */
	public ColorStateList tint;
	public Context elevationOverlay;
	public float elevation;
	public int fillColor;
	public int strokeColor;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static final class b_2 {
		/** Stroke width. */
		public float k;
		/** Stroke colours. */
		public ColorStateList d;
	}

	public g_2(j_2 model) {
		this.model = model;
	}

	@Override
	public void setShapeAppearanceModel(j_2 model) {
		this.model = model;
		invalidateSelf();
	}

	public void i(Context context) {
		elevationOverlay = context;
	}

	public void j(float elevation) {
		this.elevation = elevation;
	}

	@Override
	public void setTintList(ColorStateList tint) {
		this.tint = tint;
		onStateChange(getState());
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	/** Takes the tint and stroke colours for the state. */
	@Override
	public boolean onStateChange(int[] state) {
		fillColor = tint != null ? tint.getColorForState(state, tint.getDefaultColor()) : Color.TRANSPARENT;
		strokeColor = c.d != null ? c.d.getColorForState(state, c.d.getDefaultColor()) : Color.TRANSPARENT;
		invalidateSelf();
		// Always true in this stub; the library returns true only when a colour changed.
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		RectF bounds = new RectF(getBounds());
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawRect(bounds, paint);
		if (c.k > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(c.k);
			paint.setColor(strokeColor);
			canvas.drawRect(bounds, paint);
		}
	}

	// The callers set colours, not alpha or filters.
	@Override
	public void setAlpha(int alpha) {
	}

	/**
	 * The filter is ignored in this stub; the library drawable applies it.
	 */
	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
