package com.calbedor.ckm.client.data.sta.transinfo;

/**
 * 数据处理信息类
 * <P>该类可以清晰的对一次数据处理进行描述</P>
 * <P>所有的输出字段将会正常输出至结果区中</P>
 * @see ProcessOutputInfo
 */
public class ProcessInfo {
	/**
	 * 应输出上一处理结果
	 * <P>为-1时，表示不应输出上一处理结果</P>
	 * <P>为0至processIndex-1时，表示应输出编号为preProcessIndex的处理结果</P>
	 */
	private int preProcessIndex = -1;
	/**
	 * 编号
	 * <P>从0开始，每个任务都会依次获得编号</P>
	 */
	private int processIndex = 0;
	/**
	 * 任务
	 */
	private String plug;
	/**
	 * 任务描述
	 */
	private String plugDesc;
	/** 
	 * 输入字段
	 */
	private String[] inputFields;
	/** 
	 * 数据处理输入方式
	 * <P>0--由表格传递，即所有的CSV行在经由Pipe传递到表格，然后再由表格集中转发至各输出任务
	 * <P>1--由文件传递，即依据凭证，还原出CSV文件，然后将CSV文件提交至Pipe，并阻塞等待结果回文，然后直接将该结果输出。
	 * <P>2--直接将结果包注入至任务项中
	 * <P>3--HADOOP
	 * <P>-1--上一处理
	 * <P>4--传递当前输入的数据
	 * <P>5--内部经过处理的文件传递，将当前按输入字段处理好的CSV文件全路径传输给任务项。
	 * <P>6--组合表格和文件的传递方式
	 * <P>当前只支持0--由表格传递、-1--上一处理、2--直接将结果包注入至任务项中
	 */
	private int processInputType = 0;
	/**
	 * 输出信息
	 * <P>一般情况下，一项任务将具备0个至多个输出字段，默认情况为送入至结果区</P>
	 * @see ProcessOutputInfo
	 */
	private ProcessOutputInfo[] processOutputInfos;
	/**
	 * 参数
	 * <P>参数个数不定，需对照任务说明进行配置</P>
	 */
	private String[] params;
	/**
	 * 共享资源对应于参数列表中的索引
	 */
	private int[] indicesOfResourceInParam;
	
	public ProcessInfo() {}
	
	/**
	 * 创建新的ProcessInfo对象
	 * @param _iPreProcessIndex 应输出上一处理结果
	 * <P>为-1时，表示不应输出上一处理结果</P>
	 * <P>为0至iProcessIndex-1时，表示应输出编号为iPreProcessIndex的处理结果</P>
	 * @param _iProcessIndex 编号
	 * <P>从0开始，每个任务都会依次获得编号</P>
	 * @param _sPlug 任务
	 * @param _sPlugDesc 任务描述
	 * @param _inputFields 输入字段
	 * @param _iProcessInputType 数据处理输入方式
	 * <P>0--由表格传递，即所有的CSV行在经由Pipe传递到表格，然后再由表格集中转发至各输出任务
	 * <P>1--由文件传递，即依据凭证，还原出CSV文件，然后将CSV文件提交至Pipe，并阻塞等待结果回文，然后直接将该结果输出。
	 * <P>2--直接将结果包注入至任务项中
	 * <P>3--HADOOP
	 * <P>-1--上一处理
	 * <P>4--传递当前输入的数据
	 * <P>5--内部经过处理的文件传递，将当前按输入字段处理好的CSV文件全路径传输给任务项。
	 * <P>6--组合表格和文件的传递方式
	 * <P>当前只支持0--由表格传递、-1--上一处理、2--直接将结果包注入至任务项中
	 * @param _processOutputInfos 输出信息
	 * <P>一般情况下，一项任务将具备0个至多个输出字段，默认情况为送入至结果区</P>
	 * @param _params 参数
	 * <P>参数个数不定，需对照任务说明进行配置</P>
	 * @param _indicesOfResourceInParam 共享资源对应于参数列表中的索引
	 */
	public ProcessInfo(int _iPreProcessIndex, int _iProcessIndex, 
			String _sPlug, String _sPlugDesc,
			String[] _inputFields, int _iProcessInputType,
			ProcessOutputInfo[] _processOutputInfos,
			String[] _params, int[] _indicesOfResourceInParam) {
		this.preProcessIndex = _iPreProcessIndex;
		this.processIndex = _iProcessIndex;
		this.plug = _sPlug;
		this.plugDesc = _sPlugDesc;
		this.inputFields = _inputFields;
		this.processInputType = _iProcessInputType;
		this.processOutputInfos = _processOutputInfos;
		this.params = _params;
		this.indicesOfResourceInParam = _indicesOfResourceInParam;
	}
	
