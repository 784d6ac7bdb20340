/*
 * Exposes a remote task and server-management service as plain Java methods, working through one
 * TrsCkmSoapClient that each instance owns. Most remote methods follow the same sequence: create
 * an Axis Call from the client's service, apply the client's common call properties, name the
 * operation in the client's URN namespace, register any bean mappings, declare the IN parameters,
 * set the return class, then invoke through RemoteCall with an argument array in the declared
 * parameter order. Errors from building or invoking the Call are wrapped in CkmSoapException. The
 * Class objects used for mappings and return types are cached lazily in static fields shared by
 * all instances.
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
 * SetServer and SetKeepAlive forward to the same client object that every later remote method on
 * this instance uses.
 */
public class TrsSoapTransClient {
  /**
   * Set by both constructors. The remote methods dereference it without the null check that the
   * setters and getters perform.
   */
  private TrsCkmSoapClient	m_client			= null;	
	public TrsSoapTransClient()
	{
		// Host and credentials stay at whatever the client's no-argument constructor gives them
		// until SetServer is called.
		m_client = new TrsCkmSoapClient();
	}
	public TrsSoapTransClient(String _sHost, String _sUserName, String _sPassword)
	{
		m_client = new TrsCkmSoapClient(_sHost,_sUserName, _sPassword);
	}

	// 设置服务器信息
	public void SetServer(String _sHost, String _sUserName, String _sPassword) 
	{
		// With no client the call does nothing and raises no error.
		if (m_client!=null) {
            m_client.SetServer(_sHost, _sUserName,_sPassword);
        }
	}

	public void SetKeepAlive(boolean _bKeepAlive) {
		if (m_client!=null) {
            m_client.SetKeepAlive(_bKeepAlive);
        }
	}

	/**
	 * -1 is returned in place of a port when no client is present.
	 */
	public int getPort() {
		if (m_client!=null) {
            return m_client.getPort();
        }
		return -1;
	}
	public String getHost() {
		if (m_client!=null) {
            return m_client.getHost();
        }
		return null;
	}

	public String getUserName() {
		if (m_client!=null) {
            return m_client.getUserName();
        }
		return null;
	}

	/**
	 * Returns the client's password as a plain String, or null when there is no client.
	 */
	public String getPassWord() {
		if (m_client!=null) {
            return m_client.getPassWord();
        }
		return null;
	}

