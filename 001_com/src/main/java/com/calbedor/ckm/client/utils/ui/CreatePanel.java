/*
 * Builds JPanels for form layouts: flow-layout panels with optional components and border, a row
 * pairing a label with one component, and a titled list in a scroll pane. Only the first
 * createFlowLayoutPanel maps -1 arguments to defaults, which are left alignment and 5 pixel gaps.
 * The other methods read gaps from an array.
 */
package com.calbedor.ckm.client.utils.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class CreatePanel {
	private static int flowLayout_Default_Align = FlowLayout.LEFT;
	private static int flowLayout_Default_HGap = 5;
	private static int flowLayout_Default_VGap = 5;
	
	public static JPanel createFlowLayoutPanel(int _iAlign, int _iHGap, int _iVGap) {
		JPanel jPanel = new JPanel();

		if (_iAlign == -1)
			_iAlign = flowLayout_Default_Align;
		if (_iHGap == -1)
			_iHGap = flowLayout_Default_HGap;
		if (_iVGap == -1)
			_iVGap = flowLayout_Default_VGap;
		
		jPanel.setLayout(new FlowLayout(_iAlign, _iHGap, _iVGap));
		return jPanel;
	}

	/**
	 * _gaps must hold at least two values, the horizontal gap then the vertical gap. Alignment 0
	 * is FlowLayout.LEFT. Label sizes follow createJLabel, so -1 selects 100 by 22.
	 */
	public static JPanel createLabelPanel(JComponent _jComponent, String _jLabelText, int _jLabelWidth, int _jLabelHeight, int[] _gaps, Border _border) {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new FlowLayout(0, _gaps[0], _gaps[1]));
		if (_border != null) {
			jPanel.setBorder(_border);
		}
		JLabel jLabel = CreateElement.createJLabel(_jLabelText, _jLabelWidth, _jLabelHeight);

		jPanel.add(jLabel);
		jPanel.add(_jComponent);
		return jPanel;
	}
	
	/**
	 * Border and layout are set before the null check, so a null _compList still returns a
	 * configured empty panel; _gaps is read as in createLabelPanel.
	 */
	public static JPanel createFlowLayoutPanel(JComponent[] _compList,int _iAlign,int[] _gaps,Border _border) {
		JPanel jPanel=new JPanel();
		if(_border!=null)
		{
			jPanel.setBorder(_border);
		}
		jPanel.setLayout(new FlowLayout(_iAlign,_gaps[0],_gaps[1]));
		
		if(_compList==null)
			return jPanel;
		for(int i=0;i<_compList.length;i++)
		{
			jPanel.add(_compList[i]);
		}
		
		return jPanel;
	}
	
	/**
	 * Places the title label at the top and the scrolled list in the centre, so the list takes all
	 * remaining space.
	 */
	public static JPanel createJListPanel(JList _jList,String _sTitle,int _iLabelWidth, int _iLabelHeight,int _iJScrollPaneWidth, int _iJScrollPaneHeight)
	{
		JPanel jPanel=new JPanel();
		jPanel.setLayout(new BorderLayout());
		JScrollPane jScrollPane=new JScrollPane(_jList);
		jScrollPane.setPreferredSize(new Dimension(_iJScrollPaneWidth,_iJScrollPaneHeight));
		
		jPanel.add(CreateElement.createJLabel(_sTitle,_iLabelWidth,_iLabelHeight),BorderLayout.NORTH);
		
		jPanel.add(jScrollPane,BorderLayout.CENTER);
		
		return jPanel;
	}
}
