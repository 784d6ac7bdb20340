/*
 * Singleton dialog panel that asks which fields of a TRS file to use as the title and body of the
 * text to classify. showDialog refills both combo boxes from the given field names through
 * setDefault, shows the dialog, and returns whatever value actionPerformed left. That value is a
 * new two-element array on confirm, and null on cancel or when the window is closed. The body
 * field is required, while the title field may be left on its empty first item.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.fd.cat;

import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetElementValue;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * TRS文件分类字段选择对话框：选择作为分类文本标题、正文的字段
 */
public class ChooseCatTextTRSFileFieldDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 所有对话框共用一个面板
	 */
	private static ChooseCatTextTRSFileFieldDialogPanel instance;

	private JComboBox jCB_TitleField;//标题字段（可不选）
	private JComboBox jCB_ContentField;//正文字段

	/**
	 * 选择结果：[0] 标题字段（未选为null），[1] 正文字段；取消时为null
	 */
	private String[] value = null;

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	/**
	 * 初始化内部元素
	 */
	@Override
	protected void initElement() {
		super.initElement();
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
		jCB_TitleField = CreateElement.createJComboBox(false, true, 200, 22);
		jCB_ContentField = CreateElement.createJComboBox(false, true, 200, 22);
	}

	/**
	 * 布置主面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		int[] _gaps = {5, 5};
		JPanel _fieldPanel = new JPanel(new GridLayout(2, 1));
		_fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		_fieldPanel.add(CreatePanel.createLabelPanel(jCB_TitleField, "标题字段：", 70, 22, _gaps, null));
		_fieldPanel.add(CreatePanel.createLabelPanel(jCB_ContentField, "正文字段：", 70, 22, _gaps, null));
		add(_fieldPanel, BorderLayout.CENTER);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(FlowLayout.CENTER, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_butPanel, BorderLayout.SOUTH);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_Sure) {
			// When no body field is chosen, a message is shown and the dialog stays open instead
			// of closing.
			String _sContentField = GetElementValue.getJComboBoxValue(jCB_ContentField, true, true);
			if (_sContentField == null) {
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "请选择正文字段。", "正文字段不能为空",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// Each confirm makes a fresh array, so arrays returned by earlier calls are never
			// changed afterwards.
			value = new String[2];
			value[0] = GetElementValue.getJComboBoxValue(jCB_TitleField, true, true);
			value[1] = _sContentField;
			GetRootWindow.getRootWindow(this).setVisible(false);
		} else if (_obj == jBut_Cancel) {
			value = null;
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/**
	 * 恢复默认状态并填入字段列表；标题字段列表首项为空（不使用标题）
	 */
	private void setDefault(String[] _fieldNameList) {
		// Clearing value first is what makes closing the window count as cancel, since only the
		// confirm branch sets it again.
		value = null;
		jCB_TitleField.removeAllItems();
		jCB_ContentField.removeAllItems();
		// The empty first title item lets the user choose no title, and the body list has no such
		// item.
		jCB_TitleField.addItem("");
		// With a null name list, the title box holds only the empty item and the body box stays
		// empty.
		if (_fieldNameList == null) {
			return;
		}
		for (int i = 0; i < _fieldNameList.length; i++) {
			jCB_TitleField.addItem(_fieldNameList[i]);
			jCB_ContentField.addItem(_fieldNameList[i]);
		}
	}

	/**
	 * 获取选择结果
	 * @return [0] 标题字段（未选为null），[1] 正文字段；取消时为null
	 */
	public String[] getValue() {
		return value;
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 对话框的标题
	 * @param modal 对话框是否为模态对话框
	 * @param _trsFieldNameList TRS文件的字段名列表
	 * @return [0] 标题字段（未选为null），[1] 正文字段；取消时为null
	 */
	public static String[] showDialog(Component component, String title, boolean modal, String[] _trsFieldNameList) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new ChooseCatTextTRSFileFieldDialogPanel();
		}
		// The shared instance is reset before it is added to the new dialog, so no choice from an
		// earlier call carries into this one.
		instance.setDefault(_trsFieldNameList);
		setDialogProperty(_dialog);
		_dialog.setVisible(true);
		// 关闭窗口与取消相同，结果为null
		_dialog.dispose();
		_dialog = null;
		// This is read after dispose, because the value lives in the static instance and not in
		// the dialog.
		return instance.getValue();
	}

	/**
	 * 设置对话框属性
	 */
	private static void setDialogProperty(JDialog _dialog) {
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// This centres the dialog: a 300x120 dialog on a 1280x1024 screen goes to (490, 452).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
	}
}
