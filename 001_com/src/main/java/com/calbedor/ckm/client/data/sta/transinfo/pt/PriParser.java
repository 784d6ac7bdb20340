/*
 * Reads a priority by dropping the last character, meant to be ';', and trimming the rest. Only
 * 自动, 高, 中 or 低 is accepted; anything else leaves the value null and throws -32.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;

/**
 * 分析优先级表达式，包含关键字：无。
 * 表达式格式:关键词;
 */
public class PriParser {
	
	private String pri;

	public void parsePri(String _sContent) throws TransInfoException {
		pri = null;
		if (_sContent == null || _sContent.length() == 0) {
			return;
		}
		
		// The last character is dropped whatever it is: "高;" gives 高, but "高" alone becomes empty
		// and is rejected.
		pri = _sContent.substring(0,_sContent.length()-1).trim();
		if(!(pri.equals("自动")|| pri.equals("高")|| pri.equals("中")||pri.equals("低"))){
			pri = null;
			throw new TransInfoException(-32,"优先级描述不正确(\"自动/高/中/低\"四选其一)");
		}
	}

	public String getPri() {
		return pri;
	}

	public void setDefault() {
		this.pri = null;
	}
	
	public static void main(String[] args) {
		try {
			String content = "高;";
			PriParser priParser = new PriParser();
			priParser.parsePri(content);
			String pri = priParser.getPri();
			if (pri != null) {
				System.out.println("优先级："+pri);
			} else {
				System.out.println("优先级为空！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
