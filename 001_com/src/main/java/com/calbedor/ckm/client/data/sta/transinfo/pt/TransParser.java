/*
 * Turns a multi-line task description into a CTransInfo tree. Each line of the form
 * ":keyword:content;" is split and dispatched by keyword to one of the section parsers, and the
 * result is stored on the current target. That target is the main task, the last child task, or
 * the last remote sync task. The markers "顺序执行" and "远程同步任务" close the current section: they check
 * it, reset the keyword counts, flush pending processing blocks and open a new entry. Fields other
 * than ctransInfo keep their values between parseTrans calls, and setDefault clears them.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.ProcessInfo;
import com.calbedor.ckm.client.data.sta.transinfo.ProcessOutputInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.FileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

/**
 * 任务描述串的解析类
 */
public class TransParser extends DefaultParser {

	/**
	 * Each character listed here is trimmed from a line by the inherited trimFromStr before the
	 * colon/semicolon test; at present only a space.
	 */
	private static final char[] trimedBlankCharArray = { ' ' };

	// 与“优先级”相关的任务描述串解析类
	private PriParser priParser;
	// 与“定时”相关的任务描述串解析类
	private TimingInfoParser timingParser;
	// 与“加载资源”相关的任务描述串解析类
	private ResourceParser resourceParser;
	// 与“定制插件”相关的任务描述串解析类
	private PlugParser plugParser;
	// 与"Hadoop配置"相关的任务描述串解析类
	private HadoopConfigInfoParser hadoopConfigInfoParser;
	// 与“数据来源”相关的任务描述串解析类
	private SourceInfoParser sourceInfoParser;
	// 与“数据处理”相关的任务描述串解析类
	private ProcessInfoParser processDataParser;
	// 与“结果字段”相关的任务描述串解析类
	private ResultFieldParser resultFieldParser;
	// 与“数据存储”相关的任务描述串解析类
	private StorageInfoParser storageInfoParser;

	// 解析生成的任务信息
	private CTransInfo ctransInfo;

	// 解析的任务描述串中的数据处理信息。
	private Vector<ProcessInfo[]> vProcessDes;

	/**
	 * Entries are created by "远程同步任务". While parseRemoteSynTrans is set, later sections write into
	 * the last entry.
	 */
	private Vector<CTransInfo> remoteSynCTransInfoList;// 远程任务列表

	/**
	 * Entries are created by "顺序执行", each flagged as a child. While bParseChildTrans is set,
	 * sections write into the last entry unless remote mode takes precedence.
	 */
	private Vector<CTransInfo> childTransDesc;// 子任务数组
	/**
	 * In every branch that checks both flags, remote mode is checked before child mode.
	 */
	private boolean parseRemoteSynTrans = false;// 是否解析远程同步任务
	private boolean bParseChildTrans = false;// 是否解析子任务

	/**
	 * 默认构造函数
	 */
	public TransParser() {
		init();
	}

	/**
	 * 初始化各项任务描述串的解析类
	 */
	private void init() {
		priParser = new PriParser();
		timingParser = new TimingInfoParser();
		resourceParser = new ResourceParser();
		plugParser = new PlugParser();
		hadoopConfigInfoParser = new HadoopConfigInfoParser();
		sourceInfoParser = new SourceInfoParser();
		processDataParser = new ProcessInfoParser();
		resultFieldParser = new ResultFieldParser();
		storageInfoParser = new StorageInfoParser();
	}

