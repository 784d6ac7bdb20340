/*
 * Routes tree-node selections in the client UI to the matching info panel and fills that panel
 * from cached server data. It also handles the exit, client settings, help document and about
 * actions. setShowingPanel is the entry point: it pauses the shared refresh thread, records the
 * selected node type and server names in SystemUtils' shared state, shows the requested card,
 * dispatches by node type to an STA-server, CKM-server or monitor path, and restarts the thread.
 * The STA and CKM paths look up server info through a SystemUtils manager, then branch on the
 * panel model's selected card to a per-card helper that pulls lists from the info's managers into
 * the panel model. A CKMClientException from a lookup or a model load is logged, and the remaining
 * steps still run.
 */
package com.calbedor.ckm.client.system;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CPloDictInfo;
import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.data.ckm.CSegDictInfo;
import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.data.ckm.CUserInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayABSInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayCATInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayCLUInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayCOLInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayPLOInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayPYDYInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplaySEGInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplaySIMInfo;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.data.ckm.mg.CCATModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CDyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CPyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CSimModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CUserListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalModListManager;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.PlugListManager;
import com.calbedor.ckm.client.data.sta.mg.ResourceListManager;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
import com.calbedor.ckm.client.data.sta.mg.TransGroupListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.CKMServerInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.SystemSetInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.UserManageInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo.DictMaintPLOInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo.DictMaintPLOInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg.DictMaintSEGInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg.DictMaintSEGInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.AboutClientDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ClientSetDialogPanel;
import com.calbedor.ckm.client.ui.sta.is.PlugInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.ResInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.STACKMServerInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.STAServerInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;
import com.calbedor.ckm.soap.SysParas;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 *
 * 系统管理类
 */
public class SystemManager{
	
	/**
	 *
	 * 显示信息显示面板
	 * @param _sCardName 信息显示面板中的卡片名称
	 * @param _iNTST 选中的节点类型
	 * @param _sServerName 选中的服务器名
	 */
	public void setShowingPanel(String _sCardName, int _iNTST, String _sServerName){
		//暂停公共刷新线程
		SystemUtils.getRefThreadManager().pauseThread();
		// Compared before setNTST overwrites the stored type. The result is handed to
		// setSTAServerInfoShow, which uses it to decide whether the selected task group is reset.
		boolean _bNTSTChanged = ( _iNTST !=SystemUtils.getNTST());
		//如果被选中的节点的节点类型与上次选中的节点类型不同，则置选中的CKM服务器和STA服务器为空，标识被选中的CKM服务器和STA服务器均发生改变。
		if( _bNTSTChanged ){
			SystemUtils.setSelectedSTAServerName(null);
			SystemUtils.setSelectedTransGroupName(null);
			SystemUtils.setSelectedCKMServerName(null);
		}
		//设置选中的节点类型
		SystemUtils.setNTST(_iNTST);
		// The requested card is shown before dispatching because the card helpers read the
		// selected card name back from the panel model instead of using _sCardName.
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		_infoShowingPanel.getModel().setSelectedCardDefault();
		_infoShowingPanel.getModel().showCard(_sCardName);
		//根据选中的节点类型设置不同的显示面板
		if( _iNTST  == 1 ){
			// Node type 1 goes to the STA path, 2 to the CKM path, and 3 to 5 to the three monitor
			// panels. Any other value only switches the card. Only the STA path receives
			// _bNTSTChanged, because only it keeps a task group selection that depends on the
			// previous choice.
			setSTAServerInfoShow(_sCardName, _bNTSTChanged, _sServerName );
		}
		else if( _iNTST == 2  ){
			setShowingCKMServerInfo(_sCardName, _sServerName);
		}
		else if( _iNTST == 3  ){
			setShowingSTATransMonitorInfo();
		}
		else if( _iNTST == 4  ){
			setShowingSTAServerMonitorInfo();
		}
		else if( _iNTST  == 5   ){
			setShowingCKMServerMonitorInfo();
		}
		//启动公共刷新线程
		SystemUtils.getRefThreadManager().startThread();
	}
	
