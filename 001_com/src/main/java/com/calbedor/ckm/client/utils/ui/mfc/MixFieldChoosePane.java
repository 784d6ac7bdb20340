/*
 * Builds a Swing panel for picking and ordering fields from two string lists: available fields on
 * the left, chosen fields on the right, a choose/remove button pair between them and an up/down
 * pair beside the chosen list. The panel is the listener for its own buttons and for mouse and key
 * events on both lists, and it passes each action to MixFieldChoosePaneModel. That model moves
 * strings between the two DefaultListModels through this panel's accessors, and the popup menu
 * calls the model the same way. Callers fill the lists with the add methods and read the chosen
 * order back with getJList_ChoosedValue.
 */
package com.calbedor.ckm.client.utils.ui.mfc;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.image.CreateImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * One instance listens to all four buttons and both lists; each handler tells the sources apart by
 * comparing the event source with these fields.
 */
public class MixFieldChoosePane extends JPanel implements ActionListener,MouseListener,KeyListener{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Backs the right-hand list; its order is the order the user sets with the up and down
	 * buttons.
	 */
	private DefaultListModel jListModel_Choosed = null;
	private DefaultListModel jListModel_CanBeChoosed = null;
	private JList jList_Choosed = null;
	private JList jList_CanBeChoosed = null;
	
	private JButton jButton_Choose = null;
	private JButton jButton_Remove = null;
	private JButton jButton_Up = null;
	private JButton jButton_Down = null;
	
	/**
	 * Created after the lists and buttons exist; it keeps a reference back to this panel and reads
	 * the lists through the accessors on every call.
	 */
	private MixFieldChoosePaneModel mixFieldChoosePaneModel;
	private MixFieldChoosePanePopupMenu mixFieldChoosePanePopupMenu = null;
	
	public MixFieldChoosePane() {
		// Init creates the components and listeners and lays them out; the preferred size of 400
		// by 250 is applied afterwards.
		Init();
		//设置大小
		this.setPreferredSize(new Dimension(400,250));
	}
	
	/**
	 * 初始化组件
	 */
	public void Init(){
		//初始化组件
		InitElement();
		
		// InitElement has to run first, because the list and button fields added here are still
		// null until it does.
		this.setLayout(new BorderLayout());
		this.add(CreatePanel.createJListPanel(jList_CanBeChoosed,"可选字段",170,24,170,100),BorderLayout.WEST);
		this.add(createButtonPane(jButton_Choose,jButton_Remove,50,30),BorderLayout.CENTER);
		this.add(createEastPane(),BorderLayout.EAST);
	}

	public JPanel createEastPane(){
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		jPanel.add(CreatePanel.createJListPanel(jList_Choosed,"已选字段",170,24,170,100),BorderLayout.CENTER);
		jPanel.add(createButtonPane(jButton_Up,jButton_Down,50,30),BorderLayout.EAST);
		return jPanel;
	}
	
	/**
	 * 创建一个Button面板
	 * 
	 * @param jButton_Up
	 * @param jButton_Down
	 * @param topMargin
	 * @param bottomMargin
	 * @return
	 */
	public JPanel createButtonPane(JButton jButton_Up,JButton jButton_Down,int topMargin,int bottomMargin){
		// Used for both button pairs: the first button goes north and the second south, and the
		// empty border adds the given top and bottom space, 50 and 30 pixels in both current
		// calls.
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		jPanel.setBorder(BorderFactory.createEmptyBorder(topMargin,0,bottomMargin,0));
		jPanel.add(jButton_Up,BorderLayout.NORTH);
		jPanel.add(jButton_Down,BorderLayout.SOUTH);
		return jPanel;
	}
	
	/**
	 * 初始化元素
	 */
	public void InitElement(){
		//初始化JList组件
		InitJList();
		//初始化按钮组件
		InitJButton();
		//初始化model
		mixFieldChoosePaneModel = new MixFieldChoosePaneModel(this);
		//初始化PopupMenu
		mixFieldChoosePanePopupMenu = new MixFieldChoosePanePopupMenu(this);
	}
	
