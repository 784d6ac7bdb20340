/*
 * Concrete maintenance panel for the abstract keyword dictionary. It fixes the label, three
 * operations and one column, and forwards each operation and page request to a lazily created
 * model. showDialog reuses one static panel, resets its model with the given connection info, and
 * shows it in a new dialog that requests page 0 on opening.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.abs;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * 摘要词库维护--维护关键词词典对话框面板：添加、删除、查询关键词，分页显示服务器摘要关键词词典。
 */
public class DictMaintSABSMDDialogPanel extends DictMaintSWordDialogPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static DictMaintSABSMDDialogPanel instance;

	/**
	 * 对话框模型
	 */
	private DictMaintSABSMDDialogPanelModel model;

	protected String getWordLabel() {
		return "关键词：";
	}

	protected String[] getOpNames() {
		return new String[]{"添加", "删除", "查询"};
	}

	protected String[] getTableTitles() {
		return new String[]{"关键词"};
	}

	protected void doOp(int _iIndex) {
		// Indexes follow the getOpNames order: 0 add, 1 delete, 2 query; any other value does
		// nothing.
		if(_iIndex == 0){
			getModel().addWord();
		}else if(_iIndex == 1){
			getModel().delWord();
		}else if(_iIndex == 2){
			getModel().queryWord();
		}
	}

	protected void queryPage(int _iPageNo) {
		getModel().queryWordList(_iPageNo);
	}

	public DictMaintSABSMDDialogPanelModel getModel() {
		// Created on first use and kept, so the same model persists across showings of the static
		// panel.
		if(model == null){
			model = new DictMaintSABSMDDialogPanelModel(this);
		}
		return model;
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否为模态对话框
	 * @param _serverConInfo CKM服务器连接信息
	 */
	public static void showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo) {
		JDialog _dialog = createDialog(component, title, modal);
		if(instance == null){
			instance = new DictMaintSABSMDDialogPanel();
		}
		instance.getModel().setDefault(_serverConInfo, null);
		setDialogProperty(_dialog, instance);
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
