/*
 * Serves as the client's static registry of shared helpers, configuration managers, list managers
 * and monitor objects, plus a few pieces of selection state. Each manager getter tests its static
 * field for null and only then builds the object, either with its constructor or through the
 * matching config manager's getDefaultInstance, and stores it. Later calls from any screen then
 * get the stored object instead of a new one. The client instance, the panel mode and the selected
 * STA server, transaction group and CKM server names are plain static values that callers set and
 * read, and nothing here derives or validates them. No getter depends on another having been
 * called first.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.client.TRSCKMClient;
import com.calbedor.ckm.client.config.ckm.CKMServerInfoListConfigManager;
import com.calbedor.ckm.client.config.sta.FileFieldTempletConfigManager;
import com.calbedor.ckm.client.config.sta.STAServerInfoListConfigManager;
import com.calbedor.ckm.client.config.sys.DBConInfoConfigManager;
import com.calbedor.ckm.client.config.sys.ServerConInfoConfigManager;
import com.calbedor.ckm.client.data.SystemParam;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalModListManager;
import com.calbedor.ckm.client.data.ckmm.CKMMonitorPanelInfo;
import com.calbedor.ckm.client.data.ckmm.mg.MCKMServerListManager;
import com.calbedor.ckm.client.data.mg.DBConInfoManager;
import com.calbedor.ckm.client.data.mg.ServerConInfoManager;
import com.calbedor.ckm.client.data.sta.mg.FileFieldTempletListManager;
import com.calbedor.ckm.client.data.sta.mg.STAClientLogManager;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.data.stam.STAServerMonitorPanelInfo;
import com.calbedor.ckm.client.data.stam.STATransMonitorPanelInfo;
import com.calbedor.ckm.client.data.stam.mg.MSTAServerListManager;
import com.calbedor.ckm.client.data.stam.mg.MSTATransListManager;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.RefThreadManager;
import com.calbedor.ckm.client.system.SystemManager;
import com.calbedor.ckm.client.system.ckm.CKMServerInfoManager;
import com.calbedor.ckm.client.system.ckm.DictMaintABSManager;
import com.calbedor.ckm.client.system.ckm.DictMaintDYManager;
import com.calbedor.ckm.client.system.ckm.DictMaintPLOManager;
import com.calbedor.ckm.client.system.ckm.DictMaintPYManager;
import com.calbedor.ckm.client.system.ckm.DictMaintSEGManager;
import com.calbedor.ckm.client.system.ckm.FunDisplayABSInfoManager;
import com.calbedor.ckm.client.system.ckm.FunDisplayCATInfoManager;
import com.calbedor.ckm.client.system.ckm.FunDisplayCLUInfoManager;
import com.calbedor.ckm.client.system.ckm.FunDisplayCOLInfoManager;
import com.calbedor.ckm.client.system.ckm.FunDisplayPLOInfoManager;
import com.calbedor.ckm.client.system.ckm.FunDisplayPYDYInfoManager;
import com.calbedor.ckm.client.system.ckm.FunDisplaySEGInfoManager;
import com.calbedor.ckm.client.system.ckm.FunDisplaySIMInfoManager;
import com.calbedor.ckm.client.system.ckm.ModMaintCATManager;
import com.calbedor.ckm.client.system.ckm.ModMaintSIMManager;
import com.calbedor.ckm.client.system.ckm.SystemSetInfoManager;
import com.calbedor.ckm.client.system.ckm.UserInfoManager;
import com.calbedor.ckm.client.system.ckmm.CKMMonitorPanelInfoManager;
import com.calbedor.ckm.client.system.sta.LogDialogShowManager;
import com.calbedor.ckm.client.system.sta.PlugInfoManager;
import com.calbedor.ckm.client.system.sta.STACKMServerInfoManager;
import com.calbedor.ckm.client.system.sta.STAServerInfoManager;
import com.calbedor.ckm.client.system.sta.TransGroupInfoManager;
import com.calbedor.ckm.client.system.sta.TransInfoManager;
import com.calbedor.ckm.client.system.stam.STAServerMonitorPanelInfoManager;
import com.calbedor.ckm.client.system.stam.STATransMonitorPanelInfoManager;
import com.calbedor.ckm.client.utils.ui.image.CreateImage;

/**
 * Declares no constructor and no instance fields, so all state lives in static fields and is
 * shared by every caller that uses this class. App_Path is read once from the user.dir system
 * property when the class initializes. App_Path and the help document path are public and
 * non-final, so any code may reassign them and later readers see the new value.
 */
public class SystemUtils
{
  //应用程序运行路径
  public static String App_Path = System.getProperty("user.dir");
  //STA客户端帮助文档所在位置
  public static String STAClientHelpDocPath = "help/TRS CKM STA客户端使用说明.chm";
  //本地加密/解密串的DES工具类
  private static DESToolkit desToolkit = null;
  //加载应用程序UI界面所需图片资源的工具类
  private static CreateImage createImage = null;
  //系统配置项实例
  private static SystemParam systemParam = null;
  //系统日志管理实例
  private static STAClientLogManager clientLogManager = null;
  //系统启动及应用管理实例
  private static TRSCKMClient client = null;
  //当前事务及事务组信息面板数据模式(单个/多个)
  private static int ntst = 1;
  //当前选中进行事务及事务组信息设置的STA服务名称
  private static String selectedSTAServerName = null;
  //当前选中进行事务信息设置的事务组名称
  private static String selectedTransGroupName = null;

