/*
 * Plain mutable holder that pairs the settings for one display with the source path and text and
 * the RevDetail array it shows. The settings are a template name, a record count that starts at 0
 * and a limit that starts at 0.8.
 */
package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.soap.RevDetail;

public class FunDisplaySIMInfo {
    /**模板名*/
    private String simMod;
    /**返回记录数*/
    private int resultNum=0;
    /**区分度	默认为0.8 */
    private float limit=0.8f;
	/**原文路径	例如：D:/test/input.txt */
	private String path;
	/**原文内容 */
	private String text;
	/**返回的信息结构*/
	private com.calbedor.ckm.soap.RevDetail[] simResultList;
	
	public String getSimMod() {
		return simMod;
	}
	public void setSimMod(String value) {
		simMod = value;
	}
	public int getResultNum() {
		return resultNum;
	}
	public void setResultNum(int value) {
		resultNum = value;
	}
	public float getLimit() {
		return limit;
	}
	/**
	 * The value is kept as given with no range check, so negative values or values above 1 pass
	 * through.
	 */
	public void setLimit(float value) {
		limit = value;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String value) {
		path = value;
	}
	public String getText() {
		return text;
	}
	public void setText(String value) {
		text = value;
	}
	public RevDetail[] getSimResultList() {
		return simResultList;
	}
	public void setSimResultList(RevDetail[] value) {
		this.simResultList = value;
	}

}
