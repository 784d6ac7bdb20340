/*
 * Validation and lookup helpers that share no state. checkIP and checkPort validate address text,
 * and getRelHost replaces a loopback host with the given server host. Several functions map fixed
 * integer codes to Chinese labels, and one maps labels back to codes. joinSortConditionList joins
 * strings with ';'.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.soap.ThirdServerInfo;

public class STAUtils {

	/**
	 * 验证IP格式
	 * @param _sIP 待验证的IP
	 * @return 返回大于0:表示有效，返回值表示IP的格式，1表示IPV4格式，2表示IPV6格式；返回小于0:表示无效
	 */				
	public static int checkIP(String _sIP)  {
		if (_sIP == null || _sIP.equals("")) return -1;
		
		int _iLen = _sIP.length();
		// 23 is the length of six three-digit parts joined by five dots, as in
		// "255.255.255.255.255.255".
		if (_iLen > 23) return -1;
		
		String[] _array =  _sIP.split("\\.");
		// Only dot-separated forms with exactly 4 or 6 parts pass; the part count alone decides
		// between result 1 and result 2.
		if (_array.length != 4 && _array.length != 6) return -1;
		
		for (int i = 0; i < _array.length; i++) {
			int _iValue = -1;
			try {
				_iValue = Integer.parseInt(_array[i]);
			} catch (NumberFormatException e) {
				return -1;
			}
			
			if (_iValue < 0 || _iValue > 255) return -1;
			
		}
		
		if (_array.length == 4) return 1;
		
		return 2;								
	}
	
	/**
	 * 验证协议（如http，ftp等）的端口是否有效。
	 * @param _sPort 待验证的端口
	 * @return 返回true:表示有效，false表示无效
	 */	
	public static boolean checkPort(String _sPort)  {
		if (_sPort == null || _sPort.equals("")) return false;
		
		int _iLen = _sPort.length();
		// The five-character limit comes before the range check, so "99999" passes the length test
		// but fails the range.
		if (_iLen > 5) return false;
		
		int _iPort = -1;
		try {
			_iPort = Integer.parseInt(_sPort);
		} catch (NumberFormatException e) {
			return false;
		}
		
		if (_iPort < 0 || _iPort > 65535) return false;
		
		return true;		
	}
	
	/**
	 * 获取关联主机主机名，如果主机信息为本机，则返回传入的服务器主机
	 * @param _thirdServerInfo ThirdServerInfo对象
	 * @param _sSTAServerHost 服务器IP或主机名
	 * @return 关联的主机信息
	 */
	public static String getRelHost(ThirdServerInfo _thirdServerInfo, String _sSTAServerHost) {
		String _sRelHost = null;
		if (_thirdServerInfo == null) return null;
		
		_sRelHost = _thirdServerInfo.getHost();
		if (_sRelHost.equals("127.0.0.1") || _sRelHost.equalsIgnoreCase("localhost")) {
			_sRelHost = _sSTAServerHost;
		}		
		return _sRelHost;
	}
	
	/**
	 * 获取信号本体结果类型名称，如人名，地名，机构名等
	 * @param value 字符参数指定的信号本体结果类型
	 * @return 信号本体结果类型名称
	 */
	public static String getPLOResultTypeName(int value) {
		if (value == 1001) return "人名";
		else if (value == 1002) return "地名";
		else if (value == 1003) return "机构名";
		else if (value == 2006) return "护照";
		else if (value == 2008) return "身份证号";
		else if (value == 2007) return "银行卡号";
		else if (value == 2009) return "电话";
		else if (value == 2004) return "QQ";
		else if (value == 2002) return "MSN";
		else if (value == 2003) return "EMAIL";
		else if (value == 2001) return "时间";
		else if (value == 2005) return "车牌号";
		else if (value == 3000) return "案件名";		
		else if (value == 4001) return "房屋面积";	
		else if (value == 4002) return "房屋价格";	
		else if (value == 4003) return "房屋户型";	
		else if (value == 4004) return "房屋类型";	
		else if (value == 4005) return "房屋出租方式";	
		else if (value == 4006) return "房屋位置";	
		
		// Unlisted codes come back as their decimal text, e.g. 5000 gives "5000".
		return String.valueOf(value);
	}
	
	/**
	 * 获取人名纠错错误类型名称，如姓名错误，称呼错误，排序错误，术语错误等
	 * @param value 纠错错误类
	 * @return 错误类型名称
	 */
	public static String getCOLResultErrorTypeName(int value) {
		if (value == 1) return "姓名错误";
		else if (value == 2) return "称呼错误";
		else if (value == 3) return "排序错误";
		else if (value == 4) return "术语错误";
		
		// Unlisted codes fall back to their decimal text.
		return String.valueOf(value);		
	}
	
	/**
	 * 根据词典整理的类型得到其文字描述字符串
	 * @param _iPLOWordHandleTag 词典整理类型枚举值
	 * @return 词典整理类型字符串
	 */
	public static String getPLODictWordHandleString(int _iPLOWordHandleTag) {
		String _sRetValue = null;
		if (_iPLOWordHandleTag == 24) _sRetValue = "中国人名";
		else if (_iPLOWordHandleTag == 27) _sRetValue = "外国人名";
		else if (_iPLOWordHandleTag == 29) _sRetValue = "中国地名";
		else if (_iPLOWordHandleTag == 30) _sRetValue = "外国地名";
		else if (_iPLOWordHandleTag == 31) _sRetValue = "机构名";
		
		// Unlisted tags give null.
		return _sRetValue;
	}
	
	/**
	 * 根据词典整理的类型得到枚举值（同PLODictWordHandleTag中的枚举值）
	 * @param _sPLOWordHandleString 词典整理类型字符串
	 * @return 词典整理类型枚举值
	 */
	public static int getPLODictWordHandleTag(String _sPLOWordHandleString) {
		int _iRetValue = -1;
		if ("中国人名".equals(_sPLOWordHandleString)) _iRetValue = 24;
		else if ("外国人名".equals(_sPLOWordHandleString)) _iRetValue = 27;
		else if ("中国地名".equals(_sPLOWordHandleString)) _iRetValue = 29;
		else if ("外国地名".equals(_sPLOWordHandleString)) _iRetValue = 30;
		else if ("机构名".equals(_sPLOWordHandleString)) _iRetValue = 31;
		
		// This is the inverse of getPLODictWordHandleString; an unknown or null string gives -1.
		return _iRetValue;
	}
	
	/**
	 * 将字符串数组加入；;并拼接
	 * @param _sortConditionList:   字符串数组
	 * @return  返回拼接的字符串
	 */		
	public static String joinSortConditionList(String[] _sortConditionList){
		// Expects a non-null array. Every element is followed by ';', including the last, so
		// {"a","b"} gives "a;b;".
		StringBuffer _sb = new StringBuffer("");
		for(int i=0; i<_sortConditionList.length; i++){	
			_sb.append(_sortConditionList[i]);
			_sb.append(";");
		}
		
		return _sb.toString();
	}

    /**
     * 测试用例
     * @param args
     */
    public static void main(String[] args) { 
        try {
			// Six parts of 255 make exactly 23 characters, so this prints 2; checkPort("8000")
			// then prints true.
			int _iRetValue = checkIP("255.255.255.255.255.255");
			System.out.println(_iRetValue);
			
			boolean _bRetValue = checkPort("8000");
			System.out.println(_bRetValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
}
