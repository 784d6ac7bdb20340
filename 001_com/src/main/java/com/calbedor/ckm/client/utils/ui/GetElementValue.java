/*
 * Reads the current text of a Swing text field, password field, combo box selection, text area or
 * label as a String, with two shared switches: one trims surrounding whitespace and the other
 * turns an empty result into null. Each method trims before testing for emptiness, so with both
 * switches on, a value made only of spaces yields null. The text field, text area and label
 * readers return null when given a null component.
 */
package com.calbedor.ckm.client.utils.ui;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * UI组件辅助类，获取UI组件中的元素
 */
public class GetElementValue {
	public static String getJTextFieldValue (JTextField jTextField, boolean _bNoBlank, boolean _bNoValueReturnNull) {
		if (jTextField == null) {
			return null;
		}
		String _sValue = jTextField.getText();

		if (_bNoBlank) {
			_sValue = _sValue.trim();
		}
		if (_bNoValueReturnNull && _sValue.length() == 0) {
			return null;
		}

		return _sValue;
	}

	public static String getJPasswordFieldValue (JPasswordField jPasswordField, boolean _bNoBlank, boolean _bNoValueReturnNull) {
		String _sValue = "";
		// The char array becomes a String only when it is non-empty; otherwise the value stays the
		// empty string, which the null switch can then map to null.
		char[] _aChar = jPasswordField.getPassword();
		if (_aChar != null && _aChar.length != 0) {
			_sValue = String.valueOf(_aChar);
		}

		if (_bNoBlank) {
			_sValue = _sValue.trim();
		}

		if (_bNoValueReturnNull && _sValue.length() == 0) {
			return null;
		}

		return _sValue;
	}

	public static String getJComboBoxValue (JComboBox jComboBox, boolean _bNoBlank, boolean _bNoValueReturnNull) {
		Object _oObject = jComboBox.getSelectedItem();
		if (_oObject == null) {
			return null;
		}
		// The text is whatever the selected item's toString returns, so a non-String item gives
		// that method's output.
		String _sValue = _oObject.toString();

		if (_bNoBlank) {
			_sValue = _sValue.trim();
		}
		if (_bNoValueReturnNull && _sValue.length() == 0) {
			return null;
		}

		return _sValue;
	}

	public static String getJTextAreaValue (JTextArea jTextArea, boolean _bNoBlank, boolean _bNoValueReturnNull) {
		if (jTextArea == null) {
			return null;
		}
		String _sValue = jTextArea.getText();

		if (_bNoBlank) {
			_sValue = _sValue.trim();
		}
		if (_bNoValueReturnNull && _sValue.length() == 0) {
			return null;
		}

		return _sValue;
	}

	public static String getJLabelValue (JLabel _jLabel, boolean _bNoBlank, boolean _bNoValueReturnNull) {

		if (_jLabel == null) {
			return null;
		}

		String _sValue = _jLabel.getText();

		if (_bNoBlank) {
			_sValue = _sValue.trim();
		}

		if (_bNoValueReturnNull && _sValue.length() == 0) {
			return null;
		}

		return _sValue;
	}
}
