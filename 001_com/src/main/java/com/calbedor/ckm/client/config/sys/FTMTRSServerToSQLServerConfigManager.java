/*
 * Reads and writes a field-type mapping stored as an XML file in the dbfi configuration directory.
 * Each ftm child of the root maps a source type in attribute sft to a target type in attribute
 * tft. getFieldTypeMapping parses the file into a HashMap. saveFieldTypeMapping rebuilds the whole
 * document from a map through createFieldTypeMappingDoc and createFTMElement, then overwrites the
 * file. All three public instance methods are synchronized, so calls on one instance never
 * overlap.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class FTMTRSServerToSQLServerConfigManager extends ConfigManager
{
	public FTMTRSServerToSQLServerConfigManager()
	{
		super();
	}
	
	public FTMTRSServerToSQLServerConfigManager(String _sFileName,
			String _sSuffix) throws Exception
	{
		// The base constructor receives the dbfi directory under SystemUtils.App_Path together
		// with the file name and suffix; any exception it raises propagates to the caller.
		super(SystemUtils.App_Path + "/conf/sys/dbfi", _sFileName, _sSuffix);
	}
	
	/**
	 * Returns an empty map, never null, when the file cannot be parsed, because the
	 * DocumentException is logged and not rethrown. Only direct children of the root named ftm
	 * count. A repeated sft overwrites the earlier pair, and a missing attribute is stored as a
	 * null key or value.
	 */
	public synchronized HashMap<String, String> getFieldTypeMapping()
	{
		HashMap<String, String> _ftMapping = new HashMap<String, String>();
		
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
				Element _element = (Element) _iterator.next();
				String _sElementName = _element.getName();
				
				if(_sElementName.equals("ftm"))
				{
					String _sKey = _element.attributeValue("sft");
					String _sValue = _element.attributeValue("tft");
					_ftMapping.put(_sKey, _sValue);
				}
			}
		}
		catch (DocumentException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中字段类型映射失败。\n" + e.toString());
		}
		
		return _ftMapping;
	}

	/**
	 * Replaces the file's entire contents with the map. Pairs are written in HashMap iteration
	 * order, so the element order of the original file is not kept. An IOException while opening
	 * or writing is logged and rethrown as CKMClientException with code -9999.
	 */
	public synchronized void saveFieldTypeMapping(HashMap<String, String> _map) throws CKMClientException
	{
		Document _doc = createFieldTypeMappingDoc(_map);
		
		XMLWriter _xmlWriter = null;
		FileOutputStream _fileOutputStream = null;
		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding(defaultEncoding);
		
		try
		{
			_fileOutputStream = new FileOutputStream(configFile.getPath()); 
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		}
		catch (IOException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n保存字段类型映射失败。\n" + e.toString());
			throw new CKMClientException(-9999, "XMLWriter字段类型映射失败。");
		}
		finally
		{
			// The writer is closed before the stream beneath it; a failure to close is only logged
			// and does not make the save throw.
			if (_xmlWriter != null)
			{
				try
				{
					_xmlWriter.close();
					_xmlWriter = null;
				}
				catch (IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n保存字段类型映射，关闭xmlWriter失败。\n" + e
							.toString());
					_xmlWriter = null;
				}
				finally
				{
					_xmlWriter = null;
				}
			}

			// The stream is closed on its own because it can be open while the writer is still
			// null, for example when constructing the XMLWriter throws.
			if (_fileOutputStream != null)
			{
				try
				{
					_fileOutputStream.close();
					_fileOutputStream = null;
				}
				catch (IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n保存字段类型映射，关闭_fileOutputStream失败。\n" + e
							.toString());
					_fileOutputStream = null;
				}
				finally
				{
					_fileOutputStream = null;
				}
			}
		}
	}
	
	/**
	 * 根据映射表，创建类型映射doc
	 * @param _map 映射表
	 * @return Document doc
	 * @throws CKMClientException 
	 */
	private Document createFieldTypeMappingDoc(HashMap<String, String> _map) throws CKMClientException
	{
		Document _doc = DocumentHelper.createDocument();
		
		Element _root = createElement("mapping", null);
		
		_doc.add(_root);
		
		for (Iterator _iter = _map.entrySet().iterator(); _iter.hasNext();)
		{
			Map.Entry _entry = (Map.Entry)_iter.next();

			Object _key = _entry.getKey();
			Object _val = _entry.getValue();
			
			// Skips entries whose key or value is null or empty, so {"int":"bigint","text":""}
			// yields a single ftm element. Null attributes read by getFieldTypeMapping are
			// therefore dropped on the next save.
			if (_key != null && !_key.equals("") && _val != null && !_val.equals(""))
			{
				_root.add(createFTMElement(_key.toString(), _val.toString()));
			}
		}
		
		return _doc;
	}
	
	/**
	 * 根据源和目标字段类型，创建元素ftm
	 * @param _sSourceFieldType 源字段类型
	 * @param _sTargetFieldType 目标字段类型
	 * @return Element ftm元素
	 */
	private Element createFTMElement(String _sSourceFieldType, String _sTargetFieldType)
	{
		Element _ftmEl = createElement("ftm", null);
		
		_ftmEl.addAttribute("sft", _sSourceFieldType);
		_ftmEl.addAttribute("tft", _sTargetFieldType);
		
		return _ftmEl;
	}
	
	public synchronized void delConfig()
	{
		// The boolean returned by File.delete is ignored, so a delete that does not happen goes
		// unreported.
		configFile.delete();
	}
	
	/**
	 * 获取字段类型映射配置文件管理类的默认实例
	 */
	public static FTMTRSServerToSQLServerConfigManager getDefaultInstance()
	{
		// Builds a new manager on every call instead of caching one. A constructor failure is
		// logged and null is returned, so callers must check for null.
		FTMTRSServerToSQLServerConfigManager _configManager = null;
		
		try
		{
			_configManager = new FTMTRSServerToSQLServerConfigManager(
					"ftm_trsserver_sqlserver", "xml");
		}
		catch (Exception e)
		{
			_configManager = null;
			
			LoggerSLF4j.LoggerSLF4j.error("\n获取字段类型映射配置文件管理类的默认实例失败。\n" 
					+ e.toString());
		}
		
		return _configManager;
	}
	
	public static void main(String[] args)
	{
		FTMTRSServerToSQLServerConfigManager _configManager;
		
		try
		{
			// Round-trips a test file: prints each pair as key, tab, value, then saves the same
			// map back, which may reorder the elements and drops pairs with an empty part.
			_configManager = new FTMTRSServerToSQLServerConfigManager(
					"test_ftm_trsserver_sqlserver", "xml");

			HashMap<String, String> _map = _configManager.getFieldTypeMapping();
			
			for( Iterator _iter = _map.entrySet().iterator(); _iter.hasNext(); )
			{
				Map.Entry _entry = (Map.Entry)_iter.next();

				Object _key = _entry.getKey();
				Object _val = _entry.getValue();
				
				System.out.print(_key);
				System.out.print("\t");
				System.out.println(_val);
			}
			
			_configManager.saveFieldTypeMapping(_map);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
}
