/*
 * Shared base for the task create and modify dialogs. Subclasses supply the task text through
 * getTransText and can add checks in checkCTransInfo. When modifying, sure copies a fixed set of
 * fields from the old task onto the newly parsed one before submitting. submitTrans disables the
 * owning window and starts a worker thread and a monitor thread, which share one ConnectionStatus
 * with the progress dialog. setTransMode must be called before the dialog is shown so that the
 * mode, the old task and the name field are consistent.
 */
package com.calbedor.ckm.client.ui.sta.ct;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TransParser;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.sta.thread.SMTransMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.SMTransThread;
import com.calbedor.ckm.client.ui.sta.ct.gw.SSConHistory;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 创建/修改任务对话框的公共父类：任务名称、确定/取消；
 * 确定时由子类生成任务描述串，用TransParser解析为CTransInfo，再由SMTransThread提交或修改
 */
public abstract class CreateTransDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 任务名称 */
	protected JTextField jTF_TransName;

	/** true：修改任务；false：创建任务 */
	protected boolean modifyTrans;

	/** 修改任务时原来的任务信息 */
	protected CTransInfo oldCTransInfo;

	@Override
	protected void initElement() {
		super.initElement();
		jTF_TransName = new JTextField(30);
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	/**
	 * 上部的任务名称面板
	 */
	protected JPanel createNamePanel() {
		JPanel _panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_panel.add(new JLabel("任务名称："));
		_panel.add(jTF_TransName);
		return _panel;
	}

	/**
	 * 下部的按钮面板
	 */
	protected JPanel createButtonPanel() {
		JPanel _panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_panel.add(jBut_Sure);
		_panel.add(jBut_Cancel);
		return _panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jBut_Sure) {
			sure();
		} else if (e.getSource() == jBut_Cancel) {
			closeDialog();
		}
	}

	/**
	 * 设置创建/修改模式，修改时填写原任务名称
	 */
	protected void setTransMode(boolean _bModifyTrans, CTransInfo _ctransInfo) {
		this.modifyTrans = _bModifyTrans;
		// An old task passed while creating is ignored and cleared, so sure never copies fields
		// from it. An old task without a name leaves the name field blank.
		this.oldCTransInfo = _bModifyTrans ? _ctransInfo : null;
		jTF_TransName.setText(oldCTransInfo == null || oldCTransInfo.getName() == null ? "" : oldCTransInfo.getName());
	}

	/**
	 * 生成任务描述串
	 * @throws TransInfoException 表单内容不合法时
	 */
	protected abstract String getTransText() throws TransInfoException;

	/**
	 * 检查解析出的任务（子类可进一步检查），不合法时抛出异常
	 */
	protected void checkCTransInfo(CTransInfo _ctransInfo) throws TransInfoException {
	}

	/**
	 * 确定：生成、解析任务描述串并提交
	 */
	protected void sure() {
		// Because the name is trimmed, a name made only of spaces is rejected as empty, and the
		// trimmed form is what gets stored.
		String _sName = jTF_TransName.getText().trim();
		if (_sName.equals("")) {
			showMessage("任务名称不能为空。");
			return;
		}
		CTransInfo _ctransInfo = null;
		try {
			TransParser _transParser = new TransParser();
			// Parsing runs before checkCTransInfo. Any failure shows a message and returns with
			// the dialog still open, so the user can correct the input.
			_transParser.parseTrans(getTransText());
			_ctransInfo = _transParser.getTransInfo();
			checkCTransInfo(_ctransInfo);
		} catch (TransInfoException e) {
			showMessage("任务信息不正确，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		} catch (IOException e) {
			showMessage("解析任务信息失败：" + e.toString());
			return;
		}
		// The name from the name field overrides any name the parsed text carried.
		_ctransInfo.setName(_sName);
		if (modifyTrans && oldCTransInfo != null) {
			// 保留原任务在服务器上的标识、状态和本地的分组信息
			_ctransInfo.setId(oldCTransInfo.getId());
			_ctransInfo.setCheckCode(oldCTransInfo.getCheckCode());
			_ctransInfo.setExcutetime(oldCTransInfo.getExcutetime());
			_ctransInfo.setIsExpireDate(oldCTransInfo.getIsExpireDate());
			_ctransInfo.setServerInfo(oldCTransInfo.getServerInfo());
			_ctransInfo.setGroupName(oldCTransInfo.getGroupName());
			_ctransInfo.setSubByMe(oldCTransInfo.isSubByMe());
			_ctransInfo.setState(oldCTransInfo.getState());
		}
		// 记录任务用到的数据来源、存储连接，供向导表单选择
		SSConHistory.record(_ctransInfo);
		// History is recorded before submission, so it is kept even if the submission later fails.
		submitTrans(_ctransInfo);
	}

	/**
	 * 提交（修改）任务：进度条对话框 + SMTransThread + SMTransMonitorThread；成功后监视线程隐藏本对话框
	 */
	protected void submitTrans(CTransInfo _ctransInfo) {
		ServerConInfo _serverConInfo = null;
		try {
			// getSslManager() returning null, no matching server, or a server without connection
			// info all leave _serverConInfo null and end in the not-logged-in message. Only
			// CKMClientException gets a message of its own.
			STAServerInfo _staServerInfo = SystemUtils.getSslManager() == null ? null
					: SystemUtils.getSslManager().getSTAServerInfo(SystemUtils.getSelectedSTAServerName());
			if (_staServerInfo != null) {
				_serverConInfo = _staServerInfo.getConInfo();
			}
		} catch (CKMClientException e) {
			showMessage("获取STA服务器信息失败：" + e.getErrorMessage());
			return;
		}
		if (_serverConInfo == null) {
			showMessage("您尚未登入STA服务器，请先登入。");
			return;
		}
		String _sTitle = modifyTrans ? "修改任务" : "提交任务";
		// A single ConnectionStatus, built from the configured connection timeout, is passed to
		// the progress dialog, the worker and the monitor.
		ConnectionStatus _timeOut = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(this, _sTitle, false,
				"正在" + _sTitle + "...", true, _timeOut);
		// The owning window is disabled before the threads start, and this class does not
		// re-enable it.
		GetRootWindow.getRootWindow(this).setEnabled(false);
		SMTransThread _smTransThread = new SMTransThread(_serverConInfo, _ctransInfo, modifyTrans, _timeOut);
		SMTransMonitorThread _monitorThread = new SMTransMonitorThread(_timeOut, _smTransThread, _progBarDialog);
		// The worker thread starts before the monitor that watches it.
		_smTransThread.start();
		_monitorThread.start();
	}

	protected void showMessage(String _sMsg) {
		// The message title follows the mode: "修改任务" when modifying and "创建任务" otherwise.
		JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), _sMsg,
				modifyTrans ? "修改任务" : "创建任务", JOptionPane.INFORMATION_MESSAGE);
	}

	protected void closeDialog() {
		Window _window = GetRootWindow.getRootWindow(this);
		if (_window != null) {
			_window.setVisible(false);
		}
	}

	/**
	 * 显示对话框（模态时直到对话框关闭才返回）
	 */
	protected static void showInDialog(JDialog _dialog, DialogPanel _panel) {
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_panel, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the same centering arithmetic as ChooseCTWDialogPanel. For a modal dialog,
		// setVisible blocks until the panel hides the window; the dialog is then disposed while
		// the static panel stays reusable.
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
