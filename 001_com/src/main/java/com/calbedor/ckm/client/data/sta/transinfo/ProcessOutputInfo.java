package com.calbedor.ckm.client.data.sta.transinfo;

/**
 * Describes one output of a process: its result name, the storage field name, and whether it is an
 * interim result.
 */
public class ProcessOutputInfo {
	/**
	 * 结果名称
	 * <P>输出字段的名称(即：变量名)</P>
	 */
	private String resultName;
	/**
	 * <P>存储字段名</P>
	 * <P>格式：(T)中文字段(S)英文字段。其中：(T)、(S)是中英文标志，T、S是自标识</P>
	 */
	private String storageFieldName;
	/**
	 * 是否中间结果
	 */
	private boolean interimResult = false;
	
	public ProcessOutputInfo() {}
	
	/**
	 * 创建新的ProcessOutputInfo对象
	 * @param _sResultName 结果名称
	 * @param _sStorageFieldName 存储字段名
	 * @param _bInterimResult 是否中间结果
	 */
	public ProcessOutputInfo(String _sResultName, String _sStorageFieldName, boolean _bInterimResult) {
		this.resultName = _sResultName;
		this.storageFieldName = _sStorageFieldName;
		this.interimResult = _bInterimResult;
	}
	
	/**
	 * 获取结果名称
	 * @return 结果名称
	 */
	public String getResultName() {
		return this.resultName;
	}
	
	/**
	 * 设置结果名称
	 * @param value 结果名称
	 */
	public void setResultName(String value) {
		this.resultName = value;
	}
	
	/**
	 * 获取存储字段名
	 * @return 存储字段名
	 */
	public String getStorageFieldName() {
		return this.storageFieldName;
	}
	
	/**
	 * 设置存储字段名
	 * @param value 存储字段名
	 */
	public void setStorageFieldName(String value) {
		this.storageFieldName = value;
	}
	
	/**
	 * 获取是否中间结果
	 * @return 是否中间结果
	 */
	public boolean isInterimResult() {
		return this.interimResult;
	}
	
	/**
	 * 设置是否中间结果
	 * @param bool 是否中间结果
	 */
	public void setInterimResult(boolean bool) {
		this.interimResult = bool;
	}
	
	/**
	 * 克隆当前ProcessOutputInfo对象
	 * @return 当前ProcessOutputInfo对象的克隆
	 */
	public ProcessOutputInfo clone() {
		// All fields are strings or a boolean, so copying them by assignment gives an independent
		// copy.
		ProcessOutputInfo _processOutputInfo = new ProcessOutputInfo();
		_processOutputInfo.setResultName(this.resultName);
		_processOutputInfo.setStorageFieldName(this.storageFieldName);
		_processOutputInfo.setInterimResult(this.interimResult);
		return _processOutputInfo;
	}
	
	/**
	 * 设置默认值
	 * <P>中间结果设置为false</P>
	 */
	public void setDefault() {
		this.resultName = null;
		this.storageFieldName = null;
		this.interimResult = false;
	}
	
	/**
	 * 获取其数值形式描述
	 * @return 数值形式描述
	 */
	public String getDescValue() {
		StringBuffer _sb = new StringBuffer("");
		// The result name is always quoted, and a null name prints as "null".
		_sb.append("\"");
		_sb.append(this.resultName);
		_sb.append("\"");
		
		if ((this.storageFieldName != null)) {
			// Removes the (S) and (T) markers and keeps both names. For example, "(T)标题(S)title"
			// becomes "(标题title)".
			String _sTemp = this.storageFieldName.replaceAll("\\(S\\)", "");
			_sTemp = _sTemp.replaceAll("\\(T\\)", "");
			
			_sb.append("(");
			_sb.append(_sTemp);
			_sb.append(")");
		}
		return _sb.toString();
	}
}
