/*
 * Stores a list of local template entries, each with type, name and path attributes, in one XML
 * file and maps it to and from LocalModInfo arrays. Reading walks the "localmod" children of the
 * root of the file held by the ConfigManager base. Saving rebuilds a complete "localmodlist"
 * document from the given array and overwrites that file. File location, encoding and element
 * creation are inherited from the base and fixed by the constructor. Synchronization is per
 * instance, so separate objects pointing at the same file do not exclude each other.
 */
package com.calbedor.ckm.client.config.ckm;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.InputSource;

public class LocalModInfoListConfigManager extends ConfigManager {

	// ////////////////////////////////////////
	// Constructors
	// ////////////////////////////////////////

	public LocalModInfoListConfigManager() {
		super();
	}

	public LocalModInfoListConfigManager(String _sFileName, String _sSuffix)
			throws CKMClientException {
		// The base receives the application path plus "/conf/ckm/mm" as directory; name and suffix
		// are passed on as given, e.g. "localmodlist" and "xml".
		super(SystemUtils.App_Path + "/conf/ckm/mm", _sFileName, _sSuffix);
	}

	// ////////////////////////////////////////
	// Public Methods
	// ////////////////////////////////////////

	/**
	 * 从配置文件中获取本地模板信息列表
	 * 
	 * @parame 无
	 * @return 从配置文件中获取的本地模板信息列表
	 */
	public synchronized LocalModInfo[] getLocalModInfoList() {
		// Returned as null both for a file with no "localmod" entries and for a parse failure; an
		// empty array is never returned.
		LocalModInfo[] _localModInfoList = null;
		SAXReader _reader = null;

		// 解析XML配置文件
		try {
			ArrayList<LocalModInfo> _arrayList = new ArrayList<LocalModInfo>();
			_reader = new SAXReader();
			// 不解析外部实体
			_reader.setEntityResolver((publicId, systemId) -> new InputSource(
					new StringReader("")));
			_reader.setEncoding(defaultEncoding);
			// A missing or malformed file raises DocumentException and leads to the null result;
			// the resolver set above turns any external entity into empty input.
			Document _doc = _reader.read(configFile);
			Element _root = _doc.getRootElement();
			// Only the root's direct children are scanned, whatever the root is called; with three
			// "localmod" children and one other child the result has length 3, in document order.
			for (Iterator _iterator = _root.elementIterator(); _iterator
					.hasNext();) {
				Element _element = (Element) _iterator.next();
				String _sElementName = _element.getName();
				if (_sElementName.equals("localmod")) {
					LocalModInfo _localModInfo = parseLocalModInfo(_element);
					if (_localModInfo == null)
						continue;
					_arrayList.add(_localModInfo);
				}
			}
			int _iSize = _arrayList.size();
			if (_iSize > 0) {
				_localModInfoList = new LocalModInfo[_iSize];
				_localModInfoList = _arrayList.toArray(_localModInfoList);
			}
		} catch (DocumentException e) {
			_localModInfoList = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中本地模板信息列表失败。\n"
					+ e.toString());
		}

