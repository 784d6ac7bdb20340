/*
 * Cuts a configuration string into sub-expressions, parses each with parseLittleExpr, and stores
 * each value into a HadoopConfigInfo according to its keyword. Each of the nine keywords may
 * appear once, which a flag array local to one call enforces. The five database keywords write
 * into a DBConInfo created when the first of them is seen. Call parseHadoopConfigInfo, then read
 * getHadoopConfigInfo; setDefault clears the result.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.HadoopConfigInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;

/**
 * Hadoop配置信息表达式包含如下关键字：HADOOP地址、HADOOP端口、单次处理记录数、地址、端口、库名、用户名、口令、表名。
 * 表达式格式:二级关键词="内容1"(内容2)(内容3)
 */
public class HadoopConfigInfoParser extends DefaultParser {
	
	/**
	 * Replaced by a new object on each parse; null after empty input or setDefault. If a piece
	 * throws, values stored from earlier pieces remain in it.
	 */
	private HadoopConfigInfo hadoopConfigInfo;

	public void parseHadoopConfigInfo(String _sContent) throws TransInfoException {
		// No keyword is required; any keyword absent from the input is never set on this object.
		hadoopConfigInfo = new HadoopConfigInfo();
		if (_sContent == null || _sContent.length() == 0) {
			hadoopConfigInfo = null;
			return;
		}
		
		//存储9个关键词（HADOOP地址、HADOOP端口、单次处理记录数、地址、端口、库名、用户名、口令、表名）出现情况的数组，
		//当某个关键词出现后，对应于该关键词在该数组的值由0变为1
		int[] _keyWordsNums = new int[9];	
		// End index of the current piece, pointing at its closing quote.
		int _iIndex = 0;
		int _iFromIndex = 0;
		while(true){
			//查找含有引用符的片段
			_iIndex = _sContent.indexOf("\",",_iFromIndex);
			if(_iIndex == -1){
				_iIndex = _sContent.indexOf("\";", _iFromIndex);
				if(_iIndex == -1){
					//不再出现含有引用符的片段
					break;
				}
			}
			
			//得到子表达式,一个子表达式为关键字="内容1"(内容2)(内容3)或关键字="内容1"(内容2)或关键字="内容1"
			String _sKeyWordContent = _sContent.substring(_iFromIndex, _iIndex+1);
			_sKeyWordContent = _sKeyWordContent.trim();
			//解析子表达式
			this.parse(_sKeyWordContent, _keyWordsNums);

			// Skips the quote and the separator; any text after the last boundary is never parsed.
			_iFromIndex = _iIndex+2;
		}
	}
	
	/**
	 * 给存储Hadoop配置信息的全局变量赋值。
	 * @param _sContent
	 * 		一个关键字表达式，可以是关键字="内容1"(内容2)(内容3)或关键字="内容1"(内容2)或关键字="内容1"，
	 * 		其中二级关键字包含：HADOOP地址、HADOOP端口、单次处理记录数、地址、端口、库名、用户名、口令、表名。
	 * @param _keyWordsNums
	 * 		存储9个关键词出现情况的数组，当某个关键词出现后，对应于该关键词在该数组的值由0变为1，
	 * 		用来检查重复定义，如果重复定义则抛出异常。
	 * @throws TransInfoException
	 */
	private void parse(String _sContent, int[] _keyWordsNums) throws TransInfoException {
		//解析基本表达式
		String[] _result = this.parseLittleExpr(_sContent);
		//根据关键字，将相应的内容解析出，并设置相关数据
		if (_result[0].equals("HADOOP地址")) {
			// Flag indices follow this dispatch order: 0 HADOOP地址, 1 HADOOP端口, 2 单次处理记录数, 3 地址, 4
			// 端口, 5 库名, 6 用户名, 7 口令, 8 表名.
			this.parseHadoopAddr(_result, _keyWordsNums);
		} else if (_result[0].equals("HADOOP端口")) {
			this.parseHadoopPort(_result, _keyWordsNums);
		} else if (_result[0].equals("单次处理记录数")) {
			this.parseBatchRecordNum(_result, _keyWordsNums);
		} else if (_result[0].equals("地址")) {
			this.parseHost(_result, _keyWordsNums);
		} else if (_result[0].equals("端口")) {
			this.parsePort(_result, _keyWordsNums);
		} else if (_result[0].equals("库名")) {
			this.parseLoginDBName(_result, _keyWordsNums);
		} else if (_result[0].equals("用户名")) {
			this.parseUser(_result, _keyWordsNums);
		} else if (_result[0].equals("口令")) {
			this.parsePassword(_result, _keyWordsNums);
		} else if (_result[0].equals("表名")) {
			this.parseTableName(_result,_keyWordsNums);
		} else {
			// An unknown keyword fails with code -82, after any earlier pieces have already been
			// stored.
			throw new TransInfoException(-82,"HADOOP配置信息二级关键词"+_result[0]+"不合法");
		}		
	}
	
