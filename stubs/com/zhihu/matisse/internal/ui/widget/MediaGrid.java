// Stands in for the Matisse image picker widget of the same name (com.zhihu.android:matisse, not served
// here); the picker layouts and their bindings name it.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.rendanex.pdfscanner.R;

/** One square cell of the picker grid; its content (thumbnail, check, gif and video marks) is media_grid_content. */
public class MediaGrid extends SquareFrameLayout {
  public MediaGrid(Context context) {
    this(context, null);
  }

  public MediaGrid(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.media_grid_content, this, true);
  }
}
