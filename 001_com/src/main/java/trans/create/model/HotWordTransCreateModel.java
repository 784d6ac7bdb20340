/*
 * Builds the text definition of a three-step hot-word task, and the source and storage objects
 * that feed it. The two factory methods fill a SourceInfo (type "TRS SERVER", record limit 3000)
 * and a StorageInfo (type "MySQL"). createHotWordTrans validates them and joins three step strings
 * with ":顺序执行:;" markers. Step one exports source records to s_<tag>.trs, step two runs
 * plug_hotword over that file to produce r_<tag>.trs and hw_<tag>.txt, and step three loads
 * r_<tag>.trs into the storage target. Only the file names derived from the tag link the steps, so
 * the same tag must reach all three builders.
 */
package trans.create.model;

import com.calbedor.ckm.client.data.DBConInfo;

public class HotWordTransCreateModel extends TransCreateModel{

	/**
	 * Six field names in the order the hot-word step expects. verifySourceInfo requires exactly
	 * six non-empty names, and step two uses index 1 (URLTITLE here) as its input field.
	 */
	public static final String[] defaultFields = new String[] { "SID", "URLTITLE",
        "Content", "URLDate", "URLTime", "URLTOPIC" };
	
	/**
	 * 创建热词任务
	 * @param _sourceInfo 数据来源
	 * @param _storageInfo 数据存储
	 * @param _sTransTag 任务标记,如hotword
	 * @param _sDictName 预置词典名
	 * @param _sTime 任务执行开始时间
	 * @param _sPeriod 任务执行周期
	 * @param _bChild 是否为子任务
	 * @return 生成的任务定义语句
	 * @throws TCMException 
	 */
	public String createHotWordTrans(SourceInfo _sourceInfo,StorageInfo _storageInfo, String _sTransTag,
			String _sDictName,String _sTime,String _sPeriod,boolean _bChild) throws TCMException{
		// Every validation failure in this class throws TCMException with code -9999 and a
		// message, before any text is built.
		if(_sourceInfo==null||_storageInfo==null){
			throw new TCMException(-9999, "创建任务的聚类、词群关系任务的数据来源不能为空。");
		}
		if(_storageInfo==null||_storageInfo==null){
			throw new TCMException(-9999, "创建任务的聚类、词群关系任务的数据存储不能为空。");
		}
		// The tag names every intermediate file, so an empty tag would produce names like
		// "s_.trs".
		if(_sTransTag==null||_sTransTag.equals("")){
			throw new TCMException(-9999, "创建任务的聚类、词群关系任务的任务标记不能为空。");
		}
		
		// The overridden verifySourceInfo runs the inherited checks and then the six-field rule.
		// Time and period go only through inherited checks, which still run for child tasks even
		// though child text never uses them.
		verifySourceInfo(_sourceInfo);
		verifyStorageInfo(_storageInfo);
		verifyTime(_sTime);
		verifyPeriod(_sPeriod);
		
		StringBuffer _sb = new StringBuffer("");
		// A child task gets no timing or plug header and starts with a sequential marker, so it
		// can run after steps already in a parent task. A top-level task starts with the timing
		// description and then the plug declaration.
		if(_bChild){
			_sb.append("\n");
			_sb.append(":顺序执行:;");
			_sb.append("\n\n");
		}else{
			_sb.append(createTimingDesc(_sTime, _sPeriod));
			_sb.append("\n");
			_sb.append(createPlugDesc());
			_sb.append("\n");
		}
		_sb.append(createChildTrans1(_sourceInfo,_sTransTag));
		_sb.append(":顺序执行:;");
		_sb.append("\n");
		// The field array was validated above as six non-empty names, so _fields[1] inside step
		// two cannot go out of bounds.
		_sb.append(createChildTrans2(_sourceInfo,_sTransTag,_sDictName,_sourceInfo.getField()));
		_sb.append(":顺序执行:;");
		_sb.append("\n");
		_sb.append(createChildTrans3(_sTransTag,_storageInfo));
		
		
		return _sb.toString();
	}
	
