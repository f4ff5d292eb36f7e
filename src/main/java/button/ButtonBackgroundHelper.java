/*
 * Builds and updates the background of a MaterialButton from the style values held in its fields.
 * updateBackground creates a fill layer and a stroked shape layer, wraps them with insets and a
 * ripple whose structure depends on the API level, and installs the result. getShapeLayer and
 * getMaskLayer find those layers again inside the installed tree, so that updateStroke,
 * updateShapeAppearance and setRippleColor can change them in place. setInsets and
 * updateShapeAppearance rebuild only when skipUpdate is false.
 */
package button;

import a2.g_2;
import a2.j_2;
import a2.n;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.activity.i_2;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.lunatone.dalifinder.R;

public final class ButtonBackgroundHelper {
	/**
	 * Chooses between the RippleDrawable layout and the three-layer layout without RippleDrawable,
	 * both when building and when looking layers up.
	 */
	public static final boolean HAS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	/**
	 * True only on API 21 and 22, where updateShapeAppearance rebuilds the whole background
	 * instead of changing it in place.
	 */
	public static final boolean isLollipopOnly = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
	public j_2 shapeAppearance;
	public ColorStateList tint;
	public PorterDuff.Mode tintMode;
	public ColorStateList strokeColor;
	public int strokeWidth;
	public int elevation;
	public int cornerRadius;
	public boolean useSurfaceColor = false;
	public int insetLeft;
	public int insetRight;
	public int insetTop;
	public int insetBottom;
	public ColorStateList rippleColor;
	/**
	 * On Lollipop and above this is an opaque white g_2 used as the ripple mask. Below Lollipop it
	 * is a y1.a_2 tinted with the ripple color and placed as the third layer.
	 */
	public Drawable rippleMask;
	/**
	 * On Lollipop and above this holds the RippleDrawable itself, with the inset pair at index 0
	 * and the mask at index 1. Below Lollipop it holds the fill, shape and mask layers directly.
	 * It stays null until the first updateBackground.
	 */
	public LayerDrawable backgroundLayers;
	public final MaterialButton button;
	/**
	 * When set, setInsets and updateShapeAppearance store their new values without rebuilding the
	 * background.
	 */
	public boolean skipUpdate = false;
	public boolean pendingRefresh = false;
	public boolean shouldUpdate;
	public boolean isShowingBackground = true;

	public ButtonBackgroundHelper(MaterialButton button, j_2 shapeAppearance) {
		this.button = button;
		this.shapeAppearance = shapeAppearance;
	}

	public final n getMaskLayer() {
		// Three or more layers means the layout below Lollipop, with the mask at index 2. Exactly
		// two means the ripple layout, with the mask at index 1. With no layers, or one, it
		// returns null.
		return backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 1 ? (backgroundLayers.getNumberOfLayers() > 2 ? (n) backgroundLayers.getDrawable(2) : (n) backgroundLayers.getDrawable(1)) : null;
	}

