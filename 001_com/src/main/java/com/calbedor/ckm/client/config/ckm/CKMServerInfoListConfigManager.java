/*
 * Reads and writes a list of servers as XML in the file held by ConfigManager. Reading walks
 * serverlist/server elements into CKMServerInfo objects, filling the host, ports and users of each
 * one's ServerHConInfo. Stored passwords are decrypted through the DES toolkit from SystemUtils.
 * Saving runs the other way: it builds the whole document first, encrypting each password, and
 * only then overwrites the file. Because of that order, an encryption failure leaves the old file
 * untouched. The public read, save and delete methods lock on the instance. getDefaultInstance
 * returns a new instance on each call, so that lock does not span instances.
 */
package com.calbedor.ckm.client.config.ckm;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.HUPInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.DESToolkit;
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
import org.xml.sax.SAXException;

/**
 *保存CKM服务器列表到config文件的统一管理类
 */
public class CKMServerInfoListConfigManager extends ConfigManager {

	/**
	 * Leaves configFile null, so the read, save and delete methods need an instance built by one
	 * of the other constructors.
	 */
	public CKMServerInfoListConfigManager() {
	}

	public CKMServerInfoListConfigManager(String _sFileName, String _sSuffix)
			throws CKMClientException {
		// The file goes under App_Path/conf/ckm/ckm; for example, ckmserverlist with xml becomes
		// App_Path/conf/ckm/ckm/ckmserverlist.xml.
		super(SystemUtils.App_Path + "/conf/ckm/ckm", _sFileName, _sSuffix);
	}

	public CKMServerInfoListConfigManager(String _sDir, String _sFileName,
			String _sSuffix) throws CKMClientException {
		super(_sDir, _sFileName, _sSuffix);
	}

