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
   * Anti-aliased paint that measures the text.
   */
  private final TextPaint textPaint;
  private boolean textWidthDirty;
  /**
   * Held weakly so this measurer does not keep the owning view alive; get() may return null at any
   * time.
   */
  private WeakReference<TextDrawableDelegate> delegate;
  private float textWidth;
  private TextAppearance textAppearance;
  /**
   * Font-load listener: a failure or a late typeface marks the width dirty and asks the view to
   * refresh.
   */
  private final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
    @Override
    public void onFontRetrievalFailed(int reason) {
      n.this.textWidthDirty = true;
      TextDrawableDelegate viewCallback = n.this.delegate.get();
      if (viewCallback != null) {
        viewCallback.onTextSizeChange();
      }

    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
      // A synchronous result arrives inside the setTextAppearance() call, which already sets the
      // dirty flag and notifies the view itself.
      if (!fontResolvedSynchronously) {
        n.this.textWidthDirty = true;
        TextDrawableDelegate viewCallback = n.this.delegate.get();
        if (viewCallback != null) {
          viewCallback.onTextSizeChange();
        }
      }

    }
  };

  public n(TextDrawableDelegate viewCallback) {
    this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    this.textWidthDirty = true;
    this.delegate = new WeakReference<>(null);
    this.setDelegate(viewCallback);
  }

  private float calculateTextWidth(CharSequence text) {
    return text == null ? 0.0F : this.textPaint.measureText(text, 0, text.length());
  }

  public TextAppearance getTextAppearance() {
    return this.textAppearance;
  }

  public TextPaint getTextPaint() {
    return this.textPaint;
  }

  /**
   * Returns the cached width while clean, so a new text with the flag unset gets the old width;
   * callers must call setTextWidthDirty(true) when the text changes.
   */
  public float getTextWidth(String text) {
    if (!this.textWidthDirty) {
      return this.textWidth;
    } else {
      this.textWidth = this.calculateTextWidth(text);
      this.textWidthDirty = false;
      return this.textWidth;
    }
  }

  public void setDelegate(TextDrawableDelegate viewCallback) {
    this.delegate = new WeakReference<>(viewCallback);
  }

  /**
   * Skips all work when the same font object is set again; a null font clears the font but still
   * notifies the view.
   */
  public void setTextAppearance(TextAppearance font, Context context) {
    if (this.textAppearance != font) {
      this.textAppearance = font;
      if (font != null) {
        font.updateMeasureState(context, this.textPaint, this.fontCallback);
        TextDrawableDelegate viewCallback = this.delegate.get();
        if (viewCallback != null) {
          // The view's drawable state is copied before the second font call, which applies the
          // state-dependent paint values.
          this.textPaint.drawableState = viewCallback.getState();
        }

        font.updateDrawState(context, this.textPaint, this.fontCallback);
        this.textWidthDirty = true;
      }

      TextDrawableDelegate viewCallback = this.delegate.get();
      if (viewCallback != null) {
        viewCallback.onTextSizeChange();
        viewCallback.onStateChange(viewCallback.getState());
      }

    }
  }

  public void setTextWidthDirty(boolean textDirty) {
    this.textWidthDirty = textDirty;
  }

  public void updateTextPaintDrawState(Context context) {
    // Throws if no font has been set through setTextAppearance().
    this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
  }

  public interface TextDrawableDelegate {
    int[] getState();

    boolean onStateChange(int[] state);

    void onTextSizeChange();
  }
}
