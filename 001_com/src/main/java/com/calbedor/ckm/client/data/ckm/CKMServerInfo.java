package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.ckm.mg.CCATModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CDyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CPyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CSimModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CUserListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalModListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.PagingInfo;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.soap.SysParas;

/** 
 * CKM服务器对象。<br>
 */
public class CKMServerInfo {
	
	private String name = null;//名称<br>
	/**
	 * State starts at 0 and setDefault resets it to 0; setState accepts any int, so nothing here
	 * keeps it within 0, -1 and 1.
	 */
	private int state = 0;//状态 0：没有初始化；-1：初始化失败；1：初始化成功
	private ServerConInfo conInfo;//连接信息
	/**
	 * Created eagerly so verify can read it on a fresh object; setHConInfo(null) makes verify
	 * throw.
	 */
	private ServerHConInfo hConInfo = new ServerHConInfo();//历史连接信息
	
	private String serverVersion;//服务器版本
	private String apiVersion;//api接口版本
	private CSegDictInfo cSegDictInfo;//分词词典对象
	private CPloDictInfo cPloDictInfo;//PLO词典对象
	private CAbsDictInfo cAbsDictInfo;//摘要词典对象
	
	private CPyModelListManager cpyModelListManager;//拼音词典管理器
	private CDyModelListManager cdyModelListManager;//短语词典管理器
	private CSimModelListManager cSimModelListManager;//相似性模型管理器
	private CCATModelListManager cCATModelListManager;//分类模板管理器
	private CUserListManager cUserListManager;//用户列表管理器
	private LocalModListManager localModInfoManager;//本地模板管理器
	
	private SysParas systemSetInfo;//系统设置信息对象
	
	private FunDisplayCATInfo funDisplayCATInfo;//功能展示之分类信息
	private FunDisplayCLUInfo funDisplayCLUInfo;//功能展示之聚类信息
	private FunDisplayABSInfo funDisplayABSInfo;//功能展示之摘要信息
	private FunDisplaySEGInfo funDisplaySEGInfo;//功能展示之分词信息
	private FunDisplayPLOInfo funDisplayPLOInfo;//功能展示之Plo词典
	private FunDisplayCOLInfo funDisplayCOLInfo;//功能展示之整理信息
	private FunDisplaySIMInfo funDisplaySIMInfo;//功能展示之相似性信息
	private FunDisplayPYDYInfo funDisplayPYDYInfo;//功能展示之拼音与短语词典信息
	
	private PagingInfo pagingInfo;//分页信息对象

	/**
	 * Only the display objects are built here; the managers stay null until initManager is called.
	 */
	public CKMServerInfo(){
		initInfo();
	}
	
	/**
	 * 获取CKM服务器名
	 * @return CKM服务器名
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置CKM服务器名
	 * @param value CKM服务器名
	 */
	public void setName(String value){
		name = value;
	}
	
	/**
	 * 获取服务器状态。0：没有初始化；-1：初始化失败；1：初始化成功
	 * @return 服务器状态
	 */
	public int getState(){
		return state;
	}
	
	
	/**
	 * 设置服务器状态。0：没有初始化；-1：初始化失败；1：初始化成功
	 * @param value 服务器状态
	 */
	public void setState(int value){
		state = value;
	}
	
	
	/**
	 * 获取CKM服务器连接信息对象
	 * @return CKM服务器连接信息对象
	 */
	public ServerConInfo getConInfo(){
		return conInfo;
	}
	
	/**
	 * 设置CKM服务器连接信息对象
	 * @param value CKM服务器连接信息对象
	 */
	public void setConInfo(ServerConInfo value){
		conInfo = value;
	}
	
	/**
	 * 设置CKM服务器连接信息方法
	 * @param _sHost 服务器ip地址
	 * @param _sPort 服务器端口号
	 * @param _sUser 登录用户名
	 * @param _sPassword 登录密码
	 */
	public void setConInfo(String _sHost, String _sPort, String _sUser, String _sPassword)
	{
		// When a connection object already exists it is updated in place, so any other holder of
		// the same ServerConInfo sees the new host, port, user and password.
		if(conInfo == null)
		  conInfo = new ServerConInfo(_sHost, _sPort, _sUser, _sPassword);
		else{
			conInfo.setHost(_sHost);
			conInfo.setPort(_sPort);
			conInfo.setUser(_sUser);
			conInfo.setPassword(_sPassword);
		}
	}
	
