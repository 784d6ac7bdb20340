/*
 * Right-hand area that stacks one display panel per navigation node as CardLayout cards, so only
 * one is visible at a time. The constructor creates the model and every child panel, then installs
 * the CardLayout and registers each panel under a fixed card name. InfoShowingPanelModel switches
 * cards by those names, and other code reaches each child panel through the getters. Each child
 * panel is created once and kept for the life of this panel.
 */
package com.calbedor.ckm.client.ui;

import com.calbedor.ckm.client.ui.ckm.is.CKMServerInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.SystemSetInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.UserManageInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo.DictMaintPLOInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg.DictMaintSEGInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.abs.FunDisplayAbsInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.cat.FunDisplayCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.clu.FunDisplayCluInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.col.FunDisplayCOLInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.plo.FunDisplayPLOInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.pydy.FunDisplayPYDYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.seg.FunDisplaySEGInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.sim.FunDisplaySIMInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorPanel;
import com.calbedor.ckm.client.ui.sta.is.PlugInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.ResInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.STACKMServerInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.STAServerInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorPanel;
import com.calbedor.ckm.client.ui.stam.t.STATransMonitorPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 右侧信息显示面板，以卡片方式放置各树节点对应的显示面板
 */
public class InfoShowingPanel extends JPanel {

	/**
	 * Present because JPanel is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created with a reference back to this panel; it reads the layout only when switching cards,
	 * after layoutPanel has installed the CardLayout.
	 */
	private InfoShowingPanelModel model = null;

	// STA服务器节点
	private STAServerInfoShowingPanel staServerInfoShowingPanel = null;
	private TransInfoShowingPanel transInfoShowingPanel = null;
	private STACKMServerInfoShowingPanel staCKMServerInfoShowingPanel = null;
	private PlugInfoShowingPanel plugInfoShowingPanel = null;
	private ResInfoShowingPanel resInfoShowingPanel = null;

	// CKM服务器节点
	private CKMServerInfoShowingPanel ckmServerInfoShowingPanel = null;
	private UserManageInfoShowingPanel userManageInfoShowingPanel = null;
	private SystemSetInfoShowingPanel systemSetInfoShowingPanel = null;

	// 功能展示
	private FunDisplayCATInfoShowingPanel fdCATInfoShowingPanel = null;
	private FunDisplayCluInfoShowingPanel fdCluInfoShowingPanel = null;
	private FunDisplayAbsInfoShowingPanel fdAbsInfoShowingPanel = null;
	private FunDisplaySEGInfoShowingPanel fdSEGInfoShowingPanel = null;
	private FunDisplayPLOInfoShowingPanel fdPLOInfoShowingPanel = null;
	private FunDisplayCOLInfoShowingPanel fdCOLInfoShowingPanel = null;
	private FunDisplaySIMInfoShowingPanel fdSIMInfoShowingPanel = null;
	private FunDisplayPYDYInfoShowingPanel fdPYDYInfoShowingPanel = null;

	// 词库维护
	private DictMaintSEGInfoShowingPanel dmSEGInfoShowingPanel = null;
	private DictMaintPLOInfoShowingPanel dmPLOInfoShowingPanel = null;
	private DictMaintPYInfoShowingPanel dmPYInfoShowingPanel = null;
	private DictMaintDYInfoShowingPanel dmDYInfoShowingPanel = null;
	private DictMaintABSInfoShowingPanel dmABSInfoShowingPanel = null;

	// 模板维护
	private ModMaintSIMInfoShowingPanel mmSIMInfoShowingPanel = null;
	private ModMaintCATInfoShowingPanel mmCATInfoShowingPanel = null;

	// 监控
	private STATransMonitorPanel staTransMonitorPanel = null;
	private STAServerMonitorPanel staServerMonitorPanel = null;
	private CKMMonitorPanel ckmMonitorPanel = null;

	/**
	 * init runs from the constructor, so a subclass overriding initElement or layoutPanel runs
	 * before its own fields are initialized.
	 */
	public InfoShowingPanel() {
		super();
		init();
	}

	/**
	 * Order matters: layoutPanel adds the components that initElement creates, and Container.add
	 * throws NullPointerException on a null component.
	 */
	protected void init() {
		initElement();
		layoutPanel();
	}