  //STA客户端采集文件栏目字段定义模板配置管理类实例
  private static FileFieldTempletConfigManager fileFieldTempletConfigManager = null;
  //STA客户端采集文件栏目字段定义模板列表数据管理类实例
  private static FileFieldTempletListManager fileFieldTempletListManager = null;


  //STA系统选定的STA服务提供端列表信息数据管理类实例
  private static STAServerListManager sslManager = null;
  //STA系统已配置的数据库连接列表信息数据管理类实例
  private static DBConInfoManager dbConInfoManager = null;
  //STA系统已配置的程序接口服务列表信息数据管理类实例
  private static ServerConInfoManager serverConInfoManager = null;
  //STA系统服务提供端列表信息配置管理类实例
  private static STAServerInfoListConfigManager staSIConfigManager = null;
  //STA系统数据库连接列表信息配置管理类实例
  private static DBConInfoConfigManager dbConInfoConfigManager = null;
  //STA系统程序接口服务列表信息配置管理类实例
  private static ServerConInfoConfigManager serverConInfoConfigManager = null;
  //STA系统服务提供端管理类实例
  private static STAServerInfoManager staSIManager = null;
  //STA系统事务管理类实例
  private static TransInfoManager transInfoManager = null;
  //STA系统事务组管理类实例
  private static TransGroupInfoManager transGroupInfoManager = null;
  //STA系统CKM服务提供端管理类实例
  private static STACKMServerInfoManager staCKMSIManager = null;
  //STA系统插件管理类实例
  private static PlugInfoManager plugInfoManager = null;
  //STA客户端系统管理类实例
  private static SystemManager systemManager = null;
  //STA客户端采集服务线程控制管理器类实例
  private static RefThreadManager refThreadManager = null;
  //STA客户端日志对话框线程控制管理器类实例
  private static LogDialogShowManager logDialogShowManager = null;
  
  //词库扒取-本地词库列表控制类
  private static LocalDictListManager localDictListManager = null;
  //词库扒取-本地模板列表控制类
  private static LocalModListManager localModListManager = null;
  //当前选中的CKM服务名称
  private static String selectedCKMServerName = null;
  //CKM服务提供端列表信息数据管理类实例
  private static CKMServerListManager cslManager = null;
  //CKM服务列表信息配置管理类实例
  private static CKMServerInfoListConfigManager ckmSIConfigManager = null;
  //CKM服务提供端管理类实例
  private static CKMServerInfoManager ckmSIManager = null;

  //CKM客户端功能提供端管理-分类信息面板参数管理类实例对象
  private static FunDisplayCATInfoManager fdCATInfoManager = null;
  //CKM客户端功能提供端管理-聚类信息面板参数管理类实例对象
  private static FunDisplayCLUInfoManager fdCLUInfoManager = null;
  //CKM客户端功能提供端管理-摘要信息面板参数管理类实例对象
  private static FunDisplayABSInfoManager fdABSInfoManager = null;
  //CKM客户端功能提供端管理-分词信息面板参数管理类实例对象
  private static FunDisplaySEGInfoManager fdSEGInfoManager = null;
  //CKM客户端功能提供端管理-位置排版信息面板参数管理类实例对象
  private static FunDisplayPLOInfoManager fdPLOInfoManager = null;
  //CKM客户端功能提供端管理-协同推荐信息面板参数管理类实例对象
  private static FunDisplayCOLInfoManager fdCOLInfoManager = null;
  //CKM客户端功能提供端管理-相似转载信息面板参数管理类实例对象
  private static FunDisplaySIMInfoManager fdSIMInfoManager = null;
  //CKM客户端功能提供端管理-拼音&多音字信息面板参数管理类实例对象
  private static FunDisplayPYDYInfoManager fdPYDYInfoManager = null;

  //CKM客户端维护功能提供端管理-摘要信息面板参数管理类实例对象
  private static DictMaintABSManager dmABSManager = null;
  //CKM客户端维护功能提供端管理-多音字词库信息面板参数管理类实例对象
  private static DictMaintDYManager dmDYManager = null;
  //CKM客户端维护功能提供端管理-位置排版词库信息面板参数管理类实例对象
  private static DictMaintPLOManager dmPLOManager = null;
  //CKM客户端维护功能提供端管理-拼音词库信息面板参数管理类实例对象
  private static DictMaintPYManager dmPYManager = null;
  //CKM客户端维护功能提供端管理-分词词库信息面板参数管理类实例对象
  private static DictMaintSEGManager dmSEGManager = null;

