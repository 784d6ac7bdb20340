/*
 * Pairs a template name with an array of file field names. The constructor and setters store both
 * as given, so the array is shared with the caller and either field may be null.
 */
package com.calbedor.ckm.client.data.sta;

public class FileFieldTempletInfo
{

	private String templetName;
	private String[] fileFieldNameList;
	
	public FileFieldTempletInfo(){
		
	}
	
	public FileFieldTempletInfo(String _sTempletName, String[] _fileFieldNameList){
		this.templetName = _sTempletName;
		this.fileFieldNameList = _fileFieldNameList;
	}
	
	public String getTempletName() {
		return templetName;
	}
	
	public void setTempletName(String value) {
		this.templetName = value;
	}
	
	public String[] getFileFieldNameList() {
		return fileFieldNameList;
	}
	
	public void setFileFieldNameList(String[] value) {
		this.fileFieldNameList = value;
	}

}