	/**
	 * 获取CKM服务器历史连接信息对象
	 * @return  CKM服务器历史连接信息对象
	 */
	public ServerHConInfo getHConInfo(){
		return hConInfo;
	}
	
	/**
	 * 设置CKM服务器历史连接信息对象
	 * @param value CKM服务器历史连接信息对象
	 */
	public void setHConInfo(ServerHConInfo value){
		hConInfo = value;
	}
	
	/**
	 * 获取服务器版本
	 * @return 服务器版本
	 */
	public String getServerVersion(){
		return serverVersion;
	}
	
	/**
	 * 设置服务器版本
	 * @param value 服务器版本
	 */
	public void setServerVersion(String value){
		serverVersion = value;
	}
	
	/**
	 * 获取Api接口版本
	 * @return Api接口版本
	 */
	public String getAPIVersion(){
		return apiVersion;
	}
	
	/**
	 * 设置Api接口版本
	 * @param value Api接口版本
	 */
	public void setAPIVersion(String value){
		apiVersion = value;
	}
	
	/**
	 * 获取分词词典对象
	 * @return 分词词典对象
	 */
	public CSegDictInfo getCSegDictInfo(){
		return cSegDictInfo;
	}
	
	/**
	 * 设置分词词典对象
	 * @param value 分词词典对象
	 */
	public void setCSegDictInfo(CSegDictInfo value){
		cSegDictInfo = value;
	}
	
	/**
	 * 获取Plo词典对象
	 * @return Plo词典对象
	 */
	public CPloDictInfo getCPloDictInfo(){
		return cPloDictInfo;
	}
	
	/**
	 * 设置Plo词典对象
	 * @param value Plo词典对象
	 */
	public void setCPloDictInfo(CPloDictInfo value){
		cPloDictInfo = value;
	}
	
	/**
	 * 获取摘要词典对象
	 * @return 摘要词典对象
	 */
	public CAbsDictInfo getCAbsDictInfo(){
		return cAbsDictInfo;
	}
	
	/**
	 * 设置摘要词典对象
	 * @param value 摘要词典对象
	 */
	public void setCAbsDictInfo(CAbsDictInfo value){
		cAbsDictInfo = value;
	}

	/**
	 * 获取拼音词典管理器
	 * @return 拼音词典管理器
	 */
	public CPyModelListManager getCPyModelListManager(){
		return cpyModelListManager;
	}
	
	/**
	 * 设置拼音词典管理器
	 * @param value 拼音词典管理器
	 */
	public void setCPyModelListManager(CPyModelListManager value){
		cpyModelListManager = value;
	}
	
	/**
	 * 获取短语词典管理器
	 * @return 短语词典管理器
	 */
	public CDyModelListManager getCDyModelListManager(){
		return cdyModelListManager;
	}
	
	/**
	 * 设置短语词典管理器 
	 * @param value 短语词典管理器
	 */
	public void setCDyModelListManager(CDyModelListManager value){
		cdyModelListManager = value;
	}
	
	/**
	 * 获取相似性模型管理器
	 * @return 相似性模型管理器
	 */
	public CSimModelListManager getCSimModelListManager(){
		return cSimModelListManager;
	}
	
	/**
	 * 设置相似性模型管理器
	 * @param value 相似性模型管理器
	 */
	public void setCSimModelListManager(CSimModelListManager value){
		cSimModelListManager = value;
	}
	
	/**
	 * 获取分类模板管理器
	 * @return 分类模板管理器
	 */
	public CCATModelListManager getCCATModelListManager(){
		return cCATModelListManager;
	}
	
	/**
	 * 设置分类模板管理器
	 * @param value 分类模板管理器
	 */
	public void setCCATModelListManager(CCATModelListManager value){
		cCATModelListManager = value;
	}
	
	/**
	 * 获取用户列表管理器
	 * @return 用户列表管理器
	 */
	public CUserListManager getCUserListManager(){
		return cUserListManager;
	}
	
