/*
 * Parses a storage description such as 类型="TRS SERVER",地址="…",模式="更新"(ABC); into a StorageInfo.
 * The public parseDesInfo drops the trailing terminator and cuts the text into keyword=value
 * pieces at each `",` or at the `),` that closes a parenthesised value. It hands each piece to a
 * private overload, which splits it with the inherited parseLittleExpr and dispatches on the
 * keyword. Each handler checks that 类型 was already set, that the keyword suits that type and has
 * not appeared before, then writes into the shared storageInfo field. 类型 must therefore come
 * first, and getDesInfo returns the result afterwards.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.StorageInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.STAUtils;

/**
 * 数据存储描述信息的语法解析类。
 */
public class StorageInfoParser extends DefaultParser {

	/**
	 * Result of the latest parse. It is replaced at the start of each parseDesInfo call and filled
	 * piece by piece by the handlers. It is set to null for empty input or by setDefault. When a
	 * handler throws, it keeps whatever the earlier pieces already stored.
	 */
	private StorageInfo storageInfo;

	/** 解析单元表达式，对处理结果进行保存。
	 * @param _sContent 单元表达式描述；
	 * @throw TransInfoException
	 */
	public void parseDesInfo(String _sContent) throws TransInfoException {
    	// A new object per call keeps values from an earlier description from carrying over; the
    	// empty-input branch then drops it, so getDesInfo reports null.
    	storageInfo = new StorageInfo();
    	if(_sContent == null || _sContent.length() == 0){
    		storageInfo = null;
    	}else{
    		// Removes the last character whatever it is, normally the closing ';'. A one-character
    		// input such as ";" becomes empty and is rejected just below.
    		_sContent = _sContent.substring(0, _sContent.length() - 1);//去掉后面的后结束符号。
    		if (_sContent.equals("")) {
    			throw new TransInfoException(-1, "没有数据存储信息描述.");
    		}
    		// Slots 0 to 14 act as per-keyword flags, set to 1 once that keyword is accepted. The
    		// array is local, so repeats are caught only within this one description.
    		int[] _keyWordsNums = new int[15];

    		int _iFromIndex = 0;
    		int _iIndex1;
    		int _iIndex2;
    		int _iIndex3;
    		// Each pass cuts one piece starting at _iFromIndex. _iIndex1 looks for a quoted value
    		// followed by a comma, while _iIndex2 and _iIndex3 locate a parenthesised value
    		// `"(...),` whose own end must win.
    		do {
    			_iIndex1 = _sContent.indexOf("\",", _iFromIndex);//（表达式提取）
    			_iIndex2 = _sContent.indexOf("\"(", _iFromIndex);//（表达式提取）
    			_iIndex3 = _sContent.indexOf("),", _iFromIndex);
    			if(_iIndex1 != -1){
    				// Prefers the `),` cut when a `"(` precedes it and it precedes the next `",`.
    				// In 模式="更新"(ABC),表名="t",地址="x" the first `",` follows "t", so without this
    				// the piece would swallow 表名 too; instead it ends at the ')' after ABC.
    				if(_iIndex2 != -1 && _iIndex3 != -1 && _iIndex1>_iIndex3 && _iIndex3>_iIndex2){
    					_iIndex1 = _iIndex3;
    				}
    			}else if(_iIndex2 != -1 && _iIndex3 != -1 && _iIndex3>_iIndex2){
    				_iIndex1 = _iIndex3;
    			}
    			String _sKeyWordContent = "";
    			// The +1 keeps the closing quote or ')' inside the piece. For 类型="TRS
    			// SERVER",模式="更新"(ABC) the first pass yields 类型="TRS SERVER". The second pass
    			// finds no cut and takes 模式="更新"(ABC) whole from the else branch.
    			if (_iIndex1 != -1) {
    				_sKeyWordContent = _sContent.substring(_iFromIndex, _iIndex1 + 1); //包括"号。
    			}else{
    				_sKeyWordContent = _sContent.substring(_iFromIndex); //包括"号。
    			}
    			parseDesInfo(_sKeyWordContent, _keyWordsNums);
    			if(_iIndex1 != -1){
    				// Skips the closing character and its comma, so the next search starts at the
    				// next keyword.
    				_iFromIndex = _iIndex1 + 2;//跳过结束符及其后的逗号。
    			}else{
    				break;
    			}
    		} while (true);
    	}
    }