  //CKM客户端维护功能提供端管理-相似转载比对模板信息面板参数管理类实例对象
  private static ModMaintSIMManager mmSIMManager = null;
  //CKM客户端维护功能提供端管理-分类归档模板信息面板参数管理类实例对象
  private static ModMaintCATManager mmCATManager = null;

  //设置信息管理类实例对象
  private static SystemSetInfoManager systemSetInfoManager = null;
  //登录信息管理类实例对象
  private static UserInfoManager userInfoManager = null;
  
  //STA客户端事务监控管理类实例对象
  private static MSTATransListManager mSTATransListManager = null;
  //STA客户端单个事务监控控制管理类实例对象
  private static STATransMonitorPanelInfo staTransMonitorPanelInfo = null;
  //STA客户端单个事务监控管理类实例对象
  private static STATransMonitorPanelInfoManager staTransMonitorPanelInfoManager = null;
  
  //STA客户端服务监控管理类实例对象
  private static MSTAServerListManager mSTAServerListManager = null;
  //STA客户端单个服务监控控制管理类实例对象
  private static STAServerMonitorPanelInfo staServerMonitorPanelInfo = null;
  //STA客户端单个服务监控管理类实例对象
  private static STAServerMonitorPanelInfoManager staServerMonitorPanelInfoManager = null;
  
  //STA客户端CKM服务监控管理类实例对象
  private static MCKMServerListManager mCKMServerListManager = null;
  //STA客户端单个CKM服务监控控制管理类实例对象
  private static CKMMonitorPanelInfo ckmMonitorPanelInfo = null;
  //STA客户端单个CKM服务监控管理类实例对象
  private static CKMMonitorPanelInfoManager ckmMonitorPanelInfoManager = null;
  
  /**
   * 
   * Title: getDESToolkit</p>
   * Description: 获取本地加密/解密串的DES工具类实例
   *
   * @return
   */
  public static DESToolkit getDESToolkit()
  {
	// A null field means either that no attempt has been made yet or that an earlier attempt
	// failed, so a failed construction is retried on the next call rather than remembered.
	if(desToolkit == null)
	{
	  // Any Exception from the DESToolkit constructor is caught here and never reaches the caller,
	  // who only sees the return value.
	  try
	  {
		LoggerSLF4j.LoggerSLF4j.debug("\n开始初始化DES加密/解密工具类实例。");
		// The field is assigned only after the constructor returns normally; if it throws, control
		// jumps to the catch block and this assignment never takes effect.
		desToolkit = new DESToolkit();
		// Reached only on successful construction, so this debug entry marks the point where a
		// usable toolkit was stored.
		LoggerSLF4j.LoggerSLF4j.debug("\n初始化DES加密/解密工具类实例成功。");
	  }
	  catch(Exception e)
	  {
	    // The caught exception is passed to the logger together with the message, so the cause of
	    // the failure is recorded rather than lost.
	    LoggerSLF4j.LoggerSLF4j.error("\n初始化DES加密/解密工具类实例失败。", e);
		// Keeps the field null so that the check at the top of this method starts a fresh attempt
		// on the next call.
		desToolkit = null;
	  }
	}
	
	// Callers must handle a null result: it is returned whenever construction failed during this
	// call, and that failure is reported only through the log.
	return desToolkit;
  }
  
  /**
   * Title: getCreateImage</p>
   * Description: 获取加载应用程序UI界面所需图片资源的工具类实例
   *
   * @return
   */
  public static CreateImage getCreateImage()
  {
	// The image loader has no failure handling here; if its constructor throws, the exception
	// propagates to the caller and the field stays null, so the next call tries again.
	if(createImage == null)
	{
	  // The base path is fixed in this one place, so every caller shares a single loader built on
	  // the same image location; changing the string here changes it for all image lookups made
	  // through this getter.
	  createImage = new CreateImage("/com/calbedor/ckm/client/ui/images");
	}
	return createImage;
  }
  
  /**
   * Title: getSystemParam</p>
   * Description: 获取系统配置项实例
   *
   * @return
   */
  public static SystemParam getSystemParam()
  {
	// Built with the no-argument constructor on the first call; because the same object is handed
	// out afterwards, settings changed through it by one caller are what every later caller reads.
	if(systemParam == null)
	{
	  systemParam = new SystemParam();
	}
	return systemParam;
  }
  
  /**
   * Title: getClient</p>
   * Description: 获取系统启动及应用管理实例
   *
   * @return
   */
  public static TRSCKMClient getClient()
  {
    // No lazy creation here: the result stays null until setClient has been called, so code that
    // can run before the client registers itself must check for null.
    return client;
  }
  
  /**
   * Title: setClient</p>
   * Description: 设置系统启动及应用管理实例
   *
   * @param value
   */
  public static void setClient(TRSCKMClient value)
  {
    // Replaces the stored client unconditionally, null included; getClient returns whatever was
    // passed here last.
    client = value;
  }

