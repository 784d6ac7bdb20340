/*
 * Drives the text-clustering display card: it loads a folder of .txt files into CluDocInfo
 * records, asks the selected CKM server to cluster them or build a cluster graph on background
 * threads, and shows the results. Each public action resolves the same chain of lookups (selected
 * server name, server list manager, server info, then that server's FunDisplayCLUInfo), and stops
 * with a message at the first null. The FunDisplayCLUInfo is the shared state. loadText stores the
 * path and documents and clears old results, doCLU and cluChart read those documents, and
 * setFunDisplayCLUInfoShow copies the stored values back into the panel model. loadText has to
 * succeed before doCLU or cluChart can send anything, because both stop when no documents are
 * stored.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayCLUInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.system.ckm.thread.FDCLUGraphMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.FDCLUGraphThread;
import com.calbedor.ckm.client.system.ckm.thread.FDCLUMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.FDCLUThread;
import com.calbedor.ckm.client.ui.ckm.is.fun.clu.FunDisplayCluInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.clu.FunDisplayCluInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.fd.clu.FunDisplayCLUGraphChartDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.fd.clu.FunDisplayCLUNodeInfoDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.STADateUtils;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.CluClsGraph;
import com.calbedor.ckm.soap.CluClsInfo;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluParam;

import java.io.IOException;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Inherits the lookup helpers from CKMDefaultManager; every caller here treats a null return from
 * them as failure and ends the action, so no helper result is used without a null check.
 */
public class FunDisplayCLUInfoManager extends CKMDefaultManager{
	
