/*
 * Gives the abstract manager typed access to the widgets of FunDisplayAbsInfoShowingPanel. Every
 * setter wraps its change in a Runnable passed to invoke, so the change is applied on the Swing
 * event thread. Getters read the widgets directly on the calling thread.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.abs;

import com.calbedor.ckm.client.utils.ui.GetElementValue;

import javax.swing.DefaultListModel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * 功能展示--文本摘要界面模型
 */
public class FunDisplayAbsInfoShowingPanelModel {

	private FunDisplayAbsInfoShowingPanel fdAbsInfoShowingPanel;

	public FunDisplayAbsInfoShowingPanelModel(FunDisplayAbsInfoShowingPanel _fdAbsInfoShowingPanel) {
		this.fdAbsInfoShowingPanel = _fdAbsInfoShowingPanel;
	}

	/**
	 * 设置文本路径
	 */
	public void setPath(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdAbsInfoShowingPanel.getJTF_Path().setText(value);
			}
		});
	}

	/**
	 * 获取摘要文本，没有内容时返回null
	 */
	public String getContent() {
		return GetElementValue.getJTextAreaValue(fdAbsInfoShowingPanel.getJTA_Content(), false, true);
	}

	/**
	 * 设置摘要文本
	 */
	public void setContent(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdAbsInfoShowingPanel.getJTA_Content().setText(value);
				// The caret is moved to the start so the pane shows the beginning of the new text
				// instead of its end.
				fdAbsInfoShowingPanel.getJTA_Content().setCaretPosition(0);
			}
		});
	}

	/**
	 * 获取关键词个数，不是非负整数时返回-1
	 */
	public int getKeyWordNum() {
		return getIntValue(fdAbsInfoShowingPanel.getJTF_KeyWordNum());
	}

	public void setKeyWordNum(int value) {
		setIntValue(fdAbsInfoShowingPanel.getJTF_KeyWordNum(), value);
	}

	/**
	 * 获取摘要百分比，不是非负整数时返回-1
	 */
	public int getAbsPercent() {
		return getIntValue(fdAbsInfoShowingPanel.getJTF_AbsPercent());
	}

	public void setAbsPercent(int value) {
		setIntValue(fdAbsInfoShowingPanel.getJTF_AbsPercent(), value);
	}

	/**
	 * 获取摘要长度，不是非负整数时返回-1
	 */
	public int getAbsLen() {
		return getIntValue(fdAbsInfoShowingPanel.getJTF_AbsLen());
	}

	public void setAbsLen(int value) {
		setIntValue(fdAbsInfoShowingPanel.getJTF_AbsLen(), value);
	}

	/**
	 * 设置关键词列表
	 */
	public void setKeyWordList(final String[] value) {
		invoke(new Runnable() {
			public void run() {
				DefaultListModel _listModel = fdAbsInfoShowingPanel.getListModel_KeyWord();
				_listModel.clear();
				// The list is cleared first, so a null array leaves it empty.
				if (value == null) {
					return;
				}
				for (int i = 0; i < value.length; i++) {
					_listModel.addElement(value[i]);
				}
			}
		});
	}

	/**
	 * 清空关键词列表
	 */
	public void clearKeyWordList() {
		invoke(new Runnable() {
			public void run() {
				fdAbsInfoShowingPanel.getListModel_KeyWord().clear();
			}
		});
	}

	/**
	 * 设置摘要结果
	 */
	public void setABS(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdAbsInfoShowingPanel.getJTA_ABS().setText(value);
				fdAbsInfoShowingPanel.getJTA_ABS().setCaretPosition(0);
			}
		});
	}

	private int getIntValue(JTextField _jTF) {
		String _sValue = GetElementValue.getJTextFieldValue(_jTF, true, true);
		// A null field value and text that does not parse both map to -1, while "12" gives 12.
		// This makes -1 the single marker for invalid input.
		if (_sValue == null) {
			return -1;
		}
		try {
			return Integer.parseInt(_sValue);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private void setIntValue(final JTextField _jTF, final int value) {
		invoke(new Runnable() {
			public void run() {
				_jTF.setText(String.valueOf(value));
			}
		});
	}

	/**
	 * 监视线程从非事件线程调用时，界面修改放到事件线程中执行
	 */
	private void invoke(Runnable _runnable) {
		// On the event thread the change is made at once. From another thread it is queued, so a
		// getter called right after a setter on that thread may still see the old value.
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
