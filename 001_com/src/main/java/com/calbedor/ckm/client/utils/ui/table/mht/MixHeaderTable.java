/*
 * Swaps the table's default header for a MixHeaderTableHeader over the same column model, so
 * grouped multi-level headers can be added after the table is built.
 */
package com.calbedor.ckm.client.utils.ui.table.mht;

import com.calbedor.ckm.client.utils.ui.table.CustomTable;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * 混合表头字段映射表格 <br/>
 * ★	只是最基本的实现，没有作一些方法的覆盖。若还需定制更多的功能，具体情况具体研究
 * ★	调用此类的getTableHeader方法，可获取MixHeaderTableHeader，其中含混合表头类已封装好的添加列组的方法addColumnGroup(ColumnGroup grp)(可添加二级表头)
 */
public class MixHeaderTable extends CustomTable{
	
	private static final long serialVersionUID = 1L;

	//======================================= 构造函数 =======================================
	public MixHeaderTable(){
		super();
	}
	
	public MixHeaderTable(DefaultTableModel model, int[] arrEditableCol){
		super(model, arrEditableCol);
	}

	//======================================= 初始化 =======================================
	/**
	 * ★	使用自定义的混合表头
	 * 
	 */
	@Override
	protected JTableHeader createDefaultTableHeader() {   
		// JTable calls this while it is being built, so the header shares the table's column
		// model, and the result of getTableHeader() can be cast to MixHeaderTableHeader to add
		// column groups.
		return new MixHeaderTableHeader(columnModel);   
	}
}
