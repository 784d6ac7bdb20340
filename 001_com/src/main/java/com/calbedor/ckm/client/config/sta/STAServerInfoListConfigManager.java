/*
 * Reads and writes an XML list of server entries in a file located by the parent ConfigManager;
 * each entry holds a name, a host, a port list and a user/password list. Reading walks the root's
 * "server" children top-down through parseSTAServerInfo, parsePortList, parseUPList and parseUP,
 * and decrypts each password with the shared DES toolkit from SystemUtils. Saving mirrors that
 * path through createSTAServerInfoListDoc and the create*Element helpers, and encrypts each
 * password before it is written. Both directions share only the inherited configFile and
 * defaultEncoding. The public methods are synchronized on the instance, so calls on one manager
 * run one at a time, but separate instances over the same file do not block each other.
 */
package com.calbedor.ckm.client.config.sta;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.HUPInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.DESToolkit;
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

/**
 * STA服务器信息列表配置文件管理类
 *
 */
public class STAServerInfoListConfigManager extends ConfigManager {
	
	
	/**
	 * Passes no directory, name or suffix to the parent; only the implicit parent constructor
	 * runs.
	 */
	public STAServerInfoListConfigManager(){
		
	}
	/**
	 * 构造方法，配置文件位于App_Path/conf/sta/sta目录下
	 *
	 * @param _sFileName 配置文件名称
	 * @param _sSuffix 配置文件的后缀，如xml、txt
	 * @throws Exception 构造配置文件管理类失败时抛出异常
	 * 
	 */
	public STAServerInfoListConfigManager(String _sFileName, String _sSuffix) throws Exception {
		// The directory is App_Path followed by "/conf/sta/sta", so with an App_Path of "/opt/app"
		// the file sits in "/opt/app/conf/sta/sta".
		super(SystemUtils.App_Path + "/conf" + "/sta" + "/sta", _sFileName, _sSuffix);
	}

	/**
	 * 构造方法
	 *
	 * @param _sDir 配置文件所在的目录
	 * @param _sFileName 配置文件名称
	 * @param _sSuffix 配置文件的后缀，如xml、txt
	 * @throws Exception 构造配置文件管理类失败时抛出异常
	 * 
	 */
	public STAServerInfoListConfigManager(String _sDir, String _sFileName, String _sSuffix) throws Exception {
		super(_sDir, _sFileName, _sSuffix);
	}
	
	/**
	 * 获取配置文件中STA服务器信息列表
	 *
	 * @return 返回STAServerInfo[]对象数组，_staServerInfos表示获取到的一个服务器信息列表；列表为空或读取失败时返回null
	 * 
	 */
	public synchronized STAServerInfo[] getSTAServerInfoList() {
		// Stays null unless at least one server is found, so callers get null both for an empty
		// list and for a parse failure, never an empty array.
		STAServerInfo[] _staServerInfos = null;
		
		SAXReader _reader = null;
		try {
			ArrayList<STAServerInfo> _arrayList = new ArrayList<STAServerInfo>();
			
			// 利用dom4j读取xml格式的配置文件
			_reader = new SAXReader();
			_reader.setEncoding(defaultEncoding);  // 指定xml文件编码
			// 不解析外部实体
			_reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			// The resolver set just above answers every external entity reference with an empty
			// source, so reading the file never loads another file or URL.
			Document _doc = _reader.read(configFile);
			Element _root = _doc.getRootElement();
			
			// Only direct children of the root are scanned, and only those named "server" count;
			// other elements are skipped without notice, and the root's own name is not checked.
			Iterator _iterator = _root.elementIterator();
			while (_iterator.hasNext()) {
				Element _element = (Element)_iterator.next();
				String _sElementName = _element.getName();
				if (_sElementName.equals("server")) {
					STAServerInfo _staServerInfo = parseSTAServerInfo(_element);
					if (_staServerInfo != null) {
						_arrayList.add(_staServerInfo);
					}
				}
			}
			
			int _iSize = _arrayList.size();
			if (_iSize > 0) {
				// The presized array is filled in place by toArray, so entries keep their document
				// order.
				_staServerInfos = new STAServerInfo[_iSize];
				_staServerInfos = _arrayList.toArray(_staServerInfos);
			}
		} catch (DocumentException e) {
			// Only DocumentException is caught here, which covers a missing or malformed file;
			// other exceptions raised while parsing leave the method.
			_staServerInfos = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中STA服务器信息列表失败。\n" + e.toString());
		}
		
		return _staServerInfos;
	}

