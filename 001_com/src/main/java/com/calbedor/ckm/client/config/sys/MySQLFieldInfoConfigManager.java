/*
 * Loads MySQL field type definitions from an XML file in the dbfi configuration directory into an
 * array of MySQLFieldInfo. getMySQLFieldInfo parses the file and hands each fieldlist element to
 * parseFieldList. parseFieldList builds one object per field element through parseFieldInfo and
 * keeps only those with a non-empty type name.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.sta.ct.gw.ss.create.mysql.MySQLFieldInfo;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MySQLFieldInfoConfigManager extends ConfigManager 
{
	public MySQLFieldInfoConfigManager()
	{
		super();
	}
	
	public MySQLFieldInfoConfigManager(String _sFileName, String _sSuffix)
			throws Exception
	{
		super(SystemUtils.App_Path + "/conf/sys/dbfi", _sFileName, _sSuffix);
	}
	
	/**
	 * Returns null when the file cannot be parsed, when the root has no fieldlist child, or when
	 * its fieldlist holds no usable field. With several fieldlist elements, the last one parsed
	 * replaces any earlier result.
	 */
	public synchronized MySQLFieldInfo[] getMySQLFieldInfo()
	{
		MySQLFieldInfo[] _fieldInfoList = null;
		
		SAXReader _reader = null;
		Document _doc = null;
		Element _root = null;
		Iterator _iterator = null;
		
		try
		{
			_reader = new SAXReader();
			_reader.setEncoding(defaultEncoding);
			_doc = _reader.read(configFile);
			_root = _doc.getRootElement();

			for (_iterator = _root.elementIterator(); _iterator.hasNext();)
			{
				Element _e = (Element) _iterator.next();
				String _sEName = _e.getName();
				
				if(_sEName.equals("fieldlist"))
				{
					_fieldInfoList = parseFieldList(_e);
				}
			}
		}
		catch (DocumentException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中MySQL字段信息失败。\n" + e.toString());
		}
		
		return _fieldInfoList;
	}
	
	/**
	 * Collects field children in document order. It returns null rather than an empty array when
	 * none has a non-empty type name, so callers must test for null before using the length.
	 */
	private MySQLFieldInfo[] parseFieldList(Element _element)
	{
		MySQLFieldInfo[] _fieldInfoList = null;
		
		ArrayList<MySQLFieldInfo> _arrayList = new ArrayList<MySQLFieldInfo>();
				
		Iterator _iterator = null;
		
		for (_iterator = _element.elementIterator(); _iterator.hasNext();)
		{
			Element _e = (Element) _iterator.next();
			String _sEName = _e.getName();
			
			if(_sEName.equals("field"))
			{
				MySQLFieldInfo _fieldInfo = parseFieldInfo(_e);
				
				if(_fieldInfo.getTypeName() != null && !_fieldInfo.getTypeName().equals(""))
				{
					_arrayList.add(_fieldInfo);
				}
			}
		}
		
		int _iSize = _arrayList.size();
			
		if(_iSize > 0)
		{
			_fieldInfoList = new MySQLFieldInfo[_iSize];
			_fieldInfoList = _arrayList.toArray(_fieldInfoList);
		}
		
		return _fieldInfoList;
	}
	
	/**
	 * Reads only a typename child, with surrounding whitespace trimmed. Other children are
	 * ignored, and a repeated typename leaves the last value. A typename that trims to empty, such
	 * as <typename> </typename>, leads parseFieldList to discard the field.
	 */
	private MySQLFieldInfo parseFieldInfo(Element _element)
	{
		MySQLFieldInfo _fieldInfo = new MySQLFieldInfo();
		
		Iterator _iterator = null;

		for (_iterator = _element.elementIterator(); _iterator.hasNext();)
		{
			Element _e = (Element) _iterator.next();
			String _sEName = _e.getName();
			String _sEValue = _e.getTextTrim();

			if (_sEName.equals("typename"))
			{
				_fieldInfo.setTypeName(_sEValue);

				continue;
			}
		}

		return _fieldInfo;
	}
	
	public synchronized void delConfig()
	{
		// The result of File.delete is discarded, so a failed delete is silent.
		configFile.delete();
	}
	
	/**
	 * 获取MySQL字段信息配置文件管理类的默认实例
	 */
	public static MySQLFieldInfoConfigManager getDefaultInstance()
	{
		// Each call builds a fresh manager for the file named mysql with suffix xml. If
		// construction throws, the error is logged and null is returned.
		MySQLFieldInfoConfigManager _configManager = null;
		
		try
		{
			_configManager = new MySQLFieldInfoConfigManager(
					"mysql", "xml");
		}
		catch (Exception e)
		{
			_configManager = null;
			
			LoggerSLF4j.LoggerSLF4j.error("\n获取MySQL字段信息配置文件管理类的默认实例失败。\n" 
					+ e.toString());
		}
		
		return _configManager;
	}
	
	public static void main(String[] args)
	{
		MySQLFieldInfoConfigManager _configManager;
		
		try
		{
			_configManager = new MySQLFieldInfoConfigManager("mysql", "xml");

			MySQLFieldInfo[] _fieldInfoList = _configManager
					.getMySQLFieldInfo();
			
			// Both null and zero length are checked, since parseFieldList reports an empty list as
			// null.
			if (_fieldInfoList != null && _fieldInfoList.length > 0)
			{
				for (int i = 0; i < _fieldInfoList.length; i++)
				{
					System.out.println(_fieldInfoList[i].getTypeName());
				}
			}
			else
			{
				System.out.println("_fieldInfoList is null.");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
}
