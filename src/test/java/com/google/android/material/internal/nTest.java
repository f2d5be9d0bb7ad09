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
    private int notified;
    private final n.b_2 view = new n.b_2() {
        @Override
        public int[] getState() {
            return new int[0];
        }

        @Override
        public boolean onStateChange(int[] state) {
            return false;
        }

        @Override
        public void a() {
            notified++;
        }
    };
    private final n helper = new n(view);

    /** A font whose loading the test ends by hand, as a font that arrives late. */
    private static class LateFont extends TextAppearance {
        TextAppearanceFontCallback loading;

        LateFont(Context context) {
            super(context, R.style.TextAppearance_AppCompat);
        }

        @Override
        public void updateMeasureState(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
            loading = callback;
        }

        @Override
        public void updateDrawState(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        }
    }

    /** Whether f() measures anew, at a new size, rather than give the width it kept. */
    private boolean measuresAnew() {
        helper.e().setTextSize(helper.e().getTextSize() + 10);
        return helper.f(TEXT) == helper.e().measureText(TEXT);
    }

    @Test
    public void theWidthIsKeptUntilMarkedDirty() {
        helper.f(TEXT);
        assertFalse(measuresAnew());
        helper.i(true);
        assertTrue(measuresAnew());
    }

    @Test
    public void aFontThatArrivesLateOrFailsMarksTheWidthDirtyAndTellsTheView() {
        LateFont font = new LateFont(context);
        helper.h(font, context);
        assertEquals(1, notified);
        helper.f(TEXT);

        font.loading.onFontRetrieved(Typeface.SERIF, true);
        assertEquals(1, notified);
        assertFalse(measuresAnew());

        font.loading.onFontRetrieved(Typeface.SERIF, false);
        assertEquals(2, notified);
        assertTrue(measuresAnew());

        font.loading.onFontRetrievalFailed(1);
        assertEquals(3, notified);
        assertTrue(measuresAnew());
    }

    @Test
    public void aFontIsAppliedOnceAndTheSameFontAgainDoesNothing() {
        TextAppearance font = new TextAppearance(context, R.style.TextAppearance_AppCompat_Large);
        helper.h(font, context);
        assertSame(font, helper.d());
        assertEquals(1, notified);
        assertTrue(measuresAnew());
        assertEquals(font.textSize, helper.e().getTextSize() - 10, 0f);

        helper.h(font, context);
        assertEquals(1, notified);
        assertFalse(measuresAnew());
    }
}
