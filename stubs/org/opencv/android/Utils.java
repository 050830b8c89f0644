// Stand-in for OpenCV's Android helper org.opencv.android.Utils (part of the OpenCV Android SDK, which is not
// served; the openpnp OpenCV jar has the core API only): copies pixels between an android Bitmap and a Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    static {
        OpenCVLoader.initLocal();
    }

    /** Copies the bitmap into mat as CV_8UC4 RGBA, reallocating mat to the bitmap's size. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] data = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            data[i * 4] = (byte) (c >> 16);
            data[i * 4 + 1] = (byte) (c >> 8);
            data[i * 4 + 2] = (byte) c;
            data[i * 4 + 3] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    /**
     * Copies mat into the bitmap, which must have mat's size. mat is CV_8UC1 (gray), CV_8UC3 (RGB) or
     * CV_8UC4 (RGBA), as on Android.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols();
        int h = mat.rows();
        if (bmp.getWidth() != w || bmp.getHeight() != h) {
            throw new IllegalArgumentException("Bitmap and Mat sizes differ");
        }
        Mat source = mat;
        if (mat.depth() != CvType.CV_8U) {
            source = new Mat();
            mat.convertTo(source, CvType.CV_8U);
        }
        int channels = source.channels();
        byte[] data = new byte[w * h * channels];
        source.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * channels;
            int r = data[o] & 0xff;
            int g = channels >= 3 ? data[o + 1] & 0xff : r;
            int b = channels >= 3 ? data[o + 2] & 0xff : r;
            int a = channels == 4 ? data[o + 3] & 0xff : 0xff;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
        if (source != mat) {
            source.release();
        }
    }
}
