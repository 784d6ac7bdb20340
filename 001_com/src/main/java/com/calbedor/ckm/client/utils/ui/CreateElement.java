/*
 * Factory methods that build Swing controls and give each a preferred size. Passing -1 for a width
 * or height selects that control's default from the static fields, which is 100 by 22 for every
 * type. Most methods then call setDimension, which sets the size only when both values are
 * non-negative. So -1 means "use the default", while any other negative value leaves the control's
 * natural size. createImageButton sets its size directly instead and also applies margins.
 */
package com.calbedor.ckm.client.utils.ui;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class CreateElement {
	/**
	 * These defaults are not final, but nothing here writes to them; they are only read for the -1
	 * substitutions.
	 */
	private static int jComboBox_Default_Width = 100;
	private static int jComboBox_Default_Height = 22;
	private static int jLabel_Default_Width = 100;
	private static int jLabel_Default_Height = 22;
	private static int jText_Default_Width = 100;
	private static int jText_Default_Height = 22;
	private static int jText_Default_Colunm = 20;
	private static int jPasswordField_Default_Width = 100;
	private static int jPasswordField_Default_Height = 22;
	private static int jPasswordField_Default_Colunm = 20;
	private static int jCheckBox_Default_Width = 100;
	private static int jCheckBox_Default_Height = 22;
	private static int jButton_Default_Width = 100;
	private static int jButton_Default_Height = 22;

	/**
	 * Builds a combo box with the given editability and enabled state; an editable box lets the
	 * user type a value that is not in the list.
	 */
	public static JComboBox createJComboBox(boolean _bEditable, boolean _bEnable, int _iWidth, int _iHeight) {
		if (_iWidth == -1)
			_iWidth = jComboBox_Default_Width;
		if (_iHeight == -1)
			_iHeight = jComboBox_Default_Height;

		JComboBox jComboBox = new JComboBox();
		jComboBox.setEditable(_bEditable);
		jComboBox.setEnabled(_bEnable);

		setDimension(jComboBox, _iWidth, _iHeight);
		return jComboBox;
	}

	public static JLabel createJLabel(String _sJLabelText, int _iWidth, int _iHeight) {
		if (_iWidth == -1)
			_iWidth = jLabel_Default_Width;
		if (_iHeight == -1)
			_iHeight = jLabel_Default_Height;

		JLabel jLabel = new JLabel(_sJLabelText);

		setDimension(jLabel, _iWidth, _iHeight);
		return jLabel;
	}

	/**
	 * A null _sText leaves the field empty; _bEditable controls whether the user can change the
	 * text.
	 */
	public static JTextField createJTextField(String _sText, int _iColumn, int _iWidth, int _iHeight, boolean _bEditable) {
		if (_iColumn == -1)
			_iColumn = jText_Default_Colunm;
		if (_iWidth == -1)
			_iWidth = jText_Default_Width;
		if (_iHeight == -1)
			_iHeight = jText_Default_Height;
		JTextField jTextField = new JTextField();
		if (_sText != null)
			jTextField.setText(_sText);

		jTextField.setEditable(_bEditable);
		setDimension(jTextField, _iWidth, _iHeight);
		return jTextField;
	}

	public static JPasswordField createJPasswordField(String _sText, int _iColumn, int _iWidth, int _iHeight) {
		if (_iColumn == -1)
			_iColumn = jPasswordField_Default_Colunm;
		if (_iWidth == -1)
			_iWidth = jPasswordField_Default_Width;
		if (_iHeight == -1)
			_iHeight = jPasswordField_Default_Height;

		JPasswordField jPasswordField = new JPasswordField();

		if (_sText != null) {
			jPasswordField.setText(_sText);
		}

		setDimension(jPasswordField, _iWidth, _iHeight);
		return jPasswordField;
	}

	/**
	 * _bFocusable false keeps the check box out of keyboard focus traversal, so clicking it does
	 * not take focus from other fields.
	 */
	public static JCheckBox createJCheckBox(String _sText, int _iWidth, int _iHeight, boolean _bSelected, boolean _bFocusable) {
		if (_iWidth == -1)
			_iWidth = jCheckBox_Default_Width;
		if (_iHeight == -1)
			_iHeight = jCheckBox_Default_Height;

		JCheckBox jCheckBox = new JCheckBox(_sText);
		jCheckBox.setSelected(_bSelected);
		jCheckBox.setFocusable(_bFocusable);

		setDimension(jCheckBox, _iWidth, _iHeight);
		return jCheckBox;
	}

	public static JButton createJButton(String _sText, int _iWidth, int _iHeight, boolean _bFocusable) {
		if (_iWidth == -1)
			_iWidth = jButton_Default_Width;
		if (_iHeight == -1)
			_iHeight = jButton_Default_Height;

		JButton jButton = new JButton(_sText);
		jButton.setFocusable(_bFocusable);

		setDimension(jButton, _iWidth, _iHeight);
		return jButton;
	}

	/**
	 * Uses the check box defaults for -1 sizes and passes the size to setPreferredSize without the
	 * non-negative check. Margins are given as top, left, bottom, right, matching the Insets
	 * order.
	 */
	public static JButton createImageButton(ImageIcon _imageIcon, String _sText, String _sToolTipText, int _iWidth, int _iHeight, int _iTop, int _iLeft, int _iBottom, int _iRight) {
		if (_iWidth == -1)
			_iWidth = jCheckBox_Default_Width;
		if (_iHeight == -1)
			_iHeight = jCheckBox_Default_Height;

		JButton jButton = new JButton(_imageIcon);
		jButton.setText(_sText);
		jButton.setToolTipText(_sToolTipText);
		jButton.setPreferredSize(new Dimension(_iWidth, _iHeight));
		jButton.setMargin(new Insets(_iTop, _iLeft, _iBottom, _iRight));

		return jButton;
	}

	/**
	 * Example: width 120 and height -5 leaves the preferred size unset, so the layout uses the
	 * component's computed size; 0 by 0 is accepted and applied.
	 */
	private static void setDimension(JComponent _jComponent, int _iWidth, int _iHeight) {
		if (_iWidth >= 0 && _iHeight >= 0)
			_jComponent.setPreferredSize(new Dimension(_iWidth, _iHeight));
	}
}
