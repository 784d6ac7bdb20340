/*
 * Static wrappers that each build a new SOAP client for the given host, port, user and password,
 * make one remote call, and turn the reply into a string, a string array or a client-side info
 * object. No client or other state is shared between calls, so every call must carry the
 * credentials. Each CkmSoapException is rethrown as CKMClientException with code -9999 and a
 * message that ends with the original exception's text. Model lookups come in pairs: one method
 * lists names for a type value, and the other fetches one model's details by name using that same
 * type value.
 */
package com.calbedor.ckm.client.service.ckm;

import com.calbedor.ckm.ABS.ABSListDictWordResult;
import com.calbedor.ckm.PLO.PLOListDictWordResult;
import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.data.ckm.CPloDictInfo;
import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.data.ckm.CSegDictInfo;
import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.data.ckm.CUserInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.dy.DyModelInfo;
import com.calbedor.ckm.py.PyModelInfo;
import com.calbedor.ckm.soap.CATModelInfo;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.SegListDictWordResult;
import com.calbedor.ckm.soap.SimModelInfo;
import com.calbedor.ckm.soap.SysParas;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soap.UserInfo;

public class GetCKMServerInfo
{

	/**
	 * <p><b>方法说明：</b>获取CKM API版本</p>
	 * <p>
	 * <ul><li>获取CKM API版本</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static String getAPIVersion(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		String _sVersion = null;
		// A fresh client is built for this call alone through getCkmSoapClient; no connection is
		// kept between methods.
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			_sVersion = _client.GetVersion(0);
		} catch (CkmSoapException e)
		{
			// Every method in this class uses the same code -9999, so only the message prefix,
			// which differs per method, tells callers which remote call failed.
			throw new CKMClientException(-9999, "\u83b7\u53d6API\u7248\u672c\u51fa\u9519\uff1a" + e.toString());
		}
		return _sVersion;
	}

	/**
	 * <p><b>方法说明：</b>获取CKM服务器版本</p>
	 * <p>
	 * <ul><li>获取CKM服务器版本</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static String getServerVersion(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		String _sVersion = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// Same pattern as getAPIVersion, but a different remote call is made.
			_sVersion = _client.GetServerVersion(0);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u7248\u672c\u51fa\u9519\uff1a" + e.toString());
		}
		return _sVersion;
	}

	/**
	 * <p><b>方法说明：</b>获取分析器的分词词库信息</p>
	 * <p>
	 * <ul><li>获取分析器的分词词库信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static CSegDictInfo getSegDictInfo(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		CSegDictInfo _csegDictInfo = null;
		SegListDictWordResult _segListDictWordResult = null;
		int _iWordCount = 0;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// Only the word count is used from this reply; the listed words themselves are
			// discarded.
			_segListDictWordResult = _client.SegListDictWord("%", 25, 0);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u5206\u8bcd\u8bcd\u5e93\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		if (_segListDictWordResult != null)
		{
			// A null reply leaves the count at 0, so the caller gets an info object that looks
			// like an empty dictionary rather than an error.
			_iWordCount = _segListDictWordResult.getwordcount();
		}
		// The first constructor argument is the fixed string "GBK"; nothing from the server's
		// reply affects it.
		_csegDictInfo = new CSegDictInfo("GBK", _iWordCount);
		return _csegDictInfo;
	}

	/**
	 * <p><b>方法说明：</b>获取分析器的专有名称词库信息</p>
	 * <p>
	 * <ul><li>获取分析器的专有名称词库信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static CPloDictInfo getPloDictInfo(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		CPloDictInfo _cploDictInfo = null;
		PLOListDictWordResult _ploListDictWordResult = null;
		int _iWordCount = 0;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			_ploListDictWordResult = _client.PLOListDictWord("%", 25, 0);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668PLO\u8bcd\u5e93\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		if (_ploListDictWordResult != null)
		{
			// As with the segmentation dictionary, a null reply yields a word count of 0 instead
			// of an exception.
			_iWordCount = _ploListDictWordResult.getWordcount();
		}
		// The name is always the fixed string "plodict"; only the count comes from the server.
		_cploDictInfo = new CPloDictInfo("plodict", _iWordCount);
		return _cploDictInfo;
	}

	/**
	 * <p><b>方法说明：</b>获取分析器的摘要词库信息</p>
	 * <p>
	 * <ul><li>获取分析器的摘要词库信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static CAbsDictInfo getAbsDictInfo(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		CAbsDictInfo _cabsDictInfo = null;
		ABSListDictWordResult _absListDictWordResult = null;
		int _iWordCount = 0;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// This call takes four arguments, unlike the three-argument list calls of the other
			// two dictionaries.
			_absListDictWordResult = _client.ABSListWord("%", 25, 0, 0);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u6458\u8981\u8bcd\u5e93\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		if (_absListDictWordResult != null)
		{
			_iWordCount = _absListDictWordResult.getWordcount();
		}
		// The name is always "absdict", and the count is 0 when the reply was null.
		_cabsDictInfo = new CAbsDictInfo("absdict", _iWordCount);
		return _cabsDictInfo;
	}

	/**
	 * <p><b>方法说明：</b>获取拼音词库模板名称列表</p>
	 * <p>
	 * <ul><li>获取拼音词库模板名称列表</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static String[] getPyModelNameList(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		String[] _pyModelNameList = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// The value 1048576 must match the one passed in getPyModelInfo so that names listed
			// here can be looked up there.
			_pyModelNameList = _client.getModelList(1048576);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u62fc\u97f3\u8bcd\u5e93\u540d\u79f0\u5217\u8868\u51fa\u9519\uff1a" + e.toString());
		}
		return _pyModelNameList;
	}

	/**
	 * <p><b>方法说明：</b>获取拼音词库模板信息</p>
	 * <p>
	 * <ul><li>获取拼音词库模板信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @param _sPyModelName
	 * @return
	 * @throws CKMClientException
	 */
	public static CPyModelInfo getPyModelInfo(String _sHost, String _sPort, String _sUser, String _sPassword, String _sPyModelName) throws CKMClientException
	{
		CPyModelInfo _cpyModelInfo = null;
		PyModelInfo _pyModelInfo = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// The reply's getters are called below without a null check, so this call must return
			// a non-null object.
			_pyModelInfo = _client.getPyModelInfo(_sPyModelName, 1048576);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u62fc\u97f3\u8bcd\u5e93\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		// The model name stored is the one the caller asked for, not one read back from the reply.
		_cpyModelInfo = new CPyModelInfo(_pyModelInfo.getCreateDate(), _pyModelInfo.getRecordCount(), _pyModelInfo.getType(), _sPyModelName);
		return _cpyModelInfo;
	}

