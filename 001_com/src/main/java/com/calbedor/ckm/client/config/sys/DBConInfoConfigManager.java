/*
 * Reads and writes an XML file of saved database connection entries, grouped by server type, and
 * hands them over as a DBHConInfo[][] of four slots. getDBHConInfo parses the file top-down
 * through one helper per nesting level (section, coninfo, port and lsnsid lists, up entries),
 * dropping duplicates and decrypting passwords with the DES toolkit from SystemUtils.
 * saveDBHConInfo goes the other way: it builds a complete document through the create* helpers,
 * encrypting each password, and only then overwrites the file. Both directions use the same fixed
 * slot order and the configFile and defaultEncoding inherited from ConfigManager.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.DBHConInfo;
import com.calbedor.ckm.client.data.HUPInfo;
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
 * 管理数据库连接配置文件dbconinfo.xml。
 * <p><tt>
 *       &lt;dbconinfo&gt;<br>
 *          &lt;trsserver&gt;<br>
 *            &lt;coninfo&gt;<br>
 *                &lt;host&gt;192.168.11.120&lt;/host&gt;<br>
 *                &lt;portlist&gt;<br>
 *                    &lt;port&gt;1521&lt;/port&gt;     <br>
 *                    &lt;port&gt;1522&lt;/port&gt;     <br>
 *                &lt;/portlist&gt;   <br>
 *                &lt;lsnsidlist&gt;<br>
 *                    &lt;lsnsid&gt;orcl&lt;/lsnsid&gt;     <br>
 *                    &lt;lsnsid&gt;orcl1&lt;/lsnsid&gt;     <br>
 *                &lt;/lsnsidlist&gt;    <br>
 *                &lt;uplist&gt;<br>
 *                     &lt;up&gt;<br>        
 *                        &lt;user&gt;STA1&lt;/user&gt; <br>         
 *                        &lt;password&gt;111111&lt;/password&gt; <br>         
 *                     &lt;/up&gt;<br>            
 *                     &lt;up&gt;<br>        
 *                        &lt;user&gt;STA2&lt;/user&gt; <br>         
 *                        &lt;password&gt;22222&lt;/password&gt;<br>           
 *                     &lt;/up&gt;<br>            
 *               &lt;/uplist&gt;<br>      
 *            &lt;/coninfo&gt;<br>
 *       &lt;/trsserver&gt;<br>
 *       &lt;sqlserver&gt;<br>
 *       &lt;/sqlserver&gt;<br>
 *       &lt;oracle&gt;<br>
 *       &lt;/oracle&gt;<br>
 *       &lt;mysql&gt;<br>
 *       &lt;/mysql&gt;<br>
 *     &lt;/dbconinfo&gt;  <br>
 * </tt></p>
 */
public class DBConInfoConfigManager extends ConfigManager{

	
	public DBConInfoConfigManager() {
		super();
	}
	
