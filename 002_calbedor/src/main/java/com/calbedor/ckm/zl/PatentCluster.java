/*
 * Sends patent documents to a clustering server through TrsCkmSoapClient and returns its results.
 * Every public method builds a new client and picks connection settings in a fixed order: values
 * given to SetCKMServer, then the CKMHost, CKMUserName and CKMPasswd system properties when
 * CKMHost is non-empty, then the field defaults. It then forwards the call and rethrows any
 * failure as a TRSException. One method clusters a document array in one call. The other four
 * start, query, stop and delete a clustering job, each described by a TrsPatentCluParam, and main
 * shows the start-then-poll sequence.
 */
package com.calbedor.ckm.zl;

import com.eprobiti.trs.TRSException;
import com.calbedor.ckm.clu.TrsPatentCluParam;
import com.calbedor.ckm.common.SystemProperties;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluParam;
import com.calbedor.ckm.soap.CluTrsResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 用于批量聚类专利信息
 */
public class PatentCluster
{
	/**
	 * 聚类服务器的服务地址
	 */
	private String m_sCKMHost = "http://127.0.0.1:8000";
	/**
	 * 聚类服务器的登陆用户名
	 */
	private String m_sCKMUser = "admin";
	/**
	 * 聚类服务器的用户密码
	 */
	private String m_sCKMPasswd = "<CKM_PASSWORD>";
	/**
	 * 聚类服务器是否配置标志
	 */
	private boolean flag=false;
	/**
	 * Leaves flag false, so each call tries the system properties before using the field defaults.
	 */
	public PatentCluster()
	{

	}

	/**
	 * 设置服务器地址、用户名、用户密码
	 * 
	 * @param _sHost
	 *            服务器地址
	 * @param _sUser
	 *            用户名
	 * @param _sPasswd
	 *            用户密码
	 */
	public void SetCKMServer(String _sHost, String _sUser, String _sPasswd)
	{
		// Nothing here is checked, so null or empty values are stored and passed to the client as
		// given.
		this.m_sCKMHost = _sHost;
		this.m_sCKMUser = _sUser;
		this.m_sCKMPasswd = _sPasswd;
		// Once flag is true, these three values override the system properties in every later call
		// on this instance.
		this.flag=true;
	}