	/**
	 *
	 * 设置STA服务器信息显示界面的显示
	 * @param _sCardName
	 * @param _bNTSTChanged
	 * @param _sServerName
	 */
	private void setSTAServerInfoShow( String _sCardName, boolean _bNTSTChanged, String _sServerName  ){
		// The selection counts as changed if the node type changed, if exactly one of the incoming
		// and stored names is null, or if the names differ. Example: the same type with stored "A"
		// and incoming "A" gives false, so the user's task group choice is kept.
		boolean _bSTAServerSelectionChanged = false;
		if( _bNTSTChanged ){
			_bSTAServerSelectionChanged = true;
		}
		else if( _sServerName  == null){
			_bSTAServerSelectionChanged = ( SystemUtils.getSelectedSTAServerName() != null );
		}
		else{
			_bSTAServerSelectionChanged = !( _sServerName.equals(SystemUtils.getSelectedSTAServerName()) );
		}
		//设置选中的STA服务器名
		SystemUtils.setSelectedSTAServerName(_sServerName);
		//如果发生改变，则置选中的任务分组名为所有任务
		if( _bSTAServerSelectionChanged ){
			// Because the reset happens only on a change, repeated calls for the same server keep
			// whatever group the user picked.
			SystemUtils.setSelectedTransGroupName("所有任务");
		}
		//如果服务器名为null，则直接返回
		if( _sServerName  == null ){
			// The stored name was set to null just above, so a later call with a real server name
			// is seen as a change and resets the group.
			return;
		}
		STAServerInfo _staServerInfo = null;
		// If the lookup fails, _staServerInfo stays null and the card is still refreshed, so the
		// panel shows empty values rather than the previous server's data.
		try{
			//获得的STA服务器信息
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo( _sServerName  );
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		//设置STA服务器信息显示
		setSTAServerInfoShow( _staServerInfo );
	}
	
	/**
	 *
	 * 设置STA服务器信息显示面板显示
	 * @param _staServerInfo
	 */
	public void setSTAServerInfoShow( STAServerInfo _staServerInfo  ){
		//获得信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		//获得选中的卡片的名称
		String _sCardName = _infoShowingPanel.getModel().getSelectedCardName();
		//根据选中的卡片设置卡片显示
		if( _sCardName.equals("staServerInfo" ) ){
			// Dispatches on the card currently selected in the panel model, not on a passed name,
			// so this public overload can be called with fresh server info for whatever card is
			// visible. A card name other than these five leaves the panel untouched.
			setSTAServerInfoShow( _infoShowingPanel.getSTAServerInfoShowingPanel(), _staServerInfo  );
		}
		else if( _sCardName.equals("transInfo") ){
			setTransInfoShowing( _infoShowingPanel.getTransInfoShowingPanel(), _staServerInfo  );
		}
		else if( _sCardName.equals("staCkmServerInfo" ) ){
			setCKMServerInfoShow( _infoShowingPanel.getSTACKMServerInfoShowingPanel(), _staServerInfo );
		}
		else if( _sCardName.equals("plugInfo"  ) ){
			setPlugInfoShow( _infoShowingPanel.getPlugInfoShowingPanel(), _staServerInfo );
		}
		else if( _sCardName.equals("resourceInfo" ) ){
			setResInfoShow( _infoShowingPanel.getResInfoShowingPanel(), _staServerInfo );
		}
	}
	
	/**
	 *
	 * 设置STA服务器信息显示
	 * @param _panel
	 * @param _staServerInfo
	 */
	private void setSTAServerInfoShow(STAServerInfoShowingPanel _panel, STAServerInfo _staServerInfo ){
		//定义STA服务名为空串
		String _sName = "";
		//定义主机名为空串
		String _sHost = "";
		//定义端口名为空串
		String _sPort = "";
		//定义服务器运行状态
		int _iState = 0;
		//如果STA服务器信息存在
		if( _staServerInfo  != null ){
			//获得服务器名
			_sName = _staServerInfo.getName();
			//获得STA主机连接信息的主机名
			_sHost = _staServerInfo.getHConInfo().getHost();
			//获得连接信息
			ServerConInfo _conInfo = _staServerInfo.getConInfo();
			//如果连接信息存在
			if( _conInfo != null ){
				//获得端口号
				_sPort = _conInfo.getPort();
			}
			//获得STA服务器运行状态
			_iState = _staServerInfo.getState();
		}
		//设置信息显示面板模型
		_panel.getModel().setSTAServerInfoShow(_sName, _sHost, _sPort, _iState );
	}
	
	/**
	 *
	 * 设置任务显示界面显示
	 * @param _panel
	 * @param _staServerInfo
	 */
	public void setTransInfoShowing( TransInfoShowingPanel _panel, STAServerInfo _staServerInfo  ){
		//任务分组信息名列表
		String[] _transGroupNameList = null;
		//任务信息列表
		CTransInfo[] _ctransInfos = null;
		//任务分组信息管理器
		TransGroupListManager _tglManager = null;
		//任务列表管理器
		TransListManager _tlManager = null;
		//如果STA服务器信息存在
		if( _staServerInfo != null ){
			//获得任务分组信息管理器
			_tglManager = _staServerInfo.getTglManager();
		}
		//如果任务分组信息管理器存在
		if( _tglManager != null ){
			//获得所有任务分组信息
			TransGroupInfo[] _transGroupInfoList = _tglManager.getAllTransGroupInfo();
			// A null group array counts as zero groups, so the list still holds the four fixed
			// entries.
			int _iTransGroupInfoLen = _transGroupInfoList == null ? 0 : _transGroupInfoList.length;
			//定义任务分组名列表，至少容纳四个固定分组
			_transGroupNameList = new String[Math.max(4, 3 + _iTransGroupInfoLen)];
			// Slots 0 to 3 hold the fixed group names, and server groups follow from slot 4.
			// Example: with 5 server groups the array has max(4, 3+5)=8 slots, and the loop copies
			// groups 1 to 4 into slots 4 to 7.
			_transGroupNameList[0] = "所有任务";
			_transGroupNameList[1] = "我提交的任务";
			_transGroupNameList[2] = "HADOOP任务";
			//将未分组的任务放到任务分组列表的索引位置3上
			_transGroupNameList[3] = "未分组的任务";
			int _iIndex = 4;
			// The loop starts at 1, so element 0 of the server group list is not copied. This
			// matches the 3+n sizing, which leaves room for n-1 server groups after the four fixed
			// names.
			for( int i = 1; i < _iTransGroupInfoLen; i++ ){
				// A server group with the same name as fixed slot 1 is not copied again. _iIndex
				// still advances, so that slot stays unset and later groups keep the positions
				// they would otherwise have had.
				if( _transGroupInfoList[i].getGroupName().equals("我提交的任务") ){
					_iIndex++;
				}
				else{
					//将进行任务分组的信息添加到任务分组名列表
					_transGroupNameList[_iIndex] = _transGroupInfoList[i].getGroupName();
					_iIndex++;
				}
			}
		}
		//如果STA服务器信息存在
		if( _staServerInfo != null ){
			//获得任务列表管理器
			_tlManager = _staServerInfo.getTlManager();
		}
		//如果任务列表管理器存在
		if( _tlManager != null  ){
			//获得选中的任务分组列表中的任务
			_ctransInfos = _tlManager.getCTransInfo( SystemUtils.getSelectedTransGroupName() );
		}
		//如果任务分组名列表不为空
		if( _transGroupNameList != null ){
			//设置任务分组列表
			_panel.getModel().addTransGroup(_transGroupNameList);
			//设置选中的任务分组
			_panel.getModel().setSelectedTransGroup( SystemUtils.getSelectedTransGroupName() );
		}
		//如果选中分组中的任务数组不为空
		if( _ctransInfos != null ){
			//循环添加任务
			for( int i = 0; i < _ctransInfos.length; i++  ){
				// Tasks come from the group name stored in SystemUtils, which becomes 所有任务
				// whenever the STA server selection changes. Each task is added in its own try, so
				// one rejected addTransInfo is logged and the remaining tasks are still added.
				try{
					//在任务列表表格面板模型中添加任务信息
					_panel.getTransListTablePanel().getModel().addTransInfo(_ctransInfos[i]);
				}catch( CKMClientException e ){
					LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
				}
			}
		}
	}
	
	/**
	 *
	 * 设置STACKM服务器信息显示面板显示
	 * @param _panel
	 * @param _staServerInfo
	 */
	private void setCKMServerInfoShow( STACKMServerInfoShowingPanel _panel, STAServerInfo _staServerInfo  ){
		//STACKM服务器信息数组
		CThirdServerInfo[] _ckmSIs = null;
		//STACKM服务器列表管理器
		STACKMServerListManager _staCKMSLManager = null;
		//如果STA服务器信息存在
		if( _staServerInfo != null ){
			//获得STACKM服务器列表管理器
			_staCKMSLManager = _staServerInfo.getStaCKMSLManager();
		}
		//如果STACKM服务器列表管理器信息存在
		if( _staCKMSLManager != null ){
			//获得所有的STACKM服务器信息
			_ckmSIs = _staCKMSLManager.getAllCKMSereverInfo();
		}
		// Null means the server info or its manager is missing. In that case no model call is made
		// at all.
		if( _ckmSIs  == null ){
			return;
		}
		//循环向STACKM服务器信息显示面板模型中添加STACKM服务器
		for( int i = 0; i < _ckmSIs.length; i ++  ){
			try{
				// Each server entry is added separately, so one that throws is logged and the rest
				// are still added.
				_panel.getModel().addCKMServerInfo( _ckmSIs[i] );
			}catch( CKMClientException e ){
				LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
			}
		}
	}
	
	/**
	 *
	 * 设置插件显示面板显示
	 * @param _panel
	 * @param _staServerInfo
	 */
	private void setPlugInfoShow(PlugInfoShowingPanel _panel, STAServerInfo _staServerInfo ){
		//插件信息列表
		StaAppInfo[] _staAppInfos = null;
		//插件列表管理器
		PlugListManager _plManager = null;
		//如果STA服务器信息存在
		if( _staServerInfo != null ){
			//获得插件列表管理器
			_plManager = _staServerInfo.getPlManager();
		}
		//如果插件列表管理器存在
		if(  _plManager != null ){
			//获得所有插件信息
			_staAppInfos = _plManager.getAllStaAppInfo();
		}
		// Returns without touching the plugin model when no server info, manager or plugin array
		// is available.
		if( _staAppInfos == null ){
			return;
		}
		//循环添加到插件显示面板
		for( int i = 0; i < _staAppInfos.length; i ++  ){
			try{
				// One failing plugin entry is logged and does not stop the others.
				_panel.getModel().addPlugInfo( _staAppInfos[i] );
			}catch( CKMClientException e ){
				LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
			}
		}
	}
	
	/**
	 *
	 * 设置资源界面信息显示
	 * @param _panel
	 * @param _staServerInfo
	 */
	private void setResInfoShow( ResInfoShowingPanel _panel, STAServerInfo _staServerInfo  ){
		//资源数组
		Resource[] _ress = null;
		//资源列表管理器
		ResourceListManager _rlManager = null;
		//如果STA服务器信息存在
		if( _staServerInfo != null ){
			//获得资源列表管理器
			_rlManager = _staServerInfo.getRlManager();
		}
		//如果资源列表管理器存在
		if( _rlManager != null ){
			//获得所有的资源
			_ress = _rlManager.getAllResource();
		}
		// Same shape as the plugin and STA-CKM helpers: a missing manager or array means no call
		// on the resource model.
		if( _ress  == null ){
			return;
		}
		// Resources are added one at a time, each with its own catch, so a failure on entry i does
		// not skip entries after it.
		for( int i = 0; i <  _ress.length; i ++  ){
			try{
				_panel.getModel().addResource( _ress[i] );
			}catch( CKMClientException e ){
				LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
			}
		}
	}
	
	/**
	 *
	 * 设置显示CKM服务器信息显示
	 * @param _sCardName
	 * @param _sServerName
	 */
	private void setShowingCKMServerInfo( String _sCardName, String _sServerName){
		//设置选中的CKM服务器名
		SystemUtils.setSelectedCKMServerName(_sServerName);
		//如果CKM服务器名为空值，则直接返回
		if( _sServerName == null ){
			// The selection is stored even when it is null, before returning, so the stored CKM
			// server name always reflects the latest request.
			return;
		}
		//CKM服务器信息
		CKMServerInfo _ckmServerInfo = null;
		// If the lookup fails, _ckmServerInfo stays null and the selected card is still refreshed
		// with empty or default values.
		try{
			//获得选中的CKM服务器信息
			_ckmServerInfo  = SystemUtils.getCslManager().getCKMServerInfo( _sServerName );
		}
		catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		//显示选中的CKM服务器信息
		setCKMServerInfoShow(_ckmServerInfo);
	}
	
	/**
	 *
	 * 在信息显示面板上显示CKM服务器信息
	 * @param _ckmServerInfo
	 */
	public void setCKMServerInfoShow( CKMServerInfo _ckmServerInfo   ){
		// Dispatches on the panel model's selected card. The generic funDisplay, dictMaint and
		// modMaint cards get no call, and a name not listed here leaves the panel as it is.
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		//获得在信息显示面板上被选中的卡片名
		String _sCardName = _infoShowingPanel.getModel().getSelectedCardName();
		//查看选中不同名称的卡片来设置不同的显示界面
		if( _sCardName.equals( "ckmServerInfo"  )  ){
			setCKMServerInfoShow( _infoShowingPanel.getCKMServerInfoShowingPanel(), _ckmServerInfo  );
		}
		else if( _sCardName.equals( "funDisplay"  )  ||
				 _sCardName.equals( "dictMaint"   )  ||
				 _sCardName.equals( "modMaint"     )  ){
			//这些卡片无需显示服务器信息
		}
		else if( _sCardName.equals( "userManage"  )  ){
			//设置用户信息显示面板
			setCKMServerUserInfoShow(_infoShowingPanel.getUserManageInfoShowingPanel(), _ckmServerInfo );
		}
		else if( _sCardName.equals( "systemSet" ) ){
			//设置系统设置信息显示面板
			setCKMServerSystemSetInfoShow(_infoShowingPanel.getSystemSetInfoShowingPanel(), _ckmServerInfo );
		}
		else if( _sCardName.equals( "funDisplsyCAT") ){	
			// The funDisplsy cards are filled through per-function info managers held by
			// SystemUtils, not through panels fetched from _infoShowingPanel.
			setFunDisplayCATInfoShow( _ckmServerInfo );
		}
		else if( _sCardName.equals( "funDisplsyCLU") ){
			setFunDisplayCLUInfoShow( _ckmServerInfo );
		}
		else if( _sCardName.equals( "funDisplsyABS") ){
			setFunDisplayABSInfoShow( _ckmServerInfo );
		}
		else if( _sCardName.equals( "funDisplsySEG") ){
			setFunDisplaySEGInfoShow( _ckmServerInfo );
		}
		else if( _sCardName.equals( "funDisplsyPLO") ){
			setFunDisplayPLOInfoShow( _ckmServerInfo );
		}
		else if( _sCardName.equals( "funDisplsyCOL") ){
			setFunDisplayCOLInfoShow( _ckmServerInfo );
		}
		else if( _sCardName.equals( "funDisplsySIM") ){
			setFunDisplaySIMInfoShow( _ckmServerInfo );
		}
		else if( _sCardName.equals( "funDisplsyPYDY") ){
			setFunDisplayPYDYInfoShow( _ckmServerInfo );
		}
		else if( _sCardName.equals( "dictMaintSEG" ) ){
			// Each dictionary and model maintenance card gets its own panel from
			// _infoShowingPanel. The helper casts that panel's model to the concrete model type it
			// needs.
			setDictMaintSEGInfoShow( _infoShowingPanel.getDmSEGInfoShowingPanel(), _ckmServerInfo );
		}
		else if( _sCardName.equals( "dictMaintPLO" ) ){
			setDictMaintPLOInfoShow( _infoShowingPanel.getDmPLOInfoShowingPanel(), _ckmServerInfo );
		}
		else if( _sCardName.equals( "dictMaintPY" ) ){
			setDictMaintPYInfoShow( _infoShowingPanel.getDmPYInfoShowingPanel(), _ckmServerInfo );
		}
		else if( _sCardName.equals( "dictMaintDY" ) ){
			setDictMaintDYInfoShow( _infoShowingPanel.getDmDYInfoShowingPanel(), _ckmServerInfo );
		}
		else if( _sCardName.equals( "dictMaintABS" ) ){
			setDictMaintABSInfoShow( _infoShowingPanel.getDmABSInfoShowingPanel(), _ckmServerInfo );
		}
		else if( _sCardName.equals( "modMaintSIM" ) ){
			setModMaintSIMInfoShow( _infoShowingPanel.getMmSIMInfoShowingPanel(), _ckmServerInfo );
		}
		else if( _sCardName.equals( "modMaintCAT" ) ){
			setModMaintCATInfoShow( _infoShowingPanel.getMmCATInfoShowingPanel(), _ckmServerInfo );
		}
	}
	
	/**
	 *
	 * 设置CKM服务器信息显示
	 * @param _panel
	 * @param _ckmServerInfo
	 */
	private void setCKMServerInfoShow( CKMServerInfoShowingPanel _panel, CKMServerInfo _ckmServerInfo ){
		//CKM服务器名
		String _sName = "";
		//CKM主机名
		String _sHost = "";
		//CKM端口名
		String _sPort = "";
		//CKM服务器运行状态
		int _iState = 0;
		//服务器版本
		String _sServerVersion = null;
		//API版本
		String _sAPIVersion = null;
		//如果CKM服务器信息存在
		if( _ckmServerInfo != null ){
			//获得CKM服务器名
			_sName = _ckmServerInfo.getName();
			//获得主机信息
			_sHost = _ckmServerInfo.getHConInfo().getHost();
			//获得CKM服务器连接信息
			ServerConInfo _conInfo = _ckmServerInfo.getConInfo();
			//如果连接信息存在
			if( _conInfo != null ){
				//获得端口号
				_sPort = _conInfo.getPort();
			}
			//获得CKM服务器运行状态
			_iState = _ckmServerInfo.getState();
			//获得服务器版本和API版本信息
			_sServerVersion = _ckmServerInfo.getServerVersion();
			// When there is no server info, both versions stay null while name, host and port stay
			// empty strings and the state stays 0.
			_sAPIVersion = _ckmServerInfo.getAPIVersion();
		}
		//设置默认值
		_panel.getModel().setDefault();
		// setDefault is called first and the values second, so with null server info the panel
		// receives the empty strings, state 0 and null versions.
		_panel.getModel().setServerInfoShow(_sName, _sHost, _sPort, _iState, _sServerVersion, _sAPIVersion );
	}
	
	/**
	 *
	 * 设置CKM服务器系统设置显示面板信息显示
	 * @param _panel
	 * @param _ckmServerInfo
	 */
	private void setCKMServerSystemSetInfoShow(SystemSetInfoShowingPanel _panel, CKMServerInfo _ckmServerInfo ){
		//定义系统设置信息
		SysParas _systemSetInfo = null;
		//如果CKM服务器信息存在
		if( _ckmServerInfo != null ){
			//获得CKM服务器的系统设置信息
			_systemSetInfo = _ckmServerInfo.getSystemSetInfo();
		}
		// A null SysParas is passed on unchanged when no server info exists.
		_panel.getModel().setSystemSetInfoShow(_systemSetInfo);
	}
	
	/**
	 *
	 * 设置CKM服务器管理用户信息显示面板的信息显示
	 * @param _panel
	 * @param _ckmServerInfo
	 */
	private void setCKMServerUserInfoShow(UserManageInfoShowingPanel _panel, CKMServerInfo _ckmServerInfo ){
		// The user list ends up null if either the server info or its user list manager is
		// missing.
		CUserListManager _cUserListManager = null;
		CUserInfo[] _cUserInfoList = null;
		if( _ckmServerInfo != null ){
			_cUserListManager = _ckmServerInfo.getCUserListManager();
		}
		if(  _cUserListManager != null ){
			_cUserInfoList = _cUserListManager.getAllCUserInfo();
		}
		// loadUserInfo is called in every case, with null when no user list was found.
		try{
			_panel.getModel().loadUserInfo(_cUserInfoList);
		}catch( CKMClientException  e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
		}
	}
	
	/**
	 *
	 * 设置CKM服务器功能展示CAT信息显示
	 * @param _ckmServerInfo
	 */
	private void setFunDisplayCATInfoShow( CKMServerInfo _ckmServerInfo ){
		//CAT信息显示面板信息
		FunDisplayCATInfo _funDisplayCATInfo = null;
		//如果CKM服务器信息存在
		if( _ckmServerInfo != null ){
			//获得CAT信息显示面板信息
			_funDisplayCATInfo = _ckmServerInfo.getFunDisplayCATInfo();
		}
		// CAT function data goes to the shared manager from SystemUtils. Null is forwarded when no
		// server info exists.
		SystemUtils.getFdCATInfoManager().setFunDisplayCATInfoShow(_funDisplayCATInfo);
	}
	
	/**
	 *
	 * 设置CKM服务器功能展示CLU信息显示
	 * @param _ckmServerInfo
	 */
	private void setFunDisplayCLUInfoShow( CKMServerInfo _ckmServerInfo   ){
		//聚类信息显示面板信息
		FunDisplayCLUInfo _funDisplayCLUInfo = null;
		//如果CKM服务器信息存在
		if( _ckmServerInfo != null ){
			//获得聚类信息显示面板信息
			_funDisplayCLUInfo = _ckmServerInfo.getFunDisplayCLUInfo();
		}
		// Same pattern as CAT: the clustering info, or null, is handed to the CLU manager from
		// SystemUtils.
		SystemUtils.getFdCLUInfoManager().setFunDisplayCLUInfoShow(_funDisplayCLUInfo);
	}
	
	/**
	 *
	 * 设置CKM服务器功能展示ABS信息显示
	 * @param _ckmServerInfo
	 */
	private void setFunDisplayABSInfoShow( CKMServerInfo _ckmServerInfo   ){
		//摘要信息显示面板信息
		FunDisplayABSInfo _funDisplayABSInfo = null;
		//如果CKM服务器信息存在
		if( _ckmServerInfo != null ){
			//获得摘要信息显示面板信息
			_funDisplayABSInfo = _ckmServerInfo.getFunDisplayABSInfo();
		}
		// The ABS function info, or null without server info, goes to the ABS manager.
		SystemUtils.getFdABSInfoManager().setFunDisplayABSInfoShow(_funDisplayABSInfo);
	}
	
	/**
	 *
	 * 设置CKM服务器功能展示SEG信息显示
	 * @param _ckmServerInfo
	 */
	private void setFunDisplaySEGInfoShow( CKMServerInfo _ckmServerInfo ){
		//分词信息显示面板信息
		FunDisplaySEGInfo _funDisplaySEGInfo = null;
		//如果CKM服务器信息存在
		if( _ckmServerInfo != null ){
			// Read only when server info exists; otherwise null is forwarded below.
			_funDisplaySEGInfo = _ckmServerInfo.getFunDisplaySEGInfo();
		}
		// The SEG manager receives the info, or null, in every case.
		SystemUtils.getFdSEGInfoManager().setFunDisplaySEGInfoShow(_funDisplaySEGInfo);
	}
	
	/**
	 *
	 * 设置CKM服务器功能展示PLO信息显示
	 * @param _ckmServerInfo
	 */
	private void setFunDisplayPLOInfoShow( CKMServerInfo _ckmServerInfo   ){
		FunDisplayPLOInfo _funDisplayPLOInfo = null;
		if( _ckmServerInfo != null ){
			_funDisplayPLOInfo = _ckmServerInfo.getFunDisplayPLOInfo();
		}
		// The PLO manager is always called, with null when no server info exists.
		SystemUtils.getFdPLOInfoManager().setFunDisplayPLOInfoShow(_funDisplayPLOInfo);
	}
	
	/**
	 *
	 * 设置CKM服务器功能展示COL
	 * @param _ckmServerInfo
	 */
	private void setFunDisplayCOLInfoShow( CKMServerInfo _ckmServerInfo   ){
		FunDisplayCOLInfo _funDisplayCOLInfo = null;
		if( _ckmServerInfo != null ){
			_funDisplayCOLInfo = _ckmServerInfo.getFunDisplayCOLInfo();
		}
		// The COL manager is always called, with null when no server info exists.
		SystemUtils.getFdCOLInfoManager().setFunDisplayCOLInfoShow(_funDisplayCOLInfo);
	}
	
	/**
	 *
	 * 设置CKM服务器功能展示SIM
	 * @param _ckmServerInfo
	 */
	private void setFunDisplaySIMInfoShow( CKMServerInfo _ckmServerInfo   ){
		FunDisplaySIMInfo _funDisplaySIMInfo = null;
		if( _ckmServerInfo != null ){
			_funDisplaySIMInfo = _ckmServerInfo.getFunDisplaySIMInfo();
		}
		// The SIM manager is always called, with null when no server info exists.
		SystemUtils.getFdSIMInfoManager().setFunDisplaySIMInfoShow(_funDisplaySIMInfo);
	}
	
	/**
	 *
	 * 设置CKM服务器功能展示PYDY信息显示信息
	 * @param _ckmServerInfo
	 */
	private void setFunDisplayPYDYInfoShow(  CKMServerInfo _ckmServerInfo   ){
		FunDisplayPYDYInfo _funDisplayPYDYInfo = null;
		if( _ckmServerInfo != null ){
			_funDisplayPYDYInfo = _ckmServerInfo.getFunDisplayPYDYInfo();
		}
		// The PYDY manager is always called, with null when no server info exists.
		SystemUtils.getFdPYDYInfoManager().setFunDisplayPYDYInfoShow(_funDisplayPYDYInfo);
	}
	
	/**
	 *
	 * 设置SEG词库维护信息显示
	 * @param _dmSEGInfoPanel
	 * @param _ckmServerInfo
	 */
	private void setDictMaintSEGInfoShow( DictMaintSEGInfoShowingPanel _dmSEGInfoPanel, CKMServerInfo _ckmServerInfo ){
		// This cast throws ClassCastException if the panel holds a different model type.
		DictMaintSEGInfoShowingPanelModel _model = (DictMaintSEGInfoShowingPanelModel) _dmSEGInfoPanel.getModel();
		LocalDictListManager _localDictInfoManager = SystemUtils.getLocalDictListManager();
		LocalDictInfo[] _localSEGDictInfoList = null;
		CSegDictInfo _csegDictInfo = null;
		if( _ckmServerInfo != null ){
			_csegDictInfo = _ckmServerInfo.getCSegDictInfo();
		}
		if( _localDictInfoManager != null ){
			// Local dictionaries are filtered by the type key SEG. The same manager serves PLO,
			// PY, DY and ABS under their own keys.
			_localSEGDictInfoList = _localDictInfoManager.getLocalDictInfoList("SEG");
		}
		try{
			// The local list is loaded first, with null when no local manager exists. The server
			// dictionary follows in a separate try, so it is still added even if the local load
			// fails.
			_model.loadLocalDictInfo(_localSEGDictInfoList);
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		// SEG, PLO and ABS each have a single server dictionary object, added only when present.
		// PY and DY instead load a whole list that may be null.
		if(_csegDictInfo != null ){
			try{
				_model.addServerDictInfo(_csegDictInfo);
			}catch( CKMClientException e ){
				LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
			}
		}
	}
	
	/**
	 *
	 * 设置PLO词库维护信息显示
	 * @param _dmPLOInfoPanel
	 * @param _ckmServerInfo
	 */
	private void setDictMaintPLOInfoShow( DictMaintPLOInfoShowingPanel _dmPLOInfoPanel, CKMServerInfo _ckmServerInfo   ){
		// Same steps as the SEG helper, but with the PLO model, key and server dictionary.
		DictMaintPLOInfoShowingPanelModel _model = (DictMaintPLOInfoShowingPanelModel) _dmPLOInfoPanel.getModel();
		LocalDictListManager _localDictInfoManager = SystemUtils.getLocalDictListManager();
		LocalDictInfo[] _localPLODictInfoList = null;
		CPloDictInfo _cploDictInfo = null;
		if( _ckmServerInfo != null ){
			_cploDictInfo = _ckmServerInfo.getCPloDictInfo();
		}
		if( _localDictInfoManager != null  ){
			// The local list is looked up under key PLO; it stays null without a local manager.
			_localPLODictInfoList = _localDictInfoManager.getLocalDictInfoList("PLO");
		}
		try{
			_model.loadLocalDictInfo(_localPLODictInfoList );
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		// The server PLO dictionary is added only when the server info supplied one.
		if( _cploDictInfo != null ){
			try{
				_model.addServerDictInfo( _cploDictInfo );
			}catch( CKMClientException  e ){
				LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
			}
		}
	}
	
	/**
	 *
	 * 设置PY词库维护信息显示
	 * @param _dmPYInfoPanel
	 * @param _ckmServerInfo
	 */
	private void setDictMaintPYInfoShow( DictMaintPYInfoShowingPanel _dmPYInfoPanel, CKMServerInfo _ckmServerInfo   ){
		// Server-side PY data is a model list from CPyModelListManager, not a single dictionary
		// object.
		DictMaintPYInfoShowingPanelModel _model = (DictMaintPYInfoShowingPanelModel) _dmPYInfoPanel.getModel();
		LocalDictListManager _localDictInfoManager = SystemUtils.getLocalDictListManager();
		CPyModelListManager _cPyModelListManager = null;
		LocalDictInfo[] _localPYDictInfoList = null;
		CPyModelInfo[] _cPyModelInfoList = null;
		if(  _ckmServerInfo != null ){
			_cPyModelListManager = _ckmServerInfo.getCPyModelListManager();
		}
		if( _localDictInfoManager != null  ){
			_localPYDictInfoList = _localDictInfoManager.getLocalDictInfoList("PY");
		}
		if( _cPyModelListManager != null  ){
			_cPyModelInfoList = _cPyModelListManager.getCPyModelInfoList();
		}
		try{
			// Local and server loads are independent: each has its own catch, and
			// loadServerDictInfo runs even if this call throws.
			_model.loadLocalDictInfo( _localPYDictInfoList );
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		try{
			// Called with null when the server info or its PY model manager is missing.
			_model.loadServerDictInfo( _cPyModelInfoList );
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
	}
	
	/**
	 * 
	 * 设置DY词库维护信息显示
	 * @param _dmDYInfoPanel
	 * @param _ckmServerInfo
	 */
	private void setDictMaintDYInfoShow( DictMaintDYInfoShowingPanel _dmDYInfoPanel, CKMServerInfo _ckmServerInfo   ){
		// Mirrors the PY helper, using key DY and the server's CDyModelListManager.
		DictMaintDYInfoShowingPanelModel _model = (DictMaintDYInfoShowingPanelModel) _dmDYInfoPanel.getModel();
		LocalDictListManager _localDictInfoManager = SystemUtils.getLocalDictListManager();
		CDyModelListManager _cdyModelListManager  = null;
		LocalDictInfo[] _localDYDictInfoList = null;
		CDyModelInfo[] _cdyModelInfoList  = null;
		if( _ckmServerInfo != null ){
			_cdyModelListManager = _ckmServerInfo.getCDyModelListManager();
		}
		if( _localDictInfoManager != null  ){
			_localDYDictInfoList = _localDictInfoManager.getLocalDictInfoList("DY");
		}
		if( _cdyModelListManager != null ){
			_cdyModelInfoList = _cdyModelListManager.getCDyModelInfoList();
		}
		try{
			// A failure here is logged and the server list below is still loaded.
			_model.loadLocalDictInfo( _localDYDictInfoList );
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		try{
			// Called with null when the server info or its DY model manager is missing.
			_model.loadServerDictInfo( _cdyModelInfoList );
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
	}
	
	/**
	 * 
	 * 设置ABS词库维护信息显示
	 * @param _dmABSInfoPanel
	 * @param _ckmServerInfo
	 */
	private void setDictMaintABSInfoShow( DictMaintABSInfoShowingPanel _dmABSInfoPanel, CKMServerInfo _ckmServerInfo   ){
		// Same steps as the SEG helper, with key ABS and the server's single CAbsDictInfo.
		DictMaintABSInfoShowingPanelModel _model = (DictMaintABSInfoShowingPanelModel) _dmABSInfoPanel.getModel();
		LocalDictListManager _localDictInfoManager = SystemUtils.getLocalDictListManager();
		LocalDictInfo[] _localABSDictInfoList = null;
		CAbsDictInfo _cabsDictInfo = null;
		if( _ckmServerInfo != null  ){
			_cabsDictInfo = _ckmServerInfo.getCAbsDictInfo();
		}
		if( _localDictInfoManager != null  ){
			_localABSDictInfoList = _localDictInfoManager.getLocalDictInfoList("ABS");
		}
		try{
			_model.loadLocalDictInfo( _localABSDictInfoList );
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		// The server ABS dictionary is added only when present; otherwise the panel shows only
		// local entries.
		if( _cabsDictInfo != null ){
			try{
				_model.addServerDictInfo(_cabsDictInfo);
			}catch( CKMClientException e ){
				LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
			}
		}
	}
	
	/**
	 * 
	 * 设置SIM模板维护信息显示界面
	 * @param _mmSIMInfoShowingPanel
	 * @param _ckmServerInfo
	 */
	private void setModMaintSIMInfoShow( ModMaintSIMInfoShowingPanel _mmSIMInfoShowingPanel, CKMServerInfo _ckmServerInfo   ){
		// Models come from LocalModListManager under key SIM and from the server's
		// CSimModelListManager.
		ModMaintSIMInfoShowingPanelModel _model = (ModMaintSIMInfoShowingPanelModel) _mmSIMInfoShowingPanel.getModel();
		LocalModListManager _localModInfoManager = SystemUtils.getLocalModListManager();
		CSimModelListManager _cSimModelListManager  = null;
		LocalModInfo[] _localSIMModInfoList = null;
		CSimModelInfo[] _cSimModelInfoList = null;
		if(  _ckmServerInfo != null ){
			_cSimModelListManager = _ckmServerInfo.getCSimModelListManager();
		}
		if( _localModInfoManager != null  ){
			_localSIMModInfoList = _localModInfoManager.getLocalModInfoList("SIM");
		}
		if( _cSimModelListManager != null ){
			_cSimModelInfoList = _cSimModelListManager.getCSimModelInfoList();
		}
		try{
			// Local and server SIM loads are attempted independently, and either may receive null.
			_model.loadLocalModInfo(_localSIMModInfoList);
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		try{
			_model.loadServerModInfo(_cSimModelInfoList);
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
	}
	
	/**
	 * 
	 * CAT模板维护面板信息显示
	 * @param _mmCATInfoShowingPanel
	 * @param _ckmServerInfo
	 */
	private void setModMaintCATInfoShow( ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel, CKMServerInfo _ckmServerInfo ){
		ModMaintCATInfoShowingPanelModel _model = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();
		LocalModListManager _localModInfoManager = SystemUtils.getLocalModListManager();
		CCATModelListManager _cCATModelListManager  = null;
		LocalModInfo[] _localRuleCATModInfoList = null;
		LocalModInfo[] _localAutoCATModInfoList  = null;
		CCATModelInfo[] _cRuleCATModelInfoList  = null;
		CCATModelInfo[] _cAutoCATModelInfoList  = null;
		if( _ckmServerInfo != null ){
			_cCATModelListManager = _ckmServerInfo.getCCATModelListManager();
		}
		if(  _localModInfoManager != null  ){
			// Rule and automatic CAT models are kept under separate local keys, and both go into
			// the same panel model.
			_localRuleCATModInfoList = _localModInfoManager.getLocalModInfoList("RULECAT" );
			_localAutoCATModInfoList = _localModInfoManager.getLocalModInfoList("AUTOCAT" );
		}
		if( _cCATModelListManager != null  ){
			//0为规则分类模板，1为自动分类模板
			_cRuleCATModelInfoList = _cCATModelListManager.getCCATModelInfoList(0 );
			_cAutoCATModelInfoList = _cCATModelListManager.getCCATModelInfoList(1 );
		}
		try{
			// Four separate loads run in order: local rule, local auto, server rule, server auto.
			// A failure in one is logged and the next still runs.
			_model.loadLocalModInfo(_localRuleCATModInfoList);
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		try{
			_model.loadLocalModInfo(_localAutoCATModInfoList);
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		try{
			_model.loadServerModInfo(_cRuleCATModelInfoList);
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
		try{
			_model.loadServerModInfo(_cAutoCATModelInfoList);
		}catch( CKMClientException e ){
			LoggerSLF4j.LoggerSLF4j.error( "\n错误号："+e.getCode()+"错误信息："+e.getErrorMessage());
		}
	}
	
	/**
	 * 
	 * 设置STA任务监控面板信息显示
	 */
	private void setShowingSTATransMonitorInfo(){
		// Takes no arguments: the monitor manager from SystemUtils fills its panel without the
		// card or server name given to setShowingPanel.
		SystemUtils.getStaTransMonitorPanelInfoManager().setSTATransMonitorPanelInfoShow();
	}
	
	/**
	 * 
	 * 设置STA服务器监控面板信息显示
	 */
	private void setShowingSTAServerMonitorInfo(){
		// Like the task monitor, this delegates entirely to a SystemUtils manager.
		SystemUtils.getStaServerMonitorPanelInfoManager().setSTAServerMonitorPanelInfoShow();
	}
	
	/**
	 * 
	 * 设置CKM服务器监控面板信息显示
	 */
	private void setShowingCKMServerMonitorInfo(){
		// The CKM monitor is also filled entirely by its SystemUtils manager.
		SystemUtils.getCkmMonitorPanelInfoManager().setCKMMonitorPanelInfoShow();
	}
	
	/**
	 * 
	 * 退出TRS CKM客户端
	 */
	public void exit(){
		// The client keeps running unless the user picks Yes; No or closing the dialog simply
		// returns.
		int _iRetValue = JOptionPane.showConfirmDialog( 
				   SystemUtils.getClient(), 
				   "是否确定退出TRS CKM客户端？",
				   "是否确定退出TRS CKM客户端",
				   JOptionPane.YES_NO_OPTION
		);
		if( _iRetValue == JOptionPane.YES_OPTION  ){
			// The log is flushed twice: once after the start message, and again so that the
			// completion and exit messages are written before System.exit ends the process.
			SystemUtils.getClientLogManager().addSTAClientLog( new Date(), 0, "开始保存客户端日志..."  );
			SystemUtils.getClientLogManager().flushSTAClientLog();
			SystemUtils.getClientLogManager().addSTAClientLog( new Date(), 0, "保存客户端日志完成。"  );
			SystemUtils.getClientLogManager().addSTAClientLog( new Date(), 0, "退出TRS CKM客户端。"  );
			SystemUtils.getClientLogManager().flushSTAClientLog();
			// dispose releases the main window before System.exit(0) terminates the JVM with
			// status 0.
			SystemUtils.getClient().dispose();
			System.exit(0);
		}
	}
	
	/**
	 * 
	 * 显示客户端设置对话框
	 */
	public void showClientSetDialog(){
		// The dialog is owned by the main client window and receives true and the current system
		// parameters from SystemUtils.
		ClientSetDialogPanel.showDialog( SystemUtils.getClient(), "客户端设置", true, SystemUtils.getSystemParam() );
	}
	
	/**
	 * 
	 * 打开客户端帮助文档
	 */
	public void openSTADoc(){
		// Existence is checked on the path joined to App_Path. A missing file shows a message and
		// returns before any process is started.
		String _sFilePath = SystemUtils.App_Path+"/"+SystemUtils.STAClientHelpDocPath;
		if( !FileManager.isFile(_sFilePath) ){
			JOptionPane.showMessageDialog( 
					SystemUtils.getClient(),
					"打开帮助文档出错！帮助文档不存在。"+"\n"+_sFilePath,
					"打开帮助文档出错", 
					JOptionPane.INFORMATION_MESSAGE 
			);	
			return;
		}
		Process _process = null;
		try {
			// cmd /c start with an empty quoted title opens the quoted file with its associated
			// program. The empty title keeps start from reading the quoted path as a window title.
			_process = Runtime.getRuntime().exec("cmd /c start \"\" \""+SystemUtils.STAClientHelpDocPath+"\"");
		} 
		catch (IOException  e) {
			JOptionPane.showMessageDialog( 
					SystemUtils.getClient(),
					"打开帮助文档出错！"+"\n"+e.toString(),
					"打开帮助文档出错", 
					JOptionPane.INFORMATION_MESSAGE 
			);	
		}
		// exec failed and its error was already shown, so there is no process to read from or wait
		// on.
		if( _process == null ){
			return;
		}
		InputStream _inputStream = null;
		InputStreamReader _inputStreamReader = null;
		BufferedReader _bufferedReader = null;
		String _sLine = null;
		// The child's error stream is read to the end before waitFor, so the child cannot block on
		// a full pipe. Each line is echoed to standard output.
		try {
			//读出进程的错误输出，等待进程结束
			_inputStream = _process.getErrorStream();
			_inputStreamReader = new InputStreamReader(_inputStream);
			_bufferedReader = new BufferedReader(_inputStreamReader);
			while ((_sLine = _bufferedReader.readLine()) != null) {
				System.out.println(_sLine);
			}
			// Blocks the calling thread until the cmd process exits.
			_process.waitFor();
		}
		catch (IOException  e) {
			LoggerSLF4j.LoggerSLF4j.error( "\n打开帮助文档出错："+e.toString());
			JOptionPane.showMessageDialog( 
					SystemUtils.getClient(),
					"打开帮助文档出错！"+"\n"+e.toString(),
					"打开帮助文档出错", 
					JOptionPane.INFORMATION_MESSAGE 
			);	
		} 
		catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error( "\n打开帮助文档出错："+e.toString());
			JOptionPane.showMessageDialog( 
					SystemUtils.getClient(),
					"打开帮助文档出错！"+"\n"+e.toString(),
					"打开帮助文档出错", 
					JOptionPane.INFORMATION_MESSAGE 
			);	
		}
		finally{
			// The three streams are closed innermost first, each in its own try, so one failed
			// close does not skip the others. Each reference is cleared after its close attempt.
			try {
				_bufferedReader.close();
			} 
			catch (IOException e) {
				LoggerSLF4j.LoggerSLF4j.error( "\n打开帮助文档，关闭输出流出错。\n"+e.toString());
			}
			finally{
				_bufferedReader = null;
			}
			try {
				_inputStreamReader.close();
			} 
			catch (IOException e) {
				LoggerSLF4j.LoggerSLF4j.error( "\n打开帮助文档，关闭输出流出错。\n"+e.toString());
			}
			finally{
				_inputStreamReader = null;
			}
			try {
				_inputStream.close();
			} 
			catch (IOException e) {
				LoggerSLF4j.LoggerSLF4j.error( "\n打开帮助文档，关闭输出流出错。\n"+e.toString());
			}
			finally{
				_inputStream = null;
			}
		}
	}
	
	/**
	 * 
	 * 关于客户端对话框
	 */
	public void aboutCKMClient(){
		AboutClientDialogPanel.showDialog( SystemUtils.getClient(), "关于CKM客户端", true );
	}
}