	/**
	 * The file lives under SystemUtils.App_Path + "/conf/sys", named from the given base name and
	 * suffix.
	 */
	public DBConInfoConfigManager(String _sFileName, String _sSuffix) throws Exception{
		super(SystemUtils.App_Path + "/conf/sys",  _sFileName, _sSuffix);
	}

	
	/**
	 * 获取数据库的连接配置信息。
	 * @return
	 */
	public synchronized DBHConInfo[][] getDBHConInfo(){
		// Slot order is fixed and shared with createDBHConInfoDoc: 0 trsserver, 1 sqlserver, 2
		// oracle, 3 mysql. A section absent from the file leaves its slot null. If a section name
		// appears twice, the later one overwrites the earlier.
		DBHConInfo[][] _dbHConInfos = new DBHConInfo[4][]; 
		SAXReader _reader = null;
		Document _doc = null;
		Element _root = null;
		Iterator _iterator = null;
		Element _element = null;
		String _sElementName = null;
		DBHConInfo[] _dbHConInfoList = null;
		try{
			// These features turn off loading of external general entities, external parameter
			// entities and external DTDs while parsing the file.
			_reader = new SAXReader();
			//不解析外部实体
			_reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			_reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The encoding is the same defaultEncoding that saveDBHConInfo writes with, so a saved
			// file reads back with the same characters.
			_reader.setEncoding(defaultEncoding);
			_doc = _reader.read(configFile);
			_root = _doc.getRootElement();
			_iterator = _root.elementIterator();
			while(_iterator.hasNext()){
				_element = (Element)_iterator.next();
				_sElementName = _element.getName();
				if(_sElementName.equals("trsserver")){
					_dbHConInfoList = parseDBHConInfoList(_element);
					_dbHConInfos[0] = _dbHConInfoList;
				}else if(_sElementName.equals("sqlserver")){
					_dbHConInfoList = parseDBHConInfoList(_element);
					_dbHConInfos[1] = _dbHConInfoList;
				}else if(_sElementName.equals("oracle")){
					_dbHConInfoList = parseDBHConInfoList(_element);
					_dbHConInfos[2] = _dbHConInfoList;
				}else if(_sElementName.equals("mysql")){
					_dbHConInfoList = parseDBHConInfoList(_element);
					_dbHConInfos[3] = _dbHConInfoList;
				}
			}
		}catch(DocumentException | SAXException e){
			// On a parse failure the caller still gets a four-slot array, with every slot null,
			// instead of null or a partly filled result.
			_dbHConInfos = new DBHConInfo[4][];
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中数据库历史连接信息失败。\n" + e.toString());
		}
		return _dbHConInfos;
	}
	
	/**
	 * Only coninfo children count. The result is null rather than a zero-length array when there
	 * are none, so callers must null-check each slot.
	 */
	private DBHConInfo[] parseDBHConInfoList(Element _element){
		DBHConInfo[] _dbHConInfoList =null;
		ArrayList<DBHConInfo> _arrayList = new ArrayList<DBHConInfo>();
		Iterator _iterator = _element.elementIterator();
		Element _e = null;
		String _sEName = null;
		DBHConInfo _dbHConInfo = null;
		while(_iterator.hasNext()){
			_e = (Element)_iterator.next();
			_sEName = _e.getName();;
			if(_sEName.equals("coninfo")){
				_dbHConInfo = parseDBHConInfo(_e);
				if(_dbHConInfo != null){
					_arrayList.add(_dbHConInfo);
				}
			}
		}
		int _iSize = _arrayList.size();
		if(_iSize > 0){
			_dbHConInfoList = new DBHConInfo[_iSize];
			_dbHConInfoList = (DBHConInfo[])_arrayList.toArray(_dbHConInfoList);
		}
		return _dbHConInfoList;
	}
	
	/**
	 * Each child's text is trimmed before use. Unknown child names are ignored. A list element
	 * that is missing leaves the matching property unset on the returned object.
	 */
	private DBHConInfo parseDBHConInfo(Element _element){
		DBHConInfo _dbHConInfo = new DBHConInfo();
		Iterator _iterator = _element.elementIterator();
		Element _e = null;
		String _sEValue = null;
		String _sEName = null;
		while(_iterator.hasNext()){
			_e = (Element)_iterator.next();
			_sEValue = _e.getTextTrim();
			_sEName = _e.getName();
			if(_sEName.equals("host")){
				_dbHConInfo.setHost(getStringValue(_sEValue));
			}else if(_sEName.equals("portlist")){
				_dbHConInfo.setPortList(parsePortList(_e));
			}else if(_sEName.equals("lsnsidlist")){
				_dbHConInfo.setLsnSidList(parseLsnsidList(_e));
			}else if(_sEName.equals("uplist")){
				_dbHConInfo.setUPList(parseUPList(_e));
			}
		}
		return _dbHConInfo;
	}
	
	
	/**
	 * Keeps the trimmed port texts in document order and skips repeats. For example, 1521, 1522,
	 * 1521 gives [1521, 1522]. Returns null when there are no port children.
	 */
	private String[] parsePortList(Element _element){
		String[] _portList = null;
		Iterator _iterator = _element.elementIterator();
		Element _e = null;
		String _sEValue = null;
		String _sEName = null;
		ArrayList<String> _arrayList = new ArrayList<String>();
		while(_iterator.hasNext()){
			_e = (Element)_iterator.next();
			_sEValue = _e.getTextTrim();
			_sEName = _e.getName();
			if(_sEName.equals("port")){
				if(!_arrayList.contains(_sEValue)){
					_arrayList.add(_sEValue);
				}
			}
		}
		int _iSize = _arrayList.size();
		if(_iSize > 0){
			_portList = new String[_iSize];
			_portList = (String[])_arrayList.toArray(_portList);
		}
		return _portList;
	}
	