	/**
	 * 
	 * 聚类包含聚类信息的专利文档
	 * 
	 * @param _doclist
	 *            需要进行聚类的专利文档,专利文档的类型以CluDocInfo对象包含
	 * @param _cluparam
	 *            聚类时所需要指定的权重
	 * @param width
	 *            图形显示时的宽度，单位为像素
	 * @param height
	 *            图形显示时的高度，单位为像素
	 * @param keywordnum
	 *            类别标识（等高线图里有颜色的等高线）的个数
	 * @param contournum
	 *            等高线的条数
	 * @param _cutsize
	 *            希望返回的结果的最少文档数（当某类中的文档数小于该参数时，该类不会在返回结果中出现）
	 * @return 聚类的xml结果字符串
	 * @throws TRSException
	 */
	public String CluPatentDocList(CluDocInfo[] _doclist, CluParam _cluparam,
			int width, int height, int keywordnum, int contournum, int _cutsize)
			throws TRSException
	{
		String result = null;
		// A null or empty array fails with a TRSException before any client is created.
		if (_doclist != null && _doclist.length > 0)
		{

			// A new client is made on every call, so the only state kept between calls is the
			// three connection fields and flag.
			TrsCkmSoapClient _soapclient = new TrsCkmSoapClient();
			if(flag)
			{
				_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
			}
			else
			{
				// A host of null or "" falls back to the fields. When the host is non-empty, the
				// user name and password come from properties even if they are absent there.
				if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
				{
					_soapclient.SetServer(SystemProperties.getProperties("CKMHost"), SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
				}
				else
				{
					_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
				}
				
			}
			try
			{

				result = _soapclient.ClusterPatentList(_doclist, _cluparam,
						width, height, keywordnum, contournum, _cutsize);
			}
			catch (Exception e)
			{
				// Only the message is kept, so the original exception type and stack trace are
				// lost to callers.
				throw new TRSException(e.getMessage());
			}
		}
		else
		{
			throw new TRSException("Cluster doclist is null");
		}
		return result;
	}

	/**
	 * 创建专利数据服务器聚类（开始聚类包含聚类信息的专利文档时使用）
	 * 
	 * @param _in
	 *            聚类索引实体类
	 * @param _iOption
	 *            聚类标识参数
	 * @return 聚类结果
	 * @throws TRSException
	 */
	public CluTrsResult ClusterPatentTrsFile(TrsPatentCluParam _in,int _iOption) throws TRSException
	{
		CluTrsResult result = null;
		// A null parameter fails before any server settings are resolved.
		if (_in == null)
		{
			throw new TRSException("ClusterPatentTrsFile CluTrsParam is null");
		}

		TrsCkmSoapClient _soapclient = new TrsCkmSoapClient();
		if(flag)
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		else
		{
			if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
			{
				_soapclient.SetServer(SystemProperties.getProperties("CKMHost"), SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
			}
			else
			{
				_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
			}
			
		}
		try
		{

			// This call starts the job. The returned result's status is what callers poll on
			// through ClusterPatentTrsQuery.
			result = _soapclient.PatentClusterTrsFile(_in, _iOption);
		}
		catch (Exception e)
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}

	/**
	 * 获得专利聚类信息
	 * 
	 * @param _in
	 *            聚类索引实体类
	 * @param _iOption
	 *            聚类标识参数
	 * @return 聚类结果
	 * @throws TRSException
	 */
	public CluTrsResult ClusterPatentTrsQuery(TrsPatentCluParam _in,int _iOption) throws TRSException
	{
		CluTrsResult result = null;
		if (_in == null)
		{
			throw new TRSException("ClusterPatentTrsQuery CluTrsParam is null");
		}
		TrsCkmSoapClient _soapclient = new TrsCkmSoapClient();
		if(flag)
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		else
		{
			if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
			{
				_soapclient.SetServer(SystemProperties.getProperties("CKMHost"), SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
			}
			else
			{
				_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
			}
			
		}
		try
		{

			// The caller must pass the same TrsPatentCluParam used to start the job, so the server
			// can match it through its cid.
			result = _soapclient.PatentClusterTrsQuery(_in, _iOption);
		}
		catch (Exception e)
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}

	/**
	 * 停止聚类专利
	 * 
	 * @param _in
	 *            聚类索引实体类
	 * @param _iOption
	 *            聚类标识参数
	 * @return 聚类结果
	 * @throws TRSException
	 */
	public CluTrsResult ClusterPatentTrsStop(TrsPatentCluParam _in,int _iOption) throws TRSException
	{
		CluTrsResult result = null;
		if (_in == null)
		{
			throw new TRSException("ClusterPatentTrsStop CluTrsParam is null");
		}

		TrsCkmSoapClient _soapclient = new TrsCkmSoapClient();
		if(flag)
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		else
		{
			if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
			{
				_soapclient.SetServer(SystemProperties.getProperties("CKMHost"), SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
			}
			else
			{
				_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
			}
			
		}
		try
		{

			// Uses the same server-selection order as the other methods, so stop reaches the
			// server the job was started on only if the settings have not changed in between.
			result = _soapclient.PatentClusterTrsStop(_in, _iOption);
		}
		catch (Exception e)
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}

	/**
	 * 删除聚类出的专利信息
	 * 
	 * @param _in
	 *            聚类索引实体类
	 * @param _iOption
	 *            聚类标识参数
	 * @return 聚类结果
	 * @throws TRSException
	 */
	public CluTrsResult ClusterPatentTrsDel(TrsPatentCluParam _in,int _iOption) throws TRSException
	{
		CluTrsResult result = null;
		if (_in == null)
		{
			throw new TRSException("ClusterPatentTrsDel CluTrsParam is null");
		}

		TrsCkmSoapClient _soapclient = new TrsCkmSoapClient();
		if(flag)
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		else
		{
			if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
			{
				_soapclient.SetServer(SystemProperties.getProperties("CKMHost"), SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
			}
			else
			{
				_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
			}
			
		}
		try
		{

			// Same pattern as the stop method. Only the final SOAP call differs.
			result = _soapclient.PatentClusterTrsDel(_in, _iOption);
		}
		catch (Exception e)
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}

	public static void main(String[] args)
	{
		PatentCluster test = new PatentCluster();
		TrsPatentCluParam _in = new TrsPatentCluParam();
		// The current time in milliseconds gives each run a distinct cid. The same _in object is
		// reused for every poll.
		_in.setcid(String.valueOf(System.currentTimeMillis()));
		_in.settrsbasename("PATENT_INDEX_CN");
		// Entries are separated by semicolons, and each entry is a column name and a weight
		// separated by a tab. Here the weights add up to 0.5+0.2+0.2+0.1 = 1.0.
		_in.settrsdoccolumn("TI\t0.5;ABS\t0.2;说明书\t0.2;权利要求书\t0.1");
		// Maximum and minimum are both 5, which asks for exactly five clusters.
		_in.settrsmaxcls(5);
		_in.setTrsmincls(5);
		_in.settrspassword("<TRS_PASSWORD>");
		_in.settrsmaxcount(2000);
		_in.settrsrowidcolumn("申请号");
		_in.settrsserverhost("203.0.113.10");
		_in.settrsserverport("8888");
		_in.settrssortexpr("");
		_in.settrstitlecolumn("TI");
		_in.settrsusername("system");
		_in.settrswherexpr("");
		_in.setContournum(10);
		_in.setKeywordnum(10);
		try
		{
			// Option 0 is passed on both the start and the query calls.
			CluTrsResult _ret = test.ClusterPatentTrsFile(_in,0);
			long start = System.currentTimeMillis();
			// Counts the number of polls. The count is not printed.
			int i = 0;
			if (_ret != null)
			{

				// 轮询聚类状态，直到聚类完成
				while (_ret.getstatus() > 0)
				{
					// Waits two seconds between polls. The loop ends only when the status is zero
					// or lower, and it has no limit on the number of polls.
					Thread.sleep(2000);
					_ret = test.ClusterPatentTrsQuery(_in,0);
					System.out.println(_ret.getstatus());
					i++;
				}
				// Runs after the final poll, or right away if the start call already returned a
				// status of zero or lower.
				System.out.println(_ret.getxmlret());
				// Elapsed milliseconds measured from after the start call, so the time of the
				// start request itself is not included.
				System.out.println(System.currentTimeMillis() - start);
			}

		}
		catch (Exception e)
		{

			// Any failure, including an interrupted sleep, is only printed, and main then exits.
			e.printStackTrace();
		}

	}

}