  /**
   * Title: getSslManager</P>
   * Description: 获取STA系统选定的STA服务提供端列表信息数据管理类实例
   */
  public static STAServerListManager getSslManager()
  {
	// One list manager for the selected STA servers serves the whole client, so state kept inside
	// it by one screen is what the other screens see.
	if(sslManager == null)
	{
	  sslManager = new STAServerListManager();
	}
	return sslManager;
  }

  /**
   * Title: getDbConInfoManager</p>
   * Description: 获取STA系统已配置的数据库连接列表信息数据管理类实例
   *
   * @return
   */
  public static DBConInfoManager getDbConInfoManager()
  {
	// Built on the first request with its no-argument constructor; nothing in this class clears
	// the field afterwards, so the same manager stays in use for the rest of the run.
	if(dbConInfoManager == null)
	{
	  dbConInfoManager = new DBConInfoManager();
	}
	return dbConInfoManager;
  }

  /**
   * Title: getServerConInfoManager</P>
   * Description: 获取STA系统已配置的程序接口服务列表信息数据管理类实
   */
  public static ServerConInfoManager getServerConInfoManager()
  {
	if(serverConInfoManager == null)
	{
	  // Constructed only when the field is still null, so repeated calls do not discard a manager
	  // that already holds data.
	  serverConInfoManager = new ServerConInfoManager();
	}
	return serverConInfoManager;
  }
  
  /**
   * Title: getClientLogManager</p>
   * Description: 获取STA系统日志管理实例
   *
   * @return
   */
  public static STAClientLogManager getClientLogManager()
  {
	if(clientLogManager == null)
	{
	  // The log manager is shared the same way; every caller that writes or reads client log
	  // entries through this getter works with one object.
	  clientLogManager = new STAClientLogManager();
	}
	return clientLogManager;
  }

  /**
   * Title: getStaSIConfigManager</P>
   * Description: 获取STA系统服务提供端列表信息配置管理类实例
   */
  public static STAServerInfoListConfigManager getStaSIConfigManager()
  {
	if(staSIConfigManager == null)
	{
	  // Unlike the list managers, configuration managers come from getDefaultInstance rather than
	  // a constructor; the field only caches that reference, and if getDefaultInstance returned
	  // null the next call would ask it again.
	  staSIConfigManager = STAServerInfoListConfigManager.getDefaultInstance();
	}
	return staSIConfigManager;
  }

  /**
   * Title: getDbConInfoConfigManager</p>
   * Description: 获取STA系统数据库连接列表信息配置管理类实例
   *
   * @return
   */
  public static DBConInfoConfigManager getDbConInfoConfigManager()
  {
	if(dbConInfoConfigManager == null)
	{
	  // Same delegation to getDefaultInstance as the STA server configuration getter; how the
	  // instance is shared beyond this cache is decided by DBConInfoConfigManager, not here.
	  dbConInfoConfigManager = DBConInfoConfigManager.getDefaultInstance();
	}
	return dbConInfoConfigManager;
  }

  /**
   * Title: getServerConInfoConfigManager</p>
   * Description: 获取STA系统程序接口服务列表信息配置管理类实例
   *
   * @return
   */
  public static ServerConInfoConfigManager getServerConInfoConfigManager()
  {
	if(serverConInfoConfigManager == null)
	{
	  // The cached reference is whatever the program-interface configuration class supplies as its
	  // default instance on the first call.
	  serverConInfoConfigManager = ServerConInfoConfigManager
	      .getDefaultInstance();
	}
	return serverConInfoConfigManager;
  }

  /**
   * Title: getNTST</P>
   * Description: 获取当前事务及事务组信息面板数据模式(单个/多个)
   */
  public static int getNTST()
  {
	// Starts at 1 from the field initializer; after that it reports whatever setNTST stored last.
	return ntst;
  }

  /**
   * Title: setNTST</P>
   * Description: 设置当前事务及事务组信息面板数据模式(单个/多个)
   */
  public static void setNTST(int value)
  {
	// Accepts any int with no range check; what each value means for the panel is decided by the
	// code that reads it.
	ntst = value;
  }

  /**
   * Title: getSelectedSTAServerName</P>
   * Description: 获取当前选中进行事务及事务组信息设置的STA服务名称
   */
  public static String getSelectedSTAServerName()
  {
	// Null until a caller selects a server through the setter, so readers must treat null as no
	// current selection.
	return selectedSTAServerName;
  }

  /**
   * Title: setSelectedSTAServerName</P>
   * Description: 设置当前选中进行事务及事务组信息设置的STA服务名称
   */
  public static void setSelectedSTAServerName(String value)
  {
	// Stores the name as given, null included; it is not compared against the configured STA
	// server list here.
	selectedSTAServerName = value;
  }

  /**
   * Title: getSelectedTransGroupName</P>
   * Description: 获取当前选中进行事务信息设置的事务组名称
   */
  public static String getSelectedTransGroupName()
  {
	// Also null until set, and independent of the selected STA server name: changing the server
	// does not reset the group held here.
	return selectedTransGroupName;
  }

