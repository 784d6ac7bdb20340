package com.calbedor.ckm.client.data.ckm;

/**
 * FunDisplayABSInfo
 *功能展示之摘要信息。<br> 
 */
public class FunDisplayABSInfo {
   /*-------属性-------*/
   private int keyWordNum = 5;//关键词数
   /**
    * Defaults apply only with the no-argument constructor: 5 keywords, a percentage of 10 and a
    * length of 200. The full constructor overwrites all of them without range checks.
    */
   private int absPercent = 10;//摘要占比
   private int absLen = 200;//摘要长度
   private String path;//应用资源所在路径
   private String text;//摘要文本
   /**
    * The array reference is stored and returned as it is, so changing the caller's array or the
    * returned array changes this object's list.
    */
   private String[] keyWordList;//关键词列表
   private String abs;//摘要
   
   /**
    * 缺省构造方法
    */
   public FunDisplayABSInfo(){
	   
   }
   
   /**
    * 构造方法
    * @param _iKeyWordNum 关键词数
    * @param _iAbsPercent 摘要占比
    * @param _iAbsLen 摘要长度
    * @param _sPath 应用资源所在路径
    * @param _sText 摘要文本
    * @param _keyWordList 关键词列表
    * @param _sAbs 摘要
    */
   public FunDisplayABSInfo(int _iKeyWordNum,int _iAbsPercent,int _iAbsLen,
		   String _sPath,String _sText,String[] _keyWordList,String _sAbs){
	   keyWordNum = _iKeyWordNum;
	   absPercent = _iAbsPercent;
	   absLen = _iAbsLen;
	   path = _sPath;
	   text = _sText;
	   // No copy is made here; the stored list shares the caller's array.
	   keyWordList = _keyWordList;
	   abs = _sAbs;
   } 

	/**
	 * 获取摘要关键词数
	 * @return 摘要关键词数
	 */
	public int getKeyWordNum() {
		return keyWordNum;
	}

	/**
	 * 设置摘要关键词数
	 * @param value  摘要关键词数
	 */
	public void setKeyWordNum(int value) {
		keyWordNum = value;
	}
	
	/**
	 * 获取摘要占比
	 * @return 摘要占比
	 */
	public int getAbsPercent() {
		return absPercent;
	}

	/**
	 * 设置摘要占比
	 * @param value  摘要占比
	 */
	public void setAbsPercent(int value) {
		absPercent = value;
	}
	
	/**
	 * 获取摘要长度<br>
	 * @return 摘要长度
	 */
	public int getAbsLen() {
		return absLen;
	}
	
	/**
	 * 设置摘要长度
	 * @param value 摘要长度
	 */
	public void setAbsLen(int value) {
		absLen = value;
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
	 * @param value  应用资源路径
	 */
	public void setPath(String value) {
		path = value;
	} 
	
	/**
	 * 获取摘要文本
	 * @return 摘要文本
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * 设置摘要文本 
	 * @param value 摘要文本
	 */
	public void setText(String value) {
		text = value;
	}
	
	/**
	 * 获取关键词列表
	 * @return 关键词列表
	 */
	public String[] getKeyWordList() {
		return keyWordList;
	}
	
	/**
	 * 设置关键词列表
	 * @param value 关键词列表 
	 */
	public void setKeyWordList(String[] value) {
		keyWordList = value;
	}
   
	/**
	 * 获取摘要
	 * @return 摘要
	 */
	public String getAbs() {
		return abs;
	}
	
	/**
	 * 设置摘要 
	 * @param value 摘要
	 */
	public void setAbs(String value) {
		abs = value;
	}
}
