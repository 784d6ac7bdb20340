/*
 * Holds the settings of a task's data source and renders them as the comma-separated key="value"
 * list that follows ":数据来源:" in task text. Only non-null settings are written, in a fixed order.
 * Table name, field list and sort conditions appear only for type "TRS SERVER", and the record
 * limit appears only when no file address is set and the count is positive.
 */
package trans.create.model;

import com.calbedor.ckm.client.data.DBConInfo;

public class SourceInfo {
	private String type; //来源类型
	private String fileAddress; //文件地址
	private String fileCharset; //文件默认编码
	private DBConInfo dbConInfo; //连接库信息
	private String[] field; //字段名
	private String tvName; //库名或表名
	private String searchCondition = null; //检索语句
	private String delCondition = null; //清除语句
	private String format = null;	//格式信息字段
	private String OEM = null;	//是否进行OEM转换
	private String startID = null; //开始ID
	private String[] sortMethod = null; //排序条件
	private String inRefField = null; //增量更新标记字段
	private String sourceMark = null; //数据来源标识
	/**
	 * At 0 or below, no record limit is written.
	 */
	private int loadRecordNum = 0; //下载记录数
	/***************************************************************************************************************
	 *	getter，setter方法
	 ***************************************************************************************************************/
	
	public String getType() {
		return type;
	}
	public void setType(String value) {
		this.type = value;
	}
	public String getFileAddress() {
		return fileAddress;
	}
	public void setFileAddress(String value) {
		this.fileAddress = value;
	}
	public String getFileCharset() {
		return fileCharset;
	}
	public void setFileCharset(String value) {
		this.fileCharset = value;
	}
	public DBConInfo getDBConInfo() {
		return dbConInfo;
	}
	public void setDBConInfo(DBConInfo dbConInfo) {
		this.dbConInfo = dbConInfo;
	}
	public String[] getField() {
		return field;
	}
	public void setField(String[] field) {
		this.field = field;
	}
	public String getTVName() {
		return tvName;
	}
	public void setTVName(String value) {
		this.tvName = value;
	}
	public String getSearchCondition() {
		return searchCondition;
	}
	public void setSearchCondition(String value) {
		this.searchCondition = value;
	}
	public String getDelCondition() {
		return delCondition;
	}
	public void setDelCondition(String value) {
		this.delCondition = value;
	}
	public String getFormat() {
		return format;
	}
	public void setFormat(String value) {
		this.format = value;
	}
	public String getOEM() {
		return OEM;
	}
	public void setOEM(String value) {
		this.OEM = value;
	}
	public String getStartID() {
		return startID;
	}
	public void setStartID(String value) {
		this.startID = value;
	}
	public String[] getSortMethod() {
		return sortMethod;
	}
	public void setSortMethod(String[] sortMethod) {
		this.sortMethod = sortMethod;
	}
	public String getInRefField() {
		return inRefField;
	}
	public void setInRefField(String value) {
		this.inRefField = value;
	}
	public String getSourceMark() {
		return sourceMark;
	}
	public void setSourceMark(String value) {
		this.sourceMark = value;
	}
	public int getLoadRecordNum() {
		return loadRecordNum;
	}
	public void setLoadRecordNum(int value) {
		this.loadRecordNum = value;
	}
	