  /**
   * Title: setSelectedTransGroupName</P>
   * Description: 设置当前选中进行事务信息设置的事务组名称
   */
  public static void setSelectedTransGroupName(String value)
  {
	// Overwrites the previous group name directly; no other field in this class changes as a
	// result.
	selectedTransGroupName = value;
  }
  
  /**
   * Title: getFileFieldTempletConfigManager</p>
   * Description: 获取STA客户端采集文件栏目字段定义模板配置管理类实例
   */
  public static FileFieldTempletConfigManager getFileFieldTempletConfigManager()
  {
	if(fileFieldTempletConfigManager == null)
	{
	  // Template configuration follows the getDefaultInstance pattern, so this getter caches the
	  // default instance rather than creating its own.
	  fileFieldTempletConfigManager = FileFieldTempletConfigManager
	      .getDefaultInstance();
	}
	return fileFieldTempletConfigManager;
  }

  /**
   * Title: getFileFieldTempletListManager</p>
   * Description: 获取STA客户端采集文件栏目字段定义模板列表数据管理类实例
   */
  public static FileFieldTempletListManager getFileFieldTempletListManager()
  {
	if(fileFieldTempletListManager == null)
	{
	  // The template list manager is constructed directly, separate from the configuration manager
	  // above; this class does not link the two objects together.
	  fileFieldTempletListManager = new FileFieldTempletListManager();
	}
	return fileFieldTempletListManager;
  }


  /**
   * Title: getStaSIManager</P>
   * Description: 获取STA系统服务提供端管理类实例
   */
  public static STAServerInfoManager getStaSIManager()
  {
	if(staSIManager == null)
	{
	  // Lazily creates the STA service provider manager on first use and hands back the stored
	  // object on every later call.
	  staSIManager = new STAServerInfoManager();
	}
	return staSIManager;
  }

  /**
   * Title: getTransInfoManager</p>
   * Description: 获取STA系统事务管理类实例
   *
   * @return
   */
  public static TransInfoManager getTransInfoManager()
  {
	if(transInfoManager == null)
	{
	  // Transaction settings go through one stored manager, so work done through it is visible to
	  // every later caller of this getter.
	  transInfoManager = new TransInfoManager();
	}
	return transInfoManager;
  }

  /**
   * Title: getTransGroupInfoManager</p>
   * Description: 获取STA系统事务组管理类实例
   *
   * @return
   */
  public static TransGroupInfoManager getTransGroupInfoManager()
  {
	if(transGroupInfoManager == null)
	{
	  // The transaction group manager is a separate object from the transaction manager; creating
	  // one here does not create the other.
	  transGroupInfoManager = new TransGroupInfoManager();
	}
	return transGroupInfoManager;
  }

  /**
   * Title: getStaCKMSIManager</p>
   * Description: 获取CKM系统服务提供端管理类实例
   *
   * @return
   */
  public static STACKMServerInfoManager getStaCKMSIManager()
  {
	if(staCKMSIManager == null)
	{
	  // Built with its no-argument constructor the first time and then reused for every later
	  // request.
	  staCKMSIManager = new STACKMServerInfoManager();
	}
	return staCKMSIManager;
  }

  /**
   * Title: getPlugInfoManager</p>
   * Description: 获取STA系统插件管理类实例
   *
   * @return
   */
  public static PlugInfoManager getPlugInfoManager()
  {
	if(plugInfoManager == null)
	{
	  // Plugin handling shares a single manager created on demand.
	  plugInfoManager = new PlugInfoManager();
	}
	return plugInfoManager;
  }

  /**
   * Title: getSystemManager</p>
   * Description: 获取STA客户端系统管理类实例
   *
   * @return
   */
  public static SystemManager getSystemManager()
  {
	if(systemManager == null)
	{
	  // Returns the one client system manager, creating it only if the field is still null.
	  systemManager = new SystemManager();
	}
	return systemManager;
  }

  /**
   * Title: getRefThreadManager</P>
   * Description: 获取STA客户端采集服务线程控制管理器类实例
   */
  public static RefThreadManager getRefThreadManager()
  {
	if(refThreadManager == null)
	{
	  // All callers control collection threads through this one manager object, so a thread
	  // started via one screen can be handled later through the same instance.
	  refThreadManager = new RefThreadManager();
	}
	return refThreadManager;
  }

  /**
   * Title: getLogDialogShowManager</p>
   * Description: 获取STA客户端日志对话框线程控制管理器类实例
   *
   * @return
   */
  public static LogDialogShowManager getLogDialogShowManager()
  {
	if(logDialogShowManager == null)
	{
	  // The log dialog thread manager is likewise stored once and reused.
	  logDialogShowManager = new LogDialogShowManager();
	}
	return logDialogShowManager;
  }

  /**
   * Title: getLocalDictListManager</P>
   * Description: 获取词库扒取-本地词库列表控制类实例
   */
  public static LocalDictListManager getLocalDictListManager()
  {
	if(localDictListManager == null)
	{
	  // Created on first access; later callers receive the stored controller with whatever it
	  // already holds.
	  localDictListManager = new LocalDictListManager();
	}
	return localDictListManager;
  }

