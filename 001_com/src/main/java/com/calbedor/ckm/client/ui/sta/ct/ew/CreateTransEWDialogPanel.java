/*
 * Lets the user edit the task description text directly, with a read-only second tab that lists
 * the available plugins and resources for reference. One static panel is reused across calls.
 * showDialog sets the mode through setTransMode, resets the tabs, loads the old task's text when
 * modifying, fills the reference tab and shows the dialog. The base class's sure then parses
 * whatever getTransText returns.
 */
package com.calbedor.ckm.client.ui.sta.ct.ew;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.ui.sta.ct.CreateTransDialogPanel;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * 编辑模式创建/修改任务：直接编辑任务描述串
 */
public class CreateTransEWDialogPanel extends CreateTransDialogPanel {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static CreateTransEWDialogPanel instance;

	/** 任务描述 */
	private JTextArea jTA_TransDesc;

	/** 可用的插件与资源（参考） */
	private JTextArea jTA_Reference;

	/**
	 * Its tab placement is set again on every showDialog call.
	 */
	private JTabbedPane jTabbedPane;

	public CreateTransEWDialogPanel() {
	}

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jTA_TransDesc = new JTextArea(24, 70);
		jTA_TransDesc.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
		// Turning off wrapping, together with the monospaced font, keeps each description line on
		// a single screen line.
		jTA_TransDesc.setLineWrap(false);
		jTA_Reference = new JTextArea(24, 70);
		jTA_Reference.setEditable(false);
		jTabbedPane = new JTabbedPane();
	}

	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JScrollPane _descScrollPane = new JScrollPane(jTA_TransDesc);
		_descScrollPane.setPreferredSize(new Dimension(760, 440));
		jTabbedPane.addTab("任务描述", _descScrollPane);
		jTabbedPane.addTab("可用插件与资源", new JScrollPane(jTA_Reference));
		add(createNamePanel(), BorderLayout.NORTH);
		add(jTabbedPane, BorderLayout.CENTER);
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	@Override
	protected String getTransText() throws TransInfoException {
		// The text is returned unchecked; all validation happens in the base class's parse step.
		return jTA_TransDesc.getText();
	}

	/**
	 * 填写可用的插件与资源，供编写任务描述时参考
	 */
	private void setReference(StaAppInfo[] _staAppInfoList, Resource[] _resList) {
		// Example output: a plugin with a description renders as two spaces, its name, four spaces
		// and the description; a resource renders as two spaces followed by type(name). Null lists
		// leave only the two headings.
		StringBuffer _sb = new StringBuffer("");
		_sb.append("插件（数据处理的“任务”、定制插件的“名称”）：\n");
		if (_staAppInfoList != null) {
			for (int i = 0; i < _staAppInfoList.length; i++) {
				_sb.append("  ").append(_staAppInfoList[i].getCusname());
				if (_staAppInfoList[i].getAppdes() != null) {
					_sb.append("    ").append(_staAppInfoList[i].getAppdes());
				}
				_sb.append("\n");
			}
		}
		_sb.append("\n资源（加载资源：类型(加载地址,资源名称);）：\n");
		if (_resList != null) {
			for (int i = 0; i < _resList.length; i++) {
				_sb.append("  ").append(_resList[i].getType()).append("(").append(_resList[i].getName()).append(")\n");
			}
		}
		jTA_Reference.setText(_sb.toString());
		// Moving the caret to the start scrolls the area back to the top after its text is
		// replaced.
		jTA_Reference.setCaretPosition(0);
	}

	/**
	 * 显示编辑模式创建/修改任务对话框
	 * @param component 属主
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _bModifyTrans true：修改任务；false：创建任务
	 * @param _ctransInfo 修改的任务，创建时为null
	 * @param _staAppInfoList 可用插件列表，可为null
	 * @param _resList 可用资源列表，可为null
	 * @param _iTabPlacement 选项卡位置（JTabbedPane.TOP、LEFT等）
	 */
	public static void showDialog(Component component, String title, boolean modal, boolean _bModifyTrans,
			CTransInfo _ctransInfo, StaAppInfo[] _staAppInfoList, Resource[] _resList, int _iTabPlacement) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new CreateTransEWDialogPanel();
		}
		instance.setTransMode(_bModifyTrans, _ctransInfo);
		instance.jTabbedPane.setTabPlacement(_iTabPlacement);
		// The dialog always opens on the description tab, whichever tab was showing in the
		// previous use.
		instance.jTabbedPane.setSelectedIndex(0);
		String _sDesc = "";
		if (_bModifyTrans && _ctransInfo != null) {
			try {
				_sDesc = _ctransInfo.getDescValue(false);
			} catch (TransInfoException e) {
				// If the description cannot be built, the stored definition is shown instead, or
				// an empty area when there is none.
				_sDesc = _ctransInfo.getDefine() == null ? "" : _ctransInfo.getDefine();
			}
		}
		// When creating, the text is cleared so nothing from a previous use of the shared panel
		// remains.
		instance.jTA_TransDesc.setText(_sDesc);
		instance.jTA_TransDesc.setCaretPosition(0);
		instance.setReference(_staAppInfoList, _resList);
		showInDialog(_dialog, instance);
	}
}
