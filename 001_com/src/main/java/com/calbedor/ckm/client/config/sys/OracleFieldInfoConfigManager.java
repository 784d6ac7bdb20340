/*
 * Loads Oracle field definitions from an XML file in the dbfi configuration directory into an
 * OracleFieldInfo array. Each definition is a type name with maximum, minimum and default lengths.
 * getOracleFieldInfo reads the file and passes its fieldlist element to parseFieldList.
 * parseFieldList builds each entry with parseFieldInfo and drops entries whose type name is
 * missing or empty.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.sta.ct.gw.ss.create.oracle.OracleFieldInfo;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class OracleFieldInfoConfigManager extends ConfigManager
{
	public OracleFieldInfoConfigManager()
	{
		super();
	}
	
	public OracleFieldInfoConfigManager(String _sFileName, String _sSuffix)
			throws Exception
	{
		super(SystemUtils.App_Path + "/conf/sys/dbfi", _sFileName, _sSuffix);
	}
	
	/**
	 * Returns null when parsing fails, since the DocumentException is only logged. It also returns
	 * null when the root has no fieldlist child or when no field survives filtering. If several
	 * fieldlist elements exist, only the last one's result is returned.
	 */
	public synchronized OracleFieldInfo[] getOracleFieldInfo()
	{
		OracleFieldInfo[] _fieldInfoList = null;
		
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
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中Oracle字段信息失败。\n" + e.toString());
		}
		
		return _fieldInfoList;
	}
	
	/**
	 * Field elements are kept in document order, and an empty result is reported as null, not as a
	 * zero-length array.
	 */
	private OracleFieldInfo[] parseFieldList(Element _element)
	{
		OracleFieldInfo[] _fieldInfoList = null;
		
		ArrayList<OracleFieldInfo> _arrayList = new ArrayList<OracleFieldInfo>();
				
		Iterator _iterator = null;
		
		for (_iterator = _element.elementIterator(); _iterator.hasNext();)
		{
			Element _e = (Element) _iterator.next();
			String _sEName = _e.getName();
			
			if(_sEName.equals("field"))
			{
				OracleFieldInfo _fieldInfo = parseFieldInfo(_e);
				
				if(_fieldInfo.getTypeName() != null && !_fieldInfo.getTypeName().equals(""))
				{
					_arrayList.add(_fieldInfo);
				}
			}
		}
		
		int _iSize = _arrayList.size();
			
		if(_iSize > 0)
		{
			_fieldInfoList = new OracleFieldInfo[_iSize];
			_fieldInfoList = _arrayList.toArray(_fieldInfoList);
		}
		
		return _fieldInfoList;
	}
	
	/**
	 * Children may appear in any order and are matched by name. Unknown names are ignored, and a
	 * repeated name overwrites the earlier value. For example,
	 * <field><typename>VARCHAR2</typename><maxlen>4000</maxlen></field> sets only the type name
	 * and the maximum length, because the setter of an absent length element is never called.
	 */
	private OracleFieldInfo parseFieldInfo(Element _element)
	{
		OracleFieldInfo _fieldInfo = new OracleFieldInfo();
		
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
			
			if (_sEName.equals("maxlen"))
			{
				// The trimmed text is converted by the inherited getIntValue, with -1 passed as
				// its second argument; the same call is used for all three lengths.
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
	 * 获取Oracle字段信息配置文件管理类的默认实例
	 */
	public static OracleFieldInfoConfigManager getDefaultInstance()
	{
		// A new manager is created for the oracle xml file on every call; on failure the exception
		// is logged and null is returned.
		OracleFieldInfoConfigManager _configManager = null;
		
		try
		{
			_configManager = new OracleFieldInfoConfigManager(
					"oracle", "xml");
		}
		catch (Exception e)
		{
			_configManager = null;
			
			LoggerSLF4j.LoggerSLF4j.error("\n获取Oracle字段信息配置文件管理类的默认实例失败。\n" 
					+ e.toString());
		}
		
		return _configManager;
	}
	
	public static void main(String[] args)
	{
		OracleFieldInfoConfigManager _configManager;
		
		try
		{
			_configManager = new OracleFieldInfoConfigManager("oracle", "xml");

			OracleFieldInfo[] _fieldInfoList = _configManager
					.getOracleFieldInfo();
			
			// Prints the type name and the three lengths separated by tabs, one field per line.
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