		return _localModInfoList;
	}

	/**
	 * Absent attributes are stored as null, since attributeValue returns null for them; nothing is
	 * checked.
	 */
	private LocalModInfo parseLocalModInfo(Element _element) {
		LocalModInfo _localModInfo = new LocalModInfo();

		String _sType = _element.attributeValue("type");
		String _sName = _element.attributeValue("name");
		String _sPath = _element.attributeValue("path");
		_localModInfo = new LocalModInfo(_sType, _sName, _sPath);

		return _localModInfo;
	}

	/**
	 * 保存本地模板信息列表到配置文件。
	 * 
	 * @param _localModInfoList
	 *            本地模板信息列表
	 * @return 无
	 */
	public synchronized void saveLocalModInfoList(
			LocalModInfo[] _localModInfoList) throws CKMClientException {
		Document _doc = createLocalModInfoListDoc(_localModInfoList);
		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;

		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding(defaultEncoding);

		try {
			// Opening truncates the file, and the document carries only the given array, so
			// previous entries are lost and an error during writing can leave a partial file.
			_fileOutputStream = new FileOutputStream(configFile.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		} catch (IOException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存本地模板信息列表失败。\n" + e.toString());
			// The IOException is logged only; callers get code -9999 with a fixed message.
			throw new CKMClientException(-9999,
					"XMLWriter保存本地模板信息列表失败。");
		} finally {
			// Closing the writer first flushes its buffered output into the stream before the
			// stream is closed; close errors are logged and swallowed.
			if (_xmlWriter != null) {
				try {
					_xmlWriter.close();
					_xmlWriter = null;
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n保存本地模板信息列表，关闭xmlWriter失败。\n"
							+ e.toString());
					_xmlWriter = null;
				}
			}
			if (_fileOutputStream != null) {
				try {
					_fileOutputStream.close();
					_fileOutputStream = null;
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n保存本地模板信息列表，关闭_fileOutputStream失败。\n"
							+ e.toString());
					_fileOutputStream = null;
				}
			}
		}
	}

	private Document createLocalModInfoListDoc(
			LocalModInfo[] _localModInfoList) {
		Document _doc = DocumentHelper.createDocument();
		// A null array still yields a root element, so the saved file holds an empty
		// "localmodlist" that reads back as null.
		Element _root = createElement("localmodlist", null);
		_doc.add(_root);
		if (_localModInfoList == null)
			return _doc;
		// Array slots must be non-null; their getters are called directly and elements follow
		// array order.
		for (int i = 0; i < _localModInfoList.length; i++) {
			Element _localModElement = createElement("localmod", null);
			String _sType = _localModInfoList[i].getType();
			String _sName = _localModInfoList[i].getName();
			String _sPath = _localModInfoList[i].getPath();
			_localModElement.addAttribute("type", _sType);
			_localModElement.addAttribute("name", _sName);
			_localModElement.addAttribute("path", _sPath);
			_root.add(_localModElement);
		}
		return _doc;
	}

	/**
	 * 从配置文件系统中删除本地模板信息列表配置文件。
	 * 
	 * @param 无
	 * @return 无
	 */
	public synchronized void delConfig() {
		// File.delete's result is discarded, giving callers no sign of success.
		configFile.delete();
	}

	// ////////////////////////////////////////
	// Static Methods
	// ////////////////////////////////////////

	/**
	 * 返回本地模板信息列表配置文件管理类的默认实例。
	 * 
	 * @parame 无
	 * @return 配置文件管理类的默认实例。
	 */
	public static LocalModInfoListConfigManager getDefaultInstance() {
		// Not cached: each call constructs a new manager, and any constructor exception is logged
		// and turned into null.
		LocalModInfoListConfigManager _configManager = null;
		try {
			_configManager = new LocalModInfoListConfigManager(
					"localmodlist",
					"xml");
		} catch (Exception e) {
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取本地模板信息列表配置文件管理类的默认实例失败。\n"
					+ e.toString());
		}
		return _configManager;
	}

	// ////////////////////////////////////////
	// Main Methods
	// ////////////////////////////////////////
	public static void main(String[] args) {
		try {
			// Works on "test_localmodlist": prints the entries read, adds one sample entry if the
			// read returned null, and saves the list back.
			LocalModInfoListConfigManager _localModInfoListCM = new LocalModInfoListConfigManager(
					"test_localmodlist",
					"xml");
			LocalModInfo[] _localModInfoList = _localModInfoListCM
					.getLocalModInfoList();

			if (_localModInfoList != null) {
				for (int i = 0; i < _localModInfoList.length; i++) {
					String _sType = _localModInfoList[i].getType();
					String _sName = _localModInfoList[i].getName();
					String _sPath = _localModInfoList[i].getPath();
					System.out.println(i);
					System.out.print("类型：");
					System.out.println(_sType);
					System.out.print("名称：");
					System.out.println(_sName);
					System.out.print("路径：");
					System.out.print(_sPath);
				}
			} else {
				System.out.println("Return value '_localModInfoList' is null.");
			}
			if (_localModInfoList == null) {
				_localModInfoList = new LocalModInfo[1];
				_localModInfoList[0] = new LocalModInfo("SIM", "test", "path");
			}
			_localModInfoListCM.saveLocalModInfoList(_localModInfoList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
