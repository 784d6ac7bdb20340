/*
 * Loads and saves the client's system parameters as a flat XML file under the application's
 * conf/sys directory, using the file, encoding and value-parsing helpers inherited from
 * ConfigManager. getSystemParam reads each child of the root element into a SystemParam by tag
 * name, and saveSystemParam rebuilds the whole document through createSystemParamDoc and
 * overwrites the file, so the tag names on both sides must stay identical for a save followed by a
 * load to round-trip. The public methods are synchronized on the instance, but getDefaultInstance
 * builds a new manager on each call, so the lock only orders calls made through one shared object.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.SystemParam;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 系统参数配置文件管理类。
 */
public class SystemParamConfigManager extends ConfigManager
{
	/**
	 * 默认构造方法。
	 */
	public SystemParamConfigManager()
	{
		super();
	}
	
	/**
	 * 构造方法。
	 * @param _sFileName 配置文件名称。
	 * @param _sSuffix 文件扩展名。
	 * @throws Exception 初始化失败。
	 */
	public SystemParamConfigManager(String _sFileName,String _sSuffix)
								throws Exception
	{
		// Places the file in the conf/sys folder beneath SystemUtils.App_Path; the name and suffix
		// go to the base class unchanged, and the base class owns configFile.
		super(SystemUtils.App_Path+"/conf/sys",_sFileName,_sSuffix);
	}
	