  /**
   * Lazily creates the local template list controller used alongside the local dictionary list,
   * following the same null-check-then-store pattern and reusing the stored object on later calls.
   */
  public static LocalModListManager getLocalModListManager()
  {
	if(localModListManager == null)
	{
	  localModListManager = new LocalModListManager();
	}
	return localModListManager;
  }

  /**
   * Title: getSelectedCKMServerName</P>
   * Description: 获取当前选中CKM服务名称
   */
  public static String getSelectedCKMServerName()
  {
	// Null until the setter has been called; no default CKM server is chosen here.
	return selectedCKMServerName;
  }

  /**
   * Title: setSelectedCKMServerName</P>
   * Description: 设置当前选中CKM服务名称
   */
  public static void setSelectedCKMServerName(String value)
  {
	// Stores any value, null included, without checking it against the CKM server list.
	selectedCKMServerName = value;
  }

  /**
   * Title: getCslManager</P>
   * Description: 获取CKM服务提供端列表信息数据管理类实例
   */
  public static CKMServerListManager getCslManager()
  {
	if(cslManager == null)
	{
	  // The CKM server list manager is constructed on first use and reused afterwards.
	  cslManager = new CKMServerListManager();
	}
	return cslManager;
  }

  /**
   * Title: getCkmSIConfigManager</p>
   * Description: 获取STA系统CKM服务列表信息配置管理类实例
   *
   * @return
   */
  public static CKMServerInfoListConfigManager getCkmSIConfigManager()
  {
	if(ckmSIConfigManager == null)
	{
	  // Taken from getDefaultInstance like the other configuration managers and cached in this
	  // field.
	  ckmSIConfigManager = CKMServerInfoListConfigManager.getDefaultInstance();
	}
	return ckmSIConfigManager;
  }

  /**
   * Title: getCkmSIManager</p>
   * Description: 获取CKM服务提供端管理类实例
   *
   * @return
   */
  public static CKMServerInfoManager getCkmSIManager()
  {
	if(ckmSIManager == null)
	{
	  // The CKM service provider manager is created directly on the first call.
	  ckmSIManager = new CKMServerInfoManager();
	}
	return ckmSIManager;
  }
  
  /**
   * Title: getFdCATInfoManager</p>
   * Description: 获取CKM客户端功能提供端管理-分类信息面板参数管理类实例
   *
   * @return
   */
  public static FunDisplayCATInfoManager getFdCATInfoManager()
  {
	if(fdCATInfoManager == null)
	{
	  // Each function display panel has its own parameter manager; this one is built only when
	  // first requested.
	  fdCATInfoManager = new FunDisplayCATInfoManager();
	}
	return fdCATInfoManager;
  }
  
  /**
   * Title: getFdCLUInfoManager</p>
   * Description: 获取CKM客户端功能提供端管理-聚类信息面板参数管理类实例
   *
   * @return
   */
  public static FunDisplayCLUInfoManager getFdCLUInfoManager()
  {
	if(fdCLUInfoManager == null)
	{
	  // Clustering panel parameters are kept in one stored manager reused by every caller.
	  fdCLUInfoManager = new FunDisplayCLUInfoManager();
	}
	return fdCLUInfoManager;
  }
  
  /**
   * Title: getFdABSInfoManager</p>
   * Description: 获取CKM客户端功能提供端管理-摘要信息面板参数管理类实例
   *
   * @return
   */
  public static FunDisplayABSInfoManager getFdABSInfoManager()
  {
	if(fdABSInfoManager == null)
	{
      // Created with its no-argument constructor the first time and returned unchanged afterwards.
      fdABSInfoManager = new FunDisplayABSInfoManager(); 
	}
	return fdABSInfoManager;
  }
  
  /**
   * Title: getFdSEGInfoManager</p>
   * Description: 获取CKM客户端功能提供端管理-分词信息面板参数管理类实例
   *
   * @return
   */
  public static FunDisplaySEGInfoManager getFdSEGInfoManager()
  {
	if(fdSEGInfoManager == null)
	{
      // Segmentation panel parameters live in this shared manager for the rest of the run.
      fdSEGInfoManager = new FunDisplaySEGInfoManager(); 
	}
	return fdSEGInfoManager;
  } 
  
  /**
   * Title: getFdPLOInfoManager</p>
   * Description: 获取CKM客户端功能提供端管理-位置排版信息面板参数管理类实例
   *
   * @return
   */
  public static FunDisplayPLOInfoManager getFdPLOInfoManager()
  {
	if(fdPLOInfoManager == null)
	{
      // The position and layout panel manager is created on demand and then reused.
      fdPLOInfoManager = new FunDisplayPLOInfoManager(); 
	}
	return fdPLOInfoManager;
  }
  