	/**
	 * 将任务描述串解析为CTransInfo对象
	 * 
	 * @param _sContent
	 *            所要解析的任务描述串
	 * @throws IOException
	 *             输入输出异常
	 * @throws TransInfoException
	 *             解析任务描述串错误
	 */
	public void parseTrans(String _sContent) throws IOException,
			TransInfoException {
		// Cleared first, so a call that throws on empty input leaves getTransInfo returning null.
		this.ctransInfo = null;

		if (_sContent == null || _sContent.length() == 0)
			throw new TransInfoException(-9999, "解析的任务描述串为空。");
		ctransInfo = new CTransInfo();

		StringReader _stringReader = new StringReader(_sContent);
		BufferedReader _bufferedReader = new BufferedReader(_stringReader);

		// 各一级关键字的出现次数
		int[] _keyWordsNums = new int[11];//_keyWordsNums[9]表示/HADOOP配置/
		String _sLine = null;

		try {
			while ((_sLine = _bufferedReader.readLine()) != null) {
				String[] _keyWordAndContent = parseKeyWordAndContent(_sLine);

				// Lines that are not wrapped as ":...;" are skipped without error, so blank lines
				// and free text pass through.
				if (_keyWordAndContent == null)
					continue;

				parseKeyWordContent(_keyWordAndContent, _keyWordsNums);
			}
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (_bufferedReader != null) {
				try {
					_bufferedReader.close();
				} catch (IOException ioe) {
					throw ioe;
				} finally {
					_bufferedReader = null;
				}
			}
			if (_stringReader != null) {
				_stringReader.close();
				_stringReader = null;
			}
		}

		// Only the last section is checked here. Earlier sections were checked when the next
		// marker keyword arrived, because the counts are reset at each marker.
		checkIntegrity(_keyWordsNums);
		// Pending processing blocks belong to whichever section was open at the end of input: the
		// last remote entry, else the last child, else the main task.
		CTransInfo _tmp = ctransInfo;
		if (parseRemoteSynTrans)
			_tmp = remoteSynCTransInfoList.lastElement();
		else if (bParseChildTrans) {
			_tmp = childTransDesc.lastElement();

		}

		// 给数据处理赋值
		if (vProcessDes != null && vProcessDes.size() > 0) {
			ProcessInfo[][] aProcessDes = new ProcessInfo[vProcessDes.size()][];
			aProcessDes = vProcessDes.toArray(aProcessDes);
			_tmp.setProcessInfos(aProcessDes);
		}

		// 设置数据处理输出是否为临时结果
		checkProcessOutputInterimResult(_tmp.getProcessInfos(),
				_tmp.getResultFields());

		// The remote list goes to the last child when child mode is on, otherwise to the main
		// task. "顺序执行" clears the list after attaching it, so only remote entries added after the
		// last child marker reach this point.
		if (remoteSynCTransInfoList != null && remoteSynCTransInfoList.size() > 0) {
			CTransInfo[] _temp = new CTransInfo[remoteSynCTransInfoList.size()];
			_temp = remoteSynCTransInfoList.toArray(_temp);
			if(bParseChildTrans)
				childTransDesc.lastElement().setRemoteSynCTransInfoList(_temp);
			else
				ctransInfo.setRemoteSynCTransInfoList(_temp);
		}

		// 子任务赋值
		if (childTransDesc != null && childTransDesc.size() > 0) {
			CTransInfo[] aTransDesc = new CTransInfo[childTransDesc.size()];
			aTransDesc = childTransDesc.toArray(aTransDesc);
			ctransInfo.setChildCTransInfos(aTransDesc);
		}
	}

	/**
	 * 解析任务描述串的一行中的一级关键字和内容，并返回由一级关键字和内容构成的数组
	 * 
	 * @param _sContent
	 *            所要解析的字符串
	 * @return 用于存储一级关键字和内容的数组，如果该行不是以冒号开头、分号结尾则为null
	 * @throws TransInfoException
	 */
	protected String[] parseKeyWordAndContent(String _sContent)
			throws TransInfoException {
		// Example: ":数据来源:abc;" gives keyword "数据来源" and content "abc;". The trailing semicolon
		// stays in the content, and any further colons also remain in the content.
		String[] _keyWordAndContent = null;

		if (_sContent == null)
			return _keyWordAndContent;

		for (int i = 0; i < trimedBlankCharArray.length; i++)
			_sContent = trimFromStr(_sContent, trimedBlankCharArray[i], '"');

		// The length test keeps charAt from running on an empty line, which after trimming would
		// otherwise fail at index 0.
		int _iSecond_colon = 0, _iLength = _sContent.length();
		if (_iLength != 0 && _sContent.charAt(0) == ':'
				&& _sContent.charAt(_iLength - 1) == ';') {
			_iSecond_colon = _sContent.indexOf(":", 1);
			// A line that starts with ':' and ends with ';' but has no second colon, such as
			// ":abc;", is an error rather than a skipped line.
			if (_iSecond_colon == -1)
				throw new TransInfoException(
						-1, _sContent
								+ "没有第二个冒号(:),不合法");
			_keyWordAndContent = new String[2];
			_keyWordAndContent[0] = _sContent.substring(1, _iSecond_colon);
			_keyWordAndContent[1] = _sContent.substring(_iSecond_colon + 1);
		}
		return _keyWordAndContent;
	}

