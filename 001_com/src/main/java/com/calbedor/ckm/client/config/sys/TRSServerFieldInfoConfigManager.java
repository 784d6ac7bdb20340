/*
 * Reads a list of TRSServer field descriptions from an XML file under conf/sys/dbfi.
 * getTRSServerFieldInfo finds the fieldlist element beneath the root, parseFieldList walks its
 * field children, and parseFieldInfo turns each one into a TRSServerFieldInfo using the inherited
 * getIntValue, dropping entries without a type name. The result is null rather than an empty array
 * whenever the file cannot be parsed or no usable field is found, so callers must test for null.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.sta.ct.gw.ss.create.trsserver.TRSServerFieldInfo;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * TRSServer字段信息配置文件管理类。
 */
public class TRSServerFieldInfoConfigManager extends ConfigManager
{
	/**
	 * 默认构造方法。
	 */
	public TRSServerFieldInfoConfigManager()
	{
		super();
	}
	
	/**
	 * 构造方法。
	 * @param _sFileName 配置文件名称。
	 * @param _sSuffix 文件扩展名。
	 * @throws Exception 初始化失败。
	 */
	public TRSServerFieldInfoConfigManager(String _sFileName,String _sSuffix)
							throws Exception
	{
		// Unlike the system parameter file, this one sits in the dbfi folder beneath conf/sys.
		super(SystemUtils.App_Path+"/conf/sys/dbfi",_sFileName,_sSuffix);
	}
	
	/**
	 * 获取配置文件中TRSServer字段信息列表。
	 * @return 返回获取配置文件中TRSServer字段信息列表。
	 */
	public synchronized TRSServerFieldInfo[] getTRSServerFieldInfo()
	{
		TRSServerFieldInfo[] _fieldInfoList = null;
		SAXReader _reader = null;
		try
		{
			_reader = new SAXReader();
			_reader.setEncoding(defaultEncoding);
			Document _doc = _reader.read(configFile);
			Element _root = _doc.getRootElement();
			Iterator _iterator = _root.elementIterator();
			while(_iterator.hasNext())
			{
				Element _e = (Element)_iterator.next();
				String _sEName = _e.getName();
				// If several fieldlist elements exist, each is parsed and the last one replaces
				// the earlier results; other tags under the root are ignored.
				if(_sEName.equals("fieldlist"))
				{
					_fieldInfoList = parseFieldList(_e);
				}
			}
		}
		catch(DocumentException e)
		{
			// Parse failures are only logged, and the method falls through to return null.
			LoggerSLF4j.LoggerSLF4j.error("\n"
					+ "获取配置文件中TRSServer字段信息失败。\n"
					+ e.toString());
		}
		
		return _fieldInfoList;
	}
	
	/**
	 * 解析配置文件中字段列表对象并返回字段列表。
	 * @param _element 字段列表Element对象。
	 * @return 返回解析后获取的字段列表。
	 */
	private TRSServerFieldInfo[] parseFieldList(Element _element)
	{
		TRSServerFieldInfo[] _fieldInfoList = null;
		ArrayList<TRSServerFieldInfo> _arrayList 
					= new ArrayList<TRSServerFieldInfo>();
		Iterator _iterator = _element.elementIterator();
		while(_iterator.hasNext())
		{
			Element _e = (Element)_iterator.next();
			String _sEName = _e.getName();
			if(_sEName.equals("field"))
			{
				TRSServerFieldInfo _fieldInfo = parseFieldInfo(_e);
				// A field whose typename is absent or blank is skipped; for example, three field
				// elements with one empty typename give an array of length 2, and because
				// getTextTrim is used, whitespace-only text counts as blank.
				if(_fieldInfo.getTypeName()!=null && !_fieldInfo.getTypeName().equals(""))
				{
					_arrayList.add(_fieldInfo);
				}
			}
		}
		int _iSize = _arrayList.size();
		// When no field survives, null is returned instead of a zero-length array.
		if(_iSize>0)
		{
			_fieldInfoList = new TRSServerFieldInfo[_iSize];
			_fieldInfoList = _arrayList.toArray(_fieldInfoList);
		}
		return _fieldInfoList;
	}
	
