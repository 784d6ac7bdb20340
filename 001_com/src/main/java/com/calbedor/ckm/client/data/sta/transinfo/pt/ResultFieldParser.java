/*
 * Checks and splits a result-field string such as "A+B+C+D;" into field names, which
 * getResultFields then returns.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;

/**
 * 结果字段的解析器
 */

public class ResultFieldParser {
	/**
	 * 结果字段列表
	 */
	private String[] resultFields;

    /**
     * 解析结果字段
     * @param _sContent 以分号(;)结尾的结果字段字符串
     * @throws TransInfoException
     */
	public void parseResultField(String _sContent) throws TransInfoException {
		// Cleared first, so null or empty input leaves getResultFields returning null.
		resultFields = null;
		//判断是否有结果字段
		if(_sContent == null || _sContent.length() == 0)
			return ;
		//去掉结尾的分号(;)
		int _iLength = _sContent.length();
		// The last character is removed without checking that it is the semicolon, then the rest
		// is trimmed; "A+B;" becomes "A+B".
		_sContent = _sContent.substring(0, _iLength-1).trim();
		_iLength--;
		// A lone ";", or only spaces before it, gives a single empty field rather than null.
		if(_sContent.length() == 0) {
			resultFields = new String[1];
			resultFields[0] = "";
			return ;
		}
		//判断结果字段格式上的合法性
		//不能以'+'开头或结尾
		if(_sContent.startsWith("+") || 
				_sContent.endsWith("+"))
			throw new TransInfoException(-133, "结果字段以\"+\"结尾，或以\"+\"开头，不合法");

		//分割结果字段
		resultFields = _sContent.split("\\+");
		// split drops trailing empties and the checks above rule out a leading or trailing "+", so
		// any empty piece here comes from "++", e.g. "A++B" gives {"A","","B"}.
		for(int i=0; i<resultFields.length; i++) {
			if(resultFields[i].equals("")) {
				throw new TransInfoException(-133, "结果字段出现\"++\"，不合法");
			}
		}
	}
	
	/**
	 * 获取结果字段列表
	 * @return 返回结果字段列表
	 */
	public String[] getResultFields() {
		return resultFields;
	}
	
	/**
	 * 恢复默认值
	 */
	public void setDefault() {
		resultFields = null;
	}
	
	/**
	 * test
	 */
	public static void main(String[] args) {
		try {
			String content = "A+B+C+D;";
			ResultFieldParser _resultFieldParser = new ResultFieldParser();
			_resultFieldParser.parseResultField(content);
			String[] desField = _resultFieldParser.getResultFields();
			if (desField != null) {
				for(int i=0; i<desField.length; i++) {
					System.out.println(i+"："+desField[i]);
				}
			}
			else System.out.println("结果字段为空！");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
