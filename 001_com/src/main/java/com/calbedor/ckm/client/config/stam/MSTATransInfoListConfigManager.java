/*
 * Reads and writes an XML file under App_Path/conf/stam that groups transaction definitions by
 * server. getCTransInfoList walks the server elements, decrypts each password with the DES toolkit
 * when one is available, and parses the nested translist/trans/define elements into CTransInfo
 * objects, each tied to its server's connection info. saveCTransInfoList does the reverse:
 * createCTransInfoListDoc groups the objects into server elements keyed by host and port, encrypts
 * the passwords and writes the document over the file. The public instance methods are
 * synchronized, so reads, saves and deletes on one manager do not interleave.
 */
package com.calbedor.ckm.client.config.stam;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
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
 * 从xml文件中获取及保存STA任务信息列表。
 */
public class MSTATransInfoListConfigManager extends ConfigManager{

	public MSTATransInfoListConfigManager() {
	}

	/**
	 * @param _sFileName
	 *            配置文件的文件名称。不包括文件的后缀名和路径。
	 * @param _sSuffix
	 *            配置文件的后缀名。
	 * @throws Exception 
	 */
	public MSTATransInfoListConfigManager(String _sFileName,String _sSuffix) throws Exception {
		// Uses the same App_Path/conf/stam directory as the server list manager.
		super(new StringBuilder(String.valueOf(SystemUtils.App_Path))
		.append("/conf/stam").toString(), _sFileName, _sSuffix);
	}
	
	/**
	 * 获取CTransInfo类型的对象数组。
	 * 
	 * @return 异常或配置文件中不含相应信息时，返回null。
	 */
	public synchronized CTransInfo[] getCTransInfoList() {
		// Stays null when the read fails or no trans elements are found, so callers get null in
		// both cases.
		CTransInfo[] _cTransInfoList = null;
		ArrayList<CTransInfo> _arrayList = new ArrayList<CTransInfo>();
		SAXReader _reader = null;
		
		try {
			_reader= new SAXReader();
			// 不解析外部实体。
			try {
				// Turns off external general and parameter entities so the parser does not load
				// content that the document refers to. If a feature is unsupported, the error is
				// logged and parsing goes on.
				_reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				_reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n").append(e.toString()).toString());
			}
			_reader.setEncoding(this.defaultEncoding);
			
			// Only DocumentException is caught below; any other runtime exception propagates to
			// the caller.
			Document _doc = _reader.read(super.configFile);
			Element _root = _doc.getRootElement();
			// Walks only the direct children of the root. Elements not named "server" are skipped.
			Iterator _iterator = _root.elementIterator();
			
			while (_iterator.hasNext()) {
				Element _element = (Element) _iterator.next();
				String _sElementName = _element.getName();
				
				// 获取一台服务器信息。
				if (_sElementName.equals("server")) {
					String _sHost = _element.attributeValue("host");
					String _sPort = _element.attributeValue("port");
					String _sUser = _element.attributeValue("user");
					String _sPassword = _element.attributeValue("password");
					// If decryption throws, the error is logged and the attribute text is kept as
					// the password.
					try {
						DESToolkit _desToolkit = SystemUtils.getDESToolkit();
						if(_desToolkit != null){
							_sPassword = _desToolkit.decrypt(_sPassword);
						}
					} catch (Exception e) {
						LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n").append(e.toString()).toString());
					}
					
					// All tasks under this server share this one ServerConInfo object.
					ServerConInfo _conInfo = new ServerConInfo(_sHost, _sPort, _sUser, _sPassword);
					
					// Returns null when the server has no translist or its translist has no trans
					// elements; then nothing is added.
					CTransInfo[] _tmp = parseServerNode(_element);
					if (_tmp != null && _tmp.length > 0) {
						for (int i = 0; i < _tmp.length; i++) {
							_tmp[i].setConInfo(_conInfo);
							_arrayList.add(_tmp[i]);
						}
					}
				}
			}
			
		} catch (DocumentException e) {
			_cTransInfoList = null;
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n获取配置文件中STA任务信息失败。\n")
				.append(e.toString()).toString());
		}
		