	/**
	 * 获取CKM服务器信息列表
	 * 
	 * @return 返回CKM服务器信息列表
	 */
	public synchronized CKMServerInfo[] getCKMServerInfoList() {
		// Returns null both when the file cannot be parsed and when it holds no server element,
		// never an empty array.
		CKMServerInfo[] _ckmServerInfoList = null;
		SAXReader _reader = null;
		try {
			ArrayList<CKMServerInfo> _arrayList = new ArrayList<CKMServerInfo>();

			_reader = new SAXReader();
			// 禁止DOCTYPE声明，防止外部实体注入
			try {
				// If the parser rejects this feature, the error is only logged and the file is
				// still read with DOCTYPE allowed.
				_reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (SAXException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n禁用DOCTYPE声明失败。\n" + e.toString());
			}
			_reader.setEncoding(defaultEncoding);
			Document _doc = _reader.read(this.configFile);
			Element _root = _doc.getRootElement();

			// Only direct children named server count; other children of the root are skipped.
			Iterator _iterator = _root.elementIterator();
			while (_iterator.hasNext()) {
				Element _element = (Element) _iterator.next();
				String _sElementName = _element.getName();
				if (_sElementName.equals("server")) {
					CKMServerInfo _ckmServerInfo = parseCKMServerInfo(_element);
					if (_ckmServerInfo != null) {
						_arrayList.add(_ckmServerInfo);
					}
				}
			}

			int _iSize = _arrayList.size();
			if (_iSize > 0) {
				_ckmServerInfoList = new CKMServerInfo[_iSize];
				_ckmServerInfoList = _arrayList.toArray(_ckmServerInfoList);
			}
		} catch (DocumentException e) {
			_ckmServerInfoList = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中CKM服务器信息列表失败。\n" + e.toString());
		}

		return _ckmServerInfoList;
	}

	/**
	 * 根据对应的Element信息解析封装CKMServerInfo对象。
	 * 
	 * @param _element
	 *            _element Element对象。
	 * @return CKMServerInfo对象。
	 */
	private CKMServerInfo parseCKMServerInfo(Element _element) {
		// Unknown child names are ignored, and a repeated name, host, portlist or uplist
		// overwrites the earlier value.
		CKMServerInfo _ckmServerInfo = new CKMServerInfo();

		ServerHConInfo _ckmServerHConInfo = _ckmServerInfo.getHConInfo();
		Iterator _iterator = _element.elementIterator();
		while (_iterator.hasNext()) {
			Element _e = (Element) _iterator.next();

			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();

			if (_sEName.equals("name")) {
				_ckmServerInfo.setName(this.getStringValue(_sEValue));
				continue;
			}
			if (_sEName.equals("host")) {
				_ckmServerHConInfo.setHost(this.getStringValue(_sEValue));
				continue;
			}
			if (_sEName.equals("portlist")) {
				// A portlist with no port children sets a null port list, not an empty one.
				_ckmServerHConInfo.setPortList(parsePortList(_e));
				continue;
			}
			if (_sEName.equals("uplist")) {
				_ckmServerHConInfo.setUPList(parseUPList(_e));
				continue;
			}
		}

		return _ckmServerInfo;
	}

	/**
	 * 解析Element信息到字符串数据
	 * 
	 * @param _element
	 *            _element Element对象。
	 * @return 字符串数组
	 */
	private String[] parsePortList(Element _element) {
		// Ports stay as trimmed text and duplicates are dropped in first-seen order, so 80, 80,
		// 443 gives ["80","443"]; no port child gives null.
		String[] _portList = null;
		Iterator _iterator = _element.elementIterator();
		ArrayList<String> _arrayList = new ArrayList<String>();

		while (_iterator.hasNext()) {
			Element _e = (Element) _iterator.next();

			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();

			if (_sEName.equals("port")) {
				if (!_arrayList.contains(_sEValue)) {
					_arrayList.add(_sEValue);
				}
			}
		}

		int _iSize = _arrayList.size();
		if (_iSize > 0) {
			_portList = new String[_iSize];
			_portList = _arrayList.toArray(_portList);
		}

		return _portList;
	}

	/**
	 * 解析UP元素值
	 * 
	 * @param _element
	 *            Element对象。
	 * @return HUPInfo数组对象
	 */
	private HUPInfo[] parseUPList(Element _element) {
		HUPInfo[] _hUPInfoList = null;
		Iterator _iterator = _element.elementIterator();
		ArrayList<HUPInfo> _arrayList = new ArrayList<HUPInfo>();

		while (_iterator.hasNext()) {
			Element _e = (Element) _iterator.next();

			String _sEName = _e.getName();

			if (_sEName.equals("up")) {
				HUPInfo _hUPInfo = parseUP(_e);
				if (_hUPInfo != null) {
					// Users are matched by name, so when the same user appears twice, the first
					// entry and its password are kept.
					if (!userExisted(_arrayList, _hUPInfo)) {
						_arrayList.add(_hUPInfo);
					}
				}
			}
		}

		int _iSize = _arrayList.size();
		if (_iSize > 0) {
			_hUPInfoList = new HUPInfo[_iSize];
			_hUPInfoList = _arrayList.toArray(_hUPInfoList);
		}

		return _hUPInfoList;
	}

	/**
	 * 解析UP元素值
	 * 
	 * @param _element
	 *            Element对象。
	 * @return HUPInfo对象
	 */
	private HUPInfo parseUP(Element _element) {
		HUPInfo _hUPInfo = new HUPInfo();
		Iterator _iterator = _element.elementIterator();
		while (_iterator.hasNext()) {
			Element _e = (Element) _iterator.next();

			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();

			// Child order matters only for the password: on success the loop goes on to read the
			// next element.
			if (_sEName.equals("user")) {
				_hUPInfo.setUser(_sEValue);
				continue;
			}
			// Any failure to get the toolkit or to decrypt makes this method return null, and
			// parseUPList then drops this user.
			if (_sEName.equals("password")) {
				try {
					DESToolkit _desToolkit = SystemUtils.getDESToolkit();
					if (_desToolkit != null) {
						String _sPassword = _desToolkit.decrypt(_sEValue);
						_hUPInfo.setPassword(_sPassword);
						continue;
					} else {
						LoggerSLF4j.LoggerSLF4j
								.error("\n获取配置文件中的CKM服务器信息失败，"
										+ "获取DES加密/解密工具类实例失败，"
										+ "解密密口令失败");
						_hUPInfo = null;
					}
				} catch (Exception e) {
					LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中的CKM服务器信息失败，解密密口令失败"
							+ e.toString());
					_hUPInfo = null;
				}
				// Reached only after a decryption failure, so no element after the password is
				// read for a user already set to null.
				break;
			}
			if (_sEName.equals("savepassword")) {
				// Anything but "true" in any letter case turns saving off.
				_hUPInfo.setSavePassword(Boolean.parseBoolean(_sEValue));
				continue;
			}
		}

		return _hUPInfo;
	}

