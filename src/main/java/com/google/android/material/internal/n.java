package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Measures text with a font that may load asynchronously; the measured width is
 * cached until the font or the dirty flag changes.
 */
public class n {
  /**
   * Paint created with flag 1, which TextPaint inherits from Paint as anti-aliasing.
   */
  private final TextPaint a;
  private boolean d;
  /**
   * Held weakly so this measurer does not keep the owning view alive; get() may return null at any
   * time.
   */
  private WeakReference<n.b_2> e;
  private float c;
  private TextAppearance f;
  /**
   * Font-load listener: a failure or a late typeface marks the width dirty and asks the view to
   * refresh.
   */
  private final TextAppearanceFontCallback b = new TextAppearanceFontCallback() {
    @Override
    public void onFontRetrievalFailed(int reason) {
      n.this.d = true;
      n.b_2 viewCallback = n.this.e.get();
      if (viewCallback != null) {
        viewCallback.a();
      }

    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
      // A synchronous result arrives inside the h() call, which already sets the dirty flag and
      // notifies the view itself.
      if (!fontResolvedSynchronously) {
        n.this.d = true;
        n.b_2 viewCallback = n.this.e.get();
        if (viewCallback != null) {
          viewCallback.a();
        }
      }

    }
  };

  public n(n.b_2 viewCallback) {
    this.a = new TextPaint(1);
    this.d = true;
    this.e = new WeakReference<>(null);
    this.g(viewCallback);
  }

  private float c(CharSequence text) {
    return text == null ? 0.0F : this.a.measureText(text, 0, text.length());
  }

  public TextAppearance d() {
    return this.f;
  }

  public TextPaint e() {
    return this.a;
  }

  /**
   * Returns the cached width while clean, so a new text with the flag unset gets the old width;
   * callers must call i(true) when the text changes.
   */
  public float f(String text) {
    if (!this.d) {
      return this.c;
    } else {
      this.c = this.c(text);
      this.d = false;
      return this.c;
    }
  }

  public void g(n.b_2 viewCallback) {
    this.e = new WeakReference<>(viewCallback);
  }

  /**
   * Skips all work when the same font object is set again; a null font clears the font but still
   * notifies the view.
   */
  public void h(TextAppearance font, Context context) {
    if (this.f != font) {
      this.f = font;
      if (font != null) {
        font.updateMeasureState(context, this.a, this.b);
        n.b_2 viewCallback = this.e.get();
        if (viewCallback != null) {
          // The view's drawable state is copied before the second font call, which applies the
          // state-dependent paint values.
          this.a.drawableState = viewCallback.getState();
        }

        font.updateDrawState(context, this.a, this.b);
        this.d = true;
      }

      n.b_2 viewCallback = this.e.get();
      if (viewCallback != null) {
        viewCallback.a();
        viewCallback.onStateChange(viewCallback.getState());
      }

    }
  }

  public void i(boolean textDirty) {
    this.d = textDirty;
  }

  public void j(Context context) {
    // Throws if no font has been set through h().
    this.f.updateDrawState(context, this.a, this.b);
  }

  public interface b_2 {
    int[] getState();

    boolean onStateChange(int[] state);

    void a();
  }
}