  /**
   * Title: getFdCOLInfoManager</p>
   * Description: 获取CKM客户端功能提供端管理-协同推荐信息面板参数管理类实例
   *
   * @return
   */
  public static FunDisplayCOLInfoManager getFdCOLInfoManager()
  {
	if(fdCOLInfoManager == null)
	{
      // One stored manager holds the collaborative recommendation panel parameters for all
      // callers.
      fdCOLInfoManager = new FunDisplayCOLInfoManager(); 
	}
	return fdCOLInfoManager;
  }
  
  /**
   * Title: getFdSIMInfoManager</p>
   * Description: 获取CKM客户端功能提供端管理-相似转载信息面板参数管理类实例
   *
   * @return
   */
  public static FunDisplaySIMInfoManager getFdSIMInfoManager()
  {
	if(fdSIMInfoManager == null)
	{
      // Lazily built the first time the similarity panel asks for it.
      fdSIMInfoManager = new FunDisplaySIMInfoManager(); 
	}
	return fdSIMInfoManager;
  }
  
  /**
   * Title: getFdPYDYInfoManager</p>
   * Description: 获取CKM客户端功能提供端管理-拼音&多音字信息面板参数管理类实例
   *
   * @return
   */
  public static FunDisplayPYDYInfoManager getFdPYDYInfoManager()
  {
	if(fdPYDYInfoManager == null)
	{
      // Pinyin and polyphone display share a single manager, created only when the field is null.
      fdPYDYInfoManager = new FunDisplayPYDYInfoManager(); 
	}
	return fdPYDYInfoManager;
  }
  
  /**
   * Title: getDmABSManager</p>
   * Description: 获取CKM客户端维护功能提供端管理-摘要信息面板参数管理类实例
   *
   * @return
   */
  public static DictMaintABSManager getDmABSManager()
  {
	if(dmABSManager == null)
	{
      // Maintenance managers are separate objects from the display managers above; getting this
      // one does not create the display-side abstract manager.
      dmABSManager = new DictMaintABSManager(); 
	}
	return dmABSManager;
  }
  
  /**
   * Title: getDmDYManager</p>
   * Description: 获取CKM客户端维护功能提供端管理-多音字词库信息面板参数管理类实例
   *
   * @return
   */
  public static DictMaintDYManager getDmDYManager()
  {
	if(dmDYManager == null)
	{
      // Polyphone dictionary maintenance uses its own stored instance, created on demand.
      dmDYManager = new DictMaintDYManager(); 
	}
	return dmDYManager;
  }
  
  /**
   * Title: getDmPLOManager</p>
   * Description: 获取CKM客户端维护功能提供端管理-位置排版词库信息面板参数管理类实例
   *
   * @return
   */
  public static DictMaintPLOManager getDmPLOManager()
  {
	if(dmPLOManager == null)
	{
      // Built the first time it is requested and reused on every later call.
      dmPLOManager = new DictMaintPLOManager(); 
	}
	return dmPLOManager;
  }
  
  /**
   * Title: getDmPYManager</p>
   * Description: 获取CKM客户端维护功能提供端管理-拼音词库信息面板参数管理类实例
   *
   * @return
   */
  public static DictMaintPYManager getDmPYManager()
  {
	if(dmPYManager == null)
	{
      // Pinyin dictionary maintenance has its own manager, distinct from the polyphone one.
      dmPYManager = new DictMaintPYManager(); 
	}
	return dmPYManager;
  }
  
  /**
   * Title: getDmSEGManager</p>
   * Description: 获取CKM客户端维护功能提供端管理-分词词库信息面板参数管理类实例
   *
   * @return
   */
  public static DictMaintSEGManager getDmSEGManager()
  {
	if(dmSEGManager == null)
	{
      // The segmentation dictionary maintenance manager is created once and kept.
      dmSEGManager = new DictMaintSEGManager(); 
	}
	return dmSEGManager;
  }
  
  /**
   * Title: getMmSIMManager</p>
   * Description: 获取CKM客户端维护功能提供端管理-相似转载比对模板信息面板参数管理类实例
   *
   * @return
   */
  public static ModMaintSIMManager getMmSIMManager() {
	if(mmSIMManager == null)
	{
      // Template maintenance for similarity comparison is created lazily and then shared.
      mmSIMManager = new ModMaintSIMManager(); 
	}
	return mmSIMManager;
  }
  
  /**
   * Title: getMmCATManager</p>
   * Description: 获取CKM客户端维护功能提供端管理-分类归档模板信息面板参数管理类实例
   *
   * @return
   */
  public static ModMaintCATManager getMmCATManager() {
	if(mmCATManager == null)
	{
	  // The classification template maintenance manager follows the same create-once pattern.
	  mmCATManager = new ModMaintCATManager(); 
	}
	return mmCATManager;
  }
  
  /**
   * Title: getSystemSetInfoManager</p>
   * Description: 获取设置信息管理类实例对象
   *
   * @return
   */
  public static SystemSetInfoManager getSystemSetInfoManager() {
	if(systemSetInfoManager == null)
	{
	  // Settings handled through this manager are seen by every caller, since only one instance is
	  // stored.
	  systemSetInfoManager = new SystemSetInfoManager(); 
	}
	return systemSetInfoManager;
  }
  
