/*
 * Describes one STA server: its name, an integer state, current and historical connection details,
 * a MySQL connection record, paging info and five list managers. The managers stay null until
 * initManager creates them, and destroyManager drops them again. verify checks the name and the
 * history entry's host before use, throwing CKMClientException on the first problem found.
 */
package com.calbedor.ckm.client.data.sta;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.sta.mg.PlugListManager;
import com.calbedor.ckm.client.data.sta.mg.ResourceListManager;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
import com.calbedor.ckm.client.data.sta.mg.TransGroupListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.PagingInfo;
import com.calbedor.ckm.client.utils.STAUtils;

public class STAServerInfo
{

	private String name = null;                                    // STA服务器名称
	private int state = 0;                                         // STA服务器当前状态
	private ServerConInfo conInfo;
	private ServerHConInfo hConInfo;
	private TransGroupListManager tglManager = null;               // 转发组列表管理器
	private TransListManager tlManager = null;                     // 转发列表管理器
	private STACKMServerListManager staCKMSLManager = null;        // CKM服务器列表管理器
	private PlugListManager plManager = null;                      // 插件列表管理器
	private ResourceListManager rlManager = null;                  // 资源列表管理器
	
	private DBConInfo hadoopLogMySQLConInfo;						//大Hadoop平台日志系统连接HBase MySQL
	
	private PagingInfo pagingInfo;									//	分页信息

	public STAServerInfo()
	{
		// The history entry starts non-null, so verify gets past its null check and reports an
		// empty host instead, unless setHConInfo(null) was called.
		hConInfo = new ServerHConInfo();
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public int getState()
	{
		return this.state;
	}

	public void setState(int value)
	{
		this.state = value;
	}

	public ServerConInfo getConInfo()
	{
		return this.conInfo;
	}

	public void setConInfo(ServerConInfo value)
	{
		this.conInfo = value;
	}

	/**
	 * Reuses an existing connection object by setting its four fields in place, so any caller
	 * holding that object sees the new values; only a null field gets a new object.
	 */
	public void setConInfo(String _sHost, String _sPort, String _sUser,
			String _sPassword)
	{
		if (conInfo == null)
		{
			conInfo = new ServerConInfo(_sHost, _sPort, _sUser, _sPassword);
		} else
		{
			conInfo.setHost(_sHost);
			conInfo.setPort(_sPort);
			conInfo.setUser(_sUser);
			conInfo.setPassword(_sPassword);
		}
	}

	public ServerHConInfo getHConInfo()
	{
		return this.hConInfo;
	}

	public void setHConInfo(ServerHConInfo value)
	{
		this.hConInfo = value;
	}

	public TransGroupListManager getTglManager()
	{
		return this.tglManager;
	}

	public void setTglManager(TransGroupListManager value)
	{
		this.tglManager = value;
	}

	public TransListManager getTlManager()
	{
		return this.tlManager;
	}

	public void setTlManager(TransListManager value)
	{
		this.tlManager = value;
	}

	public STACKMServerListManager getStaCKMSLManager()
	{
		return this.staCKMSLManager;
	}

	public void setStaCKMSLManager(STACKMServerListManager value)
	{
		this.staCKMSLManager = value;
	}

	public PlugListManager getPlManager()
	{
		return this.plManager;
	}

	public void setPlManager(PlugListManager value)
	{
		this.plManager = value;
	}

	public ResourceListManager getRlManager()
	{
		return this.rlManager;
	}

	public void setRlManager(ResourceListManager value)
	{
		this.rlManager = value;
	}

	public DBConInfo getHadoopLogMySQLConInfo() {
		return hadoopLogMySQLConInfo;
	}

	public void setHadoopLogMySQLConInfo(DBConInfo value) {
		this.hadoopLogMySQLConInfo = value;
	}

	public PagingInfo getPagingInfo() {
		return pagingInfo;
	}

	public void setPagingInfo(PagingInfo value) {
		this.pagingInfo = value;
	}

	/**
	 * Each call replaces all five managers with new instances and drops whatever the previous ones
	 * held.
	 */
	public void initManager()
	{
		tglManager = new TransGroupListManager();
		tlManager = new TransListManager();
		staCKMSLManager = new STACKMServerListManager();
		plManager = new PlugListManager();
		rlManager = new ResourceListManager();
	}

	/**
	 * After this, the manager getters return null until initManager runs again.
	 */
	public void destroyManager()
	{
		tglManager = null;
		tlManager = null;
		staCKMSLManager = null;
		plManager = null;
		rlManager = null;
	}

	/**
	 * 这里的变量设置可能没有全，只是满足当前的操作和测试需要
	 */
	public void setDefault()
	{
		// Resets only state and the current connection; name, history entry, managers and paging
		// info keep their values.
		state = 0;
		conInfo = null;
	}

	/**
	 * 验证STA服务器信息对象
	 * @throws CKMClientException 
	 * 
	 */
	public void verify() throws CKMClientException
	{
		// Checks run in this order: name, history entry, host, host format. The first failure is
		// thrown with code -9999, and conInfo is never checked.
		String _sName = getName();
		ServerHConInfo _hConInfo = getHConInfo();
		String _sHost = null;
		if (_sName == null || _sName.equals(""))
			throw new CKMClientException(-9999,
					"STA服务器名称为空。");
		else if (_hConInfo == null)
			throw new CKMClientException(-9999,
					"STA服务器历史连接信息对象为空。");
		else
		{
			_sHost = _hConInfo.getHost();
			// A host that checkIP rejects with -1 still passes if it equals localhost ignoring
			// case, so "LOCALHOST" is accepted.
			if (_sHost == null || _sHost.equals(""))
				throw new CKMClientException(-9999,
						"STA服务器历史连接信息对象的地址为空。");
			else if ( STAUtils.checkIP(_sHost) == -1 && !_sHost.equalsIgnoreCase("localhost"))
				throw new CKMClientException(
						-9999,
						"地址不合法，不是合法的ip地址或'localhost'。" + _sHost);
		}
	}

}
