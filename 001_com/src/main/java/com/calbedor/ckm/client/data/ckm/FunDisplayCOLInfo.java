package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.soap.CollErrorInfoDetail;

/**
 *FunDisplayCOLInfo
 *功能展示之整理信息。<br> 
 */
public class FunDisplayCOLInfo {

	/*-------属性-------*/
	private String path;//应用资源所在路径
	/**
	 * All fields start as null because only the default constructor exists.
	 */
	private String text;//需整理对象文本内容
	/**
	 * The setter keeps the caller's array reference, so later edits to that array show through the
	 * getter.
	 */
	private CollErrorInfoDetail[] colResultList;//整理信息结果列表信息
	
	/**
	 * 获取应用资源所在路径 
	 * @return 应用资源所在路径
	 */
	public String getPath() {
		return path;
	}
	
	/**
	 * 设置应用资源所在路径
	 * @param value 应用资源所在路径
	 */
	public void setPath(String value) {
		path = value;
	}
	
	/**
	 * 获取 需整理对象文本内容
	 * @return 需整理对象文本内容
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * 设置需整理对象文本内容
	 * @param value 需整理对象文本内容
	 */
	public void setText(String value) {
		text = value;
	}
	
	/**
	 * 获取整理信息结果列表信息
	 * @return 整理信息结果列表信息
	 */
	public CollErrorInfoDetail[] getColResultList() {
		return colResultList;
	}
	
	/**
	 * 设置整理信息结果列表信息
	 * @param value 整理信息结果列表信息
	 */
	public void setColResultList(CollErrorInfoDetail[] value) {
		colResultList = value;
	}
	
}