  /**
   * Title: getUserInfoManager</p>
   * Description: 登录信息管理类实例对象
   *
   * @return
   */
  public static UserInfoManager getUserInfoManager() {
	if(userInfoManager == null)
	{
	  // Login information is kept in a single lazily created manager.
	  userInfoManager = new UserInfoManager(); 
	}
	return userInfoManager;
  }
  
  /**
   * Title: getMSTATransListManager</p>
   * Description: 获取STA客户端事务监控管理类实例对象
   *
   * @return
   */
  public static MSTATransListManager getMSTATransListManager() {
	if(mSTATransListManager == null)
	{
	  // Transaction monitoring keeps one list manager, created on the first request.
	  mSTATransListManager = new MSTATransListManager(); 
	}
	return mSTATransListManager;
  }
  
  /**
   * Title: getStaTransMonitorPanelInfo</p>
   * Description: 获取STA客户端单个事务监控控制管理类实例对象
   *
   * @return
   */
  public static STATransMonitorPanelInfo getStaTransMonitorPanelInfo() {
	if(staTransMonitorPanelInfo == null)
	{
	  // A single panel data object is shared, so values written into it by one caller are what the
	  // next caller reads.
	  staTransMonitorPanelInfo = new STATransMonitorPanelInfo(); 
	}
	return staTransMonitorPanelInfo;
  }
  
  /**
   * Title: getStaTransMonitorPanelInfoManager</p>
   * Description: 获取STA客户端单个事务监控管理类实例对象
   *
   * @return
   */
  public static STATransMonitorPanelInfoManager getStaTransMonitorPanelInfoManager() {
	if(staTransMonitorPanelInfoManager == null)
	{
	  // The manager for the single-transaction monitor panel is stored separately from the panel
	  // data object above.
	  staTransMonitorPanelInfoManager = new STATransMonitorPanelInfoManager(); 
	}
	return staTransMonitorPanelInfoManager;
  }

  /**
   * Title: getMSTAServerListManager</P>
   * Description: 获取STA客户端服务监控管理类实例对象
   */
  public static MSTAServerListManager getMSTAServerListManager()
  {
	if(mSTAServerListManager == null)
	{
	  // Server monitoring has its own list manager, independent of the transaction monitoring one.
	  mSTAServerListManager = new MSTAServerListManager();
	}
	return mSTAServerListManager;
  }

  /**
   * Title: getStaServerMonitorPanelInfo</P>
   * Description: 获取STA客户端单个服务监控控制管理类实例对象
   */
  public static STAServerMonitorPanelInfo getStaServerMonitorPanelInfo()
  {
	if(staServerMonitorPanelInfo == null)
	{
	  // One shared panel data object for server monitoring, built on first use.
	  staServerMonitorPanelInfo = new STAServerMonitorPanelInfo();
	}
	return staServerMonitorPanelInfo;
  }

  /**
   * Title: getStaServerMonitorPanelInfoManager</P>
   * Description: 获取STA客户端单个服务监控管理类实例对象
   */
  public static STAServerMonitorPanelInfoManager getStaServerMonitorPanelInfoManager()
  {
	if(staServerMonitorPanelInfoManager == null)
	{
	  // Created only when the field is null, then returned unchanged on every later call.
	  staServerMonitorPanelInfoManager = new STAServerMonitorPanelInfoManager();
	}
	return staServerMonitorPanelInfoManager;
  }

  /**
   * Title: getMCKMServerListManager</P>
   * Description: 获取STA客户端CKM服务监控管理类实例对象
   */
  public static MCKMServerListManager getMCKMServerListManager()
  {
	if(mCKMServerListManager == null)
	{
	  // CKM server monitoring uses a separate list manager from the STA monitors.
	  mCKMServerListManager = new MCKMServerListManager();
	}
	return mCKMServerListManager;
  }

  /**
   * Title: getCkmMonitorPanelInfo</P>
   * Description: 获取STA客户端单个CKM服务监控控制管理类实例对象
   */
  public static CKMMonitorPanelInfo getCkmMonitorPanelInfo()
  {
	if(ckmMonitorPanelInfo == null)
	{
	  // Like the other monitor panel objects, one instance is created and shared by all callers.
	  ckmMonitorPanelInfo = new CKMMonitorPanelInfo();
	}
	return ckmMonitorPanelInfo;
  }

  /**
   * Title: getCkmMonitorPanelInfoManager</P>
   * Description: 获取STA客户端单个CKM服务监控管理类实例对象
   */
  public static CKMMonitorPanelInfoManager getCkmMonitorPanelInfoManager()
  {
	if(ckmMonitorPanelInfoManager == null)
	{
	  // The final lazy getter follows the same pattern: construct on the first call, then return
	  // the stored manager.
	  ckmMonitorPanelInfoManager = new CKMMonitorPanelInfoManager();
	}
	return ckmMonitorPanelInfoManager;
  }
  
}