	/**
	 * 解析出STAServerInfo对象
	 *
	 * @param _element 配置文件中<server...></server>节点的XML Element对象
	 * @return 返回STAServerInfo对象
	 * 
	 */
	private STAServerInfo parseSTAServerInfo(Element _element) {
		// Children are matched by name in any order; a tag that appears twice keeps its last
		// value, and absent tags leave the defaults of the new STAServerInfo.
		STAServerInfo _staServerInfo = new STAServerInfo();
		ServerHConInfo _staServerHConInfo = _staServerInfo.getHConInfo();

		Iterator _iterator = _element.elementIterator();
		while (_iterator.hasNext()) {
			Element _e = (Element)_iterator.next();
			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();
			if (_sEName.equals("name")) {
				_staServerInfo.setName(this.getStringValue(_sEValue));
			} else if (_sEName.equals("host")) {
				_staServerHConInfo.setHost(this.getStringValue(_sEValue));
			} else if (_sEName.equals("portlist")) {
				_staServerHConInfo.setPortList(parsePortList(_e));
			} else if (_sEName.equals("uplist")) {
				_staServerHConInfo.setUPList(parseUPList(_e));
			}
		}
		
		return _staServerInfo;
	}
	
	/**
	 * 解析出端口列表
	 *
	 * @param _element 配置文件中<portlist...></portlist>节点的XML Element对象
	 * @return 返回端口列表
	 * 
	 */
	private String[] parsePortList(Element _element) {
		String[] _portList = null;
		
		Iterator _iterator = _element.elementIterator();
		ArrayList<String> _arrayList = new ArrayList<String>();
		while (_iterator.hasNext()) {
			Element _e = (Element)_iterator.next();
			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();
			if (_sEName.equals("port")) {
				// Duplicates are dropped by exact match on the trimmed text, and the first
				// occurrence keeps its place: ports 80, 443, 80 give {"80","443"}, while "80" and
				// "080" both stay. Values are not checked to be numbers.
				if (!_arrayList.contains(_sEValue)) {
					_arrayList.add(_sEValue);
				}
			}
		}
		
		int _iSize = _arrayList.size();
		// With no port elements the result is null rather than an empty array.
		if (_iSize > 0) {
			_portList = new String[_iSize];
			_portList = _arrayList.toArray(_portList);
		}
		
		return _portList;
	}
	
