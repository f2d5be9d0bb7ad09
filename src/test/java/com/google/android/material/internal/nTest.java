/*
 * Robolectric tests, drawing with native graphics, for the n class, driven through a delegate that
 * counts onTextSizeChange calls. measuresAnew raises the paint's size by 10 and reports whether
 * getTextWidth then equals a new measurement, which tells a width taken now apart from an earlier
 * one. The tests cover the dirty flag, font callbacks that arrive after setTextAppearance, and
 * applying the same appearance twice.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class nTest {

    private static final String TEXT = "Infant Jesus";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts onTextSizeChange calls received from the helper.
     */
    private int notified;
    /**
     * Delegate with an empty state that reports no state change; only the size-change counter is
     * checked.
     */
    private final n.TextDrawableDelegate view = new n.TextDrawableDelegate() {
        @Override
        public int[] getState() {
            return new int[0];
        }

        @Override
        public boolean onStateChange(int[] state) {
            return false;
        }

        @Override
        public void onTextSizeChange() {
            notified++;
        }
    };
    /**
     * Each test gets its own helper and counter, because JUnit builds a new instance for every
     * test.
     */
    private final n helper = new n(view);

    /** A font whose loading the test ends by hand, as a font that arrives late. */
    private static class LateFont extends TextAppearance {
        /**
         * Holds the callback given to updateMeasureState, so the test can later report the font as
         * retrieved or failed.
         */
        TextAppearanceFontCallback loading;

        LateFont(Context context) {
            super(context, R.style.TextAppearance_AppCompat);
        }

        /**
         * Keeps the callback instead of loading a font, so nothing arrives until the test calls
         * it.
         */
        @Override
        public void updateMeasureState(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
            loading = callback;
        }

        /**
         * Left empty, so drawing loads no font.
         */
        @Override
        public void updateDrawState(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        }
    }

    /** Whether getTextWidth() measures anew, at a new size, rather than give the width it kept. */
    private boolean measuresAnew() {
        // Each call adds another 10, so a width taken before this call cannot equal the new
        // measurement.
        helper.getTextPaint().setTextSize(helper.getTextPaint().getTextSize() + 10);
        // Exact float comparison, true only when the width was measured at the new size.
        return helper.getTextWidth(TEXT) == helper.getTextPaint().measureText(TEXT);
    }

    @Test
    public void theWidthIsKeptUntilMarkedDirty() {
        // First call measures and keeps the width.
        helper.getTextWidth(TEXT);
        assertFalse(measuresAnew());
        helper.setTextWidthDirty(true);
        assertTrue(measuresAnew());
    }

    @Test
    public void aFontThatArrivesLateOrFailsMarksTheWidthDirtyAndTellsTheView() {
        LateFont font = new LateFont(context);
        helper.setTextAppearance(font, context);
        // Applying the appearance notifies the delegate once.
        assertEquals(1, notified);
        // Measures now, so the callbacks below can be checked against a kept width.
        helper.getTextWidth(TEXT);

        // With true as the second argument the tests expect no notification and the kept width.
        font.loading.onFontRetrieved(Typeface.SERIF, true);
        assertEquals(1, notified);
        assertFalse(measuresAnew());

        // With false, one more notification is expected and the width is measured again.
        font.loading.onFontRetrieved(Typeface.SERIF, false);
        assertEquals(2, notified);
        assertTrue(measuresAnew());

        // A failed load is expected to notify and mark the width dirty as well.
        font.loading.onFontRetrievalFailed(1);
        assertEquals(3, notified);
        assertTrue(measuresAnew());
    }

    @Test
    public void aFontIsAppliedOnceAndTheSameFontAgainDoesNothing() {
        TextAppearance font = new TextAppearance(context, R.style.TextAppearance_AppCompat_Large);
        helper.setTextAppearance(font, context);
        assertSame(font, helper.getTextAppearance());
        assertEquals(1, notified);
        assertTrue(measuresAnew());
        // measuresAnew added 10, so the paint's size less 10 must equal the appearance's text
        // size.
        assertEquals(font.textSize, helper.getTextPaint().getTextSize() - 10, 0f);

        // Passing the same appearance again is expected to notify no one and keep the width.
        helper.setTextAppearance(font, context);
        assertEquals(1, notified);
        assertFalse(measuresAnew());
    }
}
