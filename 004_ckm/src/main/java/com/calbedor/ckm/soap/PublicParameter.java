/*
 * Collects int and float constants for drawing and laying out relation graphs: node size, spacing,
 * line colour and style, zoom factors, and flag codes for layout, zoom, arrows and alignment.
 * RelationInitPara's default constructor copies the node size, spacing, colour, line and
 * picture-count values from here. EXPAND_TIME and REDUCE_TIME are near reciprocals, since 1.2 ×
 * 0.833333 ≈ 1.0, so zooming in and then out roughly restores a distance.
 */
package com.calbedor.ckm.soap;

/**   
 *此类用于定义一些客户端数据，并供相关方法使用。
 *所有的数据，都可根据项目效果的需要, 适当的修改
 */
public class PublicParameter {
	
	//节点的宽度
	public static final int NODE_WIDTH = 27;

	//节点的高度
	public static final int NODE_HEIGHT = 27;

	//颜色R值
	public static final int COLOR_R = 0;
	
	//颜色G值
	public static final int COLOR_G = 0;
	
	//颜色B值
	public static final int COLOR_B = 0;
	
	//线形
	public static final int LINE_STYLE = 0;
	
	//线形
	public static final int LINE_TYPE = 0;
	
	//线宽
	public static final int THICK = 1;

	//节点的行间隔
	public static final int ROWSPACE = 85;
	//节点的列间隔
	public static final int COLSPACE = 85;

	//线长
	public static final int LEN  = 20;

	//放大时调整距离的系数
	public static final float EXPAND_TIME = 1.2f;
	//缩小时调整距离的系数
	public static final float REDUCE_TIME = 0.833333f;

	//图片数
	public static final int PIC = 5;
	
	//层次布局
	public static final int LAYOUT_LEVLE = 0;
	//纵向布局
	public static final int LAYOUT_VERTICAL = 1;
	//圆形布局
	public static final int LAYOUT_CIRCULAR = 2;
	//环形布局
	public static final int LAYOUT_RING = 3;
	//星形布局
	public static final int LAYOUT_STAR = 4;
	//时段布局，无空白
	public static final int LAYOUT_TIMENOBLANK = 0;
	//时段布局，有空白
	public static final int LAYOUT_TIMEWITHBLANK = 1;
	
	//缩放标记			
    public static final int ZOOMIN = 0; 	
    /**
     * The flag groups reuse the values 0 and 1. LAYOUT_TIMENOBLANK equals LAYOUT_LEVLE, and ZOOMIN
     * equals ROWALIGN, so a code means something only together with the group it belongs to.
     */
    public static final int ZOOMOUT = 1;			
    		
    //箭头显示标志		
    public static final int SHOWARROW = 1; 	
    public static final int HIDDENARROW = 0;		
    	
	   	
    //对齐标志			
    public static final int ROWALIGN = 0;
    
    /**
     * COLALIGN is 1, the same value as ZOOMOUT and SHOWARROW.
     */
    public static final int COLALIGN = 1;			
    		
    //调整大小的尺度
    public static final int DIVISOR = 2;						
    
            
}
