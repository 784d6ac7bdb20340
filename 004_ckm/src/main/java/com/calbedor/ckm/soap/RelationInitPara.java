package com.calbedor.ckm.soap;

/**
 * <p>Title: RelationInitPara</p>
 * <p>Description: 表示关系图的初始状态<p>
 * @see com.calbedor.ckm.soap.RelationGraph RelationGraph
 */

public class RelationInitPara {
	  /**
	   * 节点宽度
	   */
	  private int width;
	  /**
	   * 节点高度
	   */
	  private int height;
	  /**
	   * 节点行间距
	   */
	  private int rowSpace;
	  /**
	   * 节点列间距
	   */
	  private int colSpace;
	  /**
	   * 线型
	   */
	  private int lineStyle;
	  /**
	   * 线类型
	   */
	  private int lineType;
	  /**
	   * 红色的值
	   */
	  private int r;
	  /**
	   * 绿色的值
	   */
	  private int g;
	  /**
	   * 兰色的值
	   */
	  private int b;
	  /**
	   * 线宽
	   */
	  private int thick;
	  /**
	   * 图片的个数
	   */
	  private int defaultPic;

	  /**
	   * 缺省构造函数
	   */
	  public RelationInitPara() {
	    // Defaults come from PublicParameter: 27 by 27 nodes, 85 spacing, black lines of thickness
	    // 1, 5 pictures.
	    width = PublicParameter.NODE_WIDTH;
	    height = PublicParameter.NODE_HEIGHT;
	    rowSpace = PublicParameter.ROWSPACE;
	    colSpace = PublicParameter.COLSPACE;
	    // With r, g and b all zero the default line colour is black.
	    r = PublicParameter.COLOR_R;
	    g = PublicParameter.COLOR_G;
	    b = PublicParameter.COLOR_B;
	    lineStyle = PublicParameter.LINE_STYLE;
	    lineType = PublicParameter.LINE_TYPE;
	    thick = PublicParameter.THICK;
	    defaultPic = PublicParameter.PIC;
	  }
	  /**
	   * 带参数的构造函数
	   * @param width int 节点宽度
	   * @param height int 节点高度
	   * @param rowSpace int 节点行间距
	   * @param colSpace int 节点列间距
	   * @param lineStyle int 线型
	   * @param lineType int 线类型
	   * @param r int 红色的值
	   * @param g int 绿色的值
	   * @param b int 兰色的值
	   * @param thick int 线宽
	   * @param defaultPic int 图片的个数
	   */
	  public RelationInitPara(int width, int height, int rowSpace, int colSpace,
	                          int lineStyle, int lineType, int r, int g, int b,
	                          int thick, int defaultPic) {
	    // No range checks are made, so negative sizes or colour values above 255 are stored as
	    // given.
	    this.width = width;
	    this.height = height;
	    this.rowSpace = rowSpace;
	    this.colSpace = colSpace;
	    this.lineStyle = lineStyle;
	    this.lineType = lineType;
	    this.r = r;
	    this.g = g;
	    this.b = b;
	    this.thick = thick;
	    this.defaultPic = defaultPic;
	  }

	  /**
	   * Every setter overwrites its field without validation.
	   */
	  public void setWidth(int width) {
	    this.width = width;
	  }

	  public int getWidth() {
	    return width;
	  }

	  public void setHeight(int height) {
	    this.height = height;
	  }

	  public int getHeight() {
	    return height;
	  }

	  public void setRowSpace(int rowSpace) {
	    this.rowSpace = rowSpace;
	  }

	  public int getRowSpace() {
	    return rowSpace;
	  }

	  public void setColSpace(int colSpace) {
	    this.colSpace = colSpace;
	  }

	  public int getColSpace() {
	    return colSpace;
	  }

	  public void setLineStyle(int lineStyle) {
	    this.lineStyle = lineStyle;
	  }

	  public int getLineStyle() {
	    return lineStyle;
	  }

	  public void setLineType(int lineType) {
	    this.lineType = lineType;
	  }

	  public int getLineType() {
	    return lineType;
	  }

	  public void setColorR(int r) {
	    this.r = r;
	  }

	  public int getColorR() {
	    return r;
	  }

	  public void setColorG(int g) {
	    this.g = g;
	  }

	  public int getColorG() {
	    return g;
	  }

	  public void setColorB(int b) {
	    this.b = b;
	  }

	  public int getColorB() {
	    return b;
	  }

	  public void setThick(int thick) {
	    this.thick = thick;
	  }

	  public int getThick() {
	    return thick;
	  }

	  public int getDefaultPic() {
	    return defaultPic;
	  }

	  public void setDefaultPic(int defaultPic) {
	    this.defaultPic = defaultPic;
	  }
}
