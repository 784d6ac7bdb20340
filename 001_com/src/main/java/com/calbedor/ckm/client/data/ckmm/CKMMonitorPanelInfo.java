/*
 * Mutable holder for a monitor panel's paging and grouping state: page number, page size, page
 * count, record count, a paging flag and a group name. Its setters store values as given, without
 * range checks.
 */
package com.calbedor.ckm.client.data.ckmm;

public class CKMMonitorPanelInfo {

	private int pageNo = 1;

	private int pageSize = 20;

	private int pageCount = 1;

	private int recordCount = 0;

	private boolean paging = true;
	
	private String groupName = "所有服务器";

	public int getPageNo() {
		return this.pageNo;
	}

	public void setPageNo(int value) {
		this.pageNo = value;
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public void setPageSize(int value) {
		this.pageSize = value;
	}

	public int getPageCount() {
		return this.pageCount;
	}

	public void setPageCount(int value) {
		this.pageCount = value;
	}

	public int getRecordCount() {
		return this.recordCount;
	}

	public void setRecordCount(int value) {
		this.recordCount = value;
	}

	public boolean isPaging() {
		return this.paging;
	}

	public void setPaging(boolean value) {
		this.paging = value;
	}
	
	public String getGroupName(){
		return this.groupName;
	}
	
	public void setGroupName(String value){
		this.groupName = value;
	}

	/**
	 * Restores the starting values, except pageCount, which becomes 0 while a new instance starts
	 * at 1.
	 */
	public void setDefault() {
		this.pageNo = 1;
		this.pageSize = 20;
		this.pageCount = 0;
		this.recordCount = 0;
		this.paging = true;
		this.groupName = "所有服务器";
	}
}
