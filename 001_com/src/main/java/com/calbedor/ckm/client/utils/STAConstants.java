/*
 * Holds the fixed codes and text values shared across the client: left tree node kinds and node
 * numbers, right panel display marks, log levels, thread, server and task states, task source
 * types and timing modes, dictionary and model tags, maintenance action codes, entity result
 * codes, user and sort tags, and monitor group names. It declares only static final fields and no
 * methods. Its int and String fields are initialised from literals, so Java treats them as
 * compile-time constants and copies their values into the classes that use them. Changing a value
 * therefore means recompiling every class that reads it.
 */
package com.calbedor.ckm.client.utils;

public class STAConstants {
	/**
	 * ***************************************************
	 * 左侧树节点类型
	 * ****************************************************
	 */
	public final static int NT_ST_STAServer = 1;
	/**
	 * Node type codes run 1 to 5 with no gaps; the two server kinds come first, then the three
	 * monitor kinds.
	 */
	public final static int NT_ST_CKMServer = 2;

	public final static int NT_ST_STATransMonitor = 3;

	public final static int NT_ST_STAServerMonitor = 4;

	public final static int NT_ST_CKMServerMonitor = 5;

	/**
	 * ***************************************************
	 * 左侧树节点序号
	 * ****************************************************
	 */
	public final static int NT_SN_Null = -1;
	/**
	 * Node numbers are grouped in bands: -1 for none, 0-5 for the STA server branch, 20-26 for the
	 * CKM server branch, 40-47 for function display children, 60-64 for dictionary maintenance,
	 * 80-81 for model maintenance and 100-102 for monitors, with unused numbers left between
	 * bands.
	 */
	public final static int NT_SN_STAServerList = 0;
	public final static int NT_SN_STAServerName = 1;
	public final static int NT_SN_TransManager = 2;
	public final static int NT_SN_STACKMServerManager = 3;
	public final static int NT_SN_PlugManager = 4;
	public final static int NT_SN_ResourceManager = 5;

	public final static int NT_SN_CKMServerList = 20;
	public final static int NT_SN_CKMServerName = 21;
	public final static int NT_SN_FunDisplay = 22;
	public final static int NT_SN_DictMaint = 23;
	public final static int NT_SN_ModMaint = 24;
	public final static int NT_SN_UserManager = 25;
	public final static int NT_SN_SystemSet = 26;

	/**
	 * Children of NT_SN_FunDisplay (22) take the consecutive numbers 40 to 47.
	 */
	public final static int NT_SN_FunDisplay_CAT = 40;
	public final static int NT_SN_FunDisplay_CLU = 41;
	public final static int NT_SN_FunDisplay_ABS = 42;
	public final static int NT_SN_FunDisplay_SEG = 43;
	public final static int NT_SN_FunDisplay_PLO = 44;
	public final static int NT_SN_FunDisplay_CSC = 45;
	public final static int NT_SN_FunDisplay_SIM = 46;
	public final static int NT_SN_FunDisplay_PYDY = 47;

	/**
	 * Dictionary maintenance children take 60-64, one for each LocalDict_Type tag (ABS, PLO, PY,
	 * DY, SEG), though not in the same order.
	 */
	public final static int NT_SN_DictMaint_SEG = 60;
	public final static int NT_SN_DictMaint_PLO = 61;
	public final static int NT_SN_DictMaint_PY = 62;
	public final static int NT_SN_DictMaint_DY = 63;
	public final static int NT_SN_DictMaint_ABS = 64;

	/**
	 * Model maintenance children are 80 for SIM and 81 for CAT.
	 */
	public final static int NT_SN_ModMaint_SIM = 80;
	public final static int NT_SN_ModMaint_CAT = 81;

	/**
	 * The three monitor node numbers follow the same order as the monitor node types: 100 pairs
	 * with type 3, 101 with 4 and 102 with 5.
	 */
	public final static int NT_SN_Monitor_STATrans = 100;

	public final static int NT_SN_Monitor_STAServer = 101;
	
	public final static int NT_SN_Monitor_CKMServer = 102;