	/***************************************************************************************************************
	 * get合并字符串
	 */
	public String getDescValue() {
		// The type always comes first. It must be non-null whenever a table name, field list or
		// sort condition is set, because those branches call type.equals.
		StringBuffer _sb = new StringBuffer("");
		_sb.append("类型=\"");
		_sb.append(type);
		_sb.append("\"");
		
		if(fileAddress!=null){
			_sb.append(",");
			_sb.append("地址=\"");
			_sb.append(fileAddress);
			_sb.append("\"");
		}
		
		if(fileCharset!=null){
			_sb.append(",");
			_sb.append("文件编码=\"");
			_sb.append(fileCharset);
			_sb.append("\"");
		}
		
		if(dbConInfo!=null){
			// Each connection part is written only when non-null, and the password is copied
			// verbatim into the text. The host uses the same 地址 key as a file address.
			if(dbConInfo.getHost()!=null){
				_sb.append(",");
				_sb.append("地址=\"");
				_sb.append(dbConInfo.getHost());
				_sb.append("\"");
			}
			if(dbConInfo.getPort()!=null){
				_sb.append(",");
				_sb.append("端口=\"");
				_sb.append(dbConInfo.getPort());
				_sb.append("\"");
			}
			if(dbConInfo.getLsnSid()!=null){
				_sb.append(",");
				_sb.append("库名=\"");
				_sb.append(dbConInfo.getLsnSid());
				_sb.append("\"");
			}			
			if(dbConInfo.getUser()!=null){
				_sb.append(",");
				_sb.append("用户名=\"");
				_sb.append(dbConInfo.getUser());
				_sb.append("\"");
			}
			if(dbConInfo.getPassword()!=null){
				String _sPassword = dbConInfo.getPassword();
				_sb.append(",");
				_sb.append("口令=\"");
				_sb.append(_sPassword);
				_sb.append("\"");
			}					
		}

		// For "TRS SERVER" the table name is written as 库名; for any other type it is left out
		// entirely.
		if(tvName!=null&&type.equals("TRS SERVER")){
			_sb.append(",");
			_sb.append("库名=\"");
			_sb.append(tvName);
			_sb.append("\"");
		}
		
		// The helper returns either null or a fragment that already starts with a comma, so
		// nothing is added here.
		String _sFields = getFieldsStrValue();
		if(_sFields!=null&&type.equals("TRS SERVER")){
			_sb.append(_sFields);
		}
		
		if(searchCondition!=null){
			_sb.append(",");
			_sb.append("检索语句=\"");
			_sb.append(searchCondition);
			_sb.append("\"");
		}
		
		if(delCondition!=null){
			_sb.append(",");
			_sb.append("清除语句=\"");
			_sb.append(delCondition);
			_sb.append("\"");
		}
		
		if(format!=null){
			_sb.append(",");
			_sb.append("格式信息字段=\"");
			_sb.append(format);
			_sb.append("\"");
		}
		
		// Only the exact value "on" is written; any other value, including "ON", is dropped.
		if(OEM!=null&&OEM.equals("on")){
			_sb.append(",");
			_sb.append("OEM开关=\"");
			_sb.append(OEM);
			_sb.append("\"");
		}
		
		if(startID!=null){
			_sb.append(",");
			_sb.append("起始序号=\"");
			_sb.append(startID);
			_sb.append("\"");
		}
		
		String _sSortMethod = getSortMethodStrValue();
		if(_sSortMethod!=null&&type.equals("TRS SERVER")){
			_sb.append(_sSortMethod);
		}
		
		if(inRefField!=null){
			_sb.append(",");
			_sb.append("增量更新记录字段=\"");
			_sb.append(inRefField);
			_sb.append("\"");
		}
		
		if(sourceMark!=null){
			_sb.append(",");
			_sb.append("数据来源标识=\"");
			_sb.append(sourceMark);
			_sb.append("\"");
		}
		
		// The limit applies only to database sources. createHotWordTransSourceInfo, for example,
		// yields 下载记录数="3000".
		if(loadRecordNum>0&&fileAddress==null){
			_sb.append(",");
			_sb.append("下载记录数=\"");
			_sb.append(loadRecordNum);
			_sb.append("\"");
		}
		
		return _sb.toString();
	}
	
	/*
	 * 生成字段名串
	 */
	private String getFieldsStrValue(){
		// Skips null entries and joins the rest with '+': {"SID",null,"Content"} gives
		// ,字段名="SID+Content". A null or empty array returns null, but an array of only nulls still
		// gives ,字段名="".
		String _sFields = null;
		StringBuffer _sb = new StringBuffer("");
		boolean _bFirstAdd = true;
		
		if(field!=null&&field.length>0){
			_sb.append(",");
			_sb.append("字段名=\"");
			for(int i=0;i<field.length;i++){
				if(field[i]!=null){
					if(_bFirstAdd){
						_bFirstAdd = false;
					}else{
						_sb.append("+");
					}
					_sb.append(field[i]);
				}
			}
			_sb.append("\"");
		}
		
		_sFields = _sb.toString();
		if(_sFields.equals("")){
			_sFields=  null;
		}
		
		return _sFields;
	}
	
	/*
	 * 生成排序条件串
	 */
	private String getSortMethodStrValue(){
		// Works like getFieldsStrValue but joins with ',': {"a","b"} gives ,排序条件="a,b".
		String _sSortMethod = null;
		StringBuffer _sb = new StringBuffer("");
		boolean _bFirstAdd = true;
		
		if(sortMethod!=null&&sortMethod.length>0){
			_sb.append(",");
			_sb.append("排序条件=\"");
			for(int i=0;i<sortMethod.length;i++){
				if(sortMethod[i]!=null){
					if(_bFirstAdd){
						_bFirstAdd = false;
					}else{
						_sb.append(",");
					}
					_sb.append(sortMethod[i]);
				}
			}
			_sb.append("\"");
		}
		
		_sSortMethod = _sb.toString();
		if(_sSortMethod.equals("")){
			_sSortMethod=  null;
		}
		
		return _sSortMethod;
	}

}
