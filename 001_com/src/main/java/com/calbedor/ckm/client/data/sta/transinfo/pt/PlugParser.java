/*
 * Reads a list of plugin entries separated by ';'. Each entry must be one basic expression with
 * exactly one content, and those contents are collected in input order. The keyword itself is not
 * checked, and repeated names are all kept.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;

import java.util.ArrayList;

/**
 * 插件信息表达式解析。
 * 表达式格式:名称="插件名称";
 */
public class PlugParser extends DefaultParser {
	
	private ArrayList<String> plugList;

	public void parsePlugList(String _sContent) throws TransInfoException {
		// Reset on every call, so earlier results are dropped; empty input leaves an empty list,
		// which getPlug reports as null.
		plugList = new ArrayList<String>();
		if (_sContent == null || _sContent.length() == 0) {
			return;
		}
		
		int _iIndex = 0;
		int _iFromIndex = 0;
		while(true){
			//查找含有插件分隔符(分号):插件1;插件2\r\n;插件3;
			_iIndex = _sContent.indexOf(";",_iFromIndex);
			if(_iIndex == -1){
				break;
			}
			
			//得到子表达式,一个子表达式为插件
			String _sKeyWordContent = _sContent.substring(_iFromIndex, _iIndex);
			_sKeyWordContent = _sKeyWordContent.trim();
			//解析子表达式
			this.parsePlug(_sKeyWordContent);

			_iFromIndex = _iIndex + 1;
		}
	}
	
	private void parsePlug(String _sContent) throws TransInfoException {
		//解析基本表达式
		String[] _retValue = this.parseLittleExpr(_sContent);
		// Rejects entries with parenthesised contents.
		if(_retValue.length != 2){
			throw new TransInfoException(-9999,"插件描述不合法：名称=\"插件名称\"");
		}
		plugList.add(_retValue[1]);
	}

	public String[] getPlug() {
		if(this.plugList == null){
			return null;
		}
		
		int size = this.plugList.size();
		// Returns null both before any parse and when no entry was found, so callers cannot tell
		// these apart.
		if(size == 0){
			return null;
		}
		
		String[] aString = new String[size];
		aString = this.plugList.toArray(aString);
		return aString;
	}

	public void setDefault() {
		this.plugList = null;
	}
	
	public static void main(String[] args) {
		try {
			String _sContent = "名称=\"plug_sim\";名称=\"plug_ckm_seg\";名称=\"plug_plo\";";
			PlugParser _plugParser = new PlugParser();
			_plugParser.parsePlugList(_sContent);
			String[] _plugList = _plugParser.getPlug();
			if (_plugList != null) {
				for (int i=0; i<_plugList.length; i++) {
					System.out.println(i+"："+_plugList[i]);
				}
			} else {
				System.out.println("插件为空！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