	/**
	 * ***************************************************
	 * 右侧不同服务树显示的界面标记
	 * ****************************************************
	 */
	public final static int MBTB_Showing_Sign_StaServerOnly = 0;
	/**
	 * Display marks 0-8 are consecutive, with the two monitor views at 7 and 8.
	 */
	public final static int MBTB_Showing_Sign_CkmServer = 1;
	public final static int MBTB_Showing_Sign_Trans = 2;
	public final static int MBTB_Showing_Sign_TransGroupManager = 3;
	public final static int MBTB_Showing_Sign_TransGroup = 4;
	public final static int MBTB_Showing_Sign_Plug = 5;
	public final static int MBTB_Showing_Sign_CKM_UserManager = 6;

	public final static int MBTB_Showing_Sign_Monitor_Server = 7;
	public final static int MBTB_Showing_Sign_Monitor_Trans = 8;

	/**
	 * ***************************************************
	 * 日志类型的定义
	 * ****************************************************
	 */
	public final static int Log_Level_Info = 0;
	/**
	 * Integer levels 0-2 rise with severity, and each has a matching text form below, so a level's
	 * int and its _Str constant must be changed together.
	 */
	public final static int Log_Level_Warning = 1;
	public final static int Log_Level_Error = 2;
	public final static String Log_Level_Info_Str = "INFO";
	public final static String Log_Level_Warning_Str = "WARNING";
	public final static String Log_Level_Error_Str = "ERROR";

	/**
	 * ***************************************************
	 * 线程状态
	 * ****************************************************
	 */
	public final static int ThreadState_Stoped = 0;
	/**
	 * Thread states give Paused 1 and Running 2, the reverse of TransState_Running (1) and
	 * TransState_Paused (2), so a value from one set cannot stand in for the other.
	 */
	public final static int ThreadState_Paused = 1;
	public final static int ThreadState_Running = 2;

	/**
	 * ***************************************************
	 * 服务状态
	 * ****************************************************
	 */
	public final static int ServerState_Unavailable = 0;
	/**
	 * Availability has two values: 0 for unavailable and 1 for available.
	 */
	public final static int ServerState_Available = 1;

	/**
	 * ***************************************************
	 * 对话框返回值定义
	 * ****************************************************
	 */
	public final static int Dialog_RetValue_Cancel = -1;

	/**
	 * ***************************************************
	 * 操作类型
	 * ****************************************************
	 */
	public final static int TransType_Copy = 0;
	/**
	 * Operation types 0-4 are consecutive, with TransType_Custom last.
	 */
	public final static int TransType_Update = 1;
	public final static int TransType_Transfer = 2;
	public final static int TransType_Incref = 3;
	public final static int TransType_Custom = 4;

	/**
	 * ***************************************************
	 * 任务信息常用常数
	 * ****************************************************
	 */
	public final static String TransInfo_ST_TrsServer = "TRS SERVER";
	/**
	 * These source type names are plain text values; MySQL is mixed case while the others are
	 * upper case, so a case-sensitive comparison must use them exactly as written.
	 */
	public final static String TransInfo_ST_SqlServer = "SQL SERVER";
	public final static String TransInfo_ST_Oracle = "ORACLE";
	public final static String TransInfo_ST_MySQL = "MySQL";
	public final static String TransInfo_ST_TrsFile = "TRS FILE";
	public final static String TransInfo_ST_TrsFileFolder = "TRS FILE FOLDER";
	public final static String TransInfo_ST_FTP = "FTP";
	public final static String TransInfo_ST_SOAP = "SOAP";
	public final static String TransInfo_ST_Null = "";

	/**
	 * Indexes for the extra source settings run consecutively from 0 to 5.
	 */
	public final static int TransInfo_SourceInfoMoreSet_SC = 0;
	public final static int TransInfo_SourceInfoMoreSet_TRSField = 1;
	public final static int TransInfo_SourceInfoMoreSet_TRSSort = 2;
	public final static int TransInfo_SourceInfoMoreSet_DC = 3;
	public final static int TransInfo_SourceInfoMoreSet_OEM_SID_LRN_FF = 4;
	public final static int TransInfo_SourceInfoMoreSet_FileField = 5;

	/**
	 * The OEM switch is stored as the lowercase words on and off.
	 */
	public final static String TransInfo_OEM_ON = "on";
	public final static String TransInfo_OEM_OFF = "off";

	/**
	 * The delete-old-file flag for FTP is a one-character string, 1 or 0, not a boolean.
	 */
	public final static String TransInfo_FTP_DelOldFile_True = "1";
	public final static String TransInfo_FTP_DelOldFile_False = "0";

