/*
 * Loads SQL Server field definitions from an XML file in the dbfi configuration directory into a
 * SQLServerFieldInfo array. Each definition is a type name plus maximum, minimum and default
 * lengths. getSQLServerFieldInfo parses the file and finds the fieldlist under the root.
 * parseFieldList then turns each field element into an object via parseFieldInfo and discards
 * those without a type name.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.sta.ct.gw.ss.create.sqlserver.SQLServerFieldInfo;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SQLServerFieldInfoConfigManager extends ConfigManager
{
	public SQLServerFieldInfoConfigManager()
	{
		super();
	}
	
	public SQLServerFieldInfoConfigManager(String _sFileName, String _sSuffix)
			throws Exception
	{
		// The base class is given the dbfi directory beneath SystemUtils.App_Path along with the
		// file name and suffix; its exceptions reach the caller unchanged.
		super(SystemUtils.App_Path + "/conf/sys/dbfi", _sFileName, _sSuffix);
	}
	
	/**
	 * A parse failure is logged and yields null. A missing fieldlist, or a fieldlist without a
	 * typed field, also yields null. A later fieldlist element replaces the result of an earlier
	 * one.
	 */
	public synchronized SQLServerFieldInfo[] getSQLServerFieldInfo()
	{
		SQLServerFieldInfo[] _fieldInfoList = null;
		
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
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中SQLServer字段信息失败。\n" + e.toString());
		}
		
		return _fieldInfoList;
	}
	
	private SQLServerFieldInfo[] parseFieldList(Element _element)
	{
		SQLServerFieldInfo[] _fieldInfoList = null;
		
		ArrayList<SQLServerFieldInfo> _arrayList = new ArrayList<SQLServerFieldInfo>();
				
		Iterator _iterator = null;
		
		for (_iterator = _element.elementIterator(); _iterator.hasNext();)
		{
			Element _e = (Element) _iterator.next();
			String _sEName = _e.getName();
			
			if(_sEName.equals("field"))
			{
				SQLServerFieldInfo _fieldInfo = parseFieldInfo(_e);
				
				// A field is kept only when its trimmed typename text is neither null nor empty,
				// so <field><typename> </typename></field> contributes nothing.
				if(_fieldInfo.getTypeName() != null && !_fieldInfo.getTypeName().equals(""))
				{
					_arrayList.add(_fieldInfo);
				}
			}
		}
		
		int _iSize = _arrayList.size();
			
		// Zero kept fields gives null instead of an empty array.
		if(_iSize > 0)
		{
			_fieldInfoList = new SQLServerFieldInfo[_iSize];
			_fieldInfoList = _arrayList.toArray(_fieldInfoList);
		}
		
		return _fieldInfoList;
	}
	
	private SQLServerFieldInfo parseFieldInfo(Element _element)
	{
		SQLServerFieldInfo _fieldInfo = new SQLServerFieldInfo();
		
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
			
			// Each length is parsed by the inherited getIntValue with -1 as the second argument.
			// Element order does not matter, and a duplicate element overwrites the earlier value.
			if (_sEName.equals("maxlen"))
			{
				int _iMaxLen = getIntValue(_sEValue, -1);
				
				_fieldInfo.setMaxLen(_iMaxLen);
				
				continue;
			}
			
			if (_sEName.equals("minlen"))
			{
				int _iMinLen = getIntValue(_sEValue, -1);
				
				_fieldInfo.setMinLen(_iMinLen);
				
				continue;
			}
			
			if (_sEName.equals("defaultlen"))
			{
				int _iDefaultLen = getIntValue(_sEValue, -1);
				
				_fieldInfo.setDefaultLen(_iDefaultLen);
				
				continue;
			}
		}

		return _fieldInfo;
	}
	
	public synchronized void delConfig()
	{
		configFile.delete();
	}
	
	/**
	 * 获取SQLServer字段信息配置文件管理类的默认实例
	 */
	public static SQLServerFieldInfoConfigManager getDefaultInstance()
	{
		// A fresh manager for the sqlserver xml file is built on each call. Construction errors
		// are logged and null is returned, which callers have to handle.
		SQLServerFieldInfoConfigManager _configManager = null;
		
		try
		{
			_configManager = new SQLServerFieldInfoConfigManager(
					"sqlserver", "xml");
		}
		catch (Exception e)
		{
			_configManager = null;
			
			LoggerSLF4j.LoggerSLF4j.error("\n获取SQLServer字段信息配置文件管理类的默认实例失败。\n" 
					+ e.toString());
		}
		
		return _configManager;
	}
	
	public static void main(String[] args)
	{
		SQLServerFieldInfoConfigManager _configManager;
		
		try
		{
			_configManager = new SQLServerFieldInfoConfigManager("sqlserver", "xml");

			SQLServerFieldInfo[] _fieldInfoList = _configManager
					.getSQLServerFieldInfo();
			
			// The null check is needed because an empty field list comes back as null rather than
			// as an empty array.
			if (_fieldInfoList != null && _fieldInfoList.length > 0)
			{
				for (int i = 0; i < _fieldInfoList.length; i++)
				{
					System.out.print(_fieldInfoList[i].getTypeName());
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
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
}
