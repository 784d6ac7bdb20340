package com.calbedor.ckm.client.data;

import com.calbedor.ckm.client.config.sys.SystemParamConfigManager;
import com.calbedor.ckm.client.exp.CKMClientException;

/**
 * Client refresh and timeout settings. Defaults are set inline, and loadSystemParam overwrites
 * them from the stored configuration when it is available.
 */
public class SystemParam {
	// 双击事务，会弹出提示要选择修改方式： 手动录入 ／ 终端。
	public final static int DBClick_ModifyTrans_Type_Manual = -2;
	
	private boolean refTransInfo = true;//是否刷新事务信息
	private int refTransInfoIntervalTime = 5000;//事务信息刷新时间
	
	private boolean refTransLog = true;//是否刷新事务日志
	private int refTransLogIntervalTime = 5000;//事务日志刷新时间
	
	private boolean refSTAServerLog = true;//是否刷新服务日志
	private int refSTAServerLogIntervalTime = 5000;//服务日志刷新时间
	
	private boolean refTransList = false;//是否刷新事务列表
	private int refTransListIntervalTime = 60000;//事务列表刷新时间
	
	private boolean refCKMServerList = true;//是否刷新服务器列表
	private int refCKMServerListIntervalTime = 5000;//服务器列表刷新时间
	
	private boolean refPlugList = true;//是否刷新插件列表
	private int refPlugListIntervalTime = 5000;//插件列表刷新时间
	
	private boolean refResList = true;//是否刷新资源列表
	private int refResListIntervalTime = 5000;//资源列表刷新时间
	
	private int dbClick_ModifyTrans_Type = 2;//双击事务，会弹出提示要选择修改方式： 手动录入 ／ 终端
	
	//与服务器连接超时
	private int conServerOutTime = 300000;
	
	//与库连接超时
	private int conDBOutTime = 300000;
	
	//Client刷新界面的延迟时间
	private int delayTime = 5;
	
	//事务安装客户端 刷新事务信息的传送端的时间间隔
	private int mSTATransInfoRefIntervalTime = 5000;
	
	//STAM Server信息刷新的时间间隔
	private int stamRefServerInfoIntervalTime = 5000;
	
	//CKMM Server信息刷新的时间间隔
	private int ckmmRefServerInfoIntervalTime = 5000;
	
	/**
	 * If the manager or its stored parameters are missing, the object keeps whatever values it
	 * had, and no error is raised.
	 */
	public void loadSystemParam(){
		SystemParam _systemParam =  null;

		SystemParamConfigManager _systemParamConfigManager = SystemParamConfigManager.getDefaultInstance();
		
		if( _systemParamConfigManager != null ){
			_systemParam = _systemParamConfigManager.getSystemParam();
		}
		
		// Only the listed fields are copied. mSTATransInfoRefIntervalTime,
		// stamRefServerInfoIntervalTime and ckmmRefServerInfoIntervalTime keep their current
		// values on load.
		if( _systemParam == null ) return ;
		
		this.refTransInfo = _systemParam.isRefTransInfo();

		this.refTransInfoIntervalTime = _systemParam.getRefTransInfoIntervalTime();
		
		this.refTransList  = _systemParam.isRefTransList();
		
		this.refTransListIntervalTime  = _systemParam.getRefTransListIntervalTime();
		
		this.refCKMServerList = _systemParam.isRefCKMServerList();
		
		this.refCKMServerListIntervalTime = _systemParam.getRefCKMServerListIntervalTime();
		
		this.refPlugList = _systemParam.isRefPlugList();
		
		this.refPlugListIntervalTime = _systemParam.getRefPlugListIntervalTime();
		
		this.refResList = _systemParam.isRefResList();
		
		this.refResListIntervalTime = _systemParam.getRefResListIntervalTime();
		
		this.refTransLog = _systemParam.isRefTransLog();
		
		this.refTransLogIntervalTime = _systemParam.getRefTransLogIntervalTime();
		
	    this.refSTAServerLog = _systemParam.isRefSTAServerLog();
		
		this.refSTAServerLogIntervalTime = _systemParam.getRefSTAServerLogIntervalTime();
		
		this.conServerOutTime = _systemParam.getConServerOutTime();
		this.conDBOutTime = _systemParam.getConDBOutTime();
		
		this.dbClick_ModifyTrans_Type = _systemParam.getDbClick_ModifyTrans_Type();
		this.delayTime = _systemParam.getDelayTime();
	}
	
