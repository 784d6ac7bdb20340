package com.calbedor.ckm.soap;

/**
 * <p>Title: RelationGraphResult</p>
 * <p>Description:相关结点接口返回的实体类 </p>
 * @see com.calbedor.ckm.soap.RelationGraph RelationGraph 
 */

public class RelationGraphResult {
	  /**
	   * RelationGraph结构体，包含顶点数组、边数据等
	   */
	  private RelationGraph graph;
	  /**
	   * 原始的RelationGraph结构体
	   */
	  private RelationGraph backupGraph;

	  /**
	   * Both graphs stay null after this constructor.
	   */
	  public RelationGraphResult() {
	  }
	  /**
	   * 带参数的构造函数
	   * @param graph RelationGraph{@link RelationGraph}
	   * @param backupGraph RelationGraph {@link RelationGraph}
	   */
	  public RelationGraphResult(RelationGraph graph, RelationGraph backupGraph) {
	    // The graphs are held by reference; no copy is made.
	    this.graph = graph;
	    this.backupGraph = backupGraph;
	  }

	  public RelationGraph getGraph() {
	    return this.graph;
	  }

	  public void setGraph(RelationGraph graph) {
	    this.graph = graph;
	  }

	  public RelationGraph getBackupGraph() {
	    return this.backupGraph;
	  }

	  public void setBackupGraph(RelationGraph backupGraph) {
	    this.backupGraph = backupGraph;
	  }
}