	public final g_2 getShapeLayer(boolean fillLayer) {
		if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 0) {
			// In the ripple layout the InsetDrawable at index 0 is unwrapped to reach the inner
			// pair. In both layouts the fill layer is at index 0 and the stroked shape layer is at
			// index 1.
			LayerDrawable layers = HAS_LOLLIPOP ? (LayerDrawable) ((InsetDrawable) backgroundLayers.getDrawable(0)).getDrawable() : backgroundLayers;
			return (g_2) layers.getDrawable(fillLayer ? 0 : 1);
		} else {
			return null;
		}
	}

	public final void setRippleColor(ColorStateList rippleColor) {
		// This compares by reference, so passing the same list instance again does nothing. If the
		// current background is neither of the expected types, only the field changes, and the
		// next rebuild uses it.
		if (this.rippleColor != rippleColor) {
			this.rippleColor = rippleColor;
			if (HAS_LOLLIPOP && this.button.getBackground() instanceof RippleDrawable) {
				((RippleDrawable) this.button.getBackground()).setColor(y1.b_2.a(rippleColor));
			} else if (!HAS_LOLLIPOP && this.button.getBackground() instanceof y1.a_2) {
				((y1.a_2) this.button.getBackground()).setTintList(y1.b_2.a(rippleColor));
			}
		}

	}

	/**
	 * Only the top and bottom insets change; the left and right insets keep their values. Padding
	 * is read before the rebuild so it can be adjusted afterwards.
	 */
	public final void setInsets(int top, int bottom) {
		int paddingStart = ViewCompat.getPaddingStart(this.button);
		int paddingTop = this.button.getPaddingTop();
		int paddingEnd = ViewCompat.getPaddingEnd(this.button);
		int paddingBottom = this.button.getPaddingBottom();
		int oldInsetTop = this.insetTop;
		int oldInsetBottom = this.insetBottom;
		this.insetBottom = bottom;
		this.insetTop = top;

		if (!this.skipUpdate) {
			this.updateBackground();
		}

		// Padding moves by the change in each inset. For example, a top padding of 10 with the
		// inset going from 4 to 6 becomes 12.
		ViewCompat.setPaddingRelative(this.button, paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
	}

	public final void updateShapeAppearance(j_2 model) {
		this.shapeAppearance = model;
		// On API 21 and 22 the whole background is rebuilt, and the padding captured before the
		// rebuild is put back after it. Otherwise the existing layers are updated in place, and
		// any layer that does not exist yet is skipped.
		if (isLollipopOnly && !this.skipUpdate) {
			int startPadding = ViewCompat.getPaddingStart(this.button);
			int topPadding = this.button.getPaddingTop();
			int endPadding = ViewCompat.getPaddingEnd(this.button);
			int bottomPadding = this.button.getPaddingBottom();
			this.updateBackground();
			ViewCompat.setPaddingRelative(this.button, startPadding, topPadding, endPadding, bottomPadding);
		} else {
			if (this.getShapeLayer(false) != null) {
				this.getShapeLayer(false).setShapeAppearanceModel(model);
			}

			if (this.getShapeLayer(true) != null) {
				this.getShapeLayer(true).setShapeAppearanceModel(model);
			}

			if (this.getMaskLayer() != null) {
				this.getMaskLayer().setShapeAppearanceModel(model);
			}
		}

	}

	/**
	 * The steps must run in this order. Build both shape layers, wrap them, assign
	 * backgroundLayers, then install the background. Only after that can getShapeLayer find the
	 * new stroked layer to apply elevation and the button's drawable state.
	 */
	public final void updateBackground() {
		Drawable newBackground;
		g_2 shapeDrawable = new g_2(shapeAppearance);
		shapeDrawable.i(button.getContext());
		DrawableCompat.setTintList(shapeDrawable, tint);
		if (tintMode != null) {
			DrawableCompat.setTintMode(shapeDrawable, tintMode);
		}

		{
			shapeDrawable.c.k = strokeWidth;
			shapeDrawable.invalidateSelf();
			g_2.b_2 drawableState = shapeDrawable.c;
			// onStateChange runs only when a different list instance is stored.
			if (drawableState.d != strokeColor) {
				drawableState.d = strokeColor;
				shapeDrawable.onStateChange(shapeDrawable.getState());
			}
		}

		g_2 fillLayer = new g_2(shapeAppearance);
		// The fill layer takes colorSurface when useSurfaceColor is set, otherwise transparent,
		// in the slot that holds strokeColor on the shape layer.
		fillLayer.setTint(Color.TRANSPARENT);
		int fillColor;
		{
			fillColor = useSurfaceColor ? i_2.n(this.button, R.attr.colorSurface) : Color.TRANSPARENT;

			fillLayer.c.k = strokeWidth;
			fillLayer.invalidateSelf();
			ColorStateList color = ColorStateList.valueOf(fillColor);
			g_2.b_2 drawableState = fillLayer.c;
			if (drawableState.d != color) {
				drawableState.d = color;
				fillLayer.onStateChange(fillLayer.getState());
			}
		}

		// Layer drawable for Lollipop and above
		if (HAS_LOLLIPOP) {
			this.rippleMask = new g_2(shapeAppearance);
			// Opaque white, so the whole shape acts as the ripple mask.
			DrawableCompat.setTint(this.rippleMask, Color.WHITE);
			ColorStateList rippleColor = y1.b_2.a(this.rippleColor);
			// The inset wraps only the fill and shape pair. The white mask sits beside it as the
			// ripple's mask.
			newBackground = new RippleDrawable(rippleColor, new InsetDrawable(new LayerDrawable(new Drawable[]{fillLayer, shapeDrawable}), insetLeft, insetTop, insetRight, insetBottom), this.rippleMask);
			backgroundLayers = (LayerDrawable) newBackground;
		} else {
			// Layer drawable for versions below Lollipop
			g_2 maskDrawable = new g_2(shapeAppearance);
			// Below Lollipop the ripple is a y1.a_2 wrapping a further shape drawable and tinted
			// with the ripple colors. It becomes the top layer, and the whole stack is inset.
			DrawableCompat.setTintList(rippleMask = new y1.a_2(new y1.a_2.a_3(maskDrawable)), y1.b_2.a(rippleColor));
			backgroundLayers = new LayerDrawable(new Drawable[]{fillLayer, shapeDrawable, rippleMask});
			newBackground = new InsetDrawable(backgroundLayers, insetLeft, insetTop, insetRight, insetBottom);
		}

		button.setInternalBackground(newBackground);
		// Reads the stroked layer back from the newly installed tree, not from the local variable.
		shapeDrawable = this.getShapeLayer(false);
		if (shapeDrawable != null) {
			shapeDrawable.j(this.elevation);
			shapeDrawable.setState(this.button.getDrawableState());
		}

	}

	/**
	 * Reapplies stroke width and colors to existing layers without rebuilding. Does nothing
	 * before the first updateBackground.
	 */
	public final void updateStroke() {
		g_2 shapeLayer = this.getShapeLayer(false);
		g_2 fillLayer = this.getShapeLayer(true);
		// The fill layer is touched only when the stroked layer exists. It gets the same stroke
		// width and the fill color chosen the same way as in updateBackground.
		if (shapeLayer != null) {
			shapeLayer.c.k = strokeWidth;
			shapeLayer.invalidateSelf();
			g_2.b_2 drawableState = shapeLayer.c;
			if (drawableState.d != strokeColor) {
				drawableState.d = strokeColor;
				shapeLayer.onStateChange(shapeLayer.getState());
			}

			if (fillLayer != null) {
				int fillColor = this.useSurfaceColor ? i_2.n(this.button, R.attr.colorSurface) : Color.TRANSPARENT;
				fillLayer.c.k = strokeWidth;
				fillLayer.invalidateSelf();
				ColorStateList fillColorList = ColorStateList.valueOf(fillColor);
				g_2.b_2 fillState = fillLayer.c;
				if (fillState.d != fillColorList) {
					fillState.d = fillColorList;
					fillLayer.onStateChange(fillLayer.getState());
				}
			}
		}

	}
}
