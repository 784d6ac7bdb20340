/*
 * Exposes CKM task ("Trans") and sync-server operations as typed Java methods by building Apache
 * Axis RPC calls on top of a wrapped TrsCkmSoapClient. Every remote method runs the same sequence:
 * create a Call from the client's m_oCKMService, apply SetCommonCallProperty, name the operation
 * in the m_sCKMURN namespace, register bean mappings for any complex types, declare parameters and
 * the return class, then pass a positional argument array to RemoteCall. Exceptions from creating
 * the Call or from the remote call are rethrown as CkmSoapException. The static Class fields at
 * the end are lazily filled and shared by all instances, and UpLoadPlugin skips the Call steps and
 * delegates straight to the wrapped client.
 */
package com.calbedor.ckm.soaptrans;

import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.encoding.XMLType;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Keeps no connection state of its own; host, credentials and keep-alive are all held by m_client,
 * so the setters and getters here only forward to it.
 */
public class TrsSoapTransClient
{
	/**
	 * Assigned by both constructors and read by every remote method for its service, namespace and
	 * RemoteCall; the setters and getters null-check it, but the remote methods dereference it
	 * directly.
	 */
	private TrsCkmSoapClient m_client = null;
	
    /**
     * Default Constructor
     */
	public TrsSoapTransClient()
	{
		// No server address or credentials are given here; SetServer can supply them afterwards,
		// before the first remote call.
		m_client = new TrsCkmSoapClient();
    }
    
    /**
     * 构造函数
     * @param _sHost       服务器地址，以"http://127.0.0.1"的方式表示
     * @param _sUserName   用户名
     * @param _sPassword   密码
     */
	public TrsSoapTransClient(String _sHost,String _sUserName,String _sPassword)
	{
		// The address and credentials are passed straight through; nothing is checked or
		// normalised at this level.
		m_client = new TrsCkmSoapClient(_sHost,_sUserName,_sPassword);
    }
    
    /**
     * 设置服务器端地址
     * @param _sHost       服务器地址，以"http://127.0.0.1"的方式表示
     * @param _sUserName   用户名
     * @param _sPassword   密码
     */
	public void SetServer(String _sHost,String _sUserName,String _sPassword)
    {
        // When there is no wrapped client the call is silently ignored instead of failing.
        if(m_client != null)
        {
            m_client.SetServer(_sHost,_sUserName,_sPassword);
        }
    }

	/**
     * 设置Keep alive 状态
     * @param _bKeepAlive
     */
	public void SetKeepAlive(boolean _bKeepAlive)
    {
        // Same silent no-op as SetServer when there is no wrapped client.
        if(m_client != null)
        {
            m_client.SetKeepAlive(_bKeepAlive);
        }
    }
    
    /**
     * Returns -1 as a sentinel when there is no wrapped client, a value that cannot be a real port
     * number.
     */
    public int getPort()
    {
        if(m_client != null)
        {
            return m_client.getPort();
        }
        else
            return -1;
    }
    /**
     * getHost, getUserName and getPassWord share one pattern: forward to the wrapped client, or
     * return null when there is none.
     */
    public String getHost()
    {
        if(m_client != null)
        {
            return m_client.getHost();
        }
        else
            return null;
    }
    public String getUserName()
    {
        if(m_client != null)
        {
            return m_client.getUserName();
        }
        else
            return null;
    }
    public String getPassWord()
    {
        if(m_client != null)
        {
            return m_client.getPassWord();
        }
        else
            return null;
    }
    
