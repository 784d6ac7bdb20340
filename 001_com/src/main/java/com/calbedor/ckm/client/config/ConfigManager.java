/*
 * Stores settings in a single file. A constructor makes sure the folder and the file exist, then
 * keeps the file in configFile so subclasses can read and write it as XML using defaultEncoding.
 * The protected helpers turn raw element text into int, String, boolean or Date values, with
 * fallbacks. createElement builds dom4j elements and leaves empty values without text.
 */
package com.calbedor.ckm.client.config;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 配置类
 */
public class ConfigManager {

	/**
	 * Charset that subclasses use both when reading the file and when writing it.
	 */
	protected String defaultEncoding = "UTF-8";

	/**
	 * Stays null after the no-argument constructor; the other constructors set it only after the
	 * folder and file checks have passed.
	 */
	protected File configFile = null;

	public ConfigManager() {
	}

	/**
	 * 构造方法
	 * @param _sFileName 配置文件名称
	 * @param _sSuffix 配置文件后缀
	 * @throws CKMClientException
	 */
	public ConfigManager(String _sFileName, String _sSuffix)
			throws CKMClientException {
		int _iRetValue = -1;

		// 获取应用的路径
		String _sFileRootPath = SystemUtils.App_Path;
		// A missing App_Path stops construction before anything is created on disk.
		if ((_sFileRootPath == null) || (_sFileRootPath.equals(""))) {
			throw new CKMClientException(-9999, "应用的路径App_Path为空。");
		}

		// 检测文件夹是否存在，不存在，新建。
		_iRetValue = FileManager.newDirectory(_sFileRootPath);
		// -1 is the only result treated as failure; any other value lets construction go on.
		if (_iRetValue == -1) {
			throw new CKMClientException(-9999, "新建配置文件文件夹失败。");
		}

		// A null or empty suffix falls back to conf, so the name settings under App_Path becomes
		// App_Path/settings.conf.
		if (_sSuffix == null || _sSuffix.equals("")) {
			_sSuffix = "conf";
		}

		// 检测配置文件文件是否存在，不存在，新建。
		String _sFilePath = _sFileRootPath + "/" + _sFileName + "." + _sSuffix;
		// An IOException and a -1 return both end in error code -9999, so callers cannot tell them
		// apart by code, only by message.
		try {
			_iRetValue = FileManager.newFile(_sFilePath);
		} catch (IOException e) {
			throw new CKMClientException(-9999, "新建配置文件失败，" + e.toString());
		}
		if (_iRetValue == -1) {
			throw new CKMClientException(-9999, "新建配置文件失败。");
		}

		// 加载配置文件
		configFile = new File(_sFilePath);
	}
	/**
	 * Works like the two-argument constructor, but the caller gives the folder instead of
	 * App_Path, and the folder is created if needed.
	 */
	public ConfigManager(String _sDirPath, String _sFileName, String _sSuffix)
			throws CKMClientException {
		int _iRetValue = -1;

		// 配置文件所在文件夹路径
		String _sFileRootPath = _sDirPath;
		if ((_sFileRootPath == null) || (_sFileRootPath.equals(""))) {
			throw new CKMClientException(-9999, "配置文件所在文件夹路径为空。");
		}

		// 检测文件夹是否存在，不存在，新建。
		_iRetValue = FileManager.newDirectory(_sFileRootPath);
		if (_iRetValue == -1) {
			throw new CKMClientException(-9999, "新建配置文件文件夹失败。");
		}

		if (_sSuffix == null || _sSuffix.equals("")) {
			_sSuffix = "conf";
		}

		// 检测配置文件文件是否存在，不存在，新建。
		String _sFilePath = _sFileRootPath + "/" + _sFileName + "." + _sSuffix;
		try {
			_iRetValue = FileManager.newFile(_sFilePath);
		} catch (IOException e) {
			throw new CKMClientException(-9999, "新建配置文件失败，" + e.toString());
		}
		if (_iRetValue == -1) {
			throw new CKMClientException(-9999, "新建配置文件失败。");
		}

		// 加载配置文件
		configFile = new File(_sFilePath);
	}
	/**
	 * 数字字符转换为整型数字
	 * @param _sStr 字符串
	 * @param _iDefaultValue 默认值
	 * @return int 整型
	 */
	protected int getIntValue(String _sStr, int _iDefaultValue) {
		int _iRetValue = _iDefaultValue;
		try {
			// Integer.parseInt also throws NumberFormatException for null, so null, "" and "12a"
			// with default 5 all log and return 5.
			_iRetValue = Integer.parseInt(_sStr);
		} catch (NumberFormatException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			_iRetValue = _iDefaultValue;
		}
		return _iRetValue;
	}

	/**
	 * 获取字符串
	 * @param _sStr 字符串
	 * @return String 类型
	 */
	protected String getStringValue(String _sStr) {
		String _sReturnStr = _sStr;
		// Empty text maps to null, so an element written without text reads back as null rather
		// than "".
		if ((_sStr == null) || (_sStr.equals(""))) {
			return null;
		}
		return _sReturnStr;
	}
	/**
	 * 获取布尔值
	 * @param _sStr 字符串
	 * @return boolean 类型
	 */
	protected boolean getBooleanValue(String _sStr) {
		// Only "true" in any letter case gives true; null, "" and "yes" all give false.
		return Boolean.parseBoolean(_sStr);
	}

	/**
	 * 获取时间参数，
	 * @param _sStr 时间字符串
	 * @param _sdf 表示时间的格式
	 * @param _defaultValue 默认时间，没有，传 null
	 * @return Date 解析出的时间，
	 */
	protected Date getDateValue(String _sStr, SimpleDateFormat _sdf,
			Date _defaultValue) {
		Date _date = _defaultValue;
		// Missing text or a missing format returns the default at once without logging; only a
		// parse failure is logged.
		if (_sStr == null || _sStr.equals("") || _sdf == null) {
			return _date;
		}
		try {
			_date = _sdf.parse(_sStr);
		} catch (ParseException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			_date = _defaultValue;
		}
		return _date;
	}

	/**
	 * 创建Element
	 * 
	 * @param _sEName
	 *            元素名字
	 * @param _sEValue
	 *            元素值
	 * @return Element对象。
	 */
	protected Element createElement(String _sEName, String _sEValue) {
		Element _element = DocumentHelper.createElement(_sEName);

		// 值
		if ((_sEValue != null) && (!_sEValue.equals(""))) {
			_element.setText(_sEValue);
		}

		return _element;
	}

}
