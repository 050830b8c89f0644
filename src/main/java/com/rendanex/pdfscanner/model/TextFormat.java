/*
 * Holds the style of one text sticker and converts between the editor's 0..100 slider positions
 * and the values used for drawing. The int-taking methods scale a progress either into an alpha of
 * 0..255 or into a float up to the matching MAX_ constant. The normal*() methods scale back and
 * round, so a value set from a slider reads back as the same position. textColorSold and align
 * turn the stored colour, opacity and alignment code into the ARGB int and Layout.Alignment that
 * drawing needs.
 */
package com.rendanex.pdfscanner.model;

import android.graphics.Color;
import android.text.Layout;

/**
 * Style of one text sticker as the text editor edits it. The seek bars work in 0..100; the methods that take
 * an int convert from that range, the normal*() methods convert back.
 */
public class TextFormat {
    /**
     * Alignment codes kept in textAlign; align() maps them to Layout.Alignment.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * Bit flags combined in textStyle, with NORMAL as no bit set, so bold and underline together
     * are 1 | 4 = 5.
     */
    public static final int NORMAL = 0;
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int UNDERLINE = 4;

    /**
     * Upper ends of the slider ranges: progress 100 gives exactly these values and progress 0
     * gives 0, except for the shadow offset, which reaches this value on both sides of the centre.
     */
    private static final float MAX_SPACING = 0.5f;
    private static final float MAX_LINE_SPACING = 100f;
    private static final float MAX_BORDER_WEIGHT = 10f;
    private static final float MAX_SHADOW_BLUR = 25f;
    private static final float MAX_SHADOW_OFFSET = 20f;

    private String text = "";
    private GraColor textColor = GraColor.Companion.black();
    /**
     * Opacities are stored as alphas 0..255, not as slider positions.
     */
    private int textOpacity = 255;
    private float spacing;
    private float lineSpacing;
    private int textAlign = CENTER;
    private int textStyle = NORMAL;
    private GraColor borderColor = GraColor.Companion.transparent();
    private float borderWeight;
    private GraColor background = GraColor.Companion.transparent();
    private int bgOpacity = 255;
    private GraColor shadowColor = GraColor.Companion.transparent();
    private int shadowOpacity = 255;
    private float shadowBlur;
    private float shadowDx;
    private float shadowDy;

    public String getText() { return text; }

    /**
     * Null becomes the empty string, so getText never returns null.
     */
    public void setText(String text) { this.text = text == null ? "" : text; }

    public GraColor getTextColor() { return textColor; }

    public void setTextColor(GraColor color) { this.textColor = color; }

    public void textColor(GraColor color) { setTextColor(color); }

    /**
     * Progress 50 gives round(12750 / 100f) = round(127.5) = 128; the int product is formed before
     * the float division.
     */
    public void textOpacity(int progress) { this.textOpacity = Math.round(progress * 255 / 100f); }

    /** The text colour as one ARGB int: the colour's solid value with the text opacity. */
    public int textColorSold() {
        // The colour's own alpha is dropped and only its RGB is kept under textOpacity, so RGB
        // 0,0,0 at opacity 128 gives 0x80000000.
        int color = textColor.soldColor();
        return Color.argb(textOpacity, Color.red(color), Color.green(color), Color.blue(color));
    }

    public float getSpacing() { return spacing; }

    public void setSpacing(float spacing) { this.spacing = spacing; }

    /**
     * Progress 40 gives 0.4 * 0.5 = 0.2; normalSpacing maps 0.2 back to 40.
     */
    public void spacing(int progress) { this.spacing = progress / 100f * MAX_SPACING; }

    public float getLineSpacing() { return lineSpacing; }

    public void setLineSpacing(float lineSpacing) { this.lineSpacing = lineSpacing; }

    public void lineSpacing(int progress) { this.lineSpacing = progress / 100f * MAX_LINE_SPACING; }

    public int getTextAlign() { return textAlign; }