	/**
	 * Each field is assigned exactly once here and never replaced in this class, so the getters
	 * return the same panels that were added as cards.
	 */
	protected void initElement() {
		model = new InfoShowingPanelModel(this);

		staServerInfoShowingPanel = new STAServerInfoShowingPanel();
		transInfoShowingPanel = new TransInfoShowingPanel();
		staCKMServerInfoShowingPanel = new STACKMServerInfoShowingPanel();
		plugInfoShowingPanel = new PlugInfoShowingPanel();
		resInfoShowingPanel = new ResInfoShowingPanel();

		ckmServerInfoShowingPanel = new CKMServerInfoShowingPanel();
		userManageInfoShowingPanel = new UserManageInfoShowingPanel();
		systemSetInfoShowingPanel = new SystemSetInfoShowingPanel();

		fdCATInfoShowingPanel = new FunDisplayCATInfoShowingPanel();
		fdCluInfoShowingPanel = new FunDisplayCluInfoShowingPanel();
		fdAbsInfoShowingPanel = new FunDisplayAbsInfoShowingPanel();
		fdSEGInfoShowingPanel = new FunDisplaySEGInfoShowingPanel();
		fdPLOInfoShowingPanel = new FunDisplayPLOInfoShowingPanel();
		fdCOLInfoShowingPanel = new FunDisplayCOLInfoShowingPanel();
		fdSIMInfoShowingPanel = new FunDisplaySIMInfoShowingPanel();
		fdPYDYInfoShowingPanel = new FunDisplayPYDYInfoShowingPanel();

		dmSEGInfoShowingPanel = new DictMaintSEGInfoShowingPanel();
		dmPLOInfoShowingPanel = new DictMaintPLOInfoShowingPanel();
		dmPYInfoShowingPanel = new DictMaintPYInfoShowingPanel();
		dmDYInfoShowingPanel = new DictMaintDYInfoShowingPanel();
		dmABSInfoShowingPanel = new DictMaintABSInfoShowingPanel();

		mmSIMInfoShowingPanel = new ModMaintSIMInfoShowingPanel();
		mmCATInfoShowingPanel = new ModMaintCATInfoShowingPanel();

		staTransMonitorPanel = new STATransMonitorPanel();
		staServerMonitorPanel = new STAServerMonitorPanel();
		ckmMonitorPanel = new CKMMonitorPanel();
	}

	protected void layoutPanel() {
		// The layout must be a CardLayout before the adds, because each add passes a String
		// constraint that CardLayout records as the card name, and the model casts getLayout() to
		// CardLayout.
		this.setLayout(new CardLayout());
		// 默认卡片最先加入，初始即显示
		this.add(createTipPanel(" "), InfoShowingPanelModel.DEFAULT_CARD_NAME);

		// Any name passed to showCard must match one of these strings exactly, or the card does
		// not change.
		this.add(staServerInfoShowingPanel, "staServerInfo");
		this.add(transInfoShowingPanel, "transInfo");
		this.add(staCKMServerInfoShowingPanel, "staCkmServerInfo");
		this.add(plugInfoShowingPanel, "plugInfo");
		this.add(resInfoShowingPanel, "resourceInfo");

		this.add(ckmServerInfoShowingPanel, "ckmServerInfo");
		// The three group nodes get a tip panel with no field or getter, so only showCard can
		// reach them.
		this.add(createTipPanel("功能展示：请在导航树中选择要展示的功能。"), "funDisplay");
		this.add(createTipPanel("词库维护：请在导航树中选择要维护的词库。"), "dictMaint");
		this.add(createTipPanel("模板维护：请在导航树中选择要维护的模板。"), "modMaint");
		this.add(userManageInfoShowingPanel, "userManage");
		this.add(systemSetInfoShowingPanel, "systemSet");

		// These card names are spelled "funDisplsy..." and showCard must receive them in exactly
		// that spelling.
		this.add(fdCATInfoShowingPanel, "funDisplsyCAT");
		this.add(fdCluInfoShowingPanel, "funDisplsyCLU");
		this.add(fdAbsInfoShowingPanel, "funDisplsyABS");
		this.add(fdSEGInfoShowingPanel, "funDisplsySEG");
		this.add(fdPLOInfoShowingPanel, "funDisplsyPLO");
		this.add(fdCOLInfoShowingPanel, "funDisplsyCOL");
		this.add(fdSIMInfoShowingPanel, "funDisplsySIM");
		this.add(fdPYDYInfoShowingPanel, "funDisplsyPYDY");

		// Dictionary maintenance cards, one per dictionary kind, named "dictMaint" plus the kind.
		this.add(dmSEGInfoShowingPanel, "dictMaintSEG");
		this.add(dmPLOInfoShowingPanel, "dictMaintPLO");
		this.add(dmPYInfoShowingPanel, "dictMaintPY");
		this.add(dmDYInfoShowingPanel, "dictMaintDY");
		this.add(dmABSInfoShowingPanel, "dictMaintABS");

		// Template maintenance cards.
		this.add(mmSIMInfoShowingPanel, "modMaintSIM");
		this.add(mmCATInfoShowingPanel, "modMaintCAT");

		// Monitor cards for STA tasks, STA servers and CKM servers.
		this.add(staTransMonitorPanel, "staTransMonitor");
		this.add(staServerMonitorPanel, "staServerMonitor");
		this.add(ckmMonitorPanel, "ckmServerMonitor");
	}