	/**
	 * 根据用户名，判断是否已存在HUPInfo对象
	 * 
	 * @param _arrayList
	 *            ArrayList对象。
	 * @param _hUPInfo
	 *            HUPInfo对象
	 * @return boolean 类型 true 已存在上传用户信息 false 不存在上传用户信息
	 */
	private boolean userExisted(ArrayList<HUPInfo> _arrayList, HUPInfo _hUPInfo) {
		boolean _bExisted = false;
		int _iSize = _arrayList.size();
		// Linear scan with per-user name equality; the list stays small, one entry per distinct
		// user.
		for (int i = 0; i < _iSize; i++) {
			if ((_arrayList.get(i)).getUser().equals(_hUPInfo.getUser())) {
				_bExisted = true;
				break;
			}
		}

		return _bExisted;
	}

	/**
	 * 保存CKM服务器信息列表到配置文件
	 * 
	 * @param _ckmServerInfoList
	 *            CKM服务器信息列表。
	 * @throws CKMClientException
	 */
	public synchronized void saveCKMServerInfoList(
			CKMServerInfo[] _ckmServerInfoList) throws CKMClientException {
		// Document对象
		Document _doc = createCKMServerInfoListDoc(_ckmServerInfoList);

		// 输出流
		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;
		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding(defaultEncoding);

		// 写出xml文件
		try {
			// Overwrites the whole file; a null or empty list writes a bare serverlist root.
			_fileOutputStream = new FileOutputStream(configFile.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		} catch (IOException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存CKM服务器信息列表失败。\n" + e.toString());
			throw new CKMClientException(-9999, "XMLWriter保存CKM服务器信息列表失败。");
		} finally {
			// The writer is closed before the stream it wraps, and each close failure is only
			// logged so the other close still runs.
			if (_xmlWriter != null) {
				try {
					_xmlWriter.close();
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n保存CKM服务器信息列表，"
							+ "关闭xmlWriter失败。\n" + e.toString());
				} finally {
					_xmlWriter = null;
				}
			}

			if (_fileOutputStream != null) {
				try {
					_fileOutputStream.close();
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n保存CKM服务器信息列表，"
							+ "关闭_fileOutputStream失败。\n" + e.toString());
				} finally {
					_fileOutputStream = null;
				}
			}
		}
	}

	/**
	 * 创建CKM服务器信息列表的Document对象
	 * 
	 * @param _ckmServerInfoList
	 *            CKM服务器信息列表
	 * @return Document对象。
	 */
	private Document createCKMServerInfoListDoc(
			CKMServerInfo[] _ckmServerInfoList) throws CKMClientException {
		Document _doc = DocumentHelper.createDocument();

		Element _root = createElement("serverlist", null);
		_doc.add(_root);

		// Every server gets name, host, portlist and uplist children; without connection info,
		// host stays "" and both lists stay empty, which read back as null.
		if (_ckmServerInfoList != null) {
			for (int i = 0; i < _ckmServerInfoList.length; i++) {
				Element _serverElement = createElement("server", null);
				String _sName = _ckmServerInfoList[i].getName();

				ServerHConInfo _hConInfo = _ckmServerInfoList[i].getHConInfo();
				String _sHost = "";
				String[] _portList = null;
				HUPInfo[] _hUPInfoList = null;
				if (_hConInfo != null) {
					_sHost = _hConInfo.getHost();
					_portList = _hConInfo.getPortList();
					_hUPInfoList = _hConInfo.getUPList();
				}

				_serverElement.add(createElement("name", _sName));
				_serverElement.add(createElement("host", _sHost));
				_serverElement.add(createPortListElement(_portList));
				_serverElement.add(createUPListElement(_hUPInfoList));

				_root.add(_serverElement);
			}
		}

		return _doc;
	}

	/**
	 * 创建端口列表信息Element
	 * 
	 * @param _portList
	 *            端口列表值。
	 * @return 端口列表Element对象。
	 */
	private Element createPortListElement(String[] _portList) {
		Element _portListElement = createElement("portlist", null);
		if (_portList != null) {
			for (int i = 0; i < _portList.length; i++) {
				_portListElement.add(createElement("port", _portList[i]));
			}
		}

		return _portListElement;
	}

	/**
	 * 创建上传用户信息列表Element
	 * 
	 * @param _hUPInfoList
	 *            用户信息列表。
	 * @return 用户信息列表Element对象。
	 */
	private Element createUPListElement(HUPInfo[] _hUPInfoList)
			throws CKMClientException {
		Element _upListElement = createElement("uplist", null);
		if (_hUPInfoList != null) {
			for (int i = 0; i < _hUPInfoList.length; i++) {
				// One encryption failure throws and aborts the whole save, so no partial list is
				// written.
				Element _upElement = createUPElement(_hUPInfoList[i]);
				_upListElement.add(_upElement);
			}
		}

		return _upListElement;
	}

	/**
	 * 创建上传用户信息Element
	 * 
	 * @param _hUPInfo  用户信息。
	 * @return UP Element。
	 */
	private Element createUPElement(HUPInfo _hUPInfo)
			throws CKMClientException {
		Element _upListElement = createElement("up", null);

		String _sUser = _hUPInfo.getUser();
		String _sPassword = _hUPInfo.getPassword();
		boolean _bSavePassword = _hUPInfo.isSavePassword();
		// The exception thrown for a missing toolkit is itself caught below and rethrown with the
		// generic encryption message.
		try {
			DESToolkit _desToolkit = SystemUtils.getDESToolkit();
			if (_desToolkit != null) {
				_sPassword = _desToolkit.encrypt(_sPassword);
			} else {
				LoggerSLF4j.LoggerSLF4j.error("\n保存CKM服务器信息列表到"
						+ "配置文件失败，获取DES加密/解密工具类实例失败，"
						+ "加密口令失败。");
				throw new CKMClientException(-9999, "保存CKM服务器信息列表到"
						+ "配置文件失败，获取DES加密/解密工具类实例失败，加密口令失败。");
			}
		} catch (Exception e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存CKM服务器信息列表到配置文件失败，加密口令失败。"
					+ e.toString());
			throw new CKMClientException(-9999, "保存CKM服务器信息列表到"
					+ "配置文件失败，加密口令失败。");
		}

		_upListElement.add(createElement("user", _sUser));
		// The password is written encrypted whatever savepassword says; the flag is stored next to
		// it as "true" or "false".
		_upListElement.add(createElement("password", _sPassword));
		_upListElement.add(createElement("savepassword", String.valueOf(_bSavePassword)));

		return _upListElement;
	}

	/**
	 * 删除配置文件
	 */
	public synchronized void delConfig() {
		// Only the file is removed; the path stays set, so a later save recreates the file as long
		// as its folder still exists.
		this.configFile.delete();
	}

	/**
	 * 获取CKMServerInfoListConfigManager类的实例
	 * 
	 * @return CKMServerInfoListConfigManager类的实例。
	 */
	public static CKMServerInfoListConfigManager getDefaultInstance() {
		// Each call builds a new instance, and every failure during construction is logged and
		// turned into null for the caller.
		CKMServerInfoListConfigManager _configManager = null;
		try {
			_configManager = new CKMServerInfoListConfigManager(
					"ckmserverlist", "xml");
		} catch (Exception e) {
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取CKM服务器信息列表配置文件管理类的默认实例失败。\n"
					+ e.toString());
		}

		return _configManager;
	}

	public static void main(String[] args) {
		try {
			// Reads the test file, prints each server with its decrypted passwords, then saves the
			// same list back. This re-encrypts the passwords and, when the read gave null, leaves
			// a bare serverlist root.
			CKMServerInfoListConfigManager _configManager = new CKMServerInfoListConfigManager(
					"test_ckmserverlist", "xml");
			CKMServerInfo[] _ckmServerInfoList = _configManager
					.getCKMServerInfoList();
			if (_ckmServerInfoList != null) {
				for (int i = 0; i < _ckmServerInfoList.length; i++) {
					String _sName = _ckmServerInfoList[i].getName();
					ServerHConInfo _staServerHConInfo = _ckmServerInfoList[i]
							.getHConInfo();
					// getHConInfo is used without a null check here; server info read from a file
					// has this object filled by parseCKMServerInfo.
					String _sHost = _staServerHConInfo.getHost();
					String[] _portList = _staServerHConInfo.getPortList();
					HUPInfo[] _hUPInfoList = _staServerHConInfo.getUPList();

					System.out.println(i);
					System.out.print("名称：");
					System.out.println(_sName);

					System.out.print("地址：");
					System.out.println(_sHost);

					System.out.print("端口：");
					if (_portList != null) {
						for (int j = 0; j < _portList.length; j++) {
							System.out.print(_portList[j]);
							System.out.print("\t");
						}
					}
					System.out.println();

					System.out.print("用户名/口令：");
					if (_hUPInfoList != null) {
						for (int j = 0; j < _hUPInfoList.length; j++) {
							System.out.print(_hUPInfoList[j].getUser());
							System.out.print("/");
							System.out.print(_hUPInfoList[j].getPassword());
							System.out.print("/");
							System.out.print(_hUPInfoList[j].isSavePassword());
							System.out.print("\t");
						}
					}
					System.out.println();
				}
			} else {
				System.out.println("Return value '_staServerInfos' is null.");
			}

			_configManager.saveCKMServerInfoList(_ckmServerInfoList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
