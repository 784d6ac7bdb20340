/*
 * Starts the client application and builds its main window. main shows a splash window and runs a
 * fixed series of load steps through the SystemUtils managers. Each step is logged and echoed on
 * the splash tip label. It then builds the frame, fills the navigator tree model with the names of
 * the loaded STA and CKM servers, closes the splash, registers the frame and shows it.
 * Construction runs init, which must create the components before laying them out. A
 * window-closing request goes to the system manager's exit instead of the frame's default
 * handling.
 */
package com.calbedor.ckm.client;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.transinfo.AllowedResTypeList;
import com.calbedor.ckm.client.service.ckm.GetCKMServerConfigInfo;
import com.calbedor.ckm.client.system.MBAndTBManager;
import com.calbedor.ckm.client.system.StatusBarInfoManager;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.NavigatorTreePanel;
import com.calbedor.ckm.client.ui.NavigatorTreePanelModel;
import com.calbedor.ckm.client.ui.sta.is.ResTDMapping;
import com.calbedor.ckm.client.ui.sw.StartWindow;
import com.calbedor.ckm.client.ui.sw.StartWindowModel;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * 客户端操作界面主程序类
 */
public class TRSCKMClient extends JFrame implements StatusBarInfoManager {
	
	private static final long serialVersionUID = 1L;
	
	private MBAndTBManager mbAndTBManager; // 菜单与工具条管理器
	private NavigatorTreePanel treePanel; // 左侧树面板
	private InfoShowingPanel infoShowingPanel; // 右侧信息显示面板

	/**
	 * Both constructors build the whole interface through init, and the titled one chains here
	 * first, so its title is set only after layout and sizing are done.
	 */
	public TRSCKMClient() {
		init();
	}

	public TRSCKMClient(String _sTitle) {
		this();
		this.setTitle(_sTitle);
	}

	/**
	 * The order matters: the look and feel is installed before any component is created so new
	 * components pick up its UI delegates, and initElement must run before layoutPanel, which
	 * reads the three fields and would otherwise get null components.
	 */
	protected void init() {
	
		// 设置界面的风格
		setLookAndFeel();
		// 初始化控件信息
		initElement();
		// 对各控件进行布局操作
		layoutPanel();
		// 设置客户端窗口属性
		setFrameProperty();
	}

