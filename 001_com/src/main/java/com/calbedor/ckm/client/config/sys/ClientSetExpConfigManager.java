/*
 * Looks up one explanatory text for the client settings in an XML file under conf/sys, chosen by a
 * numeric type. As in the about-info manager, the directory, name and suffix go to ConfigManager.
 * The inherited configFile is parsed with defaultEncoding on each call. getDefaultInstance targets
 * clientsetexp.xml and returns null if construction fails.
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
	 * 客户端设置说明配置文件管理类。
	 */
	public class ClientSetExpConfigManager extends ConfigManager {

		/**
		 * 无参构造方法。
		 */
		public ClientSetExpConfigManager() {
			super();
		}
		
		/**
		 * 用于指定设置说明配置文件名和后缀名的构造方法。
		 * 
		 * @param 	_sFileName				文件名
		 * @param	_sSuffix				后缀名
		 */
		public ClientSetExpConfigManager(String _sFileName, String _sSuffix) throws Exception {
			super(SystemUtils.App_Path + "/conf/sys", _sFileName, _sSuffix);
		}
		
		/**
		 * 获取配置文件中客户端设置说明内容。
		 * 
		 * @param	_iType		说明类型：1为ref，2为timeout，3为other
		 * @return	对应的说明内容，未找到时为null
		 */
		public synchronized String getExpContent(int _iType) {
			// Stays null when the type is not 1, 2 or 3, when no matching element exists, when
			// every matching element is blank, or when parsing fails.
			String _sExpContent = null;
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
					// Blank elements are skipped before the type test, so a blank first timeout
					// element lets a later non-blank timeout be returned.
					if(_sElementValue.equals("")) continue;
					if(_iType == 1) {
						if(_sElementName.equals("ref")) {
							_sExpContent = _sElementValue;
							// The break stops at the first non-blank match: with type 1 and two
							// non-blank ref elements, the text of the first one is returned.
							break;
						}
					} else if(_iType == 2) {
						if(_sElementName.equals("timeout")) {
							_sExpContent = _sElementValue;
							break;
						}
					} else if(_iType == 3) {
						if(_sElementName.equals("other")) {
							_sExpContent = _sElementValue;
							break;
						}
					}
				}
			} catch(DocumentException e) {
				// A parse failure is only logged, and the method then returns null.
				LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中关于信息失败。\n" + e.toString());
			}
			return _sExpContent;
		}
		
		/**
		 * 删除此配置文件。
		 */
		public synchronized void delConfig() {
			this.configFile.delete();
		}
		
		/**
		 * 获取客户端设置说明配置文件管理类的默认实例。
		 * 
		 * @return	客户端设置说明配置文件管理类的默认实例
		 */
		public static ClientSetExpConfigManager getDefaultInstance() {
			ClientSetExpConfigManager _configManager = null;
			try {
				_configManager = new ClientSetExpConfigManager("clientsetexp", "xml");
			} catch(Exception _e) {
				// A failed construction is logged and turned into a null return, so callers must
				// test for null before use.
				_configManager = null;
				LoggerSLF4j.LoggerSLF4j.error("\n获取客户端设置说明配置文件管理类的默认实例失败。\n" + _e.toString());
			}
			return _configManager;
		}
		
		/**
		 * 测试main方法。
		 */
		public static void main(String[] args) {
			try {
				AboutClientConfigManager _configManager = new AboutClientConfigManager("clientsetexp", "xml");
				String[] _aboutInfoList = _configManager.getAboutInfoList();
				for (int i = 0; i < _aboutInfoList.length; i++) {
					System.out.println(_aboutInfoList[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

}
