/*
 * Plain holder for paging data: page number, page size, total pages and total records, set through
 * the constructor or the setters. No value is checked or derived from the others, so callers must
 * keep pageCount consistent with recordCount and pageSize.
 */
package com.calbedor.ckm.client.utils;

/**
 * 分页信息对象
 */
public class PagingInfo {

	private int pageNo;		          //当前页码
	private int pageSize;             //页大小
	private int pageCount;            //总页数
	private int recordCount;          //记录总数
	
	/**
	 * Leaves every field at 0 until it is set.
	 */
	public PagingInfo() {
	}
	
	/**
	 * The order is page number, page size, page count, record count. All four are int, so swapped
	 * arguments still compile.
	 */
	public PagingInfo(int _iPageNo, int _iPageSize, int _iPageCount, int _iRecordCount) {
	    pageNo = _iPageNo;
	    pageSize = _iPageSize;
	    pageCount = _iPageCount;
	    recordCount = _iRecordCount;
	}
	
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int value) {
		this.pageNo = value;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int value) {
		this.pageSize = value;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int value) {
		this.pageCount = value;
	}
	public int getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(int value) {
		this.recordCount = value;
	}
}
