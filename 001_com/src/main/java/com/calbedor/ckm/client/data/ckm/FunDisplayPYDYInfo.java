/*
 * Plain mutable holder that pairs inputs with outputs, and nothing is validated. The inputs are a
 * calculation type code, a phrase dictionary name, a phrase type code and an input word. The
 * outputs are a string result array and an execution time.
 */
package com.calbedor.ckm.client.data.ckm;

public class FunDisplayPYDYInfo {
	
	/**
	 * Sets both codes to 0, the value Java already gives int fields, so a new instance reads type
	 * 0 and dyType 0.
	 */
	public FunDisplayPYDYInfo()
	{
		type = 0;
		dyType = 0;
	}
	/**计算类型 */
	private int type;
	/**DY 创建用户要使用的词典短语名*/
	private String modName;
	/**短语类型 */
	private int dyType;
	/** 输入词 */
	private String word;
	/**返回结果*/
	private String[] resultList;
	/**执行时间*/
	private long costTime;
	
	public int getType() {
		return type;
	}
	
	public void setType(int value) {
		type = value;
	}
	
	public String getModName() {
		return modName;
	}
	
	public void setModName(String value) {
		modName = value;
	}
	
	public int getDyType() {
		return dyType;
	}
	
	public void setDyType(int value) {
		dyType = value;
	}
	
	public String getWord() {
		return word;
	}
	
	public void setWord(String value) {
		word = value;
	}
	
	public String[] getResultList() {
		return resultList;
	}
	
	public void setResultList(String[] value) {
		resultList = value;
	}
	
	public long getCostTime() {
		return costTime;
	}
	
	public void setCostTime(long value) {
		costTime = value;
	}
	
}