	/**
	 * 创建聚类、词群关系任务的数据来源对象
	 * @param _sHost  要导出数据的服务器地址
   * @param _sPort  要导出数据的服务器端口
   * @param _sUser  要导出数据的服务器用户名
   * @param _sPassword 要导出数据的服务器用户口令
   * @param _sTVName  要导出库的名称
   * @param _fields   任务需要字段,必须包括6个字段：1 SID， 2 URLTITLE，3 Content，4 URLDate，5 URLTime，6 URLTOPIC 。
   * @param _sSearchCondition 数据导出的检索条件
	 * @return 创建的数据来源对象
	 */
  public SourceInfo createHotWordTransSourceInfo(String _sHost,String _sPort,
  		String _sUser,String _sPassword,String _sTVName,
  		String[] _fields,String _sSearchCondition){
  	  // With type "TRS SERVER", no file address and a positive record count, getDescValue emits
  	  // the connection, table name, field list and record limit.
  	  SourceInfo _sourceInfo = new SourceInfo();
  	  DBConInfo _dbConInfo = new DBConInfo();
  	  
  	  _dbConInfo.setHost(_sHost);
  	  _dbConInfo.setPort(_sPort);
  	  _dbConInfo.setUser(_sUser);
  	  _dbConInfo.setPassword(_sPassword);
  	  _sourceInfo.setType("TRS SERVER");
  	  _sourceInfo.setDBConInfo(_dbConInfo);
  	  _sourceInfo.setTVName(_sTVName);
  	  _sourceInfo.setField(_fields);
  	  _sourceInfo.setSearchCondition(_sSearchCondition);
  	  //下载记录数缺省设置为3000
  	  _sourceInfo.setLoadRecordNum(3000);
  	  
  	  return _sourceInfo;
  }
  
  /**
   * 创建聚类、词群关系任务的数据存储对象
   * @param _sHost 要导入数据的数据库地址
   * @param _sPort 要导入数据的数据库端口
   * @param _sLoginServerName 要导入数据的库名
   * @param _sUser 要导入数据的数据库用户
   * @param _sPassword 要导入数据的数据库口令
   * @param _sTVName 要导入数据的表名
   * @param _sDelCondition 要导入数据的清除语句
   * @return 创建的数据存储对象
   */
  public StorageInfo createHotWordTransStorageInfo(String _sHost,String _sPort,String _sLoginServerName,
  		String _sUser,String _sPassword,String _sTVName,String _sDelCondition){
  	  // Type "MySQL" makes getDescValue label the table as 表名. With no RESField and no file
  	  // address, it adds 模式="插入". The database name travels in LsnSid and is rendered as 库名.
  	  StorageInfo _storageInfo = new StorageInfo();
  	  DBConInfo _dbConInfo = new DBConInfo();
  	  
  	  _dbConInfo.setHost(_sHost);
  	  _dbConInfo.setPort(_sPort);
  	  _dbConInfo.setLsnSid(_sLoginServerName);
  	  _dbConInfo.setUser(_sUser);
  	  _dbConInfo.setPassword(_sPassword);
  	  _storageInfo.setType("MySQL");
  	  _storageInfo.setDBConInfo(_dbConInfo);
  	  _storageInfo.setTVName(_sTVName);
  	  _storageInfo.setDelCondition(_sDelCondition);
  	  
  	  return _storageInfo;
  }
  
  /**
   * 创建热词任务定制插件
   */
	private String createPlugDesc(){
		// The plug name here must match the 任务 value that step two writes.
		return ":定制插件:名称=\"plug_hotword\";";
	}
	
	/*
	 * 创建任务时的第一个子任务
	 */
	private String createChildTrans1(SourceInfo _sourceInfo,String _sTransTag){
		// For example, tag "hotword" gives a source description from _sourceInfo stored as TRS
		// file s_hotword.trs.
		String _sSourceFileName = "s_"+_sTransTag;
		StringBuffer _sb = new StringBuffer("");
		_sb.append(":数据来源:");
		_sb.append(_sourceInfo.getDescValue());
		_sb.append(";\n");
		_sb.append(":数据存储:类型=\"TRS FILE\",地址=\"");
		_sb.append(_sSourceFileName);
		_sb.append(".trs\";");
		_sb.append("\n");
		
		return _sb.toString();
	}
	
	/*
	 * 创建任务时的第二个子任务
	 */
	private String createChildTrans2(SourceInfo _sourceInfo,String _sTransTag,String _sDictName,String[] _fields){
		// For example, tag "hotword" reads ./data/TEMP/s_hotword.trs and names r_hotword.trs and
		// hw_hotword.txt for the results.
		String _sSourceFileName = "s_"+_sTransTag;
		String _sResultFileName = "r_"+_sTransTag;
		String _sTxtFileName = "hw_"+_sTransTag;
		StringBuffer _sb = new StringBuffer("");
		
		String _sSourceInfoStr = getSourceInfoStr(_sourceInfo);
		String _sFieldsStr = getFieldsStr(_fields);
		
		// A null dictionary becomes empty, so the parameter list ends in "+" rather than "+null".
		if(_sDictName==null){
			_sDictName = "";
		}
		
		_sb.append(":数据来源:类型=\"TRS FILE\",地址=\"./data/TEMP/");
		_sb.append(_sSourceFileName);
		_sb.append(".trs\";");
		_sb.append("\n");
		_sb.append(":数据处理:");
		_sb.append("输入字段=\""+_fields[1]+"\",");
		_sb.append("任务=\"plug_hotword\",");
		// The parameter list is one '+'-joined string. With defaultFields and tag "hotword" it
		// reads
		// ./data/TEMP/r_hotword.trs+$TODAY+100+100+SID+URLTITLE+Content+URLDate+URLTime+URLTOPIC+hotword+./data/TEMP/hw_hotword.txt+host+port+user+password+table+dictionary.
		_sb.append("参数列表=\"./data/TEMP/");
		_sb.append(_sResultFileName);
		_sb.append(".trs+$TODAY+100+100+");
		_sb.append(_sFieldsStr);
		_sb.append("+");
		_sb.append(_sTransTag);
		_sb.append("+./data/TEMP/");
		_sb.append(_sTxtFileName);
		_sb.append(".txt+");
		_sb.append(_sSourceInfoStr);
		_sb.append("+");
		_sb.append(_sDictName);
		_sb.append("\",");
		_sb.append("数据处理输入方式=\"1\";");
		_sb.append("\n");
		_sb.append(":结果字段:;");
		_sb.append("\n");
		
		return _sb.toString();
	}
	
