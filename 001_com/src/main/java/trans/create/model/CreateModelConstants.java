/*
 * String constants for source and storage type names, and the on/off values of the OEM flag. The
 * type strings are written inside quotes as the 类型 value in task descriptions.
 */
package trans.create.model;

public class CreateModelConstants {
	
	// 任务信息类型
	public static final String TransInfo_ST_TrsServer = "TRS SERVER";
	public static final String TransInfo_ST_SqlServer = "SQL SERVER";
	public static final String TransInfo_ST_Oracle = "ORACLE";
	public static final String TransInfo_ST_MySQL = "MySQL";
	public static final String TransInfo_ST_TrsFile = "TRS FILE";
	public static final String TransInfo_ST_TrsFileFolder = "TRS FILE FOLDER";
	public static final String TransInfo_ST_Null = "";
	
	// 任务OEM标志
	public static final String TransInfo_OEM_ON = "on";
	public static final String TransInfo_OEM_OFF = "off";

}