	/**
	 * 解析出用户/口令列表
	 *
	 * @param _element 配置文件中<uplist...></uplist>节点的XML Element对象
	 * @return 返回用户/口令列表
	 * 
	 */
	private HUPInfo[] parseUPList(Element _element) {
		HUPInfo[] _hUPInfoList = null;
		
		Iterator _iterator = _element.elementIterator();
		ArrayList<HUPInfo> _arrayList = new ArrayList<HUPInfo>();
		while (_iterator.hasNext()) {
			Element _e = (Element)_iterator.next();
			String _sEName = _e.getName();
			if (_sEName.equals("up")) {
				HUPInfo _hUPInfo = parseUP(_e);
				// Entries where parseUP returned null, because the password could not be
				// decrypted, are dropped here.
				if (_hUPInfo != null) {
					// A later entry whose user name matches an earlier one is ignored, so the
					// first entry for a user wins.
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
	 * 解析出单条用户/口令信息
	 *
	 * @param _element 配置文件中<up...></up>节点的XML Element对象
	 * @return 返回HUPInfo对象，解密口令失败时返回null
	 * 
	 */
	private HUPInfo parseUP(Element _element) {
		HUPInfo _hUPInfo = new HUPInfo();
		
		Iterator _iterator = _element.elementIterator();
		while (_iterator.hasNext()) {
			Element _e = (Element)_iterator.next();
			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();
			if (_sEName.equals("user")) {
				_hUPInfo.setUser(_sEValue);
			} else if (_sEName.equals("password")) {
				
				// Decryption runs per password element; if the toolkit is missing or decrypt
				// throws, the whole entry becomes null and the break below stops the loop, so
				// elements after the password are not read.
				try {
					DESToolkit _desToolkit = SystemUtils.getDESToolkit();
					if (_desToolkit != null) {
						_hUPInfo.setPassword(_desToolkit.decrypt(_sEValue)); // 读取配置文件时，DES解密密码
					} else {
						LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中的STA服务器信息列表失败，获取DES加密/解密工具类实例失败，解密密口令失败");
						_hUPInfo = null;
					}
				} catch (Exception e) {
					LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中的STA服务器信息列表失败，解密密口令失败" + e.toString());
					_hUPInfo = null;
				}
				
				if (_hUPInfo == null) {
					break;
				}
			} else if (_sEName.equals("savepassword")) {
				// Boolean.parseBoolean yields true only for "true", ignoring case; "yes", "1" or
				// empty text all give false.
				_hUPInfo.setSavePassword(Boolean.parseBoolean(_sEValue));
			}
		}
		
		// An up element with no password child returns without decrypt being called, so its
		// password keeps whatever value a new HUPInfo starts with.
		return _hUPInfo;
	}
	
	/**
	 * 判断用户/口令列表中是否包括用户_hUPInfo
	 *
	 * @param _arrayList 用户/口令列表
	 * @param _hUPInfo 单条用户/口令信息
	 * @return 返回true，表示存在；返回false，表示不存在
	 * 
	 */
	private boolean userExisted(ArrayList<HUPInfo> _arrayList, HUPInfo _hUPInfo) {
		boolean _bExisted = false;
		
		int _iSize = _arrayList.size();
		// Linear scan using String.equals, so the comparison is case-sensitive: "Admin" and
		// "admin" count as different users.
		for (int i=0; i<_iSize; i++) {
			if (_arrayList.get(i).getUser().equals(_hUPInfo.getUser())) {
				_bExisted = true;
				break;
			}
		}
		
		return _bExisted;
	}

	/**
	 * 保存STA服务器信息列表到配置文件
	 *
	 * @param _staServerInfoList STA服务器信息列表
	 * @throws CKMClientException 保存配置信息出错
	 */
	public synchronized void saveSTAServerInfoList(STAServerInfo[] _staServerInfoList) throws CKMClientException {
		// The whole document, including the encryption of every password, is built before the file
		// is opened, so an encryption failure throws before FileOutputStream empties the existing
		// file.
		Document _doc = createSTAServerInfoListDoc(_staServerInfoList);

		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;
		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding(defaultEncoding); 
		try {
			// Opening the stream replaces the file's existing contents.
			_fileOutputStream = new FileOutputStream(configFile.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		} catch (IOException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存STA服务器信息列表失败。\n" + e.toString());
			// The IOException details go only to the log; the caller gets code -9999 and a fixed
			// message.
			throw new CKMClientException(-9999, "XMLWriter保存STA服务器信息列表列表失败。");
		} finally {
			// The writer is closed before the stream. Close failures are logged and not rethrown,
			// so they never replace an earlier exception or turn a finished write into a failure.
			if (_xmlWriter != null) {
				try {
					_xmlWriter.close();
					_xmlWriter = null;
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n保存STA服务器信息列表，关闭xmlWriter失败。\n" + e.toString());
					_xmlWriter = null;
				}
			}
			
			if (_fileOutputStream != null) {
				try {
					_fileOutputStream.close();
					_fileOutputStream = null;
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n保存STA服务器信息列表，关闭_fileOutputStream失败。\n" + e.toString());
					_fileOutputStream = null;
				}
			}
		}
	}
	
	/**
	 * 创建DOM_DOC Document
	 *
	 * @param _staServerInfoList STA服务器信息列表
	 * @return 返回创建的DOM_DOC Document
	 */
	private Document createSTAServerInfoListDoc(STAServerInfo[] _staServerInfoList) throws CKMClientException {
		Document _doc = DocumentHelper.createDocument();
		
		Element _root = createElement("serverlist", null);
		_doc.add(_root);
		
		// A null list yields a document with an empty serverlist root, so saving null writes a
		// file with no entries.
		if (_staServerInfoList != null) {
			for (int i=0; i<_staServerInfoList.length; i++) {
				Element _serverElement = createElement("server", null);
				String _sName = _staServerInfoList[i].getName();
				ServerHConInfo _hConInfo = _staServerInfoList[i].getHConInfo();
				String _sHost = "";
				String[] _portList = null;
				HUPInfo[] _hUPInfoList = null;
				// A server without connection info is still written, with an empty host and empty
				// portlist and uplist elements.
				if (_hConInfo != null) {
					_sHost = _hConInfo.getHost();
					_portList = _hConInfo.getPortList();
					_hUPInfoList = _hConInfo.getUPList();
				}
				
				// Children are written as name, host, portlist, uplist; the reader matches them by
				// name, so it does not depend on this order.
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
	 * 根据portList创建DOM_DOC Element<portlist...></portlist>
	 *
	 * @param _portList 端口列表，new String[]{"port1", "port2"}
	 * @return 返回创建的DOM_DOC Element
	 */
	private Element createPortListElement(String[] _portList) {
		Element _portListElement = createElement("portlist", null);
		
		// A null list gives an empty portlist element, which parsePortList reads back as null.
		if (_portList != null) {
			for (int i=0; i<_portList.length; i++) {
				_portListElement.add(createElement("port", _portList[i]));
			}
		}
		
		return _portListElement;
	}
	
	/**
	 * 根据HUPInfo[]创建DOM_DOC Element<uplist...></uplist>
	 *
	 * @param _hUPInfoList 用户/口令列表
	 * @return 返回创建的DOM_DOC Element
	 * @throws CKMClientException 保存配置信息出错
	 */
	private Element createUPListElement(HUPInfo[] _hUPInfoList) throws CKMClientException {
		Element _upListElement = createElement("uplist", null);
		
		if (_hUPInfoList != null) {
			// Each entry is encrypted in createUPElement, so one failure there aborts the document
			// and therefore the whole save.
			for (int i=0; i<_hUPInfoList.length; i++) {
				Element _upElement = createUPElement(_hUPInfoList[i]);
				_upListElement.add(_upElement);
			}
		}
		
		return _upListElement;
	}
	
	/**
	 * 根据HUPInfo创建DOM_DOC Element<up...></up>
	 *
	 * @param _hUPInfo 用户/口令信息
	 * @return 返回创建的DOM_DOC Element
	 * @throws CKMClientException 保存配置信息出错
	 */
	private Element createUPElement(HUPInfo _hUPInfo) throws CKMClientException {
		Element _upListElement = createElement("up", null);
		
		String _sUser = _hUPInfo.getUser();
		String _sPassword = _hUPInfo.getPassword();
		// The password is encrypted and written even when savepassword is false; the flag is only
		// stored alongside it.
		boolean _bSavePassword = _hUPInfo.isSavePassword();
		
		// The CKMClientException thrown for a missing toolkit is caught by the catch below and
		// replaced by one with the general message, so the caller sees the same text in both
		// cases, and the missing-toolkit case logs twice.
		try {
			DESToolkit _desToolkit = SystemUtils.getDESToolkit();
			if (_desToolkit != null) {
				_sPassword = _desToolkit.encrypt(_sPassword);  // 保存配置文件时，DES加密密码
			} else {
				LoggerSLF4j.LoggerSLF4j.error("\n保存STA服务器信息列表到配置文件失败，获取DES加密/解密工具类实例失败，加密口令失败。");
				throw new CKMClientException(-9999, "保存STA服务器信息列表到配置文件失败，获取DES加密/解密工具类实例失败，加密口令失败。");
			}
		} catch (Exception e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存STA服务器信息列表到配置文件失败，加密口令失败。" + e.toString());
			throw new CKMClientException(-9999, "保存STA服务器信息列表到配置文件失败，加密口令失败。");
		}
		
		_upListElement.add(createElement("user", _sUser));
		_upListElement.add(createElement("password", _sPassword));  // 保存配置文件时，DES加密密令
		// String.valueOf writes "true" or "false", which parseUP reads back through
		// Boolean.parseBoolean.
		_upListElement.add(createElement("savepassword", String.valueOf(_bSavePassword)));
		
		return _upListElement;
	}

	/**
	 * 删除配置文件文件
	 *
	 */
	public synchronized void delConfig() {
		// Synchronized, so on the same instance the delete never runs during a read or a save.
		configFile.delete();
	}

	/**
	 * 获取STA服务器信息列表配置文件管理类的默认实例。其对应的配置文件名称为staserverlist.xml。
	 * 
	 * @return 返回默认实例，获取失败时返回null
	 */
	public static STAServerInfoListConfigManager getDefaultInstance() {
		// A new manager is created on each call and nothing is cached; a construction failure is
		// logged and turned into null.
		STAServerInfoListConfigManager _configManager = null;
		try {
			_configManager = new STAServerInfoListConfigManager("staserverlist", "xml");
		} catch (Exception e) {
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取STA服务器信息列表配置文件管理类的默认实例失败。\n" + e.toString());
		}
		
		return _configManager;
	}

	public static void main(String[] args) {
		try {
			// Reads the file named test_staserverlist with suffix xml from the default directory,
			// prints each entry, then saves the list back. The round trip decrypts each password
			// on read and encrypts it again on save; if the read returns null, the save writes an
			// empty serverlist.
			STAServerInfoListConfigManager _configManager = new STAServerInfoListConfigManager("test_" + "staserverlist", "xml");

			STAServerInfo[] _staServerInfoList = _configManager.getSTAServerInfoList();
			if (_staServerInfoList != null) {
				for (int i=0; i<_staServerInfoList.length; i++) {
					String _sName = _staServerInfoList[i].getName();
					ServerHConInfo _staServerHConInfo = _staServerInfoList[i].getHConInfo();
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
						for (int j=0; j<_portList.length; j++) {
							System.out.print(_portList[j]);
							System.out.print("\t");
						}
					}
					System.out.println();
					System.out.print("用户名/口令：");
					if (_hUPInfoList != null) {
						for (int j=0; j<_hUPInfoList.length; j++) {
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

			_configManager.saveSTAServerInfoList(_staServerInfoList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
