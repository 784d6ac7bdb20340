package com.calbedor.ckm.client.data.ckm;

/**
 *FunDisplayCATInfo
 *分类功能展示信息。<br> 
 */
public class FunDisplayCATInfo {
  
	/*--------属性-------*/
	private int catType; //分类类型
	private String catMod; //分类模板
	private String path;//应用资源路径
	/**
	 * The array reference is shared between caller and object in both the constructor and the
	 * setter, so changes on either side are seen by the other.
	 */
	private CATTextAndResult[] catTextAndResult; //文本与分类结果
	
	/**
	 * 缺省构造方法
	 */
	public FunDisplayCATInfo(){
		
	}
	
	/**
	 * 构造方法
	 * @param _iCatType 分类类型
	 * @param _sCatMod 分类模板
	 * @param _sPath 应用资源路径
	 * @param _catTextAndResult 文本与分类结果
	 */
	public FunDisplayCATInfo(int _iCatType ,String _sCatMod ,String _sPath, CATTextAndResult[] _catTextAndResult ){
		// catType is a plain int with no range check; the default constructor leaves it at 0.
		catType = _iCatType;
		catMod = _sCatMod;
		path = _sPath;
		catTextAndResult = _catTextAndResult;
	}
	
	/**
	 * 获取分类类型 
	 * @return 分类类型 
	 */
	public int getCatType() {
		return catType;
	}
	
	/**
	 * 设置分类类型 
	 * @param value 分类类型 
	 */
	public void setCatType(int value) {
		catType = value;
	}
	
	/**
	 * 获取分类模板
	 * @return 分类模板
	 */
	public String getCatMod() {
		return catMod;
	}

	/**
	 * 设置分类模板
	 * @param value 分类模板
	 */
	public void setCatMod(String value) {
		catMod = value;
	}
	
	/**
	 * 获取应用资源路径 
	 * @return 应用资源路径
	 */
	public String getPath() {
		return path;
	}
	
	/**
	 * 设置应用资源路径
	 * @param value 应用资源路径
	 */
	public void setPath(String value) {
		path = value;
	}
	
	/**
	 * 获取文本与分类结果
	 * @return 文本与分类结果
	 */
	public CATTextAndResult[] getCATTextAndResult() {
		return catTextAndResult;
	}
	
	/**
	 * 设置文本与分类结果 
	 * @param value 文本与分类结果
	 */
	public void setCATTextAndResult(CATTextAndResult[] value) {
		catTextAndResult = value;
	}
	
}
