/*
 * Supplies the three abstract keyword dictionary maintenance choices to the shared type-choose
 * dialog of DictMaintSTypeChooseDialogPanel, which presents them and returns the chosen value
 * through showTypeDialog.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.abs;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSTypeChooseDialogPanel;
import com.calbedor.ckm.client.utils.STAConstants;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * 摘要关键词词典维护类型选择对话框面板：1 更换关键词词典，2 维护关键词词典，3 维护摘要关键词抽取参数，取消为 -1。
 */
public class DictMaintSABSTypeChooseDialogPanel extends DictMaintSTypeChooseDialogPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static DictMaintSABSTypeChooseDialogPanel instance;

	/**
	 * These labels and the values from getTypeValues are matched by index, so both arrays must
	 * keep the same length and order.
	 */
	protected String[] getTypeNames() {
		return new String[]{"更换关键词词典", "维护关键词词典", "维护摘要关键词抽取参数"};
	}

	protected int[] getTypeValues() {
		return new int[]{STAConstants.ABSDict_MaintType_ChangeKeyWordDict,
				STAConstants.ABSDict_MaintType_MaintKeyWordDict, STAConstants.ABSDict_MaintType_MaintParamList};
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否为模态对话框
	 * @return 选中的维护类型，取消时为 -1
	 */
	public static int showDialog(Component component, String title, boolean modal) {
		JDialog _dialog = createDialog(component, title, modal);
		// A single panel instance is created on first use and reused across calls.
		if(instance == null){
			instance = new DictMaintSABSTypeChooseDialogPanel();
		}
		return showTypeDialog(_dialog, instance);
	}
}