	/*
	 * 创建任务时的第三个子任务
	 */
	private String createChildTrans3(String _sTransTag,StorageInfo _storageInfo){
		// Reads the result file that step two names r_<tag>.trs and writes it to the target
		// rendered by StorageInfo.getDescValue.
		String _sResultFileName = "r_"+_sTransTag;
		StringBuffer _sb = new StringBuffer("");
		_sb.append(":数据来源:类型=\"TRS FILE\",地址=\"./data/TEMP/");
		_sb.append(_sResultFileName);
		_sb.append(".trs\";");
		_sb.append("\n");
		_sb.append(":数据存储:");
		_sb.append(_storageInfo.getDescValue());
		_sb.append(";\n");
		
		return _sb.toString();
	}
	
	/**
	 * Joins host, port, user, password and table name with '+' for the plug parameter list. The
	 * source must carry a DBConInfo; createHotWordTransSourceInfo always sets one.
	 */
	private String getSourceInfoStr(SourceInfo _sourceInfo){
		StringBuffer _sb = new StringBuffer("");
		DBConInfo _dbConInfo = _sourceInfo.getDBConInfo();
		_sb.append(_dbConInfo.getHost());
		_sb.append("+");
		_sb.append(_dbConInfo.getPort());
		_sb.append("+");
		_sb.append(_dbConInfo.getUser());
		_sb.append("+");
		_sb.append(_dbConInfo.getPassword());
		_sb.append("+");
		_sb.append(_sourceInfo.getTVName());
		
		return _sb.toString();
	}
	
	/**
	 * Joins names with '+' and no separator at either end, so {"SID","URLTITLE"} gives
	 * "SID+URLTITLE".
	 */
	private String getFieldsStr(String[] _fields){
		StringBuffer _sb = new StringBuffer("");
		for(int i=0;i<_fields.length;i++){
			if(i>0){
				_sb.append("+");
			}
			_sb.append(_fields[i]);
		}
		
		return _sb.toString();	
	}
	
	@Override
	protected void verifySourceInfo(SourceInfo _sourceInfo) throws TCMException{
		// The inherited checks run first. The extra rule then rejects a missing array, a count
		// other than six, and any null or empty name, all with the same message.
		super.verifySourceInfo(_sourceInfo);
		String[] _fields = _sourceInfo.getField();
		if(_fields==null||_fields.length!=6){
			throw new TCMException(-9999, "创建任务的数据来源需设置6个字段名。默认为：SID+URLTITLE+Content+URLDate+URLTime+URLTOPIC");
		}
		for(int i=0;i<_fields.length;i++){
			if(_fields[i]==null||_fields[i].equals("")){
				throw new TCMException(-9999, "创建任务的数据来源需设置6个字段名。默认为：SID+URLTITLE+Content+URLDate+URLTime+URLTOPIC");
			}
		}

	}
	
	/**
	 * Builds a sample source and storage, generates a top-level task with no dictionary, and
	 * prints it. The process exits with status 0 even if generation threw.
	 */
	public static void main(String[] args){
		try {
			HotWordTransCreateModel _model = new HotWordTransCreateModel();
			SourceInfo _sourceInfo = null;
			StorageInfo _storageInfo = null;
			String _sTransTag = "hotword";
			String _sTime = "00:00";
			String _sPeriod = "1天";
			boolean _bChild = false;
			
			String[] _fields = defaultFields;
			String _sSearchCondition = "GroupName=%博客%";
			String _sDelCondition = "TAG='hotword'";
			
			_sourceInfo = _model.createHotWordTransSourceInfo("203.0.113.10", "8888", "system", "PASSWORD_PLACEHOLDER", "test", _fields, _sSearchCondition);
			_storageInfo = _model.createHotWordTransStorageInfo("203.0.113.20", "3306", "test", "root", "PASSWORD_PLACEHOLDER", "test.wordgroup", _sDelCondition);
			String _sTransDesc = _model.createHotWordTrans(_sourceInfo, _storageInfo, _sTransTag, null, _sTime, _sPeriod, _bChild);
			
			System.out.println(_sTransDesc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

}
