/*
 * Keeps allowed resource type strings in an XML file under conf/sta/sta, using the file and
 * encoding held by the inherited ConfigManager. Reading collects the trimmed text of non-empty
 * restype children of the root. Saving rebuilds a list root with one restype child per array entry
 * and overwrites the file. Reads, saves and deletion synchronize on the instance, so they do not
 * interleave on one manager.
 */
package com.calbedor.ckm.client.config.sta;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * “任务校验允许通过的资源类型”配置文件管理类
 * @see             com.calbedor.ckm.client.config.ConfigManager
 */
public class AllowedResTypeConfigManager extends ConfigManager
{
	public AllowedResTypeConfigManager()
	{
		
	}
	
	public AllowedResTypeConfigManager(String _sFileName, String _sSuffix) throws Exception
	{
		super(SystemUtils.App_Path+"/conf/sta/sta", _sFileName, _sSuffix);
	}
	
	/**
	 * 获取配置文件中的“任务校验允许通过的资源类型”
	 * @return      String[]
	 */
	public synchronized String[] getAllowedResTypeList()
{
	String[] _allowedResTypeList = null;
	SAXReader _reader = null;
	try
	{
		ArrayList<String> _arrayList = new ArrayList<String>();
		
		_reader = new SAXReader();
		_reader.setEncoding(defaultEncoding);
		
		Document _doc = _reader.read(configFile);
		Element _root = _doc.getRootElement();
		// Only direct children of the root are visited, so deeper restype elements and children
		// with other names are ignored.
		for (Iterator _iterator = _root.elementIterator(); _iterator.hasNext();)
		{
			Element _element = (Element)_iterator.next();
			String _sElementName = _element.getName();
			String _sElementValue = _element.getTextTrim();
			// Example: restype with text " A ", an empty restype and an element named other with
			// text B yield the one-entry array A.
			if (!_sElementValue.equals("") && _sElementName.equals("restype"))
			{
				_arrayList.add(_sElementValue);
			}
		}
		int _iSize = _arrayList.size();
		// No matching entries gives null, the same result as a parse failure.
		if (_iSize > 0)
		{
			_allowedResTypeList = new String[_iSize];
			_allowedResTypeList = _arrayList.toArray(_allowedResTypeList);
		}
	}
	catch (DocumentException e)
	{
		_allowedResTypeList = null;
		
		LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中任务校验允许通过的资源类型失败。\n"+ e.toString());
	}
	return _allowedResTypeList;
}
	
	/**
	 * 保存“任务校验允许通过的资源类型”
	 * @param _allowedResTypeList
	 *            “任务校验允许通过的资源类型”
	 * @throws CKMClientException
	 */
	public synchronized void saveAllowedResTypeList(String[] _allowedResTypeList) throws CKMClientException
{
	Document _doc = createAllowedResTypeListDoc(_allowedResTypeList);
	
	FileOutputStream _fileOutputStream = null;
	XMLWriter _xmlWriter = null;

	OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
	_outputFormat.setEncoding(defaultEncoding);
	try
	{
		// Opening the stream empties the existing file, so the saved list replaces the old
		// contents.
		_fileOutputStream = new FileOutputStream(configFile.getPath());
		_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
		_xmlWriter.write(_doc);
	}
	catch (IOException e)
	{
		LoggerSLF4j.LoggerSLF4j.error("\n保存任务校验允许通过的资源类型失败。\n"+ e.toString());

		throw new CKMClientException(-9999, "XMLWriter保存任务校验允许通过的资源类型失败。");
	}
	finally
	{
		// The writer is closed before the stream under it. Close failures are only logged, so they
		// never change the outcome of the write.
		if (_xmlWriter != null) {
			try
			{
				_xmlWriter.close();
				_xmlWriter = null;
			}
			catch (IOException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("\n保存任务校验允许通过的资源类型，关闭xmlWriter失败。\n"+ e.toString());
				
				_xmlWriter = null;
			}
			finally
			{
				_xmlWriter = null;
			}
		}
		if (_fileOutputStream != null) {
			try
			{
				_fileOutputStream.close();
				_fileOutputStream = null;
			}
			catch (IOException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("\n保存任务校验允许通过的资源类型，关闭_fileOutputStream失败。\n"+ e.toString());
				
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
	 * 创建“任务校验允许通过的资源类型”文档
	 * @param _allowedResTypeList
	 *            “任务校验允许通过的资源类型”
	 * @return      Document
	 * @throws CKMClientException
	 */
	private Document createAllowedResTypeListDoc(String[] _allowedResTypeList) throws CKMClientException
{
	Document _doc = DocumentHelper.createDocument();
	Element _root = createElement("list", null);
	_doc.add(_root);
	// A null array gives an empty list root, which reads back as null.
	if (_allowedResTypeList != null)
	{
		for (int i = 0; i < _allowedResTypeList.length; i++)
		{
			Element _resTypeElement = createElement("restype", _allowedResTypeList[i]);
			_root.add(_resTypeElement);
		}
	}
	return _doc;
}
	
	/**
	 * 删除配置文件
	 */
	public synchronized void delConfig()
	{
		// File.delete reports failure by returning false, and that result is dropped, so this
		// returns normally either way.
		configFile.delete();
	}
	
	/**
	 * 获取“任务校验允许通过的资源类型配置文件”管理类的默认实例
	 * @return      AllowedResTypeConfigManager
	 */
	public static AllowedResTypeConfigManager getDefaultInstance()
	{
		AllowedResTypeConfigManager _configManager = null;
		try
		{
			// Each call builds a new manager. Any exception is logged and null is returned
			// instead.
			_configManager = new AllowedResTypeConfigManager("allowedResType", "xml");
		}
		catch (Exception e)
		{
			_configManager = null;
			
			LoggerSLF4j.LoggerSLF4j.error("\n获取任务校验允许通过的资源类型配置文件管理类的默认实例失败。\n" + e.toString());
		}
		return _configManager;
	}
	
	public static void main(String[] args)
	{
		try
		{
			AllowedResTypeConfigManager _configManager = new AllowedResTypeConfigManager("test_allowedResType", "xml");
			
			String[] _allowedResTypeList = _configManager.getAllowedResTypeList();
			if(_allowedResTypeList != null)
			{
				for(int i=0; i<_allowedResTypeList.length; i++)
				{
					System.out.println(_allowedResTypeList[i]);
				}
			}
			else
			{
				System.out.println("Return value '_staServerInfos' is null.");
			}
			// When no entries were found, this rewrites the file as an empty list.
			_configManager.saveAllowedResTypeList(_allowedResTypeList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
