/*
 * Turns a semicolon-terminated list of processing descriptions into ProcessInfo objects.
 * parseProcessInfoList cuts the text at each semicolon and passes each piece to parseProcessInfo.
 * That method splits the piece into keyword=value expressions and routes each one by its title to
 * a handler. The handler fills the shared processInfo field or, for output fields, appends to
 * poiList. Both fields are rebuilt for every piece, and parseProcessInfoList reads processInfo
 * back after parseProcessInfo returns, so the handlers only work inside that call. Results are
 * read with getProcessDes after parsing, and setDefault clears all three fields.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.sta.transinfo.AllowedResTypeList;
import com.calbedor.ckm.client.data.sta.transinfo.ProcessInfo;
import com.calbedor.ckm.client.data.sta.transinfo.ProcessOutputInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;

import java.util.ArrayList;

/**
 * 数据处理描述的解析器
 */
public class ProcessInfoParser extends DefaultParser {
	/**
     * 数据处理描述信息列表
     */
    private ArrayList<ProcessInfo> processInfoList;
    /**
     * 数据处理描述信息
     */
    private ProcessInfo processInfo;
    /**
     * 处理结果输出信息列表
     */
    private ArrayList<ProcessOutputInfo> poiList;
    
	/**
	 * 构造函数
	 */
	public ProcessInfoParser() {
	}
	
	/**
	 * 解析数据处理字段
	 * @param _sContent 字符串
	 * @throw 数据不合法异常
	 */
	public void parseProcessInfoList(String _sContent) throws TransInfoException {
		// The list is replaced on every call, so results of an earlier parse are dropped even when
		// the new content is empty.
		processInfoList = new ArrayList<ProcessInfo>();
		//判断是否有数据描述字段
		if(_sContent == null || _sContent.length() == 0) return;
		
		int _iIndex=0, _iFromIndex=0;
		// Only text followed by a semicolon is parsed: in "a;b;c" the pieces "a" and "b" are
		// handled and the trailing "c" is ignored.
		while((_iIndex = _sContent.indexOf(";", _iFromIndex)) != -1) {
			parseProcessInfo(_sContent.substring(_iFromIndex, _iIndex));
			// processInfo now holds the object parseProcessInfo built for this piece; a new one is
			// created per piece, so each list entry is distinct.
			processInfoList.add(processInfo);
			_iFromIndex = _iIndex+1;
		}
	}
	
	/**
	 * 处理数据处理描述信息的字符串
	 * @param _sContent 数据处理描述的字符串
	 * @throw 数据不合法异常
	 */
	private void parseProcessInfo(String _sContent) throws TransInfoException {
		// Both are created fresh per description, so output fields of one description never carry
		// over into the next.
		processInfo = new ProcessInfo();
		poiList = new ArrayList<ProcessOutputInfo>();
		if(_sContent.length() == 0)
			throw new TransInfoException(-111, "数据处理的半角分号(;)前无数据处理描述");

        // Counts how often each keyword appeared in this description; the handlers for single-use
        // keywords throw -83 once their slot is already 1.
        int []keyWordsNums=new int[5];
        //输入字段, plug, params, 输出字段, 数据处理输入方式个数

		int _iIndex1=0, _iIndex2=0, _iIndex3=0;
		int _iFromIndex=0;
		while(true) {
			// A keyword ends at a comma after a closing quote ("\",") or, for an output field such
			// as 输出字段="a"(b), after a closing parenthesis ("),"); the ")," is taken instead of the
			// "\"," only when a "\"(" opens before it and it lies before that "\",".
			_iIndex1 = _sContent.indexOf("\",", _iFromIndex);
			_iIndex2 = _sContent.indexOf("\"(", _iFromIndex);
			_iIndex3 = _sContent.indexOf("),", _iFromIndex); 
			if(_iIndex1 != -1) {
				if(_iIndex2 != -1 && _iIndex3 != -1 &&
						_iIndex1 > _iIndex3 && _iIndex3 > _iIndex2) {
					_iIndex1 = _iIndex3;
				}
				// Moves from the quote or parenthesis to the comma after it, so the substring
				// below keeps the closing character and leaves out the comma.
				_iIndex1 += 1;
			}
			else if(_iIndex2 != -1 && _iIndex3 != -1 &&
					_iIndex3 > _iIndex2) {
				// No "\"," remains, but an output field with a parenthesised storage name still
				// ends in "),".
				_iIndex1 = _iIndex3;
				_iIndex1 += 1;
			}
			String _sKeyWordContent = "";
			if(_iIndex1 != -1) {
				_sKeyWordContent = _sContent.substring(_iFromIndex, _iIndex1);
			}
			else {
				// No separator is left, so the rest is the last keyword, e.g.
				// 输出字段="分词结果"($$$$分词结果_0) at the end of the first description in main.
				_sKeyWordContent = _sContent.substring(_iFromIndex);
			}
			parseProcessDes(_sKeyWordContent, keyWordsNums);
			// The comma at _iIndex1 is skipped, so the next keyword starts right after it.
			if(_iIndex1 == -1) break;
			else _iFromIndex = _iIndex1+1;
		}
		// Outputs are attached only when at least one 输出字段 was given; otherwise
		// setProcessOutputInfos is not called.
		int _iProcessOutputDes = poiList.size();
		if(_iProcessOutputDes != 0) {
			ProcessOutputInfo[] aOutputDes = new ProcessOutputInfo[_iProcessOutputDes];
			aOutputDes = (ProcessOutputInfo[])poiList.toArray(aOutputDes);
			processInfo.setProcessOutputInfos(aOutputDes);
		}
	}
	