	private void parseHadoopAddr(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		// The duplicate check runs before the shape check, so a repeated keyword reports a
		// duplicate even if its form is also wrong.
		if (_keyWordsNums[0] == 1) {
			throw new TransInfoException(-9999,"“HADOOP地址”重复定义");
		}
		//基本表达式:HADOOP地址="test"
		if (_result.length > 2) {
			throw new TransInfoException(-9999,"子表达式的格式:HADOOP地址=\"test\".");
		}
		hadoopConfigInfo.setHadoopAddr(_result[1]);
		_keyWordsNums[0] = 1;
	}
	
	private void parseHadoopPort(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		if (_keyWordsNums[1] == 1) {
			throw new TransInfoException(-9999,"“HADOOP端口”重复定义");
		}
		//基本表达式:HADOOP端口="1234"
		if (_result.length > 2) {
			throw new TransInfoException(-9999,"子表达式的格式:HADOOP端口=\"1234\".");
		}
		hadoopConfigInfo.setHadoopPort(_result[1]);
		_keyWordsNums[1] = 1;
	}
	
	private void parseBatchRecordNum(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		if (_keyWordsNums[2] == 1) {
			throw new TransInfoException(-9999,"“单次处理记录数”重复定义");
		}
		//基本表达式:单次处理记录数="10000"
		if (_result.length > 2) {
			throw new TransInfoException(-9999,"子表达式的格式:单次处理记录数=\"10000\".");
		}
		// A value that is not an integer leaves -1 and fails with the same -108 as a negative
		// number: "0" and "10000" pass, while "-5" and "abc" throw.
		int _iBatchRecordNum = -1;
		try {
			_iBatchRecordNum = Integer.parseInt(_result[1]);
		} catch (NumberFormatException e) {}
		if (_iBatchRecordNum < 0) {
			throw new TransInfoException(-108,"“单次处理记录数”的值必须为大于0的值。");
		}
		hadoopConfigInfo.setBatchRecordNum(_iBatchRecordNum);
		_keyWordsNums[2] = 1;
	}
	
	private void parseHost(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		// Database keywords use -83 for duplicates and -1 for a wrong shape, while the Hadoop
		// keywords use -9999 for both.
		if (_keyWordsNums[3] == 1) {
			throw new TransInfoException(-83,"“地址”重复定义");
		}
		//基本表达式:地址="127.0.0.1"
		if (_result.length > 2) {
			throw new TransInfoException(-1,"子表达式的格式:地址=\"127.0.0.1\".");
		}
		// If the config object has no DBConInfo yet, one is created and attached, so the five
		// database keywords fill the same object in any order.
		DBConInfo _mysqlConInfo = hadoopConfigInfo.getMySQLConInfo();
		if(_mysqlConInfo == null){
			_mysqlConInfo = new DBConInfo();
			hadoopConfigInfo.setMySQLConInfo(_mysqlConInfo);
		}
		_mysqlConInfo.setHost(_result[1]);
		_keyWordsNums[3] = 1;
	}
	
