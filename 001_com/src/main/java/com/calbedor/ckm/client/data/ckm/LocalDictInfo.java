package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;

/**
 * LocalDictInfo
 *本地词库信息对象：本地词库的类型、名称和所在路径。<br>
 */
public class LocalDictInfo {
   /*-------属性-----------*/
	private String type;//本地词库类型（ABS、DY、PLO、PY、SEG）<br>
	private String name;//本地词库名称<br>
	private String path;//本地词库所在路径<br>
	
	/**
	 * 缺省构造方法
	 */
	public LocalDictInfo(){
		
	}
	
	/**
	 * 构造方法
	 * @param _sType 本地词库类型
	 * @param _sName 本地词库名称
	 * @param _sPath 本地词库所在路径
	 */
	public LocalDictInfo(String _sType, String _sName, String _sPath){
		type = _sType;
		name = _sName;
		path = _sPath;
	}
	
	/**
	 * 获取本地词库类型
	 * @return 本地词库类型
	 */
	public String getType(){
		return type;
	}
	
	/**
	 * 获取本地词库名称
	 * @return 本地词库名称
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 获取本地词库所在路径
	 * @return 本地词库所在路径
	 */
	public String getPath(){
		return path;
	}
	
	/**
	 * 校验方法，检查属性值的合法性。<br>
	 * 若不合法，则直接抛出异常。
	 * @throws CKMClientException 
	 */
	public void verify() throws CKMClientException{
		// Only type and path are required. An empty name passes, and type is not compared with the
		// allowed list.
		if(type == null || type.equals(""))
			throw new CKMClientException(-9999, "本地词库类型不能为空");
		// Every failure uses the same code -9999; the message is the only way to tell them apart.
		if(path == null || path.equals(""))
			throw new CKMClientException(-9999, "本地词库路径不能为空");
	}
}
