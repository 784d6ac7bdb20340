/*
 * Holds one relation graph: an array of RelationVertex, an array of RelationEdge, a graph number,
 * and separate edge and vertex counts. The counts are stored as given and are never derived from
 * or checked against the array lengths, so whoever replaces an array must also update its count.
 * RelationExpandResult, RelationGraphResult and RelationTimeGraphResult each hold a current graph
 * and a backup graph of this type.
 */
package com.calbedor.ckm.soap;

/**
 * <p>Title: RelationGraph</p>
 * <p>Description: 描述数据节点间的关系<P>
 * @see com.calbedor.ckm.soap.RelationVertex RelationVertex
 * @see com.calbedor.ckm.soap.RelationEdge RelationEdge
 */

public class RelationGraph {
	  /**
	   * 顶点数组，存放所有顶点的信息，参见{@link RelationVertex}
	   */
	  private RelationVertex[] vertexLst;

	  /**
	   * 边数据，存放所有边的信息，参见{@link RelationEdge}
	   */
	  private RelationEdge[] edgeLst;

	  /**
	   * 整型变量，标示该图是第几张图
	   */
	  private int graphNum;

	  /**
	   * 整型变量，表示边的个数
	   */
	  private int edgeSize;

	  /**
	   * 整型变量，表示顶点个数
	   */
	  private int vertexSize;

	  /**
	   * Leaves both arrays null and every count zero until the setters or the other constructor
	   * fill them.
	   */
	  public RelationGraph() {
	  }
	  /**
	   * 带参数的构造函数
	   * @param vertexLst RelationVertex[] 
	   * @param edgeLst RelationEdge[]  
	   * @param graphNum int 
	   * @param edgeSize int 
	   * @param vertexSize int 
	   */
	  public RelationGraph(RelationVertex[] vertexLst, RelationEdge[] edgeLst,
	                       int graphNum, int edgeSize, int vertexSize) {
	    // Both arrays are kept by reference, so later changes to the caller's arrays show through
	    // this graph.
	    this.vertexLst = vertexLst;
	    this.edgeLst = edgeLst;
	    this.graphNum = graphNum;
	    // No check is made here; for example, a three-element vertex array with vertexSize 2 is
	    // accepted and getVertexSize then returns 2.
	    this.edgeSize = edgeSize;
	    this.vertexSize = vertexSize;
	  }

	  /**
	   * Returns the stored array itself, so changing its elements changes this graph.
	   */
	  public RelationVertex[] getVertexLst() {
	    return this.vertexLst;
	  }

	  public void setVertexLst(RelationVertex[] vertexLst) {
	    this.vertexLst = vertexLst;
	  }

	  public RelationEdge[] getEdgeLst() {
	    return this.edgeLst;
	  }

	  public void setEdgeLst(RelationEdge[] edgeLst) {
	    this.edgeLst = edgeLst;
	  }

	  public int getGraphNum() {
	    return this.graphNum;
	  }

	  public void setGraphNum(int graphNum) {
	    this.graphNum = graphNum;
	  }

	  public int getEdgeSize() {
	    return this.edgeSize;
	  }

	  public void setEdgeSize(int edgeSize) {
	    this.edgeSize = edgeSize;
	  }

	  public int getVertexSize() {
	    return this.vertexSize;
	  }

	  public void setVertexSize(int vertexSize) {
	    this.vertexSize = vertexSize;
	  }
}
