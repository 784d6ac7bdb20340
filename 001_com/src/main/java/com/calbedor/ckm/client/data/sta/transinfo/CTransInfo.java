/*
 * Extends the SOAP task object with the local task configuration, including nested remote-sync and
 * child tasks, and adds the logic that reads that configuration. clone() builds a deep copy
 * through private per-field helpers, and these recurse into the nested task lists.
 * decryptPassword() and getDescValue() both walk the source, storage and Hadoop sections, then
 * recurse into the nested tasks. getTransType(), getTimingSetType() and isOMBaseTrans() classify a
 * task by which sections are present, and isOMBaseTrans() relies on getTimingSetType().
 * getDescValue() turns the whole task tree into the text used as a task file's Desc value.
 */
package com.calbedor.ckm.client.data.sta.transinfo;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.DESToolkit;
import com.calbedor.ckm.client.utils.PagingInfo;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;

/**
 * 对第三方SOAP服务所获取的任务对象进行扩展
 *
 */
public class CTransInfo extends TransInfo {
	
	//任务的状态(0:新任务;1:修改过;2:从第三方服务器下载无本地数据;3:从第三方服务器下载有本地数据不同步;4:已同步)
	private int state = 0;
	//任务级别
	private String pri;
	//任务定时设置列表
	private TimingInfo[] timingInfos;
	//加载资源列表
	private Resource[] resources;
	//定制插件列表
	private String[] plugs;
	//Hadoop配置信息
	private HadoopConfigInfo hadoopConfigInfo;
	//数据来源信息
	private SourceInfo sourceInfo;
	//数据存储信息
	private StorageInfo storageInfo;
	//数据处理列表信息
	private ProcessInfo[][] processInfos;
	//结果字段列表
	private String[] resultFields;
	//远程同步任务集列表
	private CTransInfo[] remoteSynCTransInfoList;
	//所含有的子任务列表（只包括被任务引用的子任务，不包括被作业引用的子任务）
	private CTransInfo[] childCTransInfos;
	//该任务是否是被作业引用的子任务（true表示该任务是作业中的一项子任务；false表示其不是作业中的一项子任务）
	private boolean child = false;
	//任务所属组名（如果是普通任务，表示任务所属的组名；如果是子任务，表示子任务所属的组名；如果是数据级联对中的同步任务，表示该同步任务所属的数据级联对的源任务名称）
	private String groupName = null;
	//任务仅由本端订阅
	private boolean subByMe = false;
	
	
	//任务在服务器中的分页信息，仅当其作为子任务时有效
	private PagingInfo pagingInfo;
	//任务所属的服务器连接信息，仅当其作为子任务时有效
	private ServerConInfo conInfo;
	
	
	/**
	 * 基础构造方法
	 */
	public CTransInfo() {
		
	}
	
	/**
	 * Copies only the six shown base fields from the SOAP object; isExpireDate and every extension
	 * field keep their defaults, apart from the given state.
	 */
	public CTransInfo(TransInfo _transInfo, int _iState) {
		this.setCheckCode(_transInfo.getCheckCode());
		this.setDefine(_transInfo.getDefine());
		this.setExcutetime(_transInfo.getExcutetime());
		this.setId(_transInfo.getId());
		this.setName(_transInfo.getName());
		this.setServerInfo(_transInfo.getServerInfo());
		
		this.setState(_iState);
	}
	
	public CTransInfo(TransInfo _transInfo) {
		// Delegates with state 0.
		this(_transInfo, 0);
	}

	
	
	
	/**
	 * 获取 任务的状态(0:新任务;1:修改过;2:从第三方服务器下载无本地数据;3:从第三方服务器下载有本地数据不同步;4:已同步)
	 * @return 任务的状态(0:新任务;1:修改过;2:从第三方服务器下载无本地数据;3:从第三方服务器下载有本地数据不同步;4:已同步)
	 */
	public int getState() {
		return state;
	}

	
	/**
	 * 设置 任务的状态(0:新任务;1:修改过;2:从第三方服务器下载无本地数据;3:从第三方服务器下载有本地数据不同步;4:已同步)
	 * @param value	任务的状态
	 */
	public void setState(int value) {
		this.state = value;
	}

