/*
 * Keeps a list of local dictionary entries, each a type, name and path, in one XML file and
 * converts it to and from LocalDictInfo arrays. getLocalDictInfoList parses the file held by the
 * ConfigManager base and collects the "localdict" children of the root. saveLocalDictInfoList
 * builds a fresh "localdictlist" document from an array and overwrites that file. The file, its
 * encoding and element creation come from the base class as set up by the constructor. The
 * instance methods are synchronized on the object, so only calls through the same instance are
 * serialized.
 */
package com.calbedor.ckm.client.config.ckm;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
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

public class LocalDictInfoListConfigManager extends ConfigManager {

	// ////////////////////////////////////////
	// Constructors
	// ////////////////////////////////////////

	public LocalDictInfoListConfigManager() {
		super();
	}

	public LocalDictInfoListConfigManager(String _sFileName, String _sSuffix)
			throws CKMClientException {
		// The base receives the application path plus "/conf/ckm/dm" as directory, with name and
		// suffix passed on unchanged, e.g. "localdictlist" and "xml" from getDefaultInstance.
		super(SystemUtils.App_Path + "/conf/ckm/dm", _sFileName, _sSuffix);
	}

	// ////////////////////////////////////////
	// Public Methods
	// ////////////////////////////////////////

	/**
	 * 从配置文件中获取本地词库信息列表
	 * 
	 * @parame 无
	 * @return 从配置文件中获取的本地词库信息列表
	 */
	public synchronized LocalDictInfo[] getLocalDictInfoList() {
		// Stays null both when no "localdict" entry is found and when parsing fails, so callers
		// must test for null rather than for an empty array.
		LocalDictInfo[] _localDictInfoList = null;
		SAXReader _reader = null;

		// 解析XML配置文件
		try {
			ArrayList<LocalDictInfo> _arrayList = new ArrayList<LocalDictInfo>();
			_reader = new SAXReader();
			// 不解析外部实体
			_reader.setEntityResolver((publicId, systemId) -> new InputSource(
					new StringReader("")));
			_reader.setEncoding(defaultEncoding);
			// A missing or malformed file ends up as DocumentException and a null result; external
			// entities were resolved above to empty input, so nothing outside the file is read.
			Document _doc = _reader.read(configFile);
			Element _root = _doc.getRootElement();
			// Only direct children of the root are visited and the root's own name is not checked;
			// a root holding two "localdict" elements and one "note" element yields an array of
			// length 2 in document order.
			for (Iterator _iterator = _root.elementIterator(); _iterator
					.hasNext();) {
				Element _element = (Element) _iterator.next();
				String _sElementName = _element.getName();
				if (_sElementName.equals("localdict")) {
					LocalDictInfo _localDictInfo = parseLocalDictInfo(_element);
					if (_localDictInfo == null)
						continue;
					_arrayList.add(_localDictInfo);
				}
			}
			int _iSize = _arrayList.size();
			if (_iSize > 0) {
				_localDictInfoList = new LocalDictInfo[_iSize];
				_localDictInfoList = _arrayList.toArray(_localDictInfoList);
			}
		} catch (DocumentException e) {
			_localDictInfoList = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中本地词库信息列表失败。\n"
					+ e.toString());
		}

