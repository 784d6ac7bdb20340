/*
 * Keeps an in-memory list of monitored task records (CTransInfo), ordered by the current sort
 * conditions, and supports loading, adding, deleting, looking up, re-sorting, filtering and paging
 * it. loadCTransInfo and addCTransInfo validate each record and parse its define text through one
 * shared TransParser. They copy the parsed parts onto the record, reject duplicates keyed by id,
 * check code and "host:port", and insert the record at the slot found by the recursive insertion
 * search. sortCTransInfoList and refCTransInfoListSort rebuild the list by inserting every record
 * into a fresh list with that same search. All methods that read or change the list are
 * synchronized on the instance; the two sort-condition getters are not.
 */
package com.calbedor.ckm.client.data.stam.mg;

import com.calbedor.ckm.client.config.stam.MSTATransInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TransParser;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.PagingInfo;
import com.calbedor.ckm.client.utils.STAStringUtils;
import com.calbedor.ckm.client.utils.STAUtils;

import java.io.IOException;
import java.util.ArrayList;

public class MSTATransListManager {

	/**
	 * Entries are matched case-insensitively by isSortConditionAllowed; the first character gives
	 * the direction and the rest names the field.
	 */
	private static final String allowedSortConditionList[] = {"+NAME","+STATE","-NAME","-STATE"};
	/**
	 * Applied in order: the first entry is the primary key and each later entry only orders
	 * records the earlier ones consider equal. It is replaced only by sortCTransInfoList, and only
	 * when at least one submitted entry survives filtering.
	 */
	private String[] sortConditionList = {"+NAME"};
	/**
	 * Every element has passed the checks in loadCTransInfo or addCTransInfo, so getConInfo() and
	 * getCheckCode() are non-null here; getCTransInfoIndex, classSTAServerHostList and
	 * filterCTransInfoList call them without null checks.
	 */
	private ArrayList<CTransInfo> cTransInfoList = new ArrayList<CTransInfo>();

	/**
	 * A single parser is reused for every record, which is why each parse is preceded by
	 * setDefault().
	 */
	private TransParser _transParser = new TransParser();

	

	/**
	 * loadCTransInfo 从STA任务列表配置信息加载监听的STA任务列表
	 */
	public synchronized void loadCTransInfo(){

		int _iIndex = -1;

		int _iID = -1;
		String _sCheckCode = null;
		ServerConInfo _conInfo = null;
		String _sHost = null;
		String _sPort = null;
		String _sDefine = null;

		CTransInfo _tmp = null;

		CTransInfo[] _cTransInfoList = null;

		MSTATransInfoListConfigManager _configManager;

		//获取STA任务列表配置信息管理对象。
		_configManager = MSTATransInfoListConfigManager.getDefaultInstance();
		//判断STA任务列表配置信息管理对象是否为空。如果不为空则，加载STA任务列表配置信息
		if( _configManager != null ){
			// The configuration records themselves are filled in by the setters below and inserted
			// into the list; they are not copies.
			_cTransInfoList = _configManager.getCTransInfoList();
		}else{
			//如果获取配置管理对象失败，则直接返回，结束CTransInfo的加载。
			return;
		}
		
		//判断STA任务数组是否为空。
		if( _cTransInfoList == null ){
			return;
		}
		
		// Each invalid record is logged with its 1-based position and skipped, so one bad entry
		// never stops the rest from loading.
		for (int i=0;i<_cTransInfoList.length;i++){
			// Locals are reset per record so nothing from the previous iteration is used after a
			// continue.
			_iIndex = -1;

			_iID = -1;
			_sCheckCode = null;
			_conInfo = null;
			_sHost = null;
			_sPort = null;
			_sDefine = null;

			_tmp = null;

			// Clears what the previous record's parse left in the shared parser.
			_transParser.setDefault();

			if ( _cTransInfoList[i] == null ){
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第" + (i + 1) + "个STA任务信息为空。");
				continue;
			}

			_iID = _cTransInfoList[i].getId();
			_sCheckCode = _cTransInfoList[i].getCheckCode();
			_conInfo = _cTransInfoList[i].getConInfo();
			_sDefine = _cTransInfoList[i].getDefine();

			if (_sCheckCode == null || _sCheckCode.equals("")) {
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第"
						+ (i + 1) + "个STA任务信息的CheckCode为空。");
				continue;
			}

			if ( _conInfo == null ){
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第"
						+ (i + 1) + "个STA任务信息的STA服务器连接信息为空。");
				continue;
			}