    // ------------------------------
	// ------------------------------
	// ------- Trans Group ----------
	// ------------------------------
	// ------------------------------
    /**
     * 访问远程 <code>ParseTransTimeMsg</code> 方法，检查参数 sCheck 传空值
     *  
     * @param sParam 定时任务描述
     * @param name 定时任务的名称
     * @return 解析结果（Trans对象 <code>Trans</code>）
     * @throws CkmSoapException
     */
	public Trans ParseTransTimeMsg(String sParam,String name)
		throws CkmSoapException
	{
		// 1.先设置 ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			// A fresh Call is created on every invocation, so the operation name, parameters and
			// type mappings set by one method do not carry into the next; a failure here is
			// wrapped before any request is sent.
			_objCall = (Call)this.m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			// 网络异常
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		this.m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "ParseTransTimeMsg") );
		//RPC模式下返回对象
		QName m_Trans_QName = new QName( m_client.m_sCKMURN, "Trans");
		// Maps the Trans bean to the Trans QName in both directions so the reply can be
		// deserialised into a Trans. In each ternary the first operand to see a null transClass
		// assigns Trans.class, so on the very first call the later operands and setReturnClass
		// already find it set, and every later call reuses the cached value.
		_objCall.registerTypeMapping( (transClass == null)? (transClass = com.calbedor.ckm.soaptrans.Trans.class):transClass,
			m_Trans_QName, new BeanSerializerFactory( (transClass == null)?(transClass = com.calbedor.ckm.soaptrans.Trans.class):transClass, m_Trans_QName),
			new BeanDeserializerFactory( (transClass == null)?(transClass = com.calbedor.ckm.soaptrans.Trans.class):transClass, m_Trans_QName ) );
		// 参数1：String类型,字段名：sParam
		_objCall.addParameter("sParam", XMLType.XSD_STRING,
			ParameterMode.IN);
		// 参数2：String类型,字段名：sCheck
		_objCall.addParameter("sCheck", XMLType.XSD_STRING,
			ParameterMode.IN);
		//参数3 String类型,字段名：name
		_objCall.addParameter("name", XMLType.XSD_STRING,
				ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass((transClass == null)?(transClass = com.calbedor.ckm.soaptrans.Trans.class):transClass);
		// 2.RPC Call
		Trans result = null;
		try 
		{						
			// The array is positional and must follow the addParameter order sParam, sCheck, name;
			// the middle slot supplies the sCheck value.
			result = (Trans)m_client.RemoteCall(_objCall,
				new Object[] {	sParam, null, name });
		} 
		catch (Exception e) 
		{
			// 底层异常
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result;
	}
    
    
    /**
     * 开始执行任务
     * @param nOption    任务的ID
     * @exception
     */
    public int StartTrans(int nOption) throws CkmSoapException
	{
		// 1.先设置 ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			// StartTrans, DelTTrans and StopTrans build identical calls apart from the operation
			// name and, in StopTrans, the wire name of the parameter.
			_objCall = (Call)m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			// 网络异常
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "StartTrans"));
		// 参数1：int类型,字段名：nOption
		_objCall.addParameter("nOption", XMLType.XSD_INT,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (integerClass == null)? (integerClass = Integer.class) : integerClass);

		// 2.RPC Call
		Integer result = null;
		try 
		{						
			// The int is boxed because RemoteCall takes an Object array, and the reply is cast to
			// Integer and unboxed for the caller; for example nOption 7 goes out as xsd:int 7.
			result = (Integer)m_client.RemoteCall(_objCall,
				new Object[] {	new Integer( nOption ) });
		} 
		catch (Exception e) 
		{
			// 底层异常
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result.intValue();
	}
    /**
     * 删除指定任务
     * @param nOption 待删除的任务ID
     * @exception
     */
    public int DelTTrans(int nOption) throws CkmSoapException
	{
		// 1.先设置 ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			// Same single-int call shape as StartTrans, with only the operation name changed to
			// DelTTrans.
			_objCall = (Call)m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			// 网络异常
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "DelTTrans"));
		// 参数1：int类型,字段名：nOption
		_objCall.addParameter("nOption", XMLType.XSD_INT,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (integerClass == null)? (integerClass = Integer.class) : integerClass);

		// 2.RPC Call
		Integer result = null;
		try 
		{						
			// The returned int is whatever status value the server sends; this method does not
			// interpret it.
			result = (Integer)m_client.RemoteCall(_objCall,
				new Object[] {	new Integer( nOption ) });
		} 
		catch (Exception e) 
		{
			// 底层异常
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result.intValue();
	}
    
	

    /**
     * 停止指定任务
     * @param nOption    任务ID
     * @exception
     */
    public int StopTrans(int nOption) throws CkmSoapException
	{
		// 1.先设置 ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			_objCall = (Call)this.m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			// 网络异常
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		this.m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "StopTrans"));
		// 参数1：Integer类型,字段名：nId
		_objCall.addParameter("nId", XMLType.XSD_INT,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (integerClass == null)? (integerClass = Integer.class) : integerClass);
		// 2.RPC Call
		Integer result = null;
		try 
		{
			// The value travels under the parameter name nId, not nOption, so the server receives
			// it as nId even though the Java argument is called nOption.
			result = (Integer)m_client.RemoteCall(_objCall,
				new Object[] {	new Integer( nOption ) });
		} 
		catch (Exception e) 
		{
			// 底层异常
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result.intValue();
	}
    
    
    
    /**
     * 获得服务器列表
     * @param pattern 查询的名称
     * @return  服务列表（<code>ThirdServerInfo[]</code>）
     * @exception
     */
    public ThirdServerInfo[] GetServerList(String pattern) throws CkmSoapException
	{
		// 1.先设置 URL, ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			_objCall = (Call)this.m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		this.m_client.SetCommonCallProperty(_objCall);

		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "GetServerList"));
		//RPC模式下返回对象集合
		QName m_ServerInfo_QName = new QName( m_client.m_sCKMURN, "ThirdServerInfo");
		// Only the element type is mapped; the typed array result relies on this element mapping
		// together with the ThirdServerInfo[] return class set below.
		_objCall.registerTypeMapping( (serverInfoClass == null)? (serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass,
			m_ServerInfo_QName, new BeanSerializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName),
			new BeanDeserializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName ) );
		// 参数1：String类型,字段名：pattern
		_objCall.addParameter("pattern", XMLType.XSD_STRING,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (serverInfoArrayClass == null)? (serverInfoArrayClass = ThirdServerInfo[].class) : serverInfoArrayClass);

		// 2.RPC Call
		ThirdServerInfo[] result = null;
		try 
		{
			// pattern is sent as given; any matching is done by the server, and the returned array
			// is not filtered here.
			result = (ThirdServerInfo[])m_client.RemoteCall(_objCall,
				new Object[] {	pattern });
		} 
		catch (Exception e) 
		{
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result;
	}
    /**
     * 添加要同步的服务器信息
     * @param serInfo  要同步的服务器信息
     * @exception
     */
    public int AddServerInfo(ThirdServerInfo serInfo) throws CkmSoapException
	{
		// 1.先设置 ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			// 网络异常
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "AddServerInfo"));
		//RPC模式下传递对象
		QName m_ServerInfo_QName = new QName( m_client.m_sCKMURN, "ThirdServerInfo");
		// AddServerInfo, DeleteServerInfo and ModifyServerInfo need this mapping for the outgoing
		// argument rather than for the result, because the bean itself is serialised into the
		// request.
		_objCall.registerTypeMapping( (serverInfoClass == null)? (serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass,
			m_ServerInfo_QName, new BeanSerializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName),
			new BeanDeserializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName ) );
		// The parameter is typed by the ThirdServerInfo QName instead of an XSD type, which links
		// it to the bean mapping registered just above.
		_objCall.addParameter("serInfo", m_ServerInfo_QName,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (integerClass == null)? (integerClass = Integer.class) : integerClass);

		// 2.RPC Call
		Integer result = null;
		try 
		{
			// The bean goes out with whatever values its properties hold; the int reply is unboxed
			// for the caller.
			result = (Integer)m_client.RemoteCall(_objCall,
				new Object[] {	serInfo });
		} 
		catch (Exception e) 
		{
			// 底层异常
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result.intValue();
	}
    
    /**
     * 删除要同步的服务器信息
     * @param serInfo  要同步的服务器信息
     * @exception
     */
    public int DeleteServerInfo(ThirdServerInfo serInfo) throws CkmSoapException
	{
		// 1.先设置 ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			// 网络异常
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "DeleteServerInfo"));
		//RPC模式下传递对象
		QName m_ServerInfo_QName = new QName( m_client.m_sCKMURN, "ThirdServerInfo");
		// Setup is identical to AddServerInfo apart from the operation name, so the server decides
		// from the bean's fields which stored entry is meant.
		_objCall.registerTypeMapping( (serverInfoClass == null)? (serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass,
			m_ServerInfo_QName, new BeanSerializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName),
			new BeanDeserializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName ) );
		// 参数1：ThirdServerInfo类型,字段名：serInfo
		_objCall.addParameter("serInfo", m_ServerInfo_QName,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (integerClass == null)? (integerClass = Integer.class) : integerClass);

		// 2.RPC Call
		Integer result = null;
		try 
		{
			result = (Integer)m_client.RemoteCall(_objCall,
				new Object[] {	serInfo });
		} 
		catch (Exception e) 
		{
			// 底层异常
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result.intValue();
	}
    
    /**
     * 更新要同步的服务器信息
     * @param serInfo  要同步的服务器信息
     * @exception
     */
    public int ModifyServerInfo(ThirdServerInfo serInfo) throws CkmSoapException
	{
		// 1.先设置 ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			// 网路异常
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "ModifyServerInfo"));
		//RPC模式下传递对象
		QName m_ServerInfo_QName = new QName( m_client.m_sCKMURN, "ThirdServerInfo");
		// Same shape again with the ModifyServerInfo operation; the whole bean is sent, not only
		// the fields that changed.
		_objCall.registerTypeMapping( (serverInfoClass == null)? (serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass,
			m_ServerInfo_QName, new BeanSerializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName),
			new BeanDeserializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName ) );
		// 参数1：ThirdServerInfo类型,字段名：serInfo
		_objCall.addParameter("serInfo", m_ServerInfo_QName,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (integerClass == null)? (integerClass = Integer.class) : integerClass);

		// 2.RPC Call
		Integer result = null;
		try 
		{
			result = (Integer)m_client.RemoteCall(_objCall,
				new Object[] {	serInfo });
		} 
		catch (Exception e) 
		{
			// 底层异常
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result.intValue();
	}
    
    /**
     * 获取任务执行信息
     * @param nOption  操作选项
     * @return 获得 <code>TransInfo[]</code> TransInfo[]
     * @exception
     */
    public TransInfo[] GetTransInfo(int nOption) throws CkmSoapException
	{
		// 1.先设置 URL, ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			_objCall = (Call)this.m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		this.m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "GetTransInfo"));
		//RPC模式返回对象集合
		QName m_ServerInfo_QName = new QName( m_client.m_sCKMURN, "ThirdServerInfo");
		// ThirdServerInfo is mapped here as well as TransInfo, so this call can handle
		// ThirdServerInfo elements in the reply in addition to TransInfo ones.
		_objCall.registerTypeMapping( (serverInfoClass == null)? (serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass,
			m_ServerInfo_QName, new BeanSerializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName),
			new BeanDeserializerFactory( (serverInfoClass == null)?(serverInfoClass = com.calbedor.ckm.soap.ThirdServerInfo.class):serverInfoClass, m_ServerInfo_QName ) );
		//RPC模式返回对象集合
		QName m_TransInfo_QName = new QName( m_client.m_sCKMURN, "TransInfo");
		// The TransInfo element mapping together with the TransInfo[] return class lets the reply
		// come back as a typed array.
		_objCall.registerTypeMapping( (transInfoClass == null)? (transInfoClass = com.calbedor.ckm.soap.TransInfo.class):transInfoClass,
			m_TransInfo_QName, new BeanSerializerFactory( (transInfoClass == null)?(transInfoClass = com.calbedor.ckm.soap.TransInfo.class):transInfoClass, m_TransInfo_QName),
			new BeanDeserializerFactory( (transInfoClass == null)?(transInfoClass = com.calbedor.ckm.soap.TransInfo.class):transInfoClass, m_TransInfo_QName ) );
		// 参数1：int类型，字段名:nOption
		_objCall.addParameter("nOption", XMLType.XSD_INT,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (transInfoArrayClass == null)? (transInfoArrayClass = TransInfo[].class) : transInfoArrayClass);
		// 2.RPC Call
		TransInfo[] result = null;
		try 
		{
			result = (TransInfo[])m_client.RemoteCall(_objCall,
				new Object[] {	new Integer( nOption ) });
		} 
		catch (Exception e) 
		{
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result;
	}
    
    /**
     * 获得任务状况
     * @param nID    任务ID
     * @param sHost 服务器地址
     * @exception
     */
    public int GetTransState(int nID,String sHost) throws CkmSoapException
	{
		// 1.先设置 URL, ServiceName, OperationName, Param, RetrunName
		Call _objCall = null;
		try 
		{
			_objCall = (Call)this.m_client.m_oCKMService.createCall();
		} 
		catch (Exception ex) 
		{
			throw new CkmSoapException(ex);
		}
		// 首先，至少要设置服务的验证信息
		this.m_client.SetCommonCallProperty(_objCall);
		// 请求方法
		_objCall.setOperationName( new QName(m_client.m_sCKMURN, "GetTransState"));
		// 参数1：int类型,字段名：nId
		_objCall.addParameter("nId", XMLType.XSD_INT,
			ParameterMode.IN);
		// 参数2：String类型,字段名：sHost
		_objCall.addParameter("sHost", XMLType.XSD_STRING,
			ParameterMode.IN);
		// 返回类型
		_objCall.setReturnClass( (integerClass == null)? (integerClass = Integer.class) : integerClass);

		// 2.RPC Call
		Integer result = null;
		try 
		{
			// Two positional arguments, the boxed nID first and sHost second, matching the nId
			// then sHost declaration order.
			result = (Integer)m_client.RemoteCall(_objCall,
				new Object[] {	new Integer( nID ), sHost });
		} 
		catch (Exception e) 
		{
			throw new CkmSoapException(e);
		}

		// 3.获得结果
		return result.intValue();
	}
    /**
     * 取得任务的日志
     * @param day 天数
     * @return  任务日志信息
     * @throws CkmSoapException
     */
    public String[] GetTransLog( int day )
    throws CkmSoapException
    {
        // 1.先设置 ServiceName, OperationName, Param, RetrunName
        Call _objCall = null;
        try 
        {
            _objCall = (Call)this.m_client.m_oCKMService.createCall();
        } 
        catch (Exception ex) 
        {
            // 网络连接异常
            throw new CkmSoapException(ex);
        }
        // 首先，至少要设置服务的验证信息
        this.m_client.SetCommonCallProperty(_objCall);
        // 请求方法
        _objCall.setOperationName( new QName(m_client.m_sCKMURN, "GetAllTransLog"));
        // 参数1：int类型,字段名：day
        _objCall.addParameter("day", XMLType.XSD_INT,
            ParameterMode.IN);
        // 返回类型
        _objCall.setReturnClass( (stringArrayClass == null)? (stringArrayClass = String[].class) : stringArrayClass);

        // 2.RPC Call
        String[] result = null;
        try 
        {
            // The remote operation invoked is GetAllTransLog, not GetTransLog; day is boxed and
            // sent as xsd:int, and the reply is cast to String[].
            result = (String[])m_client.RemoteCall(_objCall,
                new Object[] {  new Integer( day ) });
        } 
        catch (Exception e) 
        {
            // 执行异常
            throw new CkmSoapException(e);
        }   
        // 3.获得返回值
        return result;
    }
    
	/**
     * 上传指定的名称的插件文件及配置文件
     * @param name - 插件名称。
     * @param strDirPath - 文件路径。
     * @param _iOption  选项
     * @return 返回相应的错误码。
     * @exception
     */
    public int UpLoadPlugin(String name,String strDirPath,int _iOption) throws CkmSoapException
	{
		int iResult = 0;	
		try
		{
			// No Call is built here; the wrapped client performs the whole upload and returns its
			// error code, which is passed back unchanged.
			iResult = m_client.UpLoadPlugin(name,strDirPath,_iOption);
		}
		catch(Exception ex) 
		{
			// Any exception from the upload, checked or unchecked, is rewrapped so callers only
			// have to handle CkmSoapException.
			throw new CkmSoapException(ex);
		}
		return iResult;
    }
    /**
     * 获取系统信息
     * @param _nOption  操作标识
     */
	public String[] GetSystem( int _nOption )
		throws CkmSoapException
		{
			// 1.先设置 ServiceName, Param, RetrunName
			Call _objCall = null;
			try 
			{
				// GetSystem has the same single-int, String[]-return shape as GetTransLog and
				// shares the cached stringArrayClass with it.
				_objCall = (Call)this.m_client.m_oCKMService.createCall();
			} 
			catch (Exception ex) 
			{
				// 网络异常
				throw new CkmSoapException(ex);
			}
			// 首先，至少要设置服务的验证信息
			this.m_client.SetCommonCallProperty(_objCall);
			// 请求方法
			_objCall.setOperationName( new QName(m_client.m_sCKMURN, "GetSystem"));
			// 参数1：int类型,字段名：nOption
			_objCall.addParameter("nOption", XMLType.XSD_INT,
				ParameterMode.IN);
			// 返回类型
			_objCall.setReturnClass( (stringArrayClass == null)? (stringArrayClass = String[].class) : stringArrayClass);

			// 2.RPC Call
			String[] result = null;
			try 
			{
				result = (String[])m_client.RemoteCall(_objCall,
					new Object[] {	new Integer( _nOption ) });
			} 
			catch (Exception e) 
			{
				// 底层异常
				throw new CkmSoapException(e);
			}

			// 3.获得结果
			return result;
		}
	/**
	 * Lazily initialised caches of the Class objects used in type mappings and return classes;
	 * because they are static, the first call on any instance fills them for all instances.
	 */
	static Class transClass = null;
	/**
	 * Shared by every method that returns a single int: StartTrans, DelTTrans, StopTrans,
	 * AddServerInfo, DeleteServerInfo, ModifyServerInfo and GetTransState.
	 */
	static Class integerClass = null;
	/**
	 * Set by whichever of GetServerList, AddServerInfo, DeleteServerInfo, ModifyServerInfo or
	 * GetTransInfo runs first, then reused by the rest.
	 */
	static Class serverInfoClass = null;
	/**
	 * Used only as the return class of GetServerList.
	 */
	static Class serverInfoArrayClass = null;
	static Class transInfoClass = null;
	/**
	 * Used only as the return class of GetTransInfo.
	 */
	static Class transInfoArrayClass = null;
	/**
	 * Shared by GetTransLog and GetSystem as their String[] return class.
	 */
	static Class stringArrayClass = null;
}