	/**
	 * Sends sParam and name to the ParseTransTimeMsg operation and returns the service's reply
	 * deserialized as a Trans bean.
	 */
	public Trans ParseTransTimeMsg(String sParam, String name) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			// A new Call is created for every invocation. A failed cast or a failed createCall is
			// caught and wrapped in CkmSoapException.
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        // This must run after the Call exists and before RemoteCall, because it is the step where
        // the client's shared settings are applied to this Call.
        m_client.SetCommonCallProperty(_objCall);
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "ParseTransTimeMsg"));
        QName m_Trans_QName = new QName(m_client.m_sCKMURN,"Trans");
		// The first operand that finds transType null loads the class through findClass and stores
		// it; the later operands then reuse the stored value. The serializer and deserializer
		// factories get the same Class and the {URN}Trans QName, so a Trans bean maps to that XML
		// type in both directions.
		_objCall.registerTypeMapping(transType != null ? transType : (transType = TrsSoapTransClient.findClass("com.calbedor.ckm.soaptrans.Trans")), m_Trans_QName, new BeanSerializerFactory(transType != null ? transType : (transType = TrsSoapTransClient.findClass("com.calbedor.ckm.soaptrans.Trans")), m_Trans_QName), new BeanDeserializerFactory(transType != null ? transType : (transType = TrsSoapTransClient.findClass("com.calbedor.ckm.soaptrans.Trans")), m_Trans_QName));
        // Declaration order must match the argument array passed to RemoteCall: sParam, sCheck,
        // name.
        _objCall.addParameter("sParam", XMLType.XSD_STRING, ParameterMode.IN);
        _objCall.addParameter("sCheck", XMLType.XSD_STRING, ParameterMode.IN);
        _objCall.addParameter("name", XMLType.XSD_STRING, ParameterMode.IN);
        _objCall.setReturnClass(transType != null ? transType : (transType = TrsSoapTransClient.findClass("com.calbedor.ckm.soaptrans.Trans")));
        Trans resObj = null;
		try {
            // The sCheck slot is always sent as null from this method. The cast to Trans depends
            // on the return class and bean mapping set above.
            resObj = (Trans)m_client.RemoteCall(_objCall,new Object[] {sParam,null,name});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 启动任务划分
	public int StartTrans(int nOption, String checkcode) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "StartTrans"));
        _objCall.addParameter("nOption", XMLType.XSD_INT, ParameterMode.IN);
        _objCall.addParameter("sCheck", XMLType.XSD_STRING, ParameterMode.IN);
        // integerType caches Integer.class and is shared by every method here that expects an int
        // reply.
        _objCall.setReturnClass(integerType != null ? integerType : (integerType = TrsSoapTransClient.findClass("java.lang.Integer")));
        Integer resObj = null;
		try {
            // nOption is boxed to match the XSD int declaration. checkcode fills sCheck.
            resObj = (Integer)m_client.RemoteCall(_objCall,new Object[] {new Integer(nOption),checkcode});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        // The Integer is unboxed here, outside the try. A null reply would throw
        // NullPointerException, and it would not be wrapped in CkmSoapException.
        return resObj;
	}
	// 删除任务划分
	public int DelTTrans(int nOption, String checkcode) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        // The wire operation name is DelTTrans, spelled exactly as shown.
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "DelTTrans"));
        _objCall.addParameter("nOption", XMLType.XSD_INT, ParameterMode.IN);
        _objCall.addParameter("sCheck", XMLType.XSD_STRING, ParameterMode.IN);
        _objCall.setReturnClass(integerType != null ? integerType :(integerType = TrsSoapTransClient.findClass("java.lang.Integer")));
        Integer resObj = null;
		try {
            resObj = (Integer)m_client.RemoteCall(_objCall,new Object[] {new Integer(nOption),checkcode});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 修改任务
	public int ModifyTrans(int nOption, String name, String checkcode, String msg) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        // The wire operation is ModTrans, which differs from the Java method name ModifyTrans.
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "ModTrans"));
        _objCall.addParameter("nOption", XMLType.XSD_INT, ParameterMode.IN);
        _objCall.addParameter("name", XMLType.XSD_STRING, ParameterMode.IN);
        _objCall.addParameter("sCheck", XMLType.XSD_STRING, ParameterMode.IN);
        _objCall.addParameter("msg", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnClass(integerType != null ? integerType : (integerType = TrsSoapTransClient.findClass("java.lang.Integer")));
        Integer resObj = null;
		try {
            // The four values line up with the declarations above: nOption, name, sCheck, msg.
            resObj = (Integer)m_client.RemoteCall(_objCall,new Object[] {new Integer(nOption),
            		name,checkcode,msg});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 停止任务
	public int StopTrans(int nOption, String checkcode) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "StopTrans"));
        // The Java argument nOption is sent under the wire name nId, the same name GetTransState
        // uses for its first parameter.
        _objCall.addParameter("nId", XMLType.XSD_INT, ParameterMode.IN);
        _objCall.addParameter("sCheck", XMLType.XSD_STRING, ParameterMode.IN);
        _objCall.setReturnClass(integerType != null ? integerType :(integerType = TrsSoapTransClient.findClass("java.lang.Integer")));
        Integer resObj = null;
		try {
            resObj = (Integer)m_client.RemoteCall(_objCall,new Object[] {new Integer(nOption),checkcode});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 得到远程服务器基本信息
	public ThirdServerInfo[] GetServerList(String pattern) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "GetServerList"));
        QName m_ServerInfo_QName = new QName(m_client.m_sCKMURN,"ThirdServerInfo");
		// ThirdServerInfo is registered as a bean so that each element of the returned array can
		// be deserialized into that class.
		_objCall.registerTypeMapping(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName, new BeanSerializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName), new BeanDeserializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName));
        _objCall.addParameter("pattern", XMLType.XSD_STRING, ParameterMode.IN);
        // The array type is resolved once from its descriptor name and cached in
        // serverInfoArrayType.
        _objCall.setReturnClass(serverInfoArrayType != null ? serverInfoArrayType : (serverInfoArrayType = TrsSoapTransClient.findClass("[Lcom.calbedor.ckm.soap.ThirdServerInfo;")));
        ThirdServerInfo resObj[] = null;
		try {
            resObj = (ThirdServerInfo[])m_client.RemoteCall(_objCall,new Object[] {pattern});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 添加远程服务器信息
	public int AddServerInfo(ThirdServerInfo serInfo) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "AddServerInfo"));
        QName m_ServerInfo_QName = new QName(m_client.m_sCKMURN,"ThirdServerInfo");
		_objCall.registerTypeMapping(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName, new BeanSerializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName), new BeanDeserializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName));
        // The parameter is typed by the bean QName rather than an XSD type. The mapping registered
        // just above is what lets serInfo be serialized; without it, this type has no serializer
        // on this Call.
        _objCall.addParameter("serInfo", m_ServerInfo_QName, ParameterMode.IN);        
        _objCall.setReturnClass(integerType != null ? integerType : (integerType = TrsSoapTransClient.findClass("java.lang.Integer")));
        Integer resObj = null;
		try {
            resObj = (Integer)m_client.RemoteCall(_objCall,new Object[] {serInfo});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 删除远程服务器信息
	public int DeleteServerInfo(ThirdServerInfo serInfo) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        // The setup matches AddServerInfo. Only the operation name differs.
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "DeleteServerInfo"));
        QName m_ServerInfo_QName = new QName(m_client.m_sCKMURN,"ThirdServerInfo");
		_objCall.registerTypeMapping(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName, new BeanSerializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName), new BeanDeserializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName));
        _objCall.addParameter("serInfo", m_ServerInfo_QName, ParameterMode.IN);        
        _objCall.setReturnClass(integerType != null ? integerType :(integerType = TrsSoapTransClient.findClass("java.lang.Integer")));
        Integer resObj = null;
		try {
            resObj = (Integer)m_client.RemoteCall(_objCall,new Object[] {serInfo});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;		
	}
	// 修改远程服务器信息
	public int ModifyServerInfo(ThirdServerInfo serInfo) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        // The setup again matches AddServerInfo, with ModifyServerInfo as the operation.
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "ModifyServerInfo"));
        QName m_ServerInfo_QName = new QName(m_client.m_sCKMURN,"ThirdServerInfo");
		_objCall.registerTypeMapping(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName, new BeanSerializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName), new BeanDeserializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName));
        _objCall.addParameter("serInfo", m_ServerInfo_QName, ParameterMode.IN);        
        _objCall.setReturnClass(integerType != null ? integerType : (integerType = TrsSoapTransClient.findClass("java.lang.Integer")));
        Integer resObj = null;
		try {
            resObj = (Integer)m_client.RemoteCall(_objCall,new Object[] {serInfo});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;				
	}
	// 得到远程服务器任务信息
	public TransInfo[] GetTransInfo(int nOption) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "GetTransInfo"));
        QName m_ServerInfo_QName = new QName(m_client.m_sCKMURN,"ThirdServerInfo");
		// ThirdServerInfo is registered on this Call even though only TransInfo appears in the
		// declared return type. Both mappings are in place before the reply is read.
		_objCall.registerTypeMapping(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName, new BeanSerializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName), new BeanDeserializerFactory(serverInfoType != null ? serverInfoType : (serverInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.ThirdServerInfo")), m_ServerInfo_QName));
        QName m_TransInfo_QName = new QName(m_client.m_sCKMURN,"TransInfo");
		// TransInfo maps to {URN}TransInfo as a bean, so each element of the returned array
		// deserializes into that class.
		_objCall.registerTypeMapping(transInfoType != null ? transInfoType : (transInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.TransInfo")), m_TransInfo_QName, new BeanSerializerFactory(transInfoType != null ? transInfoType : (transInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.TransInfo")), m_TransInfo_QName), new BeanDeserializerFactory(transInfoType != null ? transInfoType : (transInfoType = TrsSoapTransClient.findClass("com.calbedor.ckm.soap.TransInfo")), m_TransInfo_QName));        
        _objCall.addParameter("nOption", XMLType.XSD_INT, ParameterMode.IN);
        // The return class is TransInfo[], resolved from its descriptor name and cached in
        // transInfoArrayType.
        _objCall.setReturnClass(transInfoArrayType != null ? transInfoArrayType : (transInfoArrayType = TrsSoapTransClient.findClass("[Lcom.calbedor.ckm.soap.TransInfo;")));
        TransInfo resObj[] = null;
		try {
            // nOption is the only argument and is boxed to match the single XSD int parameter.
            resObj = (TransInfo[])m_client.RemoteCall(_objCall,new Object[] {new Integer(nOption)});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 得到远程任务状态
	public int GetTransState(int nID, String sHost, String checkcode) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "GetTransState"));
        // Parameter order is nId, sHost, sCheck. It matches the argument array built from nID,
        // sHost and checkcode below.
        _objCall.addParameter("nId", XMLType.XSD_INT, ParameterMode.IN);
        _objCall.addParameter("sHost", XMLType.XSD_STRING, ParameterMode.IN);
        _objCall.addParameter("sCheck", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnClass(integerType != null ?integerType :(integerType = TrsSoapTransClient.findClass("java.lang.Integer")));
        Integer resObj = null;
		try {
            // The Integer reply is unboxed on return, just as in StartTrans.
            resObj = (Integer)m_client.RemoteCall(_objCall,new Object[] {new Integer(nID),sHost,checkcode});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 取得所有最近nDays任务日志列表
	public String[] GetTransLog(int day) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        // The wire operation is GetAllTransLog. Its one parameter is named nDays, and the Java
        // argument day fills it.
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "GetAllTransLog"));
        _objCall.addParameter("nDays", XMLType.XSD_INT, ParameterMode.IN);
        // stringArrayType holds String[] and is shared with GetSystem.
        _objCall.setReturnClass(stringArrayType != null ? stringArrayType : (stringArrayType = TrsSoapTransClient.findClass("[Ljava.lang.String;")));
        String  resObj[] = null;
		try {
            resObj = (String[])m_client.RemoteCall(_objCall,new Object[] {new Integer(day)});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;
	}
	// 上传插件
    public int  UpLoadPlugin(String name, String strDirPath, int _iOption) throws CkmSoapException    
    {
    	// iResult is returned only after m_client.UpLoadPlugin finishes without throwing. Its
    	// starting value of 0 is never returned.
    	int    iResult = 0;    	
    	try    	
    	{
    		// No Call is built here. The upload is delegated entirely to the client, and any
    		// Exception it throws is wrapped in CkmSoapException.
    		iResult = m_client.UpLoadPlugin( name,  strDirPath, _iOption);
    	}
    	catch(Exception ex)
    	{
			throw new CkmSoapException(ex);
    	}
    	return iResult;
    }
	// 获取系统列表信息
	public String[] GetSystem(int _nOption) throws CkmSoapException
	{
		Call _objCall = null;
		try
		{
			_objCall = (Call)m_client.m_oCKMService.createCall();
		}
		catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        m_client.SetCommonCallProperty(_objCall);
        // The Call setup matches GetTransLog except for the operation name and the parameter name
        // nOption.
        _objCall.setOperationName(new QName(m_client.m_sCKMURN, "GetSystem"));
        _objCall.addParameter("nOption", XMLType.XSD_INT, ParameterMode.IN);
        _objCall.setReturnClass(stringArrayType != null ? stringArrayType : (stringArrayType = TrsSoapTransClient.findClass("[Ljava.lang.String;")));
        String resObj[] = null;
		try {
            // _nOption is boxed to match the XSD int declaration. The reply is cast to String[] as
            // set by the return class above.
            resObj = (String[])m_client.RemoteCall(_objCall,new Object[] {new Integer(_nOption)});
        } catch (Exception ex) {
            throw new CkmSoapException(ex);
        }
        return resObj;		
	}
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the caching ternaries
	 * can call it inline inside expressions. Because that is an Error, the catch (Exception)
	 * blocks in the remote methods do not wrap it in CkmSoapException.
	 */
	static Class findClass(String s)
	    {
	        try
	        {
	            return Class.forName(s);
	        }
	        catch(ClassNotFoundException classnotfoundexception)
	        {
	            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	        }
	    }
    /**
     * The static caches start as null and are filled by findClass on first use. They are not
     * synchronized, so concurrent first calls may each load the class, and every thread stores the
     * same Class object.
     */
    static Class transType = null;
    static Class integerType = null;
    static Class serverInfoType = null;
    /**
     * The array names use the JVM descriptor form, so "[Lcom.calbedor.ckm.soap.ThirdServerInfo;"
     * resolves to ThirdServerInfo[].
     */
    static Class serverInfoArrayType = null;
    /**
     * Used by GetTransInfo's TransInfo bean mapping.
     */
    static Class transInfoType = null;
    /**
     * Resolved from the descriptor name of TransInfo[] in GetTransInfo.
     */
    static Class transInfoArrayType = null;
    /**
     * Resolved from the descriptor name of String[] and reused by both GetTransLog and GetSystem.
     */
    static Class stringArrayType = null;
}