    public void setTextAlign(int textAlign) { this.textAlign = textAlign; }

    public Layout.Alignment align() {
        // Any value other than LEFT or RIGHT, including out-of-range ones, falls through to
        // centre.
        if (textAlign == LEFT) return Layout.Alignment.ALIGN_NORMAL;
        if (textAlign == RIGHT) return Layout.Alignment.ALIGN_OPPOSITE;
        return Layout.Alignment.ALIGN_CENTER;
    }

    public int getTextStyle() { return textStyle; }

    public void setTextStyle(int textStyle) { this.textStyle = textStyle; }

    public void setStyleFlag(boolean bold, boolean italic, boolean underline) {
        // Replaces the whole style, so every flag not passed as true is cleared.
        textStyle = (bold ? BOLD : 0) | (italic ? ITALIC : 0) | (underline ? UNDERLINE : 0);
    }

    public boolean isBold() { return (textStyle & BOLD) != 0; }

    public boolean isItalic() { return (textStyle & ITALIC) != 0; }

    public boolean isUnderLine() { return (textStyle & UNDERLINE) != 0; }

    public GraColor getBorderColor() { return borderColor; }

    public void setBorderColor(GraColor color) { this.borderColor = color; }

    public void borderColor(GraColor color) { setBorderColor(color); }

    public void borerWeight(int progress) { this.borderWeight = progress / 100f * MAX_BORDER_WEIGHT; }

    public float getBorderWeight() { return borderWeight; }

    public GraColor getBackground() { return background; }

    public void setBackground(GraColor color) { this.background = color; }

    public void bgColor(GraColor color) { setBackground(color); }

    public void bgOpacity(int progress) { this.bgOpacity = Math.round(progress * 255 / 100f); }

    public GraColor getShadowColor() { return shadowColor; }

    public void setShadowColor(GraColor color) { this.shadowColor = color; }

    public void shadowColor(GraColor color) { setShadowColor(color); }

    public void shadowOpacity(int progress) { this.shadowOpacity = Math.round(progress * 255 / 100f); }

    public void shadowBlur(int progress) { this.shadowBlur = progress / 100f * MAX_SHADOW_BLUR; }

    /** Offsets in 0..100, 50 being no offset. */
    public void shadowTranslate(int x, int y) {
        // x = 75 gives 25 / 50 * 20 = 10, x = 0 gives -20 and x = 100 gives 20; y is mapped the
        // same way.
        this.shadowDx = (x - 50) / 50f * MAX_SHADOW_OFFSET;
        this.shadowDy = (y - 50) / 50f * MAX_SHADOW_OFFSET;
    }

    public float getShadowBlur() { return shadowBlur; }

    public float getShadowDx() { return shadowDx; }

    public float getShadowDy() { return shadowDy; }

    /**
     * Inverse of textOpacity(int): alpha 128 gives round(50.2) = 50, the position it came from.
     */
    public int normalTextOpacity() { return Math.round(textOpacity * 100 / 255f); }

    public int normalBorderWeight() { return Math.round(borderWeight / MAX_BORDER_WEIGHT * 100); }

    public int normalBgOpacity() { return Math.round(bgOpacity * 100 / 255f); }

    public int normalShadowOpacity() { return Math.round(shadowOpacity * 100 / 255f); }

    public int normalShadowBlur() { return Math.round(shadowBlur / MAX_SHADOW_BLUR * 100); }

    public int normalSpacing() { return Math.round(spacing / MAX_SPACING * 100); }

    public int normalLineSpacing() { return Math.round(lineSpacing / MAX_LINE_SPACING * 100); }

    public int[] normalShadowTranslate() {
        // Inverse of shadowTranslate, returned as {x, y}: dx 10 gives 10 / 20 * 50 + 50 = 75.
        return new int[]{Math.round(shadowDx / MAX_SHADOW_OFFSET * 50 + 50), Math.round(shadowDy / MAX_SHADOW_OFFSET * 50 + 50)};
    }
}