	/**
	 * 解析二级关键词的内容,按照"="将其值与标题分开.
	 * 二级关键字:{“输入字段“, “任务”, “参数列表”, “输出字段”, “数据处理输入方式”}
	 * @param _sContent 二级关键字及其内容
	 * @param _keyWordsNums 二级关键词个数
	 * @throw 数据不合法异常
	 * @remark 将字符串以等号(=)分开，前面是关键词标题，后面是它的内容，
	 * 	       根据关键词标题将它们路由到相应的图谱关键词处理函数中。
	 */
	private void parseProcessDes(String _sContent, int[] _keyWordsNums) throws TransInfoException{
		//首先解析出标题串，然后由标题串的值分析它的值，即:二级关键词内容
		String[] _result = parseLittleExpr(_sContent);
		//二级关键词：输入字段
		if(_result[0].equals("输入字段"))
			parseInput(_result, _keyWordsNums);
		//二级关键词：任务
		else if(_result[0].equals("任务")) 
			parseType(_result, _keyWordsNums);
		//二级关键词：参数列表
		else if(_result[0].equals("参数列表"))
			parseParam(_result, _keyWordsNums);
		//二级关键词：输出字段
		else if(_result[0].equals("输出字段"))
			parseOutput(_result, _keyWordsNums);
		//二级关键词：数据处理输入方式
		else if(_result[0].equals("数据处理输入方式"))
			parseProcessInputType(_result, _keyWordsNums);
		//非法的二级关键词
		else throw new TransInfoException(-113, _result[0]+"非法二级关键词");
	}
	
	/**
	 * 处理图谱辅助的 输入字段.
	 * @param _result 二级关键词及其值
	 * @param _keyWordsNums 二级关键词个数
	 * 		 为固定大小的数组,[0]:输入字段,[1]:任务,[2]:参数,[3]:输出字段.
	 * @throw 数据不合法异常
	 */
	private void parseInput(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		//判断是否为唯一出现.
		if(_keyWordsNums[0] == 1)
			throw new TransInfoException(-83, "输入字段重复定义");
		//判断半角等于号(=)的个数
		if(_result.length > 2)
			throw new TransInfoException(-1, "子表达式的格式:输入字段=\"A+B+C\".");
		//根据二级关键词的值内容，进行录入.
		if(_result[1].length() == 0)
			throw new TransInfoException(-118, "输入字段为空");
			
		// String.split drops trailing empty strings, so "A+B+" gives {"A","B"}, while "A++B" keeps
		// an empty middle entry {"A","","B"}.
		String[] _inputFields = _result[1].split("\\+");
		processInfo.setInputFields(_inputFields);
		_keyWordsNums[0] = 1;
	}
	
	/**
	 * 处理图谱辅助的 任务
	 * @param _result 二级关键词及其值
	 * @param _keyWordsNums 二级关键词个数
	 * 		 为固定大小的数组,[0]:输入字段,[1]:任务,[2]:参数,[3]:输出字段.
	 * @throw 数据不合法异常
	 */
	private void parseType(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		//判断是否为唯一出现.
		if(_keyWordsNums[1] == 1)
			throw new TransInfoException(-83, "任务重复定义");
		//判断半角等于号(=)的个数
		if(_result.length > 2)
			throw new TransInfoException(-1, "子表达式的格式:任务=\"分词\".");
		//根据二级关键词的值内容，进行录入. 
		if(_result[1].length() == 0) throw new TransInfoException(-120, "任务为空");
		processInfo.setPlug(_result[1]);
		_keyWordsNums[1] = 1;
	}
	
