/*
 * Reads the client's about information from an XML file in the application's conf/sys directory
 * and returns it as a fixed four-slot array. The constructor passes that directory, a file name
 * and a suffix to ConfigManager, and parsing uses the inherited configFile and defaultEncoding.
 * getDefaultInstance builds one for the name aboutclient with suffix xml. getAboutInfoList reads
 * the file again on every call, so edits to the file show up without a new instance.
 */
package com.calbedor.ckm.client.config.sys;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

	/**
	 * 客户端关于信息配置文件管理类。
	 */
	public class AboutClientConfigManager extends ConfigManager {

		/**
		 * 无参构造方法。
		 */
		public AboutClientConfigManager() {
			super();
		}
		
		/**
		 * 用于指定关于信息配置文件名和后缀名的构造方法。
		 * 
		 * @param 	_sFileName				文件名
		 * @param	_sSuffix				后缀名
		 */
		public AboutClientConfigManager(String _sFileName, String _sSuffix) throws Exception {
			super(SystemUtils.App_Path + "/conf/sys", _sFileName, _sSuffix);
		}
		
		/**
		 * 获取配置文件中客户端关于信息。
		 * 
		 * @return	得到一个关于信息的数组
		 */
		public synchronized String[] getAboutInfoList() {
			String[] _aboutInfoList = new String[4];
			SAXReader _reader = null;
			try {
				_reader = new SAXReader();
				_reader.setEncoding(defaultEncoding);
				Document _doc = _reader.read(configFile);
				Element _root = _doc.getRootElement();
				Iterator _iterator = _root.elementIterator();
				while(_iterator.hasNext()) {
					Element _element = (Element) _iterator.next();
					String _sElementName = _element.getName();
					String _sElementValue = _element.getTextTrim();
					// Blank elements are skipped so they cannot overwrite a value; if two
					// non-blank elements share a name, the later one wins.
					if(_sElementValue.equals("")) continue;
					if(_sElementName.equals("name")) {
						_aboutInfoList[0] = _sElementValue;
					} else if(_sElementName.equals("version")) {
						_aboutInfoList[1] = _sElementValue;
					} else if(_sElementName.equals("copyright")) {
						_aboutInfoList[2] = _sElementValue;
					} else if(_sElementName.equals("company")) {
						_aboutInfoList[3] = _sElementValue;
					}
				}
			} catch(DocumentException e) {
				// If the file cannot be read or parsed, the error is only logged and the caller
				// gets the array with all four slots null.
				LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中客户端关于信息失败。\n" + e.toString());
			}
			return _aboutInfoList;
		}
		
		/**
		 * 删除此配置文件。
		 */
		public synchronized void delConfig() {
			// Only the file is removed; this instance still points at the same path for later
			// reads.
			this.configFile.delete();
		}
		
		/**
		 * 获取客户端关于信息配置文件管理类的默认实例。
		 * 
		 * @return	客户端关于配置文件管理类的默认实例
		 */
		public static AboutClientConfigManager getDefaultInstance() {
			AboutClientConfigManager _configManager = null;
			try {
				_configManager = new AboutClientConfigManager("aboutclient", "xml");
			} catch(Exception _e) {
				// A failed construction is logged and becomes a null return, so callers must check
				// for null.
				_configManager = null;
				LoggerSLF4j.LoggerSLF4j.error("\n获取客户端关于信息配置文件管理类的默认实例失败。\n" + _e.toString());
			}
			return _configManager;
		}
		
		/**
		 * 测试main方法。
		 */
		public static void main(String[] args) {
			try {
				AboutClientConfigManager _configManager = new AboutClientConfigManager("aboutclient", "xml");
				String[] _aboutInfoList = _configManager.getAboutInfoList();
				for (int i = 0; i < _aboutInfoList.length; i++) {
					System.out.println(_aboutInfoList[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

}
