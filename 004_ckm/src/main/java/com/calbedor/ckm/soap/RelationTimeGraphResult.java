package com.calbedor.ckm.soap;

/**
 * <p>Title: RelationTimeGraphResult</p>
 * <p>Description: 时间段关系图接口返回的结果<p>
 * @see com.calbedor.ckm.soap.RelationGraph RelationGraph
 */

public class RelationTimeGraphResult {

	  /**
	   * 存放图数据结构的RelationGraph实例,参见{@link RelationGraph}
	   */
	  private RelationGraph graph;
	  /**
	   * 存放备份图数据结构的RelationGraph实例,参见{@link RelationGraph}
	   */
	  private RelationGraph backupGraph;
	  /**
	   * 上限的值
	   */
	  private int highThreshold;
	  /**
	   * 下限的值
	   */
	  private int lowThreshold;

	  /**
	   * 缺省构造函数
	   */
	  public RelationTimeGraphResult() {
	    // Null graphs and zero thresholds mark a result that has not been filled in.
	    graph = null;
	    backupGraph = null;
	    highThreshold = 0;
	    lowThreshold = 0;
	  }
	  /**
	   * 带参数的构造函数
	   * @param graph RelationGraph 参见{@link RelationGraph}
	   * @param backupGraph RelationGraph 参见{@link RelationGraph}
	   * @param high int 上限的值
	   * @param low int 下限的值
	   */
	  public RelationTimeGraphResult(RelationGraph graph,
	                                 RelationGraph backupGraph, int high,
	                                 int low) {
	    // Parameters high and low are stored as given; nothing enforces low not exceeding high.
	    this.backupGraph = backupGraph;
	    this.graph = graph;
	    this.highThreshold = high;
	    this.lowThreshold = low;
	  }

	  public void setGraph(RelationGraph graph) {
	    this.graph = graph;
	  }

	  public void setBackupGraph(RelationGraph backupGraph) {
	    this.backupGraph = backupGraph;
	  }

	  /**
	   * Thresholds can be set independently, so their order is up to the caller.
	   */
	  public void setHighThreshold(int high) {
	    this.highThreshold = high;
	  }

	  public void setLowThreshold(int low) {
	    this.lowThreshold = low;
	  }

	  public RelationGraph getGraph() {
	    return graph;
	  }

	  public RelationGraph getBackupGraph() {
	    return backupGraph;
	  }

	  public int getHighThreshold() {
	    return highThreshold;
	  }

	  public int getLowThreshold() {
	    return lowThreshold;
	  }
}
