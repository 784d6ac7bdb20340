/*
 * A tabbed pane that keeps a caller-supplied button array, a placement (right by default) and a
 * preferred button size, and installs ButtonTabbedPaneUI when constructed. Inserting a JButton
 * adds it as a plain child instead of a tab; any other component takes the normal tab path. Every
 * tab is reported as visible, with the visible range starting at 0 and spanning the full tab
 * count.
 */
package com.calbedor.ckm.client.utils.ui.buttabpane;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class ButtonTabbedPane extends JTabbedPane {
	private static final long serialVersionUID = 1L;
	
	protected int buttonPlacement = SwingConstants.RIGHT;
    protected JButton[] tabPaneButtons; //TabPane按钮
    protected Dimension buttonPreferredSize = new Dimension(76, 21); //button首选大小
	
	/**
	 * The array is stored by reference, and null is accepted, in which case getButtonCount reports
	 * 0.
	 */
	public ButtonTabbedPane(JButton[] _tabPaneButtons)
    {
        tabPaneButtons = _tabPaneButtons;
        setUI(new ButtonTabbedPaneUI());
    }
    public void insertTab(String title, Icon icon, Component component, String tip, int index)
    {
        // A JButton never becomes a tab. It is made visible and appended as a child through
        // addImpl with no constraints and index -1, so the title, icon, tip and index passed in
        // are ignored for it.
        if(component instanceof JButton)
        {
            if(component != null)
            {
                component.setVisible(true);
                addImpl(component, null, -1);
            }
        } else
        {
            super.insertTab(title, icon, component, tip, index);
        }
    }
    /**
     * 返回按钮位置
     */
    public int getButtonPlacement()
    {
        return buttonPlacement;
    }
    /**
     * 获取按钮参数
     */
    public JButton[] getButtons()
    {
        return tabPaneButtons;
    }
    /**
     * 判断是否为可见的TAB页
     */
    public boolean isVisibleTab(int tabIndex)
    {
        return true;
    }
    /**
     * 获取可见的TabPane数
     */
    public int getVisibleCount()
    {
        return getTabCount();
    }
    /**
     * 获取可见TabPane开始位置
     */
    public int getVisibleStartIndex()
    {
        return 0;
    }
    /**
     * 获取按钮首选大小
     */
    public Dimension getButtonPreferredSize()
    {
        return buttonPreferredSize;
    }
    /**
     * 设置按钮首选大小
     */
    public void setButtonPreferredSize(Dimension buttonPreferredSize)
    {
        this.buttonPreferredSize = buttonPreferredSize;
    }
    /**
     * 获得按钮个数
     */
    public int getButtonCount()
    {
        if(tabPaneButtons == null)
            return 0;
        else
            return tabPaneButtons.length;
    }
}