	/**
	 * 处理图谱辅助的 参数列表
	 * @param _result 二级关键词及其值
	 * @param _keyWordsNums 二级关键词个数
	 * 		 为固定大小的数组,[0]:输入字段,[1]:任务,[2]:参数,[3]:输出字段.
	 * @throw 数据不合法异常
	 */
	private void parseParam(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		//判断是否为唯一出现.
		if(_keyWordsNums[2] == 1)
			throw new TransInfoException(-83, "参数列表重复定义");
		//判断半角等于号(=)的个数
		if(_result.length > 2)
			throw new TransInfoException(-1, "子表达式的格式:参数列表=\"1+2++\".");
		//根据二级关键词的值内容，进行录入.
		String params[] = parseParamStringToArray(_result[1]);
		// parseParamStringToArray returns null only for a null value, so in that case a single
		// empty parameter is stored.
		if(params == null) {
			params = new String[1];
			params[0] = "";
		}
		// The indices are computed from the same array stored as params, so each index points into
		// params.
		processInfo.setIndicesOfResourceInParam(getIndexOfResourceInParam(params));
		processInfo.setParams(params);
		_keyWordsNums[2] = 1;
	}
	
	/**
	 * @remark 将加号(+)作为分割标志，将字符串转换成字符串数组
	 */
	private String[] parseParamStringToArray(String value) {
		if(value == null) return null;
		// Unlike String.split, every piece is kept, including empty ones: "1+2++" yields
		// {"1","2","",""}.
		char cSeparator = '+';
		char[] cArray = value.toCharArray();
		int beginIndex = 0;
		ArrayList<String> processInfoList = new ArrayList<String>();
		for(int i=0; i<cArray.length; i++) {
			if(cArray[i] == cSeparator) {
				String s = String.valueOf(cArray, beginIndex, (i-beginIndex));
				processInfoList.add(s);
				beginIndex = i+1;
			}
		}
		// A trailing separator (beginIndex equal to the length) still adds an empty last piece,
		// and an empty value yields {""}.
		if(beginIndex != cArray.length) {
			String s = String.valueOf(cArray, beginIndex, cArray.length-beginIndex);
			processInfoList.add(s);
		}
		else 
			processInfoList.add("");
		int size = processInfoList.size();
		// One piece is always added just above, so this null return is never reached for a
		// non-null value.
		if(size == 0) return null;
		String aString[] = new String[size];
		aString = (String[])processInfoList.toArray(aString);
		return aString;
	}
	
	/**
	 * 将参数列表中的资源下标取出来
	 * @param _paramList 参数列表
	 * @return 参数列表中的资源下标
	 */
	private int[] getIndexOfResourceInParam(String[] _paramList) {
		if((_paramList == null) || (_paramList.length == 0)) return null;
		// values is filled from the front and index counts the matches; if "T" were an allowed
		// type, {"0","T_a","T_b"} gives values {1,2,0} with index 2, trimmed below to {1,2}.
		int[] values = new int[_paramList.length];
		int index = 0;
		for(int i=0; i<_paramList.length; i++) {
			if(paramIsResource(_paramList[i])) {
				values[index] = i;
				index += 1;
			}
		}
		// Returns null, not an empty array, when no parameter names a resource.
		if(index == 0) return null;
		if(index == values.length) return values;
		int[] temp = new int[index];
		for(int i=0; i<index; i++)
			temp[i] = values[i];
		return temp;
	}
	
	/**
	 * 判断参数变量是否以资源类型缩写。
	 * @param _sParam - 变量名
	 * @return 如果_sParam以合法的资源类型作开头，返回true；否则，返回false。
	 */
	private boolean paramIsResource(String _sParam) {
		boolean _bParamIsResource = false;
		String[] _allowedResourceTypeList = AllowedResTypeList.getAllowedResTypeList();
		if(_sParam == null || _allowedResourceTypeList == null)
			return _bParamIsResource;
			
		for(int i=0; i<_allowedResourceTypeList.length; i++) 
		{
			if(_allowedResourceTypeList[i] != null 
					&& _sParam.startsWith(_allowedResourceTypeList[i]+"_")){
				_bParamIsResource = true;
				break;
			}
		}
		return _bParamIsResource;
	}
	