	private void parsePort(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		if (_keyWordsNums[4] == 1) {
			throw new TransInfoException(-83,"“端口”重复定义");
		}
		//基本表达式:端口="1234"
		if (_result.length > 2) {
			throw new TransInfoException(-1,"子表达式的格式:端口=\"1234\".");
		}
		DBConInfo _mysqlConInfo = hadoopConfigInfo.getMySQLConInfo();
		if(_mysqlConInfo == null){
			_mysqlConInfo = new DBConInfo();
			hadoopConfigInfo.setMySQLConInfo(_mysqlConInfo);
		}
		_mysqlConInfo.setPort(_result[1]);
		_keyWordsNums[4] = 1;
	}
	
	private void parseLoginDBName(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		if (_keyWordsNums[5] == 1) {
			throw new TransInfoException(-83,"“库名”重复定义");
		}
		//基本表达式:库名="test"
		if (_result.length > 2) {
			throw new TransInfoException(-1,"子表达式的格式:库名=\"test\".");
		}
		DBConInfo _mysqlConInfo = hadoopConfigInfo.getMySQLConInfo();
		if(_mysqlConInfo == null){
			_mysqlConInfo = new DBConInfo();
			hadoopConfigInfo.setMySQLConInfo(_mysqlConInfo);
		}
		// The database name is stored through setLsnSid.
		_mysqlConInfo.setLsnSid(_result[1]);
		_keyWordsNums[5] = 1;
	}
	
	private void parseUser(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		if (_keyWordsNums[6] == 1) {
			throw new TransInfoException(-83,"“用户名”重复定义");
		}
		//基本表达式:用户名="test"
		if (_result.length > 2) {
			throw new TransInfoException(-1,"子表达式的格式:用户名=\"test\".");
		}
		DBConInfo _mysqlConInfo = hadoopConfigInfo.getMySQLConInfo();
		if(_mysqlConInfo == null){
			_mysqlConInfo = new DBConInfo();
			hadoopConfigInfo.setMySQLConInfo(_mysqlConInfo);
		}
		_mysqlConInfo.setUser(_result[1]);
		_keyWordsNums[6] = 1;
	}
	
	private void parsePassword(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		if (_keyWordsNums[7] == 1) {
			throw new TransInfoException(-83,"“口令”重复定义");
		}
		//基本表达式:口令="test"
		if (_result.length > 2) {
			throw new TransInfoException(-1,"子表达式的格式:口令=\"test\".");
		}
		DBConInfo _mysqlConInfo = hadoopConfigInfo.getMySQLConInfo();
		if(_mysqlConInfo == null){
			_mysqlConInfo = new DBConInfo();
			hadoopConfigInfo.setMySQLConInfo(_mysqlConInfo);
		}
		_mysqlConInfo.setPassword(_result[1]);
		_keyWordsNums[7] = 1;
	}
	
	private void parseTableName(String[] _result,int[] _keyWordsNums) throws TransInfoException{
		if (_keyWordsNums[8] == 1) {
			throw new TransInfoException(-83,"“表名”重复定义");
		}
		//基本表达式:表名="test"
		if (_result.length > 2) {
			throw new TransInfoException(-1,"子表达式的格式:表名=\"test\".");
		}
		this.hadoopConfigInfo.setTableName(_result[1]);
		_keyWordsNums[8] = 1;
	}

	public HadoopConfigInfo getHadoopConfigInfo() {
		return hadoopConfigInfo;
	}
	
	public void setDefault() {
		// Clears the result; it is replaced anyway on the next parseHadoopConfigInfo call.
		this.hadoopConfigInfo = null;
	}
	
	public static void main(String[] args) {
		try {
			String _sContent = "HADOOP地址=\"BB\",HADOOP端口=\"CC\",单次处理记录数=\"10000\",地址=\"EE\",端口=\"FF\",库名=\"GG\",用户名=\"HH\",口令=\"II\",表名=\"JJ\";";
			HadoopConfigInfoParser _parser = new HadoopConfigInfoParser();
			_parser.parseHadoopConfigInfo(_sContent);
			System.out.println(_parser.getHadoopConfigInfo().getDescValue(false));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
