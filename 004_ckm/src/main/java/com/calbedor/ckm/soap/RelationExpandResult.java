package com.calbedor.ckm.soap;

/**
 * <p>Title: RelationExpandResult</p>
 * <p>Description: 扩展接口返回的结果<p>
 * @see com.calbedor.ckm.soap.RelationGraph RelationGraph
 */

public class RelationExpandResult {

	  /**
	   * 存放图数据结构的RelationGraph实例。参见{@link RelationGraph}
	   */
	  private RelationGraph graph;
	  /**
	   * 存放备份图数据结构的RelationGraph实例。参见{@link RelationGraph}
	   */
	  private RelationGraph backupGraph;
	  /**
	   * 整形，用于指示耗时 。 
	   */
	  private int time;
	  /**
	   * 缺省构造函数
	   */
	  public RelationExpandResult() {
	    // The no-argument form leaves both graphs null and time zero, so callers must check the
	    // graphs before use.
	    graph = null;
	    backupGraph = null;
	    time = 0;
	  }
	  /**
	   * 带参数的构造函数
	   * @param graph RelationGraph 参见{@link RelationGraph}
	   * @param backupGraph RelationGraph 参见{@link RelationGraph}
	   * @param time int 
	   */
	  public RelationExpandResult(RelationGraph graph,
	                              RelationGraph backupGraph, int time) {
	    // Arrays inside the graphs are shared with the caller rather than copied.
	    this.backupGraph = backupGraph;
	    this.graph = graph;
	    this.time = time;
	  }

	  /**
	   * Setters accept null, and none of them validate their argument.
	   */
	  public void setGraph(RelationGraph graph) {
	    this.graph = graph;
	  }

	  public void setBackupGraph(RelationGraph backupGraph) {
	    this.backupGraph = backupGraph;
	  }

	  public void setTime(int time) {
	    this.time = time;
	  }

	  public RelationGraph getGraph() {
	    return graph;
	  }

	  public RelationGraph getBackupGraph() {
	    return backupGraph;
	  }

	  public int getTime() {
	    return time;
	  }
}
