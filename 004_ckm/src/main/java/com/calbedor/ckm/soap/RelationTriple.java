/*
 * Holds one relation as three strings: a first and a second element, each a URN or a vertex note,
 * and the relation word that links them.
 */
package com.calbedor.ckm.soap;

/**
 * <p>Title: RelationTriple</p>
 * <p>Description: 顶点之间的关系三元组<p>
 */
public class RelationTriple {
	  /**
	   * 关系三元组第一个URN或顶点注释
	   */
	  private String first;
	  /**
	   * 关系三元组第二个URN或顶点注释
	   */
	  private String second;
	  /**
	   * 关系三元组的关系词
	   */
	  private String relation;

	  /**
	   * Starts every field as an empty string, so the getters return non-null values until null is
	   * stored explicitly.
	   */
	  public RelationTriple() {
	    first = new String();
	    second = new String();
	    relation = new String();
	  }

	  /**
	   * 带参数的构造函数
	   * @param first String 关系三元组第一个URN或顶点注释
	   * @param second String 关系三元组第二个URN或顶点注释
	   * @param relation String 关系三元组的关系词
	   */
	  public RelationTriple(String first, String second, String relation) {
	    // Unlike the default constructor, this one stores its arguments as given, including null.
	    this.first = first;
	    this.second = second;
	    this.relation = relation;
	  }

	  /**
	   * The setters also accept null without a check.
	   */
	  public void setFirst(String first) {
	    this.first = first;
	  }

	  public void setSecond(String second) {
	    this.second = second;
	  }

	  public void setRelation(String relation) {
	    this.relation = relation;
	  }

	  public String getFirst() {
	    return first;
	  }

	  public String getSecond() {
	    return second;
	  }

	  public String getRelation() {
	    return relation;
	  }
}