	/**
	 * The update-insert flag uses the upper-case words TRUE and FALSE, unlike the on/off and 1/0
	 * flags above.
	 */
	public final static String TransInfo_Update_Insert_TRUE = "TRUE";
	public final static String TransInfo_Update_Insert_FALSE = "FALSE";

	/**
	 * Process input type is 0 for one record at a time and 1 for a whole file.
	 */
	public final static int TransInfo_Process_InputType_SingleRecord = 0;
	public final static int TransInfo_Process_InputType_EntireFile = 1;

	/**
	 * Period units grow in size by index: 0 minute, 1 hour, 2 day, 3 week, 4 month, 5 year; any
	 * index into this array must stay within 0-5.
	 */
	public final static String[] TransInfo_Timing_PeriodUnitList = { "分", "小时",
			"天", "星期", "月", "年" };

	/**
	 * The three strings for the column-mapping plug are its internal name, its display description
	 * and the label for its result column.
	 */
	public final static String TransInfo_Plug_ChangeColName_PlugName = "plug_change_colname";
	public final static String TransInfo_Plug_ChangeColName_DescName = "字段映射";
	public final static String TransInfo_Plug_ChangeColName_ResultName = "映射字段名称";

	public final static String TransInfo_FileField_Other = "_STA_FILE_FIELD_OTHER";

	/**
	 * Timing modes run 0-5, with RunDaily at 5 after RunAdvance, so the numbers are not ordered by
	 * period length.
	 */
	public final static int TransInfo_TimingSet_RunManual = 0;
	public final static int TransInfo_TimingSet_RunOnce = 1;
	public final static int TransInfo_TimingSet_RunPeriod = 2;
	public final static int TransInfo_TimingSet_RunWeekly = 3;
	public final static int TransInfo_TimingSet_RunAdvance = 4;
	public final static int TransInfo_TimingSet_RunDaily = 5;

	/**
	 * ***************************************************
	 * 任务创建 获取字段来源
	 * ****************************************************
	 */
	public final static int TransCreate_FileFieldFromType_Text = 0;
	/**
	 * Sources for file fields are numbered 0-3.
	 */
	public final static int TransCreate_FileFieldFromType_TRSFile = 1;
	public final static int TransCreate_FileFieldFromType_BatchInput = 2;
	public final static int TransCreate_FileFieldFromType_FileFieldModel = 3;

	// 任务所在的默认分组
	public final static String TransGroupName_All = "所有任务"; // 默认分组，显示全部
	/**
	 * Built-in group names are display text; Monitor_Trans_Group_All below holds the same text as
	 * TransGroupName_All.
	 */
	public final static String TransGroupName_SubByMe = "我提交的任务"; // 默认分组，我提交的任务
	public final static String TransGroupName_Hadoop = "HADOOP任务";
	public final static String TransGroupName_NoGroup = "未分组的任务";

	// 任务状态与创建方式
	public final static int TransState_Stoped = 0;
	/**
	 * Task states run 0-3 with 3 as unknown. Creation types (0-3) and dialog model types (1-3) are
	 * separate sets whose values overlap.
	 */
	public final static int TransState_Running = 1;
	public final static int TransState_Paused = 2;
	public final static int TransState_Unknow = 3;
	public final static int TransCreateType_Guide_Way_Single = 0;
	public final static int TransCreateType_Guide_Way_Sequence = 1;
	public final static int TransCreateType_Edit_Way = 2;
	public final static int TransCreateType_OM_Way = 3;
	public final static int TransCreateDialogModel_Type_Debug = 1;
	public final static int TransCreateDialogModel_Type_SubModify = 2;
	public final static int TransCreateDialogModel_Type_Child = 3;

	/**
	 * ***************************************************
	 * 分类信息
	 * ****************************************************
	 */
	public final static int CAT_TYPE_RULE = 0;
	/**
	 * Category types are 0 rule-based, 1 automatic and 2 mixed.
	 */
	public final static int CAT_TYPE_AUTO = 1;
	public final static int CAT_TYPE_MIX = 2;

	/**
	 * ***************************************************
	 * 词典类型
	 * ****************************************************
	 */
	public final static String DictName_SEG = "GBK";
	public final static String DictName_PLO = "plodict";
	public final static String DictName_ABS = "absdict";

	/**
	 * ***************************************************
	 * 汉语相关信息
	 * ****************************************************
	 */
	public final static int PyDy_Type_PY = 0;
	/**
	 * The Chinese-language type is 0 for PY and 1 for DY.
	 */
	public final static int PyDy_Type_DY = 1;