	/**
	 * Works the same way as parsePortList, but for lsnsid children: it keeps the first occurrence
	 * of each value in order and returns null when none remain.
	 */
	private String[] parseLsnsidList(Element _element){
		String[] _lsnsidList = null;
		Iterator _iterator = _element.elementIterator();
		Element _e = null;
		String _sEValue = null;
		String _sEName = null;
		ArrayList<String> _arrayList = new ArrayList<String>();
		while(_iterator.hasNext()){
			_e = (Element)_iterator.next();
			_sEValue = _e.getTextTrim();
			_sEName = _e.getName();
			if(_sEName.equals("lsnsid")){
				if(!_arrayList.contains(_sEValue)){
					_arrayList.add(_sEValue);
				}
			}
		}
		int _iSize = _arrayList.size();
		if(_iSize > 0){
			_lsnsidList = new String[_iSize];
			_lsnsidList = (String[])_arrayList.toArray(_lsnsidList);
		}
		return _lsnsidList;
	}
	
	/**
	 * An up entry is dropped when parseUP returns null (decryption failed) or when its user equals
	 * that of an entry already kept. This means the first entry for a user wins.
	 */
	private HUPInfo[] parseUPList(Element _element){
		HUPInfo[] _hUPInfoList = null;
		Iterator _iterator = _element.elementIterator();
		Element _e = null;
		String _sEName = null;
		HUPInfo _hUPInfo = null;
		ArrayList<HUPInfo> _arrayList = new ArrayList<HUPInfo>();
		while(_iterator.hasNext()){
			_e = (Element)_iterator.next();
			_sEName = _e.getName();;
			if(_sEName.equals("up")){
				_hUPInfo = parseUP(_e);
				if(_hUPInfo != null && !userExisted(_arrayList, _hUPInfo)){
					_arrayList.add(_hUPInfo);
				}
			}
		}
		int _iSize = _arrayList.size();
		if(_iSize > 0){
			_hUPInfoList = new HUPInfo[_iSize];
			_hUPInfoList = (HUPInfo[])_arrayList.toArray(_hUPInfoList);
		}
		return _hUPInfoList;
	}
	
	/**
	 * 解析up元素，解密口令失败时返回null。
	 * @param _element
	 * @return
	 */
	private HUPInfo parseUP(Element _element){
		HUPInfo _hUPInfo = new HUPInfo();
		Iterator _iterator = _element.elementIterator();
		Element _e = null;
		String _sEValue = null;
		String _sEName = null;
		while(_iterator.hasNext()){
			_e = (Element)_iterator.next();
			_sEValue = _e.getTextTrim();
			_sEName = _e.getName();
			if(_sEName.equals("user")){
				_hUPInfo.setUser(_sEValue);
			}else if(_sEName.equals("password")){
				try {
					DESToolkit _desToolkit = SystemUtils.getDESToolkit();
					if(_desToolkit != null){
						_hUPInfo.setPassword(_desToolkit.decrypt(_sEValue));
						continue;
					}else{
						LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中的STA服务器信息失败，获取DES加密/解密工具类实例失败，解密密口令失败");
						_hUPInfo = null;
					}
				} catch (Exception e) {
					 LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中的STA服务器信息失败，解密密口令失败" + e.toString());
					 _hUPInfo = null;
				}
				break;
			}else if(_sEName.equals("savepassword")){
				_hUPInfo.setSavePassword(Boolean.parseBoolean(_sEValue));
				
			}
		}
		return _hUPInfo;
	}
	