	protected void setLookAndFeel() {
		// Turns off bold fonts for the Metal look and feel, which only shows if Metal ends up in
		// use.
		UIManager.put("swing.boldMetal", Boolean.FALSE);
		try {
			// If the system look and feel cannot be installed, the exception is only printed and
			// the current look and feel stays, so construction still continues.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
	}

	protected void initElement() {
		// 初始化菜单与工具条
		mbAndTBManager = new MBAndTBManager();
		// Called as soon as the manager exists, so the menu bar and toolbar are in their starting
		// enabled state before layoutPanel attaches them.
		mbAndTBManager.showToolButAndMakeMenuEnabled(0);
		// 初始化树控件
		treePanel = new NavigatorTreePanel();
		// 初始化信息显示面板
		infoShowingPanel = new InfoShowingPanel();

	}

	protected void layoutPanel() {
		// JFrame forwards setLayout and these add calls to its content pane, giving toolbar at the
		// top, split pane in the middle and status bar at the bottom.
		this.setLayout(new BorderLayout());
		this.setJMenuBar(mbAndTBManager.getJMenuBar());
		this.getContentPane().add(mbAndTBManager.getJToolBar(), BorderLayout.NORTH);
		this.getContentPane().add(createCenterPanel(), BorderLayout.CENTER);
		this.getContentPane().add(statusBar, BorderLayout.SOUTH);
	}

	private JPanel createCenterPanel() {
		JPanel _jPanel = new JPanel();
		_jPanel.setLayout(new BorderLayout());
		// A default JSplitPane splits horizontally, so the tree sits on the left and the info
		// panel on the right; continuous layout repaints both sides while the divider is dragged.
		JSplitPane _jSplitPane = new JSplitPane();
		_jSplitPane.setContinuousLayout(true);
		_jSplitPane.setLeftComponent(this.treePanel);
		_jSplitPane.setRightComponent(this.infoShowingPanel);
		_jPanel.add(_jSplitPane, BorderLayout.CENTER);
		return _jPanel;
	}

	protected void setFrameProperty() {
		Toolkit _toolkit = getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		// Centers a 1024x768 window: on a 1920x1080 screen the location is (448, 156), while on a
		// screen smaller than 1024x768 the offsets go negative. The minimum size stops the user
		// from shrinking it below 1024x768.
		setPreferredSize(new Dimension(1024, 768));
		this.setSize(1024, 768);
		this.setMinimumSize(new Dimension(1024, 768));
		this.setLocation((_winSize.width - 1024) / 2,
				(_winSize.height - 768) / 2);
		// Set last, so the frame opens maximized; the size and centered location above apply when
		// it is restored.
		this.setExtendedState(java.awt.Frame.MAXIMIZED_BOTH);
	}

	/* (非 Javadoc)
	 * @param e 
	 * @see java.awt.Window#processWindowEvent(java.awt.event.WindowEvent) 
	 */
	@Override
	protected void processWindowEvent(WindowEvent e) {
		 // 只有WINDOW_CLOSING事件由本System退出，其余事件按默认处理
		 boolean _bClosingEvent = false;
		 // Only WINDOW_CLOSING is intercepted, and for it super is skipped, so the frame's default
		 // close operation never runs; every other event goes to the normal handling.
		 if(e.getID() == WindowEvent.WINDOW_CLOSING)
		 {
		   // If exit returns without ending the process, the frame stays open, since the closing
		   // event never reaches the default handler.
		   SystemUtils.getSystemManager().exit();
		   _bClosingEvent = true;
		 }
		 if(!_bClosingEvent){
		  super.processWindowEvent(e);
		 }
	}

	/*
	 * (非 Javadoc)
	 * @param value
	 * @see com.calbedor.ckm.client.system.StatusBarInfoManager#setStatus(java.lang.String)
	 */
	@Override
	public void setStatus(String value) {
	}
	
	
	
	/**
	 * @return the mbAndTBManager
	 */
	public MBAndTBManager getMbAndTBManager() {
		return mbAndTBManager;
	}

	/**
	 * @param value the mbAndTBManager to set
	 */
	public void setMbAndTBManager(MBAndTBManager value) {
		// Setters only replace the field; the component already added to the frame during
		// layoutPanel stays where it is.
		mbAndTBManager = value;
	}

	/**
	 * @return the treePanel
	 */
	public NavigatorTreePanel getTreePanel() {
		return treePanel;
	}

	/**
	 * @param value the treePanel to set
	 */
	public void setTreePanel(NavigatorTreePanel value) {
		treePanel = value;
	}

	/**
	 * @return the infoShowingPanel
	 */
	public InfoShowingPanel getInfoShowingPanel() {
		return infoShowingPanel;
	}

	/**
	 * @param value the infoShowingPanel to set
	 */
	public void setInfoShowingPanel(InfoShowingPanel value) {
		infoShowingPanel = value;
	}



	/**
	 * Startup runs in a fixed order inside one try block, and each step writes a start and an end
	 * log entry with level 0. The final end entry comes only after the main window is shown.
	 */
	public static void main(String[] args) {

		try {

			// The system look and feel is installed only later, inside the client's init, so the
			// splash window is built under the default look and feel.
			UIManager.put("swing.boldMetal", Boolean.FALSE);

			StartWindow _startWindow = new StartWindow();
			StartWindowModel _startWindowModel = _startWindow.getModel();
			_startWindow.setVisible(true);

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager()
					.addSTAClientLog(new Date(), 0, "开始启动CKM客户端...");
			// The tip label mirrors the log entry for each step, so the splash shows which load is
			// running or where startup stopped.
			_startWindowModel.setTipLabelValue("开始启动CKM器客户端...");
			// ******************日志记录模块结束*********************

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载系统设置...");
			_startWindowModel.setTipLabelValue("开始加载系统设置...");
			// ******************日志记录模块结束*********************

			SystemUtils.getSystemParam().loadSystemParam();

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载系统设置完成。");
			// ******************日志记录模块结束*********************

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载STA服务器列表信息...");
			_startWindowModel.setTipLabelValue("开始加载STA服务器列表信息...");
			// ******************日志记录模块结束*********************

			SystemUtils.getSslManager().loadSTAServerInfo();

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载STA服务器列表信息完成。");
			// ******************日志记录模块结束*********************

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载数据库历史连接信息...");
			_startWindowModel.setTipLabelValue("开始加载数据库历史连接信息...");
			// ******************日志记录模块结束*********************

			SystemUtils.getDbConInfoManager().loadHConInfo();

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载数据库历史连接信息完成。");
			// ******************日志记录模块结束*********************

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载服务器历史连接信息...");
			_startWindowModel.setTipLabelValue("开始加载服务器历史连接信息...");
			// ******************日志记录模块结束*********************

			SystemUtils.getServerConInfoManager().loadHConInfo();

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载服务器历史连接信息完成。");
			// ******************日志记录模块结束*********************

			/**
			 * 获取任务校验允许通过的资源类型
			 */
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始初始化任务校验允许通过的资源类型...");
			_startWindowModel.setTipLabelValue("开始初始化任务校验允许通过的资源类型...");
			// Static initialization runs once here, before the main window is built.
			AllowedResTypeList.init();
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"初始化任务校验允许通过的资源类型完成。");
			
			/**
			 * 初始化资源类型和资源描述字词的映射关系列表
			 */
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始初始化资源类型/描述映射...");
			_startWindowModel.setTipLabelValue("开始初始化资源类型/描述映射...");
			// Like AllowedResTypeList, this mapping is built before the frame exists.
			ResTDMapping.init();
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"初始化资源类型/描述映射完成。");

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载CKM服务器列表信息...");
			_startWindowModel.setTipLabelValue("开始加载CKM服务器列表信息...");
			// ******************日志记录模块结束*********************

			SystemUtils.getCslManager().loadCKMServerInfo();

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载CKM服务器列表信息完成。");
			// ******************日志记录模块结束*********************
			
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载本地词库信息...");
			_startWindowModel.setTipLabelValue("开始加载本地词库信息...");
			// ******************日志记录模块结束*********************
			LocalDictInfo[] _localDictInfoList = GetCKMServerConfigInfo.getLocalDictInfoList();
			SystemUtils.getLocalDictListManager().loadLocalDictInfo(_localDictInfoList);
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载本地词库信息完成。");
			// ******************日志记录模块结束*********************
			
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载本地模板信息...");
			_startWindowModel.setTipLabelValue("开始加载本地模板信息...");
			// ******************日志记录模块结束*********************
			LocalModInfo[] _localModInfoList = GetCKMServerConfigInfo.getLocalModInfoList();
			SystemUtils.getLocalModListManager().loadLocalModInfo(_localModInfoList);
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载本地模板信息完成。");
			// ******************日志记录模块结束*********************
			
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载监控的STA任务列表信息...");
			_startWindowModel.setTipLabelValue("开始加载监控的STA任务列表信息...");
			// ******************日志记录模块结束*********************
			SystemUtils.getMSTATransListManager().loadCTransInfo();
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载监控的STA任务列表完成。");
			// ******************日志记录模块结束*********************
			
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载监控的STA服务器列表信息...");
			_startWindowModel.setTipLabelValue("开始加载监控的STA服务器列表信息...");
			// ******************日志记录模块结束*********************
			SystemUtils.getMSTAServerListManager().loadSTAServerInfo();
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载监控的STA服务器列表完成。");
			// ******************日志记录模块结束*********************
			
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载监控的CKM服务器列表信息...");
			_startWindowModel.setTipLabelValue("开始加载监控的CKM服务器列表信息...");
			// ******************日志记录模块结束*********************
			SystemUtils.getMCKMServerListManager().loadCKMServerInfo();
			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载监控的CKM服务器列表完成。");
			// ******************日志记录模块结束*********************

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始初始化CKM客户端界面...");
			_startWindowModel.setTipLabelValue("开始初始化CKM客户端界面...");
			// ******************日志记录模块结束*********************

			TRSCKMClient _client = new TRSCKMClient("TRS CKM客户端");
			NavigatorTreePanel _navigatorTreePanel = _client.getTreePanel();
			// Servers are added to the tree through its model, not through the panel.
			NavigatorTreePanelModel _navigatorTreePanelModel = _navigatorTreePanel
					.getModel();

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"初始化CKM客户端界面完成。");
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载STA服务器列表到导航树...");
			_startWindowModel.setTipLabelValue("开始加载STA服务器列表到导航树...");
			// ******************日志记录模块结束*********************

