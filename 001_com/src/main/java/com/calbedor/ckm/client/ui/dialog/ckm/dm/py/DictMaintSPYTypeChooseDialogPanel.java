/*
 * Supplies the pinyin-dictionary maintenance type chooser with its two option labels and their
 * matching constant values, then shows it through the inherited dialog helpers. The label and
 * value arrays are listed in the same order, so each label pairs with the value at the same index.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.py;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSTypeChooseDialogPanel;
import com.calbedor.ckm.client.utils.STAConstants;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * 拼音词库维护类型选择对话框面板：1 词条维护，2 注音维护，取消为 -1。
 */
public class DictMaintSPYTypeChooseDialogPanel extends DictMaintSTypeChooseDialogPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static DictMaintSPYTypeChooseDialogPanel instance;

	protected String[] getTypeNames() {
		return new String[]{"词条维护", "注音维护"};
	}

	protected int[] getTypeValues() {
		return new int[]{STAConstants.PYDict_MaintType_MaintWord, STAConstants.PYDict_MaintType_MaintZhuyin};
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
		// The panel is built only on the first call; later calls place the same static instance
		// into a freshly created dialog.
		if(instance == null){
			instance = new DictMaintSPYTypeChooseDialogPanel();
		}
		return showTypeDialog(_dialog, instance);
	}
}
