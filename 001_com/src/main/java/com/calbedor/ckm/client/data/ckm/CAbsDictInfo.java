package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;

/**
 * CAbsDictInfo
 *摘要词典信息对象。<br>
 */
public class CAbsDictInfo {
	
	/*-------属性---------*/
	private String name;//摘要词典名称<br>
	/**
	 * Plain int defaults to 0 when the no-argument constructor is used, so an unfilled object
	 * reports zero records.
	 */
	private int recordCount;//摘要词典记录数<br>
	
	/**
	 * 缺省构造方法
	 */
	public CAbsDictInfo(){
		
	}
	
	/**
	 * 构造方法
	 * @param _sName摘要词典名称
	 * @param _iRecordCount摘要词典记录数
	 */
	public CAbsDictInfo(String _sName, int _iRecordCount){
		name = _sName;
		recordCount = _iRecordCount;
	}
	
	/**
	 * 获取摘要词典名称
	 * @return 摘要词典名称
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置摘要词典名称
	 * @param value 摘要词典名称
	 */
	public void setName(String value){
		name = value;
	}
	
	/**
	 * 获取摘要词典的词条数
	 * @return 词条数
	 */
	public int getRecordCount(){
		return recordCount;
	}
	
	/**
	 * 设置摘要词典的词条数
	 * @param value 词条数
	 */
	public void setRecordCount(int value){
		recordCount = value;
	}
	
	/**
	 * 校验方法，迭代检查属性值即其成员属性值的合法性。<br>
	 * 若不合法，则直接抛出异常。
	 * @throws CKMClientException 
	 */
	public void verify() throws CKMClientException{
		// Only the name is checked; recordCount is never validated here, so a zero or negative
		// count passes verify.
		if(name == null || name.equals(""))
			throw new CKMClientException(-9999, "摘要词典名称不能为空");
		
	}
}