	/**
	 * 设置用户列表管理器 
	 * @param value 用户列表管理器 
	 */
	public void setCUserListManager(CUserListManager value){
		cUserListManager = value;
	}
	
	
	/**
	 * 获取本地模型管理器
	 * @return 本地模型管理器
	 */
	public LocalModListManager getLocalModInfoManager(){
		return localModInfoManager;
	}
	
	/**
	 * 设置本地模型管理器 
	 * @param value 本地模型管理器
	 */
	public void setLocalModInfoManager(LocalModListManager value){
		localModInfoManager = value;
	}
	
	/**
	 * 获取系统设置信息对象
	 * @return 系统设置信息对象
	 */
	public SysParas getSystemSetInfo(){
		return systemSetInfo;
	}
	
	/**
	 * 设置系统设置信息对象
	 * @param value 系统设置信息对象
	 */
	public void setSystemSetInfo(SysParas value){
		systemSetInfo = value;
	}
	
	/**
	 * 获取分类功能展示功能 
	 * @return 分类功能展示功能 
	 */
	public FunDisplayCATInfo getFunDisplayCATInfo(){
		return funDisplayCATInfo;
	}
	
	/**
	 * 设置分类功能展示功能 
	 * @param value 分类功能展示功能
	 */
	public void setFunDisplayCATInfo(FunDisplayCATInfo value){
		funDisplayCATInfo = value;
	}
	
	/**
	 * 获取聚类功能展示功能
	 * @return 聚类功能展示功能
	 */
	public FunDisplayCLUInfo getFunDisplayCLUInfo(){
		return funDisplayCLUInfo;
	}
	
	/**
	 * 设置聚类功能展示功能
	 * @param value 聚类功能展示功能
	 */
	public void setFunDisplayCLUInfo(FunDisplayCLUInfo value){
		funDisplayCLUInfo = value;
	}
	
	/**
	 * 获取摘要功能展示功能
	 * @return 摘要功能展示功能
	 */
	public FunDisplayABSInfo getFunDisplayABSInfo(){
		return funDisplayABSInfo;
	}
	
	/**
	 * 设置摘要功能展示功能
	 * @param value 摘要功能展示功能
	 */
	public void setFunDisplayABSInfo(FunDisplayABSInfo value){
		funDisplayABSInfo = value;
	}
	

	/**
	 * 获取分词功能展示功能
	 * @return 分词功能展示功能
	 */
	public FunDisplaySEGInfo getFunDisplaySEGInfo(){
		return funDisplaySEGInfo;
	}
	
	/**
	 * 设置分词功能展示功能
	 * @param value 分词功能展示功能
	 */
	public void setFunDisplaySEGInfo(FunDisplaySEGInfo value){
		funDisplaySEGInfo = value;
	}
	
	/**
	 * 获取Plo功能展示功能
	 * @return  Plo功能展示功能
	 */
	public FunDisplayPLOInfo getFunDisplayPLOInfo(){
		return funDisplayPLOInfo;
	}
	
	/**
	 * 设置Plo功能展示功能
	 * @param value Plo功能展示功能
	 */
	public void setFunDisplayPLOInfo(FunDisplayPLOInfo value){
		funDisplayPLOInfo = value;
	}
	
	/**
	 * 获取整理功能信息对象
	 * @return 整理功能信息对象
	 */
	public FunDisplayCOLInfo getFunDisplayCOLInfo(){
		return funDisplayCOLInfo;
	}
	
	/**
	 * 设置整理功能信息对象
	 * @param value 整理功能信息对象
	 */
	public void setFunDisplayCOLInfo(FunDisplayCOLInfo value){
		funDisplayCOLInfo = value;
	}
	
	/**
	 * 获取相似功能展示功能
	 * @return 相似功能展示功能
	 */
	public FunDisplaySIMInfo getFunDisplaySIMInfo(){
		return funDisplaySIMInfo;
	}
	
	/**
	 * 设置相似功能展示功能
	 * @param value 相似功能展示功能
	 */
	public void setFunDisplaySIMInfo(FunDisplaySIMInfo value){
		funDisplaySIMInfo = value;
	}
	
