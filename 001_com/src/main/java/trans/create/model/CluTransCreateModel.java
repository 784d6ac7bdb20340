/*
 * Builds the text description of a scheduled clustering or word-group relation task. Callers build
 * a SourceInfo and a StorageInfo with the two factory methods, then call createCluTrans. That
 * method validates everything and writes a header, then three sub-tasks joined by
 * sequential-execution markers. Sub-task 1 copies the source into file s_<tag>, sub-task 2 runs
 * the plug_clu or plug_lclu plugin from that file into r_<tag>, and sub-task 3 loads r_<tag> into
 * the storage. The transaction tag is the only link between the sub-tasks, through these file
 * names.
 */
package trans.create.model;

import com.calbedor.ckm.client.data.DBConInfo;

/**
 * 聚类和词群关系任务创建器 <br/>
 * 根据相关属性创建聚类和词群关系任务的描述文件
 * 
 * 说明：
 * 可支持两种聚类、词群关系任务的创建操作：
 * 1) 聚类（plug_clu）
 * 2) 词群关系（plug_lclu）
 *
 */
public class CluTransCreateModel extends TransCreateModel{
	
	// 任务类型：输入的_iOption的取值
	//开启聚类的转换任务
	public static final int CreateTrans_Clu = 0;
	//开启词群关系的转换任务
	public static final int CreateTrans_Lclu = 1;
	
	//======================================= 方法 =======================================
	/**
	 * 创建聚类、词群关系任务
	 * 
	 * @param _sourceInfo		数据来源
	 * @param _storageInfo		数据存储
	 * @param _sTransTag		任务标记
	 * @param _sDictName		分类法名称，可为null
	 * @param _iDayDistance		查询条件（有限天数）
	 * @param _sTime			_sPeriod为天的情况下，任务执行的时间点
	 * @param _sPeriod			任务间隔
	 * @param _bChild			是否为子任务
	 * @param _iOption			聚类、词群类型
	 * @return					任务描述文件内容
	 */
	public String createCluTrans(SourceInfo _sourceInfo, StorageInfo _storageInfo, String _sTransTag, String _sDictName, int _iDayDistance,
			String _sTime, String _sPeriod, boolean _bChild, int _iOption) throws TCMException{
		// Each failure throws TCMException with code -9999, before any of the deeper verify
		// methods run.
		if (_sourceInfo == null || _storageInfo == null){
			throw new TCMException(-9999, "创建任务的聚类、词群关系任务的数据来源不能为空。");
		}
		
		if (_storageInfo == null || _storageInfo == null){
			throw new TCMException(-9999, "创建任务的聚类、词群关系任务的数据存储不能为空。");
		}
		
		// The tag becomes part of the temporary file names s_<tag> and r_<tag>, so an empty tag is
		// rejected.
		if (_sTransTag == null || _sTransTag.equals("")){
			throw new TCMException(-9999, "创建任务的聚类、词群关系任务的任务标记不能为空。");
		}
		// Zero or negative values are rejected; the value is passed into the plugin parameter
		// list.
		if (_iDayDistance <= 0){
			throw new TCMException(-9999, "创建任务的聚类、词群关系任务的_iDayDistance传入不合法，必须为大于0的整数。");
		}
		
		// Only 0 and 1 get past this check, so createPlugDesc and createChildTrans2 always take
		// one of their two branches.
		if (_iOption != CreateTrans_Clu && _iOption != CreateTrans_Lclu){
			throw new TCMException(-9999, "创建任务的聚类、词群关系任务的_iOption传入不合法。");
		}
		
		// 校验数据来源
		verifySourceInfo(_sourceInfo);
		
		// 校验数据存储
		verifyStorageInfo(_storageInfo);
		
		// 校验任务执行方式
		verifyTime(_sTime);
		// Time and period are checked even when _bChild is true, although a child description
		// never writes them.
		verifyPeriod(_sPeriod);
		
		// 生成子任务标签
		StringBuffer _sb = new StringBuffer("");
		// Child mode writes only a sequential marker instead of the timing and plugin lines, so
		// its output can be appended after a parent description, as main does.
		if (_bChild){
			_sb.append("\n");
			_sb.append(":顺序执行:;");
			_sb.append("\n\n");
		}else{
			_sb.append(createTimingDesc(_sTime, _sPeriod));
			_sb.append("\n");
			
			_sb.append(createPlugDesc(_iOption));
			_sb.append("\n");
		}
		
		// Order matters: sub-task 2 reads the file written by sub-task 1, and sub-task 3 reads the
		// file named in sub-task 2's parameter list. No marker follows the last sub-task.
		_sb.append(createChildTrans1(_sourceInfo, _sTransTag));
		_sb.append(":顺序执行:;");
		_sb.append("\n");
		
		// verifySourceInfo has already required exactly two non-empty field names, so indexes 0
		// and 1 used in createChildTrans2 are within range.
		_sb.append(createChildTrans2(_sTransTag, _sDictName, _iDayDistance, _sourceInfo.getField(), _iOption));
		_sb.append(":顺序执行:;");
		_sb.append("\n");
		
		_sb.append(createChildTrans3(_sTransTag, _storageInfo));
		
		return _sb.toString();
	}
	
