/*
 * Keeps the check-code-to-name mappings of task groups, one XML file per group named after the
 * group, in a folder per server name under the application's conf/sta/tg directory. The
 * path-taking constructor creates that folder and sets rootPath and configFile, and every other
 * method builds its paths from them. Reads start from getGroupNameList, which finds the group
 * files, then go through the private reader, which parses each file's cn elements into a map.
 * Writes build a fresh dom4j document from the map and overwrite the whole file, while creating,
 * renaming and deleting a group act directly on its file.
 */
package com.calbedor.ckm.client.config.sta;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class TransGroupInfoConfigManager extends ConfigManager
{

	/**
	 * Given to the constructor; it names the group folder and is copied into each TransGroupInfo
	 * built from a parsed file.
	 */
	private String staServerName = null;

	/**
	 * Folder that holds the group files; all file paths below are built as rootPath + "/" +
	 * groupName + ".xml".
	 */
	private String rootPath = null;

	/**
	 * Sets none of staServerName, rootPath or configFile, so the file methods rely on the other
	 * constructor.
	 */
	public TransGroupInfoConfigManager()
	{
	}

	public TransGroupInfoConfigManager(String _sFileName)
			throws CKMClientException
	{
		int _iRetValue = -1;
		this.staServerName = _sFileName;
		if(_sFileName == null || _sFileName.equals("")) 
			throw new CKMClientException(-9999, "任务组配置文件文件夹名称为空。");
		// For the name "test_tg" the group files end up in App_Path/conf/sta/tg/test_tg; both
		// folder levels are ensured in turn, and a return of -1 from either call aborts
		// construction.
		String _sFileRootPath = SystemUtils.App_Path + "/conf/sta/tg";
		_iRetValue = FileManager.newDirectory(_sFileRootPath);
		if (_iRetValue == -1)
			throw new CKMClientException(-9999, "新建任务组文件夹失败。");
		rootPath = _sFileRootPath + "/" + _sFileName;
		_iRetValue = FileManager.newDirectory(rootPath);
		if (_iRetValue == -1)
			throw new CKMClientException(-9999, "新建配置文件文件夹失败。");
		// configFile points at the folder itself, which getGroupNameList lists.
		configFile = new File(rootPath);
	}

	// 获取所有任务组列表
	public String[] getGroupNameList()
	{
		String[] _groupNameList = null;
		// Subfolders and files without the .xml suffix are skipped; null, not an empty array, is
		// returned when nothing matches.
		String[] _allList = configFile.list();
		ArrayList<String> _arrayList = new ArrayList<String>();
		if (_allList != null)
		{
			for (int i = 0; i < _allList.length; i++)
			{
				File _file = new File(rootPath + "/" + _allList[i]);
				if (_file.isDirectory())
				{
					continue;
				}
				if (_allList[i].endsWith(".xml"))
				{
					// Drops the four-character ".xml" suffix, so "group1.xml" yields the group
					// name "group1".
					String _sGroupName = _allList[i].substring(0, _allList[i]
							.length() - 4);
					_arrayList.add(_sGroupName);
				}
			}
		}
		int _iSize = _arrayList.size();
		if (_iSize > 0)
		{
			_groupNameList = new String[_iSize];
			_groupNameList = _arrayList.toArray(_groupNameList);
		}
		return _groupNameList;
	}

	// 获取所有的任务组信息对象的集合
	public TransGroupInfo[] getTransGroupInfoList()
	{
		TransGroupInfo[] _transGroupInfoList = null;
		String[] _groupNameList = getGroupNameList();
		if (_groupNameList == null || _groupNameList.length == 0)
		{
			return _transGroupInfoList;
		}
		_transGroupInfoList = new TransGroupInfo[_groupNameList.length];
		for (int i = 0; i < _groupNameList.length; i++)
		{
			// Each group is looked up again by name, so a file removed after listing comes back as
			// an info without mappings and is recreated empty.
			_transGroupInfoList[i] = getTransGroupInfo(_groupNameList[i]);
		}
		return _transGroupInfoList;
	}

	// 通过任务组名称获取任务组信息对象
	public TransGroupInfo getTransGroupInfo(String _sGroupName)
	{
		TransGroupInfo _transGroupInfo = new TransGroupInfo();
		_transGroupInfo.setGroupName(_sGroupName);
		File _file = new File(rootPath + "/" + _sGroupName + ".xml");
		// A missing group file is created empty and an info holding only the group name is
		// returned, without staServerName or a mapping; a failed creation is only logged.
		if (!(_file.isFile()))
		{
			try
			{
				_file.createNewFile();
			}
			catch (IOException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			}
			return _transGroupInfo;
		}
		_transGroupInfo = getTransGroupInfo(_file, _sGroupName);
		return _transGroupInfo;
	}

	// 通过任务组名称对应的文件，获取任务组信息对象
	private TransGroupInfo getTransGroupInfo(File _file, String _sGroupName)
	{
		TransGroupInfo _transGroupInfo = new TransGroupInfo();
		_transGroupInfo.setStaServerName(staServerName);
		_transGroupInfo.setGroupName(_sGroupName);
		// The map is attached before parsing, so a read failure, which is only logged, still
		// returns the info with an empty map.
		HashMap<String, String> _cnMapping = new HashMap<String, String>();
		_transGroupInfo.setCnMapping(_cnMapping);
		SAXReader _reader = null;
		try
		{
			_reader = new SAXReader();
			// 禁止DOCTYPE，防止外部实体注入
			_reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document _doc = _reader.read(_file);
			Element _root = _doc.getRootElement();
			Iterator _iterator = _root.elementIterator();
			while (_iterator.hasNext())
			{
				Element _element = (Element) _iterator.next();
				String _sElementName = _element.getName();
				// Only direct cn children of the root are read; a later cn with the same checkCode
				// replaces an earlier one.
				if (_sElementName.equals("cn"))
				{
					String[] _cn = parseCN(_element);
					// Pairs with a missing or empty checkCode or name are dropped.
					if (_cn != null && _cn.length == 2 && _cn[0] != null
							&& !_cn[0].equals("") && _cn[1] != null
							&& !_cn[1].equals(""))
					{
						_cnMapping.put(_cn[0], _cn[1]);
					}
				}
			}
		}
		catch (DocumentException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中checkCode/name映射失败。\n" + e.toString());
		}
		catch (SAXException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中checkCode/name映射失败。\n" + e.toString());
		}
		return _transGroupInfo;
	}

	/**
	 * Returns {checkCode, name} from the trimmed text of the cn element's children; a missing
	 * child leaves its slot null, a repeated one keeps its last value, and other children are
	 * ignored.
	 */
	private String[] parseCN(Element _element)
	{
		String[] _cn = new String[2];
		Iterator _iterator = _element.elementIterator();
		while (_iterator.hasNext())
		{
			Element _e = (Element) _iterator.next();
			String _sEValue = _e.getTextTrim();
			String _sEName = _e.getName();
			if (_sEName.equals("checkCode"))
			{
				_cn[0] = _sEValue;
				continue;
			}
			else if (_sEName.equals("name"))
			{
				_cn[1] = _sEValue;
				continue;
			}
		}
		return _cn;
	}

	// 保存任务组信息集合
	public void saveTransGroupInfoList(TransGroupInfo[] _transGroupInfoList)
			throws CKMClientException
	{
		// Groups are saved in array order; the first failure propagates and stops the rest.
		if (_transGroupInfoList == null)
		{
			return;
		}
		for (int i = 0; i < _transGroupInfoList.length; i++)
		{
			saveTransGroupInfo(_transGroupInfoList[i]);
		}
	}

	// 保存单个任务组信息
	public void saveTransGroupInfo(TransGroupInfo _transGroupInfo)
			throws CKMClientException
	{
		String _sFilePath = rootPath + "/" + _transGroupInfo.getGroupName()
				+ ".xml";
		File _file = new File(_sFilePath);
		// The document is built before the stream opens, so an exception while building leaves the
		// existing file untouched.
		Document _doc = createTransGroupInfoDoc(_transGroupInfo);
		FileOutputStream _fileOutputStream = null;
		XMLWriter _xmlWriter = null;
		OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
		_outputFormat.setEncoding("UTF-8");
		try
		{
			// Opening the stream truncates the file, so a save replaces all previous content
			// rather than merging into it.
			_fileOutputStream = new FileOutputStream(_file.getPath());
			_xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			_xmlWriter.write(_doc);
		}
		catch (IOException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n保存任务组信息失败。\n" + e.toString());
			throw new CKMClientException(-9999, "XMLWriter保存任务组信息失败。");
		}
		finally
		{
			// Close failures are only logged, so a save whose write succeeded does not throw from
			// here.
			if (_xmlWriter != null)
			{
				try
				{
					_xmlWriter.close();
					_xmlWriter = null;
				}
				catch (IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n保存资源类型/描述映射，关闭xmlWriter失败。\n"
							+ e.toString());
					_xmlWriter = null;
				}
			}
			if (_fileOutputStream != null)
			{
				try
				{
					_fileOutputStream.close();
					_fileOutputStream = null;
				}
				catch (IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n保存资源类型/描述映射，关闭_fileOutputStream失败。\n"
							+ e.toString());
					_fileOutputStream = null;
				}
			}
		}
	}

	/**
	 * Expects a non-null mapping; entries with a null or empty key or value are skipped, and the
	 * cn order follows HashMap iteration, so it can differ between saves.
	 */
	private Document createTransGroupInfoDoc(TransGroupInfo _transGroupInfo)
			throws CKMClientException
	{
		Document _doc = DocumentHelper.createDocument();
		HashMap<String, String> _map = _transGroupInfo.getCnMapping();
		Element _root = createElement("transGroupInfo", null);
		_doc.add(_root);
		Iterator _iter = _map.entrySet().iterator();
		while (_iter.hasNext())
		{
			Map.Entry _entry = (Map.Entry) _iter.next();
			Object _key = _entry.getKey();
			Object _val = _entry.getValue();
			if (_key != null && !_key.equals("") && _val != null
					&& !_val.equals(""))
			{
				_root.add(createCNElement(_key.toString(), _val.toString()));
			}
		}
		return _doc;
	}

	/**
	 * Produces the layout parseCN reads back: a cn element holding checkCode and then name.
	 */
	private Element createCNElement(String _sCheckCode, String _sName)
	{
		Element _cnEl = createElement("cn", null);
		Element _checkCodeEl = createElement("checkCode", _sCheckCode);
		Element _nameEl = createElement("name", _sName);
		_cnEl.add(_checkCodeEl);
		_cnEl.add(_nameEl);
		return _cnEl;
	}

	// 创建任务组
	public void createTransGroupFile(String _sGroupName)
			throws CKMClientException
	{
		String _sFilePath = rootPath + "/" + _sGroupName + ".xml";
		File _file = new File(_sFilePath);
		// An existing file is never overwritten here; the new file is then saved with an empty
		// transGroupInfo root.
		if (_file.isFile())
		{
			throw new CKMClientException(-9999, "已存在与任务组同名的文件，创建任务组信息配置文件失败。");
		}
		try
		{
			_file.createNewFile();
			TransGroupInfo _transGroupInfo = new TransGroupInfo();
			_transGroupInfo.setGroupName(_sGroupName);
			_transGroupInfo.setCnMapping(new HashMap<String, String>());
			_transGroupInfo.setStaServerName(staServerName);
			saveTransGroupInfo(_transGroupInfo);
		}
		catch (IOException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			throw new CKMClientException(-9999, "创建任务组信息配置文件失败，IOException。"
					+ e.toString());
		}
	}

	// 修改任务组名称
	public void modifyTransGroupFile(String _sGroupName, String _sNewGroupName)
			throws CKMClientException
	{
		String _sNewFilePath = rootPath + "/" + _sNewGroupName + ".xml";
		File _newfile = new File(_sNewFilePath);
		// Makes sure the target file exists, creating an empty group if needed; if it already
		// exists, its content is overwritten by the old group's content below.
		if (!(_newfile.isFile()))
		{
			createTransGroupFile(_sNewGroupName);
		}
		String _sOldFilePath = rootPath + "/" + _sGroupName + ".xml";
		File _oldfile = new File(_sOldFilePath);
		// When the old file is missing or both names give the same path, only the step above takes
		// effect.
		if (!(_oldfile.isFile()) || _oldfile.equals(_newfile))
		{
			return;
		}
		try
		{
			// Content is copied before the old file is deleted, so a failed copy throws and keeps
			// the old group.
			String _sOldFileContent = FileManager.readFile(_sOldFilePath);
			FileManager.writeToFile(_sNewFilePath, _sOldFileContent);
			_oldfile.delete();
		}
		catch (IOException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			throw new CKMClientException(-9999, "修改任务组信息配置文件失败，IOException。"
					+ e.toString());
		}
	}

	// 删除任务组
	public void delTransGroupFile(String _sGroupName) throws CKMClientException
	{
		String _sFilePath = rootPath + "/" + _sGroupName + ".xml";
		File _file = new File(_sFilePath);
		// A missing file is not an error; only a failed delete of an existing file throws.
		if (_file.isFile())
		{
			boolean _bRetValue = _file.delete();
			if (!_bRetValue)
			{
				throw new CKMClientException(-9999, "删除任务组信息配置文件失败。");
			}
		}
	}

	/**
	 * Prints each group of the server "test_tg" with its pairs, then saves them all back,
	 * rewriting every file in the layout createTransGroupInfoDoc produces.
	 */
	public static void main(String[] args)
	{
		try
		{
			TransGroupInfoConfigManager _configManager = new TransGroupInfoConfigManager(
					"test_tg");
			TransGroupInfo[] _transGroupInfoList = _configManager
					.getTransGroupInfoList();
			if (_transGroupInfoList != null)
			{
				for (int i = 0; i < _transGroupInfoList.length; i++)
				{
					String _sGroupName = _transGroupInfoList[i].getGroupName();
					HashMap<String, String> _map = _transGroupInfoList[i]
							.getCnMapping();
					System.out.println(_sGroupName);
					if (_map != null)
					{
						Iterator _iter = _map.entrySet().iterator();
						while (_iter.hasNext())
						{
							Map.Entry _entry = (Map.Entry) _iter.next();
							Object _key = _entry.getKey();
							Object _val = _entry.getValue();
							System.out.print("\t" + _key + "\t");
							System.out.println(_val);
						}
					}
				}
			} else
			{
				System.out.println("Return value '_transGroupInfoList' is null.");
			}
			_configManager.saveTransGroupInfoList(_transGroupInfoList);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
