/*
 * Builds the button background through ButtonBackgroundHelper and checks its shape: a ripple whose
 * first layer is an inset around two shape layers and whose second layer is the mask, with the
 * helper's tint, stroke and elevation copied onto the upper shape layer. It also checks that inset
 * changes shift the button padding by their difference. Updates to the stroke, shape model and
 * ripple colour must change the built layers in place, and must do nothing before a background
 * exists.
 */
package button;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import a2.g_2;
import a2.j_2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;
import com.lunatone.dalifinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ButtonBackgroundHelperTest {
	final MaterialButton button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
	final ButtonBackgroundHelper helper = new ButtonBackgroundHelper(button, new j_2());

	/**
	 * The ripple's first layer is the inset drawable, so its padding gives back the four insets;
	 * the background must be built first.
	 */
	Rect insets() {
		Rect insets = new Rect();
		((RippleDrawable) button.getBackground()).getDrawable(0).getPadding(insets);
		return insets;
	}

	@Test
	public void buildsRippleOverInsetLayers() {
		helper.tint = ColorStateList.valueOf(Color.RED);
		helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
		helper.cornerRadius = 8;
		helper.strokeWidth = 2;
		helper.elevation = 3;
		helper.insetLeft = 1;
		helper.insetTop = 2;
		helper.insetRight = 3;
		helper.insetBottom = 4;
		helper.updateBackground();

		RippleDrawable ripple = (RippleDrawable) button.getBackground();
		assertEquals(new Rect(1, 2, 3, 4), insets());
		LayerDrawable layers = (LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable();
		// Layer 0, drawn first, is the shape layer returned for true; layer 1, drawn over it, is
		// the one returned for false.
		assertSame(helper.getShapeLayer(true), layers.getDrawable(0));
		assertSame(helper.getShapeLayer(false), layers.getDrawable(1));
		assertSame(helper.getMaskLayer(), ripple.getDrawable(1));
		g_2 shape = helper.getShapeLayer(false);
		assertSame(helper.tint, shape.tint);
		// In a shape layer, c.d holds the stroke colours and c.k the stroke width.
		assertSame(helper.strokeColor, shape.c.d);
		assertEquals(2f, shape.c.k, 0f);
		assertEquals(3f, shape.elevation, 0f);
		assertArrayEquals(button.getDrawableState(), shape.getState());
		// The lower layer's stroke stays transparent until useSurfaceColor is set; after that it
		// takes an opaque colour.
		assertEquals(Color.TRANSPARENT, helper.getShapeLayer(true).c.d.getDefaultColor());

		helper.useSurfaceColor = true;
		helper.updateBackground();
		assertEquals(0xFFFAFAFA, helper.getShapeLayer(true).c.d.getDefaultColor());
	}

	@Test
	public void setInsetsShiftsPaddingByChange() {
		button.setPaddingRelative(10, 10, 10, 10);
		// Padding moves by the change in each inset. From 0 the first call adds 4 and 6 (top 14,
		// bottom 16). The second changes top by 1 - 4 = -3, giving 11, and bottom by 0, and leaves
		// start and end at 10.
		helper.setInsets(4, 6);
		helper.setInsets(1, 6);
		assertEquals(new Rect(0, 1, 0, 6), insets());
		assertEquals(11, button.getPaddingTop());
		assertEquals(16, button.getPaddingBottom());
		assertEquals(10, button.getPaddingStart());
	}

	@Test
	public void updatesBuiltLayersInPlace() {
		Object themeBackground = button.getBackground();
		// No layers exist before updateBackground, so these calls leave the theme background in
		// place and return no shape layer.
		helper.updateStroke();
		helper.updateShapeAppearance(helper.shapeAppearance);
		assertSame(themeBackground, button.getBackground());
		assertNull(helper.getShapeLayer(false));

		helper.updateBackground();
		RippleDrawable ripple = (RippleDrawable) button.getBackground();
		j_2 model = new j_2();
		helper.updateShapeAppearance(model);
		assertSame(model, helper.getShapeLayer(false).model);
		assertSame(model, helper.getShapeLayer(true).model);
		assertSame(model, ((g_2) helper.getMaskLayer()).model);

		helper.setRippleColor(ColorStateList.valueOf(Color.GREEN));
		assertEquals(Color.GREEN, rippleColor(ripple));
		// A null ripple colour is shown as transparent.
		helper.setRippleColor(null);
		assertEquals(Color.TRANSPARENT, rippleColor(ripple));

		helper.strokeWidth = 5;
		helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
		helper.updateStroke();
		// The stroke update keeps the same ripple and sets the width on both shape layers; the
		// upper layer resolves its blue stroke for the current state.
		assertSame(ripple, button.getBackground());
		assertEquals(5f, helper.getShapeLayer(false).c.k, 0f);
		assertEquals(Color.BLUE, helper.getShapeLayer(false).strokeColor);
		assertEquals(5f, helper.getShapeLayer(true).c.k, 0f);
	}

	static int rippleColor(RippleDrawable ripple) {
		// The ripple's colour is read from its private state by reflection.
		ColorStateList color = ReflectionHelpers.getField(ReflectionHelpers.getField(ripple, "mState"), "mColor");
		return color.getDefaultColor();
	}
}
