/*
 * A plain View that prepares a Paint filling with a red-to-transparent linear gradient; drawing
 * itself is left to the default View behavior.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ShadowView extends View {

    Paint paint;

    public ShadowView(Context context) {
        super(context);
        initPaint();
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        //设置画笔宽度
        paint.setStrokeWidth(30);
        //设置画笔风格
        paint.setStyle(Paint.Style.FILL);
        //设置画笔文字大小
        paint.setTextSize(20);

        // The gradient runs diagonally from pixel (0,0) to (1000,1000) in the coordinates of
        // whatever draws with it; CLAMP holds the end colours beyond those points, so past
        // (1000,1000) it stays transparent.
        LinearGradient linearGradient = new LinearGradient(0,0,1000,1000, Color.RED, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
