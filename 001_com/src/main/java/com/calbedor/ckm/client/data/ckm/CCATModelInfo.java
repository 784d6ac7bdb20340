package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.soap.CATModelInfo;

/**
 * CCATModelInfo
 * 分类模板信息，在已有的CATModelInfo基础上加个模板名称。<br>
 */
public class CCATModelInfo extends CATModelInfo {
	/*----------属性---------*/
    private String name;//模板名称<br>
    
    /**
     * 缺省构造方法
     */
	public CCATModelInfo() {
		
	}
	
	/**
	 * 构造方法
	 * @param _sCreateDate 分类模板构造时间
	 * @param _iType 分类模板类型
	 * @param _sXMLCatInfo XML分类信息对象
	 */
	public CCATModelInfo(String _sCreateDate, int _iType, String _sXMLCatInfo) {
		// Delegates with a null name, so an object built this way fails verify until setName is
		// called with a non-empty value.
		this(_sCreateDate, _iType, _sXMLCatInfo, null);
	}
	
	/**
	 * 构造方法
	 * @param _sCreateDate 分类模板构造时间
	 * @param _iType 分类模板类型
	 * @param _sXMLCatInfo XML分类信息对象
	 * @param _sName 模板名称
	 */
	public CCATModelInfo(String _sCreateDate, int _iType, String _sXMLCatInfo, String _sName) {
		super(_sCreateDate, _iType, _sXMLCatInfo);
		this.name = _sName;
	}
	
	/**
	 * 获取模板名称
	 * @return 模板名称
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * 设置模板名称
	 * @param value 模板名称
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
		// The name is checked first, so a missing name is reported even when the type is also
		// invalid. Only types 256 and 16 pass; any other value from the parent, including 0 from
		// the default constructor, throws.
		if(this.name == null || this.name.equals("")) 
			throw new CKMClientException(-9999,"分类模板名称不能为空");
		// 只允许类型 256 与 16
		if(super.gettype() != 256 && super.gettype() != 16)
			throw new CKMClientException(-9999,"分类模板类型不合法："+super.gettype()+"。");
	}
}
