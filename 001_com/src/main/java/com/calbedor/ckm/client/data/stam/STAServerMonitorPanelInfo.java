/*
 * Holds the paging and group-selection state of a server monitor panel: the current page, page
 * size, page count, record count, whether paging is on, and the selected group label. The getters
 * and setters store values without range checks, and setDefault restores the starting values.
 */
package com.calbedor.ckm.client.data.stam;

public class STAServerMonitorPanelInfo {
	
	private int pageNo = 1;			//当前页码，默认1，取值>=1
	private int pageSize = 20;		//每页记录数，默认20，取值范围(0, 100]
	private int pageCount = 1;		//总页数，默认1，取值范围>=0
	private int recordCount = 0;	//总记录数，默认0，取值范围>=0
	private boolean paging = true;	//是否分页显示，默认true
	private String groupName = "所有服务器";	//分组的名称，默认“所有服务器”
		
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int value) {
		pageNo = value;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int value) {
		pageSize = value;
	}	

	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int value) {
		pageCount = value;
	}
	
	public int getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(int value) {
		recordCount = value;
	}
	
	public boolean isPaging() {
		return paging;
	}
	public void setPaging(boolean value) {
		paging = value;
	}
		
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String value) {
		groupName = value;
	}

	public void setDefault() {
		this.pageNo = 1;
		this.pageSize = 20;
		// Resets the page count to 0, while the field initializer starts it at 1, so a new object
		// and one after setDefault differ here.
		this.pageCount = 0;
		this.recordCount = 0;
		this.paging = true;
		this.groupName = "所有服务器";
	}
}