	/**
	 * 解析任务描述串的一行中的一级关键字和内容，并设置相关的属性
	 * 
	 * @param _keyWordAndContent
	 *            用于存储一级关键字和内容的数组
	 * @param _keyWordsNums
	 *            一级关键字输入的个数
	 * @throws TransInfoException
	 */
	protected void parseKeyWordContent(String[] _keyWordAndContent,
			int[] _keyWordsNums) throws TransInfoException {

		// Malformed input is ignored silently here, with no exception.
		if (_keyWordAndContent == null || _keyWordAndContent.length != 2
				|| _keyWordAndContent[0] == null
				|| _keyWordAndContent[1] == null)
			return;

		// Priority and timing are allowed only in the main section and at most once. The check
		// uses count index 0 for priority and 1 for timing.
		if (_keyWordAndContent[0].equals("优先级")) {
			if (bParseChildTrans)
				throw new TransInfoException(
						-202,
						"子任务中出现关键词\"优先级\"，子任务定义错误！");
			if (parseRemoteSynTrans)
				throw new TransInfoException(
						-202,
						"远程同步任务中出现关键词\"优先级\"，远程任务定义错误！");
			// Raised when a second "优先级" appears in the main section.
			if (_keyWordsNums[0] == 1)
				throw new TransInfoException(
						-31, "\"优先级\"重复定义");
			// 设置默认属性
			priParser.setDefault();
			priParser.parsePri(_keyWordAndContent[1]);
			ctransInfo.setPri(priParser.getPri());
			_keyWordsNums[0] = 1;
		} else if (_keyWordAndContent[0].equals("定时")) {
			if (bParseChildTrans)
				throw new TransInfoException(
						-202,
						"子任务中出现关键词\"定时\"，子任务定义错误！");
			if (parseRemoteSynTrans)
				throw new TransInfoException(
						-202,
						"远程同步任务中出现关键词\"定时\"，远程任务定义错误！");
			if (_keyWordsNums[1] == 1)
				throw new TransInfoException(
						-31, "\"定时\"重复定义");
			// 设置默认属性
			timingParser.setDefault();
			timingParser.parseTimingInfoList(_keyWordAndContent[1]);
			ctransInfo.setTimingInfos(timingParser.getTiming());
			_keyWordsNums[1] = 1;
		} else if (_keyWordAndContent[0].equals("加载资源")) {
			if (bParseChildTrans)
				throw new TransInfoException(
						-202,
						"子任务中出现关键词\"加载资源\"，子任务定义错误！");
			if (_keyWordsNums[2] == 1)
				throw new TransInfoException(
						-31, "\"加载资源\"重复定义");
			// 设置默认属性
			resourceParser.setDefault();
			resourceParser.parseResourceList(_keyWordAndContent[1]);
			if(parseRemoteSynTrans)
				remoteSynCTransInfoList.lastElement().setResources(resourceParser.getResource());
			else
				ctransInfo.setResources(resourceParser.getResource());
			_keyWordsNums[2] = 1;
		} else if (_keyWordAndContent[0].equals("定制插件")) {
			if (bParseChildTrans)
				throw new TransInfoException(
						-202,
						"子任务中出现关键词\"定制插件\"，子任务定义错误！");
			if (_keyWordsNums[3] == 1)
				throw new TransInfoException(
						-31, "\"定制插件\"重复定义");
			// 设置默认属性
			plugParser.setDefault();
			plugParser.parsePlugList(_keyWordAndContent[1]);
			if(parseRemoteSynTrans)
				remoteSynCTransInfoList.lastElement().setPlugs(plugParser.getPlug());
			else
				ctransInfo.setPlugs(plugParser.getPlug());
			_keyWordsNums[3] = 1;
		} else if (_keyWordAndContent[0].equals("数据来源")) {
			if (_keyWordsNums[4] == 1)
				throw new TransInfoException(
						-31, "\"数据来源\"重复定义");
			// 设置默认属性
			sourceInfoParser.setDefault();
			sourceInfoParser.parseSourceInfo(_keyWordAndContent[1]);
			if(parseRemoteSynTrans)
				remoteSynCTransInfoList.lastElement().setSourceInfo(
						sourceInfoParser.getSourceInfo());
			else if(bParseChildTrans)
				childTransDesc.lastElement().setSourceInfo(sourceInfoParser.getSourceInfo());
			else
				ctransInfo.setSourceInfo(sourceInfoParser.getSourceInfo());
			_keyWordsNums[4] = 1;
		} else if (_keyWordAndContent[0].equals("数据处理")) {
			// 设置默认属性
			processDataParser.setDefault();
			processDataParser.parseProcessInfoList(_keyWordAndContent[1]);
			if (vProcessDes == null)
				vProcessDes = new Vector<ProcessInfo[]>();
			vProcessDes.add(processDataParser.getProcessDes());
			_keyWordsNums[5]++;
		} else if (_keyWordAndContent[0].equals("结果字段")) {
			// Duplicate errors here use -131, while the earlier keywords use -31.
			if (_keyWordsNums[6] == 1)
				throw new TransInfoException(
						-131, "\"结果字段\"重复定义");
			// 设置默认属性
			resultFieldParser.setDefault();
			resultFieldParser.parseResultField(_keyWordAndContent[1]);
			if(parseRemoteSynTrans)
				remoteSynCTransInfoList.lastElement().setResultFields(resultFieldParser.getResultFields());
			else if(bParseChildTrans)
				childTransDesc.lastElement().setResultFields(resultFieldParser.getResultFields());
			else 
				ctransInfo.setResultFields(resultFieldParser.getResultFields());
			_keyWordsNums[6] = 1;
		} else if (_keyWordAndContent[0].equals("数据存储")) {
			if (_keyWordsNums[7] == 1)
				throw new TransInfoException(
						-131, "\"数据存储\"重复定义");
			// 设置默认属性
			storageInfoParser.setDefault();
			storageInfoParser.parseDesInfo(_keyWordAndContent[1]);
			if(parseRemoteSynTrans)
				remoteSynCTransInfoList.lastElement().setStorageInfo(storageInfoParser.getDesInfo());
			else if(bParseChildTrans)
				childTransDesc.lastElement().setStorageInfo(storageInfoParser.getDesInfo());
			else 
				ctransInfo.setStorageInfo(storageInfoParser.getDesInfo());
			_keyWordsNums[7] = 1;
		} else if (_keyWordAndContent[0].equals("顺序执行")) {// 顺序执行
			checkIntegrity(_keyWordsNums);
			for (int i = 0; i < _keyWordsNums.length; i++)
				_keyWordsNums[i] = 0;

			if (childTransDesc == null)
				childTransDesc = new Vector<CTransInfo>();
			// 数据处理信息
			if (vProcessDes != null && vProcessDes.size() > 0) {
				ProcessInfo[][] aProcessDes = new ProcessInfo[vProcessDes
						.size()][];
				aProcessDes = vProcessDes
						.toArray(aProcessDes);
				// Pending processing goes to the section that is closing. For example, if a remote
				// entry was open, it goes to that entry, not to the previous child.
				if(parseRemoteSynTrans)
					remoteSynCTransInfoList.lastElement().setProcessInfos(aProcessDes);
				else if (bParseChildTrans)
					childTransDesc.lastElement().setProcessInfos(aProcessDes);
				else
					ctransInfo.setProcessInfos(aProcessDes);
			}
			// 远程同步任务列表
			if (remoteSynCTransInfoList != null && remoteSynCTransInfoList.size() > 0) {
				CTransInfo[] _temp = new CTransInfo[remoteSynCTransInfoList
						.size()];
				_temp = remoteSynCTransInfoList.toArray(_temp);
				if(bParseChildTrans)
					childTransDesc.lastElement().setRemoteSynCTransInfoList(_temp);
				else
					ctransInfo.setRemoteSynCTransInfoList(_temp);
			}


			// Leaves remote mode and drops the list that was just attached. Remote entries after
			// this point start a new list for the new child.
			vProcessDes = null;
			remoteSynCTransInfoList = null;
			parseRemoteSynTrans = false;

			// Sections that follow now fill this new child through childTransDesc.lastElement().
			CTransInfo _childTransDesc = new CTransInfo();
			_childTransDesc.setChild(true);

			childTransDesc.add(_childTransDesc);

			bParseChildTrans = true;
		} else if(_keyWordAndContent[0].equals("HADOOP配置")){
			if(_keyWordsNums[9] ==1)
				throw new TransInfoException(
						-131, "\"HADOOP配置\"重复定义");
			hadoopConfigInfoParser.setDefault();
			hadoopConfigInfoParser.parseHadoopConfigInfo(_keyWordAndContent[1]);
			if(parseRemoteSynTrans)
				remoteSynCTransInfoList.lastElement().setHadoopConfigInfo(hadoopConfigInfoParser.getHadoopConfigInfo()) ;
			else if(bParseChildTrans)
				childTransDesc.lastElement().setHadoopConfigInfo(hadoopConfigInfoParser.getHadoopConfigInfo());
			else
				ctransInfo.setHadoopConfigInfo(hadoopConfigInfoParser.getHadoopConfigInfo());
			_keyWordsNums[9] =1;
		} else if (_keyWordAndContent[0].equals("远程同步任务")) {// 远程同步任务
			checkIntegrity(_keyWordsNums);
			for (int i = 0; i < _keyWordsNums.length; i++)
				_keyWordsNums[i] = 0;

			if (remoteSynCTransInfoList == null)
				remoteSynCTransInfoList = new Vector<CTransInfo>();
			// 数据处理信息
			if (vProcessDes != null && vProcessDes.size() > 0) {
				ProcessInfo[][] aProcessDes = new ProcessInfo[vProcessDes
						.size()][];
				aProcessDes = vProcessDes
						.toArray(aProcessDes);
				if(parseRemoteSynTrans)
					remoteSynCTransInfoList.lastElement().setProcessInfos(aProcessDes);
				else if (bParseChildTrans)
					childTransDesc.lastElement().setProcessInfos(aProcessDes);
				else
					ctransInfo.setProcessInfos(aProcessDes);
			}
			// The remote list itself is not flushed here. It keeps growing until "顺序执行" or the end
			// of input.
			vProcessDes = null;

			CTransInfo _childTransDesc = new CTransInfo();
			remoteSynCTransInfoList.add(_childTransDesc);

			parseRemoteSynTrans = true;
		}else {// error
			// Keywords are case- and space-sensitive through equals, so any other text between the
			// colons ends here with code -3.
			throw new TransInfoException(
					-3, "一级关键词\""
							+ _keyWordAndContent[0] + "\"不合法");
		}
	}