	/**
	 * Saves this object as it stands. If the manager cannot be obtained, it throws with code -9999
	 * instead of failing silently the way load does.
	 */
	public  void saveSystemParam() throws  CKMClientException{
		
		SystemParamConfigManager _systemParamConfigManager = SystemParamConfigManager.getDefaultInstance();
		
		if( _systemParamConfigManager == null )
			throw new CKMClientException(-9999, "保存系统参数信息失败，获取系统参数信息配置文件管理实例化对象失败。");
		
		_systemParamConfigManager.saveSystemParam(this);
	}
	

	

	/**
	 * @return the refTransInfo
	 */
	public boolean isRefTransInfo() {
		return refTransInfo;
	}

	/**
	 * @param refTransInfo the refTransInfo to set
	 */
	public void setRefTransInfo(boolean refTransInfo) {
		this.refTransInfo = refTransInfo;
	}

	/**
	 * @return the refTransInfoIntervalTime
	 */
	public int getRefTransInfoIntervalTime() {
		return refTransInfoIntervalTime;
	}

	/**
	 * @param refTransInfoIntervalTime the refTransInfoIntervalTime to set
	 */
	public void setRefTransInfoIntervalTime(int refTransInfoIntervalTime) {
		this.refTransInfoIntervalTime = refTransInfoIntervalTime;
	}
	
    /**
	 * @return the refTransLog
	 */
	public boolean isRefTransLog() {
		return refTransLog;
	}
	
	/**
	 * @param refTransLog the refTransLog to set
	 */
	public void setRefTransLog(boolean refTransLog) {
		this.refTransLog = refTransLog;
	}
	
	/**
	 * @return the refTransLogIntervalTime
	 */
	public int getRefTransLogIntervalTime() {
		return refTransLogIntervalTime;
	}
	
	/**
	 * @param refTransLogIntervalTime the refTransLogIntervalTime to set
	 */
	public void setRefTransLogIntervalTime(int refTransLogIntervalTime) {
		this.refTransLogIntervalTime = refTransLogIntervalTime;
	}	
	
	/**
	 * @return the refSTAServerLog
	 */
	public boolean isRefSTAServerLog() {
		return refSTAServerLog;
	}
	
	/**
	 * @param refSTAServerLog the refSTAServerLog to set
	 */
	public void setRefSTAServerLog(boolean refSTAServerLog) {
		this.refSTAServerLog = refSTAServerLog;
	}
	
	/**
	 * @return the refSTAServerLogIntervalTime
	 */
	public int getRefSTAServerLogIntervalTime() {
		return refSTAServerLogIntervalTime;
	}
	
	/**
	 * @param refSTAServerLogIntervalTime the refSTAServerLogIntervalTime to set
	 */
	public void setRefSTAServerLogIntervalTime(int refSTAServerLogIntervalTime) {
		this.refSTAServerLogIntervalTime = refSTAServerLogIntervalTime;
	}
	
