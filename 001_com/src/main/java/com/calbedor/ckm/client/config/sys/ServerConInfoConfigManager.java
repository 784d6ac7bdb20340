/*
 * Reads and writes an XML file of server connection history, split into an ftp section and a soap
 * section, each holding coninfo entries with a host, a port list and user/password entries.
 * getServerHConInfo parses the file with dom4j through a chain of private parse methods that drop
 * duplicate ports and user names and decrypt each password with the DES toolkit.
 * saveServerHConInfo builds a whole new document through a matching chain of create methods,
 * encrypting passwords, and then overwrites the file. The public instance methods are
 * synchronized, so reads, saves and deletes on one manager never interleave.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.HUPInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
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

/**
 * 服务器连接信息配置文件管理类
 */
public class ServerConInfoConfigManager extends ConfigManager{
	
	/**
	 * 构造方法
	 */
	public ServerConInfoConfigManager(){
		
	}
	
	/**
	 * 构造方法
	 * @param _sFileName 配置文件名称
	 * @param _sSuffix 配置文件后缀
	 * @throws Exception
	 */
	public ServerConInfoConfigManager(String _sFileName, String _sSuffix)throws Exception{
		// The directory passed to the parent is the application path joined with /conf/sys;
		// getDefaultInstance supplies the name "serverconinfo" and the suffix "xml".
		super(SystemUtils.App_Path + "/conf/sys", _sFileName, _sSuffix);
	}
	