	/**
	 * 获取应输出上一处理结果，其取值规则如下：
	 * <P>为-1时，表示不应输出上一处理结果</P>
	 * <P>为0至Process个数-1时，表示应输出编号为preProcessIndex的处理结果</P>
	 * @return 应输出上一处理结果
	 */
	public int getPreProcessIndex() {
		return preProcessIndex;
	}
	
	/**
	 * 设置应输出上一处理结果
	 * <P>为-1时，表示不应输出上一处理结果</P>
	 * <P>为0至Process个数-1时，表示应输出编号为preProcessIndex的处理结果</P>
	 * @param value 应输出上一处理结果
	 */
	public void setPreProcessIndex(int value) {
		preProcessIndex = value;
	}
	
	/**
	 * 获取编号
	 * <P>从0开始，每个任务都会依次获得编号</P>
	 * @return 编号
	 */
	public int getProcessIndex() {
		return processIndex;
	}
	
	/**
	 * 设置编号
	 * <P>从0开始，每个任务都会依次获得编号</P>
	 * @param value 编号
	 */
	public void setProcessIndex(int value) {
		processIndex = value;
	}
	
	/**
	 * 获取任务
	 * @return 任务
	 */
	public String getPlug() {
		return plug;
	}
	
	/**
	 * 设置任务
	 * @param value 任务
	 */
	public void setPlug(String value) {
		plug = value;
	}
	
	/**
	 * 获取任务描述
	 * @return 任务描述
	 */
	public String getPlugDesc() {
		return plugDesc;
	}
	
	/**
	 * 设置任务描述
	 * @param value 任务描述
	 */
	public void setPlugDesc(String value) {
		plugDesc = value;
	}
	
	/**
	 * 获取输入字段
	 * @return 输入字段
	 */
	public String[] getInputFields() {
		return inputFields;
	}
	
	/**
	 * 设置输入字段
	 * @param values 输入字段
	 */
	public void setInputFields(String[] values) {
		inputFields = values;
	}
	
	/**
	 * 获取输出字段
	 * @return 输出字段
	 */
	public ProcessOutputInfo[] getProcessOutputInfos() {
		return processOutputInfos;
	}
	
	/**
	 * 设置输出字段
	 * @param values 输出字段
	 */
	public void setProcessOutputInfos(ProcessOutputInfo[] values) {
		processOutputInfos = values;
	}
	
	/**
	 * 获取参数
	 * <P>参数个数不定，需对照任务说明进行配置</P>
	 * @return 参数
	 */
	public String[] getParams() {
		return params;
	}
	
	/**
	 * 设置参数
	 * <P>参数个数不定，需对照任务说明进行配置</P>
	 * @param values 参数
	 */
	public void setParams(String[] values) {
		params = values;
	}
	
	/**
	 * 获取共享资源对应于参数列表中的索引
	 * @return 共享资源对应于参数列表中的索引 
	 */
	public int[] getIndicesOfResourceInParam() {
		return indicesOfResourceInParam;
	}
	
	/**
	 * 设置共享资源对应于参数列表中的索引
	 * @param values 共享资源对应于参数列表中的索引
	 */
	public void setIndicesOfResourceInParam(int[] values) {
		indicesOfResourceInParam = values;
	}
	
