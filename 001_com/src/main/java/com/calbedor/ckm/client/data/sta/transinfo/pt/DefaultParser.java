/*
 * Parses a basic expression, keyword="c1" optionally followed by (c2) and (c3), into a string
 * array, and strips an unquoted character from a string. The subclasses cut their input into such
 * pieces and hand each one to parseLittleExpr. Checking works in two steps: a regex takes the
 * parts, then a length sum proves the match covered the whole input.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultParser {
	
	/**
	 * 解析基本表达式。
	 * @param _sContent 基本表达式，格式为关键字=”内容1”{(内容2){(内容3)}}
	 * @return String[] 若基本表达式正确，则返回基本表达式包含的信息，组成的数组：数组第一项是关键字本身；
	 * 当只有一个内容时:[关键字，内容1];
	 * 当有两个内容时:[关键字，内容1，内容2];
	 * 当有3个内容时:[关键字，内容1，内容2，内容3];
	 * 未匹配到任何内容时返回null
	 * @throws TransInfoException 基本表达式格式不正确时抛出
	 */
	protected String[] parseLittleExpr(String _sContent) throws TransInfoException {
		String[] _parsedInfo = null;
		if (_sContent == null || _sContent.equals("")) {
			throw new TransInfoException(-1,"子表达式的格式:关键字=\"内容1\"{(内容2){(内容3)}}.");
		}
		
		// The total length is compared with the matched parts plus their delimiters: the keyword
		// includes its '=', two quotes, and two brackets for each parenthesised part.
		int _iLen = _sContent.length();
		//基本表达式可能有以下情形:
		//关键字="内容1"
		//关键字="内容1"(内容2)
		//关键字="内容1"(内容2)(内容3)
		if (_sContent.endsWith(")")) {
			// The keyword group is lazy, so it ends at the first quote, and content1 ends at the
			// next quote; content1 can therefore never contain a quote, and a bracketed part ends
			// at its first ')'.
			String _sRegex = "(.*?)\"(.*?)\"(?:\\((.*?)\\))?(?:\\((.*?)\\))?";
			Pattern _pattern = Pattern.compile(_sRegex);
			Matcher _matcher = _pattern.matcher(_sContent);
			// A match that does not span the whole input fails the length check and throws, so a
			// returned array comes from one match covering the full string; with no match at all
			// the method returns null.
			while (_matcher.find()) {
				String _sKeyWord = _matcher.group(1); //关键字
				String _sChildContent1 = _matcher.group(2);  //内容1
				String _sChildContent2 = _matcher.group(3); //内容2
				String _sChildContent3 = _matcher.group(4); //内容3
				//表达式:关键字="内容1"
				if (_sChildContent2 == null) {
					int _iLen0 = _sKeyWord.length();
					int _iLen1 = _sChildContent1.length();
					// A keyword of just "=" is an empty keyword and is rejected; the '=' must end
					// group 1 because it is cut off as the last character below.
					if (_sKeyWord.equals("=") || !_sKeyWord.endsWith("=") || (_iLen0 + _iLen1 + 2 != _iLen)) {
						throw new TransInfoException(-1,"子表达式的格式:关键字=\"内容1\"{(内容2){(内容3)}}.");
					}
					_parsedInfo = new String[2];
					_parsedInfo[0] = _sKeyWord.substring(0, _sKeyWord.length() - 1);
					_parsedInfo[1] = _sChildContent1;	
				} else if (_sChildContent3 == null) { //表达式:关键字="内容1"(内容2)
					int _iLen0 = _sKeyWord.length();
					int _iLen1 = _sChildContent1.length();
					int _iLen2 = _sChildContent2.length();
					if (_sKeyWord.equals("=") || !_sKeyWord.endsWith("=") || (_iLen0 + _iLen1 + _iLen2 + 4 != _iLen)) {
						throw new TransInfoException(-1,"子表达式的格式:关键字=\"内容1\"{(内容2){(内容3)}}.");
					}
					_parsedInfo = new String[3];
					_parsedInfo[0] = _sKeyWord.substring(0, _sKeyWord.length() - 1);
					_parsedInfo[1] = _sChildContent1;
					_parsedInfo[2] = _sChildContent2;	
				} else { //表达式:关键字="内容1"(内容2)(内容3)
					int _iLen0 = _sKeyWord.length();
					int _iLen1 = _sChildContent1.length();
					int _iLen2 = _sChildContent2.length();
					int _iLen3 = _sChildContent3.length();
					// Trace of 关键词="TRS SERVER"(A)(B): 4 (关键词=) + 10 + 1 + 1 + 6 = 22, which
					// equals the input length, so the result is [关键词, TRS SERVER, A, B].
					if (_sKeyWord.equals("=") || !_sKeyWord.endsWith("=") || (_iLen0 + _iLen1 + _iLen2 + _iLen3 + 6 != _iLen)) {
						throw new TransInfoException(-1,"子表达式的格式:关键字=\"内容1\"{(内容2){(内容3)}}.");
					}
					_parsedInfo = new String[4];
					_parsedInfo[0] = _sKeyWord.substring(0, _sKeyWord.length() - 1);
					_parsedInfo[1] = _sChildContent1;
					_parsedInfo[2] = _sChildContent2;
					_parsedInfo[3] = _sChildContent3;
				}
			}
		} else { //表达式:关键字="内容1"
			// An input ending in neither ')' nor a quote cannot be any allowed form and is
			// rejected at once.
			if (_sContent.endsWith("\"")) {
				String _sRegex = "(.*?)\"(.*?)\"";
				Pattern _pattern = Pattern.compile(_sRegex);
				Matcher _matcher = _pattern.matcher(_sContent);
				while (_matcher.find()) {
					String _sKeyWord = _matcher.group(1); //关键字
					String _sChildContent1 = _matcher.group(2);  //内容1
					int _iLen0 = _sKeyWord.length();
					int _iLen1 = _sChildContent1.length();
					if (_sKeyWord.equals("=") || !_sKeyWord.endsWith("=") || (_iLen0 + _iLen1 + 2 != _iLen)) {
						throw new TransInfoException(-1,"子表达式的格式:关键字=\"内容1\"{(内容2){(内容3)}}.");
					}
					_parsedInfo = new String[2];
					_parsedInfo[0] = _sKeyWord.substring(0, _sKeyWord.length() - 1);
					_parsedInfo[1] = _sChildContent1;
				}
			} else {
				throw new TransInfoException(-1,"子表达式的格式:关键字=\"内容1\"{(内容2){(内容3)}}.");	
			}
		}
		return _parsedInfo;
	}
	
	/**
	 * 返回一个新字符串，该字符串是从原字符串中去除所有位于_c2引用符对之外的_c1字符之后的字符串。
	 * 注意：此方法只进行简单处理。
	 * @param _sStr
	 * @param _c1 要去除的字符
	 * @param _c2 引用符，位于成对引用符之间的_c1字符保留
	 * @return String
	 */
	protected String trimFromStr(String _sStr, char _c1, char _c2) {
		// Null or empty input returns an empty string and is not treated as an error.
		String _sReault = "";
		if (_sStr == null || _sStr.length() == 0) {
			return _sReault;
		}
		
		char[] _charArray = _sStr.toCharArray();
		// The output can never be longer than the input, so a buffer of the input's size is
		// enough.
		char[] _resultCharArray = new char[_charArray.length];
		int _iIndex = 0;
		// Flips between 0 and 1 on each _c2 seen, so 1 means "inside a pair"; once an unmatched
		// _c2 appears, every _c1 after it is kept.
		int _iTag = 0;
		for (int i=0; i<_charArray.length; i++) {
			// Quote characters themselves are kept in the output.
			if (_charArray[i] == _c2) {				
				_resultCharArray[_iIndex] =  _charArray[i];
				_iIndex++;
				_iTag++;
				_iTag %= 2;
			} else if (_charArray[i] == _c1 && _iTag == 0){
				continue;
			} else {
				_resultCharArray[_iIndex] =  _charArray[i];
				_iIndex++;
			}
		}
		if (_iIndex > 0) {
			// Example: trimFromStr("a b \"c d\"", ' ', '"') gives a b with the space removed
			// followed by "c d" with the space kept, i.e. ab"c d".
			_sReault = String.copyValueOf(_resultCharArray,0,_iIndex);
		}
		
		return _sReault;
	}
	
	public static void main(String[] args) {
		try {
			DefaultParser _defaultParser = new DefaultParser();
			String _sContent = "关键词=\"TRS SERVER\"(A)(B)"; 
			String[] _result = _defaultParser.parseLittleExpr(_sContent);
			if (_result != null) {
				for (int i=0; i<_result.length; i++) {
					System.out.println(_result[i]);
				}
			} else {
				System.out.println("Return value '_result' is null.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