	/** 解析小表达式，对处理结果进行保存。
	 * @param _sContent 小表达式描述。
	 * @param _keyWordsNums 关键字数组。
	 */
	private void parseDesInfo(String _sContent, int[] _keyWordsNums) throws TransInfoException {
		// The split result holds the keyword at [0] and the value at [1]; the handlers judge the
		// piece's form by the array length, and only the update mode reads a third element.
		String[] _result = super.parseLittleExpr(_sContent);
		// Keywords match by exact string equality. Any other keyword stops the whole parse with
		// -142 and quotes the full piece.
		if (_result[0].equals("类型")) {
			this.parseType(_result, _keyWordsNums);
		} else if (_result[0].equals("地址")) {
			this.parseAddr(_result, _keyWordsNums);
		} else if (_result[0].equals("端口")) {
			this.parsePort(_result, _keyWordsNums);
		} else if (_result[0].equals("用户名")) {
			this.parseUser(_result, _keyWordsNums);
		} else if (_result[0].equals("口令")) {
			this.parsePassword(_result, _keyWordsNums);
		} else if (_result[0].equals("库名")) {
			this.parseDataBaseName(_result, _keyWordsNums);
		} else if (_result[0].equals("表名")) {
			this.parseTableName(_result, _keyWordsNums);
		} else if (_result[0].equals("模式")) {
			this.parseMod(_result, _keyWordsNums);
		} else if (_result[0].equals("增量更新记录字段")) {//如果是数据库则处理该关键词
			this.parseInRefField(_result, _keyWordsNums);
		} else if (_result[0].equals("来源标识字段")) {//如果是数据库则处理该关键词
			this.parseSourceMarkField(_result, _keyWordsNums);
		} else if (_result[0].equals("是否插入")) {
			this.parseCanInsert(_result, _keyWordsNums);
		} else if (_result[0].equals("清除语句")) {
			this.parseDelCondition(_result, _keyWordsNums);
		} else if (_result[0].equals("远程FTP文件路径")){
			this.parseFTPFilePath(_result, _keyWordsNums);
		} else if (_result[0].equals("远程FTP文件名称")){
			this.parseFTPFileName(_result, _keyWordsNums);
		} else if (_result[0].equals("是否清除旧文件")){
			this.parseFTPDelOldFile(_result, _keyWordsNums);
		} else {
			throw new TransInfoException(-142,
					"数据存储" + _sContent + "二级关键词不合法");
		}

	}

	/** 解析类型关键词的值。
     * @param _result 关键词及其值构成的String数组。
	 */
	private void parseType(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		// Slot 0 blocks a second 类型. Later handlers choose where to store values from the current
		// type, so switching it midway would mix routings.
		if (_keyWordsNums[0] == 1) {
			throw new TransInfoException(-83,
					"数据存储类型重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:类型=\"TRS SERVER\".");
		}

		// checkType throws for any value outside its eight names, and the type is stored only
		// after it passes; its true return is not used.
		checkType(_result[1]);
		storageInfo.setType(_result[1]);

		_keyWordsNums[0] = 1; //表明已经被解析过了。
	}

	/** 解析地址关键词的值。
	 * @param _result 关键词及其值构成的String数组
	 */
	private void parseAddr(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		// Every handler other than parseType starts with this check. If no 类型 came earlier in the
		// description, the type is null and parsing stops with -87.
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据来源二级关键词描述顺序错误，需先设置来源类型！");
		}

		if (_keyWordsNums[1] == 1) {
			throw new TransInfoException(-83,
					"数据来源地址重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:地址=\"127.0.0.1\".");
		}

