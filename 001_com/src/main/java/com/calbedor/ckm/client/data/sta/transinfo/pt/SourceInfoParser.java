/*
 * Parses a data-source description made of keyword="value" pairs into a SourceInfo object.
 * parseSourceInfo splits the text into pairs, parse reads each pair's keyword and hands it to one
 * handler per keyword, and each handler checks the value and writes it into the shared sourceInfo
 * field. The source type must come first, because every other handler reads it and throws -87
 * while it is still null. A local flag array, one slot per keyword, is passed to every handler so
 * that a repeated keyword is rejected. The finished object is read back with getSourceInfo, and
 * setDefault clears it so the parser can be reused.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.SourceInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.STAStringUtils;
import com.calbedor.ckm.client.utils.STAUtils;

/**
 * 作用：解析数据来源
 */
public class SourceInfoParser extends DefaultParser {

	/**
	 * 解析结果
	 */
	private SourceInfo sourceInfo;

	public SourceInfoParser() {
	}

	/**
	 * 解析数据来源 <br>
	 */
	public void parseSourceInfo(String _sContent) throws TransInfoException {
		// A new SourceInfo is created on every call, so nothing carries over from an earlier
		// parse. If a handler throws partway through, the field keeps the partly filled object,
		// and getSourceInfo returns that object.
		sourceInfo = new SourceInfo();
		// Empty or null input is not an error: the result becomes null and no flags are checked.
		if (null == _sContent || 0 == _sContent.length()) {
			sourceInfo = null;
			return;
		}

		// 在解析过程中标志是否有该值,如果已经赋值置1
		// keyWordsNums [0]:类型; [1]:地址; [2]:端口; [3]:用户名;
		// [4]:口令; [5]:库名; [6]:表名; [7]:字段名; [8]:检索语句;
		// [9]:清除语句; [10]:起始序号; [11]:格式信息字段; [12]:OEM
		// 开关; [13]:排序条件; [14]:增量更新记录字段; [15]:数据来源标识;
		// [16]:文件编码; [17]:下载记录数; [18]:远程FTP文件路径;
		// [19]:远程FTP文件名称; [20]:是否清除旧文件
		int[] _keyWordsNums = new int[21];
		// Each pair must end with a quote followed by a comma or a semicolon. Because of the
		// short-circuit ||, the loop looks for a quote and semicolon only once no quote and comma
		// remains. For 类型="ORACLE",地址="x"; the first pass takes 类型="ORACLE" and the second takes
		// 地址="x". Any text after the last quote-comma or quote-semicolon is never parsed. Commas
		// inside a value are harmless as long as they do not directly follow a quote.
		int _iIndex = 0;
		for (int _iFromIndex = 0; (_iIndex = (_sContent.indexOf("\",", _iFromIndex))) != -1
				|| (_iIndex = (_sContent.indexOf("\";", _iFromIndex))) != -1;) {

			// The end index is _iIndex + 1, so the closing quote stays in the piece handed to
			// parse. Only the comma or semicolon is left out.
			String _sKeyWordContent = _sContent.substring(_iFromIndex,
					_iIndex + 1).trim();
			parse(_sKeyWordContent, _keyWordsNums);
			// The search resumes two characters past the quote, which skips the quote and its
			// separator.
			_iFromIndex = _iIndex + 2;
			continue;

		}
	}

