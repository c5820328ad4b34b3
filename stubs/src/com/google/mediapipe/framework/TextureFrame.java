// Stand-in for MediaPipe (not served here): a camera or image frame, kept as a bitmap.
package com.google.mediapipe.framework;

import android.graphics.Bitmap;

public class TextureFrame {
    private final Bitmap bitmap;

    public TextureFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void release() {
    }
}