	/**
	 * Search modes are 0 mixed, 1 RELA and 2 SIM.
	 */
	public final static int DySearch_Type_MIX = 0;
	public final static int DySearch_Type_RELA = 1;
	public final static int DySearch_Type_SIM = 2;

	/**
	 * Option flags are distinct powers of two (1, 2, 4, 8), so they can be joined with bitwise OR
	 * and tested with AND; for example PLO | NUM gives 3.
	 */
	public final static int PloText_Option_PLO = 1;
	public final static int PloText_Option_NUM = 2;
	public final static int PloText_Option_CASE = 4;
	public final static int PloText_Option_BUILDING = 8;

	/**
	 * Result codes cluster by thousands: 1001-1003 for names, 2001-2009 for times, contacts and ID
	 * numbers, 3000 for case numbers and 4001-4006 for building details.
	 */
	public final static int PloText_Result_HUMAN = 1001; // 人名
	public final static int PloText_Result_LOC = 1002; // 地名
	public final static int PloText_Result_ORG = 1003; // 机构名
	public final static int PloText_Result_TIME = 2001; // 时间
	public final static int PloText_Result_MSN = 2002; // MSN
	public final static int PloText_Result_EMAIL = 2003; // EMAIL
	public final static int PloText_Result_QQ = 2004; // QQ
	public final static int PloText_Result_LICP = 2005; // 牌照
	public final static int PloText_Result_PASS = 2006; // 护照
	public final static int PloText_Result_BANKCARD = 2007; // 银行卡号
	public final static int PloText_Result_IDCARD = 2008; // 身份证号
	public final static int PloText_Result_TELNUM = 2009; // 电话号码
	public final static int PloText_Result_CASE = 3000; // 案号
	public final static int PloText_Result_BUILDING_AREA = 4001; // 建筑面积
	public final static int PloText_Result_BUILDING_PRICE = 4002; // 建筑价格
	public final static int PloText_Result_BUILDING_PATTERN = 4003; // 建筑户型
	public final static int PloText_Result_BUILDING_TYPE = 4004; // 建筑类型
	public final static int PloText_Result_BUILDING_HIREWAY = 4005; // 建筑价格出租方式
	public final static int PloText_Result_BUILDING_ADDRESS = 4006; // 建筑地址

	/**
	 * Column check error types run 1-4.
	 */
	public final static int ColText_Result_ErrorType_NAME = 1; // 名称有改变
	public final static int ColText_Result_ErrorType_APPE = 2; // 只追加字段，这次处理删除了
	public final static int ColText_Result_ErrorType_SEQU = 3; // 相对原来顺序有变化
	public final static int ColText_Result_ErrorType_TERM = 4; // 因为处理当中存在中止符导致字段串上

	/**
	 * Local dictionary type tags are short upper-case strings.
	 */
	public final static String LocalDict_Type_ABS = "ABS";
	public final static String LocalDict_Type_PLO = "PLO";
	public final static String LocalDict_Type_PY = "PY";
	public final static String LocalDict_Type_DY = "DY";
	public final static String LocalDict_Type_SEG = "SEG";

	/**
	 * ***************************************************
	 * 模型类型
	 * ****************************************************
	 */
	public final static String LocalMod_Type_SIM = "SIM";
	/**
	 * Local model type tags are upper-case strings, with rule-based and automatic categorisation
	 * as separate tags.
	 */
	public final static String LocalMod_Type_RULECAT = "RULECAT";
	public final static String LocalMod_Type_AUTOCAT = "AUTOCAT";

	/**
	 * ***************************************************
	 * 功能表
	 * ****************************************************
	 */

	/**
	 * （摘要）词典维护
	 */
	public final static int ABSDict_MaintType_Cancel = -1;
	/**
	 * Every Cancel code in this maintenance section is -1, the same value as
	 * Dialog_RetValue_Cancel, while real choices start at 1.
	 */
	public final static int ABSDict_MaintType_ChangeKeyWordDict = 1;
	public final static int ABSDict_MaintType_MaintKeyWordDict = 2;
	public final static int ABSDict_MaintType_MaintParamList = 3;

	/**
	 * （动义）词典维护
	 */
	public final static int DYDict_MaintType_Cancel = -1;
	public final static int DYDict_MaintType_MaintWord = 1;
	public final static int DYDict_MaintType_MaintGroup = 2;