		int _iSize = _arrayList.size();
		if (_iSize > 0) {
			_cTransInfoList = new CTransInfo[_iSize];
			// Fills a correctly sized array, keeping the order servers and tasks appear in the
			// file.
			_cTransInfoList = _arrayList.toArray(_cTransInfoList);
		}
		
		return _cTransInfoList;
	}
	
	/**
	 * 获取服务器节点下的任务信息。
	 * <pre>
	 *		&lt;serverlist&gt;							-根
	 *			&lt;server host="" port="" user="" password=""&gt;-服务器
	 *				&lt;translist &gt;					-任务序列
	 *					&lt;trans <b>id="" checkcode="" name=""</b>&gt;-一项任务
	 *						&lt;define&gt;CData&lt;/define&gt;	 -详细信息
	 *					&lt;/trans&gt;
	 *					...								-其它任务
	 *				&lt;/translist&gt;
	 *			&lt;/server&gt;
	 *			...										-其它服务器
	 *		&lt;/serverlist&gt;
	 * </pre>
	 * 加粗的部分为获取的信息。
	 */
	private CTransInfo[] parseServerNode(Element _element){
		// If a server has more than one translist child, each one overwrites the result, so only
		// the last one's tasks are returned.
		CTransInfo[] _cTransInfoList = null;

    	Iterator _iterator = _element.elementIterator();
    	while (_iterator.hasNext()) {
    		Element _e = (Element) _iterator.next();
    		String _sEName = _e.getName();
    		if (_sEName.equals("translist")) {
    			_cTransInfoList = parseTransListNode(_e);
    		}
    	}
    	
		return _cTransInfoList;
	}
	
	private CTransInfo[] parseTransListNode(Element _element) {
		CTransInfo[] _cTransInfoList = null;
		ArrayList<CTransInfo> _arrayList = new ArrayList<CTransInfo>();
		
		Iterator _iterator = _element.elementIterator();
		while (_iterator.hasNext()) {
    		Element _e = (Element) _iterator.next();
    		String _sEName = _e.getName();
    		if (_sEName.equals("trans")) {
    			// Passes 0 as the fallback value for the id attribute.
    			int _iID = super.getIntValue(_e.attributeValue("id"), 0);
    			// checkcode and name are null when the attribute is missing.
    			String _sCheckCode = _e.attributeValue("checkcode");
    			String _sName = _e.attributeValue("name");
    			
    			String _sContent = parseTransNode(_e);
    			
    			CTransInfo _cTransInfo = new CTransInfo();
    			_cTransInfo.setId(_iID);
    			_cTransInfo.setCheckCode(_sCheckCode);
    			_cTransInfo.setName(_sName);
    			_cTransInfo.setDefine(_sContent);
				
				_arrayList.add(_cTransInfo);
    		}
    	}
		
		int _iSize = _arrayList.size();
		if (_iSize > 0) {
			_cTransInfoList = new CTransInfo[_iSize];
			_cTransInfoList = _arrayList.toArray(_cTransInfoList);
		}

		return _cTransInfoList;
	}

	private String parseTransNode(Element _element) {
		// The result is the empty string when there is no define child. With several define
		// children, the last one wins.
		String _sContent = "";
		Iterator _iterator = _element.elementIterator();
		while (_iterator.hasNext()) {
			Element _e = (Element) _iterator.next();
			String _sEValue = _e.getText();
			String _sEName = _e.getName();
			if (_sEName.equals("define")) {
				_sContent = _sEValue;
			}
		}
		return _sContent;
	}

	/**
	 * 保存CTransInfo类型的对象数组到配置文件。
	 * 
	 * @param _cTransInfoList
	 * @throws CKMClientException
	 */
	public synchronized void saveCTransInfoList(
			CTransInfo[] _cTransInfoList) throws CKMClientException {
		// The document is built before the file is opened, so an exception while building leaves
		// the existing file untouched.
		Document _doc = createCTransInfoListDoc(_cTransInfoList);
		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;

		OutputFormat _outputFormat = new OutputFormat();
		// Two-space indentation with newlines. Text is neither trimmed nor left unpadded, so
		// define content keeps its whitespace.
		_outputFormat.setIndentSize(2);
		_outputFormat.setNewlines(true);
		_outputFormat.setTrimText(false);
		_outputFormat.setPadText(true);
		_outputFormat.setEncoding(this.defaultEncoding);

		try {
			// Opening the stream truncates the existing file before the new document is written.
			_fileOutputStream = new FileOutputStream(super.configFile.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		} catch (IOException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n保存STA任务信息失败。\n")
				.append(e.toString()).toString());
			// An IOException is logged and rethrown as CKMClientException with code -9999.
			throw new CKMClientException(-9999
					, "XMLWriter保存STA任务信息失败。");
		} finally {
			// The writer is closed before the underlying stream. Failures while closing are
			// logged, not thrown.
			if (_xmlWriter != null) {
				try {
					_xmlWriter.close();
					_xmlWriter = null;
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n保存STA任务信息，关闭xmlWriter失败。\n")
						.append(e.toString()).toString());
					_xmlWriter = null;
				}
			}
			if (_fileOutputStream != null) {
				try {
					_fileOutputStream.close();
					_fileOutputStream = null;
				} catch (IOException e) {
					LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n保存STA任务信息，关闭_fileOutputStream失败。\n")
						.append(e.toString()).toString());
					_fileOutputStream = null;
				}
			}
		}
	}

	/**
	 * 获取CTransInfo类型对象数组的Document类型的文档对象。
	 * @see #parseServerNode
	 * @param _cTransInfoList
	 * @throws CKMClientException 
	 */
	private Document createCTransInfoListDoc(
			CTransInfo[] _cTransInfoList) throws CKMClientException {

		Document _doc = DocumentHelper.createDocument();
		ArrayList<Element> _arrayList = new ArrayList<Element>();
		
		// The root is always serverlist, so a null or empty input produces a file with an empty
		// root.
		Element _root = createElement("serverlist",null);
		_doc.add(_root);
		
		if (_cTransInfoList != null){
			for (int i = 0; i < _cTransInfoList.length; i++) {
				// Tasks with the same host and port share one translist, in input order. For
				// example, A(h1:80), B(h2:80), C(h1:80) gives server h1 with A and C, and server
				// h2 with B.
				Element _transListElement = getTransListElement(_arrayList, _cTransInfoList[i].getConInfo());
				Element _transElement = createTransElement(_cTransInfoList[i]);
				_transListElement.add(_transElement);
			}
		}

		// Server elements are attached to the root only after all grouping is done, in the order
		// each host/port pair first appears.
		int _iSize = _arrayList.size();
		for (int i = 0; i < _iSize; i++) {
			_root.add(_arrayList.get(i));
		}
		
		return _doc;
	}
	
	/**
	 * 在_arrayList中查找host和port与_conInfo相同的server元素，返回其下的translist元素；
	 * 没有找到时添加一个新的server元素。SystemUtils.getDESToolkit()返回非null时，
	 * 写入的password将被加密。
	 * @param _arrayList 类型为Element的元素为server元素。
	 * @param _conInfo
	 * @return	名称为translist的节点。
	 * @see #createElement
	 */
	private Element getTransListElement(ArrayList<Element> _arrayList,
			ServerConInfo _conInfo) {
		Element _element = null;
		
		// Expects a non-null connection info. The first task seen for a host/port decides the user
		// and password written for that server.
		String _sHost = _conInfo.getHost();
		String _sPort = _conInfo.getPort();
		String _sUser = _conInfo.getUser();
		String _sPassword = _conInfo.getPassword();
		// The password is encrypted before the lookup. If encryption throws, the error is logged
		// and the plain value is used.
		try {
			DESToolkit _desToolkit = SystemUtils.getDESToolkit();
			if(_desToolkit != null){
				_sPassword = _desToolkit.encrypt(_sPassword);
			}
		} catch (Exception e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n").append(e.toString()).toString());
		}
		
		int _iSize = _arrayList.size();
		for (int i = 0; i < _iSize; i++) {
			Element _serverEl = _arrayList.get(i);
			String _sTmpHost = _serverEl.attributeValue("host");
			String _sTmpPort = _serverEl.attributeValue("port");
			// Matching uses only host and port. A later task with the same address but different
			// credentials is filed under the existing server element, and its own user and
			// password are not written.
			if (_sTmpHost.equals(_sHost) && _sTmpPort.equals(_sPort)) {
	    		Iterator _iterator = _serverEl.elementIterator();
	    		while (_iterator.hasNext()) {
	    			Element _e = (Element) _iterator.next();
	    			String _sEName = _e.getName();
	    			if (_sEName.equals("translist")) {
	    				_element = _e;
	    			}
	    		}
	    		// Stops at the first matching server element.
	    		break;
			}
		}
		
		// With no match, a new server element is created with the connection attributes and an
		// empty translist, and added to the list.
		if (_element == null) {
			Element _serverEl = createElement("server",null);
			_serverEl.addAttribute("host", _sHost);
			_serverEl.addAttribute("port", _sPort);
			_serverEl.addAttribute("user", _sUser);
			_serverEl.addAttribute("password", _sPassword);
			_element = createElement("translist",null);
			_serverEl.add(_element);
			_arrayList.add(_serverEl);
		}
		
		return _element;
	}
	
	/**
	 * 
	 * @param _cTransInfo
	 * @return 类型为：trans的节点。
	 * @see #createElement
	 */
	private Element createTransElement(CTransInfo _cTransInfo) {
		Element _transElement = createElement("trans",null);
		// The id is written as a decimal string, the form the read path converts back with
		// getIntValue.
		_transElement.addAttribute("id", String.valueOf(_cTransInfo.getId()));
		_transElement.addAttribute("checkcode", _cTransInfo.getCheckCode());
		_transElement.addAttribute("name", _cTransInfo.getName());
		
		// The define text becomes the content of the define child, which parseTransNode reads back
		// with getText.
		Element _defineElement = createElement("define", _cTransInfo.getDefine());
		_transElement.add(_defineElement);
		
		return _transElement;
	}

	/**
	 * 删除配置文件。
	 */
	public synchronized void delConfig(){
		// After deletion, a later getCTransInfoList cannot read the file and returns null.
		super.configFile.delete();
	}
	
	/**
	 * CTransInfo类型数组结果集配置文件管理类的默认实例操作。<br> 
	 * 相关配置信息文件放置在：SystemUtils.App_Path/conf/stam下。<br>
	 * 
	 * @return 配置文件statranslist.xml对应的配置文件管理类的默认实例，失败时返回null。
	 */
	public static MSTATransInfoListConfigManager getDefaultInstance() {
		MSTATransInfoListConfigManager _configManager = null;
		
		try {
			// Binds to statranslist.xml. Any construction failure is logged and turned into a null
			// result.
			_configManager = new MSTATransInfoListConfigManager("statranslist", "xml");
		} catch (Exception e) {
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n获取STA任务信息配置文件管理类的默认实例失败。\n")
				.append(e.toString()).toString());
		}
		
		return _configManager;
	}
	
	public static void main(String[] args) {
		try {
			MSTATransInfoListConfigManager _configManager = new MSTATransInfoListConfigManager("test_statranslist", "xml");
			
			CTransInfo[] _cTransInfoList = _configManager.getCTransInfoList();
			if (_cTransInfoList != null) {
				for (int i = 0; i < _cTransInfoList.length; i++) {
					int _iID = _cTransInfoList[i].getId();
					String _sCheckCode = _cTransInfoList[i].getCheckCode();
					String _sName = _cTransInfoList[i].getName();
					String _sDefine = _cTransInfoList[i].getDefine();

					ServerConInfo _conInfo = _cTransInfoList[i].getConInfo();
					String _sHost = _conInfo.getHost();
					String _sPort = _conInfo.getPort();
					String _sUser = _conInfo.getUser();
					String _sPassword = _conInfo.getPassword();

					System.out.print(_iID);
					System.out.print("\t");
					System.out.print(_sCheckCode);
					System.out.print("\t");
					System.out.print(_sName);
					System.out.print("\t");
					System.out.print(_sHost);
					System.out.print("\t");
					System.out.print(_sPort);
					System.out.print("\t");
					System.out.print(_sUser);
					System.out.print("\t");
					System.out.print(_sPassword);
					System.out.print("\n");
					System.out.println(_sDefine);
					System.out.print("\n");
				}
			} else {
				System.out.println("Return value '_cTransInfoList' is null.");
			}
			
			// Writes the list just read back to the test file, encrypting passwords again when a
			// toolkit is present.
			_configManager.saveCTransInfoList(_cTransInfoList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