	/**
	 * 创建只显示一行提示的面板（默认卡片及分组节点卡片）
	 */
	private JPanel createTipPanel(String _sTip) {
		// BorderLayout.CENTER stretches the label over the whole card and SwingConstants.CENTER
		// centers its text, so the tip sits in the middle; the default card passes a single space
		// and so looks blank.
		JPanel _jPanel = new JPanel(new BorderLayout());
		_jPanel.add(new JLabel(_sTip, SwingConstants.CENTER), BorderLayout.CENTER);
		return _jPanel;
	}

	/**
	 * Callers switch the visible card through this model.
	 */
	public InfoShowingPanelModel getModel() {
		return model;
	}

	/**
	 * The same instance that is shown as card "staServerInfo".
	 */
	public STAServerInfoShowingPanel getSTAServerInfoShowingPanel() {
		return staServerInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "transInfo".
	 */
	public TransInfoShowingPanel getTransInfoShowingPanel() {
		return transInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "staCkmServerInfo".
	 */
	public STACKMServerInfoShowingPanel getSTACKMServerInfoShowingPanel() {
		return staCKMServerInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "plugInfo".
	 */
	public PlugInfoShowingPanel getPlugInfoShowingPanel() {
		return plugInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "resourceInfo".
	 */
	public ResInfoShowingPanel getResInfoShowingPanel() {
		return resInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "ckmServerInfo".
	 */
	public CKMServerInfoShowingPanel getCKMServerInfoShowingPanel() {
		return ckmServerInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "userManage".
	 */
	public UserManageInfoShowingPanel getUserManageInfoShowingPanel() {
		return userManageInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "systemSet".
	 */
	public SystemSetInfoShowingPanel getSystemSetInfoShowingPanel() {
		return systemSetInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "funDisplsyCAT".
	 */
	public FunDisplayCATInfoShowingPanel getFdCATInfoShowingPanel() {
		return fdCATInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "funDisplsyCLU".
	 */
	public FunDisplayCluInfoShowingPanel getFdCluInfoShowingPanel() {
		return fdCluInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "funDisplsyABS".
	 */
	public FunDisplayAbsInfoShowingPanel getFdAbsInfoShowingPanel() {
		return fdAbsInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "funDisplsySEG".
	 */
	public FunDisplaySEGInfoShowingPanel getFdSEGInfoShowingPanel() {
		return fdSEGInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "funDisplsyPLO".
	 */
	public FunDisplayPLOInfoShowingPanel getFdPLOInfoShowingPanel() {
		return fdPLOInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "funDisplsyCOL".
	 */
	public FunDisplayCOLInfoShowingPanel getFdCOLInfoShowingPanel() {
		return fdCOLInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "funDisplsySIM".
	 */
	public FunDisplaySIMInfoShowingPanel getFdSIMInfoShowingPanel() {
		return fdSIMInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "funDisplsyPYDY".
	 */
	public FunDisplayPYDYInfoShowingPanel getFdPYDYInfoShowingPanel() {
		return fdPYDYInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "dictMaintSEG".
	 */
	public DictMaintSEGInfoShowingPanel getDmSEGInfoShowingPanel() {
		return dmSEGInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "dictMaintPLO".
	 */
	public DictMaintPLOInfoShowingPanel getDmPLOInfoShowingPanel() {
		return dmPLOInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "dictMaintPY".
	 */
	public DictMaintPYInfoShowingPanel getDmPYInfoShowingPanel() {
		return dmPYInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "dictMaintDY".
	 */
	public DictMaintDYInfoShowingPanel getDmDYInfoShowingPanel() {
		return dmDYInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "dictMaintABS".
	 */
	public DictMaintABSInfoShowingPanel getDmABSInfoShowingPanel() {
		return dmABSInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "modMaintSIM".
	 */
	public ModMaintSIMInfoShowingPanel getMmSIMInfoShowingPanel() {
		return mmSIMInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "modMaintCAT".
	 */
	public ModMaintCATInfoShowingPanel getMmCATInfoShowingPanel() {
		return mmCATInfoShowingPanel;
	}

	/**
	 * The same instance that is shown as card "staTransMonitor".
	 */
	public STATransMonitorPanel getStaTransMonitorPanel() {
		return staTransMonitorPanel;
	}

	/**
	 * The same instance that is shown as card "staServerMonitor".
	 */
	public STAServerMonitorPanel getStaServerMonitorPanel() {
		return staServerMonitorPanel;
	}

	/**
	 * The same instance that is shown as card "ckmServerMonitor".
	 */
	public CKMMonitorPanel getCkmMonitorPanel() {
		return ckmMonitorPanel;
	}
}
