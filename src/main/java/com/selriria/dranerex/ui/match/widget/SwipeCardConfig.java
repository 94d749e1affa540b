/*
 * Static card-stack settings read by SwipeCardLayoutManager; initConfig must run before layout,
 * since with visibleCount still 0 no cards are placed.
 */
package com.selriria.dranerex.ui.match.widget;

import android.content.Context;
import android.util.TypedValue;

public class SwipeCardConfig {
    public static int visibleCount;//显示的卡片数
    public static float scaleStep;//第几项缩放的具体值
    public static int offsetY;//第几项Y轴的偏移量
    public static int offsetZ;//每张卡片Z轴的高度差


    /**
     * 初始化卡片的初始化配置
     */
    public static void initConfig(Context context){
        SwipeCardConfig.visibleCount=4;
        //缩放数值等于 1 减去 👇
        SwipeCardConfig.scaleStep=0.05f;
        // Converted by screen density and truncated: 15 dp at density 3 gives 45 px, while 0.5 dp
        // at density 1 truncates to 0.
        SwipeCardConfig.offsetY= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,context.getResources().getDisplayMetrics());
        SwipeCardConfig.offsetZ= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0.5F,context.getResources().getDisplayMetrics());
    }
}
