/*
 * Holds the settings of a task's data target and renders them as the key="value" list that follows
 * ":数据存储:". As in SourceInfo, null settings are skipped. The type decides how the table name is
 * labelled, and RESField or the file address decides the write mode.
 */
package trans.create.model;

import com.calbedor.ckm.client.data.DBConInfo;

public class StorageInfo {
	private String type; //存储类型
	private String fileAddress; //文件地址
	private DBConInfo dbConInfo; //连接库信息
	private String tvName; //表名/库名
	
	/**
	 * When set, this switches the write mode from insert to update, and its value is written in
	 * parentheses after the mode.
	 */
	private String RESField = null;
	private String inRefField = null; //增量更新标记字段
	private String sourceMarkField = null; //数据来源标识字段
	private String canInsert = null; //是否插入
	private String delCondition = null; //清除语句
	
	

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
	public DBConInfo getDBConInfo() {
		return dbConInfo;
	}
	public void setDBConInfo(DBConInfo dbConInfo) {
		this.dbConInfo = dbConInfo;
	}
	public String getTVName() {
		return tvName;
	}
	public void setTVName(String value) {
		this.tvName = value;
	}
	public String getRESField() {
		return RESField;
	}
	public void setRESField(String value) {
		this.RESField = value;
	}
	public String getInRefField() {
		return inRefField;
	}
	public void setInRefField(String value) {
		this.inRefField = value;
	}
	public String getSourceMarkField() {
		return sourceMarkField;
	}
	public void setSourceMarkField(String value) {
		this.sourceMarkField = value;
	}
	public String getCanInsert() {
		return canInsert;
	}
	public void setCanInsert(String value) {
		this.canInsert = value;
	}
	public String getDelCondition() {
		return delCondition;
	}
	public void setDelCondition(String value) {
		this.delCondition = value;
	}
	
	/***************************************************************************************************************
	 * get合并字符串
	 */
	public String getDescValue() {
		// The type is written unguarded. It must be non-null when tvName is set, because that
		// branch calls type.equals.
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
		
		if(dbConInfo!=null){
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

		// The name is labelled 库名 for "TRS SERVER" and 表名 for every other type.
		if(tvName!=null){
			if(type.equals("TRS SERVER")){
				_sb.append(",");
				_sb.append("库名=\"");
			}else{
				_sb.append(",");
				_sb.append("表名=\"");
			}
			_sb.append(tvName);
			_sb.append("\"");
		}
		
		// The mode is chosen in order: RESField "X" gives ,模式="更新"(X); otherwise a database target
		// gives ,模式="插入"; a file target gets no mode.
		if(RESField!=null){
			_sb.append(",");
			_sb.append("模式=\"更新\"");
			_sb.append("(");
			_sb.append(RESField);
			_sb.append(")");
		}else{
			if(fileAddress==null){
				_sb.append(",");
				_sb.append("模式=\"插入\"");
			}
		}
		
		if(inRefField!=null){
			_sb.append(",");
			_sb.append("增量更新记录字段=\"");
			_sb.append(inRefField);
			_sb.append("\"");
		}
		
		if(sourceMarkField!=null){
			_sb.append(",");
			_sb.append("来源标识字段=\"");
			_sb.append(sourceMarkField);
			_sb.append("\"");
		}
		
		if(canInsert!=null){
			_sb.append(",");
			_sb.append("是否插入=\"");
			_sb.append(canInsert);
			_sb.append("\"");
		}
		
		if(delCondition!=null){
			_sb.append(",");
			_sb.append("清除语句=\"");
			_sb.append(delCondition);
			_sb.append("\"");
		}
		
		return _sb.toString();
	}

}