	/**
	 * 处理图谱辅助的 输出字段
	 * @param _result 二级关键词及其值
	 * @param _keyWordsNums 二级关键词个数
	 * 		 为固定大小的数组,[0]:输入字段,[1]:任务,[2]:参数,[3]:输出字段,[4]:数据处理输入方式个数.
	 * @throw 数据不合法异常
	 */
	private void parseOutput(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		
		// Needs at least three parts: [1] is the result name and [2] the storage field name.
		// Unlike the other keywords, outputs may repeat, so slot [3] is a running count rather
		// than a flag.
		if(_result.length < 3)
			throw new TransInfoException(-1, "子表达式的格式:输出字段=\"分词结果\"($$$$分词结果_0)");
		if(_result[1].length() == 0)
			throw new TransInfoException(-122, "输出字段的标准输出名为空");
		if(_result[2].length() == 0)
			throw new TransInfoException(-122, "输出字段的存储字段名为空");
		ProcessOutputInfo outputDes = new ProcessOutputInfo();
		outputDes.setResultName(_result[1]);
		outputDes.setStorageFieldName(_result[2]);
		poiList.add(outputDes);
		_keyWordsNums[3]++;
	}
	
	/**
	 * 处理图谱辅助的 数据处理输入方式
	 * @param _result 二级关键词及其值
	 * @param _keyWordsNums 二级关键词个数
	 * 		 为固定大小的数组,[0]:输入字段,[1]:任务,[2]:参数,[3]:输出字段,[4]:数据处理输入方式个数.
	 * @throw 数据不合法异常
	 */
	private void parseProcessInputType(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		
		if(_keyWordsNums[4] == 1)
			throw new TransInfoException(-83, "\"数据处理输入方式\"重复定义");
			
		if(_result.length > 2)
			throw new TransInfoException(-1, "子表达式的格式:数据处理输入方式=\"1\".");
		
		// The -1 stays when the value is not an integer, so non-numeric text fails with the same
		// -9999 error as values like 2 or -5.
		int _iProcessInputType = -1;
		try {
			_iProcessInputType = Integer.parseInt(_result[1]);
		}
		catch(NumberFormatException e) {
		}
		if(_iProcessInputType != 0 && _iProcessInputType != 1)
			throw new TransInfoException(-9999, "\"数据处理输入方式\"的值必须为0或1.");
			
		processInfo.setProcessInputType(_iProcessInputType);
		_keyWordsNums[4] = 1;
	}

	/**
	 * 获取数据处理描述信息的数据类型
	 * @return 返回数据处理描述信息的数据
	 */
	public ProcessInfo[] getProcessDes() {
		// Returns null rather than an empty array, both before any parse and when the content held
		// no semicolon-terminated description.
		if(processInfoList == null) return null;
		int size = processInfoList.size();
		if(size == 0) return null;
		ProcessInfo[] aProcessDes = new ProcessInfo[size];
		aProcessDes = (ProcessInfo[])processInfoList.toArray(aProcessDes);
		return aProcessDes;
	}
	
	/**
	 * 恢复默认值
	 */
	public void setDefault() {
		// After this, getProcessDes returns null until parseProcessInfoList is called again.
		processInfoList = null;
		processInfo = null;
		poiList = null;
	}
	
	
	/**
	 * test
	 */
	public static void main(String[] args) {
		try {
			// Two descriptions: the second takes the first one's storage field $$$$分词结果_0 as its
			// input and declares two outputs.
			String content = "输入字段=\"公告日\",任务=\"分词\",参数列表=\"0+0\"," +
					"输出字段=\"分词结果\"($$$$分词结果_0);" +
					"输入字段=\"$$$$分词结果_0\",任务=\"实体识别\"," +
					"输出字段=\"人名\"(人名),输出字段=\"地名\"(地名);";
			ProcessInfoParser _processDataParser = new ProcessInfoParser();
			_processDataParser.parseProcessInfoList(content);
			ProcessInfo[] aProcessDes = _processDataParser.getProcessDes();
			if(aProcessDes != null) {
				for(int i=0; i<aProcessDes.length; i++) {
					System.out.println(i+"：");
					System.out.println(aProcessDes[i].getInputFieldsString());
					System.out.println(aProcessDes[i].getPlug());
					System.out.println(aProcessDes[i].getParamsString());
					ProcessOutputInfo[] outputDes = aProcessDes[i].getProcessOutputInfos();
					if(outputDes != null) {
						for(int j=0; j<outputDes.length; j++) {
							System.out.println("输出字段：");
							System.out.println(outputDes[j].getDescValue());
						}
					}
					else System.out.println("输出字段为空！");
				}
			}
			else System.out.println("数据处理为空！");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
