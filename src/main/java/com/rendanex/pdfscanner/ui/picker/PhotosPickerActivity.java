package com.rendanex.pdfscanner.ui.picker;

import com.zhihu.matisse.ui.MatisseActivity;

/**
 * This uses MatisseActivity unchanged and only adds the defaultMode constant.
 */
public final class PhotosPickerActivity extends MatisseActivity {
    public static final int defaultMode = 0;
}
