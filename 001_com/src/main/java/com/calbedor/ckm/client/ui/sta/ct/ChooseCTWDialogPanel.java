/*
 * Lets the user pick one of four task modes and returns the chosen index. A single static panel is
 * built once and reused. Each showDialog call wraps the panel in a fresh JDialog, resets result,
 * enables the radio buttons from the caller's flags and preselects the first enabled one, then
 * shows the dialog. actionPerformed writes result and hides the window, after which showDialog
 * disposes the dialog and returns result.
 */
package com.calbedor.ckm.client.ui.sta.ct;

import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 选择创建/修改任务的模式：向导模式（单个任务）、向导模式（顺序执行任务）、编辑模式、舆情数据中心任务
 */
public class ChooseCTWDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static ChooseCTWDialogPanel instance;

	/** 下标即返回值：0向导模式（单个任务），1向导模式（顺序执行任务），2编辑模式，3舆情数据中心任务 */
	private JRadioButton[] radioButtons;

	/** 选择结果，-1表示取消 */
	private int result;

	public ChooseCTWDialogPanel() {
	}

	@Override
	protected void init() {
		super.init();
		// layoutPanel reads radioButtons and both buttons, so those must already exist when it
		// runs.
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		String[] _names = { "向导模式（单个任务）", "向导模式（顺序执行任务）", "编辑模式", "舆情数据中心任务" };
		radioButtons = new JRadioButton[_names.length];
		ButtonGroup _group = new ButtonGroup();
		for (int i = 0; i < _names.length; i++) {
			radioButtons[i] = new JRadioButton(_names[i]);
			_group.add(radioButtons[i]);
		}
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 15));
		// The grid has one row per radio button with a 5-pixel vertical gap, so its height follows
		// the number of modes.
		JPanel _rbPanel = new JPanel(new GridLayout(radioButtons.length, 1, 0, 5));
		for (int i = 0; i < radioButtons.length; i++) {
			_rbPanel.add(radioButtons[i]);
		}
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_rbPanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		// result is reset first, so Cancel, or OK while the selected button is disabled, reports
		// -1. The ButtonGroup allows at most one selected button, so at most one index matches.
		// For example, with mode 1 selected and enabled, OK yields 1.
		result = -1;
		if (e.getSource() == jBut_Sure) {
			for (int i = 0; i < radioButtons.length; i++) {
				if (radioButtons[i].isEnabled() && radioButtons[i].isSelected()) {
					result = i;
				}
			}
		}
		// Neither button disposes the window; they only hide it, and disposal happens in
		// showDialog once setVisible returns.
		Window _window = GetRootWindow.getRootWindow(this);
		if (_window != null) {
			_window.setVisible(false);
		}
	}

	/**
	 * 显示模式选择对话框
	 * @param component 属主
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _bGWSingleRBEnabled 向导模式（单个任务）是否可选
	 * @param _bGWSequRBEnabled 向导模式（顺序执行任务）是否可选
	 * @param _bOMRBEnabled 舆情数据中心任务是否可选
	 * @return 0：向导模式（单个任务）；1：向导模式（顺序执行任务）；2：编辑模式；3：舆情数据中心任务；-1：取消
	 */
	public static int showDialog(Component component, String title, boolean modal,
			boolean _bGWSingleRBEnabled, boolean _bGWSequRBEnabled, boolean _bOMRBEnabled) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new ChooseCTWDialogPanel();
		}
		instance.result = -1;
		// This array needs one entry per radio button. Edit mode (index 2) is always enabled, so
		// the loop always selects some button. For example, flags false, true, false select index
		// 1, and all-false flags select index 2.
		boolean[] _enabled = { _bGWSingleRBEnabled, _bGWSequRBEnabled, true, _bOMRBEnabled };
		boolean _bSelected = false;
		for (int i = 0; i < instance.radioButtons.length; i++) {
			instance.radioButtons[i].setEnabled(_enabled[i]);
			// 默认选中第一个可选的模式
			if (_enabled[i] && !_bSelected) {
				instance.radioButtons[i].setSelected(true);
				_bSelected = true;
			}
		}
		// 关闭窗口视为取消
		_dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				instance.result = -1;
			}
		});
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog on screen: a 300-pixel-wide dialog on a 1920-pixel-wide screen gets x
		// = (1920 - 300) / 2 = 810.
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog, this call blocks until actionPerformed or the close box hides the
		// dialog.
		_dialog.setVisible(true);
		_dialog.dispose();
		return instance.result;
	}
}