	/**
	 * <p><b>方法说明：</b>获取短语模板名称列表</p>
	 * <p>
	 * <ul><li>获取短语模板名称列表</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static String[] getDyModelNameList(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		String[] _dyModelNameList = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// The value 65536 must match the one getDyModelInfo passes when fetching a model by
			// name.
			_dyModelNameList = _client.getModelList(65536);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u77ed\u8bed\u8bcd\u5e93\u540d\u79f0\u5217\u8868\u51fa\u9519\uff1a" + e.toString());
		}
		return _dyModelNameList;
	}

	/**
	 * <p><b>方法说明：</b>获取短语模板信息</p>
	 * <p>
	 * <ul><li>获取短语模板信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @param _sDyModelName
	 * @return
	 * @throws CKMClientException
	 */
	public static CDyModelInfo getDyModelInfo(String _sHost, String _sPort, String _sUser, String _sPassword, String _sDyModelName) throws CKMClientException
	{
		CDyModelInfo _cdyModelInfo = null;
		DyModelInfo _dyModelInfo = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			_dyModelInfo = _client.getDyModelInfo(_sDyModelName, 65536);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u77ed\u8bed\u8bcd\u5e93\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		// This model type records two counts, a sim record count and a group count, unlike the
		// single record count of the other model types.
		_cdyModelInfo = new CDyModelInfo(_dyModelInfo.getCreateDate(), _dyModelInfo.getSimRecordCount(), _dyModelInfo.getgroupCount(), _dyModelInfo.getType(), _sDyModelName);
		return _cdyModelInfo;
	}

	/**
	 * <p><b>方法说明：</b>获取相似性模板名称列表</p>
	 * <p>
	 * <ul><li>获取相似性模板名称列表</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static String[] getSimModelNameList(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		String[] _simModelNameList = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// The value 4096 pairs with the one getSimModelInfo uses.
			_simModelNameList = _client.getModelList(4096);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u76f8\u4f3c\u6027\u6a21\u677f\u540d\u79f0\u5217\u8868\u51fa\u9519\uff1a" + e.toString());
		}
		return _simModelNameList;
	}

	/**
	 * <p><b>方法说明：</b>获取相似性模板信息</p>
	 * <p>
	 * <ul><li>获取相似性模板信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @param _sSimModelName
	 * @return
	 * @throws CKMClientException
	 */
	public static CSimModelInfo getSimModelInfo(String _sHost, String _sPort, String _sUser, String _sPassword, String _sSimModelName) throws CKMClientException
	{
		CSimModelInfo _csimModelInfo = null;
		SimModelInfo _simModelInfo = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			_simModelInfo = _client.getSimModelInfo(_sSimModelName, 4096);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u76f8\u4f3c\u6027\u6a21\u677f\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		// The argument order here is date, type, count, name, which differs from CPyModelInfo's
		// date, count, type, name; keep it in step with the constructor.
		_csimModelInfo = new CSimModelInfo(_simModelInfo.getCreatedate(), _simModelInfo.getType(), _simModelInfo.getRecordCount(), _sSimModelName);
		return _csimModelInfo;
	}

