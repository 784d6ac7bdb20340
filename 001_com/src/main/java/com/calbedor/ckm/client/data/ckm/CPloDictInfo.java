package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;

/**
 * CPloDictInfo
 *PLO词典对象。<br>
 */
public class CPloDictInfo {
	
	/*-----------属性-----------*/
	private String name;//PLO词典名称<br>
	/**
	 * Defaults to 0 when the no-argument constructor is used.
	 */
	private int recordCount;//PLO词典记录数<br>
	
	/**
	 * 缺省构造方法
	 */
	public CPloDictInfo(){
		
	}
	
	/**
	 * 构造方法
	 * @param _sName PLO词典名称
	 * @param _iRecordCount PLO词典记录数
	 */
	public CPloDictInfo(String _sName, int _iRecordCount){
		name = _sName;
		recordCount = _iRecordCount;
	}
	
	/**
	 * 获取PLO词典名称
	 * @return  PLO词典名称
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置PLO词典名称
	 * @param value  PLO词典名称
	 */
	public void setName(String value){
		name = value;
	}
	
	/**
	 * 获取PLO词典记录数
	 * @return  PLO词典记录数
	 */
	public int getRecordCount(){
		return recordCount;
	}
	
	/**
	 * 设置PLO词典记录数
	 * @param value  PLO词典记录数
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
		// Only the name is validated; recordCount may be any int, including zero or negative.
		if(name == null || name.equals(""))
			throw new CKMClientException(-9999, "PLO词典名称不能为空");
		
	}
}
