package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.py.PyModelInfo;

/**
 * CPyModelInfo
 *拼音词典信息，在已有的PyModelInfo基础上加个模型名。<br>
 */
public class CPyModelInfo extends PyModelInfo {

	/*------属性-------*/
	private String name;//词典名称<br>
	
	/**
	 * 缺省构造方法
	 */
	public CPyModelInfo(){
		
	}
	
	/**
	 * 构造方法
	 * @param _sCreateDate拼音词典创建时间
	 * @param _iRecordCount拼音词典记录条数
	 * @param _iType模型类型
	 */
	public CPyModelInfo(String _sCreateDate,int _iRecordCount,int _iType){
		// Delegates with a null name, so verify fails until a non-empty name is set.
		this( _sCreateDate, _iRecordCount, _iType,null);
	}
	
	/**
	 * 构造方法
	 * @param _sCreateDate拼音词典创建时间
	 * @param _iRecordCount拼音词典记录条数
	 * @param _iType模型类型
	 * @param _sName词典名称
	 */
	public CPyModelInfo(String _sCreateDate,int _iRecordCount,int _iType,String _sName){
		super(_sCreateDate,  _iRecordCount, _iType);
		name = _sName;
	}
	
	/**
	 * 获取拼音词典名称 
	 * @return 拼音词典名称
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * 设置拼音词典名称
	 * @param value 拼音词典名称 
	 */
	public void setName(String value) {
		this.name = value;
	}
	
	/**
	 * 校验方法，迭代检查属性值即其成员属性值的合法性。<br>
	 * 若不合法，则直接抛出异常。
	 * @throws CKMClientException 
	 */
	public void verify() throws CKMClientException{
		// An empty or null name throws; the date, count and type from the parent are not checked.
		if(name == null || name.equals("")) 
			throw new CKMClientException(-9999,"拼音词典名称不能为空");
	}
}
