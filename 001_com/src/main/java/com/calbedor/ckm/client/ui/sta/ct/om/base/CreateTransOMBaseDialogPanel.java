/*
 * Builds the dialog panel for creating or modifying an opinion data-center task, using a single
 * TransPartsPanel. That panel is limited to a fixed list of source and storage types and is given
 * the fixed plugin list from OM_PLUGS instead of a caller-supplied one. getTransText returns that
 * panel's text. checkCTransInfo turns any nonzero code from isOMBaseTrans into a
 * TransInfoException with a readable reason. showDialog reuses one static panel and resets its tab
 * placement, lists and contents on every call.
 */
package com.calbedor.ckm.client.ui.sta.ct.om.base;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.ui.sta.ct.CreateTransDialogPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TransPartsPanel;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 创建/修改舆情数据中心任务：数据来源和存储为数据库或服务器，数据处理只用数据中心支持的插件，
 * 每份数据一个处理方法，至多一个定时；提交前用CTransInfo.isOMBaseTrans()检查
 */
public class CreateTransOMBaseDialogPanel extends CreateTransDialogPanel {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static CreateTransOMBaseDialogPanel instance;

	/** 数据中心任务的数据来源/存储类型（不能是本地文件） */
	private static final String[] OM_SS_TYPES = { "TRS SERVER", "SQL SERVER", "ORACLE", "MySQL", "FTP", "SOAP" };

	/** 数据中心任务支持的插件：{名称, 说明} */
	private static final String[][] OM_PLUGS = { { "plug_abs", "摘要和关键词（输出字段：摘要、关键词）" },
			{ "plug_plo", "实体抽取" }, { "plug_sim", "相似性检索" }, { "plug_cat", "分类" },
			{ "plug_frulecat", "规则分类" }, { "plug_appraise", "评价计分" } };

	/** 任务的各部分 */
	private TransPartsPanel transPartsPanel;

	public CreateTransOMBaseDialogPanel() {
	}

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		// The main task is not a child. The same OM_SS_TYPES array, which has no local-file entry,
		// is passed for both type arguments. LEFT is only the starting placement, because
		// showDialog sets it on each call.
		transPartsPanel = new TransPartsPanel(false, JTabbedPane.LEFT, OM_SS_TYPES, OM_SS_TYPES);
	}

	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		transPartsPanel.setPreferredSize(new Dimension(760, 420));
		JPanel _northPanel = new JPanel(new BorderLayout());
		_northPanel.add(createNamePanel(), BorderLayout.NORTH);
		_northPanel.add(new JLabel("  数据中心任务：每份数据一个处理方法且输入字段相同，至多一个定时，没有结果字段。"), BorderLayout.CENTER);
		add(_northPanel, BorderLayout.NORTH);
		add(transPartsPanel, BorderLayout.CENTER);
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	@Override
	protected String getTransText() throws TransInfoException {
		return transPartsPanel.getTransText();
	}

	/**
	 * 检查是否为合法的舆情数据中心任务
	 */
	@Override
	protected void checkCTransInfo(CTransInfo _ctransInfo) throws TransInfoException {
		// 0 means the task is valid. Any other value is kept as the exception code so the caller
		// can tell the reasons apart.
		int _iRetValue = _ctransInfo.isOMBaseTrans();
		if (_iRetValue != 0) {
			throw new TransInfoException(_iRetValue, "不是合法的舆情数据中心任务：" + getOMBaseErrorMsg(_iRetValue));
		}
	}

	/**
	 * isOMBaseTrans()返回值的说明
	 */
	private static String getOMBaseErrorMsg(int _iRetValue) {
		switch (_iRetValue) {
		case -1:
			return "有多种定时方式。";
		case -2:
			return "有数据中心不支持的插件。";
		case -3:
			return "有HADOOP配置信息。";
		case -4:
			return "数据来源是本地文件或未设置。";
		case -5:
			return "数据存储是本地文件或未设置。";
		case -6:
			return "同一份数据配置了多个数据处理方法。";
		case -7:
			return "各数据处理的输入字段不一样。";
		case -8:
			return "摘要和关键词插件的输出字段只能是“摘要”和“关键词”。";
		case -15:
			return "不能有结果字段。";
		case -20:
			return "任务中含有子任务。";
		case -21:
			return "任务是其他任务的子任务。";
		case -22:
			return "任务含有远程同步任务。";
		default:
			// Codes -9 through -12 share one message. Any other unlisted code is shown by number;
			// for example -13 gives "错误号-13。".
			if (_iRetValue <= -9 && _iRetValue >= -12) {
				return "同一插件被调用了多次。";
			}
			return "错误号" + _iRetValue + "。";
		}
	}

	/**
	 * 数据中心支持的插件列表
	 */
	private static StaAppInfo[] getOMStaAppInfoList() {
		// Fresh StaAppInfo objects are built on every call from the {name, description} pairs in
		// OM_PLUGS, so no instance is shared between dialogs.
		StaAppInfo[] _list = new StaAppInfo[OM_PLUGS.length];
		for (int i = 0; i < OM_PLUGS.length; i++) {
			_list[i] = new StaAppInfo();
			_list[i].setCusname(OM_PLUGS[i][0]);
			_list[i].setAppdes(OM_PLUGS[i][1]);
		}
		return _list;
	}

	/**
	 * 显示创建/修改舆情数据中心任务对话框
	 * @param component 属主
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _bModifyTrans true：修改任务；false：创建任务
	 * @param _ctransInfo 修改的任务，创建时为null
	 * @param _resList 可用资源列表
	 * @param _iTabPlacement 各部分选项卡的位置（JTabbedPane.TOP、LEFT等）
	 */
	public static void showDialog(Component component, String title, boolean modal, boolean _bModifyTrans,
			CTransInfo _ctransInfo, Resource[] _resList, int _iTabPlacement) {
		JDialog _dialog = createDialog(component, title, modal);
		// The panel is created once and reused by later dialogs.
		if (instance == null) {
			instance = new CreateTransOMBaseDialogPanel();
		}
		instance.setTransMode(_bModifyTrans, _ctransInfo);
		// Placement and lists are reset on every show. The plugins are always the fixed
		// data-center list, whatever the server offers.
		instance.transPartsPanel.setTabPlacement(_iTabPlacement);
		instance.transPartsPanel.setStaAppInfoListAndResList(getOMStaAppInfoList(), _resList);
		try {
			instance.transPartsPanel.setCTransInfo(instance.oldCTransInfo);
		} catch (TransInfoException e) {
			instance.showMessage("读取任务信息失败，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		showInDialog(_dialog, instance);
	}
}