	/** 解析表达式 */
	private void parse(String _sContent, int[] _keyWordsNums)
			throws TransInfoException {
		// 解析表达式的左值和右值
		String[] _result = parseLittleExpr(_sContent);
		/*
		 * 如果左值为:类型，结果为: {类型，右值类型}, 如果左值为:地址，结果为：{地址，右值地址}, 如果左值为:端口，结果为:
		 * {端口，右值端口}, 如果左值为:用户名，结果为：{用户名，右值用户名}, 如果左值为：口令，结果为：{口令，右值口令},
		 * 如果左值为:库名，结果为：{库名，右值库名}, 如果左值为:检索语句，结果为：{检索语句，右值检索语句 }, 如果左值为:清除语句，结果为：{清除语句，右值清除语句}',
		 * 如果左值为：字段名，结果为：{字段名，右值字段名}, 如果左值为：格式信息字段，结果为：{格式信息字段, 右值格式信息字段}。
		 */
		// 数据来源类型
		if (_result[0].equals("类型"))
			parseType(_result, _keyWordsNums);
		// 数据来源地址
		else if (_result[0].equals("地址"))
			parseAddr(_result, _keyWordsNums);
		// 数据来源端口
		else if (_result[0].equals("端口"))
			parsePort(_result, _keyWordsNums);
		// 数据来源用户名
		else if (_result[0].equals("用户名"))
			parseUser(_result, _keyWordsNums);
		// 数据来源口令
		else if (_result[0].equals("口令"))
			parsePassword(_result, _keyWordsNums);
		// 数据来源库名
		else if (_result[0].equals("库名"))
			parseDBName(_result, _keyWordsNums);
		// 数据来源表名
		else if (_result[0].equals("表名"))
			parseTableName(_result, _keyWordsNums);
		// 数据来源字段名
		else if (_result[0].equals("字段名"))
			parseField(_result, _keyWordsNums);
		// 数据来源检索语句
		else if (_result[0].equals("检索语句"))
			parseRES(_result, _keyWordsNums);
		// 数据来源清除语句
		else if (_result[0].equals("清除语句"))
			parseDEL(_result, _keyWordsNums);
		// 数据来源起始序号
		else if (_result[0].equals("起始序号"))
			parseStartID(_result, _keyWordsNums);
		// 数据来源格式信息字段
		else if (_result[0].equals("格式信息字段"))
			parseFormatField(_result, _keyWordsNums);
		// 数据来源OEM开关
		else if (_result[0].equals("OEM开关"))
			parseOEM(_result, _keyWordsNums);
		// 数据来源排序条件
		else if (_result[0].equals("排序条件"))
			parseSortMethod(_result, _keyWordsNums);
		// 数据来源增量更新记录字段
		else if (_result[0].equals("增量更新记录字段"))
			parseInRefField(_result, _keyWordsNums);
		// 数据来源标识
		else if (_result[0].equals("数据来源标识"))
			parseSourceMark(_result, _keyWordsNums);
		// 文件编码
		else if (_result[0].equals("文件编码"))
			parseFileCharset(_result, _keyWordsNums);
		// 下载记录数
		else if (_result[0].equals("下载记录数"))
			parseLoadRecordNum(_result, _keyWordsNums);
		// 远程FTP文件路径
		else if (_result[0].equals("远程FTP文件路径"))
			parseFTPFilePath(_result, _keyWordsNums);
		// 远程FTP文件名称
		else if (_result[0].equals("远程FTP文件名称"))
			parseFTPFileName(_result, _keyWordsNums);
		// 是否清除旧文件
		else if (_result[0].equals("是否清除旧文件"))
			parseFTPDelOldFile(_result, _keyWordsNums);
		else
			throw new TransInfoException(
					-82,
					"数据来源二级关键词" + _result[0] + "不合法");
	}

