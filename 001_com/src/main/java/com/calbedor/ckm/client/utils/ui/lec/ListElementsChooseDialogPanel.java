/*
 * Builds a dialog panel where strings move between an available list on the left and a chosen list
 * on the right, with optional up and down reordering of the chosen list. Buttons, double-clicks,
 * arrow keys and right presses on the two lists are all handed to a
 * ListElementsChooseDialogPanelModel or ListElementsChooseDialogPanelPModel, which do the list
 * work. showDialog reuses one static panel: it resets and configures that panel's model and loads
 * the two arrays. It then places the panel in a new modal dialog, blocks until the dialog closes
 * and returns the model's value.
 */
package com.calbedor.ckm.client.utils.ui.lec;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.image.CreateImage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;

/**
 * 列表元素选择对话框面板
 */
public class ListElementsChooseDialogPanel extends DialogPanel implements ActionListener, MouseListener, KeyListener {

	/**
	 * 为了避免write the warning is introduced to the application, need comfig serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * One panel shared by every showDialog call; it is created on first use and then reset and
	 * refilled each time, so it and its model carry over between calls.
	 */
	private static ListElementsChooseDialogPanel instance;
	// 已选择元素列表
	private DefaultListModel listModel_Choosed; // 命名规则：列表模型(类型说明_列表内容依据) OR 列表模型(内容)
	private JList jList_Choosed; // 命名规则：列表(内容)
	// 备用元素列表
	private DefaultListModel listModel_UnChoosed;
	private JList jList_UnChoosed;
	// 操作按钮
	// listChoose
	private JButton jBut_Choose;
	// listRemove
	private JButton jBut_Remove;
	// listUp
	private JButton jBut_Up;
	// listDown
	private JButton jBut_Down;
	// 列表操作按钮容器
	private JPanel rButPanel; // 容器命名：容器依附的类型说明_容器内容依据
    /**
     * Container around jBut_Down; rButPanel holds the one around jBut_Remove, and both are
     * captured in createListOPButPanel and exposed through getters for the model.
     */
    private JPanel dButPanel;
    /**
     * Column with the choose and remove buttons; udButPanel is the column with up and down.
     */
    private JPanel crButPanel;
    private JPanel udButPanel;
    