	/**
	 * <p><b>方法说明：</b>获取分类模板名称列表</p>
	 * <p>
	 * <ul><li>获取分类模板名称列表</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @param _iType
	 * @return
	 * @throws CKMClientException
	 */
	public static String[] getCATModelNameList(String _sHost, String _sPort, String _sUser, String _sPassword, int _iType) throws CKMClientException
	{
		String[] _catModelNameList = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// Unlike the pinyin, phrase and similarity lists, the type value comes from the
			// caller, who must pass the same value to getCATModelInfo.
			_catModelNameList = _client.getModelList(_iType);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u5206\u7c7b\u6a21\u677f\u540d\u79f0\u5217\u8868\u51fa\u9519\uff1a" + e.toString());
		}
		return _catModelNameList;
	}

	/**
	 * <p><b>方法说明：</b>获取分类模板信息</p>
	 * <p>
	 * <ul><li>获取分类模板信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @param _sCATModelName
	 * @param _iType
	 * @return
	 * @throws CKMClientException
	 */
	public static CCATModelInfo getCATModelInfo(String _sHost, String _sPort, String _sUser, String _sPassword, String _sCATModelName, int _iType) throws CKMClientException
	{
		CCATModelInfo _ccatModelInfo = null;
		CATModelInfo _catModelInfo = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			_catModelInfo = _client.CATGetModelInfo(_sCATModelName, _iType);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u5206\u7c7b\u6a21\u677f\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		// The category details travel as the XML string from getxmlcatinfo, passed on unparsed.
		_ccatModelInfo = new CCATModelInfo(_catModelInfo.getcreatedate(), _catModelInfo.gettype(), _catModelInfo.getxmlcatinfo(), _sCATModelName);
		return _ccatModelInfo;
	}

	/**
	 * <p><b>方法说明：</b>获取CKM服务器的系统信息</p>
	 * <p>
	 * <ul><li>获取CKM服务器的系统信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static SysParas getSystemSetInfo(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		SysParas _systemSetInfo = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// The SysParas reply is returned as is, the only result in this class that is not
			// converted to a client-side type.
			_systemSetInfo = _client.GetSystemParameters(0);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u7cfb\u7edf\u8bbe\u7f6e\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		return _systemSetInfo;
	}

	/**
	 * <p><b>方法说明：</b>获取CKM服务器上的用户列表</p>
	 * <p>
	 * <ul><li>获取CKM服务器上的用户列表</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 * @throws CKMClientException
	 */
	public static String[] getUserList(String _sHost, String _sPort, String _sUser, String _sPassword) throws CKMClientException
	{
		String[] _userList = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// The argument is null, so no filter value is sent with this request.
			_userList = _client.GetUserList(null);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u7528\u6237\u5217\u8868\u51fa\u9519\uff1a" + e.toString());
		}
		return _userList;
	}

	/**
	 * <p><b>方法说明：</b>获取CKM服务器指定用户的信息</p>
	 * <p>
	 * <ul><li>获取CKM服务器指定用户的信息</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @param _sUserName
	 * @return
	 * @throws CKMClientException
	 */
	public static CUserInfo getUserInfo(String _sHost, String _sPort, String _sUser, String _sPassword, String _sUserName) throws CKMClientException
	{
		CUserInfo _cuserInfo = null;
		UserInfo _userInfo = null;
		TrsCkmSoapClient _client = getCkmSoapClient(_sHost, _sPort, _sUser, _sPassword);
		try
		{
			// The reply and its user name must be non-null, since both are dereferenced below.
			_userInfo = _client.GetUserInfo(_sUserName);
		} catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "\u83b7\u53d6CKM\u670d\u52a1\u5668\u7528\u6237\u4fe1\u606f\u51fa\u9519\uff1a" + e.toString());
		}
		// The last argument is true only when the fetched user is the one logged in, compared
		// case-sensitively: logged in as u1, fetching u1 gives true and fetching u2 gives false.
		_cuserInfo = new CUserInfo(_userInfo.getUserName(), _userInfo.getPassword(), _userInfo.getUserRight(), _userInfo.getUserRightDesc(), _userInfo.getAllowedIp(), _userInfo.getComment(), _userInfo.getPublicKey(), _userInfo.getUserName().equals(_sUser));
		return _cuserInfo;
	}

	/**
	 * <p><b>方法说明：</b>构造TRS CKM服务端的SOAP接口连接对象</p>
	 * <p>
	 * <ul><li>构造TRS CKM服务端的SOAP接口连接对象</p>
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 */
	public static TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword)
	{
		// 建立数据接口连接
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort , _sUser, _sPassword);
		return _client;
	}
}