	/**
	 * @return the refTransList
	 */
	public boolean isRefTransList() {
		return refTransList;
	}
	/**
	 * @param refTransList the refTransList to set
	 */
	public void setRefTransList(boolean refTransList) {
		this.refTransList = refTransList;
	}
	/**
	 * @return the refTransListIntervalTime
	 */
	public int getRefTransListIntervalTime() {
		return refTransListIntervalTime;
	}
	/**
	 * @param refTransListIntervalTime the refTransListIntervalTime to set
	 */
	public void setRefTransListIntervalTime(int refTransListIntervalTime) {
		this.refTransListIntervalTime = refTransListIntervalTime;
	}
	/**
	 * @return the refCKMServerList
	 */
	public boolean isRefCKMServerList() {
		return refCKMServerList;
	}
	/**
	 * @param refCKMServerList the refCKMServerList to set
	 */
	public void setRefCKMServerList(boolean refCKMServerList) {
		this.refCKMServerList = refCKMServerList;
	}
	/**
	 * @return the refCKMServerListIntervalTime
	 */
	public int getRefCKMServerListIntervalTime() {
		return refCKMServerListIntervalTime;
	}
	/**
	 * @param refCKMServerListIntervalTime the refCKMServerListIntervalTime to set
	 */
	public void setRefCKMServerListIntervalTime(int refCKMServerListIntervalTime) {
		this.refCKMServerListIntervalTime = refCKMServerListIntervalTime;
	}
	/**
	 * @return the refPlugList
	 */
	public boolean isRefPlugList() {
		return refPlugList;
	}
	/**
	 * @param refPlugList the refPlugList to set
	 */
	public void setRefPlugList(boolean refPlugList) {
		this.refPlugList = refPlugList;
	}
	/**
	 * @return the refPlugListIntervalTime
	 */
	public int getRefPlugListIntervalTime() {
		return refPlugListIntervalTime;
	}
	/**
	 * @param refPlugListIntervalTime the refPlugListIntervalTime to set
	 */
	public void setRefPlugListIntervalTime(int refPlugListIntervalTime) {
		this.refPlugListIntervalTime = refPlugListIntervalTime;
	}
	/**
	 * @return the refResList
	 */
	public boolean isRefResList() {
		return refResList;
	}
	/**
	 * @param refResList the refResList to set
	 */
	public void setRefResList(boolean refResList) {
		this.refResList = refResList;
	}
	/**
	 * @return the refResListIntervalTime
	 */
	public int getRefResListIntervalTime() {
		return refResListIntervalTime;
	}
	/**
	 * @param refResListIntervalTime the refResListIntervalTime to set
	 */
	public void setRefResListIntervalTime(int refResListIntervalTime) {
		this.refResListIntervalTime = refResListIntervalTime;
	}
	/**
	 * @return the dbClick_ModifyTrans_Type
	 */
	public int getDbClick_ModifyTrans_Type() {
		return dbClick_ModifyTrans_Type;
	}
	/**
	 * @param dbClick_ModifyTrans_Type the dbClick_ModifyTrans_Type to set
	 */
	public void setDbClick_ModifyTrans_Type(int dbClick_ModifyTrans_Type) {
		this.dbClick_ModifyTrans_Type = dbClick_ModifyTrans_Type;
	}
	/**
	 * @return the conServerOutTime
	 */
	public int getConServerOutTime() {
		return conServerOutTime;
	}
	/**
	 * @param conServerOutTime the conServerOutTime to set
	 */
	public void setConServerOutTime(int conServerOutTime) {
		this.conServerOutTime = conServerOutTime;
	}
	/**
	 * @return the conDBOutTime
	 */
	public int getConDBOutTime() {
		return conDBOutTime;
	}
	/**
	 * @param conDBOutTime the conDBOutTime to set
	 */
	public void setConDBOutTime(int conDBOutTime) {
		this.conDBOutTime = conDBOutTime;
	}
	/**
	 * @return the delayTime
	 */
	public int getDelayTime() {
		return delayTime;
	}
	/**
	 * @param delayTime the delayTime to set
	 */
	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}
	
	/**
	 * 事务安装客户端 刷新事务信息的传送端的时间间隔
	 * @return the mSTATransInfoRefIntervalTime
	 */
	public int getMSTATransInfoRefIntervalTime() {
		return mSTATransInfoRefIntervalTime;
	}

	/**
	 * STAM Server信息刷新的时间间隔
	 * @return the stamRefServerInfoIntervalTime
	 */
	public int getStamRefServerInfoIntervalTime() {
		return stamRefServerInfoIntervalTime;
	}
	/**
	 * STAM Server信息刷新的时间间隔
	 * @param stamRefServerInfoIntervalTime the stamRefServerInfoIntervalTime to set
	 */
	public void setStamRefServerInfoIntervalTime(int stamRefServerInfoIntervalTime) {
		this.stamRefServerInfoIntervalTime = stamRefServerInfoIntervalTime;
	}
	
	/**
	 * CKMM Server信息刷新的时间间隔
	 * @return the ckmmRefServerInfoIntervalTime
	 */
	public int getCkmmRefServerInfoIntervalTime() {
		return ckmmRefServerInfoIntervalTime;
	}
	/**
	 * CKMM Server信息刷新的时间间隔
	 * @param ckmmRefServerInfoIntervalTime the ckmmRefServerInfoIntervalTime to set
	 */
	public void setCkmmRefServerInfoIntervalTime(int ckmmRefServerInfoIntervalTime) {
		this.ckmmRefServerInfoIntervalTime = ckmmRefServerInfoIntervalTime;
	}
	
}