	/**
	 * 判断任务是否是定时任务
	 * @return	true表示该任务是定时任务，false表示该任务不是定时任务
	 */
	public boolean isTiming() {
		// A null list and an empty list both count as not timed.
		if (timingInfos != null && timingInfos.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取 任务级别
	 * @return 任务级别
	 */
	public String getPri() {
		return pri;
	}
	
	
	/**
	 * 设置 任务级别
	 * @param value	任务级别
	 */
	public void setPri(String value) {
		this.pri = value;
	}
	
	
	/**
	 * 获取 任务定时设置列表
	 * @return 任务定时设置列表
	 */
	public TimingInfo[] getTimingInfos() {
		return this.timingInfos;
	}
	
	
	/**
	 * 设置 任务定时设置列表
	 * @param values	任务定时设置列表
	 */
	public void setTimingInfos(TimingInfo[] values) {
		this.timingInfos = values;
	}
	

	/**
	 * 获取 加载资源列表
	 * @return 加载资源列表
	 */
	public Resource[] getResources() {
		return this.resources;
	}
	
	
	/**
	 * 设置 加载资源列表
	 * @param values	加载资源列表
	 */
	public void setResources(Resource[] values) {
		this.resources = values;
	}
	
	
	/**
	 * 获取 定制插件列表
	 * @return 定制插件列表
	 */
	public String[] getPlugs() {
		return this.plugs;
	}
	
	
	/**
	 * 设置 定制插件列表
	 * @param values 定制插件列表
	 */
	public void setPlugs(String[] values) {
		this.plugs = values;
	}
	

	/**
	 * 获取 Hadoop配置信息
	 * @return Hadoop配置信息
	 */
	public HadoopConfigInfo getHadoopConfigInfo() {
		return this.hadoopConfigInfo;
	}
	
	
	/**
	 * 设置 Hadoop配置信息
	 * @param value Hadoop配置信息
	 */
	public void setHadoopConfigInfo(HadoopConfigInfo value) {
		this.hadoopConfigInfo = value;
	}
	
	
	/**
	 * 获取 数据来源信息
	 * @return 数据来源信息
	 */
	public SourceInfo getSourceInfo() {
		return this.sourceInfo;
	}
	
	
	/**
	 * 设置 数据来源信息
	 * @param sourceInfo 数据来源信息
	 */
	public void setSourceInfo(SourceInfo sourceInfo) {
		this.sourceInfo = sourceInfo;
	}
	

	/**
	 * 获取 数据存储信息
	 * @return 数据存储信息
	 */
	public StorageInfo getStorageInfo() {
		return this.storageInfo;
	}
	
	
	/**
	 * 设置 数据存储信息
	 * @param value 数据存储信息
	 */
	public void setStorageInfo(StorageInfo value) {
		this.storageInfo = value;
	}
	
	
	/**
	 * 获取 数据处理列表信息
	 * @return 数据处理列表信息
	 */
	public ProcessInfo[][] getProcessInfos() {
		return this.processInfos;
	}
	
	
	/**
	 * 设置 数据处理列表信息
	 * @param values 数据处理列表信息
	 */
	public void setProcessInfos(ProcessInfo[][] values) {
		this.processInfos = values;
	}

	
	/**
	 * 获取 结果字段列表
	 * @return 结果字段列表
	 */
	public String[] getResultFields() {
		return this.resultFields;
	}
	
	
	/**
	 * 设置 结果字段列表
	 * @param values 结果字段列表
	 */
	public void setResultFields(String[] values) {
		this.resultFields = values;
	}
	
	
	/**
	 * 获取 远程同步任务集列表
	 * @return 远程同步任务集
	 */
	public CTransInfo[] getRemoteSynCTransInfoList() {
		return this.remoteSynCTransInfoList;
	}
	
	
	/**
	 * 设置 远程同步任务集列表
	 * @param value	远程同步任务集
	 */
	public void setRemoteSynCTransInfoList(CTransInfo[] value) {
		this.remoteSynCTransInfoList = value;
	}
	
	
	/**
	 * 获取 所含有的子任务列表
	 * @return 所含有的子任务列表
	 */
	public CTransInfo[] getChildCTransInfos() {
		return this.childCTransInfos;
	}
	
	
	/**
	 * 设置 所含有的子任务列表
	 * @param values 所含有的子任务列表
	 */
	public void setChildCTransInfos(CTransInfo[] values) {
		this.childCTransInfos = values;
	}
	

	/**
	 * 判断该任务是否是被引用的子任务
	 * @return	true表示该任务是子任务；false表示该任务不是子任务
	 */
	public boolean isChild() {
		return this.child;
	}
	
	
	
	/**
	 * 设置该任务是否是被引用的子任务
	 * @param bool（true表示该任务是子任务；false表示该任务不是子任务）
	 */
	public void setChild(boolean bool) {
		this.child = bool;
	}
	
	
	/**
	 * 获取任务所属组名
	 * @return	如果是普通任务，表示任务所属的组名；如果是子任务，表示子任务所属的组名；如果是数据级联对中的同步任务，表示该同步任务所属的数据级联对的源任务名称
	 */
	public String getGroupName() {
		return this.groupName;
	}
	
	
	/**
	 * 设置任务所属组名
	 * @param value（如果是普通任务，表示任务所属的组名；如果是子任务，表示子任务所属的组名；如果是数据级联对中的同步任务，表示该同步任务所属的数据级联对的源任务名称）
	 */
	public void setGroupName(String value) {
		this.groupName = value;
	}
	
	/**
	 * 判断任务是否仅由本端订阅
	 * @return true表示该任务仅由本端订阅；false表示该任务不仅由本端订阅
	 */
	public boolean isSubByMe() {
		return this.subByMe;
	}
	
	
	/**
	 * 设置任务是否仅由本端订阅
	 * @param value (true表示该任务仅由本端订阅；false表示该任务不仅由本端订阅)
	 */
	public void setSubByMe(boolean value) {
		this.subByMe = value;
	}
	
	
	/**
	 * 获取任务在服务器中的分页信息，仅当其作为子任务时有效
	 * @return	任务在服务器中的分页信息，仅当其作为子任务时有效
	 */
	public PagingInfo getPagingInfo() {
		return pagingInfo;
	}
	
	
	/**
	 * 设置任务在服务器中的分页信息，仅当其作为子任务时有效
	 * @param value	任务在服务器中的分页信息，仅当其作为子任务时有效
	 */
	public void setPagingInfo(PagingInfo value) {
		this.pagingInfo = value;
	}
	
	
	
	/**
	 * 获取任务所属的服务器连接信息，仅当其作为子任务时有效
	 * @return	任务所属的服务器连接信息，仅当其作为子任务时有效
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}
	
	
	/**
	 * 设置任务所属的服务器连接信息，仅当其作为子任务时有效
	 * @param value	任务所属的服务器连接信息，仅当其作为子任务时有效
	 */
	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}
	
	


	/**
	 * 任务对象克隆
	 */
	@Override
	public CTransInfo clone() {
		
		// Builds the copy field by field rather than through Object.clone(); pagingInfo and
		// conInfo are not copied, so the clone has them null.
		CTransInfo _ctransInfo = new CTransInfo();
		_ctransInfo.setId(this.getId());
		_ctransInfo.setCheckCode(this.getCheckCode());
		_ctransInfo.setName(this.getName());
		_ctransInfo.setDefine(this.getDefine());
		_ctransInfo.setExcutetime(this.getExcutetime());
		_ctransInfo.setIsExpireDate(this.getIsExpireDate());
		// Server info is rebuilt as a new object, so changing the clone's host, port, user or
		// password leaves this task unchanged.
		_ctransInfo.setServerInfo(this.getThirdServerInfoClone());
		
		_ctransInfo.setState(this.state);
		_ctransInfo.setPri(this.pri);
		// The list helpers return null for a null or empty list, so an empty array here becomes
		// null in the clone; only the result-field helper keeps an empty array.
		_ctransInfo.setTimingInfos(this.getTimingInfosClone());
		_ctransInfo.setResources(this.getResourcesClone());
		_ctransInfo.setPlugs(this.getPlugsClone());
		_ctransInfo.setHadoopConfigInfo(this.hadoopConfigInfo == null ? null : this.hadoopConfigInfo.clone());
		_ctransInfo.setSourceInfo(this.sourceInfo == null ? null : this.sourceInfo.clone());
		_ctransInfo.setStorageInfo(this.storageInfo == null ? null : this.storageInfo.clone());
		_ctransInfo.setProcessInfos(this.getProcessInfosClone());
		_ctransInfo.setResultFields(this.getResultFieldsClone());
		// Nested remote-sync and child tasks are cloned recursively through this same method.
		_ctransInfo.setRemoteSynCTransInfoList(this.getRemoteSynCTransInfoListClone());
		_ctransInfo.setChildCTransInfos(this.getChildCTransInfosClone());
		_ctransInfo.setChild(this.child);
		_ctransInfo.setGroupName(this.groupName);
		_ctransInfo.setSubByMe(this.subByMe);
		
		return _ctransInfo;
	}
	
	
	//获取任务对象中第三方服务器信息的克隆对象
	private ThirdServerInfo getThirdServerInfoClone() {
		ThirdServerInfo _thirdServerInfo = null;
		if (this.getServerInfo() != null) {
			_thirdServerInfo = new ThirdServerInfo();
			_thirdServerInfo.setHost(this.getServerInfo().getHost());
			_thirdServerInfo.setPort(this.getServerInfo().getPort());
			_thirdServerInfo.setUser(this.getServerInfo().getUser());
			_thirdServerInfo.setPasswd(this.getServerInfo().getPasswd());
		}
		return _thirdServerInfo;
	}

	
	//获取任务中定时设置列表的克隆对象
	private TimingInfo[] getTimingInfosClone() {
		TimingInfo[] _timingInfoList = null;
		if (this.timingInfos != null && this.timingInfos.length > 0) {
			_timingInfoList = new TimingInfo[this.timingInfos.length];
			for (int i = 0;i < this.timingInfos.length;i++) {
				_timingInfoList[i] = this.timingInfos[i].clone();
			}
			return _timingInfoList;
		}
		return _timingInfoList;
	}


	//获取任务中加载资源列表的克隆对象
	private Resource[] getResourcesClone() {
		Resource[] _resList = null;
		if (this.resources != null && this.resources.length > 0) {
			_resList = new Resource[this.resources.length];
			for (int i = 0;i < this.resources.length;i++) {
				// Each new Resource receives only the type and name of its source element.
				_resList[i] = new Resource();
				_resList[i].setType(this.resources[i].getType());
				_resList[i].setName(this.resources[i].getName());
			}
			return _resList;
		}
		return _resList;
	}


	//获取任务中运行插件列表的克隆对象
	private String[] getPlugsClone() {
		String[] _plugList = null;
		if (this.plugs != null && this.plugs.length > 0) {
			_plugList = new String[this.plugs.length];
			for (int i = 0;i < this.plugs.length;i++) {
				// Strings are immutable, so copying the references yields an independent array.
				_plugList[i] = this.plugs[i];
			}
			return _plugList;
		}
		return _plugList;
	}


	//获取任务中数据处理列表的克隆对象
	private ProcessInfo[][] getProcessInfosClone() {
		ProcessInfo[][] _processInfoList = null;
		if (this.processInfos != null && this.processInfos.length > 0) {
			// Each row keeps its own length, so a ragged array is copied with the same shape;
			// every row and element must be non-null because each is read and cloned.
			_processInfoList = new ProcessInfo[this.processInfos.length][];
			for (int i = 0;i < this.processInfos.length;i++) {
				_processInfoList[i] = new ProcessInfo[this.processInfos[i].length];
				for (int j = 0;j < this.processInfos[i].length;j++) {
					_processInfoList[i][j] = this.processInfos[i][j].clone();
				}
			}
			return _processInfoList;
		}
		return _processInfoList;
	}


	//获取任务中结果字段列表的克隆对象
	private String[] getResultFieldsClone() {
		String[] _resultFieldList = null;
		// This helper has no length check, so an empty array stays an empty array; the copy then
		// still makes isOMBaseTrans() return -15 and getDescValue() write a result-field line.
		if (this.resultFields != null) {
			_resultFieldList = new String[this.resultFields.length];
			for (int i = 0;i < this.resultFields.length;i++) {
				_resultFieldList[i] = this.resultFields[i];
			}
			return _resultFieldList;
		}
		return _resultFieldList;
	}

	
	//获取任务中远程同步任务集列表的克隆对象
	private CTransInfo[] getRemoteSynCTransInfoListClone() {
		CTransInfo[] _clone = null;
		if (this.remoteSynCTransInfoList != null && this.remoteSynCTransInfoList.length > 0) {
			_clone = new CTransInfo[this.remoteSynCTransInfoList.length];
			for (int i = 0;i < this.remoteSynCTransInfoList.length;i++) {
				_clone[i] = this.remoteSynCTransInfoList[i].clone();
			}
			return _clone;
		}
		return _clone;
	}
	
	
	//获取任务中所含子任务列表的克隆对象
	private CTransInfo[] getChildCTransInfosClone() {
		CTransInfo[] _childCTransInfoList = null;
		if (this.childCTransInfos != null && this.childCTransInfos.length > 0) {
			_childCTransInfoList = new CTransInfo[this.childCTransInfos.length];
			for (int i = 0;i < this.childCTransInfos.length;i++) {
				_childCTransInfoList[i] = this.childCTransInfos[i].clone();
			}
			return _childCTransInfoList;
		}
		return _childCTransInfoList;
	}
	
	
	
	
	/**
	 * 设置该任务对象的所有属性为默认值
	 */
	public void setDefault() {
		// Resets only the fields declared in this class; the inherited SOAP fields, pagingInfo and
		// conInfo keep their values.
		this.state = 0;
		this.pri = null;
		this.timingInfos = null;
		this.resources = null;
		
		this.plugs = null;
		this.hadoopConfigInfo = null;
		this.sourceInfo = null;
		this.storageInfo = null;
		this.processInfos = null;
		this.resultFields = null;
		this.remoteSynCTransInfoList = null;
		this.childCTransInfos = null;
		this.child = false;
		
		this.groupName = null;
		this.subByMe = false;
	}
	
	
	/**
	 * 获取任务类型
	 * @return	
	 * 	1-推送型
	 *  2-检索型
	 *  3-关联型
	 *  0-其他类型
	 */
	public int getTransType() {

		//过滤出推送型 检索型 关联型
		if (this.storageInfo == null || this.storageInfo.getType().equals("")) {
			// No storage, or a storage with an empty type, means the task is none of the three
			// kinds, whatever the source holds.
			return 0;
		}
		// The order of checks sets precedence: a source with an in-reference field wins even when
		// storage also has a RES field, so such a task returns 3, not 1.
		if (this.sourceInfo != null && this.sourceInfo.getInRefField() != null) {	//关联
			return 3;
		} else if (this.storageInfo.getRESField() != null) {	//推送
			return 1;
		} else if (this.sourceInfo != null && this.sourceInfo.getDelCondition() != null) {	//检索
			return 2;
		}
		
		// Storage present but no in-reference field, RES field or delete condition falls through
		// to 0.
		return 0;
		
	}


	/**
	 * 将任务对象与OMBase任务的CTrans进行比较
	 * @return	0：可以同步为OMBaseTrans；
	 * 			-1：有多种定时方式；
	 * 			-2：有不支持的插件；
	 * 			-3：有Hadoop配置信息；
	 * 			-4：存在本地文件数据来源；
	 * 			-5：存在本地文件数据存储；
	 *  		-6：同一个数据配置了多个数据处理方法；
	 *  		-7：同一个数据存在多个数据处理方法，但是它们的输入字段信息不一样；
	 *  		-8：摘要和关键词插件时的结果字段信息不合法；
	 *  		-9至-12：同一插件被调用了多次；
	 *  		-20：该任务中含有子任务，仅为它的父任务；
	 *  		-21：该任务是其他任务中的子任务（该任务的父任务应该由其父任务引用，不需要同步到OMBase中）；
	 *  		-22：该任务是从属于其他任务的远程同步任务；
	 *  		-15：存在结果字段。
	 */
	public int isOMBaseTrans() {
		
		// Checks run in a fixed order and the first match decides the code; for example, a child
		// task that also has several timing settings returns -21, not -1.
		if (this.remoteSynCTransInfoList != null && this.remoteSynCTransInfoList.length > 0) {	//含有远程同步任务集，表示为一个远程同步任务
			return -22;
		} else if (this.childCTransInfos != null && this.childCTransInfos.length > 0) {	//该任务中含有子任务列表，表示为一个父任务
			return -20;
		} else if (this.isChild()) {	//该任务是其他任务中的子任务（该任务的父任务应该由其父任务引用，不需要同步到OMBase中）
			return -21;
		} else if (this.getTimingSetType() == 4) {	//有多种定时方式；
			return -1;
		} else if (this.plugs != null) {	//有不支持的插件
			// Any plugin name outside the six accepted ones returns -2; if all are accepted, the
			// chain ends and checking continues below.
			for (int i = 0;i < plugs.length;i++) {
				if (!plugs[i].equals("plug_abs") && 
					!plugs[i].equals("plug_plo") &&
					!plugs[i].equals("plug_sim") &&
					!plugs[i].equals("plug_frulecat") &&
					!plugs[i].equals("plug_cat") &&
					!plugs[i].equals("plug_appraise")) {
					
					return -2;
				}
			}
		}
		
		// A missing source or storage is rejected here, as is one whose type is empty or one of
		// the two file types, before any processing step is examined.
		if (this.hadoopConfigInfo != null) {	//有Hadoop配置信息；
			return -3;
		} else if (this.sourceInfo == null || this.sourceInfo.getType().equals("TRS FILE") ||
				this.sourceInfo.getType().equals("TRS FILE FOLDER") || this.sourceInfo.getType().equals("")) {	//存在本地文件数据来源；
			
			return -4;
		} else if (this.storageInfo == null || this.storageInfo.getType().equals("TRS FILE") ||	//存在本地文件数据存储；
				this.storageInfo.getType().equals("TRS FILE FOLDER") || this.storageInfo.getType().equals("")) {
			
			return -5;
		}
		
		if (this.processInfos != null) {	//多个数据处理；
			String[] _plugsList = new String[]{"plug_abs", "plug_plo", 
					"plug_sim", "plug_appraise"};	//摘要、关键词、定义名单、定义例外名单和评价计分插件名称列表
			int[] _num = new int[4];	//上述插件各自调用的次数，若其中任何一个调用次数大于1，说明有一个插件被调用了多次
			String _sInputField = null;
			
			for (int i = 0;i < this.processInfos.length;i++) {
				
				// Only single-step rows pass, and each row must hold at least one entry because
				// its first step is read below.
				if (this.processInfos[i].length > 1) {	//某一个数据被配置多个数据处理方法的情况
					return -6;
				} else {
					
					// The first row's input-field string becomes the reference; every later row
					// must equal it or -7 is returned.
					if (_sInputField == null) {
						_sInputField = this.processInfos[i][0].getInputFieldsString();
					} else {
						String _sInputFieldTmp = this.processInfos[i][0].getInputFieldsString();
						if (!_sInputField.equals(_sInputFieldTmp)) {	//不同输入字段信息的情况
							return -7;
						}
					}
					
				}
				
				
				if (this.processInfos[i][0].getPlug().equals("plug_abs")) {	//摘要和关键词插件
					
					// For this plugin, more than two outputs, or any output whose result name is
					// not one of the two accepted names, gives -8.
					ProcessOutputInfo[] _processOutputInfoList = this.processInfos[i][0].getProcessOutputInfos();
					
					if (_processOutputInfoList.length > 2) {	//摘要和关键词插件对应的输出信息不能多于两个
						return -8;
					}
					
					for (int j = 0;j < _processOutputInfoList.length;j++) {
						String _sResultName = _processOutputInfoList[j].getResultName();
						if (!_sResultName.equals("\u6458\u8981") && !_sResultName.equals("\u5173\u952e\u8bcd")) {	//不是摘要或者关键词输出信息的情况
							return -8;
						}
					}
				}
				
				// Matches the step's plugin against the counted names, and index j maps to code -9
				// - j. The two category plugins break without counting, and a name matching
				// neither reaches the last index and returns -2. For example, two rows both using
				// plug_sim (index 2) return -11 on the second.
				for (int j = 0;j < _plugsList.length;j++) {
					if (this.processInfos[i][0].getPlug().equals(_plugsList[j])) {
						_num[j]++;
						if (_num[j] > 1) {	//同一数据的多次插件调用
							return -9 - j;
						}
						break;
					} else if (this.processInfos[i][0].getPlug().equals("plug_frulecat") || 
							this.processInfos[i][0].getPlug().equals("plug_cat")) {	//聚类和分类插件
						break;
					}
					
					if (j == _plugsList.length - 1) {
						return -2;
					}
				}
			}
		}
		
		// Any non-null result-field array, even an empty one, rules the task out.
		if (this.resultFields != null) {
			return -15;
		}
		
		return 0;
	}
	
	
	
	/**
	 * 获取任务的定时方式
	 * @return
	 * 	 	0：无定时；
	 *  	1：一个定时设置；
	 *  	2：同步定时；
	 *  	3：星期几定时；
	 *  	4：有多个定时设置或者有一个非同步定时设置
	 */
	public int getTimingSetType() {
		
		// Only a single timing entry can give 1, 2 or 3; more than one entry always gives 4.
		int _iTimingSetType = 0;
		
		if (this.timingInfos == null || this.timingInfos.length == 0) {	//无定时
			_iTimingSetType = 0;
		} else if (this.timingInfos.length == 1) {	//一个定时设置
			
			// A start or end date makes even a single setting unsupported.
			if (this.timingInfos[0].getDate_Start() != null || this.timingInfos[0].getDate_End() != null) {
				_iTimingSetType = 4;
			} else if (this.timingInfos[0].getDate() == null) {
				// No date list means code 2, regardless of period.
				_iTimingSetType = 2;
			} else if (this.timingInfos[0].getPeriod() == null) {	//周定时或者某一天定时，排除掉星期几定时
				
				// Reached only with a date list and no period. For example, a one-element list
				// holding "Tue" gives 3, a one-element list with any other value gives 1, and two
				// or more elements give 4.
				String[] _dateAndWeekList = this.timingInfos[0].getDate();
				if (_dateAndWeekList.length == 1) {
					if (_dateAndWeekList[0].equals("Mon") || _dateAndWeekList[0].equals("Tue") || _dateAndWeekList[0].equals("Wed") ||
							_dateAndWeekList[0].equals("Thu") || _dateAndWeekList[0].equals("Fri") || _dateAndWeekList[0].equals("Sat") ||
							_dateAndWeekList[0].equals("Sun")) {	//星期几定时
						_iTimingSetType = 3;
					} else {
						_iTimingSetType = 1;
					}
				} else {
					_iTimingSetType = 4;
				}
				
			} else {
				// A date list together with a period gives 4.
				_iTimingSetType = 4;
			}
			
			
		} else {
			_iTimingSetType = 4;
		}
		
		
		return _iTimingSetType;
	}
	
	
	/**
	 * 解密任务对象中所有有关连接信息的口令
	 * @throws TransInfoException
	 */
	public void decryptPassword() throws TransInfoException {		
		
		DBConInfo _dbConInfo = null;
		ServerConInfo _serverConInfo = null;
		// The toolkit is fetched once and used for every password in this task; if it is absent,
		// the method fails before any password is changed.
		DESToolkit _desToolkit = SystemUtils.getDESToolkit();
		if (_desToolkit == null) {
			throw new TransInfoException(-9999, "获取DES加密/解密工具类实例失败，加密口令失败。");
		}
		
		//解密sourceInfo中的数据库连接信息或者服务器连接信息的口令
		if (this.sourceInfo != null) {
			
			// Each section may carry a database connection and a server connection; each one
			// present is decrypted and written back into the same object.
			_dbConInfo = this.sourceInfo.getDBConInfo();
			_serverConInfo = this.sourceInfo.getServerConInfo();
			
			if (_dbConInfo != null) {
				String _sPassword = _dbConInfo.getPassword();
				try {
					_sPassword = _desToolkit.decrypt(_sPassword);
				} catch (Exception e) {
					throw new TransInfoException(-9999, "\n解密数据来源数据库口令失败:" + e.toString());
				}
				// The decrypted password replaces the stored one in place, so a second call would
				// pass the already-decrypted text to decrypt again.
				_dbConInfo.setPassword(_sPassword);
			}
			
			if (_serverConInfo != null) {
				String _sPassword = _serverConInfo.getPassword();
				try {
					_sPassword = _desToolkit.decrypt(_sPassword);
				} catch (Exception e) {
					throw new TransInfoException(-9999, "\n解密数据来源服务器口令失败:" + e.toString());
				}
				_serverConInfo.setPassword(_sPassword);
			}
			
		}
		
		
		//解密storageInfo中的数据库连接信息或者服务器连接信息的口令
		if (this.storageInfo != null) {
			
			_dbConInfo = this.storageInfo.getDBConInfo();
			_serverConInfo = this.storageInfo.getServerConInfo();
			
			if (_dbConInfo != null) {
				String _sPassword = _dbConInfo.getPassword();
				try {
					_sPassword = _desToolkit.decrypt(_sPassword);
				} catch (Exception e) {
					throw new TransInfoException(-9999, "\n解密数据存储数据库口令失败:" + e.toString());
				}
				_dbConInfo.setPassword(_sPassword);
			}
			
			if (_serverConInfo != null) {
				String _sPassword = _serverConInfo.getPassword();
				try {
					_sPassword = _desToolkit.decrypt(_sPassword);
				} catch (Exception e) {
					throw new TransInfoException(-9999, "\n解密数据存储服务器口令失败:" + e.toString());
				}
				_serverConInfo.setPassword(_sPassword);
			}
			
		}
		
		
		//解密hadoopConfigInfo中的MySQL数据库连接信息的口令
		if (this.hadoopConfigInfo != null) {
			
			_dbConInfo = this.hadoopConfigInfo.getMySQLConInfo();
			
			if (_dbConInfo != null) {
				String _sPassword = _dbConInfo.getPassword();
				try {
					_sPassword = _desToolkit.decrypt(_sPassword);
				} catch (Exception e) {
					throw new TransInfoException(-9999, "\n解密Hadoop配置信息MySQL数据库连接信息口令失败:" + e.toString());
				}
				_dbConInfo.setPassword(_sPassword);
			}

		}
		
		
		//解密该任务中远程同步任务集列表中每个任务对象中所有有关连接信息的口令
		if (this.remoteSynCTransInfoList != null) {
			for (int i = 0;i < this.remoteSynCTransInfoList.length;i++) {
				// Recurses into nested tasks; a failure there propagates after this task's own
				// sections have already been decrypted.
				this.remoteSynCTransInfoList[i].decryptPassword();
			}
		}
		
		
		//解密该任务中所含子任务列表中每个任务对象中所有有关连接信息的口令
		if (this.childCTransInfos != null) {
			for (int i = 0;i < this.childCTransInfos.length;i++) {
				this.childCTransInfos[i].decryptPassword();
			}
		}
		
		
	}
	
	
	
	/**
	 * 返回当前任务对象的描述字符串，该描述字符串可直接用作任务文件中的Desc值
	 * @param _bEncryptPassword	该值为true时，表示需要将口令加密后再获取Desc值；该值为false时，表示不需要将口令加密
	 * @return	当前任务对象的描述字符串
	 * @throws TransInfoException
	 */
	public String getDescValue(boolean _bEncryptPassword) throws TransInfoException {
		
		// Sections are appended in a fixed order, each starting with its label and ending with a
		// newline; absent or empty sections are skipped.
		StringBuffer _sb = new StringBuffer("");
		
		if (this.pri != null) {
			_sb.append(":优先级:");
			_sb.append(this.pri);
			_sb.append(";\n");
		}
		
		if (this.timingInfos != null && this.timingInfos.length > 0) {
			
			_sb.append(":定时:");
			for (int i = 0;i < this.timingInfos.length;i++) {
				// Every timing entry is followed by a semicolon, and the line ends after the last
				// one.
				_sb.append(this.timingInfos[i].getDescValue());
				_sb.append(";");
			}
			_sb.append("\n");
		}
		
		if (this.resources != null && this.resources.length > 0) {
			
			_sb.append(":加载资源:");
			for (int i = 0;i < this.resources.length;i++) {
				String _sLoadName = this.resources[i].getName();
				// The call name is the load name prefixed with the type and an underscore, unless
				// the name is the literal text null. For example, type T and name n give
				// T(n,T_n);, while name null gives T(null,null);.
				String _sCallName = _sLoadName;
				if (!_sCallName.equals("null")) {
					_sCallName = this.resources[i].getType() + "_" + _sCallName;
				}
				_sb.append(this.resources[i].getType());
				_sb.append("(");
				_sb.append(_sLoadName);
				_sb.append(",");
				_sb.append(_sCallName);
				_sb.append(");");
			}
			_sb.append("\n");
		}
		
		if (this.plugs != null && this.plugs.length > 0) {
			
			_sb.append(":定制插件:");
			for (int i = 0;i < this.plugs.length;i++) {
				// Each plugin name is quoted and followed by a semicolon, all on one line.
				_sb.append("名称=\"");
				_sb.append(this.plugs[i]);
				_sb.append("\";");
			}
			_sb.append("\n");
		}
		
		if (this.hadoopConfigInfo != null) {
			
			_sb.append(":HADOOP配置:");
			// Nested sections format themselves and receive the caller's encryption flag, so their
			// passwords follow the same choice.
			_sb.append(this.hadoopConfigInfo.getDescValue(_bEncryptPassword));
			_sb.append(";\n");
		}
		
		if (this.sourceInfo != null) {
			
			_sb.append(":数据来源:");
			_sb.append(this.sourceInfo.getDescValue(_bEncryptPassword));
			_sb.append(";\n");
		}
		
		if (this.processInfos != null && this.processInfos.length > 0) {
			
			for (int i = 0;i < this.processInfos.length;i++) {
				
				// Each non-empty row of processing steps gets its own labelled line; null or empty
				// rows are skipped here.
				if (this.processInfos[i] != null && this.processInfos[i].length > 0) {
					_sb.append(":数据处理:");
					for (int j = 0;j < this.processInfos[i].length;j++) {
						_sb.append(this.processInfos[i][j].getDescValue());
						_sb.append(";");
					}
					_sb.append("\n");
				}
			}
		}
		
		if (this.resultFields != null) {
			
			_sb.append(":结果字段:");
			// Fields are joined with plus signs, so a and b give a+b; followed by a newline; an
			// empty array still writes the label.
			for (int i = 0;i < this.resultFields.length;i++) {
				if (i != 0) {
					_sb.append("+");
				}
				_sb.append(this.resultFields[i]);
			}
			_sb.append(";\n");
		}
		
		// Storage is written after processing and result fields, and skipped when its type is
		// empty.
		if (this.storageInfo != null && !this.storageInfo.getType().equals("")) {
			
			_sb.append(":数据存储:");
			_sb.append(this.storageInfo.getDescValue(_bEncryptPassword));
			_sb.append(";\n");
		}
		
		if (this.remoteSynCTransInfoList != null) {
			
			for (int i = 0;i < this.remoteSynCTransInfoList.length;i++) {
				// Each remote-sync task gets its own marker line followed by its full description,
				// built recursively with the same flag.
				_sb.append("\n:远程同步任务:;\n\n");
				
				_sb.append(this.remoteSynCTransInfoList[i].getDescValue(_bEncryptPassword));
			}
		}
		
		if (this.childCTransInfos != null) {
			for (int i = 0;i < this.childCTransInfos.length;i++) {
				// Child tasks come after all remote-sync tasks, each after its own marker line,
				// and are described recursively in the same way.
				_sb.append("\n:顺序执行:;\n\n");
				_sb.append(this.childCTransInfos[i].getDescValue(_bEncryptPassword));
			}
		}
		
		return _sb.toString();
	}
	
	
}