			STAServerInfo[] _staServerInfoListArray = SystemUtils
					.getSslManager().getAllSTAServerInfo();
			// A null array adds no STA nodes and is not an error; otherwise one node per entry is
			// added, in array order, using only the server's name.
			if (_staServerInfoListArray != null) {
				for (int i = 0; i < _staServerInfoListArray.length; i++) {
					_navigatorTreePanelModel
							.addSTAServerNode(_staServerInfoListArray[i]
									.getName());
				}
			}

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载STA服务器列表到导航树完成。");
			// ******************日志记录模块结束*********************

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"开始加载CKM服务器列表到导航树...");
			_startWindowModel.setTipLabelValue("开始加载CKM服务器列表到导航树...");
			// ******************日志记录模块结束*********************

			CKMServerInfo[] _ckmServerInfoListArray = SystemUtils
					.getCslManager().getAllCKMServerInfo();
			// Same handling for CKM servers: null is skipped, and each entry adds one node by name
			// after all the STA nodes.
			if (_ckmServerInfoListArray != null) {
				for (int i = 0; i < _ckmServerInfoListArray.length; i++) {
					_navigatorTreePanelModel
							.addCKMServerNode(_ckmServerInfoListArray[i]
									.getName());
				}
			}

			// 关闭启动窗口
			_startWindow.setVisible(false);
			// The splash is hidden and disposed before the main window appears, so the two are
			// never shown at once.
			_startWindow.dispose();

			// The client is registered with SystemUtils before it is shown.
			SystemUtils.setClient(_client);
			_client.setVisible(true);

			// ******************日志记录模块开始*********************
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"加载CKM服务器列表到导航树完成。");
			// Both final log entries are written after the window is visible, so "tree load done"
			// is logged after the tree is already on screen.
			SystemUtils.getClientLogManager().addSTAClientLog(new Date(), 0,
					"启动CKM客户端界面完成。");
			// ******************日志记录模块结束*********************

		} catch (Exception e) {
			// Any failure in a load step skips every later step, and the main window is never
			// shown; the error is reported and the process exits, which also closes the splash window.
			e.printStackTrace();
			// The dialog has no parent frame and shows the exception's class name and message.
			JOptionPane.showMessageDialog(null, e.toString());
			// A status of 1 marks a failed start to whatever launched the process.
			System.exit(1);
		}
	}
}