		return _localDictInfoList;
	}

	/**
	 * A missing attribute comes back from attributeValue as null and is stored as null; no value
	 * is validated here.
	 */
	private LocalDictInfo parseLocalDictInfo(Element _element) {
		LocalDictInfo _localDictInfo = new LocalDictInfo();

		String _sType = _element.attributeValue("type");
		String _sName = _element.attributeValue("name");
		String _sPath = _element.attributeValue("path");
		_localDictInfo = new LocalDictInfo(_sType, _sName, _sPath);

		return _localDictInfo;
	}

	/**
	 * 保存本地词库信息列表到配置文件。
	 * 
	 * @param _localDictInfoList
	 *            本地词库信息列表
	 * @return 无
	 */
	public synchronized void saveLocalDictInfoList(
			LocalDictInfo[] _localDictInfoList) throws CKMClientException {
		Document _doc = createLocalDictInfoListDoc(_localDictInfoList);
		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;

		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding(defaultEncoding);

		try {
			// The document holds only the given array, and FileOutputStream truncates the existing
			// file on open, so earlier entries are gone and a failed write can leave the file
			// empty or partial.
			_fileOutputStream = new FileOutputStream(configFile.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		} catch (IOException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存本地词库信息列表失败。\n" + e.toString());
			throw new CKMClientException(-9999,
					"XMLWriter保存本地词库信息列表失败。");
		} finally {
			// The writer is closed before the stream it wraps so its buffered output is flushed
			// first; close failures are only logged, so they never replace the exception thrown
			// above.
			if (_xmlWriter != null) {
				try {
					_xmlWriter.close();
					_xmlWriter = null;
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n保存本地词库信息列表，关闭xmlWriter失败。\n"
							+ e.toString());
					_xmlWriter = null;
				}
			}
			if (_fileOutputStream != null) {
				try {
					_fileOutputStream.close();
					_fileOutputStream = null;
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n保存本地词库信息列表，关闭_fileOutputStream失败。\n"
							+ e.toString());
					_fileOutputStream = null;
				}
			}
		}
	}

	private Document createLocalDictInfoListDoc(
			LocalDictInfo[] _localDictInfoList) {
		Document _doc = DocumentHelper.createDocument();
		// The root is added even for a null array, so saving null writes an empty "localdictlist",
		// which the reader then returns as null.
		Element _root = createElement("localdictlist", null);
		_doc.add(_root);
		if (_localDictInfoList == null)
			return _doc;
		// Every array slot must be non-null because its getters are called directly; entries are
		// written in array order.
		for (int i = 0; i < _localDictInfoList.length; i++) {
			Element _localDictElement = createElement(
					"localdict", null);
			String _sType = _localDictInfoList[i].getType();
			String _sName = _localDictInfoList[i].getName();
			String _sPath = _localDictInfoList[i].getPath();
			_localDictElement.addAttribute("type", _sType);
			_localDictElement.addAttribute("name", _sName);
			_localDictElement.addAttribute("path", _sPath);
			_root.add(_localDictElement);
		}
		return _doc;
	}

	/**
	 * 从配置文件系统中删除本地词库信息列表配置文件。
	 * 
	 * @param 无
	 * @return 无
	 */
	public synchronized void delConfig() {
		// The boolean from File.delete is dropped, so callers learn nothing about whether the file
		// was removed.
		configFile.delete();
	}

	// ////////////////////////////////////////
	// Static Methods
	// ////////////////////////////////////////

	/**
	 * 返回本地词库信息列表配置文件管理类的默认实例。
	 * 
	 * @parame 无
	 * @return 配置文件管理类的默认实例。
	 */
	public static LocalDictInfoListConfigManager getDefaultInstance() {
		// Each call builds a new instance; a constructor failure is logged and becomes a null
		// return.
		LocalDictInfoListConfigManager _configManager = null;
		try {
			_configManager = new LocalDictInfoListConfigManager(
					"localdictlist",
					"xml");
		} catch (Exception e) {
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取本地词库信息列表配置文件管理类的默认实例失败。\n"
					+ e.toString());
		}
		return _configManager;
	}

	// ////////////////////////////////////////
	// Main Methods
	// ////////////////////////////////////////
	public static void main(String[] args) {
		try {
			// Round trip on "test_localdictlist": prints what was read, seeds one sample entry
			// when the read gave null, then writes the list back.
			LocalDictInfoListConfigManager _localDictInfoListCM = new LocalDictInfoListConfigManager(
					"test_localdictlist",
					"xml");
			LocalDictInfo[] _localDictInfoList = _localDictInfoListCM
					.getLocalDictInfoList();

			if (_localDictInfoList != null) {
				for (int i = 0; i < _localDictInfoList.length; i++) {
					String _sType = _localDictInfoList[i].getType();
					String _sName = _localDictInfoList[i].getName();
					String _sPath = _localDictInfoList[i].getPath();
					System.out.println(i);
					System.out.print("类型：");
					System.out.println(_sType);
					System.out.print("名称：");
					System.out.println(_sName);
					System.out.print("路径：");
					System.out.print(_sPath);
				}
			} else {
				System.out.println("Return value '_localDictInfoList' is null.");
			}
			if (_localDictInfoList == null) {
				_localDictInfoList = new LocalDictInfo[1];
				_localDictInfoList[0] = new LocalDictInfo("ABS", "abs", "path");
			}
			_localDictInfoListCM.saveLocalDictInfoList(_localDictInfoList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