	/**
	 * 获取系统参数配置。
	 * @return 返回系统参数配置。
	 */
	public synchronized SystemParam getSystemParam()
	{
		// Starts from a fresh SystemParam, so any field whose tag is absent, blank or unrecognised
		// keeps whatever value the SystemParam constructor gives it.
		SystemParam _systemParam = new SystemParam();
		SAXReader _reader = null;
		try
		{
			_reader = new SAXReader();
			_reader.setEncoding(defaultEncoding);
			// The whole file is read on every call and nothing is cached, so edits to the file are
			// seen by the next call.
			Document _doc = _reader.read(configFile);
			Element _root = _doc.getRootElement();
			// Only direct children of the root are visited and deeper nesting is ignored; tags may
			// come in any order, and if a tag repeats, the later occurrence overwrites the earlier
			// one.
			Iterator _iterator = _root.elementIterator();
			while(_iterator.hasNext())
			{
				Element _element = (Element)_iterator.next();
				String _sElementName = _element.getName();
				String _sElementValue = _element.getTextTrim();
				// An element with empty or whitespace-only text is skipped entirely, so it never
				// reaches getBooleanValue or getIntValue.
				if(_sElementValue.equals("")) continue;
				if(_sElementName.equals("ref_trans_info"))
				{
					// Each ref_* flag is converted by the inherited getBooleanValue and is paired
					// with a ref_*_interval_time tag that is read as an int further down.
					boolean _bRefTransInfo = getBooleanValue(_sElementValue);
					_systemParam.setRefTransInfo(_bRefTransInfo);
				}
				else if(_sElementName.equals("ref_trans_info_interval_time"))
				{
					// Interval tags are parsed with the inherited getIntValue; the second argument
					// is 5000 here and for most intervals, but 60000 for
					// ref_trans_list_interval_time.
					int _iRefTransInfoIntervalTime = 
								getIntValue(_sElementValue,5000);
					_systemParam.setRefTransInfoIntervalTime(
								_iRefTransInfoIntervalTime);
				}
				else if(_sElementName.equals("ref_trans_list"))
				{
					boolean _bRefTransList = getBooleanValue(_sElementValue);
					_systemParam.setRefTransList(_bRefTransList);
				}
				else if(_sElementName.equals("ref_trans_list_interval_time"))
				{
					int _iRefTransListIntervalTime = 
									getIntValue(_sElementValue,60000);
					_systemParam.setRefTransListIntervalTime(
								_iRefTransListIntervalTime);
				}
				else if(_sElementName.equals("ref_ckmserver_list"))
				{
					boolean _bRefCKMServerList = 
									getBooleanValue(_sElementValue);
					_systemParam.setRefCKMServerList(_bRefCKMServerList);
				}
				else if(_sElementName.equals(
							"ref_ckmserver_list_interval_time"))
				{
					int _iRefCKMServerListIntervalTime = 
									getIntValue(_sElementValue,5000);
					_systemParam.setRefCKMServerListIntervalTime(
							_iRefCKMServerListIntervalTime);
				}
				else if(_sElementName.equals("ref_plug_list"))
				{
					boolean _bRefPlugList = getBooleanValue(_sElementValue);
					_systemParam.setRefPlugList(_bRefPlugList);
				}
				else if(_sElementName.equals("ref_plug_list_interval_time"))
				{
					int _iRefPlugListIntervalTime = 
									getIntValue(_sElementValue,5000);
					_systemParam.setRefPlugListIntervalTime(
											_iRefPlugListIntervalTime);
				}
				else if(_sElementName.equals("ref_res_list"))
				{
					boolean _bRefResList = getBooleanValue(_sElementValue);
					_systemParam.setRefResList(_bRefResList);
				}
				else if(_sElementName.equals("ref_res_list_interval_time"))
				{
					int _iRefResListIntervalTime = 
									getIntValue(_sElementValue,5000);
					_systemParam.setRefResListIntervalTime(
											_iRefResListIntervalTime);
				}
				else if(_sElementName.equals("ref_trans_log"))
				{
					boolean _bRefTransLog = getBooleanValue(_sElementValue);
					_systemParam.setRefTransLog(_bRefTransLog);
				}
				else if(_sElementName.equals("ref_trans_log_interval_time"))
				{
					int _iRefTransLogIntervalTime = 
									getIntValue(_sElementValue,5000);
					_systemParam.setRefTransLogIntervalTime(
											_iRefTransLogIntervalTime);
				}
				else if(_sElementName.equals("ref_staserver_log"))
				{
					boolean _bRefSTAServerLog = 
								getBooleanValue(_sElementValue);
					_systemParam.setRefSTAServerLog(_bRefSTAServerLog);
				}
				else if(_sElementName.equals("ref_staserver_log_interval_time"))
				{
					int _iRefSTAServerLogIntervalTime = 
								getIntValue(_sElementValue,5000);
					_systemParam.setRefSTAServerLogIntervalTime(
									_iRefSTAServerLogIntervalTime);
				}
				else if(_sElementName.equals("dbclick_modifytrans_type"))
				{
					int _iDbClick_ModifyTrans_Type = getIntValue(
							_sElementValue,2);
					_systemParam.setDbClick_ModifyTrans_Type(
							_iDbClick_ModifyTrans_Type);
				}
				else if(_sElementName.equals("con_server_out_time"))
				{
					// The two connection timeout tags pass 3000000 as the second argument to
					// getIntValue, delay_time passes 5 and dbclick_modifytrans_type passes 2;
					// these last tags have no paired boolean flag.
					int _iConServerOutTime = getIntValue(
							_sElementValue,3000000);
					_systemParam.setConServerOutTime(_iConServerOutTime);
				}
				else if(_sElementName.equals("con_db_out_time"))
				{
					int _iConDBOutTime = getIntValue(
							_sElementValue,3000000);
					_systemParam.setConDBOutTime(_iConDBOutTime);
				}
				else if(_sElementName.equals("delay_time"))
				{
					int _iDelayTime = getIntValue(
							_sElementValue, 5);
					_systemParam.setDelayTime(_iDelayTime);
				}
			}
		}
		catch(DocumentException e)
		{
			// An unreadable or malformed file yields null instead of a partly filled object, so
			// callers must check for null; only DocumentException is caught here.
			_systemParam = null;
			LoggerSLF4j.LoggerSLF4j.error("\n"
					+ "获取配置文件中系统参数失败。\n"+e.toString());
		}
		return _systemParam;
	}
	