	/**
	 * 初始化JList
	 */
	public void InitJList(){
		// Each list gets its own model so the model class can edit contents directly, while both
		// lists share this panel as mouse and key listener.
		jListModel_Choosed = new DefaultListModel();
		jList_Choosed = new JList(jListModel_Choosed);
		jList_Choosed.addMouseListener(this);
		jList_Choosed.addKeyListener(this);
		
		jListModel_CanBeChoosed = new DefaultListModel();
		jList_CanBeChoosed = new JList(jListModel_CanBeChoosed);
		jList_CanBeChoosed.addMouseListener(this);
		jList_CanBeChoosed.addKeyListener(this);
	}
	
	/**
	 * 初始化按钮组件
	 */
	public void InitJButton(){
		CreateImage _createImage = SystemUtils.getCreateImage();
		
		// All four buttons use the same size arguments and differ only in icon, and each reports
		// to actionPerformed.
		jButton_Choose = CreateElement.createImageButton(_createImage.createImageIcon("moveright.gif","moveright"),"","",30,27,2,2,2,2);
		jButton_Choose.addActionListener(this);
		jButton_Remove = CreateElement.createImageButton(_createImage.createImageIcon("moveleft.gif","moveleft"),"","",30,27,2,2,2,2);
		jButton_Remove.addActionListener(this);
		jButton_Up = CreateElement.createImageButton(_createImage.createImageIcon("moveup.gif","moveup"),"","",30,27,2,2,2,2);
		jButton_Up.addActionListener(this);
		jButton_Down = CreateElement.createImageButton(_createImage.createImageIcon("movedown.gif","movedown"),"","",30,27,2,2,2,2);
		jButton_Down.addActionListener(this);	
	}

	/**
	 * Each button maps to exactly one model operation; any other source is ignored.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object obj = ae.getSource();
		
		if( obj == jButton_Choose ){
			mixFieldChoosePaneModel.chooseField();
		}else if( obj == jButton_Remove ){
			mixFieldChoosePaneModel.removeField();
		}else if( obj == jButton_Up ){
			mixFieldChoosePaneModel.moveFieldUp();
		}else if( obj == jButton_Down ){
			mixFieldChoosePaneModel.moveFieldDown();
		}
	}

	public void mouseClicked(MouseEvent me) {
		if( !SwingUtilities.isLeftMouseButton(me) ) return;
		// Only even left-click counts act, so a double-click (count 2) moves the item, a
		// triple-click (3) does nothing, and a fourth click (4) acts again. A double-click in the
		// available list chooses; in the chosen list it removes.
		if( me.getClickCount()<2 || me.getClickCount()%2!=0 ) return;
		Object obj = me.getSource();
		if( obj == jList_CanBeChoosed ){
			mixFieldChoosePaneModel.chooseField();
		}else if( obj == jList_Choosed ){
			mixFieldChoosePaneModel.removeField();
		}
	}

	public void mouseEntered(MouseEvent me) {
		
	}

	public void mouseExited(MouseEvent me) {
		
	}

	public void mousePressed(MouseEvent me) {
		// The popup opens on the press rather than the release. Type 0 marks the available list
		// and 1 the chosen list, and the popup uses it for both labels and actions.
		if( !SwingUtilities.isRightMouseButton(me) ) return;	
		Object obj = me.getSource();
		if( obj == jList_CanBeChoosed ){
			mixFieldChoosePanePopupMenu.showPopupMenu(jList_CanBeChoosed,0,me);
		}else if( obj == jList_Choosed ){
			mixFieldChoosePanePopupMenu.showPopupMenu(jList_Choosed,1,me);
		}
	}

	public void mouseReleased(MouseEvent me) {
		
	}
	
	public void keyPressed(KeyEvent ke){
		
	}
	
	/**
	 * Handled on release: Right arrow in the available list chooses and Left arrow in the chosen
	 * list removes, matching the directions of the move buttons.
	 */
	public void keyReleased(KeyEvent ke){
		Object obj = ke.getSource();
		int keyCode = ke.getKeyCode();
		if( obj == jList_Choosed && (keyCode==KeyEvent.VK_LEFT) ){
			mixFieldChoosePaneModel.removeField();
		}else if( obj == jList_CanBeChoosed && (keyCode==KeyEvent.VK_RIGHT) ){
			mixFieldChoosePaneModel.chooseField();
		}
	}
	