    private JPanel mainPanel; // main panel, contain the two list panels and their button panels
	// 控制器
	private ListElementsChooseDialogPanelModel model;
	/**
	 * Popup-menu controller; right presses on either list are passed to it.
	 */
	private ListElementsChooseDialogPanelPModel pModel;

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		// layoutPanel places the lists and buttons created in initElement, so those must exist
		// before it runs.
		super.init();
		// 布置主界面
		layoutPanel();
	}
	
	/**
	 * 初始化内部元素
	 */
	@Override
	protected void initElement() {
		super.initElement();
		
		// jBut_Sure and jBut_Cancel come from DialogPanel; registering this panel routes them into
		// actionPerformed beside the list buttons.
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
		
		// 已选择元素列表
		listModel_Choosed	= new DefaultListModel();
		jList_Choosed 		= new JList(listModel_Choosed);
		// Mouse and key listeners on both lists drive double-click moves, right-press popups and
		// arrow-key moves.
		jList_Choosed.addMouseListener(this);
		jList_Choosed.addKeyListener(this);
		// 备用元素列表
		listModel_UnChoosed	= new DefaultListModel();
		jList_UnChoosed 	= new JList(listModel_UnChoosed);
		jList_UnChoosed.addMouseListener(this);
		jList_UnChoosed.addKeyListener(this);
		// 操作按钮
		CreateImage _createImage = SystemUtils.getCreateImage();
		// listChoose
		jBut_Choose = CreateElement.createImageButton( // The ImageIcon of JButton(icon)
				_createImage.createImageIcon("moveright.gif", "moveright"),
				"",
				"",
				30, 27, 2, 2, 2, 2);
		jBut_Choose.addActionListener(this);
		// listRemove
		jBut_Remove = CreateElement.createImageButton( // The ImageIcon of JButton(icon)
				_createImage.createImageIcon("moveleft.gif", "moveleft"),
				"",
				"",
				30, 27, 2, 2, 2, 2);
		jBut_Remove.addActionListener(this);
		// listUp
		jBut_Up = CreateElement.createImageButton( // The ImageIcon of JButton(icon)
			_createImage.createImageIcon("moveup.gif", "moveup"),
			"",
			"",
			30, 27, 2, 2, 2, 2);
		jBut_Up.addActionListener(this);
		// listDown
		jBut_Down = CreateElement.createImageButton( // The ImageIcon of JButton(icon)
			_createImage.createImageIcon("movedown.gif", "movedown"),
			"",
			"",
			30, 27, 2, 2, 2, 2);
		jBut_Down.addActionListener(this);
		// 控制器
		model	= new ListElementsChooseDialogPanelModel(this);
		pModel	= new ListElementsChooseDialogPanelPModel(this);
	}
	
	/**
	 * 布置主面板
	 */
	protected void layoutPanel() {
		setLayout(new BorderLayout());
		// 设置边框
		setBorder(createBorder());
		// 添加主面板
		add(createMainPanel(), BorderLayout.CENTER);
		// 添加南面板
		add(createSouthButPanel(), BorderLayout.SOUTH);
	}
	
    /* 设置边框 */
	private Border createBorder() { 
		// A 20-pixel empty margin sits outside an etched line; the zero inner border adds no
		// space.
		Border emptyBorder = BorderFactory.createEmptyBorder(20, 20, 20, 20);
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border outsideBorder = BorderFactory.createCompoundBorder(emptyBorder, etchedBorder);
		Border insideBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		return BorderFactory.createCompoundBorder(outsideBorder, insideBorder);
	}
	
	/**
	 * 创建主面板
	 * 
	 * @return
	 */
	private JPanel createMainPanel() {
		// lay out 主面板
		mainPanel = new JPanel();
		// The X_AXIS box lines up four parts left to right: available list, choose/remove column,
		// chosen list, up/down column.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
		JButton[] _butList = null;
		// 已选择/备选择操作按钮面板
		// lay out 选择/移除按钮面板
		_butList = new JButton[2];
		_butList[0] = jBut_Choose;
		_butList[1] = jBut_Remove;
		crButPanel = createListOPButPanel(_butList);
		// lay out 上移/下移按钮面板
		_butList = new JButton[2];
		_butList[0] = jBut_Up;
		_butList[1] = jBut_Down;
		udButPanel = createListOPButPanel(_butList);
		// 创建列表JScrollPane,并添加至主面板
		mainPanel.add(createListPanel(jList_UnChoosed, "可选项")); // lay out 可选列表面板
		mainPanel.add(crButPanel);
		mainPanel.add(createListPanel(jList_Choosed, "已选项")); // lay out 已选列表面板
		mainPanel.add(udButPanel);
		return mainPanel;
	}
	
	/**
	 * 创建列表面板
	 * 
	 * @param _jList				列表
	 * @param _sNorthLabelText		北侧标签的文本
	 * @return						列表面板
	 */
	private JPanel createListPanel(JList _jList,
			String _sNorthLabelText) {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		// The list sits in a scroll pane at the centre so long lists scroll, with the title label
		// above it.
		JScrollPane jScrollPane = new JScrollPane(_jList);
		jPanel.add(CreateElement.createJLabel(_sNorthLabelText, SwingConstants.CENTER, 22) ,BorderLayout.NORTH);
		jPanel.add(jScrollPane, BorderLayout.CENTER);
		return jPanel;
	}
	
	/**
	 * 创建列表操作按钮面板
	 * 
	 * @param _butList	列表操作按钮数组
	 * @return			列表操作按钮面板
	 */
	private JPanel createListOPButPanel(JButton[] _butList) {
		JPanel _jPanel = new JPanel();
		_jPanel.setLayout(new BorderLayout());
		_jPanel.setBorder(BorderFactory.createEmptyBorder(22, 0, 0, 0));
		// BoxLayout honours maximum sizes, so this caps each button column at 320 pixels wide, and
		// the 1000 height still lets it stretch down beside the lists.
		_jPanel.setMaximumSize(new Dimension(320, 1000));
		JPanel _northPanel = new JPanel();
		// One grid row per button, so with two buttons each gets half of the north strip.
		_northPanel.setLayout(new GridLayout(_butList.length, 1));
		for(int i = 0; i < _butList.length; i++){
			JPanel _tmp = createButContainerPanel(_butList[i], FlowLayout.CENTER);
			_northPanel.add(_tmp);
			// 记录按钮容器
			if(_butList[i] == jBut_Remove){
				rButPanel = _tmp;
			} else if (_butList[i] == jBut_Down){
				dButPanel = _tmp;
			}
		}
		_jPanel.add(_northPanel, BorderLayout.NORTH);
		// An empty label fills the centre so the buttons stay packed at the top instead of
		// spreading over the full height.
		_jPanel.add(new JLabel(), BorderLayout.CENTER);
		return _jPanel;
	}
	
	/**
	 * 创建按钮容器
	 * 
	 * @param _jBut	按钮对象
	 * @param _iButPanelFlowLayoutAlign	按钮容器的流式布局对齐方式
	 * @return		按钮容器
	 */
	private JPanel createButContainerPanel(JButton _jBut, int _iButPanelFlowLayoutAlign){
		JPanel _jPanel = new JPanel();
		// FlowLayout keeps the button at its preferred size with 5-pixel gaps instead of
		// stretching it across the grid cell.
		_jPanel.setLayout(new FlowLayout(_iButPanelFlowLayoutAlign, 5, 5));
		_jPanel.add(_jBut);
		return _jPanel;
		
	}
	
	/**
	 * 创建南面板_按钮组
	 * 
	 * @return 创建后的按钮组
	 */
	private JPanel createSouthButPanel() {
		JPanel jPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		jPanel.add(jBut_Sure);
		jPanel.add(jBut_Cancel);
		return jPanel;
	}

	/*----------Getter & Setter Section-----------*/
	public DefaultListModel getListModel_Choosed() {
		return listModel_Choosed;
	}

	public JList getJList_Choosed() {
		return jList_Choosed;
	}

	public DefaultListModel getListModel_UnChoosed() {
		return listModel_UnChoosed;
	}

	public JList getJList_UnChoosed() {
		return jList_UnChoosed;
	}

	public JButton getJBut_Choose() {
		return jBut_Choose;
	}

	public JButton getJBut_Remove() {
		return jBut_Remove;
	}

	public JButton getJBut_Up() {
		return jBut_Up;
	}

	public JButton getJBut_Down() {
		return jBut_Down;
	}

	public JPanel getRButPanel() {
		return rButPanel;
	}

	public JPanel getCRButPanel() {
		return crButPanel;
	}

	public JPanel getDButPanel() {
		return dButPanel;
	}

	public JPanel getUDButPanel() {
		return udButPanel;
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public ListElementsChooseDialogPanelModel getModel(){
		return this.model;
	}
	
	public void setModel(ListElementsChooseDialogPanelModel _model){
		this.model = _model;
	}
	
	public ListElementsChooseDialogPanelPModel getPModel() {
		return pModel;
	}

	/* 按钮鼠标事件控制 */
	@Override
	public void actionPerformed(ActionEvent e) {
		 // The Event Object:
        Object _obj = e.getSource();
        // Dispatches on the identity of the event source; each branch hands the work to the model
        // and returns, and a source matching no button is ignored.
        if(_obj == jBut_Choose){ // 选择
            model.choose();
            return;
        } else if(_obj == jBut_Remove){ // 移除
            model.remove();
            return;
        } else if(_obj == jBut_Up){ // 上移
            model.up();
            return;
        } else if(_obj == jBut_Down){ // 下移
            model.down();
            return;
        } else if(_obj == jBut_Sure){ // 确定
            model.sure();
            return;
        } else if(_obj == jBut_Cancel){ // 取消
            model.cancel();
            return;
        }
    }
	
	/* 鼠标事件控制 */
	
	/**
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		 // The Event Object:
        Object _obj = e.getSource();
        // A double-click here chooses the item, and the chosen-list branch below uses the same
        // test to remove one. Only left clicks with an even count of at least 2 act, so in a rapid
        // series clicks 2 and 4 act but 1 and 3 do not.
        if(_obj == jList_UnChoosed){
            // 判断：左键双击
            if(!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() < 2 || (e.getClickCount() % 2) != 0 ){
                return;
            }
            // 运行动作
            this.model.choose();
        } else if(_obj == jList_Choosed){
            // 判断：左键双击
            if(!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() < 2 || (e.getClickCount() % 2) != 0 ){
                return;
            }
            // 运行动作
            this.model.remove();
        }
        
	}

	/**
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent e) {

	}

	/**
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent e) {

	}

	/**
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		// The Event Object:
        Object _obj = e.getSource();
        // Right presses open the popup; the second argument tells the popup controller which list
        // was pressed, 0 for available and 1 for chosen.
        if(_obj == jList_UnChoosed){
            // 判断：右键
            if(!SwingUtilities.isRightMouseButton(e)) {return;}
            // 运行动作
            pModel.showPopupMenu(jList_UnChoosed, 0, e);
        } else if(_obj == jList_Choosed){
            // 判断：右键
            if(!SwingUtilities.isRightMouseButton(e)) {return;}
            // 运行动作
            pModel.showPopupMenu(jList_Choosed, 1, e);
        }
	}

	/**
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent e) {

	}

	/* 键盘事件控制 */
	/**
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		
	}

	/**
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		 // The Event Object:
        Object _obj = e.getSource();
        int _iKeyCode = e.getKeyCode();
        // The left arrow on the chosen list removes and the right arrow on the available list
        // chooses, matching the direction items move on screen; other keys do nothing.
        if(_obj == jList_Choosed && _iKeyCode == KeyEvent.VK_LEFT){
            this.model.remove();
        } else if(_obj == jList_UnChoosed && _iKeyCode == KeyEvent.VK_RIGHT){
            this.model.choose();
        }
	}

	/**
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		
	}
	
	/**
	 * 显示对话框
	 * @param component								对话框所依据的组件
	 * @param title									对话框的标题
	 * @param modal									对话框是否为模态对话框
	 * @param _model								列表元素选择框模型器（可设为null）
	 * @param _choosedElList						已选择列表元素链表
	 * @param _unChoosedElList						未选择列表元素链表
	 * @param _bCustomSort							是否自定义排序
	 * @param _iDialogWidth							对话框宽度
	 * @param _iDialogHeight						对话框高度
	 * @return 列表元素选择框对话框面板的模型器的属性（链表）值
	 */
	public static String[] showDialog(Component component, String title, boolean modal,
			ListElementsChooseDialogPanelModel _model, String[] _choosedElList, String[] _unChoosedElList, boolean _bCustomSort, int _iDialogWidth, int _iDialogHeight) {
		/*
		 * 02. 利用静态方法创建指定依据组件的对话框
		 * 03. 初始化实例
		 * 04. 设置对话框属性
		 * 05. 显示指定对话框
		 * 06. 获取结果
		 */
		
		/* 02 */
		JDialog _dialog = createDialog(component, title, modal);
		/* 03 */
		initInstance(_model, _choosedElList, _unChoosedElList, _bCustomSort, _iDialogWidth, _iDialogHeight);
		/* 04 */
		setDialogProperty(_dialog, _iDialogWidth, _iDialogHeight);
		/* 05 */
		// The result is read once setVisible returns, so the dialog must block until it closes.
		_dialog.setModal(true);
		_dialog.setVisible(true);
		// Disposing frees the window, but the static panel and its model stay, so the result can
		// still be read from them afterwards.
		_dialog.dispose();
		_dialog = null;
		/* 06 */
		return instance.getModel().getValue();
	}
	
	/**
	 * 初始化实例
	 * @param _model				列表元素选择框模型器
	 * @param _choosedElList		已选择列表元素链表
	 * @param _unChoosedElList		未选择列表元素链表
	 * @param _bCustomSort			是否自定义排序
	 * @param _iDialogWidth			对话框宽度
	 * @param _iDialogHeight		对话框高度
	 */
	private static void initInstance(ListElementsChooseDialogPanelModel _model, String[] _choosedElList, String[] _unChoosedElList, boolean _bCustomSort, int _iDialogWidth, int _iDialogHeight){
		// Lazily created; later calls reuse the same panel and skip construction.
		if(instance == null){
            instance = new ListElementsChooseDialogPanel();
        }
        // model：
        instance.getModel().setDefault(); // 恢复当前模型器的默认状态
        if(_model != null){ // 判断传入的模型器非空
            // The passed model is bound to the shared panel and stays its model for later calls
            // that pass null.
            _model.setListElementsChooseDialogPanel(instance);
            instance.setModel(_model);
        }
        // 调整列表操作按钮面板边框
        instance.getModel().setListOPButPanelBorder(_iDialogHeight);
        // 设置jList的尺寸
        instance.getModel().setListPreferredSize(_iDialogWidth, _bCustomSort);
        instance.getModel().setCustomSort(_bCustomSort);
        // 删除已选元素列表的操作按钮_上移、下移
        if(!_bCustomSort){
        	// Without custom sort the chosen list offers no reordering, so the up/down column is
        	// taken out.
        	instance.getModel().removeUDButPanel();
        }
        // 添加已选择列表元素链表
        instance.getModel().addJList_ChoosedEl(_choosedElList);
        // 添加未选择列表元素链表
        instance.getModel().addJList_UnChoosedEl(_unChoosedElList);
	}
	
	/**
	 * 设置对话框属性
	 * @param _dialog				对话框
	 * @param _iDialogWidth			对话框宽度
	 * @param _iDialogHeight		对话框高度
	 */
	private static void setDialogProperty(JDialog _dialog, int _iDialogWidth, int _iDialogHeight){
		// 设置layout：边界
		_dialog.setLayout(new BorderLayout());
		// 设置中部:LECDP
		_dialog.add(instance, BorderLayout.CENTER);
		// 调整位置
		Toolkit toolkit = _dialog.getToolkit();
	    Dimension winSize= toolkit.getScreenSize();
	    _dialog.setSize(_iDialogWidth, _iDialogHeight);
	    // Centres the dialog on the screen: a 600x400 dialog on a 1920x1080 screen goes to (660,
	    // 340), and a dialog larger than the screen gets a negative position.
	    _dialog.setLocation((winSize.width-_iDialogWidth)/2,
	    		(winSize.height-_iDialogHeight)/2);
	    // 对话框大小不可调
	    _dialog.setResizable(false);
	}
	
	
	/*----------Main Method Section-----------*/
	public static void main(String[] args) {
		// Demo with two buttons that open the dialog with the same chosen items. The first allows
		// reordering and passes no available items, the second disallows it and passes four, and
		// each prints the returned strings.
		try {
			// 设置风格
			UIManager.put("swing.boldMetal", Boolean.FALSE);
			try {
				// Requests the Windows look and feel; if it cannot be loaded the failure is
				// printed and the current look and feel stays.
				UIManager
						.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
			// 测试构件
			final JFrame jFrame = new JFrame("ListElementsChooseDialogPanel");
			jFrame.setLayout(new FlowLayout());
			JButton jBut1 = new JButton("SHOW");
			jBut1.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					try{					
						String _choosedEl[] = {"A","B","C","D","E","F","G"};
						String _unChoosedEl[] = null;
						String[] _returnValue =  ListElementsChooseDialogPanel.
						showDialog(jFrame,
							"列表元素选择",
							true,
							null,
							_choosedEl,
							_unChoosedEl,
							true,
							600,
							400);
						// A null or empty result prints a notice, and otherwise each returned
						// string prints on its own line.
						if(_returnValue != null && _returnValue.length > 0){
							for(int i = 0; i < _returnValue.length; i ++){
								System.out.println(_returnValue[i]);
							}
						} else {
							System.out.println("Return value '_returnValue' is null.");
							return;
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
			JButton jBut2 = new JButton("SHOW");
			jBut2.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					try{
						String _choosedEl[] = {"A","B","C","D","E","F","G"};
						String _unChoosedEl[] = {"H","I","J","K"};
						String[] _returnValue =  ListElementsChooseDialogPanel.
						showDialog(jFrame,
							"列表元素选择",
							true,
							null,
							_choosedEl,
							_unChoosedEl,
							false,
							600,
							400);
						if(_returnValue != null && _returnValue.length > 0){
							for(int i = 0; i < _returnValue.length; i ++){
								System.out.println(_returnValue[i]);
							}
						} else {
							System.out.println("Return value '_returnValue' is null.");
							return;
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}});
			jFrame.getContentPane().add(jBut1);
			jFrame.getContentPane().add(jBut2);
			jFrame.setSize(600, 400);
			jFrame.setVisible(true);
			// Closing the demo frame ends the program.
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