	/**
	 * Result of a DY group dialog: 1 added, 2 modified, -1 cancelled.
	 */
	public final static int DyGroup_AM_Cancel = -1;
	public final static int DyGroup_AM_Added = 1;
	public final static int DyGroup_AM_Modifyed = 2;

	/**
	 * 
	 * （专名）词典信息
	 */

	public final static String PLODict_WordHandle_P_CN_String = "中国人名";
	/**
	 * The five display names pair in order with the five hex codes below: P_CN, P_FN, L_CN, L_FN,
	 * O.
	 */
	public final static String PLODict_WordHandle_P_FN_String = "外国人名";
	public final static String PLODict_WordHandle_L_CN_String = "中国地名";
	public final static String PLODict_WordHandle_L_FN_String = "外国地名";
	public final static String PLODict_WordHandle_O_String = "机构名";

	/**
	 * The codes are kept apart from their display strings, so a name and its code must be edited
	 * together.
	 */
	public final static int PLODict_WordHandle_P_CN_Int = 0x18;
	public final static int PLODict_WordHandle_P_FN_Int = 0x1b;
	public final static int PLODict_WordHandle_L_CN_Int = 0x1d;
	public final static int PLODict_WordHandle_L_FN_Int = 0x1e;
	public final static int PLODict_WordHandle_O_Int = 0x1f;

	public final static float PLODict_Default_WordRoleLimit = 3.04452F;

	/**
	 * （拼音）词典维护
	 */
	public final static int PYDict_MaintType_Cancel = -1;
	/**
	 * PY maintenance choices are 1 for words and 2 for zhuyin.
	 */
	public final static int PYDict_MaintType_MaintWord = 1;
	public final static int PYDict_MaintType_MaintZhuyin = 2;

	/**
	 * Zhuyin actions are 1 add, 2 delete and 3 delete all.
	 */
	public final static int PYDict_Zhuyin_Add = 1;
	public final static int PYDict_Zhuyin_Del = 2;
	public final static int PYDict_Zhuyin_DelAll = 3;

	/**
	 * 相似度计算模型维护
	 */
	public final static int SIMMod_MaintType_Cancel = -1;
	/**
	 * Codes 1-9 are consecutive: AddRecord variants take 1-3 and DelRecord variants 4-9, with the
	 * ByDATE comparisons LT, EQ and GT at 7, 8 and 9.
	 */
	public final static int SIMMod_MaintType_AddRecord = 1;
	public final static int SIMMod_MaintType_AddRecord_TRS = 2;
	public final static int SIMMod_MaintType_AddRecord_TEXT = 3;
	public final static int SIMMod_MaintType_DelRecord = 4;
	public final static int SIMMod_MaintType_DelRecord_ByID = 5;
	public final static int SIMMod_MaintType_DelRecord_ByDATE = 6;
	public final static int SIMMod_MaintType_DelRecord_ByDATE_LT = 7;
	public final static int SIMMod_MaintType_DelRecord_ByDATE_EQ = 8;
	public final static int SIMMod_MaintType_DelRecord_ByDATE_GT = 9;

	/*
	 * ****************************************************************
	 * 用户账户信息
	 * *****************************************************************
	 */
	public final static int User_Current = 1;
	/**
	 * A user flag is 1 for the current user and 0 for any other.
	 */
	public final static int User_UnCurrent = 0;
	public final static String CKMServer_UserInfo_AllowedIP_Default = "*.*.*.*";

	// 排序标记与排序字段
	public final static String SortTag_ASC = "+";
	/**
	 * A sort is written as a tag, + for ascending or - for descending, together with a field name,
	 * NAME or STATE.
	 */
	public final static String SortTag_DESC = "-";
	public final static String SortField_Name = "NAME";
	public final static String SortField_State = "STATE";

	/*
	 * ****************************************************************
	 * 中间件状态组等
	 * ****************************************************************/
	public final static String Monitor_Server_Group_All = "所有服务器";
	/**
	 * Server monitor groups are all servers, running servers and stopped servers.
	 */
	public final static String Monitor_Server_Group_Available = "运行的服务器";
	public final static String Monitor_Server_Group_Unavailable = "停止的服务器";

	/**
	 * This is the same text as TransGroupName_All.
	 */
	public final static String Monitor_Trans_Group_All = "所有任务";
	public final static String Monitor_Trans_Group_Running = "执行的运行";
	public final static String Monitor_Trans_Group_Stoped = "停止的任务";
}