	/**
	 * 创建任务的聚类、词群关系任务的数据来源对象
	 * 
	 * @param _sHost			数据来源的主机地址
	 * @param _sPort			数据来源的端口
	 * @param _sUser			登录名
	 * @param _sPassword		密码
	 * @param _sTVName			数据来源的表名
	 * @param _fields			数据来源中的字段名列表。固定为2列，SID和内容，对应表内SID和内容（IR_CONTENT）字段。
	 * @param _sSearchCondition	搜索条件
	 * @return					创建任务的聚类、词群关系任务的数据来源对象
	 */
	public SourceInfo createCluTransSourceInfo(String _sHost, String _sPort, String _sUser, String _sPassword,
			String _sTVName, String[] _fields, String _sSearchCondition){
		// The source type is always set to the server-type constant, whatever host is given.
		SourceInfo _sourceInfo = new SourceInfo();
		
		DBConInfo _dbConInfo = new DBConInfo();
		_dbConInfo.setHost(_sHost);
		_dbConInfo.setPort(_sPort);
		_dbConInfo.setUser(_sUser);
		_dbConInfo.setPassword(_sPassword);
		
		_sourceInfo.setType(CreateModelConstants.TransInfo_ST_TrsServer);
		_sourceInfo.setDBConInfo(_dbConInfo);
		_sourceInfo.setTVName(_sTVName);
		_sourceInfo.setField(_fields);
		_sourceInfo.setSearchCondition(_sSearchCondition);
		// At most 3000 records are loaded; this value is fixed here and cannot be set by the
		// caller.
		_sourceInfo.setLoadRecordNum(3000); 
		
		return _sourceInfo;
	}
	
	/**
	 * 创建任务的聚类、词群关系任务的数据存储对象
	 * 
	 * @param _sHost			数据存储的主机地址
	 * @param _sPort			数据存储的端口
	 * @param _sLoginServerName	关系数据库表所属数据库名称
	 * @param _sUser			登录名
	 * @param _sPassword		密码
	 * @param _sTVName			所插入的表单值对表名
	 * @param _sDelCondition	删除条件
	 * @return					创建任务的聚类、词群关系任务的数据存储对象
	 */
	public StorageInfo createCluTransStorageInfo(String _sHost, String _sPort, String _sLoginServerName, String _sUser, String _sPassword,
			String _sTVName, String _sDelCondition){
		// The storage type is always the relational-database constant. _sLoginServerName is stored
		// through setLsnSid.
		StorageInfo _storageInfo = new StorageInfo();
		
		DBConInfo _dbConInfo = new DBConInfo();
		_dbConInfo.setHost(_sHost);
		_dbConInfo.setPort(_sPort);
		_dbConInfo.setLsnSid(_sLoginServerName);
		_dbConInfo.setUser(_sUser);
		_dbConInfo.setPassword(_sPassword);
		
		_storageInfo.setType(CreateModelConstants.TransInfo_ST_MySQL);
		_storageInfo.setDBConInfo(_dbConInfo);
		_storageInfo.setTVName(_sTVName);
		_storageInfo.setDelCondition(_sDelCondition);
		
		return _storageInfo;
	}
	
