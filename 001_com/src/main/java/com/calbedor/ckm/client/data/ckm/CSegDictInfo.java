package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;

/**
 * CSegDictInfo
 *分词词典信息对象。<br>
 */
public class CSegDictInfo {
   /*-------属性-----------*/
	private String name;//分词词典名称<br>
	/**
	 * Defaults to 0 when built with the no-argument constructor.
	 */
	private int recordCount;//分词词典记录数<br>
	
	/**
	 * 缺省构造方法
	 */
	public CSegDictInfo(){
		
	}
	
	/**
	 * 构造方法
	 * @param _sName分词词典名称
	 * @param _iRecordCount分词词典记录数
	 */
	public CSegDictInfo(String _sName, int _iRecordCount){
		name = _sName;
		recordCount = _iRecordCount;
	}
	
	/**
	 * 获取分词词典名称
	 * @return 分词词典名称
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置分词词典名称
	 * @param value 分词词典名称
	 */
	public void setName(String value){
		name = value;
	}
	
	/**
	 * 获取分词词典的词条数
	 * @return 词条数
	 */
	public int getRecordCount(){
		return recordCount;
	}
	
	/**
	 * 设置分词词典的词条数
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
		// Only the name is validated; recordCount is accepted even when zero or negative.
		if(name == null || name.equals(""))
			throw new CKMClientException(-9999, "分词词典名称不能为空");	
	}
}
