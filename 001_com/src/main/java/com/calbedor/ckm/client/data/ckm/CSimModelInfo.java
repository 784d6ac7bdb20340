package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.soap.SimModelInfo;

/**
 * CSimModelInfo
 *相似性模型信息对象<br>
 *在已有的SimModelInfo上加个名称。<br>
 */
public class CSimModelInfo extends SimModelInfo {
	
	/*-------属性-------*/
	private String name;//模板名称<br>
	
	/**
	 * 缺省构造方法
	 */
	public CSimModelInfo(){
		
	}
	
	/**
	 * 构造方法
	 * @param _sCreateDate模型构造时间
	 * @param _iType  模型类型
	 * @param _iRecordCount 模型数据记录数
	 */
	public CSimModelInfo(String _sCreateDate, int _iType, int _iRecordCount){
		// Delegates with a null name, so verify throws until setName supplies a value. The
		// argument order is date, type, count, which differs from CPyModelInfo's date, count,
		// type.
		this(_sCreateDate, _iType, _iRecordCount, null);
	}
	
	/**
	 * 构造方法
	 * @param _sCreateDate 模型构造时间
	 * @param _iType 模型类型
	 * @param _iRecordCount模型数据记录数
	 * @param _sName模型名称
	 */
	public CSimModelInfo(String _sCreateDate, int _iType, int _iRecordCount, String _sName ){
		super(_sCreateDate, _iType, _iRecordCount);
		name = _sName;
	}
	
	/**
	 * 获取相似性模板名称 
	 * @return  相似性模板名称
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置相似性模板名称 
	 * @param value  相似性模板名称
	 */
	public void setName(String value){
		name = value;
	}
	
	/**
	 * 校验方法，迭代检查属性值即其成员属性值的合法性。<br>
	 * 若不合法，则直接抛出异常。
	 * @throws CKMClientException 
	 */
	public void verify() throws CKMClientException{
		// Only the name is checked; type and record count from the parent pass unchecked.
		if(name == null || name.equals(""))
			throw new CKMClientException(-9999, "相似性模板名称不能为空");	
	}
}
