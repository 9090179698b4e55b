/*
 * Decodes an image file at reduced size and shows it in an ImageView. It first reads only the
 * image bounds, then decodes with a power-of-two sample so that neither side exceeds MAX_SIZE.
 */
package com.mibelix.missyou.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * 图片工具
 */
public class BitmapUtil {

    // 解码后的最大边长，避免大图占用过多内存
    private static final int MAX_SIZE = 1024;

    /**
     * 按本地路径缩小解码后显示到imageView
     */
    public static void loadImageByPath(ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit. For example, 3000x2000 needs 2 (1500 still too
        // wide) and then 4, giving a 750x500 bitmap.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
    }
}
