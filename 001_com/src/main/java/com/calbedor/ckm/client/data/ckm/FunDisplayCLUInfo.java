package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.soap.CluClsGraph;
import com.calbedor.ckm.soap.CluClsInfo;
import com.calbedor.ckm.soap.CluDocInfo;

/**
 * FunDisplayCLUInfo
 *功能展示之聚类信息。<br> 
 */
public class FunDisplayCLUInfo {

	/*-------属性-----------*/
	private int minNumOfCat = 5;//最少聚类数
	private int minCat = 2;//最小聚类分类
	private int maxCat = 15;// 最大聚类分类<br>
	
	private String path;//应用资源所在路径
	/**
	 * The array is stored by reference; there is no constructor, so all result fields start as
	 * null until set.
	 */
	private CluDocInfo[] cluDocInfoList;//聚类文档信息列表
	private CluClsInfo[] cluResultInfoList;//聚类别信息列表
	/**
	 * Starts as null; readers must handle a missing graph before clustering has run.
	 */
	private CluClsGraph cluClsGraph;//聚类图信息对象
	
	/**
	 *  获取最少分类数
	 * @return 最少分类数
	 */
	public int getMinNumOfCat() {
		return minNumOfCat;
	}
	
	/**
	 * 设置最少分类数
	 * @param value 最少分类数
	 */
	public void setMinNumOfCat(int value) {
		minNumOfCat = value;
	}
	
	/**
	 * 获取最小聚类数
	 * @return 最小聚类数
	 */
	public int getMinCat() {
		return minCat;
	}
	
	/**
	 * 设置最小聚类数
	 * @param value 最小聚类数 
	 */
	public void setMinCat(int value) {
		minCat = value;
	}
	
	/**
	 * 获取最大聚类数
	 * @return 最大聚类数
	 */
	public int getMaxCat() {
		return maxCat;
	}
	
	/**
	 * 设置最大聚类数
	 * @param value 最大聚类数
	 */
	public void setMaxCat(int value) {
		maxCat = value;
	}
	
	/**
	 * 获取应用资源所在路径 
	 * @return 应用资源所在路径
	 */
	public String getPath() {
		return path;
	}
	
	/**
	 * 设置 应用资源所在路径
	 * @param value 设置 应用资源所在路径
	 */
	public void setPath(String value) {
		path = value;
	}
	
	/**
	 * 获取聚类文档信息列表
	 * @return 聚类文档信息列表
	 */
	public CluDocInfo[] getCluDocInfoList() {
		return cluDocInfoList;
	}
	
	/**
	 * 设置聚类文档信息列表
	 * @param value 聚类文档信息列表
	 */
	public void setCluDocInfoList(CluDocInfo[] value) {
		cluDocInfoList = value;
	}
	
	/**
	 * 获取聚类别信息列表
	 * @return 聚类别信息列表
	 */
	public CluClsInfo[] getCluResultInfoList() {
		return cluResultInfoList;
	}
	
	/**
	 * 设置聚类别信息列表
	 * @param value 聚类别信息列表
	 */
	public void setCluResultInfoList(CluClsInfo[] value) {
		cluResultInfoList = value;
	}
	
	/**
	 * 获取聚类图信息对象
	 * @return 聚类图信息对象
	 */
	public CluClsGraph getCluClsGraph() {
		return cluClsGraph;
	}
	
	/**
	 * 设置聚类图信息对象
	 * @param value  聚类图信息对象
	 */
	public void setCluClsGraph(CluClsGraph value) {
		cluClsGraph = value;
	}
	
}
