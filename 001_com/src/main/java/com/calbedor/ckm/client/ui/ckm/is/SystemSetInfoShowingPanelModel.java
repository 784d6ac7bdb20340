/*
 * Moves system parameters between a SysParas object and the six text fields of the system-settings
 * panel, and reads the fields back as validated integer arrays. setSystemSetInfoShow writes on the
 * event thread. getSystemParamList and getIndexParamList parse three fields each in fixed order
 * and stop at the first bad one, showing a dialog and focusing that field before returning null. A
 * null result has therefore already been reported to the user.
 */
package com.calbedor.ckm.client.ui.ckm.is;

import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.soap.SysParas;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * CKM服务器系统设置信息显示面板模型
 */
public class SystemSetInfoShowingPanelModel {

	private SystemSetInfoShowingPanel systemSetInfoShowingPanel;

	public SystemSetInfoShowingPanelModel(SystemSetInfoShowingPanel _panel) {
		this.systemSetInfoShowingPanel = _panel;
	}

	/**
	 * 显示系统参数；参数为null时清空显示
	 * @param _sysParas 系统参数
	 */
	public void setSystemSetInfoShow(final SysParas _sysParas) {
		Runnable _runnable = new Runnable() {
			public void run() {
				SystemSetInfoShowingPanel _panel = systemSetInfoShowingPanel;
				// A null argument blanks all six fields instead of failing.
				if (_sysParas == null) {
					_panel.getJTF_ServicePort().setText("");
					_panel.getJTF_MaxConnection().setText("");
					_panel.getJTF_LogKeepDays().setText("");
					_panel.getJTF_SimMaxCount().setText("");
					_panel.getJTF_SimKeepDays().setText("");
					_panel.getJTF_SimInter().setText("");
					return;
				}
				// Each value is shown with String.valueOf; these are the texts the list methods
				// later parse back.
				_panel.getJTF_ServicePort().setText(String.valueOf(_sysParas.getServicePort()));
				_panel.getJTF_MaxConnection().setText(String.valueOf(_sysParas.getMaxConnection()));
				_panel.getJTF_LogKeepDays().setText(String.valueOf(_sysParas.getLogKeepDays()));
				_panel.getJTF_SimMaxCount().setText(String.valueOf(_sysParas.getSimMaxCount()));
				_panel.getJTF_SimKeepDays().setText(String.valueOf(_sysParas.getSimKeepDays()));
				_panel.getJTF_SimInter().setText(String.valueOf(_sysParas.getSimInter()));
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}

	/**
	 * 获取系统参数列表：服务端口、最大连接数、日志保留天数
	 * @return 参数列表；有不合法的输入时提示并返回null
	 */
	public int[] getSystemParamList() {
		SystemSetInfoShowingPanel _panel = systemSetInfoShowingPanel;
		// Array positions 0, 1 and 2 are service port, max connections and log keep days; callers
		// read by position.
		int[] _paramList = new int[3];
		// The port must be 1 to 65535; 70000 shows a range message and returns null before the
		// other two fields are read.
		Integer _value = getIntValue(_panel.getJTF_ServicePort(), "服务端口", 1, 65535);
		if (_value == null) {
			return null;
		}
		_paramList[0] = _value.intValue();
		// Max connections must be at least 1, while log keep days below may be 0.
		_value = getIntValue(_panel.getJTF_MaxConnection(), "最大连接数", 1, Integer.MAX_VALUE);
		if (_value == null) {
			return null;
		}
		_paramList[1] = _value.intValue();
		_value = getIntValue(_panel.getJTF_LogKeepDays(), "日志保留天数", 0, Integer.MAX_VALUE);
		if (_value == null) {
			return null;
		}
		_paramList[2] = _value.intValue();
		return _paramList;
	}

	/**
	 * 获取索引参数列表：相似性检索模板最大记录数、记录保留天数、索引间隔
	 * @return 参数列表；有不合法的输入时提示并返回null
	 */
	public int[] getIndexParamList() {
		SystemSetInfoShowingPanel _panel = systemSetInfoShowingPanel;
		int[] _paramList = new int[3];
		// All three index values accept 0 or more; Integer.MAX_VALUE as the bound leaves them with
		// no upper limit.
		Integer _value = getIntValue(_panel.getJTF_SimMaxCount(), "相似性检索模板最大记录数", 0, Integer.MAX_VALUE);
		if (_value == null) {
			return null;
		}
		_paramList[0] = _value.intValue();
		_value = getIntValue(_panel.getJTF_SimKeepDays(), "相似性检索记录保留天数", 0, Integer.MAX_VALUE);
		if (_value == null) {
			return null;
		}
		_paramList[1] = _value.intValue();
		_value = getIntValue(_panel.getJTF_SimInter(), "相似性索引间隔", 0, Integer.MAX_VALUE);
		if (_value == null) {
			return null;
		}
		_paramList[2] = _value.intValue();
		return _paramList;
	}

	public SystemSetInfoShowingPanel getSystemSetInfoShowingPanel() {
		return systemSetInfoShowingPanel;
	}

	/**
	 * 读取文本框中的整数，不合法时提示并返回null
	 */
	private Integer getIntValue(JTextField _jTextField, String _sFieldName, int _iMin, int _iMax) {
		// Blanks are trimmed first, so " 80 " reads as 80; an empty field fails parseInt and is
		// reported as not an integer.
		String _sValue = _jTextField.getText().trim();
		int _iValue = 0;
		try {
			// Numbers outside the int range also throw NumberFormatException, so they get the
			// not-an-integer message rather than the range one.
			_iValue = Integer.parseInt(_sValue);
		} catch (NumberFormatException e) {
			showMessage(_sFieldName + "必须是整数：" + _sValue, _jTextField);
			return null;
		}
		if (_iValue < _iMin || _iValue > _iMax) {
			// An upper bound of Integer.MAX_VALUE selects the lower-bound-only wording; min 1, max
			// 65535 and input 0 gives the between-1-and-65535 wording.
			String _sRange = (_iMax == Integer.MAX_VALUE) ? "不能小于" + _iMin : "必须在" + _iMin + "到" + _iMax + "之间";
			showMessage(_sFieldName + _sRange + "：" + _sValue, _jTextField);
			return null;
		}
		return Integer.valueOf(_iValue);
	}

	private void showMessage(String _sMsg, JTextField _jTextField) {
		// The message dialog is modal, so this blocks until the user closes it; focus then goes
		// back to the offending field.
		JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(systemSetInfoShowingPanel),
				_sMsg, "参数不合法", JOptionPane.INFORMATION_MESSAGE);
		_jTextField.requestFocusInWindow();
	}
}