	//======================================= 内部方法 =======================================
	/**
	 * 创建聚类命令插件的描述，插件名称根据输入的_iOption来决定
	 * 
	 * @param _iOption	插件名称对应编号
	 * @return			插件标签描述
	 */
	private String createPlugDesc(int _iOption){
		// Any other option value yields an empty string, but createCluTrans rejects such values
		// before calling this.
		String _sPlugDesc = "";
		
		if (_iOption == CreateTrans_Clu){
			_sPlugDesc = ":定制插件:" + "名称=\"plug_clu\";";
		}else if (_iOption == CreateTrans_Lclu){
			_sPlugDesc = ":定制插件:" + "名称=\"plug_lclu\";";
		}
		
		return _sPlugDesc;
	}
	
	/**
	 * 创建子任务
	 * 创建子任务1：		数据来源---文件型存储（临时文件）
	 * 
	 * @param _sourceInfo	数据来源
	 * @param _sTransTag	任务标记
	 * @return				子任务描述内容
	 */
	private String createChildTrans1(SourceInfo _sourceInfo, String _sTransTag){
		// For tag "batclu" the file address written here is "s_batclu.trs".
		String _sSourceFileName = "s_" + _sTransTag;
		
		StringBuffer _sb = new StringBuffer("");
		_sb.append(":数据来源:");
		_sb.append(_sourceInfo.getDescValue());
		_sb.append(";\n");
		_sb.append(":数据存储:" + "类型=\"" + CreateModelConstants.TransInfo_ST_TrsFile + "\",地址=\"" + _sSourceFileName + ".trs\";");
		_sb.append("\n");
		
		return _sb.toString();
	}
	
	/**
	 * 创建子任务
	 * 创建子任务2：		文件来源（临时文件）---插件----文件型存储（临时文件）
	 * 
	 * @param _sTransTag		任务标记
	 * @param _sDictName		目标表对应的分类法名称
	 * @param _iDayDistance		需要计算得聚类的最近天数
	 * @param _fields			字段名列表（SID和内容）
	 * @param _iOption			插件名称对应编号
	 * @return					子任务描述内容
	 */
	private String createChildTrans2(String _sTransTag, String _sDictName, int _iDayDistance, String[] _fields, int _iOption){
		String _sSourceFileName = "s_" + _sTransTag;
		String _sResultFileName = "r_" + _sTransTag;
		
		// A null dictionary name becomes empty, so the parameter list ends in "+" rather than
		// "+null".
		if (_sDictName == null){
			_sDictName = "";
		}
		
		StringBuffer _sb = new StringBuffer("");
		
		_sb.append(":数据来源:" + "类型=\"" + CreateModelConstants.TransInfo_ST_TrsFile + "\",地址=\"./data/TEMP/" + _sSourceFileName + ".trs\";");
		_sb.append("\n");
		
		_sb.append(":数据处理:");
		// The plugin input is the second field, the content field; the first field (the SID) goes
		// only into the parameter list.
		_sb.append("输入字段=\"" + _fields[1] + "\",");
		
		if (_iOption == CreateTrans_Clu){
			_sb.append("任务=\"plug_clu\",");
			// Parameters are joined with "+". The clustering list adds five fixed numbers after
			// the two field names. Tracing the word-group branch below with tag "batlclu", fields
			// IR_SID and IR_CONTENT, 3 days and a null dictionary gives
			// "./data/TEMP/r_batlclu.trs+IR_SID+IR_CONTENT+batlclu+$TODAY+3+".
			_sb.append("参数列表=\"./data/TEMP/" + _sResultFileName + ".trs" +
					"+" + _fields[0] +
					"+" + _fields[1] +
					"+" + "10" +
					"+" + "10" +
					"+" + "10" +
					"+" + "500" +
					"+" + "400" +
					"+" + _sTransTag +
					"+" + "$TODAY" +
					"+" + _iDayDistance +
					"+" + _sDictName + "\"," 
					);
		}else if (_iOption == CreateTrans_Lclu){
			_sb.append("任务=\"plug_lclu\",");
			_sb.append("参数列表=\"./data/TEMP/" + _sResultFileName + ".trs" +
					"+" + _fields[0] +
					"+" + _fields[1] +
					"+" + _sTransTag +
					"+" + "$TODAY" +
					"+" + _iDayDistance +
					"+" + _sDictName + "\","
					);
		}
		
		_sb.append("数据处理输入方式=\"1\";");
		_sb.append("\n");
		
		// An empty result field list follows the processing step.
		_sb.append(":结果字段:;");
		_sb.append("\n");
		
		return _sb.toString();
	}
	