	/**
	 * 判断输入的任务描述串是否完整。检查规则是：如果没有同时指定“数据来源”和“数据存储”，则必须至少有一次“数据处理”
	 * 
	 * @param _keyWordsNums
	 *            为一级关键字输入次数，下标4为数据来源，5为数据处理，7为数据存储
	 * @throws TransInfoException
	 *             如果输入情况和上述的规则不相符，将抛出异常
	 */
	protected void checkIntegrity(int[] _keyWordsNums) throws TransInfoException {
		// Example: source 1, storage 0, processing 0 throws. Source 1, storage 1, processing 0
		// passes. Any processing count above 0 passes whatever the other counts are.
		if ((_keyWordsNums[4] == 0 || _keyWordsNums[7] == 0)
				&& _keyWordsNums[5] == 0)
			throw new TransInfoException(
					-4,
					"任务描述不完整，没有指定数据来源或数据存储时，必须有数据处理。");
	}

	/**
	 * For every output of every processing step in every block, marks whether its storage field is
	 * one of the result fields. With no result fields, or only a single empty one, the flags are
	 * left unchanged.
	 */
	protected void checkProcessOutputInterimResult(
			ProcessInfo[][] _processInfoList, String[] _resultField) {

		if (_processInfoList == null || _processInfoList.length == 0)
			return;
		if (_resultField == null
				|| _resultField.length == 0
				|| (_resultField.length == 1 && _resultField[0].equals("")))
			return;

		for (int i = 0; i < _processInfoList.length; i++)
			for (int j = 0; j < _processInfoList[i].length; j++)
				checkProcessOutputInterimResult(_processInfoList[i][j]
						.getProcessOutputInfos(), _resultField);
	}

