/*
 * Shows a modal dialog in which the user moves field names between an available list and a chosen
 * list, and returns the chosen names, or null on cancel. showMixFieldChooser builds a JDialog
 * owned by the caller's root window and places one shared static MixFieldChooser in it. It resets
 * that panel with setDefault, loads the lists through addField, then blocks in showDialog until
 * close hides the window. The hasCancel flag carries the outcome from actionPerformed to getValue:
 * it starts true for each dialog, and only the OK button with a non-null selection sets it false.
 */
package com.calbedor.ckm.client.utils.ui.mfc;

import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * 多个输入字段的合并工具类
 */
public class MixFieldChooser extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * 静态实例
	 */
	private static MixFieldChooser instance = null;
	/**
	 * 是否取消
	 */
	protected boolean hasCancel = true;
	/**
	 * 主面板
	 */
	private MixFieldChoosePane mixFieldChoosePane = null;
	/**
	 * 确定按钮
	 */
	private JButton jButton_Sure = null;
	/**
	 * 取消按钮
	 */
	private JButton jButton_Cancel = null;

	/**
	 * 构造函数
	 */
	public MixFieldChooser()
	{
		super();
		Init();
	}

	/**
	 * 初始化
	 */
	public void Init()
	{
		// Runs before createPane because createPane and createSouthPane add the pane and buttons,
		// which stay null until InitElement has created them.
		InitElement();
		setLayout(new BorderLayout());
		add(createPane(), BorderLayout.CENTER);
	}

	/**
	 * 创建面板
	 * 
	 * @return JPanel
	 */
	public JPanel createPane()
	{
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		// The border stacks a 20-pixel empty margin outside an etched line and then a 2-pixel gap
		// inside it, so the lists sit inset from the dialog edge.
		Border emptyBorder = BorderFactory.createEmptyBorder(20, 20, 20, 20);
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border outsideBorder = BorderFactory.createCompoundBorder(emptyBorder,
				etchedBorder);
		Border insideBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
		jPanel.setBorder(BorderFactory.createCompoundBorder(outsideBorder,
				insideBorder));
        jPanel.add(mixFieldChoosePane, BorderLayout.CENTER);
		jPanel.add(createSouthPane(), BorderLayout.SOUTH);
		return jPanel;
	}

	/**
	 * 创建工具栏
	 * 
	 * @return JPanel
	 */
	public JPanel createSouthPane()
	{
		JPanel jPanel = new JPanel();
		// Right-aligned with 5-pixel horizontal and 2-pixel vertical gaps, so the OK and Cancel
		// buttons sit at the lower right of the panel.
		jPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));
		jPanel.add(jButton_Sure);
		jPanel.add(jButton_Cancel);
		return jPanel;
	}

	/**
	 * 初始化元素
	 */
	public void InitElement()
	{
        mixFieldChoosePane = new MixFieldChoosePane();
		jButton_Sure = new JButton("确定");
		// Both buttons report to this panel; actionPerformed tells them apart by comparing the
		// event source with these fields.
		jButton_Sure.addActionListener(this);
		jButton_Cancel = new JButton("取消");
		jButton_Cancel.addActionListener(this);
	}

	/**
	 * 事件监听器
	 * 
	 * @param ae
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object obj = ae.getSource();
		if (obj == jButton_Sure)
		{
            String[] aString = mixFieldChoosePane.getJList_ChoosedValue();
            // A null result from the pane counts as no selection: a message is shown and the
            // dialog stays open with hasCancel still true.
            if (aString == null)
            {
                JOptionPane.showMessageDialog(this,"请选择至少选择一个字段",
                        "请选择至少选择一个字段",JOptionPane.INFORMATION_MESSAGE);
                return;
            }
			// Set before close so that, when the blocked setVisible in showDialog returns,
			// getValue sees the confirmed state.
			hasCancel = false;
			close();
		}
		else if (obj == jButton_Cancel)
		{
			close();
		}
	}

	/**
	 * 关闭窗口
	 */
	public void close()
	{
		// Hiding rather than disposing the root window is what lets the modal setVisible call in
		// showDialog return; disposal happens there.
		GetRootWindow.getRootWindow(this).setVisible(false);
	}

    /**
     * 添加到已选列表
     *
     * @param element
     *            String
     */
    public void addChoosedField(String element)
    {
        mixFieldChoosePane.addJList_Choosed_Element(element);
    }

    /**
     * 添加到可选列表
     *
     * @param element
     *            String
     */
    public void addCanBeChoosedField(String element)
    {
        mixFieldChoosePane.addJList_CanBeChoosed_Element(element);
    }

	/**
	 * 多个字段的添加
	 *
	 * @param inputField
	 *            String[]
	 * @param selectedField
	 *            String[]
	 */
	public void addField(String[] inputField, String[] selectedField)
    {
        // A null field list adds nothing, not even the preselected entries.
        if (inputField == null)
        {
            return;
        }
        boolean flag;
        // Each input name that equals some preselected name is skipped, so it appears only in the
        // chosen list. With inputs 1 to 9 and selected 1, 3, 5, 7, 9, as in main, the available
        // list gets 2, 4, 6, 8.
        for (int i = 0; i < inputField.length; i++)
        {
            flag = false;
            if (selectedField != null)
            {
                for (int j = 0; j < selectedField.length; j++)
                {
                    if (inputField[i].equals(selectedField[j]))
                    {
                        flag = true;
                        break;
                    }
                }
            }
            if (flag)
            {
                continue;
            }
            addCanBeChoosedField(inputField[i]);
        }
        if (selectedField != null)
        {
            // Every preselected name goes into the chosen list, even one that is absent from
            // inputField.
            for (int i = 0; i < selectedField.length; i++)
            {
                addChoosedField(selectedField[i]);
            }
        }
    }

	/**
	 * 获取选择的字段
	 *
	 * @return String[]
	 */
	public String[] getValue()
	{
		if (hasCancel)
		{
			return null;
		}
		return mixFieldChoosePane.getJList_ChoosedValue();
	}

	/**
	 * 设置默认值(创建对话框时调用)
	 */
	public void setDefault()
	{
		// Called from InitDialog for each new dialog, so a previous OK result does not carry over
		// into this showing.
		hasCancel = true;
        mixFieldChoosePane.setDefault();
	}

	/**
	 * 显示多个字段选择对话框
	 *
	 * @param component
	 *            Component
	 * @param title
	 *            String
	 * @param modal
	 *            boolean
	 * @param aFieldList
	 *            String[]
	 * @param aChoosedFieldList
	 *            String[]
	 * @return String[]
	 */
	public static String[] showMixFieldChooser(Component component,
			String title, boolean modal, String[] aFieldList,
			String[] aChoosedFieldList)
	{
		JDialog dialog = createDialog(component, title, modal);
		// instance is non-null here because createDialog always reaches InitDialog, which creates
		// it on first use.
		instance.addField(aFieldList, aChoosedFieldList);
		instance.setVisible(true);
		// The dialog is made modal, so this call blocks until close() hides the window and
		// getValue then reads the user's result.
		dialog.setModal(true);
		showDialog(dialog);
		// Read after showDialog has hidden and disposed the dialog; the shared instance still
		// holds the result.
		return instance.getValue();
	}

	/**
	 * 创建Dialog
	 *
	 * @param component
	 *            Component
	 * @param title
	 *            String
	 * @param modal
	 *            boolean
	 */
	private static JDialog createDialog(Component component, String title,
			boolean modal)
	{
		Window owner = GetRootWindow.getRootWindow(component);
		JDialog dialog = null;
		// The caller's root window becomes the owner when it is a Dialog or a Frame; otherwise the
		// dialog has no owner, and its title and modality are set separately.
		if (owner instanceof Dialog)
		{
			dialog = new JDialog((Dialog) owner, title, modal);
		}
		else if (owner instanceof Frame)
		{
			dialog = new JDialog((Frame) owner, title, modal);
		}
		else
		{
			dialog = new JDialog();
			dialog.setTitle(title);
			dialog.setModal(modal);
		}
		InitDialog(dialog);
		return dialog;
	}

	/**
	 * 构造Dialog
	 *
	 * @param dialog
	 *            JDialog
	 */
	private static void InitDialog(JDialog dialog)
	{
		if (instance == null)
		{
			instance = new MixFieldChooser();
		}
		instance.setDefault();
		dialog.setLayout(new BorderLayout());
		// Adding the shared panel to this new dialog removes it from any earlier dialog, since a
		// Swing component has only one parent.
		dialog.add(instance, BorderLayout.CENTER);
		Toolkit toolkit = instance.getToolkit();
		Dimension winSize = toolkit.getScreenSize();
		// Fixed 460 by 320 size, centred on the screen: on a 1920 by 1080 screen the corner lands
		// at (730, 380).
		dialog.setSize(460, 320);
		dialog.setLocation((winSize.width - 460) / 2,
				(winSize.height - 320) / 2);
		dialog.setResizable(false);
	}

	/**
	 * 显示Dialog
	 *
	 * @param dialog
	 *            JDialog
	 */
	private static void showDialog(JDialog dialog)
	{
		dialog.setVisible(true);
		// Reached only after the window is hidden, because the dialog is modal; dispose then
		// releases its native resources.
		dialog.dispose();
		dialog = null;
	}

	/**
	 * @param args
	 *            String[]
	 */
	public static void main(String[] args)
	{
		try
		{
			final JFrame jFrame = new JFrame("多个输入字段选择");
			jFrame.setLayout(new FlowLayout());
			JButton jButton = new JButton("SHOW");
			jButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					try
					{
						String[] aFieldList =
						{ "1", "2", "3", "4", "5", "6", "7", "8", "9" };
						String[] aChoosedFieldList =
						{ "1", "3", "5", "7", "9" };
						// Demo: prints each chosen name, or null when the user cancels.
						String[] returnValue = MixFieldChooser
								.showMixFieldChooser(jFrame, "多个字段合并", true,
										aFieldList, aChoosedFieldList);
						if (returnValue != null)
						{
							for (int i = 0; i < returnValue.length; i++)
							{
								System.out.println(returnValue[i]);
							}
						}
						else
						{
							System.out.println("null");
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			jFrame.getContentPane().add(jButton);
			jFrame.setSize(600, 400);
			jFrame.setVisible(true);
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
