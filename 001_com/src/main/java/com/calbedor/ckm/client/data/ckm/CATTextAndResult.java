package com.calbedor.ckm.client.data.ckm;

/**
 * CATTextAndResult
 *待分类的一篇文本（标题、正文）及其分类结果。<br>
 */
public class CATTextAndResult {
   /*-------属性-----------*/
	private String title;//标题<br>
	private String content;//正文<br>
	private String result;//分类结果，未分类时为null<br>
	
	/**
	 * 构造方法
	 * @param _sTitle 标题
	 * @param _sContent 正文
	 * @param _sResult 分类结果
	 */
	public CATTextAndResult(String _sTitle, String _sContent, String _sResult){
		// Nothing is checked here; any value, including null, is stored as given.
		title = _sTitle;
		content = _sContent;
		result = _sResult;
	}
	
	/**
	 * 获取标题
	 * @return 标题
	 */
	public String getTitle(){
		return title;
	}
	
	/**
	 * 获取正文
	 * @return 正文
	 */
	public String getContent(){
		return content;
	}
	
	/**
	 * 获取分类结果
	 * @return 分类结果
	 */
	public String getResult(){
		return result;
	}
	
	/**
	 * 设置分类结果
	 * @param value 分类结果
	 */
	public void setResult(String value){
		// Setting null marks the text as not yet classified again.
		result = value;
	}
}