		// File types keep the value as a file address, and FTP and SOAP put it in a ServerConInfo.
		// TRS SERVER, SQL SERVER, ORACLE and MySQL put it in a DBConInfo. The holders are created
		// on first use, so 地址, 端口, 用户名 and 口令 in any order share one object.
		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			storageInfo.setFileAddress(_result[1]);
		}else if(_sType.equals("FTP") || _sType.equals("SOAP")){
			ServerConInfo _serverConInfo = storageInfo.getServerConInfo();
			if(_serverConInfo == null){
				_serverConInfo = new ServerConInfo();
				storageInfo.setServerConInfo(_serverConInfo);
			}
			_serverConInfo.setHost(_result[1]);
		}else{
			DBConInfo dbConInfo = storageInfo.getDBConInfo();
			if (dbConInfo == null) {
				dbConInfo = new DBConInfo();
				storageInfo.setDBConInfo(dbConInfo);
			}
			dbConInfo.setHost(_result[1]);
		}
		_keyWordsNums[1] = 1;
	}

	/** 解析端口关键词的值。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parsePort(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据来源二级关键词描述顺序错误，需先设置来源类型！");
		}

		// File types are rejected first with their own message. Of the remaining accepted types
		// only ORACLE fails the next check, so ORACLE storage takes no port.
		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-87, "数据来源为文件/文件夹时，不需要端口");
		}

		if(!(_sType.equals("TRS SERVER") || _sType.equals("SQL SERVER") || _sType.equals("MySQL") || _sType.equals("FTP") || _sType.equals("SOAP"))){
			throw new TransInfoException(-88, "二级关键词\"端口\"只在TRS SERVER、SQL SERVER、MySQL、FTP方式、SOAP中有效");
		}

		if (_keyWordsNums[2] == 1) {
			throw new TransInfoException(-83,
					"数据来源端口重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:端口=\"8000\".");
		}

		// checkPort throws -150 for a port text that STAUtils.checkPort rejects, so a bad port is
		// never stored.
		checkPort(_result[1]);

		// Same holder routing as 地址, without the file branch, since file types were already
		// rejected above.
		if(_sType.equals("FTP") || _sType.equals("SOAP")){
			ServerConInfo _serverConInfo = storageInfo.getServerConInfo();
			if(_serverConInfo == null){
				_serverConInfo = new ServerConInfo();
				storageInfo.setServerConInfo(_serverConInfo);
			}
			_serverConInfo.setPort(_result[1]);
		}else{
			DBConInfo dbConInfo = storageInfo.getDBConInfo();
			if (dbConInfo == null) {
				dbConInfo = new DBConInfo();
				storageInfo.setDBConInfo(dbConInfo);
			}
			dbConInfo.setPort(_result[1]);
		}
		_keyWordsNums[2] = 1;
	}

	/** 解析用户名关键词的值。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parseUser(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据来源二级关键词描述顺序错误，需先设置来源类型！");
		}

		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-87, "数据来源为文件/文件夹时，不需要用户名");
		}

		if (_keyWordsNums[3] == 1) {
			throw new TransInfoException(-91,
					"数据来源用户名重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:用户名=\"test\".");
		}

		// Uses the same FTP/SOAP versus database split; the holder may already exist from an
		// earlier 地址 or 端口 piece.
		if(_sType.equals("FTP") || _sType.equals("SOAP")){
			ServerConInfo _serverConInfo = storageInfo.getServerConInfo();
			if(_serverConInfo == null){
				_serverConInfo = new ServerConInfo();
				storageInfo.setServerConInfo(_serverConInfo);
			}
			_serverConInfo.setUser(_result[1]);
		}else{
			DBConInfo dbConInfo = storageInfo.getDBConInfo();
			if (dbConInfo == null) {
				dbConInfo = new DBConInfo();
				storageInfo.setDBConInfo(dbConInfo);
			}
			dbConInfo.setUser(_result[1]);
		}
		_keyWordsNums[3] = 1;
	}

	/** 解析口令关键词的值。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parsePassword(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据来源二级关键词描述顺序错误，需先设置来源类型！");
		}

		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-87, "数据来源为文件/文件夹时，不需要口令");
		}

		if (_keyWordsNums[4] == 1) {
			throw new TransInfoException(-92,
					"数据来源口令重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:口令=\"test\".");
		}

		// The password is stored as given, in whichever holder the type selects.
		if(_sType.equals("FTP") || _sType.equals("SOAP")){
			ServerConInfo _serverConInfo = storageInfo.getServerConInfo();
			if(_serverConInfo == null){
				_serverConInfo = new ServerConInfo();
				storageInfo.setServerConInfo(_serverConInfo);
			}
			_serverConInfo.setPassword(_result[1]);
		}else{
			DBConInfo dbConInfo = storageInfo.getDBConInfo();
			if (dbConInfo == null) {
				dbConInfo = new DBConInfo();
				storageInfo.setDBConInfo(dbConInfo);
			}
			dbConInfo.setPassword(_result[1]);
		}
		_keyWordsNums[4] = 1;
	}

	/** 解析库名关键词的值。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parseDataBaseName(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据来源二级关键词描述顺序错误，需先设置来源类型！");
		}

		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-87, "数据来源为文件/文件夹时，不需要库名");
		}

		// Only TRS SERVER and MySQL accept 库名. For TRS SERVER the name goes through setTVName, the
		// same setter 表名 uses; for MySQL it becomes the DBConInfo LsnSid.
		if(!(_sType.equals("TRS SERVER") || _sType.equals("MySQL"))){
			throw new TransInfoException(-93, "二级关键词\"库名\"只在TRS SERVER和MySQL中有效");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:库名=\"test\".");
		}

		if(_sType.equals("TRS SERVER")){
			if (_keyWordsNums[5] == 1) {
				throw new TransInfoException(-94,
						"数据来源库名重复定义");
			}
			storageInfo.setTVName(_result[1]);
			_keyWordsNums[6] = 1;
		}else if(_sType.equals("MySQL")){
			if (_keyWordsNums[5] == 1) {
				throw new TransInfoException(-94,
						"数据来源数据库名或SID重复定义");
			}
			DBConInfo dbConInfo = storageInfo.getDBConInfo();
			if (dbConInfo == null) {
				dbConInfo = new DBConInfo();
				storageInfo.setDBConInfo(dbConInfo);
			}
			dbConInfo.setLsnSid(_result[1]);
			_keyWordsNums[5] = 1;
		}

	}

	/** 解析表名关键词的值。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parseTableName(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据来源二级关键词描述顺序错误，需先设置来源类型！");
		}

		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-87, "数据来源为文件/文件夹时，不需要表名");
		}

		// Only SQL SERVER, ORACLE and MySQL accept 表名. MySQL may carry both 库名 and 表名 because they
		// land in different places.
		if(!(_sType.equals("SQL SERVER") || _sType.equals("ORACLE") || _sType.equals("MySQL"))){
			throw new TransInfoException(-93, "二级关键词\"表名\"只在SQLServer、Oracle、MySQL中有效");
		}

		if (_keyWordsNums[6] == 1) {
			throw new TransInfoException(-94,
					"数据来源表名重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:表名=\"test\".");
		}

		storageInfo.setTVName(_result[1]);
		_keyWordsNums[6] = 1;
	}

	/** 解析模式关键词的值。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parseMod(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据来源二级关键词描述顺序错误，需先设置来源类型！");
		}

		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-87, "数据来源为文件/文件夹时，不需要模式");
		}

		if (_keyWordsNums[7] == 1) {
			throw new TransInfoException(-94,
					"数据来源模式重复定义");
		}

		// The mode value decides how many elements the piece must split into. 模式="插入" needs 2, and
		// 模式="更新"(ABC) needs 3; any other value fails with -94.
		if (_result[1].equals("插入")) {//插入模式。
			if (_result.length != 2) {
				throw new TransInfoException(-1, "子表达式的格式:模式=\"插入\".");
			}
		} else if (_result[1].equals("更新")) {//更新模式。
			if (_result.length != 3) {
				throw new TransInfoException(-1, "子表达式的格式:模式=\"更新\"(AAA).");
			}
		} else {
			throw new TransInfoException(-94,
					"数据来源模式设置不正确(两种模式：插入、更新).");
		}

		// Only the update form reaches here with 3 elements, and its parenthesised part, ABC in
		// the example, becomes the RES field. The insert form leaves that field untouched.
		if (_result.length == 3) {
			storageInfo.setRESField(_result[2]);
		}

		_keyWordsNums[7] = 1;
	}

	/** 解析增量更新记录字段关键词的值。
     * @param _result 关键词及其值构成的String数组。
	 */
	private void parseInRefField(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据存储二级关键词描述顺序错误，需先设置存储类型！");
		}

		// Only the two file types are rejected, so FTP and SOAP storage also accept 增量更新记录字段.
		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-159, "二级关键词\"增量更新记录字段\"只对数据库有效！");
		}

		if (_keyWordsNums[8] == 1) {
			throw new TransInfoException(-160, "数据存储增量更新记录字段重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:增量更新记录字段=\"INREF_FIELD\".");
		}

		storageInfo.setInRefField(_result[1]);
		_keyWordsNums[8] = 1;
	}

	/** 解析来源标识字段关键词的值。
     * @param _result 关键词及其值构成的String数组。
	 */
	private void parseSourceMarkField(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据存储二级关键词描述顺序错误，需先设置存储类型！");
		}

		// Same type rule as 增量更新记录字段, with its own slot 9.
		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-159, "二级关键词\"增量更新记录字段\"只对数据库有效！");
		}

		if (_keyWordsNums[9] == 1) {
			throw new TransInfoException(-160, "数据存储增量更新记录字段重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:来源标识字段=\"SOURCE_TAG\".");
		}

		storageInfo.setSourceMarkField(_result[1]);
		_keyWordsNums[9] = 1;
	}

	/**
	 * Reads 是否插入 for non-file types. The value must be exactly upper-case TRUE or FALSE and is
	 * stored as that string, not as a boolean.
	 */
	private void parseCanInsert(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据存储二级关键词描述顺序错误，需先设置存储类型！");
		}

		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-159, "二级关键词\"是否插入\"只对数据库有效！");
		}

		if (_keyWordsNums[10] == 1) {
			throw new TransInfoException(-160, "数据存储\"是否插入\"重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:是否插入=\"FALSE\".");
		}

		if(!(_result[1].equals("TRUE") || _result[1].equals("FALSE"))){
			throw new TransInfoException(-560, "数据存储\"是否插入\"的值不正确，必须为\"TRUE\"或者\"FALSE\"");
		}

		storageInfo.setCanInsert(_result[1]);
		_keyWordsNums[10] = 1;
	}

	/**
	 * Reads 清除语句 for non-file types and stores its text as given, without checking the content;
	 * slot 11 blocks a repeat.
	 */
	private void parseDelCondition(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据存储二级关键词描述顺序错误，需先设置存储类型！");
		}

		if(_sType.equals("TRS FILE") || _sType.equals("TRS FILE FOLDER")){
			throw new TransInfoException(-159, "二级关键词\"清除语句\"只对数据库有效！");
		}

		if (_keyWordsNums[11] == 1) {
			throw new TransInfoException(-98, "数据存储\"清除语句\"重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:清除语句=\"value\".");
		}

		storageInfo.setDelCondition(_result[1]);
		_keyWordsNums[11] = 1;
	}

	/** 解析FTP文件路径。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parseFTPFilePath(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据存储二级关键词描述顺序错误，需先设置存储类型！");
		}

		// Only the exact FTP type accepts the remote path; SOAP is rejected here even though it
		// shares ServerConInfo with FTP for connection values.
		if(!_sType.equals("FTP")){
			throw new TransInfoException(-107, "二级关键词\"远程FTP文件路径\"只对FTP方式有效！");
		}

		if (_keyWordsNums[12] == 1) {
			throw new TransInfoException(-108, "数据存储\"远程FTP文件路径\"重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:远程FTP文件路径=\"ftp://ss/ss\".");
		}
		storageInfo.setFtpFilePath(_result[1]);
		_keyWordsNums[12] = 1;
	}

	/** 解析FTP传输文件名称。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parseFTPFileName(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据存储二级关键词描述顺序错误，需先设置存储类型！");
		}

		// The same FTP-only rule applies to the remote file name, with its own slot 13.
		if(!_sType.equals("FTP")){
			throw new TransInfoException(-107, "二级关键词\"远程FTP文件名称\"只对FTP方式有效！");
		}

		if (_keyWordsNums[13] == 1) {
			throw new TransInfoException(-108, "数据存储\"远程FTP文件名称\"重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:远程FTP文件名称=\"ss.trs\".");
		}
		storageInfo.setFtpFileName(_result[1]);
		_keyWordsNums[13] = 1;
	}

	/** 解析FTP是否清除旧文件。
	 * @param _result 关键词及其值构成的String数组。
	 */
	private void parseFTPDelOldFile(String[] _result, int[] _keyWordsNums) throws TransInfoException {
		String _sType = storageInfo.getType();
		if(_sType == null){
			throw new TransInfoException(-87, "数据存储二级关键词描述顺序错误，需先设置存储类型！");
		}

		if(!_sType.equals("FTP")){
			throw new TransInfoException(-107, "二级关键词\"是否清除旧文件\"只对FTP方式有效！");
		}

		if (_keyWordsNums[14] == 1) {
			throw new TransInfoException(-108, "数据存储\"是否清除旧文件\"重复定义");
		}

		if (_result.length > 2) {
			throw new TransInfoException(-1, "子表达式的格式:是否清除旧文件=\"ss.trs\".");
		}
		// Unlike 是否插入, this value is stored as given, without a TRUE/FALSE check.
		storageInfo.setFtpDelOldFile(_result[1]);
		_keyWordsNums[14] = 1;
	}

	/** 对类型的有效性进行检验。<br>
	 * 支持"TRS SERVER", "SQL SERVER", "ORACLE", "MySQL";
	 * 支持"TRS FILE","TRS FILE FOLDER","FTP","SOAP"。
	 * @param _sType 待检验的类型值。
	 */
	private boolean checkType(String _sType) throws TransInfoException {
		// The comparisons are exact and case-sensitive, so "mysql" or "Oracle" fails with -145.
		if (!_sType.equals("TRS SERVER") && !_sType.equals("SQL SERVER") && !_sType.equals("ORACLE") && !_sType.equals("MySQL")
			&& !_sType.equals("TRS FILE") && !_sType.equals("TRS FILE FOLDER") 
			&& !_sType.equals("FTP") && !_sType.equals("SOAP")) {
			throw new TransInfoException(-145,
					_sType + "数据存储类型不正确，不合法");
		}
		return true;
	}

	/** 判断端口的有效性。
	 * @param _sContent 端口描述。
	 * @return 如果端口是有效的，则返回true。
	 */
	private boolean checkPort(String _sContent) throws TransInfoException {
		// Leaves the validity rule to STAUtils.checkPort and turns a false result into an
		// exception, so callers need not test the return value.
		boolean _bRetValue = STAUtils.checkPort(_sContent);
		if(_bRetValue){
			return true;
		}else{
			throw new TransInfoException(-150, "端口\"" + _sContent + "\"不合法");
		}
	}


	/** 返回包装后的数据存储描述信息。
	 * @return 包装后的数据存储描述信息。
	 */
	public StorageInfo getDesInfo( ) {
		// Returns null after null or empty input, or after setDefault. After a thrown
		// TransInfoException it returns the partly filled object from that attempt.
		return storageInfo;
	}

	/** 设置缺省描述，将数据成员恢复为初始状态。
	 */
	public void setDefault() {
		// parseDesInfo creates its own object, so calling this before a new parse is not required.
		storageInfo = null;
	}

	/** 测试方法。
	 * @param args 无意义。
	 */
	public static void main(String[] args) {
		try {
			String content = "类型=\"TRS SERVER\",地址=\"203.0.113.10\",端口=\"8888\",用户名=\"system\",口令=\"manager\",库名=\"Demo2\",模式=\"插入\";";
			content = "类型=\"TRS SERVER\",地址=\"203.0.113.10\",端口=\"8888\",用户名=\"system\",口令=\"manager\",库名=\"Demo2\",模式=\"更新\"(ABC);";
			StorageInfoParser storageInfoParser = new StorageInfoParser();
			// With this input the TRS SERVER type sends 地址, 端口, 用户名 and 口令 into the DBConInfo.
			// Demo2 becomes the TV name, and the ABC of 模式="更新" becomes the RES field.
			storageInfoParser.parseDesInfo(content);
			StorageInfo storageInfo = storageInfoParser.getDesInfo();
			if(storageInfo == null){
				System.out.println("数据存储为空！");
			}else{
				System.out.println("类型：" + storageInfo.getType());
				System.out.println("文件地址：" + storageInfo.getFileAddress());
				DBConInfo dbConInfo = storageInfo.getDBConInfo();
				// The DBConInfo exists only if some host, port, user, password or MySQL 库名 piece
				// created it.
				if(dbConInfo == null){
					System.out.println("数据库连接信息为空！");
				}else{
					System.out.println("数据库连接信息：");
					System.out.println("地址：" + dbConInfo.getHost());
					System.out.println("端口：" + dbConInfo.getPort());
					System.out.println("用户名：" + dbConInfo.getUser());
					System.out.println("口令：" + dbConInfo.getPassword());
					System.out.println("登入的数据库：" + dbConInfo.getLsnSid());
				}
				System.out.println("库名/表名：" + storageInfo.getTVName());
				System.out.println("检索字段：" + storageInfo.getRESField());
				System.out.println("增量更新记录字段：" + storageInfo.getInRefField());
				System.out.println("*************************************************");
				System.out.println(storageInfo.getDescValue(false));
			}
		} catch (Exception ex) {
			// Any TransInfoException from the parse lands here, so its code and message appear
			// only in the stack trace.
			ex.printStackTrace();
		}
	}

}