	/**
	 * 获取数据传递方式
	 * <P>0--由表格传递</P>
	 * <P>1--由文件传递</P>
	 * <P>2--直接注入包结果</P>
	 * <P>3--HADOOP</P>
	 * <P>-1--上一处理</P>
	 * <P>4--传递当前输入的数据</P>
	 * <P>5--内部经过处理的文件传递</P>
	 * <P>6--组合表格和文件的传递方式</P>
	 * <P>当前只支持0--由表格传递、-1--上一处理、2--直接注入包结果</P>
	 * @return 数据处理输入方式
	 */
	public int getProcessInputType() {
		return processInputType;
	}
	
	/**
	 * 设置数据传递方式
	 * <P>0--由表格传递</P>
	 * <P>1--由文件传递</P>
	 * <P>2--直接注入包结果</P>
	 * <P>3--HADOOP</P>
	 * <P>-1--上一处理</P>
	 * <P>4--传递当前输入的数据</P>
	 * <P>5--内部经过处理的文件传递</P>
	 * <P>6--组合表格和文件的传递方式</P>
	 * <P>当前只支持0--由表格传递、-1--上一处理、2--直接注入包结果</P>
	 * @param value 数据处理输入方式
	 */
	public void setProcessInputType(int value) {
		processInputType = value;
	}
	
	/**
	 * 克隆当前的ProcessInfo对象
	 * @return 当前ProcessInfo对象的克隆
	 */
	public ProcessInfo clone() {
		// A deep copy: the arrays are duplicated, and each output info is cloned, so later edits
		// to the copy do not reach this object.
		ProcessInfo _processInfo = new ProcessInfo();
		_processInfo.setPreProcessIndex(this.preProcessIndex);
		_processInfo.setProcessIndex(this.processIndex);
		_processInfo.setPlug(this.plug);
		_processInfo.setPlugDesc(this.plugDesc);
		_processInfo.setInputFields(this.getInputFieldListClone());
		_processInfo.setProcessInputType(this.processInputType);
		_processInfo.setProcessOutputInfos(this.getProcessOutputInfoListClone());
		_processInfo.setParams(this.getParamListClone());
		_processInfo.setIndicesOfResourceInParam(getIndicesOfResourceInParamListClone());
		return _processInfo;
	}
	
	/**
	 * 获取输入字段的克隆
	 * @return 输入字段的克隆
	 */
	private String[] getInputFieldListClone() {
		String[] _inputFieldList = null;
		// A non-null but empty input array comes back as null here, not as an empty array.
		if ((this.inputFields != null) && (this.inputFields.length > 0)) {
			_inputFieldList = new String[this.inputFields.length];
			for (int i = 0; i < this.inputFields.length; i++)
				_inputFieldList[i] = this.inputFields[i];
			return _inputFieldList;
		}
		
		return _inputFieldList;
	}
	
	/**
	 * 获取输出字段的克隆
	 * @return 输出字段的克隆
	 */
	private ProcessOutputInfo[] getProcessOutputInfoListClone() {
		ProcessOutputInfo[] _processOutputInfoList = null;
		if ((this.processOutputInfos != null) && 
				(this.processOutputInfos.length > 0)) {
			_processOutputInfoList = new ProcessOutputInfo[processOutputInfos.length];
			for (int i = 0; i < this.processOutputInfos.length; i++) {
				// Each element is cloned without a null check, so a null entry in the output info
				// array throws NullPointerException.
				_processOutputInfoList[i] = this.processOutputInfos[i].clone();
			}
			return _processOutputInfoList;
		}
		return _processOutputInfoList;
	}
	
	/**
	 * 获取参数的克隆
	 * @return 参数的克隆
	 */
	private String[] getParamListClone() {
		String[] _paramList = null;
		// Unlike the other clone helpers, an empty params array is kept as an empty array. This
		// keeps getDescValue writing an empty 参数列表 entry for the copy.
		if (this.params != null) {
			_paramList = new String[this.params.length];
			for (int i = 0; i < this.params.length; i++) {
				_paramList[i] = this.params[i];
			}
			return _paramList;
		}
		return _paramList;
	}
	