	/**
	 * 解析配置文件中字段信息对象并返回字段信息。
	 * @param _element 字段信息Element对象。
	 * @return 返回解析后获取的字段信息。
	 */
	private TRSServerFieldInfo parseFieldInfo(Element _element)
	{
		TRSServerFieldInfo _fieldInfo = new TRSServerFieldInfo();
		Iterator _iterator = _element.elementIterator();
		while(_iterator.hasNext())
		{
			Element _e = (Element)_iterator.next();
			String _sEName = _e.getName();
			String _sEValue = _e.getTextTrim();
			// Unknown child tags are ignored, and each numeric tag is parsed with -1 as the second
			// argument to getIntValue.
			if(_sEName.equals("typename"))
			{
				_fieldInfo.setTypeName(_sEValue);
			}
			else if(_sEName.endsWith("typenameinttag"))
			{
				int _iTypeNameIntTag = getIntValue(_sEValue,-1);
				_fieldInfo.setTypeNameIntTag(_iTypeNameIntTag);
			}
			else if(_sEName.equals("maxlen"))
			{
				int _iMaxLen = getIntValue(_sEValue,-1);
				_fieldInfo.setMaxLen(_iMaxLen);
			}
			else if(_sEName.equals("minlen"))
			{
				int _iMinLen = getIntValue(_sEValue,-1);
				_fieldInfo.setMinLen(_iMinLen);
			}
			else if(_sEName.equals("defaultlen"))
			{
				int _iDefaultLen = getIntValue(_sEValue,-1);
				_fieldInfo.setDefaultLen(_iDefaultLen);
			}
		}
		return _fieldInfo;
	}
	
	
	public synchronized void delConfig()
	{
		// As in the system parameter manager, the result of File.delete is not checked.
		configFile.delete();
	}
	
	/**
	 * 获取TRSServer字段信息配置文件管理类的默认实例。
	 * @return 返回TRSServer字段信息配置文件管理类的默认实例。
	 */
	public static TRSServerFieldInfoConfigManager getDefaultInstance()
	{
		TRSServerFieldInfoConfigManager _configManager = null;
		try
		{
			// Uses the name trsserver with suffix xml; any constructor exception is logged, and
			// null is returned.
			_configManager = new TRSServerFieldInfoConfigManager("trsserver","xml");
		}
		catch(Exception e)
		{
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error("\n"
					+ "获取TRSServer字段信息配置文件管理类的默认实例"
					+ "失败。\n" + e.toString());
		}
		return _configManager;
	}
	
	public static void main(String args[])
	{
		try
		{
			TRSServerFieldInfoConfigManager _configManager 
					= new TRSServerFieldInfoConfigManager("trsserver","xml");
			
			// Prints each field's five values separated by tabs, one field per line, or prints a
			// message when nothing was loaded.
			TRSServerFieldInfo[] _fieldInfoList = _configManager.getTRSServerFieldInfo();
			if(_fieldInfoList!=null && _fieldInfoList.length>0)
			{
				
				for (int i = 0; i < _fieldInfoList.length; i++) {
					System.out.print(_fieldInfoList[i].getTypeName());
					System.out.print("\t");
					System.out.print(_fieldInfoList[i].getTypeNameIntTag());
					System.out.print("\t");
					System.out.print(_fieldInfoList[i].getMaxLen());
					System.out.print("\t");
					System.out.print(_fieldInfoList[i].getMinLen());
					System.out.print("\t");
					System.out.println(_fieldInfoList[i].getDefaultLen());
				}

			
			}
			else
			{
				System.out.println("_fieldInfoList is null.");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