			if ( _sDefine == null || _sDefine.equals("")) {
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第"
						+ (i + 1) + "个STA任务信息的任务描述信息为空。");
				continue;
			}

			_sHost = _conInfo.getHost();
			_sPort = _conInfo.getPort();

			if (_sHost == null || _sHost.equals("")) {
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第"
						+ (i + 1)
						+ "个STA任务信息的STA服务器连接信息地址为空。");
				continue;
			}

			if (_sPort == null || _sPort.equals("")) {
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第"
						+ (i + 1)
						+ "个STA任务信息的STA服务器连接信息端口为空。");
				continue;
			}

			// Tabs are removed only here; addCTransInfo passes the define text to the parser
			// unchanged.
			_sDefine = _sDefine.replace("\t", "");

			try {

				_transParser.parseTrans(_sDefine);

			} catch (IOException e) {

				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第"
						+ (i + 1) + "个STA任务信息解析失败。" + e.toString());
				continue;

			} catch (TransInfoException e) {

				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第"
						+ (i + 1) + "个STA任务信息解析失败。"
						+ e.getErrorMessage());
				continue;

			}

			// Only the parsed parts are copied; id, check code, connection info and define keep
			// the configuration values.
			_tmp = _transParser.getTransInfo();

			_cTransInfoList[i].setPri(_tmp.getPri());
			_cTransInfoList[i].setTimingInfos(_tmp.getTimingInfos());
			_cTransInfoList[i].setResources(_tmp.getResources());
			_cTransInfoList[i].setPlugs(_tmp.getPlugs());
			_cTransInfoList[i].setHadoopConfigInfo(_tmp.getHadoopConfigInfo());
			_cTransInfoList[i].setSourceInfo(_tmp.getSourceInfo());
			_cTransInfoList[i].setProcessInfos(_tmp.getProcessInfos());
			_cTransInfoList[i].setStorageInfo(_tmp.getStorageInfo());
			_cTransInfoList[i].setResultFields(_tmp.getResultFields());
			_cTransInfoList[i].setChildCTransInfos(_tmp.getChildCTransInfos());
			

			// The duplicate key joins host and port, e.g. host "h1" and port "9000" give
			// "h1:9000". The check comes after the setters above, so a rejected duplicate still
			// has its parsed fields filled in.
			_iIndex = getCTransInfoIndex(_iID, _sCheckCode, _sHost + ":"
					+ _sPort);
			if (_iIndex != -1) {
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA任务列表加载STA任务信息失败，加载的第"
						+ (i + 1) + "个STA任务信息已存在于列表。");
				continue;
			}

			// Searching 0..size-1 covers the whole sorted list; on an empty list the range is
			// 0..-1, the search loop does not run, and the record goes in at index 0.
			_iIndex = sortCTransInfoListGetInsertIndex(
					_cTransInfoList[i], cTransInfoList, sortConditionList, 0,
					cTransInfoList.size() - 1);
			cTransInfoList.add(_iIndex, _cTransInfoList[i]);

		}

	}

	public synchronized void refCTransInfoListSort(){
		// Re-sorts under the unchanged conditions, for example after record names or states have
		// changed in place. Each record is insertion-placed into a new list, and then the field is
		// swapped.
		int _iSize = cTransInfoList.size();
		CTransInfo _cTransInfo = null;
		int _iIndex = -1;
		ArrayList<CTransInfo> _arrayList = new ArrayList<CTransInfo>();

		if ( _iSize == 0 ){
			return;
		}

		for ( int i = 0 ; i < _iSize ; i++ ) {
			_cTransInfo = cTransInfoList.get(i);
			//为STA任务获取插入索引。
			_iIndex = sortCTransInfoListGetInsertIndex(_cTransInfo, _arrayList, sortConditionList, 0, _arrayList.size() - 1);

			//为STA任务根据获得的索引，将其插入新的列表中。
			_arrayList.add(_iIndex, _cTransInfo);
		}
		
		cTransInfoList = _arrayList;

	}
	
	/**
	 * sortCTransInfoList 对STA任务列表信息进行排序
	 * @param _sSortConditionList 字符串形如 "+NAME;+STATE"、"-NAME;-STATE" 的排序规则列表。
	 */
	public synchronized void sortCTransInfoList(String _sSortConditionList){
		
		int _iSize = cTransInfoList.size();
		CTransInfo _cTransInfo = null;
		int _iIndex = -1;

		String[] _sortConditionList = null;

		ArrayList<CTransInfo> _arrayList = new ArrayList<CTransInfo>();

		// A null argument, or one equal to the current conditions as joined by
		// STAUtils.joinSortConditionList, leaves both the conditions and the order untouched.
		if ( _sSortConditionList == null || _sSortConditionList.equals(STAUtils.joinSortConditionList(sortConditionList)) ){
			return;
		}

		// For example "+NAME;-STATE" splits to {"+NAME","-STATE"}, and "+NAME;;X" becomes
		// {"+NAME"} after filtering.
		_sortConditionList = _sSortConditionList.split(";");
		_sortConditionList = treatSortConditionList(_sortConditionList);
		
		// If no entry is allowed, the previous conditions and order are kept.
		if ( _sortConditionList == null || _sortConditionList.length == 0 ){
			return;
		}

		// The new conditions are stored before the size check, so an empty list still takes them
		// for later inserts.
		sortConditionList = _sortConditionList;
		
		if ( _iSize == 0 ){
			return;
		}

		// Entries keep the caller's letter case (e.g. "+name"); this is harmless here because the
		// insertion search compares field names with equalsIgnoreCase.
		for ( int i = 0 ; i < _iSize ; i++ ) {
			_cTransInfo = cTransInfoList.get(i);
			//为STA任务获取插入索引。
			_iIndex = sortCTransInfoListGetInsertIndex(_cTransInfo, _arrayList, _sortConditionList, 0, _arrayList.size() - 1);

			//为STA任务根据获得的索引，将其插入新的列表中。
			_arrayList.add(_iIndex, _cTransInfo);
		}
		
		cTransInfoList = _arrayList;

	}

	/**
	 * addCTransInfo 向STA任务列表添加STA任务信息
	 * @param _cTransInfo 监听的STA任务信息。
	 * @return 添加的STA任务信息在列表中的索引。
	 * @throws CKMClientException
	 */
	public synchronized int addCTransInfo( CTransInfo _cTransInfo ) throws CKMClientException{

		int _iIndex = -1;

		int _iID = -1;
		String _sCheckCode = null;
		ServerConInfo _conInfo = null;
		String _sHost = null;
		String _sPort = null;
		String _sDefine = null;

		CTransInfo _tmp = null;

		// Unlike loadCTransInfo, any failure throws CKMClientException with code -9999 and the
		// list is left unchanged.
		_transParser.setDefault();

		if ( _cTransInfo == null ){
			throw new CKMClientException(-9999, "监听的STA任务列表添加STA任务信息失败，添加的STA任务信息为空。");
		}

		_iID = _cTransInfo.getId();
		_sCheckCode = _cTransInfo.getCheckCode();
		_conInfo = _cTransInfo.getConInfo();
		_sDefine = _cTransInfo.getDefine();

		if (_sCheckCode == null || _sCheckCode.equals("")) {
			throw new CKMClientException(-9999, "监听的STA任务列表添加STA任务信息失败，STA任务信息的CheckCode为空。");
		}

		if ( _conInfo == null ){
			throw new CKMClientException(-9999, "监听的STA任务列表添加STA任务信息失败，STA任务信息的STA服务器连接信息为空。");
		}

		if ( _sDefine == null || _sDefine.equals("")) {
			throw new CKMClientException(-9999, "监听的STA任务列表加载STA任务信息失败，STA任务信息的任务描述信息为空。");
		}

		_sHost = _conInfo.getHost();
		_sPort = _conInfo.getPort();

		if (_sHost == null || _sHost.equals("")) {
			throw new CKMClientException(-9999, "监听的STA任务列表添加STA任务信息失败，STA任务信息的STA服务器连接信息地址为空。");
		}

		if (_sPort == null || _sPort.equals("")) {
			throw new CKMClientException(-9999, "监听的STA任务列表添加STA任务信息失败，STA任务信息的STA服务器连接信息端口为空。");
		}

		try {

			// The define text is parsed as given, tabs included.
			_transParser.parseTrans(_sDefine);

		} catch (IOException e) {

			throw new CKMClientException(-9999, "监听的STA任务列表添加STA任务信息失败，STA任务信息解析失败。" + e.toString());

		} catch (TransInfoException e) {

			throw new CKMClientException(-9999, "监听的STA任务列表添加STA任务信息失败，STA任务信息解析失败。" + e.getErrorMessage());
		}

		_tmp = _transParser.getTransInfo();

		_cTransInfo.setPri(_tmp.getPri());
		_cTransInfo.setTimingInfos(_tmp.getTimingInfos());
		_cTransInfo.setResources(_tmp.getResources());
		_cTransInfo.setPlugs(_tmp.getPlugs());
		_cTransInfo.setHadoopConfigInfo(_tmp.getHadoopConfigInfo());
		_cTransInfo.setSourceInfo(_tmp.getSourceInfo());
		_cTransInfo.setProcessInfos(_tmp.getProcessInfos());
		_cTransInfo.setStorageInfo(_tmp.getStorageInfo());
		_cTransInfo.setResultFields(_tmp.getResultFields());
		_cTransInfo.setChildCTransInfos(_tmp.getChildCTransInfos());

		// As in loading, the parsed fields are already on the caller's object when a duplicate is
		// detected.
		_iIndex = getCTransInfoIndex(_iID, _sCheckCode, _sHost + ":" + _sPort);
		if (_iIndex != -1) {
			throw new CKMClientException(-9999, "监听的STA任务列表添加STA任务信息失败，添加的STA任务信息已存在于列表。");
		}

		_iIndex = sortCTransInfoListGetInsertIndex(
				_cTransInfo, cTransInfoList, sortConditionList, 0,
				cTransInfoList.size() - 1);

		cTransInfoList.add(_iIndex, _cTransInfo);
		
		// The index is only valid until the list next changes.
		return _iIndex;
		
	}
	
	/**
	 * delCTransInfo 从STA任务列表删除STA任务信息
	 * @param _iID 监听的STA任务信息的ID。
	 * @param _sCheckCode 监听的STA任务信息的CheckCode。
	 * @param _sSTAServerName 监听的STA任务信息所在STA服务器名称。
	 * @return 删除的STA任务信息在列表中的索引。
	 * @throws CKMClientException
	 */
	public synchronized int delCTransInfo( int _iID, String _sCheckCode, String _sSTAServerName ) throws CKMClientException{
		
		int _iIndex = -1;
		
		if ( _sCheckCode == null || _sCheckCode.equals("") ){
			throw new CKMClientException(-9999, "监听的STA任务列表删除STA任务信息失败，STA任务的CheckCode为空。");
		}
		
		if ( _sSTAServerName == null || _sSTAServerName.equals("") ){
			throw new CKMClientException(-9999, "监听的STA任务列表删除STA任务信息失败，STA任务所在STA服务器名称为空。");
		}
		
		// The server name must be in "host:port" form, because getCTransInfoIndex compares it with
		// the stored host and port joined by a colon.
		_iIndex = getCTransInfoIndex(_iID, _sCheckCode, _sSTAServerName);
		if (_iIndex == -1) {
			throw new CKMClientException(-9999, "监听的STA任务列表删除STA任务信息失败，STA任务信息已不存在于列表。");
		}
		
		// Removing shifts later elements down by one, so the returned index is where the record
		// used to be.
		cTransInfoList.remove(_iIndex);
		
		return _iIndex;
		
	}

	/**
	 * getCTransInfo 从STA任务列表获取STA任务信息
	 * @param _iID 监听的STA任务信息的ID。
	 * @param _sCheckCode 监听的STA任务信息的CheckCode。
	 * @param _sSTAServerName 监听的STA任务信息所在STA服务器名称。
	 * @return 返回根据索引获取的STA任务信息。
	 * @throws CKMClientException
	 */
	public synchronized CTransInfo getCTransInfo( int _iID, String _sCheckCode, String _sSTAServerName ) throws CKMClientException{
		
		int _iIndex = -1;
		
		if ( _sCheckCode == null || _sCheckCode.equals("") ){
			throw new CKMClientException(-9999, "从监听的STA任务列表获取STA任务信息失败，STA任务的CheckCode为空。");
		}
		
		if ( _sSTAServerName == null || _sSTAServerName.equals("") ){
			throw new CKMClientException(-9999, "从监听的STA任务列表获取STA任务信息失败，STA任务所在STA服务器名称为空。");
		}
		
		_iIndex = getCTransInfoIndex(_iID, _sCheckCode, _sSTAServerName);
		if (_iIndex == -1) {
			throw new CKMClientException(-9999, "从监听的STA任务列表获取STA任务信息失败，STA任务信息已不存在于列表。");
		}
		
		// Returns the stored object itself. Changes made through it are seen by the list, but a
		// changed name or state does not reorder it until refCTransInfoListSort or
		// sortCTransInfoList runs.
		return cTransInfoList.get(_iIndex);
		
	}

	/**
	 * getCTransInfoList 获取监听的STA任务列表信息
	 * @return 监听的STA任务列表信息
	 */
	public synchronized CTransInfo[] getCTransInfoList(){

		// An empty list yields null rather than a zero-length array; otherwise a new array holding
		// the same record references is returned.
		CTransInfo[] _cTransInfoListArray  = null;

		int _iSize = cTransInfoList.size();

		if ( _iSize > 0 ){
			_cTransInfoListArray = new CTransInfo[_iSize];
			for ( int i = 0 ; i < _iSize ; i++ ){
				_cTransInfoListArray[i] = cTransInfoList.get(i);
			}

			return _cTransInfoListArray;
		}

		return _cTransInfoListArray;

	}

	/**
	 * getCTransInfoList 获取监听的STA任务列表信息
	 * @param _iPageNo 指定请求分页结果中的页号
	 * @param _iPageSize 指定请求分页结果中的分页大小
	 * @param _bPaging 是否返回分页后的结果
	 * @param _sHost 在该Host的STA任务中返回查询结果。Host为空，则在所有Host的STA任务中返回查询结果。
	 * @param _iOption 在指定状态的STA任务中返回查询结果。 OPT 为-1，则在所有状态的STA任务中返回查询结果。
	 * @return 监听的STA任务列表信息。
	 */
	public synchronized CTransInfo[] getCTransInfoList( int _iPageNo, int _iPageSize, boolean _bPaging, String _sHost, int _iOption ){

		// Filtering runs first, then paging over the filtered array; if nothing matches,
		// filterCTransInfoList returns null and paging passes that null through.
		CTransInfo[] _cTransInfoList = filterCTransInfoList(_sHost, _iOption);
		_cTransInfoList = getCTransInfoList(_cTransInfoList, _iPageNo, _iPageSize, _bPaging);

		return _cTransInfoList;
	}

	/**
	 * getSortConditionList 获取监听STA任务列表排序条件
	 * @return 监听STA任务列表排序条件
	 */
	public String[] getSortConditionList(){
		// Returns the field's own array, without synchronization.
		return sortConditionList;
	}

	/**
	 * getSortConditionListString 获取监听STA任务列表排序条件
	 * @return 监听STA任务列表排序条件
	 */
	public String getSortConditionListString(){
		return STAUtils.joinSortConditionList(sortConditionList);
	}
	
	/**
	 * classSTAServerHostList 对STA任务关联的STA主机地址进行分类并排序
	 * @return 返回STA任务关联的STA主机地址数组。
	 */
	public synchronized String[] classSTAServerHostList(){
		String[] _hostList = null;
		ArrayList<String> _arrayList = new ArrayList<String>();
		String _sHost = null;
		int _iSize = 0;
		int i = 0;

		_iSize = cTransInfoList.size();

		for (i = 0; i < _iSize; i++) {

			// Collects distinct hosts in first-seen order and ignores ports, so two servers on one
			// host with different ports give a single entry.
			_sHost = cTransInfoList.get(i).getConInfo().getHost();

			if (_arrayList.contains(_sHost) == false) {
				_arrayList.add(_sHost);
			}

		}

		_iSize = _arrayList.size();
		if (_iSize > 0) {

			_hostList = new String[_iSize];
			_hostList = _arrayList.toArray(_hostList);
			// The result is null when the list is empty.
			_hostList = STAStringUtils.sort(_hostList);

		}

		return _hostList;
	}
	
	
	/**
	 * isSortConditionListContainState 判断STA任务排序条件是否包含状态字段
	 * @return true STA任务排序条件包含状态字段 false STA任务排序条件非包含状态字段
	 */
	public synchronized boolean isSortConditionListContainState(){
	
		String _sSortField = null;
		
		for ( int i = 0 ; i < sortConditionList.length ; i++ ){
			
			// Drops the direction character; the field must match exactly "STATE", in upper case.
			_sSortField = sortConditionList[i].substring(1);
			if ( _sSortField.equals("STATE") ){
				return true;
			}
			
		}
		
		return false;
		
	}
	
	
	/********************内部方法********************/

	
	/**
	 * getCTransInfoIndex 获取指定STA任务的在列表中的索引，若STA任务不存在于列表中，返回-1。
	 * @param _iID 监听的STA任务信息的ID。
	 * @param _sCheckCode 监听的STA任务信息的CheckCode。
	 * @param _sSTAServerName 任务所在STA服务器名称:STA任务所在STA服务器地址:STA任务所在STA服务器端口，用于区分不同STA任务。
	 * @return 监听的STA任务在STA任务列表中的索引，若STA任务不存在于列表中，则返回-1。
	 */
	private int getCTransInfoIndex( int _iID, String _sCheckCode, String _sSTAServerName ){
		
		// A linear scan that returns the first index whose id, check code and "host:port" all
		// match.
		int _iSize = cTransInfoList.size();
		int _iTmpID = -1;
		String _sTmpCheckCode = null;
		String _sTmpSTAServerName = null;

		CTransInfo _cTransInfo = null;
		
		for (int i = 0; i < _iSize; i++) {
			_cTransInfo = cTransInfoList.get(i);
			
			_iTmpID = _cTransInfo.getId();
			_sTmpCheckCode = _cTransInfo.getCheckCode();
			_sTmpSTAServerName = _cTransInfo.getConInfo().getHost()
					+ ":" + _cTransInfo.getConInfo().getPort();
			if (_iTmpID == _iID && _sTmpCheckCode.equals(_sCheckCode)
					&& _sTmpSTAServerName.equals(_sSTAServerName)) {
				return i;
			}
			
		}
		
		return -1;
		
	}
	
	/**
	 * treatSortConditionList 过滤掉STA任务列表信息排序条件中不允许的字段和索引
	 * @param _sortConditionList 待过滤的STA任务列表信息排序条件。
	 * @return 经过过滤后的STA任务列表信息排序条件。
	 */
	private String[] treatSortConditionList( String[] _sortConditionList ){

		String[] _treatedSortConditionList = null;
		
		ArrayList<String> _arrayList = new ArrayList<String>();

		int _iSize = 0;

		// Returns null both for empty input and when nothing survives filtering;
		// sortCTransInfoList treats null as no change.
		if ( _sortConditionList == null || _sortConditionList.length == 0 ){
			return _treatedSortConditionList;
		}

		for ( int i = 0 ; i < _sortConditionList.length ; i++ ){

			// Duplicates are not removed, so "+NAME;+NAME" keeps both entries.
			if ( _sortConditionList[i] == null || _sortConditionList[i].equals("") ){
				continue;
			}

			if ( isSortConditionAllowed(_sortConditionList[i]) == true ){
				_arrayList.add(_sortConditionList[i]);
			}

		}

		_iSize = _arrayList.size();

		if ( _iSize > 0 ){

			_treatedSortConditionList = new String[_iSize];
			_treatedSortConditionList = _arrayList.toArray(_treatedSortConditionList);

		}

		return _treatedSortConditionList;

	}
	
	/**
	 * isSortConditionAllowed 判断提交的STA任务列表信息排序条件是否为STA任务允许的字段和索引
	 * @param _sSortCondition STA任务列表信息排序条件。
	 * @return true STA任务列表信息排序条件为STA任务允许的字段和索引;false STA任务列表信息排序条件非为STA任务允许的字段和索引。
	 */
	private boolean isSortConditionAllowed( String _sSortCondition ){
		
		if ( _sSortCondition == null ){
			return false;
		}

		for ( int i = 0 ; i < allowedSortConditionList.length ; i++ ) {

			// The sign must be the very first character; for example " +NAME" with a leading space
			// is rejected, while "+name" is accepted.
			if ( _sSortCondition.equalsIgnoreCase(allowedSortConditionList[i]) ){
				return true;
			}

		}

		return false;
		
	}
	
	/**
	 * sortCTransInfoListGetInsertIndex 插入排序获取指定STA任务插入的位置索引
	 * @param _cTransInfo 想要插入新列表的STA任务
	 * @param _arrayList 想要STA任务插入的新列表
	 * @param _sortConditionList STA任务列表信息排序条件列表
	 * @param _iBeginIndex 新列表中开始排序的STA任务索引
	 * @param _iEndIndex 新列表中终止排序的STA任务索引。
	 * @return 获得的STA任务插入新列表中的位置索引。
	 */
	private int sortCTransInfoListGetInsertIndex( CTransInfo _cTransInfo, ArrayList<CTransInfo> _arrayList, String[] _sortConditionList, int _iBeginIndex, int _iEndIndex ){
		
		// Scans _arrayList from _iBeginIndex to _iEndIndex, which must already be ordered by the
		// same conditions; if no stopping point is found, the slot is just after the range.
		int _iInsertIndex = _iEndIndex + 1;

		String _sName = _cTransInfo.getName();
		int _iState = _cTransInfo.getState();

		boolean _bASC = false;
		String _sSortField = null;
		String[] _childSortCondition = null;
		int _iChildBeginIndex = -1;

		int _iTmp = -1;
		int _iCompareValue = 0;
		String _sTmpName = null;
		int _iTmpState = -1;

		// Only '+' means ascending; after filtering, the only other possible sign is '-'.
		_bASC = _sortConditionList[0].startsWith("+");
		//Substring排序条件列表除去表示升序和降序的字符{+,-}。
		_sSortField = _sortConditionList[0].substring(1);
		
		//创建排序条件嵌套。
		if ( _sortConditionList.length > 1 ){
			// The remaining conditions are used to order records that tie on the first field.
			_childSortCondition = new String[_sortConditionList.length - 1];
			for ( int i = 1 ; i < _sortConditionList.length ; i++ ){
				_childSortCondition[i - 1] = _sortConditionList[i];
			}
		}

		// For each element, the value compared is element minus new record. Ascending order stops
		// at the first strictly greater element and descending order at the first strictly smaller
		// one. Equal elements are skipped, so with no tie-breaking condition the new record goes
		// after all its equals.
		for (int i = _iBeginIndex; i <= _iEndIndex; i++) {

			_iCompareValue = 0;

			// 获得STA任务列表中的STA任务信息与STA任务列表中的STA任务信息逐个比较获得排序结果。
			if (_sSortField.equalsIgnoreCase("NAME")) {

				_sTmpName = _arrayList.get(i).getName();
				_iCompareValue = STAStringUtils.compare(_sTmpName, _sName);

			} else if (_sSortField.equalsIgnoreCase("STATE")) {

				_iTmpState = _arrayList.get(i).getState();
				// Only the sign of the difference is used.
				_iCompareValue = (_iTmpState - _iState);

			}

			if (_bASC && _iCompareValue > 0 || !_bASC && _iCompareValue < 0) {
				
				// 插入之前按新的排序规则(排序条件嵌套)进行排序。 检查是否存在新的排序规则，如存在新的排序规则，
				// 则把相同的排序条件搜集起来按新的排序规则递归进行排序。
				if (_iChildBeginIndex != -1) {
					
					_iTmp = sortCTransInfoListGetInsertIndex(_cTransInfo,
							_arrayList, _childSortCondition, _iChildBeginIndex,
							i - 1);
					
				} else {
					
					_iTmp = i;
					
				}

			} else if (_iCompareValue == 0) {
				
				// 检查是否存在新的排序规则，如存在新的排序规则，则把相同的排序条件搜集起来。
				if (_childSortCondition != null) {
					// Marks the start of the run of elements equal to the new record on this
					// field.
					if (_iChildBeginIndex == -1) {
						_iChildBeginIndex = i;
					}
					// When the run reaches the end of the range, there is no later stop, so the
					// run is searched here instead; that search returns _iEndIndex+1 by default.
					if (i == _iEndIndex) {
						_iTmp = sortCTransInfoListGetInsertIndex(_cTransInfo,
								_arrayList, _childSortCondition,
								_iChildBeginIndex, i);
					}
				}

			}

			// _iTmp stays -1 until a slot is decided; the first decided slot ends the scan.
			if (_iTmp != -1) {
				_iInsertIndex = _iTmp;
				break;
			}

		}
		
		return _iInsertIndex;
		
	}
	
	/**
	 * filterCTransInfoList 过滤STA任务列表信息。
	 * @param _sHost 在该Host的STA任务中返回查询结果。Host为空，则在所有Host的STA任务中返回查询结果。
	 * @param _iOption 在指定状态的STA任务中返回查询结果。 OPT 为-1，则在所有状态的STA任务中返回查询结果。
	 * @return 过滤后的STA任务列表信息。
	 */
	private CTransInfo[] filterCTransInfoList( String _sHost, int _iOption ){
		
		CTransInfo[] _filteredCTransInfoList = null;
		
		ArrayList<CTransInfo> _arrayList = new ArrayList<CTransInfo>();
		int _iSize = cTransInfoList.size();
		
		CTransInfo _cTransInfo = null;
		
		for ( int i = 0 ; i < _iSize ; i++ ){
			
			_cTransInfo = cTransInfoList.get(i);
			// Only a null host skips the host filter; any non-null value, including "", must equal
			// the record's host exactly.
			if ( _sHost != null && !_sHost.equals(_cTransInfo.getConInfo().getHost()) ){
				continue;
			}
			
			// -1 keeps every state; any other value must equal the record's state.
			if ( _iOption == -1 ){
				
				_arrayList.add(_cTransInfo);
				
			}else{
				
				if ( _iOption == _cTransInfo.getState() ){
					_arrayList.add(_cTransInfo);
				}
				
			}
			
		}
		
		_iSize = _arrayList.size();
		if ( _iSize > 0 ){
			_filteredCTransInfoList = new CTransInfo[_iSize];
			_filteredCTransInfoList = _arrayList.toArray(_filteredCTransInfoList);
		}
		
		// Null when no record passes.
		return _filteredCTransInfoList;

	}

	/**
	 * Slices the array into one page and stamps each returned record with the same PagingInfo.
	 * Because these are the stored records, their paging info reflects the most recent query.
	 */
	private CTransInfo[] getCTransInfoList( CTransInfo[] _cTransInfoList, int _iPageNo, int _iPageSize, boolean _bPaging ){

		CTransInfo _retValue[] = null;
		
		PagingInfo _pagingInfo = null;
		
		int _iRecordCount = 0;
		int _iPageCount = 0;
		int _iStartIndex = 0;
		int _iEndIndex = 0;

		int _iNum = 0;

		// Null or empty input gives null, so an empty result never reaches the division below.
		if ( _cTransInfoList == null || _cTransInfoList.length == 0 ) return _retValue;

		_iRecordCount = _cTransInfoList.length;

		//大于_iPageCount返回最后一页，数据量不够自动按实际大小；
		if ( _iPageNo < 1 ) _iPageNo = 1;
		// Page sizes outside 1..100 fall back to 25.
		if ( _iPageSize < 1 || _iPageSize > 100 ) _iPageSize = 25;
		
		// Rounds up: 53 records at 25 per page give 2 full pages plus a remainder of 3, so 3
		// pages. A requested page 5 is then lowered to 3.
		_iPageCount = _iRecordCount / _iPageSize;
		if ( _iRecordCount % _iPageSize > 0 ) _iPageCount++;
		if ( _iPageNo > _iPageCount ) _iPageNo = _iPageCount;

		//当不进行分页查询时，要返回所有的记录，此时需要将页码设置为1，页数设置为1，页面大小为所有记录条数。
		if ( _bPaging == false ){
			_iPageNo = 1;
			_iPageCount = 1;
			_iPageSize = _iRecordCount;
		}

		_pagingInfo = new PagingInfo(_iPageNo, _iPageSize, _iPageCount, _iRecordCount);

		_iStartIndex = (_iPageNo - 1) * _iPageSize;
		_iEndIndex = _iPageNo * _iPageSize - 1;
		//当请求的是最后一页时，endIndex可能会大于_recordCount-1，此时严格等于_recordCount-1
		if ( _iEndIndex > _iRecordCount - 1 ) _iEndIndex = _iRecordCount - 1;

		_retValue = new CTransInfo[_iEndIndex - _iStartIndex + 1];

		for ( int i = _iStartIndex ; i <= _iEndIndex ; i++ ){

			_retValue[_iNum] = _cTransInfoList[i];

			//为STA任务添加分页信息
			_retValue[_iNum].setPagingInfo(_pagingInfo);

			_iNum++;

		}
		
		return _retValue;

	}

	public static void main( String[] args ){
		
	}

}
