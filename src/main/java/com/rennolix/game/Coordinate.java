/*
 * Fixed {x, y} positions of the twelve box images on the background layer, with row 0 holding
 * board1; each box belongs to one path segment.
 */
package com.rennolix.game;

public class Coordinate {   
	 public static int[][] coordinate={       //bg图层BOX图的坐标，对应着相应的路径（即是否会下落）
    	{580,125}, //board1
    	{430,150}, //board2
    	{320,200}, //board3
    	{330,250}, //board4
    	{380,300}, //board5
    	{500,360}, //board6
        {630,420}, //board7
        {740,475}, //board8
        {870,565}, //board9
        {890,585}, //board10
        {700,940}, //board11
        {450,1015} //board12
        };
}