	/**
	 * 创建子任务
	 * 创建子任务3：		文件型来源（临时文件）---关系型存储（目标库）
	 * 
	 * @param _sTransTag		任务标记
	 * @param _storageInfo		目标库数据存储
	 * @return					子任务描述内容
	 */
	private String createChildTrans3(String _sTransTag, StorageInfo _storageInfo){
		// This reads r_<tag>, the same file that sub-task 2's parameter list names as its output.
		String _sResultFileName = "r_" + _sTransTag;
		
		StringBuffer _sb = new StringBuffer("");
		
		_sb.append(":数据来源:" + "类型=\"" + CreateModelConstants.TransInfo_ST_TrsFile + "\",地址=\"./data/TEMP/" + _sResultFileName + ".trs\";");
		_sb.append("\n");
		_sb.append(":数据存储:");
		_sb.append(_storageInfo.getDescValue());
		_sb.append(";\n");
		
		return _sb.toString();
	}
	
	//======================================= 校验信息 =======================================
	/**
	 * 校验数据来源对象，校验的信息本类特有从而进行补充
	 * 
	 * @param _sourceInfo	数据来源对象
	 */
	@Override
	protected void verifySourceInfo(SourceInfo _sourceInfo) throws TCMException{
		// The base checks run first. The field array must then have length exactly 2, with both
		// entries non-null and non-empty.
		super.verifySourceInfo(_sourceInfo);
		
		String[] _fields = _sourceInfo.getField();
		if (_fields == null || _fields.length != 2){
			throw new TCMException(-9999, "创建任务的数据来源的字段名必须设置为SID+Content。");
		}
		
		if (_fields[0] == null || _fields[0].equals("")){
			throw new TCMException(-9999, "创建任务的数据来源的字段名必须设置为SID+Content。");
		}
		
		if (_fields[1] == null || _fields[1].equals("")){
			throw new TCMException(-9999, "创建任务的数据来源的字段名必须设置为SID+Content。");
		}
	}
	
	//======================================= 测试方法 =======================================
	/**
	 * 创建测试用主函数
	 * 
	 */
	public static void main(String[] args){
		try{
			// The clustering values set first are overwritten below, so the run builds only the
			// word-group relation task.
			CluTransCreateModel _model = new CluTransCreateModel();
			
			SourceInfo _sourceInfo = null;
			StorageInfo _storageInfo = null;
			String _sTransTag = "batclu";
			int _iDayDistance = 3;
			String _sTime = "00:00";
			String _sPeriod = "30分";
			boolean _bChild = false;
			int _iOption = CreateTrans_Clu;
			
			String[] _fields = {"IR_SID", "IR_CONTENT"};
			// 自己的博客中文章进行测试
			String _sSearchCondition = "GroupName=%博客%";
			String _sDelCondition = "TAG='batclu'";
			
			// 词群关系任务
			_sTransTag = "batlclu";
			// Switching to the word-group values replaces the tag, the option and the delete
			// condition together, keeping them consistent.
			_iOption = CreateTrans_Lclu;
			_sDelCondition = "TAG='batlclu'";
			
			// 创建数据来源
			_sourceInfo = _model.createCluTransSourceInfo("192.168.1.111", "8888", "system", "manager", 
					"trsom_base_standard", _fields, _sSearchCondition);
			
			// 创建数据存储
			_storageInfo = _model.createCluTransStorageInfo("192.168.1.112", "3306", "ntimagi", "root", 
					"", "ntimagi", _sDelCondition);
			
			// (_bChild=false)创建任务描述
			String _sTransDesc = _model.createCluTrans(_sourceInfo, _storageInfo, _sTransTag, 
					null, _iDayDistance, _sTime, _sPeriod, _bChild, _iOption);
			
			// (_bChild=true)追加子任务
			_sTransDesc += _model.createCluTrans(_sourceInfo, _storageInfo, _sTransTag, 
					null, _iDayDistance, _sTime, _sPeriod, true, _iOption);
			
			// 打印输出
			System.out.println(_sTransDesc);
			
		}catch (Exception e){
			e.printStackTrace();
		}
		
		// The exit runs whether or not an exception was caught, after the non-child description
		// and the appended child version have been printed.
		System.exit(0);
	}
	
}