	/**
	 * 获取服务器历史连接信息
	 * @return 返回服务器历史连接信息列表，结构为ServerHConInfo的二维数组。
	 * 		   返回的ServerHConInfo[][]中，返回列表的第0行存放FTP连接信息，第1行存放SOAP连接信息
	 * 		   若获取配置文件中的服务器信息失败，返回的是长度为4的ServerHConInfo[][]数组
	 */
	public synchronized ServerHConInfo[][] getServerHConInfo(){
		// Row 0 receives the ftp section and row 1 the soap section; a row stays null when its
		// section is absent or yields no entries, and a repeated ftp or soap element replaces the
		// earlier row.
		ServerHConInfo[][] _serverHConInfoList = new ServerHConInfo[2][];
		SAXReader _reader = null;
		try{
			_reader = new SAXReader();
			_reader.setEncoding(defaultEncoding);
			Document _doc = _reader.read(configFile);
			Element _root = _doc.getRootElement();
			// Only direct children of the root named ftp or soap are read; any other child is
			// skipped.
			Iterator _iterator = _root.elementIterator();
			while(_iterator.hasNext()){
				Element _element = (Element)_iterator.next();
				String _sElementName = _element.getName();
				if(_sElementName.equals("ftp")){
					ServerHConInfo[] _ftpServerHConInfoList = parseServerHConInfoList(_element);
					_serverHConInfoList[0] = _ftpServerHConInfoList;
				}else if(_sElementName.equals("soap")){
					ServerHConInfo[] _soapServerHConInfoList = parseServerHConInfoList(_element);
					_serverHConInfoList[1] = _soapServerHConInfoList;
				}
			}
		}catch(DocumentException e){
			// Only DocumentException is caught here: the result becomes four rows, all null, so a
			// failed read differs in length (4) from a normal one (2), and other runtime
			// exceptions still propagate.
			_serverHConInfoList = new ServerHConInfo[4][];
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中服务器历史连接信息失败。\n"
					+ e.toString());
		}
		return _serverHConInfoList;
	}
	private ServerHConInfo[] parseServerHConInfoList(Element _element){
		// Returns null rather than an empty array when no coninfo child is found.
		ServerHConInfo[] _serverHConInfoList = null;
		ArrayList<ServerHConInfo> _arrayList = new ArrayList<ServerHConInfo>();
		Iterator _iterator = _element.elementIterator();
		
		while(_iterator.hasNext()){
			Element _e = (Element)_iterator.next();
			String _sEName = _e.getName();
			if(_sEName.equals("coninfo")){
				ServerHConInfo _serverHConInfo = parseServerHConInfo(_e);
				if(_serverHConInfo != null){
					_arrayList.add(_serverHConInfo);
				}
			}
		}
		int _iSize = _arrayList.size();
		if(_iSize > 0){
			_serverHConInfoList = new ServerHConInfo[_iSize];
			_serverHConInfoList = _arrayList.toArray(_serverHConInfoList);
		}
		return _serverHConInfoList;
	}
	private ServerHConInfo parseServerHConInfo(Element _element){
		// Children other than host, portlist and uplist are ignored; a repeated host or list
		// element overwrites the earlier value.
		ServerHConInfo _serverHConInfo = new ServerHConInfo();
		Iterator _iterator = _element.elementIterator();
		while(_iterator.hasNext()){
			Element _e = (Element)_iterator.next();
			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();
			if(_sEName.equals("host"))
				_serverHConInfo.setHost(getStringValue(_sEValue));
			else if(_sEName.equals("portlist"))
				_serverHConInfo.setPortList(parsePortList(_e));
			else if(_sEName.equals("uplist"))
				_serverHConInfo.setUPList(parseUPList(_e));
		}
		return _serverHConInfo;
	}
	private String[] parsePortList(Element _element){
		String[] _portList = null;
		Iterator _iterator = _element.elementIterator();
		ArrayList<String> _arrayList = new ArrayList<String>();
		while(_iterator.hasNext()){
			Element _e = (Element)_iterator.next();
			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();
			// Duplicates are matched on the exact trimmed text and first-seen order is kept, so
			// ports 21, 22, 21 give ["21","22"], while "21" and "021" would both be kept.
			if(_sEName.equals("port") && !_arrayList.contains(_sEValue))//不能有两个相同的“端口”。
				_arrayList.add(_sEValue);
		}
		int _iSize = _arrayList.size();
		if(_iSize > 0){
			_portList = new String[_iSize];
			_portList = _arrayList.toArray(_portList);
		}
		return _portList;
	}
	private HUPInfo[] parseUPList(Element _element){
		HUPInfo[] _hUPInfoList = null;
		Iterator _iterator = _element.elementIterator();
		ArrayList<HUPInfo> _arrayList = new ArrayList<HUPInfo>();
		while(_iterator.hasNext()){
			Element _e = (Element)_iterator.next();
			String _sEName = _e.getName();
			if(_sEName.equals("up")){
				// parseUP returns null when the password could not be decrypted, so such an entry
				// is dropped; for a repeated user name the first entry wins.
				HUPInfo _hUPInfo = parseUP(_e);
				if(_hUPInfo != null && !userExisted(_arrayList , _hUPInfo))//不能有两个相同的用户名。
					_arrayList.add(_hUPInfo);
			}
		}
		int _iSize = _arrayList.size();
		if(_iSize > 0){
			_hUPInfoList = new HUPInfo[_iSize];
			_hUPInfoList = _arrayList.toArray(_hUPInfoList);
		}
		return _hUPInfoList;
	}
	private HUPInfo parseUP(Element _element){
		HUPInfo _hUPInfo = new HUPInfo(); 
		Iterator _iterator = _element.elementIterator();
		while(_iterator.hasNext()){
			Element _e = (Element)_iterator.next();
			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();
			if(_sEName.equals("user"))
				_hUPInfo.setUser(_sEValue);
			else if(_sEName.equals("password")){
				// The password is decrypted as it is read; a missing toolkit or any decryption
				// exception discards the whole entry, so an entry with a bad password never
				// reaches the list even if its user was already set.
				try{
					DESToolkit _desToolkit = SystemUtils.getDESToolkit();
					if(_desToolkit != null){
						_hUPInfo.setPassword(_desToolkit.decrypt(_sEValue));
					}else {
						LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中的服务器信息失败，获取DES加密/解密工具类实例失败，解密密口令失败");
						_hUPInfo = null;
					}
				}catch(Exception e){
					LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中的服务器信息失败，解密密口令失败"
							+ e.toString());
					_hUPInfo = null;
				}
				// 解密失败时停止解析该用户信息
				if(_hUPInfo == null)
					break;
			}else if(_sEName.equals("savepassword"))
				_hUPInfo.setSavePassword(Boolean.parseBoolean(_sEValue));
		}
		return _hUPInfo;
	}
	private boolean userExisted(ArrayList<HUPInfo> _arrayList,HUPInfo _hUPInfo){
		boolean _bExisted = false;
		int _iSize = _arrayList.size();
		for(int i = 0;i < _iSize;i++){
			// Names are compared case-sensitively with equals, by a linear scan over the entries
			// kept so far.
			if(_arrayList.get(i).getUser().equals(_hUPInfo.getUser())){
				_bExisted = true;
				break;
			}
		}
		return _bExisted;
	}
	
	/**
	 * 保存服务器历史连接信息
	 * @param _serverHConInfoList 服务器历史连接信息列表，
	 * 		  结构为二维ServerHConInfo数组。
	 * 		  其中：第0行存放FTP连接信息，第1行存放SOAP连接信息
	 * @throws CKMClientException 保存不成功时抛出
	 */
	public synchronized void saveServerHConInfo(ServerHConInfo[][] _serverHConInfoList)throws CKMClientException{
		// The document, including every password encryption, is built before the file is opened,
		// so an encryption failure throws before the existing file is touched.
		Document _doc = createServerHConInfoDoc(_serverHConInfoList);
		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;
		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding(defaultEncoding);
		try{
			// Opening the stream replaces the current file contents with the new document.
			_fileOutputStream = new FileOutputStream(configFile.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		}catch(IOException e){
			LoggerSLF4j.LoggerSLF4j.error("\n保存服务器历史连接信息失败。\n"
					+ e.toString());
			throw new CKMClientException(
					-9999,
					"XMLWriter保存服务器历史连接信息失败。");
		}finally{
			// The writer is closed before the stream so its buffered text reaches the stream
			// first; close failures are only logged and never replace an earlier exception.
			if(_xmlWriter != null){
				try{
					_xmlWriter.close();
				}catch(IOException e){
					LoggerSLF4j.LoggerSLF4j.error("\n保存服务器历史连接信息，关闭xmlWriter失败。\n"
							+ e.toString());
				}finally{
					_xmlWriter = null;
				}
			}
			if(_fileOutputStream != null){
				try{
					_fileOutputStream.close();
				}catch(IOException e){
					LoggerSLF4j.LoggerSLF4j.error("\n保存服务器历史连接信息，关闭_fileOutputStream失败。\n"
							+ e.toString());
				}finally{
					_fileOutputStream = null;
				}
			}
		}
	}
	/**
	 * Needs an array with at least two rows; both sections are always written, ftp first, and a
	 * null row becomes an empty element.
	 */
	private Document createServerHConInfoDoc(ServerHConInfo[][] _serverHConInfoList)throws CKMClientException{
		Document _doc = DocumentHelper.createDocument();
		Element _root = createElement("serverconinfo", null);
		_doc.add(_root);
		Element _ftpServerHConInfoNode = createConInfoListElement("ftp",_serverHConInfoList[0]);
		Element _soapServerHConInfoNode = createConInfoListElement("soap", _serverHConInfoList[1]);
		_root.add(_ftpServerHConInfoNode);
		_root.add(_soapServerHConInfoNode);
		return _doc;
	}
	private Element createConInfoListElement(String _sNodeName, ServerHConInfo[] _serverHConInfoList)throws CKMClientException{
		Element _coninfoListElement = createElement(_sNodeName, null);
		if(_serverHConInfoList == null)
			return _coninfoListElement;
		for(int i = 0;i < _serverHConInfoList.length;i++){
			_coninfoListElement.add(createConInfoElement(_serverHConInfoList[i]));
		}
		return _coninfoListElement;
	}
	/**
	 * A null entry still writes a coninfo with an empty host and an empty uplist; portlist is left
	 * out when the ports are null, while uplist is always written.
	 */
	private Element createConInfoElement(ServerHConInfo _serverHConInfo)throws CKMClientException{
		Element _coninfoElement = createElement("coninfo", null);
		String _sHost = "";
		String[] _portList = null;
		HUPInfo[] _hUPInfoList = null;
		if(_serverHConInfo != null){
			_sHost = _serverHConInfo.getHost();
			_portList = _serverHConInfo.getPortList();
			_hUPInfoList = _serverHConInfo.getUPList();
		}
		_coninfoElement.add(createElement("host", _sHost));
		if(_portList != null)
			_coninfoElement.add(createPortListElement(_portList));
		_coninfoElement.add(createUPListElement(_hUPInfoList));
		return _coninfoElement;
	}
	private Element createPortListElement(String[] _portList){
		Element _portListElement = createElement("portlist", null);
		if(_portList == null)
			return _portListElement;
		for(int i = 0;i < _portList.length;i++){
			_portListElement.add(createElement("port", _portList[i]));
		}
		return _portListElement;
	}
	private Element createUPListElement(HUPInfo[] _hUPInfoList)throws CKMClientException{
		Element _upListElement = createElement("uplist", null);
		if(_hUPInfoList == null)
			return _upListElement;
		for(int i = 0;i < _hUPInfoList.length;i++){
			Element _upElement = createUPElement(_hUPInfoList[i]);
			_upListElement.add(_upElement);
		}
		return _upListElement;
	}
	private Element createUPElement(HUPInfo _hUPInfo)throws CKMClientException{
		Element _upListElement = createElement("up", null);
		
		String _sUser = _hUPInfo.getUser();
		String _sPassword = _hUPInfo.getPassword();
		boolean _bSavePassword = _hUPInfo.isSavePassword();
		// The broad catch also catches the CKMClientException thrown for a missing toolkit, so
		// callers always receive the generic encryption-failure message, and both messages are
		// logged in that case.
		try{
			DESToolkit _desToolkit = SystemUtils.getDESToolkit();
			if(_desToolkit != null){
				_sPassword = _desToolkit.encrypt(_sPassword);
			}else{
				LoggerSLF4j.LoggerSLF4j.error("\n保存服务器信息到配置文件失败，获取DES加密/解密工具类实例失败，加密口令失败。");
				throw new CKMClientException(
						-9999,
						"保存服务器信息到配置文件失败，获取DES加密/解密工具类实例失败，加密口令失败。");
			}
		}catch(Exception e){
			LoggerSLF4j.LoggerSLF4j.error("\n保存服务器信息到配置文件失败，加密口令失败。"
					+ e.toString());
			throw new CKMClientException(
					-9999,
					"保存服务器信息到配置文件失败，加密口令失败。");
		}
		_upListElement.add(createElement("user", _sUser));
		_upListElement.add(createElement("password", _sPassword));
		// Written as "true" or "false"; on read Boolean.parseBoolean turns any text other than a
		// case-insensitive "true" into false.
		_upListElement.add(createElement("savepassword", String.valueOf(_bSavePassword)));
		return _upListElement;
	}
	
	/**
	 * 删除配置文件
	 */
	public synchronized void delConfig() {
		// Nothing is returned to the caller, whether or not the file was removed.
		configFile.delete();
	}

	/**
	 * 获取服务器信息配置文件管理类的默认实例
	 * @return 默认实例，创建失败时返回null
	 */
	public static ServerConInfoConfigManager getDefaultInstance(){
		// Any constructor exception is logged and turned into a null return, so callers must check
		// for null.
		ServerConInfoConfigManager _configManager = null;
		try{
			_configManager = new ServerConInfoConfigManager("serverconinfo","xml");
		}catch(Exception e){
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error("\n获取服务器信息配置文件管理类的默认实例失败。\n" + e.toString());
		}
		return _configManager;
	}
	
	/**
	 * Reads test_serverconinfo.xml, prints each row and then saves the same array back; after a
	 * failed read that is the four null rows, which are written as empty ftp and soap sections.
	 */
	public static void main(String[] args) {
		try{
			ServerConInfoConfigManager _configManager = new ServerConInfoConfigManager("test_serverconinfo","xml");
			ServerHConInfo[][] _serverHConInfoList = _configManager.getServerHConInfo();
			if(_serverHConInfoList != null){
				for(int i = 0;i < _serverHConInfoList.length;i++){
					if(_serverHConInfoList[i] != null){
						System.out.println("_serverHConInfoList -- " + i + "：");
						for(int j = 0;j < _serverHConInfoList[i].length;j++){
							String _sHost = _serverHConInfoList[i][j].getHost();
							String[] _portList = _serverHConInfoList[i][j].getPortList();
							HUPInfo[] _upList = _serverHConInfoList[i][j].getUPList();
							String _sPort = "";
							String _sUP = "";
							if(_portList != null){
								for(int k = 0;k < _portList.length;k++){
									// A separator goes before every item but the first, so ports
									// ["21","2121"] print as "21;2121".
									if(k > 0)
										_sPort += ";";
									_sPort += _portList[k];
								}
							}
							if(_upList != null){
								for(int k = 0;k < _upList.length;k++){
									if(k > 0)
										_sUP += ";";
									// Each user prints as user/password/flag, with the password as
									// decrypted on read, e.g. "admin/secret/true".
									_sUP += _upList[k].getUser() + "/" + _upList[k].getPassword() + "/" + _upList[k].isSavePassword();
								}
							}
							System.out.print(_sHost); System.out.print("\t");
							System.out.print(_sPort); System.out.print("\t");
							System.out.println(_sUP);
						}
					}else{
						System.out.println("_serverHConInfoList -- " + i + " is null.");
					}
				}
			}else{
				System.out.println("Return value '_serverHConInfoList' is null.");
			}
			
			_configManager.saveServerHConInfo(_serverHConInfoList);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
