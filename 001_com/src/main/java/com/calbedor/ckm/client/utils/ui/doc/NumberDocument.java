/*
 * Restricts a Swing text field to whole numbers within a range and a length. replace builds the
 * text the edit would produce from the bound component's text and parses it as a long. It beeps
 * and drops the edit when the checks fail, otherwise it hands the edit to the base document.
 * insertString strips every character after the first that is neither a digit nor a comma.
 */
package com.calbedor.ckm.client.utils.ui.doc;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * 文档_数字类
 * @Type NumberDocument
 */
public class NumberDocument extends PlainDocument {
	
	/**
	 * 为了避免write the warning is introduced to the application, need comfig serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Its getText supplies the current text in replace, so it must be the component showing this
	 * document, or edits are checked against other text.
	 */
	private JTextComponent jTextComponent = null;// 文本组件
	private int min = 0;// 输入的最小值
	private int max = 0;// 输入的最大值
	private int length = 0;// 输入的长度

	/**
	 * 构造函数
	 * 
	 * @param jTextComponent
	 * @param min
	 * @param max
	 * @param length
	 */
	public NumberDocument(JTextComponent jTextComponent, int min, int max, int length) {
		this.jTextComponent = jTextComponent;
		this.min = min;
		this.max = max;
		this.length = length;
	}

	/**
	 * 仅当替换后的文本为范围和长度之内的数字时才执行替换
	 * 
	 * @see javax.swing.text.AbstractDocument#replace (int, int,
	 *      java.lang.String, javax.swing.text.AttributeSet)
	 */
	@Override
	public void replace(int offs, int len, String str, AttributeSet a)
			throws BadLocationException {
		String oldText = jTextComponent.getText();
		String firstLetter = " ";
		String newText = " ";
		if (jTextComponent.getText().length() > 0) {
			firstLetter = jTextComponent.getText().substring(0, 1);
			if (str.equals("- ")) {
				if (offs == 0 && !firstLetter.equals("- ")) {
					newText = str + oldText;
				} else {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
			} else {
				String left = oldText.substring(0, offs);
				String right = "";
				if (oldText.length() != offs) {
					right = oldText.substring(offs + len);
				}
				newText = left + str + right;
			}
		} else {
			if (str.equals("- ")) {
				Toolkit.getDefaultToolkit().beep();
				return;
			} else {
				newText = str;
			}
		}
		try {
			long temp = Long.parseLong(newText);
			// Beeps and drops the edit in three cases: the value is above max, the text is longer
			// than length, or the value is below min and cannot still reach range. It cannot reach
			// range when it is negative, when one more digit would pass max, or when no character
			// is left; a value that is not a number lands in the catch below. With min 50, max 60
			// and length 2, typing 7 gives 70 > 60 and is refused, while 5 is kept since 55 may
			// follow.
			if (temp > max || newText.length() > length
					|| (temp < min && (temp < 0 || temp * 10 > max || newText.length() == length))) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
		} catch (Exception e) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		super.replace(offs, len, str, a);
	}

	/**
	 * 删除首字符之后的非数字、非逗号字符
	 * 
	 * @see javax.swing.text.PlainDocument#insertString (int,
	 *      java.lang.String, javax.swing.text.AttributeSet)
	 */
	@Override
	public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {
		if (str != null) {
			StringBuffer sb = new StringBuffer(str);
			// Walks backwards so each deletion leaves unvisited indices in place; index 0 is never
			// tested, so the first character always survives.
			for (int i = sb.length() - 1; i > 0; i--) {
				char ch = sb.charAt(i);
				if (!Character.isDigit(ch) && ch != ',') {
					sb.deleteCharAt(i);
				}
			}
			str = sb.toString();
		}
		super.insertString(offs, str, a);
	}
	
}