	/**
	 * Linear scan comparing user names with equals. Called once per up entry, so the cost grows
	 * with the square of the list size.
	 */
	private boolean userExisted(ArrayList<HUPInfo> _arrayList, HUPInfo _hUPInfo){
		boolean _bExisted = false;
		HUPInfo _element = null;
		int _iSize = _arrayList.size();
		for(int i = 0; i < _iSize; i ++){
			_element = (HUPInfo)_arrayList.get(i);
			if(_element.getUser().equals(_hUPInfo.getUser())){
				_bExisted = true;
				break;
			}
		}
		return _bExisted;
	}
	
	/**
	 * 保存数据库的连接配置信息。
	 * @param _dbHConInfos
	 * @throws CKMClientException
	 */
	public synchronized void saveDBHConInfo(DBHConInfo[][] _dbHConInfos) throws CKMClientException{
		// The whole document, including password encryption, is built before the file is opened.
		// Because of this, an encryption failure throws before FileOutputStream truncates the
		// existing file.
		Document _doc = createDBHConInfoDoc(_dbHConInfos);
		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;
		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding(defaultEncoding);
		try{
			// Opening the stream replaces the file contents. A write error is logged and rethrown
			// as CKMClientException with code -9999.
			_fileOutputStream = new FileOutputStream(configFile.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		}catch(IOException e){
			LoggerSLF4j.LoggerSLF4j.error("\n保存数据库历史连接信息失败。\n" + e.toString());
			throw new CKMClientException(-9999, "XMLWriter保存数据库历史连接信息失败。");
		}finally{
			// The writer is closed before the raw stream. Close failures are only logged, so they
			// never hide the outcome of the write.
			if(_xmlWriter != null){
				try{
					_xmlWriter.close();
				}catch(IOException e){
					LoggerSLF4j.LoggerSLF4j.error("\n保存数据库历史连接信息，关闭xmlWriter失败。\n" + e.toString());
				}finally{
					_xmlWriter = null;
				}
			}
			if(_fileOutputStream != null){
				try{
					_fileOutputStream.close();
				}catch(IOException e){
					LoggerSLF4j.LoggerSLF4j.error("\n保存数据库历史连接信息，关闭_fileOutputStream失败。\n" + e.toString());
				}finally{
					_fileOutputStream = null;
				}
			}
		}
	}

	
	/**
	 * 
	 * @param _dbHConInfos  连接信息
	 * @return
	 * @throws CKMClientException
	 */
	private Document createDBHConInfoDoc(DBHConInfo[][] _dbHConInfos) throws CKMClientException{
		// Expects an array of at least four slots, indexed as in getDBHConInfo. All four section
		// elements are always written, even when empty, matching the layout shown in the class
		// comment.
		Document _doc = DocumentHelper.createDocument();
		Element _root = createElement("dbconinfo", null);
		_doc.add(_root);
		Element _trsServerHConInfoNode = createConInfoListElement("trsserver", _dbHConInfos[0]);
		Element _sqlServerHConInfoNode = createConInfoListElement("sqlserver", _dbHConInfos[1]);
		Element _oracleHConInfoNode = createConInfoListElement("oracle", _dbHConInfos[2]);
		Element _mysqlHConInfoNode = createConInfoListElement("mysql", _dbHConInfos[3]);
		_root.add(_trsServerHConInfoNode);
		_root.add(_sqlServerHConInfoNode);
		_root.add(_oracleHConInfoNode);
		_root.add(_mysqlHConInfoNode);
		return _doc;
	}
	
	/**
	 * 创建连接信息数组
	 * @param _sNodeName
	 * @param _dbHConInfoList
	 * @return
	 * @throws CKMClientException 
	 */
	private Element createConInfoListElement(String _sNodeName, DBHConInfo[] _dbHConInfoList) throws CKMClientException{
		Element _coninfoListElement = createElement(_sNodeName, null);
		// A null slot still produces its section element, just with no coninfo children.
		if(_dbHConInfoList == null){
			return _coninfoListElement;
		}else{
			for(int i = 0; i < _dbHConInfoList.length; i++){
				_coninfoListElement.add(createConInfoElement(_dbHConInfoList[i]));
			}
		}
		return _coninfoListElement;
	}
	
	
	/**
	 * 创建Element节点 coninfo。
	 * @return
	 * @throws CKMClientException 
	 */
	private Element createConInfoElement(DBHConInfo _dbHConInfo) throws CKMClientException{
		// A null entry still yields a coninfo with an empty host and an empty uplist.
		Element _coninfoElement = createElement("coninfo", null);
		//主机
		String _sHost = "";
		//端口
		String[] _portList = null;
		//lsnsid
		String[] _lsnSidList = null;
		HUPInfo[] _hUPInfoList = null;
		if(_dbHConInfo != null){
			_sHost = _dbHConInfo.getHost();
			_portList = _dbHConInfo.getPortList();
			_lsnSidList = _dbHConInfo.getLsnSidList();
			_hUPInfoList = _dbHConInfo.getUPList();
		}
		// host is always written. portlist and lsnsidlist are written only when their arrays are
		// non-null, so a null list stays absent and is not read back as an empty array.
		_coninfoElement.add(createElement("host", _sHost));
		if(_portList != null){
			_coninfoElement.add(createPortListElement(_portList));
		}
		if(_lsnSidList != null){
			_coninfoElement.add(createLsnsidListElement(_lsnSidList));
		}
		// uplist is always written, empty when the list is null.
		_coninfoElement.add(createUPListElement(_hUPInfoList));
		return _coninfoElement;
	}
	
	
	/**
	 * 返回portlist元素。 
	 * @param _portList
	 * @return
	 */
	private Element createPortListElement(String[] _portList){
		Element _portListElement = createElement("portlist", null);
		if(_portList != null){
			for(int i = 0; i < _portList.length; i++){
				_portListElement.add(createElement("port", _portList[i]));
			}
		}
		return _portListElement;
	}
	
	
	/**
	 * 返回lsnsidlist元素。 
	 * @param _lsnsidList
	 * @return
	 */
	private Element createLsnsidListElement(String[] _lsnsidList){
		Element _portListElement = createElement("lsnsidlist", null);
		if(_lsnsidList != null){
			for(int i = 0; i < _lsnsidList.length; i++){
				_portListElement.add(createElement("lsnsid", _lsnsidList[i]));
			}
		}
		return _portListElement;
	}
	
	
	/**
	 * 创建Element节点 uplist。
	 * @param _hUPInfoList
	 * @return
	 * @throws CKMClientException 
	 */
	private Element createUPListElement(HUPInfo[] _hUPInfoList) throws CKMClientException{
		// A null array gives an empty uplist element. Each entry is encrypted in createUPElement,
		// so one failure aborts the whole save.
		Element _upListElement = createElement("uplist", null);
		if(_hUPInfoList != null){
			Element _upElement = null;
			for(int i =0; i< _hUPInfoList.length; i++){
				_upElement = createUPElement(_hUPInfoList[i]);
				_upListElement.add(_upElement);
			}
		}
		return _upListElement;
	}
	
	
	/**
	 * 创建Element节点up。
	 * @param _hUPInfo
	 * @return
	 * @throws CKMClientException 
	 */
	private Element createUPElement(HUPInfo _hUPInfo) throws CKMClientException{
		// The toolkit is fetched again for each entry. The password is encrypted and written
		// whatever the savepassword flag is. Child order is user, password, savepassword, which
		// parseUP can read back in one pass.
		Element _upListElement = createElement("up", null);
		String _sUser = _hUPInfo.getUser();
		String _sPassword = _hUPInfo.getPassword();
		boolean _bSavePassword = _hUPInfo.isSavePassword();
		DESToolkit _desToolkit = null;
		try {
			_desToolkit = SystemUtils.getDESToolkit();
			if(_desToolkit == null){
				LoggerSLF4j.LoggerSLF4j.error("\n保存STA服务器信息到配置文件失败，获取DES加密/解密工具类实例失败，加密口令失败。");
				throw new CKMClientException(-9999, "保存STA服务器信息到配置文件失败，获取DES加密/解密工具类实例失败，加密口令失败。");
			}
			_sPassword = _desToolkit.encrypt(_sPassword);
		} catch (Exception e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存STA服务器信息到配置文件失败，加密口令失败。" + e.toString());
			throw new CKMClientException(-9999, "保存STA服务器信息到配置文件失败，加密口令失败。");
		}
		_upListElement.add(createElement("user", _sUser));
		_upListElement.add(createElement("password", _sPassword));
		_upListElement.add(createElement("savepassword", String.valueOf(_bSavePassword)));
		return _upListElement;
	}
	
	/**
	 * 删除数据库连接信息配置文件
	 */
	public synchronized void delConfig(){
		// After deletion, a later getDBHConInfo cannot read the file and takes its error path,
		// returning four null slots.
		configFile.delete();
	}
	
	/**
	 * 获取数据库连接信息配置文件管理实例。
	 * @return
	 */
	public static DBConInfoConfigManager getDefaultInstance(){
		// Builds a new manager on each call instead of caching one. Because synchronized locks per
		// instance, two managers from this method do not serialize against each other. Returns
		// null on failure, so callers must check.
		DBConInfoConfigManager _configManager = null;
		try{
			_configManager = new DBConInfoConfigManager("dbconinfo", "xml");
		}catch(Exception e){
			_configManager = null;
			 LoggerSLF4j.LoggerSLF4j.error("\n获取STA服务器信息配置文件管理类的默认实例失败。\n" + e.toString());
		}
		return _configManager;
	}
	
	 /**
	  * 打印测试
	  * @param args
	  */
	 public static void main(String[] args){
		 try{
			 // Reads test_dbconinfo.xml from the same conf/sys directory that real instances use.
			 DBConInfoConfigManager _dbconinfoCM = new DBConInfoConfigManager("test_dbconinfo", "xml");
			 DBHConInfo[][] _dbHConInfos = _dbconinfoCM.getDBHConInfo();
			 if(_dbHConInfos != null){
				 String _sHost = null;
				 String[] _lsnSidList = null;
				 String[] _portList = null;
				 HUPInfo[] _upList = null;
				 // Prints one tab-separated line per entry: host, lsnsids, ports, then
				 // user/password/flag triples. Each list is joined with semicolons, so ports 1521
				 // and 1522 print as 1521;1522.
				 for(int i =0; i < _dbHConInfos.length; i++){
					 if(_dbHConInfos[i] != null){
						 for(int j =0; j <_dbHConInfos[i].length; j++){
							 _sHost = _dbHConInfos[i][j].getHost();
							 _lsnSidList = _dbHConInfos[i][j].getLsnSidList();
							 _portList = _dbHConInfos[i][j].getPortList();
							 _upList = _dbHConInfos[i][j].getUPList();
							 String _sLsnSid = "";
							 String _sPort = "";
							 String _sUP = "";
							 if(_lsnSidList != null){
								 for(int k = 0; k < _lsnSidList.length; k ++){
									 if(k > 0){
										 _sLsnSid += ";";
									 }
									 _sLsnSid +=  _lsnSidList[k];
								 }
							 }
							 if(_portList != null){
								 for(int k = 0; k < _portList.length; k ++){
									 if(k > 0){
										 _sPort += ";";
									 }
									 _sPort +=  _portList[k];
								 }
							 }
							 if(_upList != null){
								 for(int k = 0; k < _upList.length; k ++){
									 if(k > 0){
										 _sUP += ";";
									 }
									 _sUP +=  _upList[k].getUser() + "/" + _upList[k].getPassword() + "/" + _upList[k].isSavePassword();
								 }
							 }
							 System.out.print(_sHost);
							 System.out.print("\t");
							 System.out.print(_sLsnSid);
							 System.out.print("\t");
							 System.out.print(_sPort);
							 System.out.print("\t");
							 System.out.println(_sUP);
							 
						 }
					 }else{
						 System.out.println("_dbHConInfos -- " + i + " is null.");
					 }
				 }
			 }else{
				 System.out.println("Return value '_dbHConInfos' is null.");
			 }
			 // Writes the data just read back to the same file, encrypting each password again on
			 // the way out.
			 _dbconinfoCM.saveDBHConInfo(_dbHConInfos);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }
}
