/*
 * Watermark kind of IPart, reporting the WATERMARK type and a null position rectangle.
 */
package com.rendanex.pdfscanner.model;

import android.graphics.RectF;

public final class WatermarkPart implements IPart {

    @Override
    public int type() {
        return IPart.WATERMARK;
    }

    @Override
    public RectF positionRect() {
        return null;
    }
}
