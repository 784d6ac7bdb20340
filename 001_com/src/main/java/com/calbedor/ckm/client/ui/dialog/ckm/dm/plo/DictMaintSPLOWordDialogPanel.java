/*
 * Configures the shared word-maintenance panel for the PLO dictionary. It supplies the word label,
 * the four operation names and the three column titles, and it routes each operation index, page
 * request and row double-click to a DictMaintSPLOWordDialogPanelModel that is created on first
 * use. showDialog reuses one static panel and gives its model the connection info. It then shows
 * the dialog and disposes it once setVisible returns.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.plo;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * PLO词库维护--维护词条对话框面板：添加（含角色）、删除、查询词条，修改词条的角色与权重，
 * 分页显示服务器PLO词库的词条。双击列表中的词条打开修改属性对话框。
 */
public class DictMaintSPLOWordDialogPanel extends DictMaintSWordDialogPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static DictMaintSPLOWordDialogPanel instance;

	/**
	 * 对话框模型
	 */
	private DictMaintSPLOWordDialogPanelModel model;

	protected String getWordLabel() {
		return "词条：";
	}

	protected String[] getOpNames() {
		return new String[]{"添加...", "删除", "查询", "修改属性..."};
	}

	protected String[] getTableTitles() {
		return new String[]{"词条", "角色", "总权重"};
	}

	/**
	 * Indexes follow the order of getOpNames: 0 add, 1 delete, 2 query, 3 modify. Any other index
	 * does nothing.
	 */
	protected void doOp(int _iIndex) {
		if(_iIndex == 0){
			getModel().addWord();
		}else if(_iIndex == 1){
			getModel().delWord();
		}else if(_iIndex == 2){
			getModel().queryWord();
		}else if(_iIndex == 3){
			getModel().modifyWord();
		}
	}

	protected void queryPage(int _iPageNo) {
		getModel().queryWordList(_iPageNo);
	}

	/**
	 * The superclass handler runs first. modifyWord then obtains its word through getInputWord
	 * rather than from this parameter.
	 */
	protected void rowDoubleClicked(String _sWord) {
		super.rowDoubleClicked(_sWord);
		getModel().modifyWord();
	}

	/**
	 * The model is created on first use and kept for the life of the shared panel, so its state
	 * carries over between showings.
	 */
	public DictMaintSPLOWordDialogPanelModel getModel() {
		if(model == null){
			model = new DictMaintSPLOWordDialogPanelModel(this);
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
			instance = new DictMaintSPLOWordDialogPanel();
		}
		// The shared model receives the current connection info before the panel is attached to
		// the new dialog; the second argument is null here.
		instance.getModel().setDefault(_serverConInfo, null);
		setDialogProperty(_dialog, instance);
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
