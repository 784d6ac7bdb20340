/*
 * Configures the shared word-maintenance panel for a pinyin dictionary, with three operations and
 * a single word column. It routes each operation index, page request and row double-click to a
 * DictMaintSPYWordDialogPanelModel that is created on first use. showDialog reuses one static
 * panel, passes the connection info and dictionary name to its model, then shows the dialog and
 * disposes it once setVisible returns.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.py;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * 拼音词库维护--词条维护对话框面板：添加、删除、查询词条（显示注音），分页显示服务器拼音词库的词条。
 * 双击列表中的词条打开词条信息对话框。
 */
public class DictMaintSPYWordDialogPanel extends DictMaintSWordDialogPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static DictMaintSPYWordDialogPanel instance;

	/**
	 * 对话框模型
	 */
	private DictMaintSPYWordDialogPanelModel model;

	protected String getWordLabel() {
		return "词条：";
	}

	protected String[] getOpNames() {
		return new String[]{"添加", "删除", "查询"};
	}

	protected String[] getTableTitles() {
		return new String[]{"词条"};
	}

	/**
	 * Indexes follow the order of getOpNames: 0 add, 1 delete, 2 query. Any other index does
	 * nothing.
	 */
	protected void doOp(int _iIndex) {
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

	/**
	 * The superclass handler runs first, and then the clicked word itself is passed to
	 * showWordInfo.
	 */
	protected void rowDoubleClicked(String _sWord) {
		super.rowDoubleClicked(_sWord);
		getModel().showWordInfo(_sWord);
	}

	public DictMaintSPYWordDialogPanelModel getModel() {
		if(model == null){
			model = new DictMaintSPYWordDialogPanelModel(this);
		}
		return model;
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否为模态对话框
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _sDictName 拼音词库名称
	 */
	public static void showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo,
			String _sDictName) {
		JDialog _dialog = createDialog(component, title, modal);
		if(instance == null){
			instance = new DictMaintSPYWordDialogPanel();
		}
		// The shared model receives this call's connection info and dictionary name before the
		// panel is attached to the new dialog.
		instance.getModel().setDefault(_serverConInfo, _sDictName);
		setDialogProperty(_dialog, instance);
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
