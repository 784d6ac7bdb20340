/*
 * Appends every element of the array to the combo box in order; a null box or a null array makes
 * either overload do nothing, and the int overload adds boxed Integer items.
 */
package com.calbedor.ckm.client.utils.ui;

import javax.swing.JComboBox;

public class AddItemsForElement {
	public static void addItemsForJComboBox(JComboBox _jCB, String[] _items) {
		if (_jCB == null || _items == null)
			return;

		for (int i = 0; i < _items.length; i++)
			_jCB.addItem(_items[i]);
	}

	public static void addItemsForJComboBox(JComboBox _jCB, int[] _items) {
		if (_jCB == null || _items == null)
			return;

		for (int i = 0; i < _items.length; i++)
			_jCB.addItem(_items[i]);
	}
}
