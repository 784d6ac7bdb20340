/*
 * Wizard-mode dialog for creating or editing one task, with a name field on top, a TransPartsPanel
 * of tabbed forms in the middle and buttons below. showDialog reuses one shared panel, loads the
 * plug and resource lists into it, fills the forms from the task being edited and keeps that
 * task's remote sync descriptions aside. getTransText then appends those kept descriptions to the
 * forms' text, so they survive an edit unchanged. initElement must run before layoutPanel, because
 * layoutPanel uses transPartsPanel.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.ui.sta.ct.CreateTransDialogPanel;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

/**
 * 向导模式创建/修改单个任务：按部分（基本信息、数据来源、数据处理、数据存储、定时、加载资源、定制插件）填写表单
 */
public class CreateTransGWDialogPanel extends CreateTransDialogPanel {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static CreateTransGWDialogPanel instance;

	/** 任务的各部分 */
	private TransPartsPanel transPartsPanel;

	/** 修改任务时保留的远程同步任务描述（向导中不修改） */
	private String remoteSynDescValue;

	public CreateTransGWDialogPanel() {
	}

	@Override
	protected void init() {
		// super.init runs first; layoutPanel below relies on transPartsPanel, which initElement
		// has already built.
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		transPartsPanel = new TransPartsPanel(false, JTabbedPane.LEFT);
	}

	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		transPartsPanel.setPreferredSize(new Dimension(760, 420));
		add(createNamePanel(), BorderLayout.NORTH);
		add(transPartsPanel, BorderLayout.CENTER);
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	@Override
	protected String getTransText() throws TransInfoException {
		// The remote sync text goes after every form line, unchanged.
		return transPartsPanel.getTransText() + (remoteSynDescValue == null ? "" : remoteSynDescValue);
	}

	/**
	 * 远程同步任务的描述串（与CTransInfo.getDescValue中的写法相同）
	 */
	static String getRemoteSynDescValue(CTransInfo _ctransInfo) throws TransInfoException {
		// Each remote entry becomes a header line followed by its description, so two remote tasks
		// give two header-plus-description blocks in list order. With no remote tasks the method
		// returns null, which getTransText treats as nothing to add.
		CTransInfo[] _remoteList = _ctransInfo.getRemoteSynCTransInfoList();
		if (_remoteList == null || _remoteList.length == 0) {
			return null;
		}
		StringBuffer _sb = new StringBuffer("");
		for (int i = 0; i < _remoteList.length; i++) {
			_sb.append("\n:远程同步任务:;\n\n");
			_sb.append(_remoteList[i].getDescValue(false));
		}
		return _sb.toString();
	}

	/**
	 * 显示向导模式创建/修改任务对话框
	 * @param component 属主
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _bModifyTrans true：修改任务；false：创建任务
	 * @param _ctransInfo 修改的任务，创建时为null
	 * @param _staAppInfoList 可用插件列表
	 * @param _resList 可用资源列表
	 * @param _iTabPlacement 各部分选项卡的位置（JTabbedPane.TOP、LEFT等）
	 */
	public static void showDialog(Component component, String title, boolean modal, boolean _bModifyTrans,
			CTransInfo _ctransInfo, StaAppInfo[] _staAppInfoList, Resource[] _resList, int _iTabPlacement) {
		JDialog _dialog = createDialog(component, title, modal);
		// Created once and reused; every call resets the state below so values from an earlier
		// dialog do not carry over.
		if (instance == null) {
			instance = new CreateTransGWDialogPanel();
		}
		instance.setTransMode(_bModifyTrans, _ctransInfo);
		instance.transPartsPanel.setTabPlacement(_iTabPlacement);
		instance.transPartsPanel.setStaAppInfoListAndResList(_staAppInfoList, _resList);
		// Cleared before reading, so a create call or a failed read cannot keep the last edited
		// task's text.
		instance.remoteSynDescValue = null;
		try {
			// A null oldCTransInfo, as in create mode, just clears the forms.
			instance.transPartsPanel.setCTransInfo(instance.oldCTransInfo);
			if (instance.oldCTransInfo != null) {
				instance.remoteSynDescValue = getRemoteSynDescValue(instance.oldCTransInfo);
			}
		} catch (TransInfoException e) {
			// On a read error the dialog still opens, showing whatever was filled before the
			// failure.
			instance.showMessage("读取任务信息失败，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		showInDialog(_dialog, instance);
	}
}
