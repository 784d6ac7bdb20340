/*
 * Validation and formatting helpers for creating scheduled tasks, all protected for use by
 * subclasses. Each verify method throws TCMException on the first problem it finds. Source and
 * storage checks use code -9999, time checks use -15 to -18, and period checks use -19 and -20.
 * createTimingDesc formats a time and period into the schedule clause of a task description and
 * performs no checks of its own, so any validation has to come from verifyTime and verifyPeriod.
 */
package trans.create.model;

import com.calbedor.ckm.client.data.DBConInfo;

public class TransCreateModel {

	public TransCreateModel() {
		super();
	}

	protected String createTimingDesc(String _sTime,String _sPeriod) {
		StringBuffer _sb = new StringBuffer("");
		// With "00:00" and "30分" this yields :定时:时刻="00:00",周期="30分"; including the trailing
		// semicolon.
		_sb.append(":定时:时刻=\"" + _sTime + "\",周期=\"" + _sPeriod + "\";");
		return _sb.toString();
	}
	
	protected void verifySourceInfo(SourceInfo _sourceInfo) throws TCMException {
		if(_sourceInfo == null) {
			throw new TCMException(-9999,"创建任务的数据来源不能为空。");
		}
		DBConInfo _dbConInfo = _sourceInfo.getDBConInfo();
		String _sTVName = _sourceInfo.getTVName();
		if(_dbConInfo == null) {
			throw new TCMException(-9999,"创建任务的数据来源的连接信息不能为空。");
		}
		if(_sTVName == null) {
			throw new TCMException(-9999,"创建任务的数据来源的表或视图不能为空。");
		}
		String _sHost = _dbConInfo.getHost();
		String _sPort = _dbConInfo.getPort();
		String _sUser = _dbConInfo.getUser();
		String _sPassword = _dbConInfo.getPassword();
		// Host, port and user must be non-empty, but the password only has to be non-null, so an
		// empty password passes. The checks run in order and only the first failure is reported.
		if(_sHost == null || _sHost.equals("")) {
			throw new TCMException(-9999,"创建任务的数据来源的连接地址不能为空。");
		}else if(_sPort == null || _sPort.equals("")) {
			throw new TCMException(-9999,"创建任务的数据来源的连接端口不能为空。");
		}else if(_sUser == null || _sUser.equals("")) {
			throw new TCMException(-9999,"创建任务的数据来源的连接用户名不能为空。");
		}else if(_sPassword == null) {
			throw new TCMException(-9999,"创建任务的数据来源的连接口令不能为null。");
		}
	}
	protected void verifyStorageInfo(StorageInfo _storageInfo) throws TCMException {
		if(_storageInfo == null) {
			throw new TCMException(-9999,"创建任务的数据存储不能为空。");
		}
		DBConInfo _dbConInfo = _storageInfo.getDBConInfo();
		String _sTVName = _storageInfo.getTVName();
		if(_dbConInfo == null) {
			throw new TCMException(-9999,"创建任务的数据存储的连接信息不能为空。");
		}
		if(_sTVName == null) {
			throw new TCMException(-9999,"创建任务的数据存储的表或视图不能为空。");
		}

		String _sHost = _dbConInfo.getHost();
		String _sPort = _dbConInfo.getPort();
		String _sLoginServerName = _dbConInfo.getLsnSid();
		String _sUser = _dbConInfo.getUser();
		String _sPassword = _dbConInfo.getPassword();

		if(_sHost == null || _sHost.equals("")) {
			throw new TCMException(-9999,"创建任务的数据存储的连接地址不能为空。");
		}else if(_sPort == null || _sPort.equals("")) {
			throw new TCMException(-9999,"创建任务的数据存储的连接端口不能为空。");
		}else if(_sLoginServerName == null || _sLoginServerName.equals("")) {
			throw new TCMException(-9999,"创建任务的数据存储的连接的数据库不能为空。");
		}else if(_sUser == null || _sUser.equals("")) {
			throw new TCMException(-9999,"创建任务的数据存储的连接用户名不能为空。");
		}else if(_sPassword == null) {
			throw new TCMException(-9999,"创建任务的数据存储的连接口令不能为null。");
		}
	}
	
	/**
	 * 验证时间格式的合法性
	 * 例子-13:40
	 *  @param _sTime String 时间(例如13:40)
	 * */
	protected void verifyTime(String _sTime) throws TCMException {
		// _sTime must be non-null, and it is split at the first colon. "13:40" gives hour 13 and
		// minute 40 and passes, while "13:" fails with -15. "ab:10" and "1:2:3" fail to parse and
		// give -16. "24:00" fails with -17, and "-1:30" parses to -1 and also fails with -17.
		int _iIndex = _sTime.indexOf(":");
		String _sHour = null;
		String _sMin = null;
		int _iHour = -1;
		int _iMin = -1;
		if((_iIndex == -1) || (_iIndex == _sTime.length()-1)) {
			//如果没有":"或者位于最后一位
			throw new TCMException(-15,"时刻不合法。");
		}else {
			_sHour = _sTime.substring(0,_iIndex);
			_sMin = _sTime.substring(_iIndex+1);
			try {
				_iHour = Integer.parseInt(_sHour);
				_iMin = Integer.parseInt(_sMin);
			}catch(NumberFormatException nfe){
				//无法转换成整数
				throw new TCMException(-16,"时刻定义不合法，小时或分钟不是整数。");
			}
			if((_iHour < 0 ) || (_iHour > 23)) {
				throw new TCMException(-17,"时刻的\"小时\"超出范围(0~23)，不合法");
			}else if((_iMin < 0 ) || (_iMin > 59)){
				throw new TCMException(-18,"时刻\"的\"分\"超出范围(0~59)，不合法");
			}
		}
	}
	
	/**
	 * 验证周期格式的合法性
	 * 例子-1分,1小时,1星期,1天,1月,1年等
	 *  @param _sPeriod String 周期(例如1分)
	 * */
	protected void verifyPeriod(String _sPeriod) throws TCMException {
		String _sPeriodNum = null;
		// Units of one character drop one character and units of two characters drop two, which
		// leaves the number: "30分" gives 30 and "2小时" gives 2. An unknown unit such as 秒 fails
		// with -19.
		if(_sPeriod.endsWith("分") || _sPeriod.endsWith("天") || _sPeriod.endsWith("月") || _sPeriod.endsWith("年")) {
			_sPeriodNum = _sPeriod.substring(0,_sPeriod.length()-1);
		}else if(_sPeriod.endsWith("小时") || _sPeriod.endsWith("星期")) {
			_sPeriodNum = _sPeriod.substring(0,_sPeriod.length()-2);
		}
		if(_sPeriodNum == null) {
			throw new TCMException(-19,"周期单位不正确(分/小时/天/星期/月/年)");
		}
		int _iPeriodNum = -1;
		try {
			_iPeriodNum = Integer.parseInt(_sPeriodNum);
		}catch(NumberFormatException nfe) {
			// 非整数时保持-1，由下面的检查报错
		}
		// A missing number and a zero both end here. "分" leaves an empty string that fails to
		// parse and stays -1, and "0天" parses to 0, so both give -20.
		if(_iPeriodNum <= 0) {
			throw new TCMException(-20,"周期值不是大于0的整数，不合法");
		}

	}

}
