/*
 * Shared game constants and mutable static state: integer codes for road shapes, scroll offsets of
 * two background images that repeat every HEIGHT pixels, the ball's position on the small map and
 * on the big map, the small map's scale factor, and the power bar value.
 */
package com.rennolix.game;

public class Constants {
public static final int PINGLU=1;//平路
public static final int LANDSLIUP_L=2;//向左上方的斜路
public static final int LANDSLIDUP_R=3;//向右上方的斜路
public static final int LANDSLIDEDOWN_R=4;//向右下方倾斜的路
public static final int LANDSLIDEDOWN_L=5;//左下方
public static final int UP=6; //向上
public static float H=0f;
public static boolean getShuiPao=false;
public static final int LongUP=7; //加长上升
public static final int RoundUP=6;
public static final int ROUND_LEFT=4;
public static final int ROUND_DOWN=88;
public static final int ROUND_TOP=89;
public static int OP=0;//第一张图片的坐标
public static int OP2=0;//第二张图片的坐标
public static int HEIGHT=1920; //图片的高度，用于循环显示本图片
public static int START_HEIGHT=140; //起点和坐标值
public static float W=0f;
public static float MOUSE_R=29f;
public static float BIGER=3f; //小图的放大倍数
public static int MOUSER_X=328; //小球在小图的坐标X
public static int MOUSER_Y=232;
public static int MOUSEX=0;      //小球在大图的坐标
public static int MOUSEY=0;
public static int mobileBarTime; //力量条的值
public static float SCALEW=0f;
public static float SCALEH=0f;
}
