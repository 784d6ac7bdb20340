/*
 * Demo panel that shows a one-row, five-column table with grouped headers inside a scroll pane.
 * The constructor runs Init, which runs InitElement, which runs InitMixHeaderTable. The table and
 * its groups must exist before the scroll pane wraps them, and the scroll pane must exist before
 * Init adds it. Two top groups are registered on the header: "TMP" holds group g1 (columns 0 and
 * 1) plus column 2, and g2 holds columns 3 and 4. main shows the panel in an 800×600 frame.
 */
package com.calbedor.ckm.client.utils.ui.table.mht;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * 混合表头表格的测试面板 <br/>
 *
 */
public class Test_MixHeaderTable extends JPanel{

    // 序列化id
    private static final long serialVersionUID = 1L;

    // 字段映射表格
    private DefaultTableModel defaultTableModel;
    private MixHeaderTable fieldMappingTable;
    private JScrollPane jScrollPane;

    //======================================= 构造函数 =======================================
    /**
     * 初始化面板
     */
    public Test_MixHeaderTable(){
        Init();
    }
    
    //======================================= 初始化 =======================================
    /**
     * 初始化面板布局
     */
    protected void Init(){
        // This must run first, since it creates jScrollPane; adding before it would pass null to
        // add.
        InitElement();
        
        setLayout(new BorderLayout());

        add(jScrollPane, BorderLayout.CENTER);
    }

    /**
     * 初始化Element
     */
    protected void InitElement(){
        InitMixHeaderTable();
        
        // Placing the table in a JScrollPane is what lets Swing show the table header above the
        // rows.
        jScrollPane = new JScrollPane(fieldMappingTable);
        // The viewport is painted white, so the space below the single row does not show the
        // default grey.
        jScrollPane.getViewport().setBackground(Color.WHITE);

    }
    
    public void InitMixHeaderTable(){
        String[] body = { "字段名", "类型", "映射", "字段名", "类型"};
        // A single row of empty strings gives the table one visible row under the five headers.
        Object[][] temp = { {"", "", "", "", ""} };
        defaultTableModel = new DefaultTableModel(temp, body);

        fieldMappingTable = new MixHeaderTable(defaultTableModel, null);  

        // The groups hold the same TableColumn objects the header draws, and indexes 0–4 follow
        // the order of the five names in body.
        TableColumnModel cm = fieldMappingTable.getColumnModel();   
        
        ColumnGroup g1 = new ColumnGroup("数据来源");   
        g1.add(cm.getColumn(0));   
        g1.add(cm.getColumn(1));
        
        ColumnGroup g2 = new ColumnGroup("数据存储");   
        g2.add(cm.getColumn(3));   
        g2.add(cm.getColumn(4));
        
        // g_tmp has two children: the whole group g1 and the single column 2. This is how one
        // group is nested inside another.
        ColumnGroup g_tmp = new ColumnGroup("TMP");
        g_tmp.add(g1);
        g_tmp.add(cm.getColumn(2));
        
        // The cast works only because MixHeaderTable overrides createDefaultTableHeader; a plain
        // JTable header would throw ClassCastException here.
        MixHeaderTableHeader header = (MixHeaderTableHeader)fieldMappingTable.getTableHeader();   
        header.addColumnGroup(g_tmp);   
        header.addColumnGroup(g2);
        
        fieldMappingTable.setRowHeight(18);   
        setColumnWidth(cm);
        // With auto-resize off, the widths set above are kept. Their preferred sum is
        // 130+150+100+150+130 = 660 px, so a horizontal scroll bar appears when the viewport is
        // narrower than that.
        fieldMappingTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 

    }
    
    /**
     * 
     * 设置各列的宽度属性
     */
    public void setColumnWidth(TableColumnModel tableColumnModel){
        // A null model returns without changes; otherwise columns 0–4 must all exist.
        if (tableColumnModel == null){
            return;
        }
        tableColumnModel.getColumn(0).setPreferredWidth(130);
        tableColumnModel.getColumn(0).setMinWidth(130);
        tableColumnModel.getColumn(1).setPreferredWidth(150); 
        tableColumnModel.getColumn(1).setMinWidth(150);
        tableColumnModel.getColumn(2).setPreferredWidth(100); 
        tableColumnModel.getColumn(2).setMinWidth(100);
        tableColumnModel.getColumn(3).setPreferredWidth(150); 
        tableColumnModel.getColumn(3).setMinWidth(150);
        tableColumnModel.getColumn(4).setPreferredWidth(130); 
        tableColumnModel.getColumn(4).setMinWidth(130);
    }
    
    /**
     * 供测试用的主函数 
     */
    public static void main(String[] args){
        try{ 
            // If the look and feel class cannot be loaded, the exception jumps to the catch block
            // before the frame is created, so no window appears.
            UIManager.put("swing.boldMetal", Boolean.FALSE);
            UIManager
                    .setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            JFrame frame = new JFrame("MixHeaderPanel");
            frame.setLayout(new BorderLayout());
            Test_MixHeaderTable fieldMappingPanel =new Test_MixHeaderTable();
            frame.getContentPane().add(fieldMappingPanel, BorderLayout.CENTER);
            frame.setSize(800, 600);
            frame.setVisible(true);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }catch (Exception e){
            e.printStackTrace(); 
        }
    }
    
}
