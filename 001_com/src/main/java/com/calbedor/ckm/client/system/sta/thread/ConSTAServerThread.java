/*
 * Runs on its own thread to fetch an STA server's transfer groups, transfer info, third-tier
 * servers, plugins, resources and Hadoop log MySQL connection info into fields. When it finishes,
 * it writes success (1) or failure (-3) into the shared ConnectionStatus, but only if that status
 * is still 0. A ConSTAServerMonitorThread then reads the fields through the getters. Progress text
 * goes to msgLabel unless the status is already -1 or -2.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.sta.GetSTAServerConfigInfo;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;

public class ConSTAServerThread extends Thread implements ProgBarDialogPanelMsgLabel{
	//链接STA服务器的配置信息
	private ServerConInfo conInfo = null;
	//STA服务器名称
	private String staServerName = null;
	//连接状态
	private ConnectionStatus conStatus = null;
	//任务组信息
	private TransGroupInfo[] tgInfoList = null;
	//任务信息列表
	private CTransInfo[] ctransInfoList = null;
	//第三层信息列表
	private CThirdServerInfo[] cthirdServerInfoList = null;
	//任务插件信息列表
	private StaAppInfo[] staAppInfoList = null;
	//资源信息列表
	private Resource[] resourceList = null;
	//Hadoop分发记录日志的MySQL连接信息
	private DBConInfo hadoopLogMySQLConInfo = null;
	//连接出错信息
	private String errorMsg = null;
	
	public ConSTAServerThread(ServerConInfo _conInfo, String _sStaServerName, ConnectionStatus _conStatus){
		this.conInfo = _conInfo;
		this.staServerName = _sStaServerName;
		this.conStatus = _conStatus;
	}
	
	/**
	 * A thrown CKMClientException stops the remaining fetch steps: fields filled before the
	 * failure keep their values and later ones stay null.
	 */
	@Override
	public void run(){
		int _iStatus = 1;
		try{
			connect();
		}catch(CKMClientException e){
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// Only a status still at 0 is replaced, so a result that arrives after the status was set
		// elsewhere (for example -1) is dropped and errorMsg is not shown.
		synchronized(conStatus){
			int _iTmpStatus = conStatus.getStatus();
			if(_iTmpStatus == 0){
				conStatus.setStatus(_iStatus);
				// The layout message is set while the lock is held and after the status is already
				// 1, so the -1/-2 check in setMsgLabelValue lets it through.
				if(_iStatus == 1){
					setMsgLabelValue("正在布置界面信息显示...");
				}
			}
		}
	}
	
	/**
	 * 连接STA服务器，获取任务组信息、任务信息、第三层服务器信息、插件信息、资源信息以及Hadoop分发记录日志的MySQL连接信息
	 * @throws CKMClientException
	 */
	private void connect() throws CKMClientException{
		// Credentials are read once and reused for every remote call below.
		String _sHost = conInfo.getHost();
		String _sPort = conInfo.getPort();
		String _sUser = conInfo.getUser();
		String _sPassword = conInfo.getPassword();
		
		setMsgLabelValue("正在获取任务组信息...");
		// The transfer groups are fetched by server name first, because the transfer-info call
		// takes them as input.
		this.tgInfoList = GetSTAServerConfigInfo.getTransGroupInfoList(staServerName);
		setMsgLabelValue("正在获取任务信息...");
		this.ctransInfoList = GetSTAServerInfo.getCTransInfoList(_sHost, _sPort, _sUser, _sPassword, tgInfoList);
		setMsgLabelValue("正在获取第三层服务器信息...");
		// The third-tier server list feeds the plugin, resource and MySQL calls, so it must come
		// before them.
		this.cthirdServerInfoList = GetSTAServerInfo.getCThirdServerInfoList(_sHost, _sPort, _sUser, _sPassword);
		setMsgLabelValue("正在获取插件信息...");
		this.staAppInfoList = GetSTAServerInfo.getStaAppInfoList(cthirdServerInfoList);
		setMsgLabelValue("正在获取资源信息...");
		this.resourceList = GetSTAServerInfo.getResourceList(cthirdServerInfoList);
		setMsgLabelValue("正在获取任务Hadoop分发记录日志的MySQL连接信息...");
		this.hadoopLogMySQLConInfo = GetSTAServerInfo.getHadoopLogMySQLConInfo(cthirdServerInfoList);
	}
	
	/**
	 * The status check is under the lock but the label write is not, so the status can change
	 * between the two.
	 */
	@Override
	public void setMsgLabelValue(String value){
		synchronized(conStatus){
			int _iStatus = conStatus.getStatus();
			if(_iStatus == -1 || _iStatus == -2){
				return;
			}
		}
		msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}
	public TransGroupInfo[]	getTGInfoList() {
		return tgInfoList;
	}
	public CTransInfo[]	getCtransInfoList() {
		return ctransInfoList;
	}
	public CThirdServerInfo[] getCthirdServerInfoList() {
		return cthirdServerInfoList;
	}
	public StaAppInfo[] getStaAppInfoList() {
		return staAppInfoList;
	}
	public Resource[] getResourceList() {
		return resourceList;
	}
	public DBConInfo getHadoopLogMySQLConInfo() {
		return hadoopLogMySQLConInfo;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
}