	/**
	 * Example: result fields {"a","b"} with an output stored as "c". No match is found, so at j ==
	 * 1 the last-index branch sets interim to true. An output stored as "a" is set to false at j
	 * == 0.
	 */
	protected void checkProcessOutputInterimResult(
			ProcessOutputInfo[] _processOutputInfoList, String[] _resultField) {
		if (_processOutputInfoList == null
				|| _processOutputInfoList.length == 0)
			return;
		if (_resultField == null
				|| _resultField.length == 0
				|| (_resultField.length == 1 && _resultField[0].equals("")))
			return;

		for (int i = 0; i < _processOutputInfoList.length; i++) {
			String _sStorageFieldName = _processOutputInfoList[i]
					.getStorageFieldName();
			for (int j = 0; j < _resultField.length; j++) {
				if (_sStorageFieldName.equals(_resultField[j])) {
					_processOutputInfoList[i].setInterimResult(false);
					break;
				} else if (j == _resultField.length - 1) {
					_processOutputInfoList[i].setInterimResult(true);
					break;
				}
			}
		}
	}

	public CTransInfo getTransInfo() {
		return this.ctransInfo;
	}

	/**
	 * 将对象的属性取为默认值
	 */
	public void setDefault() {
		// Also resets every section parser, so one instance can be reused for a fresh parse after
		// this call.
		ctransInfo = null;
		// 解析的任务描述串中的数据处理信息。
		vProcessDes = null;
		// 任务的远程同步描述
		remoteSynCTransInfoList = null;

		// 子任务描述
		childTransDesc = null;

		parseRemoteSynTrans = false;

		bParseChildTrans = false;

		priParser.setDefault();
		timingParser.setDefault();
		resourceParser.setDefault();
		plugParser.setDefault();
		hadoopConfigInfoParser.setDefault();
		sourceInfoParser.setDefault();
		processDataParser.setDefault();
		resultFieldParser.setDefault();
		storageInfoParser.setDefault();
	}

	public static void main(String[] args) {
		try {
			String fileName = "test1.txt";
			fileName = "test11.txt";
			String path = "E:\\Program Files\\JavaProject\\TRS CKM STA Client(issuance)\\test\\"
					+ fileName;
			path = "E:\\TEMP\\sta\\trans.txt";
			path = "E:\\TEMP\\sta\\ftp_trans.txt";
			path = "E:\\TEMP\\sta\\soap_trans.txt";
			path = "E:\\TEMP\\sta\\remotesyn_trans_02.txt";
			path = "E:\\TEMP\\sta\\custom001.txt";
			// Reads the file named by the last path assignment, parses it and prints the rebuilt
			// description from getDescValue(false). A TransInfoException prints its error message,
			// and any other exception prints a stack trace.
			String value = FileManager.readFile(path);
			TransParser transParser = new TransParser();
			transParser.parseTrans(value);
			CTransInfo transDesc = transParser.getTransInfo();
			String transDescValue = transDesc.getDescValue(false);
			System.out.println(transDescValue);
		} catch (Exception e) {
			if (e instanceof TransInfoException)
				System.out.println(((TransInfoException) e).getErrorMessage());
			else
				e.printStackTrace();
		}

	}
}