	/**
	 * 保存系统参数配置文件。
	 * @param _systemParam 系统参数配置。
	 * @throws CKMClientException 保存失败。
	 */
	public synchronized void saveSystemParam(SystemParam _systemParam) 
													throws CKMClientException
	{
		// The document is built before the file is opened, so nothing touches the existing file
		// until the new content is ready.
		Document _doc = createSystemParamDoc(_systemParam);
		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;
		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding(defaultEncoding);
		try
		{
			// Opening the stream truncates the existing file at once, so if the write fails
			// afterwards the file may be left empty or partly written.
			_fileOutputStream = new FileOutputStream(configFile.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream,_outputFormat);
			_xmlWriter.write(_doc);
		}
		catch(IOException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n"
					+ "保存系统参数失败。\n"+e.toString());
			// The IOException is logged and replaced by a CKMClientException with code -9999; the
			// original exception is not passed on as a cause.
			throw new CKMClientException(-9999,
								"XMLWriter保存系统参数失败。");
		}
		finally
		{
			// The writer is closed before the raw stream, and a failure in either close is only
			// logged, so the method still returns normally after a successful write even if
			// closing fails.
			if(_xmlWriter!=null)
			{
				try
				{
					_xmlWriter.close();
					_xmlWriter = null;
				}
				catch(IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n"
							+ "保存系统参数，关闭xmlWriter失败。\n"+e.toString());
					_xmlWriter = null;
				}
			}
			if(_fileOutputStream!=null)
			{
				try
				{
					_fileOutputStream.close();
					_fileOutputStream = null;
				}
				catch(IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n"
							+ "保存系统参数，关闭_fileOutputStream失败。\n"+e.toString());
					_fileOutputStream = null;
				}
			}
		}
	}
	
	/**
	 * 创建系统参数配置XMLDoc对象。
	 * @param _systemParam 系统参数配置。
	 * @return 返回创建系统参数配置XMLDoc对象。
	 */
	private Document createSystemParamDoc(SystemParam _systemParam)
	{
		// Every value is turned into text with String.valueOf, so booleans become "true" or
		// "false" and ints become decimal text, the form getSystemParam reads back under the same
		// tag names.
		Document _doc = DocumentHelper.createDocument();
		Element _root = createElement("system",null);
		_doc.add(_root);
		// A null SystemParam yields a document holding only the empty system root; reading that
		// file later visits no children, so getSystemParam returns an untouched new SystemParam.
		if(_systemParam!=null)
		{
			Element _refTransInfoElement = 
					createElement("ref_trans_info",
							String.valueOf(_systemParam.isRefTransInfo()));
			Element _refTransInfoIntervalTimeElement = 
					createElement("ref_trans_info_interval_time",
							String.valueOf(
									_systemParam.getRefTransInfoIntervalTime()));
			Element _refTransListElement = 
					createElement("ref_trans_list",
							String.valueOf(_systemParam.isRefTransList()));
			Element _refTransListIntervalTimeElement = 
					createElement("ref_trans_list_interval_time",
							String.valueOf(
								_systemParam.getRefTransListIntervalTime()));
			Element _refCKMServerListElement = 
					createElement("ref_ckmserver_list",
							String.valueOf(_systemParam.isRefCKMServerList()));
			Element _refCKMServerListIntervalTimeElement = 
					createElement("ref_ckmserver_list_interval_time",
							String.valueOf(
						_systemParam.getRefCKMServerListIntervalTime()));
			
			Element _refPlugListElement = 
					createElement("ref_plug_list",
							String.valueOf(_systemParam.isRefPlugList()));
			Element _refPlugListIntervalTimeElement = 
					createElement("ref_plug_list_interval_time",
							String.valueOf(
						_systemParam.getRefPlugListIntervalTime()));
			
			Element _refResListElement = 
					createElement("ref_res_list",
							String.valueOf(_systemParam.isRefResList()));
			Element _refResListIntervalTimeElement = 
					createElement("ref_res_list_interval_time",
							String.valueOf(
						_systemParam.getRefResListIntervalTime()));
			
			Element _refTransLogElement = 
					createElement("ref_trans_log",
							String.valueOf(_systemParam.isRefTransLog()));
			Element _refTransLogIntervalTimeElement = 
					createElement("ref_trans_log_interval_time",
							String.valueOf(
						_systemParam.getRefTransLogIntervalTime()));
			
			Element _refSTAServerLogElement = 
					createElement("ref_staserver_log",
							String.valueOf(_systemParam.isRefSTAServerLog()));
			Element _refSTAServerLogIntervalTimeElement = 
					createElement("ref_staserver_log_interval_time",
							String.valueOf(
						_systemParam.getRefSTAServerLogIntervalTime()));
			Element _dbClickModifyTransTypeElement = 
					createElement("dbclick_modifytrans_type",
							String.valueOf(
							_systemParam.getDbClick_ModifyTrans_Type()));
			
			Element _conServerTimeOutElement = createElement("con_server_out_time", 
					String.valueOf(_systemParam.getConServerOutTime()));
			Element _conDBTimeOutElement = createElement("con_db_out_time", 
					String.valueOf(_systemParam.getConDBOutTime()));
			
			Element _delayTimeElement = createElement("delay_time", 
					String.valueOf(_systemParam.getDelayTime()));
			
			// Children are appended in the order they were created, which fixes the element order
			// in the saved file; getSystemParam does not depend on that order.
			_root.add(_refTransInfoElement);
			_root.add(_refTransInfoIntervalTimeElement);
			_root.add(_refTransListElement);
			_root.add(_refTransListIntervalTimeElement);
			_root.add(_refCKMServerListElement);
			_root.add(_refCKMServerListIntervalTimeElement);
			
			_root.add(_refPlugListElement);
			_root.add(_refPlugListIntervalTimeElement);
			_root.add(_refResListElement);
			_root.add(_refResListIntervalTimeElement);
			
			_root.add(_refTransLogElement);
			_root.add(_refTransLogIntervalTimeElement);
			
			_root.add(_refSTAServerLogElement);
			_root.add(_refSTAServerLogIntervalTimeElement);
			_root.add(_dbClickModifyTransTypeElement);
			_root.add(_conServerTimeOutElement);
			_root.add(_conDBTimeOutElement);
			
			_root.add(_delayTimeElement);
			
			
		}
		return _doc;
	}
	
	public synchronized void delConfig()
	{
		// The boolean result of File.delete is not read, so a file that is missing or cannot be
		// removed raises no error here.
		configFile.delete();
	}
	
	public static SystemParamConfigManager getDefaultInstance()
	{
		// Uses the file name system with suffix xml; any exception from construction is logged,
		// and null is returned instead of thrown.
		SystemParamConfigManager _configManager = null;
		try
		{
			_configManager = new SystemParamConfigManager("system","xml");
		}
		catch(Exception e)
		{
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error("\n"
					+ "获取任务校验允许通过的资源类型配置文件管理类的默认实例"
					+ "失败。\n"+e.toString());
		}
		return _configManager;
	}
	
	public static void main(String args[])
	{
		try
		{
			// Loads test_system, prints one value, then saves the loaded object back; if loading
			// failed, the null result is still saved, and createSystemParamDoc then rewrites the
			// file with an empty system root.
			SystemParamConfigManager _configManager = 
							new SystemParamConfigManager("test_system","xml");
			SystemParam _systemParam = _configManager.getSystemParam();
			if(_systemParam!=null)
			{
				System.out.println(
						_systemParam.getDbClick_ModifyTrans_Type());
			}
			_configManager.saveSystemParam(_systemParam);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