	/**
	 * 获取拼音与短语词典功能展示功能
	 * @return 拼音与短语词典功能展示功能
	 */
	public FunDisplayPYDYInfo getFunDisplayPYDYInfo(){
		return funDisplayPYDYInfo;
	}
	
	/**
	 * 设置拼音与短语词典功能展示功能
	 * @param value 拼音与短语词典功能展示功能
	 */
	public void setFunDisplayPYDYInfo(FunDisplayPYDYInfo value){
		funDisplayPYDYInfo = value;
	}
	
	/**
	 * 获取分页信息对象
	 * @return 分页信息对象
	 */
	public PagingInfo getPagingInfo(){
		return pagingInfo;
	}
	
	/**
	 * 设置分页信息对象
	 * @param value 分页信息对象
	 */
	public void setPagingInfo(PagingInfo value){
		pagingInfo = value;
	}
	
	/**
	 * 总体功能展示信息对象初始化方法
	 */
	public void initInfo(){
		// Each call replaces every display object with a fresh one, which drops any results or
		// paths held by the previous ones.
		funDisplayCATInfo = new FunDisplayCATInfo();
		funDisplayCLUInfo = new FunDisplayCLUInfo();
		funDisplayABSInfo = new FunDisplayABSInfo();
		funDisplaySEGInfo = new FunDisplaySEGInfo();
		funDisplayPLOInfo = new FunDisplayPLOInfo();
		funDisplayCOLInfo = new FunDisplayCOLInfo();
		funDisplaySIMInfo = new FunDisplaySIMInfo();
		funDisplayPYDYInfo = new FunDisplayPYDYInfo();
	}
	
	/**
	 * 各类管理器初始化方法
	 */
	public void initManager(){
		// Each call replaces all managers with new instances, discarding whatever lists the old
		// ones held.
		cpyModelListManager = new CPyModelListManager();
		cdyModelListManager = new CDyModelListManager();
		cSimModelListManager = new CSimModelListManager();
		cCATModelListManager = new CCATModelListManager();
		cUserListManager = new CUserListManager();
		localModInfoManager = new LocalModListManager();
	}
	
	/**
	 * 各类管理器销毁方法
	 */
	public void destroyManager(){
		// After this, every manager getter returns null until initManager runs again.
		cpyModelListManager = null;
		cdyModelListManager = null;
		cSimModelListManager = null;
		cCATModelListManager = null;
		cUserListManager = null;
		localModInfoManager = null;
	}
	
	/**
	 * 设置默认值
	 */
	public void setDefault(){
		 // Only state, conInfo and pagingInfo are reset; the name, history connection,
		 // dictionaries, managers and display objects are kept.
		 state = 0;
		 conInfo = null;
		 pagingInfo = null;
	}
	
	/**
	 * 校验方法，迭代检查属性值即其成员属性值的合法性。<br>
	 * 若不合法，则直接抛出异常。
	 * @throws CKMClientException 
	 */
	public void verify() throws CKMClientException{
		// Validation uses the history connection, not conInfo, so a server with no current
		// connection can still pass.
		String _sName = this.getName();
		ServerHConInfo _hConInfo = this.getHConInfo();
		String _sHost = null;
		
	    // The checks run in order: name, then history object, then host. The first failure throws,
	    // so later problems are not reported.
	    if(_sName == null || _sName.equals(""))
	    	throw new CKMClientException(-9999,"CKM服务器名称为空。");
	    if(_hConInfo == null)
	    	throw new CKMClientException(-9999,"CKM服务器历史连接信息对象为空。");
	    _sHost = _hConInfo.getHost();
	    // A host must be non-empty, and then either a value STAUtils.checkIP does not reject with
	    // -1, or "localhost" in any letter case, such as "LocalHost".
	    if(_sHost == null || _sHost.equals(""))
	    	throw new CKMClientException(-9999,"CKM服务器历史连接信息对象的地址为空。");
	    else if(STAUtils.checkIP(_sHost) == -1)
	    {
	    	if(!_sHost.equalsIgnoreCase("localhost"))
	    		throw new CKMClientException(-9999,"地址不合法，不是合法的ip地址或'localhost'。"+_sHost);
	    }

	}
	
}