	/**
	 * 获取共享资源对应于参数列表中索引的克隆
	 * @return 共享资源对应于参数列表中索引的克隆
	 */
	private int[] getIndicesOfResourceInParamListClone() {
		// An empty index array comes back as null, the same as the input fields.
		int[] _indicesOfResourceInParam = null;
		if ((this.indicesOfResourceInParam != null) &&
				(this.indicesOfResourceInParam.length > 0)) {
			_indicesOfResourceInParam = new int[this.indicesOfResourceInParam
					.length];
			for (int i = 0; i < this.indicesOfResourceInParam.length; i++) {
				_indicesOfResourceInParam[i] = this.indicesOfResourceInParam[i];
			}
			return _indicesOfResourceInParam;
		}
		return _indicesOfResourceInParam;
	}
	
	/**
	 * 设置默认值
	 * <P>默认的编号为0</P>
	 */
	public void setDefault() {
		this.preProcessIndex = -1;
		this.processIndex = 0;
		this.plug = null;
		this.plugDesc = null;
		this.inputFields = null;
		this.processInputType = 0;
		this.processOutputInfos = null;
		this.params = null;
		this.indicesOfResourceInParam = null;
	}
	
	/**
	 * 获取输入字段的字符串形式
	 * @return 输入字段的字符串形式
	 */
	public String getInputFieldsString() {
		// Null entries are skipped and do not produce extra separators. For example, {"a", null,
		// "b"} becomes "a+b", and {null} becomes "".
		if (this.inputFields == null) {
			return "";
		}
		StringBuffer _sb = new StringBuffer("");
		boolean _bFirstAdd = true;
		for (int i = 0; i < this.inputFields.length;i++) {
			if (this.inputFields[i] != null) {
				if (_bFirstAdd) {
					_bFirstAdd = false;
				} else {
					_sb.append("+");
				}
				_sb.append(this.inputFields[i]);
			}
		}
		return _sb.toString();
	}
	
	/**
	 * 获取参数数组的字符串形式
	 * @return 参数数组的字符串形式
	 */
	public String getParamsString() {
		// The same rule as the input fields applies: null params are skipped and the rest are
		// joined with "+".
		if (this.params == null) {
			return "";
		}
		StringBuffer _sb = new StringBuffer("");
		boolean _bFirstAdd = true;
		for (int i = 0; i < this.params.length;i++) {
			if (this.params[i] != null) {
				if (_bFirstAdd) {
					_bFirstAdd = false;
				} else {
					_sb.append("+");
				}
				_sb.append(this.params[i]);
			}
		}
		return _sb.toString();
	}
	
	/**
	 * 获取其数值形式描述
	 * @return 数值形式描述
	 */
	public String getDescValue() {
		StringBuffer _sb = new StringBuffer("");
		_sb.append("输入字段=\"");
		_sb.append(getInputFieldsString());
		_sb.append("\"");
		
		_sb.append(",任务=\"");
		_sb.append(this.plug);
		_sb.append("\"");
		
		// The 参数列表 entry is written whenever params is non-null, including an empty array. In that
		// case it is written as 参数列表="".
		if (this.params != null) {
			_sb.append(",参数列表=\"");
			_sb.append(getParamsString());
			_sb.append("\"");
		}
		
		if ((this.processOutputInfos != null) && (this.processOutputInfos.length > 0)) {
			for (int i = 0; i < this.processOutputInfos.length; i++) {
				// There is one 输出字段 entry per output. A null element in the array throws
				// NullPointerException here.
				_sb.append(",输出字段=");
				_sb.append(this.processOutputInfos[i].getDescValue());
			}
		}
		
		// Types 0 and -1 are left out of the description, so only the other input types appear in
		// it.
		if ((this.processInputType != -1) && (this.processInputType != 0)) {
			_sb.append(",数据处理输入方式=\"");
			_sb.append(this.processInputType);
			_sb.append("\"");
		}
		
		return _sb.toString();
	}

}