	// 类型
	private void parseType(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// Slot 0 marks that the type has been seen, so a second 类型 pair fails with -83.
		if (_keyWordsNums[0] == 1)
		{
			throw new TransInfoException(
					-83,
					"数据来源类型重复定义");
		}
		else
		{
			// A split result longer than two elements means the value could not be read as a
			// single value, and it is rejected with the format hint.
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:类型=\"TRS SERVER\".");
			else
			{
				// 检查类型是否合法
				checkType(_result[1]);
				// The type is stored only after checkType accepts it. Every later handler branches
				// on this exact string, so the comparisons are case-sensitive.
				sourceInfo.setType(_result[1]);
				_keyWordsNums[0] = 1;
			}
		}
	}

	// 地址
	private void parseAddr(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// The address is rejected as a duplicate only after the type check has passed, so a
		// missing type is reported first.
		if (_keyWordsNums[1] == 1)
			throw new TransInfoException(
					-83,
					"数据来源地址重复定义");
		else
		{
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:地址=\"127.0.0.1\".");
			else
			{
				// File and folder types store the value as a plain file address. They create no
				// connection object.
				if ((_sType.equals("TRS FILE"))
						|| (_sType.equals("TRS FILE FOLDER")))
					sourceInfo.setFileAddress(_result[1]);
				else
				{
					// FTP and SOAP keep their host in a ServerConInfo. The object is created
					// lazily here, and user, password and port reuse the same instance whichever
					// of them comes first.
					if ((_sType.equals("FTP"))
							|| (_sType.equals("SOAP"))) {
						ServerConInfo _serverConInfo = sourceInfo
								.getServerConInfo();
						if (_serverConInfo == null) {
							_serverConInfo = new ServerConInfo();
							sourceInfo.setServerConInfo(_serverConInfo);
						}
						_serverConInfo.setHost(_result[1]);
					} else {
						// The remaining types (TRS SERVER, SQL SERVER, ORACLE, MySQL) share one
						// lazily created DBConInfo, which the port, user, password and MySQL 库名
						// handlers fill as well.
						DBConInfo dbConInfo = sourceInfo.getDBConInfo();
						if (null == dbConInfo) {
							dbConInfo = new DBConInfo();
							sourceInfo.setDBConInfo(dbConInfo);
						}
						dbConInfo.setHost(_result[1]);
					}
				}
			}
		}
		// The flag is set only when no exception was thrown above.
		_keyWordsNums[1] = 1;
	}

	// 端口
	private void parsePort(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// File types have no port. Their error code is -87, while types outside the allowed list
		// below get -88.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件/文件夹时，不需要端口");
		else if ((_sType.equals("TRS SERVER"))
				|| (_sType.equals("SQL SERVER"))
				|| (_sType.equals("MySQL"))
				|| (_sType.equals("FTP"))
				|| (_sType.equals("SOAP"))) {
			// ORACLE passes the type check but is not in this list, so a 端口 pair with ORACLE ends
			// at the -88 branch.
			if (_keyWordsNums[2] == 1)
				throw new TransInfoException(
						-83,
						"数据来源端口重复定义");
			else {
				if (_result.length > 2)
					throw new TransInfoException(
							-1,
							"子表达式的格式:端口=\"8000\".");
				else {
					// checkPort throws -150 when STAUtils.checkPort rejects the value, so nothing
					// is stored for a bad port.
					this.checkPort(_result[1]);
					// As with the address, the port goes to ServerConInfo for FTP and SOAP and to
					// DBConInfo for the other accepted types.
					if ((_sType.equals("FTP"))
							|| (_sType.equals("SOAP"))) {
						ServerConInfo _serverConInfo = sourceInfo
								.getServerConInfo();
						if (_serverConInfo == null) {
							_serverConInfo = new ServerConInfo();
							sourceInfo.setServerConInfo(_serverConInfo);
						}
						_serverConInfo.setPort(_result[1]);
					} else {
						DBConInfo dbConInfo = sourceInfo.getDBConInfo();
						if (null == dbConInfo) {
							dbConInfo = new DBConInfo();
							sourceInfo.setDBConInfo(dbConInfo);
						}
						dbConInfo.setPort(_result[1]);
					}
				}
			}
		}else {
			// This branch is reached for ORACLE and for any other type that is not a file type and
			// not in the list above.
			throw new TransInfoException(
					-88,
					"二级关键词\"端口\"只在TRS SERVER、SQL SERVER、MySQL、FTP方式、SOAP中有效");
		}
		// This line is reached only on the path that stored a port, because every other path
		// throws.
		_keyWordsNums[2] = 1;
	}

	// 用户名
	private void parseUser(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// Every non-file type accepts a user name, ORACLE included, unlike the port.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件/文件夹时，不需要用户名");
		else {
			if (_keyWordsNums[3] == 1)
				throw new TransInfoException(
						-91,
						"数据来源用户名重复定义");
			else {
				if (_result.length > 2)
					throw new TransInfoException(
							-1,
							"子表达式的格式:用户名=\"test\".");
				else {
					// The user name is routed the same way as the host, so one connection object
					// collects the host, port, user and password.
					if ((_sType.equals("FTP"))
							|| (_sType.equals("SOAP"))) {
						ServerConInfo _serverConInfo = sourceInfo
								.getServerConInfo();
						if (_serverConInfo == null) {
							_serverConInfo = new ServerConInfo();
							sourceInfo.setServerConInfo(_serverConInfo);
						}
						_serverConInfo.setUser(_result[1]);
					} else {
						DBConInfo dbConInfo = sourceInfo.getDBConInfo();
						if (null == dbConInfo) {
							dbConInfo = new DBConInfo();
							sourceInfo.setDBConInfo(dbConInfo);
						}
						dbConInfo.setUser(_result[1]);
					}
				}
			}
		}
		// Slot 3 is marked only after the user name has been stored. A repeat then fails with -91.
		_keyWordsNums[3] = 1;
	}

	// 口令
	private void parsePassword(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// The password follows the same type rules and routing as the user name, and its duplicate
		// code is -92.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件/文件夹时，不需要口令");
		else {
			if (_keyWordsNums[4] == 1)
				throw new TransInfoException(
						-92, "数据来源口令重复定义");
			else {
				if (_result.length > 2)
					throw new TransInfoException(
							-1,
							"子表达式的格式:口令=\"test\".");
				else {
					if (_sType.equals("FTP")
							|| (_sType.equals("SOAP"))) {
						ServerConInfo _serverConInfo = sourceInfo
								.getServerConInfo();
						if (_serverConInfo == null) {
							_serverConInfo = new ServerConInfo();
							sourceInfo.setServerConInfo(_serverConInfo);
						}
						_serverConInfo.setPassword(_result[1]);
					} else {
						DBConInfo dbConInfo = sourceInfo.getDBConInfo();
						if (null == dbConInfo) {
							dbConInfo = new DBConInfo();
							sourceInfo.setDBConInfo(dbConInfo);
						}
						dbConInfo.setPassword(_result[1]);
					}
				}
			}
		}
		_keyWordsNums[4] = 1;
	}

	// 库名
	private void parseDBName(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// Only TRS SERVER and MySQL accept 库名. File types fail with -87, and every other type
		// fails with -93.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件/文件夹时，不需要库名");
		else if ((!_sType.equals("TRS SERVER"))
				&& (!_sType.equals("MySQL")))
			throw new TransInfoException(
					-93,
					"二级关键词\"库名\"只在TRS SERVER和MySQL中有效");
		else {
			// The length check runs before the type branch, so it applies to both TRS SERVER and
			// MySQL.
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:库名=\"test\".");
			// For TRS SERVER the value becomes the table/view name (TVName), the same field
			// MySQL's 表名 fills. Slot 6 is marked rather than slot 5.
			if (_sType.equals("TRS SERVER")) {
				if (_keyWordsNums[5] == 1)
					throw new TransInfoException(
							-94,
							"数据来源库名重复定义");
				sourceInfo.setTVName(_result[1]);
				// 当类型为TRS SERVER时，赋库名值
				// 并置表名标志为1
				//keyword [5] && [6]在库名和表名只能出现一个
				_keyWordsNums[6] = 1;
			}
			else if (_sType.equals("MySQL")) {
				// For MySQL the value is the database name or SID. It goes into DBConInfo.lsnSid
				// and marks slot 5.
				if (_keyWordsNums[5] == 1)
					throw new TransInfoException(
							-94,
							"数据来源数据库名或SID重复定义");
				DBConInfo dbConInfo = sourceInfo.getDBConInfo();

				if (null == dbConInfo) {
					dbConInfo = new DBConInfo();
					sourceInfo.setDBConInfo(dbConInfo);
				}
				// The DBConInfo created here is the same object that a later MySQL 地址, 端口, 用户名 or
				// 口令 pair fills.
				dbConInfo.setLsnSid(_result[1]);
				// 添加[5]标志为1
				_keyWordsNums[5] = 1;
			}
		}
	}

	// 表名
	private void parseTableName(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// Only MySQL reaches the body. File types get -87, and all others get -93.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件/文件夹时，不需要表名");
		else if (!_sType.equals("MySQL"))
			throw new TransInfoException(
					-93,
					"二级关键词\"表名\"只在MySQL中有效");
		else {
			// Slot 6 is the flag that a TRS SERVER 库名 sets, so for MySQL it guards only against a
			// repeated 表名.
			if (_keyWordsNums[6] == 1)
				throw new TransInfoException(
						-94,
						"数据来源表名重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:表名=\"test\".");
			// keyword [5] && [6]在库名和表名只能出现一个
			if (_sType.equals("MySQL")) {
				// The earlier check already limits this code to MySQL, so this condition always
				// holds here.
				sourceInfo.setTVName(_result[1]);
				_keyWordsNums[6] = 1;
			}
		}
	}

	// 字段名
	private void parseField(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// Only TRS SERVER accepts 字段名. Every other type, file types included, gets code -1.
		if (!_sType.equals("TRS SERVER"))
			throw new TransInfoException(
					-1,
					"二级关键词\"字段名\"只在TRS SERVER中有效");
		else {
			if (_keyWordsNums[7] == 1)
				throw new TransInfoException(
						-95, "数据来源字段名重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:字段名=\"A+B+C+D\".");
			// The value is split on literal plus signs, escaped because split takes a regular
			// expression: "A+B+C" gives {"A","B","C"}. String.split drops trailing empty parts, so
			// "A+" gives {"A"}.
			sourceInfo.setField(_result[1].split("\\+"));
		}
		_keyWordsNums[7] = 1;
	}

	// 检索语句
	private void parseRES(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// Every non-file type accepts a search statement, and the value is stored unchanged.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件时，不需要检索语句");
		else {
			if (_keyWordsNums[8] == 1)
				throw new TransInfoException(
						-96,
						"数据来源检索语句重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:检索语句=\"docid < 1\".");
			// No syntax check is made on the statement. Only the duplicate and format rules apply.
			sourceInfo.setSearchCondition(_result[1]);
			_keyWordsNums[8] = 1;
		}
	}

	// 清除语句
	private void parseDEL(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// The delete statement follows the same rules as the search statement, and its duplicate
		// code is -98.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件时，不需要清除语句");
		else {
			if (_keyWordsNums[9] == 1)
				throw new TransInfoException(
						-98,
						"数据来源清除语句重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:清除语句=\"\".");
			sourceInfo.setDelCondition(_result[1]);
			_keyWordsNums[9] = 1;
		}
	}

	// 起始序号
	private void parseStartID(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件时，不需要起始序号");
		else {
			if (_keyWordsNums[10] == 1)
				throw new TransInfoException(
						-100,
						"数据来源起始序号重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:起始序号=\"123\".");
			// Parsing starts from -1 so that a non-numeric value or one outside the int range
			// falls into the same rejection as a negative number.
			int _iStartID = -1;
			try {
				_iStartID = Integer.parseInt(_result[1]);
			} catch (NumberFormatException numFormatEx) {
				_iStartID = -1;
			}
			// Zero is accepted: "0" stores 0, "1521" stores 1521, while "-3" or "abc" throws -101.
			if (_iStartID < 0) {
				throw new TransInfoException(
						-101, "起始序号\""
								+ _result[1] + "\"不是大于0的整数，不合法");
			}
			sourceInfo.setStartID(_iStartID);
			_keyWordsNums[10] = 1;
		}
	}

	// 格式信息字段
	private void parseFormatField(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件时，不需要格式信息字段");
		else {
			// TRS SERVER is rejected with -102. SQL SERVER, ORACLE, MySQL, FTP and SOAP all accept
			// a format field.
			if (_sType.equals("TRS SERVER"))
				throw new TransInfoException(
						-102,
						"二级关键词\"格式信息字段\"只在关系数据库中有效");
			else {
				if (_keyWordsNums[11] == 1)
					throw new TransInfoException(
							-103,
							"数据来源格式信息字段重复定义");
				if (_result.length > 2)
					throw new TransInfoException(
							-1,
							"子表达式的格式:格式信息字段=\"ABT\".");
				sourceInfo.setFormat(_result[1]);
				_keyWordsNums[11] = 1;
			}
		}
	}

	// OEM开关
	private void parseOEM(String[] _result, int[] num)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-87,
					"数据来源为文件时，不需要OEM开关");
		else {
			// The flag array arrives here under the name num. It is the same array every handler
			// marks.
			if (num[12] == 1)
				throw new TransInfoException(
						-104, "数据来源OEM开关重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:OEM开关=\"off\".");
			// 检查OEM开关值是否合法
			checkOEM(_result[1]);

			// checkOEM has already thrown unless the value is exactly "on" or "off", so only those
			// two strings are stored.
			sourceInfo.setOEM(_result[1]);
			num[12] = 1;
		}
	}

	// 排序条件
	private void parseSortMethod(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// Only TRS SERVER accepts 排序条件. Every other type, file types included, gets -106.
		if (!_sType.equals("TRS SERVER"))
			throw new TransInfoException(
					-106,
					"二级关键词\"排序条件\"只对TRS SERVER有效！");
		else {
			if (_keyWordsNums[13] == 1)
				throw new TransInfoException(
						-104, "数据来源排序条件重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:排序条件=\"A,B,C\".");

			// Comma and space are passed as the separator set to STAStringUtils.divStrToArray, and
			// the resulting array is stored as the sort method.
			char[] cSeparator = {',', ' '};
			sourceInfo.setSortMethod(STAStringUtils.divStrToArray(_result[1], cSeparator));
			_keyWordsNums[13] = 1;
		}
	}

	// 增量更新记录字段
	private void parseInRefField(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// The incremental-update field is accepted by every non-file type and is stored unchanged.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-107,
					"二级关键词\"增量更新记录字段\"只对数据库有效！");
		else {
			if (_keyWordsNums[14] == 1)
				throw new TransInfoException(
						-108, "数据来源增量更新记录字段重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:增量更新记录字段=\"FLAG\".");
			sourceInfo.setInRefField(_result[1]);
			_keyWordsNums[14] = 1;
		}
	}
	
	// 数据来源标识
	private void parseSourceMark(String[] _result, int[] _keyWordsNums) 
		throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// The source mark follows the same type rules as the incremental-update field, and it also
		// uses codes -107 and -108.
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-107,
					"二级关键词\"数据来源标识\"只对数据库有效！");
		else {
			if (_keyWordsNums[15] == 1)
				throw new TransInfoException(
						-108, "数据来源\"数据来源标识\"重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:数据来源标识=\"A库\".");
			sourceInfo.setSourceMark(_result[1]);
			_keyWordsNums[15] = 1;
		}
	}

	// 文件编码
	private void parseFileCharset(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// 只对文件/文件夹有效
		if (_sType.equals("TRS FILE")
				|| (_sType.equals("TRS FILE FOLDER"))) {
			// This is the reverse of most handlers: only TRS FILE and TRS FILE FOLDER reach this
			// body, and every other type falls to the -107 branch.
			if (_keyWordsNums[16] == 1)
				throw new TransInfoException(
						-109, "数据来源\"文件编码\"重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:文件编码=\"GB18030\".");
			sourceInfo.setFileCharset(_result[1]);
			_keyWordsNums[16] = 1;
		} else {
			throw new TransInfoException(
					-107,
					"二级关键词\"文件编码\"只对文件有效！");
		}
	}

	// 下载记录数
	private void parseLoadRecordNum(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		if ((_sType.equals("TRS FILE"))
				|| (_sType.equals("TRS FILE FOLDER")))
			throw new TransInfoException(
					-107,
					"二级关键词\"下载记录数\"只对数据库有效！");
		else {
			if (_keyWordsNums[17] == 1)
				throw new TransInfoException(
						-108, "数据来源\"下载记录数\"重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:下载记录数=\"3000\".");
			// As with the start ID, -1 marks a value that could not be parsed, so that it fails
			// the range check below.
			int _iLoadRecordNum = -1;
			try {
				_iLoadRecordNum = Integer.parseInt(_result[1]);
			} catch (NumberFormatException numFormatEx) {
				// 非数字时保持-1，由下面的检查报错
			}
			// Zero is accepted: "0" stores 0, "3000" stores 3000, and "-1" or "x" throws -108.
			if (_iLoadRecordNum < 0) {
				throw new TransInfoException(
						-108, "\"下载记录数\"的值必须为大于等于0的值。");
			}
			sourceInfo.setLoadRecordNum(_iLoadRecordNum);
			_keyWordsNums[17] = 1;
		}
	}

	// 远程FTP文件路径
	private void parseFTPFilePath(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// 非FTP方式
		if ((!_sType.equals("FTP"))) {
			// Only FTP accepts the remote path. SOAP shares FTP's connection handling elsewhere
			// but is rejected here.
			throw new TransInfoException(
					-107,
					"二级关键词\"远程FTP文件路径\"只对FTP方式有效！");
		} else {
			// The path is stored without validation. The sample in the error message only shows
			// the expected form.
			if (_keyWordsNums[18] == 1)
				throw new TransInfoException(
						-108, "数据来源\"远程FTP文件路径\"重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:远程FTP文件路径=\"ftp://ss/ss\".");
			sourceInfo.setFtpFilePath(_result[1]);
			_keyWordsNums[18] = 1;
		}
	}

	// 远程FTP文件名称
	private void parseFTPFileName(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// The remote file name is limited to FTP in the same way as the remote path, and the name
		// is stored as given.
		if ((!_sType.equals("FTP"))) {
			throw new TransInfoException(
					-107,
					"二级关键词\"远程FTP文件名称\"只对FTP方式有效！");
		} else {
			if (_keyWordsNums[19] == 1)
				throw new TransInfoException(
						-108, "数据来源\"远程FTP文件名称\"重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:远程FTP文件名称=\"ss.trs\".");
			sourceInfo.setFtpFileName(_result[1]);
			_keyWordsNums[19] = 1;
		}
	}

	// 是否清除旧文件
	private void parseFTPDelOldFile(String[] _result, int[] _keyWordsNums)
			throws TransInfoException {
		// 获得类型
		String _sType = sourceInfo.getType();
		// 确保已经设置过类型
		if (null == _sType)
			throw new TransInfoException(
					-87,
					"数据来源二级关键词描述顺序错误，需先设置来源类型！");
		// This FTP-only flag is stored as the raw string. No on/off or true/false check is made,
		// unlike the OEM switch.
		if ((!_sType.equals("FTP"))) {
			throw new TransInfoException(
					-107,
					"二级关键词\"是否清除旧文件\"只对FTP方式有效！");
		} else {
			if (_keyWordsNums[20] == 1)
				throw new TransInfoException(
						-108, "数据来源\"是否清除旧文件\"重复定义");
			if (_result.length > 2)
				throw new TransInfoException(
						-1,
						"子表达式的格式:是否清除旧文件=\"ss.trs\".");
			sourceInfo.setFtpDelOldFile(_result[1]);
			_keyWordsNums[20] = 1;
		}
	}

	/**
	 * 检查类型是否合法，即检查是否在下列范围之内 <br>
	 * ("TRS SERVER","SQL SERVER","ORACLE","MySQL","TRS FILE","TRS FILE
	 * FOLDER","FTP","SOAP")
	 */
	private boolean checkType(String _sType) throws TransInfoException {
		// The eight accepted names are compared exactly and case-sensitively. The true return
		// value is not used by the caller, which relies only on the exception.
		if (_sType.equals("TRS SERVER")
				|| _sType.equals("SQL SERVER")
				|| _sType.equals("ORACLE")
				|| _sType.equals("MySQL")
				|| _sType.equals("TRS FILE")
				|| _sType.equals("TRS FILE FOLDER")
				|| _sType.equals("FTP")
				|| _sType.equals("SOAP")) {
			return true;
		}
		// Any other spelling, such as "mysql" or "Oracle", is rejected here with -145.
		throw new TransInfoException(
				-145, _sType
						+ "数据来源类型不正确，不合法");
	}

	/**
	 * 检查端口值是否合法
	 */
	private boolean checkPort(String _sContent) throws TransInfoException {
		// 检查端口值是否合法
		boolean _bRetValue = STAUtils.checkPort(_sContent);
		// The port rules live in STAUtils.checkPort. This method only turns a false result into
		// exception -150 carrying the value.
		if (_bRetValue) {
			return true;
		} else
			throw new TransInfoException(
					-150, "端口\""
							+ _sContent + "\"不合法");
	}

	/**
	 * 检查OEM开关值是否合法 <br>
	 */
	private boolean checkOEM(String _sContent) throws TransInfoException {
		// The comparison is exact, so "ON" or " on" fails with -105.
		if (!_sContent.equals("on")
				&& !_sContent.equals("off"))
			throw new TransInfoException(
					-105, "OEM开关"
							+ _sContent + "表示错误(on/off)，不合法");
		return true;
	}

	/**
	 * 以<code>SourceInfo</code>的形式返回 <br>
	 */
	public SourceInfo getSourceInfo() {
		// The result is null before any parse, after empty input and after setDefault. After a
		// failed parse it is the partial object from that call.
		return sourceInfo;
	}

	/**
	 * 将参数置为默认值 <br>
	 * 可供重复使用<code>SourceInfoParser</code>类型的对象
	 */
	public void setDefault() {
		// Only the result is cleared. The keyword flags are local to each parseSourceInfo call, so
		// they never need resetting.
		sourceInfo = null;
	}

	public static void main(String[] args) {
		// The sample gives no 端口 pair, which fits ORACLE because that type would be rejected with
		// -88. The last pair ends with a quote and semicolon so that it is still parsed, and the
		// commas inside the SELECT statement do not split it because none of them follows a quote.
		String content = "类型=\"ORACLE\",地址=\"203.0.113.16\",用户名=\"robot\",口令=\"PASSWORD\",检索语句=\"select GROUPID,GROUPNAME,GROUPSHORT,WEBURL,REGION,FGROUPID,CAPITAL,REGTIME,PUBINFOURL from GOVMAP_GROUP\",格式信息字段=\"GROUPNAME\",OEM开关=\"on\",起始序号=\"1521\";";
		SourceInfoParser sourceInfoParser = new SourceInfoParser();
		try {
			// Tracing the sample: ORACLE passes checkType, and 地址, 用户名 and 口令 all go into a new
			// DBConInfo. 格式信息字段 is allowed because the type is not TRS SERVER, and 起始序号 "1521" is
			// stored as 1521.
			sourceInfoParser.parseSourceInfo(content);
			SourceInfo sourceInfo = sourceInfoParser.getSourceInfo();
			if (sourceInfo == null)
			{
				System.out.println("数据来源为空！");
			}
			else
			{
					System.out.println("类型：" + sourceInfo.getType());
					System.out.println("文件地址：" + sourceInfo.getFileAddress());
					// For the sample, DBConInfo is present with host, user and password. The port
					// and lsnSid print as whatever DBConInfo holds when they were never set.
					DBConInfo dbConInfo = sourceInfo.getDBConInfo();
					if (null == dbConInfo)
					{
						System.out.println("数据库连接信息为空！");
					}
					else
					{
						System.out.println("数据库连接信息：");
						System.out.println("地址：" + dbConInfo.getHost());
						System.out.println("端口：" + dbConInfo.getPort());
						System.out.println("用户名：" + dbConInfo.getUser());
						System.out.println("口令：" + dbConInfo.getPassword());
						System.out.println("登入的数据库：" + dbConInfo.getLsnSid());
					}
					System.out.println("库名/表名：" + sourceInfo.getTVName());
					System.out.println("检索语句：" + sourceInfo.getSearchCondition());
					System.out.println("删除语句：" + sourceInfo.getDelCondition());
					String[] field = sourceInfo.getField();
					if (field != null)
					{
						System.out.println("字段名：");
						for (int j = 0; j < field.length; j++)
						{
							System.out.println(field[j]);
						}
					}
					else
						System.out.println("字段名为空！");
					System.out.println("格式信息字段：" + sourceInfo.getFormat());
					System.out.println("OEM开关：" + sourceInfo.getOEM());
					System.out.println("起始序号：" + sourceInfo.getStartID());
					String[] sortMethod = sourceInfo.getSortMethod();
					if (sortMethod != null)
					{
						System.out.println("排序条件：");
						for (int j = 0; j < sortMethod.length; j++)
						{
							System.out.println(sortMethod[j]);
						}
					}
					else
						System.out.println("排序条件为空！");
					System.out.println("增量更新记录字段：" + sourceInfo.getInRefField());
				System.out.println("*************************************************");
				// After the field-by-field printout, the whole object is also printed through
				// SourceInfo.getDescValue(false).
				System.out.println(sourceInfo.getDescValue(false));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