	public void keyTyped(KeyEvent ke){
		
	}	
	
	/**
	 * 增加一个已选字段
	 * @param element
	 */
	public void addJList_Choosed_Element( String element ){
		// Appends at the end without sorting or checking for duplicates, unlike removeField, which
		// reinserts into the available list in sorted position.
		jListModel_Choosed.addElement(element);
	}
	
	/**
	 * 移除已选字段
	 * @param element
	 */
	public void removeJList_Choosed_Element( String element ){
		// DefaultListModel.removeElement drops only the first matching entry, so one duplicate
		// string stays behind.
		jListModel_Choosed.removeElement(element);  
	}
	
	/**
	 * 移除已选字段中所有元素
	 */
	public void removeJList_Choosed_ElementAll(){
		jListModel_Choosed.removeAllElements();
	}
	
	/**
	 * 增加一个可选字段
	 * @param element
	 */
	public void addJList_CanBeChoosed_Element( String element ){
		jListModel_CanBeChoosed.addElement(element);
	}
	
	/**
	 * 移除可选字段
	 * @param element
	 */
	public void removeJList_CanBeChoosed_Element( String element ){
		jListModel_CanBeChoosed.removeElement(element);
	}
	
	/**
	 * 移除可选字段中所有元素
	 */
	public void removeJList_CanBeChoosed_ElementAll(){
		jListModel_CanBeChoosed.removeAllElements();
	}
	
	/**
	 * 得到已选字段
	 * @return
	 */
	public String[] getJList_ChoosedValue(){
		int size = jListModel_Choosed.getSize();
		// Returns null, not an empty array, when nothing is chosen, so callers must check for
		// null.
		if( size==0 ) return null;
		String[] aString = new String[size];
		for(int i=0;i<size;i++){
			aString[i] = jListModel_Choosed.getElementAt(i).toString();
		}
		
		return aString;	
	}

	/**
	 * 得到可选字段
	 * @return
	 */
	public String[] getJList_CanbeChoosedValue(){
		int size = jListModel_CanBeChoosed.getSize();
		if( size==0 ) return null;
		String[] aString = new String[size];
		for(int i=0;i<size;i++){
			aString[i] = jListModel_CanBeChoosed.getElementAt(i).toString();
		}
		
		return aString;	
	}	
	
	/**
	 * 得到已选字段中单个字段
	 * @param i
	 * @return
	 */
	public String getJList_Choose_Element( int i ){
		// i must lie in 0 to size minus 1; otherwise DefaultListModel throws
		// ArrayIndexOutOfBoundsException.
		return jListModel_Choosed.getElementAt(i).toString();
	}
	
	/**
	 * Exposes the live model rather than a copy; MixFieldChoosePaneModel edits the lists through
	 * this and the other accessors.
	 */
	public DefaultListModel JListModel_Choosed(){
		return jListModel_Choosed ;
	}
	
	public JList getJList_Choosed(){
		return jList_Choosed ;
	}
	
	public DefaultListModel JListModel_CanBeChoosed(){
		return jListModel_CanBeChoosed;
	}
	
	public JList getJList_CanBeChoosed(){
		return jList_CanBeChoosed ;	
	}	
	
	public MixFieldChoosePaneModel getMixFieldChoosePaneModel(){
		return mixFieldChoosePaneModel ;
	}
	
	/**
	 * Empties both lists, for example before the panel is filled again.
	 */
	public void setDefault(){
		jListModel_Choosed.removeAllElements();
		jListModel_CanBeChoosed.removeAllElements();
	}
}
