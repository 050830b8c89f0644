package com.rendanex.pdfscanner.model;

import android.graphics.RectF;

public interface IPart {

    /**
     * Paragraph
     */
    int PARAGRAP = 1;
    /**
     * Part for watermark
     */
    int WATERMARK = 2;
    /**
     * Companion repeats the interface constants with the same values. Keep PARAGRAP and WATERMARK
     * equal in both places.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Type of this part: paragraph, watermark ...
     */
    int type();

    /**
     * The position of this part on screen
     */
    RectF positionRect();

    final class Companion {
        public static final int PARAGRAP = 1;
        public static final int WATERMARK = 2;
        static final Companion INSTANCE = new Companion();

        private Companion() { }
    }
}
