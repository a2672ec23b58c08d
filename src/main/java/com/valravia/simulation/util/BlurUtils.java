/*
 * Returns a blurred copy of a bitmap using RenderScript's built-in Gaussian blur and leaves the
 * input unchanged; a null input gives null.
 */
package com.valravia.simulation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 高斯模糊处理
 */
public class BlurUtils {

    public static Bitmap blur(Context context, Bitmap image) {
        if (image == null) {
            return null;
        }
        // 1.创建一个用于输出的位图
        Bitmap blurredBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // The output has the input's width and height in ARGB_8888, four bytes per pixel, matching
        // the U8_4 element the script uses.
        RenderScript rs = RenderScript.create(context);
        // 2.创建输入图像的Allocation
        final Allocation input = Allocation.createFromBitmap(rs, image);
        // 3.创建输出图像的Allocation
        final Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
        // 4.创建脚本
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        script.setRadius(25f);  // 设置模糊半径
        script.setInput(input);
        script.forEach(output);
        output.copyTo(blurredBitmap);  // 5.将输出复制到位图
        // Each call creates its own RenderScript context, so all of these objects are destroyed
        // once the result has been copied into blurredBitmap.
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return blurredBitmap;
    }
}