	/**
	 * 加载文本<br>
	 * <ul>
	 * <li>获取当前选中的CKM服务器名称
	 * <li>获取CKM服务器列表管理对象
	 * <li>获取CKM服务器信息对象
	 * <li>从CKM服务器信息获取功能展示--文本文本聚类界面信息对象
	 * <li>打开文件选择对话框
	 * <li>很具选择的路径获取该文件夹下所有的文本文件
	 * <li>获取文本文件的信息对象
	 * <li>在模型中设置路径值
	 * <li>清除功能展示--文本文本聚类界面模型中的聚类结果树
	 * <li>在当前服务器信息对象中功能展示--文本文本聚类界面的信息对象中设置该路径、文本文本集、清空聚类结果
	 * </ul> 
	 */
	public void loadText(){
		// The panel and model are fetched from the global client on each call, so the manager
		// keeps no fields; all state lives in the panel model and the server's FunDisplayCLUInfo.
		FunDisplayCluInfoShowingPanel _fdCLUInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCluInfoShowingPanel();
		FunDisplayCluInfoShowingPanelModel _fdCLUInfoShowingPanelModel = _fdCLUInfoShowingPanel.getModel();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		FunDisplayCLUInfo _funDisplayCLUInfo = null;
		String _sDirPath = null;
		String[] _filterExtensions = {"txt"};
		String[] _filePathList = null;
		CluDocInfo[] _cluDocInfoList = null;
		
		// The lookups run in this order because getCKMServerInfo needs both the list manager and
		// the name found by the earlier steps.
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCLUInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null) return;
        _cslManager = super.getCKMServerListManager(_fdCLUInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if(_cslManager == null) return;
        _ckmServerInfo = super.getCKMServerInfo(_fdCLUInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) return;
        
        _funDisplayCLUInfo = _ckmServerInfo.getFunDisplayCLUInfo();
        if(_funDisplayCLUInfo == null){
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
        			"获取功能展示--文本文本聚类界面信息对象为空。",
        			"获取功能展示--文本文本聚类界面信息对象为空",
        			JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        _filePathList = FileChooserUtils.openFileChooser(_fdCLUInfoShowingPanel,
								    		   "选择文本夹",
								    		   "*.txt",
								    		   _filterExtensions, null, 
											   1, false);
        // A cancelled or empty choice returns before anything is changed, so the previously loaded
        // folder stays in effect.
        if(_filePathList == null || _filePathList.length == 0) return;
        
        // The chosen folder is kept separately because _filePathList is overwritten below with the
        // files found inside it.
        _sDirPath = _filePathList[0];
        
        String[] _suffixList = {"txt"};
		try {
			// Replaces the chooser result with the .txt files in that folder; on IOException an
			// error dialog is shown and the method returns before any state is touched.
			_filePathList = FileManager.getFileListInFolder(_filePathList[0], _suffixList);
		} catch (IOException e) {
			MessageDialogPanel.showDialog(_fdCLUInfoShowingPanel, 
					"获取文件夹下的文本文件列表失败", 
					true, 
					"获取文件夹下的文本文件列表失败:", 
					"错误信息：" + e.toString());
			return;
		}
        
		try {
			// All files are read before the model is updated, so a read failure on any one file
			// leaves the old path, documents and results in place.
			_cluDocInfoList = getCluDocInfoList(_filePathList);
		} catch (IOException e) {
			MessageDialogPanel.showDialog(_fdCLUInfoShowingPanel, 
					"获取文本文件信息失败", 
					true, 
					"获取文本文件信息失败:", 
					"错误信息：" + e.toString());
			return;
		}
        
		// An empty folder makes getCluDocInfoList return null, which lands here and shows the
		// no-text message instead of storing an empty set.
		if(_cluDocInfoList == null || _cluDocInfoList.length == 0){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
					"没有获取到文本信息。",
					"没有获取到文本信息",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// State is changed only after documents were read successfully. The old result tree and
		// graph are cleared because they belong to the previous document set, and cluChart would
		// otherwise reuse the stale cached graph.
		_fdCLUInfoShowingPanelModel.setJTF_PathValue(_sDirPath);
		_fdCLUInfoShowingPanelModel.clearCluResultTree();
		
		_funDisplayCLUInfo.setPath(_sDirPath);
		_funDisplayCLUInfo.setCluDocInfoList(_cluDocInfoList);
		_funDisplayCLUInfo.setCluResultInfoList(null);
		_funDisplayCLUInfo.setCluClsGraph(null);
		
	}
	
	/**
	 * 文本文本聚类<br>
	 * <ul>
	 * <li>获取当前选中的CKM服务器名称
	 * <li>获取CKM服务器列表管理对象
	 * <li>获取CKM服务器信息对象
	 * <li>从CKM服务器信息获取功能展示--文本文本聚类界面信息对象
	 * <li>获取当前用服务器所使用的连接信息
	 * <li>获取限定参数
	 * <li>获取当前服务器信息对象中功能展示--文本文本聚类界面的信息对象中的文本文本集
	 * <li>清空功能展示--文本文本聚类界面模型中的聚类结果树
	 * <li>在当前服务器信息对象中功能展示--文本文本聚类界面的信息对象中清空聚类结果和聚类图
	 * <li>创建连接状态对象
	 * <li>打开进度条面板
	 * <li>禁用掉父窗口
	 * <li>启动文本文本聚类线程
	 * <li>启动文本文本聚类监控线程
	 * </ul>
	 */
	public void doCLU(){
		FunDisplayCluInfoShowingPanel _fdCLUInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCluInfoShowingPanel();
		FunDisplayCluInfoShowingPanelModel _fdCLUInfoShowingPanelModel = _fdCLUInfoShowingPanel.getModel();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		FunDisplayCLUInfo _funDisplayCLUInfo = null;
		ServerConInfo _conInfo = null;
		CluParam _cluParam = null;
		CluDocInfo[] _cluDocInfoList = null;
		
		ConnectionStatus _conStatus = null;
		JDialog _progBarDialog = null;
		
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCLUInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null) return;
        _cslManager = super.getCKMServerListManager(_fdCLUInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if(_cslManager == null) return;
        _ckmServerInfo = super.getCKMServerInfo(_fdCLUInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) return;
        
        _funDisplayCLUInfo = _ckmServerInfo.getFunDisplayCLUInfo();
        if(_funDisplayCLUInfo == null){
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
        			"获取功能展示--文本文本聚类界面信息对象为空。",
        			"获取功能展示--文本文本聚类界面信息对象为空",
        			JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        // Clustering needs a live connection; a null connection info means the user is not logged
        // in to this server, and the helper shows the login message.
        _conInfo = super.getServerConInfo(_fdCLUInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        if(_conInfo == null) return;
        
        // getCluParam shows its own message when a field is invalid and returns null, so nothing
        // more is needed here than stopping.
        _cluParam = getCluParam();
        if(_cluParam == null) return;
        // 保存本次聚类所用的参数，再次显示卡片时写回界面
        _funDisplayCLUInfo.setMinNumOfCat(_cluParam.getminnum());
        _funDisplayCLUInfo.setMinCat(_cluParam.getmincls());
        _funDisplayCLUInfo.setMaxCat(_cluParam.getmaxcls());
        
        // These are the documents stored by loadText; without a prior successful load the list is
        // null and the run is refused.
        _cluDocInfoList = _funDisplayCLUInfo.getCluDocInfoList();
        if(_cluDocInfoList == null || _cluDocInfoList.length == 0){
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
        			"文本聚类文本不能为空。",
        			"文本聚类文本不能为空",
        			JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        // Old results are cleared before the request starts, so a failed or cancelled run leaves
        // no stale tree. Clearing the stored graph also forces cluChart to request a new graph
        // that matches the new run.
        _fdCLUInfoShowingPanelModel.clearCluResultTree();
        
        _funDisplayCLUInfo.setCluResultInfoList(null);
        _funDisplayCLUInfo.setCluClsGraph(null);
        
        // One ConnectionStatus, built with the configured server timeout, is shared by the
        // progress dialog, the worker thread and the monitor thread, and ties the three together.
        _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
        _progBarDialog = ProgBarDialogPanel.showDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel), 
		    		 "正在文本聚类", 
					 false, 
					 "正在文本聚类...", 
					 true, _conStatus);
        
        // Disabling the root window blocks other actions while the request runs; this method does
        // not re-enable it.
        GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel).setEnabled(false);
        
        // The worker sends the documents and parameters; the monitor gets the same status object,
        // the worker and the dialog. Both threads are started and the method returns at once, so
        // the results arrive asynchronously rather than being returned from here.
        FDCLUThread _thread = new FDCLUThread(_conInfo, _cluDocInfoList, _cluParam, _conStatus);
        FDCLUMonitorThread _monitorThread = new FDCLUMonitorThread(_conStatus, _thread, _progBarDialog);
        _thread.start();
        _monitorThread.start();
	}
	
	/**
	 * 显示聚类树节点值<br>
	 * <ul>
	 * <li>获取当前选中的CKM服务器名称
	 * <li>获取CKM服务器列表管理对象
	 * <li>获取CKM服务器信息对象
	 * <li>从CKM服务器信息对象中获取聚类树界面信息对象
	 * <li>从CKM服务器信息对象的聚类树界面信息对象中获取文本文本集和聚类结果集
	 * <li>遍历聚类结果集，获取文档集和主题，若拼装后的字符串等于当前值，则取出该CluClsInfo对象
	 * <li>若CluClsInfo对象为空，则提示并返回
	 * <li>打开对话框面板，将文档集和CluClsInfo传入
	 * </ul>
	 * @param _sNodeName String 1. 树节点名称
	 */
	public void showCluTreeNodeInfo(String _sNodeName){
		FunDisplayCluInfoShowingPanel _fdCLUInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCluInfoShowingPanel();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		FunDisplayCLUInfo _funDisplayCLUInfo = null;
		CluDocInfo[] _cluDocInfoList = null;
		CluClsInfo[] _cluClsInfoList = null;
		CluClsInfo _cluClsInfo = null;
		
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCLUInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null) return;
        _cslManager = super.getCKMServerListManager(_fdCLUInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if(_cslManager == null) return;
        _ckmServerInfo = super.getCKMServerInfo(_fdCLUInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) return;
        
        _funDisplayCLUInfo = _ckmServerInfo.getFunDisplayCLUInfo();
        if(_funDisplayCLUInfo == null){
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
        			"获取功能展示--文本文本聚类界面信息对象为空。",
        			"获取功能展示--文本文本聚类界面信息对象为空",
        			JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        // The full document list is passed to the dialog together with the matched cluster.
        _cluDocInfoList = _funDisplayCLUInfo.getCluDocInfoList();
        _cluClsInfoList = _funDisplayCLUInfo.getCluResultInfoList();
        
        // 节点名称格式为"[文档数]主题"
        if(_cluClsInfoList != null){
	        for(int i = 0; i < _cluClsInfoList.length; i++){
	        	String[] _docList = _cluClsInfoList[i].getdoclist();
	        	String _sTheme = _cluClsInfoList[i].gettheme();
	        	// For example, a cluster whose doclist has 3 entries and whose theme is "sports"
	        	// yields "[3]sports", which must equal the node name exactly; the loop breaks on
	        	// the first match, so two clusters with the same count and theme always resolve to
	        	// the earlier one.
	        	String _sTmp = "[" + _docList.length + "]" + _sTheme;
	        	if(_sTmp.equals(_sNodeName)){
	        		_cluClsInfo = _cluClsInfoList[i];
	        		break;
	        	}
	        }
        }
        
        // Stays null either when no clustering results are stored or when no label matched.
        if(_cluClsInfo == null){
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
        			"未获取到节点信息。",
        			"未获取到节点信息",
        			JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        // The node name is appended to the dialog title so the open dialog shows which cluster it
        // describes.
        FunDisplayCLUNodeInfoDialogPanel.showDialog(_fdCLUInfoShowingPanel, "聚类类别信息--" + _sNodeName, true, _cluDocInfoList, _cluClsInfo);
	}
	
	/**
	 * 文本聚类图<br>
	 * <ul>
	 * <li>获取当前选中的CKM服务器名称
	 * <li>获取CKM服务器列表管理对象
	 * <li>获取CKM服务器信息对象
	 * <li>从CKM服务器信息对象中获取功能展示--文本文本聚类界面信息对象
	 * <li>从CKM服务器获取当前使用的连接信息
	 * <li>获取限定参数
	 * <li>从CKM服务器信息对象的功能展示--文本文本聚类界面信息对象中获取文本文本集
	 * <li>从CKM服务器信息对象的功能展示--文本文本聚类界面信息对象中获取CluClsGraph
	 * <li>若CluClsGraph不为空，则直接调用<code>showCLUGraph(CluDocInfo[] _cluDocInfoList, CluClsGraph _cluClsGraph)</code>来画文本聚类图
	 * <li>若CluClsGraph为空，则需要从后台请求文本聚类图
	 * <li>创建连接状态对象
	 * <li>打开进度条对话框
	 * <li>禁用掉父面板
	 * <li>启动FDCLUGraphThread线程，这是从后台请求文本聚类图的线程
	 * <li>启动FDCLUGraphMonitorThread监控线程
	 * </ul>
	 */
	public void cluChart(){
		FunDisplayCluInfoShowingPanel _fdCLUInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCluInfoShowingPanel();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		FunDisplayCLUInfo _funDisplayCLUInfo = null;
		ServerConInfo _conInfo = null;
		CluParam _cluParam = null;
		CluDocInfo[] _cluDocInfoList = null;
		CluClsGraph _cluClsGraph = null;
		
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCLUInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null) return;
        _cslManager = super.getCKMServerListManager(_fdCLUInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if(_cslManager == null) return;
        _ckmServerInfo = super.getCKMServerInfo(_fdCLUInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) return;
        
        _funDisplayCLUInfo = _ckmServerInfo.getFunDisplayCLUInfo();
        if(_funDisplayCLUInfo == null){
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
        			"获取功能展示--文本文本聚类界面信息对象为空。",
        			"获取功能展示--文本文本聚类界面信息对象为空",
        			JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        _conInfo = super.getServerConInfo(_fdCLUInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        if(_conInfo == null) return;
        
        // The parameters are read and validated before the cache is checked, so an invalid field
        // also blocks showing an already cached graph.
        _cluParam = getCluParam();
        if(_cluParam == null) return;
        
        _cluDocInfoList = _funDisplayCLUInfo.getCluDocInfoList();
        if(_cluDocInfoList == null || _cluDocInfoList.length == 0){
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
        			"文本聚类文本不能为空。",
        			"文本聚类文本不能为空",
        			JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        // A stored graph is reused without contacting the server. loadText and doCLU clear it, so
        // a cached graph always comes from the current document set.
        _cluClsGraph = _funDisplayCLUInfo.getCluClsGraph();
        if(_cluClsGraph == null){
        	// Same pattern as doCLU: one shared status object, a progress dialog, a disabled root
        	// window, then a worker and a monitor thread started without waiting for them.
        	ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
	        JDialog _progBarDialog = ProgBarDialogPanel.showDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel), 
			    		 "正在文本聚类图", 
						 false, 
						 "正在文本聚类图...", 
						 true, _conStatus);
	        GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel).setEnabled(false);
	        
	        FDCLUGraphThread _thread = new FDCLUGraphThread(_conInfo, _cluDocInfoList, _cluParam, _conStatus);
	        FDCLUGraphMonitorThread _monitorThread = new FDCLUGraphMonitorThread(_conStatus, _thread, _progBarDialog);
	        _thread.start();
	        _monitorThread.start();
        }else{
        	// Cached path: the graph is drawn at once on the calling thread, with no progress
        	// dialog or connection use.
        	this.showCLUGraph(_cluDocInfoList, _cluClsGraph);
        }
	}
	
	/**
	 * 打开文本聚类图对话框<br>
	 * <ul>
	 * <li>获取当前功能展示--文本文本聚类界面面板对象
	 * <li>若_cluClsGraph为空，则弹出提示信息面板
	 * <li>弹出文本聚类图对话框面板
	 * </ul>
	 * @param _cluDocInfoList CluDocInfo[] 1. 文本文本集
	 * @param _cluClsGraph CluClsGraph 2. 图聚类结果对象
	 */
	public void showCLUGraph(CluDocInfo[] _cluDocInfoList, CluClsGraph _cluClsGraph){
		// Being public, this can be called with a graph from outside this class, so it checks for
		// null itself rather than relying on the check in cluChart.
		FunDisplayCluInfoShowingPanel _fdCLUInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCluInfoShowingPanel();
		
		if(_cluClsGraph == null){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
        			"文本聚类图信息为空，无法绘制文本聚类图。",
        			"文本聚类图信息为空",
        			JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		FunDisplayCLUGraphChartDialogPanel.showDialog(_fdCLUInfoShowingPanel,
							        		        "文本聚类图",
							        		        true,
							        		        _cluDocInfoList,
							        		        _cluClsGraph);
	}
	
	/**
	 * 设置功能展示--文本文本聚类界面信息对象<br>
	 * <ul>
	 * <li>获取当前功能展示--文本文本聚类界面面板和模型
	 * <li>从方法参数_funDisplayCLUInfo中获取类别内最小文档数、最小类别数、最大类别数、路径
	 * <li>从方法参数_funDisplayCLUInfo中获取文本聚类结果
	 * <li>在当前功能展示--文本文本聚类界面模型中设置类别内最小文档数、最小类别数、最大类别数、路径
	 * <li>在当前功能展示--文本文本聚类界面模型中显示文本聚类结果树
	 * </ul>
	 * @param _funDisplayCLUInfo FunDisplayCLUInfo 1. 功能展示--文本文本聚类界面信息对象
	 */
	public void setFunDisplayCLUInfoShow(FunDisplayCLUInfo _funDisplayCLUInfo){
		// The caller must pass a non-null info, because its getters are called without a check.
		// The values shown are the parameters saved by doCLU and the path saved by loadText.
		FunDisplayCluInfoShowingPanel _fdCLUInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCluInfoShowingPanel();
		FunDisplayCluInfoShowingPanelModel _fdCLUInfoShowingPanelModel = _fdCLUInfoShowingPanel.getModel();
		
		int _iMinNumOfCat = _funDisplayCLUInfo.getMinNumOfCat();
		int _iMinCat = _funDisplayCLUInfo.getMinCat();
		int _iMaxCat = _funDisplayCLUInfo.getMaxCat();
		String _sPath = _funDisplayCLUInfo.getPath();
		CluClsInfo[] _cluClsInfoList = _funDisplayCLUInfo.getCluResultInfoList();
		
		_fdCLUInfoShowingPanelModel.setJTF_MinNumOfCatValue(_iMinNumOfCat);
		_fdCLUInfoShowingPanelModel.setJTF_MinCatValue(_iMinCat);
		_fdCLUInfoShowingPanelModel.setJTF_MaxCatValue(_iMaxCat);
		_fdCLUInfoShowingPanelModel.setJTF_PathValue(_sPath);
		// The stored results may be null, for example right after loadText or before any
		// clustering has run.
		_fdCLUInfoShowingPanelModel.showCluResultTree(_cluClsInfoList);
	}
	
	/**
	 * 获取所有文本内容以及信息<br> 
	 * <ul>
	 * <li>创建文本文本对象数组
	 * <li>遍历文件路径列表<code>_filePathList</code>
	 * <li>读取文件内容
	 * <li>设置文件路径
	 * <li>设置文件内容
	 * <li>设置日期
	 * <li>加入文本文本数组
	 * </ul>
	 * @param _filePathList String[] 1. 文件路径列表
	 * @return CluDocInfo[] 2. 返回文本文本信息对象数组
	 */
	private CluDocInfo[] getCluDocInfoList(String[] _filePathList) throws IOException{
		// Returns null rather than an empty array for null or empty input, and loadText reports
		// that case as having found no text.
		CluDocInfo[] _cluDocInfoList = null;
		if(_filePathList == null || _filePathList.length == 0) return _cluDocInfoList;
		_cluDocInfoList = new CluDocInfo[_filePathList.length];
		for(int i = 0; i < _filePathList.length; i++){
			// Files are read one at a time, and the first IOException ends the whole list, so no
			// partial document set is ever returned.
			String _sContent = FileManager.readFile(_filePathList[i]);
			CluDocInfo _cluDocInfo = new CluDocInfo();
			// The full file path is used as the document id, and the showCluTreeNodeInfo dialog
			// receives these records along with a cluster's doclist.
			_cluDocInfo.setdocid(_filePathList[i]);
			// A null read result is stored as an empty string, so every record sent to the server
			// has non-null content.
			_cluDocInfo.setcontent((_sContent==null) ? "" : _sContent);
			// Every document gets the current date formatted by sdf_yMd_2, not the file's own
			// date, so all files loaded in one call normally share the same date.
			_cluDocInfo.setdocdate(STADateUtils.sdf_yMd_2.format(new Date()));
			_cluDocInfoList[i] = _cluDocInfo;
		}
		return _cluDocInfoList;
	}

	/**
	 * 获取和设置限定参数<br>
	 * <ul>
	 * <li>获取功能展示--文本文本聚类界面面板对象
	 * <li>获取功能展示--文本文本聚类界面模型
	 * <li>从模型中获取界面上的文本文本集的类别内最小文档数
	 * <li>从模型中获取界面上的文本文本集的最小类别数
	 * <li>从模型中获取界面上的文本文本集的最大类别数
	 * <li>检查界面参数是否合法，不合法则提示并返回null
	 * <li>创建CluParam对象
	 * <li>设置类别内最小文档数、最小类别数、最大类别数
	 * </ul>
	 * @return CluParam 1. 返回CluParam对象
	 */
	private CluParam getCluParam(){
		CluParam _cluParam = null;
		FunDisplayCluInfoShowingPanel _fdCLUInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCluInfoShowingPanel();
		FunDisplayCluInfoShowingPanelModel _fdCLUInfoShowingPanelModel = _fdCLUInfoShowingPanel.getModel();
		
		// The three values come straight from the panel model's text-field getters, so they
		// reflect whatever is on screen at the time of the call.
		int _iMinNumOfCat = _fdCLUInfoShowingPanelModel.getJTF_MinNumOfCatValue();
		int _iMinCat = _fdCLUInfoShowingPanelModel.getJTF_MinCatValue();
		int _iMaxCat = _fdCLUInfoShowingPanelModel.getJTF_MaxCatValue();
		
		// Only negative values are rejected, so 0 passes. The three checks are independent, and no
		// order between minimum and maximum is enforced here, so mincls 5 with maxcls 2 reaches
		// CluParam unchanged.
		if(_iMinNumOfCat < 0){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
					"类别内最小文档数必须大于0，默认2。",
					"类别内最小文档数必须大于0",
					JOptionPane.INFORMATION_MESSAGE);
			return _cluParam;
		}
		
		if(_iMinCat < 0){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
					"最小类别数必须大于0，默认2。",
					"最小类别数必须大于0",
					JOptionPane.INFORMATION_MESSAGE);
			return _cluParam;
		}
		
		if(_iMaxCat < 0){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCLUInfoShowingPanel),
					"最小类别数必须大于0，默认2。",
					"最小类别数必须大于0",
					JOptionPane.INFORMATION_MESSAGE);
			return _cluParam;
		}
		
		// The CluParam is built only after all three checks pass; on any failure the method
		// returns null, and both doCLU and cluChart stop on that.
		_cluParam = new CluParam();
		_cluParam.setminnum(_iMinNumOfCat);
		_cluParam.setmincls(_iMinCat);
		_cluParam.setmaxcls(_iMaxCat);
		return _cluParam;
	}
}
