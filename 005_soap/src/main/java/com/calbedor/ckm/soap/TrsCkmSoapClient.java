/*
 * Wraps the remote operations of a SOAP text-processing service as blocking Java methods built on
 * Apache Axis. Each public operation method asks the shared Service for a new Call and lets
 * SetCommonCallProperty stamp it with endpoint, HTTP headers and credentials. It then names the
 * operation in the m_sCKMURN namespace, registers bean mappings and declares parameters in wire
 * order. Finally it hands the argument array to RemoteCall, which serializes invocations per
 * instance and wraps failures in CkmSoapException. Connection settings live in instance fields
 * read at each call, while resolved Class objects are cached in static fields shared by all
 * instances. Model, dictionary and plugin transfers move files as DIME attachments; the model and
 * dictionary transfers first pack directories into temporary SFX files with Dir2SFX.
 */
package com.calbedor.ckm.soap;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.encoding.XMLType;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.transport.http.HTTPConstants;

import com.calbedor.ckm.ABS.ABSDictWord;
import com.calbedor.ckm.ABS.ABSListDictWordResult;
import com.calbedor.ckm.PLO.PLODictWord;
import com.calbedor.ckm.PLO.PLOListDictWordResult;
import com.calbedor.ckm.dy.DyModelInfo;
import com.calbedor.ckm.py.PyModelInfo;

/**
 * Apart from its connection settings an instance keeps no per-request state, so one client can be
 * shared by many callers. RemoteCall locks on the instance, so those callers take turns on the
 * wire.
 */
public class TrsCkmSoapClient {

	/**
	 * Base URL for every call. The default constructor passes this value to SetServer, which
	 * parses it into m_oCKMURL, so changing the default here changes where a no-argument client
	 * connects.
	 */
	private String			m_sCKMHost		= "http://127.0.0.1:8000";
	/**
	 * Default credentials. SetCommonCallProperty copies the current user and password onto each
	 * Call, so a later SetServer takes effect from the next call on.
	 */
	private String			m_sCKMUser		= "public";
	private String			m_sCKMPasswd	= "public";
	/**
	 * Namespace URI for every operation name and every bean type QName. Each method reads it while
	 * building its Call, so SetUrn must run before the calls that should use a different
	 * namespace.
	 */
	public String			m_sCKMURN		= "urn:TrsCKM";
	/**
	 * Parsed form of m_sCKMHost, used as the target endpoint and by getHost and getPort. It stays
	 * null until a host string parses successfully.
	 */
	private URL				m_oCKMURL		= null;
	/**
	 * Factory for the per-method Call objects. It is created once per client; type mappings are
	 * registered on each Call rather than on this Service.
	 */
	public Service			m_oCKMService	= null;
	/**
	 * Chooses the Connection header that SetCommonCallProperty writes: false sends close, true
	 * sends keep-alive.
	 */
	private boolean			m_bKeepAlive	= false;

	/**
	 * TrsCkmSoapClient 类的默认构造函数
	 *
	 */
	public TrsCkmSoapClient() {
		// The Service must exist before any operation runs; SetServer then parses the default host
		// so m_oCKMURL is ready for the first call.
		this.m_oCKMService = new Service();
		this.SetServer(this.m_sCKMHost, this.m_sCKMUser, this.m_sCKMPasswd);
	}//end constructor

	/**
	 * TrsCkmSoapClient 类的构造函数
	 *
	 * @param _sHost 服务器地址，如：http://127.0.0.1:8000
	 * @param _sUserName 用户名
	 * @param _sPassword 密码
	 */
	public TrsCkmSoapClient(String _sHost, String _sUserName, String _sPassword) {
		// Same order as the default constructor, but with caller-supplied host and credentials. A
		// host that fails to parse leaves m_oCKMURL null, because SetServer only prints the parse
		// error.
		this.m_oCKMService = new Service();
		this.SetServer(_sHost, _sUserName, _sPassword);
	}//end constructor

	/**
	 * 服务器设置，用于设置连接到服务器的参数
	 *
	 * @param _sHost 服务器地址，如：http://127.0.0.1:8000
	 * @param _sUserName 用户名
	 * @param _sPassword 密码
	 */
	public void SetServer(String _sHost, String _sUserName, String _sPassword) {
		// The three strings are stored before parsing. A bad host therefore still replaces
		// m_sCKMHost and shows in toString, while the endpoint in m_oCKMURL keeps its earlier
		// value.
		this.m_sCKMHost = _sHost;
		this.m_sCKMUser = _sUserName;
		this.m_sCKMPasswd = _sPassword;
		try {
			this.m_oCKMURL = new URL(this.m_sCKMHost);
		} catch (Exception ex) {
			// The parse error goes to standard output and is not rethrown, so the caller sees no
			// exception and the next remote call goes to whatever URL parsed last.
			System.out.println(ex.getMessage());
		}
	}//end function

	/**
	 * 设置HTTP的KeepAlive属性，如果KeepAlive=true那么在每次通讯后将不会终止连接。
	 *
	 * @param _bKeepAlive true or false
	 */
	public void SetKeepAlive(boolean _bKeepAlive) {
		// Only stored here. SetCommonCallProperty reads it when each Call is prepared, so a change
		// affects calls started afterwards, not one already in flight.
		this.m_bKeepAlive = _bKeepAlive;
	}//end function

	/**
	 * 设置WebService远程调用命名空间 URN
	 *
	 * @param _sURN
	 */
	public void SetUrn(String _sURN) {
		// Methods build their QNames from this field at call time, so a new URN applies to
		// operation names and bean type names alike from the next call on.
		this.m_sCKMURN = _sURN;
	}//end function
	
	/**
	 * 取主机地址
	 * 
	 * @return 主机地址（IP）
	 */
	public String getHost()
	{
		// Reads the host from the parsed URL rather than from m_sCKMHost, so it reflects the last
		// host string that parsed successfully.
		return this.m_oCKMURL.getHost();
	}//end function
	
	/**
	 * 取主机端口函数
	 * 
	 * @return 主机端口号
	 */
	public int getPort()
	{
		return this.m_oCKMURL.getPort();
	}//end function
	
	/**
	 * 取用户名，用于连接WebService服务的用户
	 * 
	 * @return 用户名
	 */
	public String getUserName()
	{
		return this.m_sCKMUser;
	}//end function
	
	/**
	 * 取密码，验证用户的密码
	 * 
	 * @return 用户密码
	 */
	public String getPassWord()
	{
		return this.m_sCKMPasswd;
	}//end function

	/**
	 * 设置WebService远程调用参数对象
	 *
	 * @param _objCall WebService远程调用参数
	 */
	public void SetCommonCallProperty(Call _objCall) {
		// Every operation method calls this right after createCall and before naming the
		// operation. Without it the Call would have no endpoint and no credentials.
		_objCall.setTargetEndpointAddress(this.m_oCKMURL);
		// HTTP/1.1 is set because chunked transfer encoding and persistent connections are
		// HTTP/1.1 features that the headers below rely on.
		_objCall.setProperty("axis.transport.version", HTTPConstants.HEADER_PROTOCOL_V11);
		// A fresh header table for each Call, so the Connection value always matches m_bKeepAlive
		// at the moment the call is prepared.
		Hashtable m_HttpHeader = new Hashtable();
		// Chunked encoding lets the request body be streamed without a Content-Length computed in
		// advance, as with large texts and attachment uploads.
		m_HttpHeader.put(HTTPConstants.HEADER_TRANSFER_ENCODING, HTTPConstants.HEADER_TRANSFER_ENCODING_CHUNKED);
		if (this.m_bKeepAlive) {
			m_HttpHeader.put("Connection", HTTPConstants.HEADER_CONNECTION_KEEPALIVE);
		} else {
			m_HttpHeader.put("Connection", HTTPConstants.HEADER_CONNECTION_CLOSE);
		}
		// Axis adds the entries of the table stored under this property name to the outgoing HTTP
		// request headers.
		_objCall.setProperty("HTTP-Request-Headers", m_HttpHeader);
		// Username and password go on every Call, so the server authenticates each request on its
		// own; this class keeps no session between calls.
		_objCall.setUsername(this.m_sCKMUser);
		_objCall.setPassword(this.m_sCKMPasswd);
	}//end function

	/**
	 * 远程调用函数，主要是为了管理多线程的远程调用
	 *
	 * @param _objCall 远程调用对象
	 * @param _objParamArray 调用参数
	 * @return 调用结果数据
	 */
	public synchronized Object RemoteCall(Call _objCall, Object[] _objParamArray) throws CkmSoapException {
		// Synchronized on the client instance, so two threads sharing one client never invoke at
		// the same time; separate client instances do not block each other.
		Object _obj = null;
		try {
			// Axis matches the array entries to the parameters declared with addParameter by
			// position, so the array must follow the declaration order, not the Java signature
			// order.
			_obj = _objCall.invoke(_objParamArray);
		} catch (Exception ex) {
			// Any failure, whether transport, SOAP fault or deserialization, reaches callers as a
			// CkmSoapException that carries the original exception.
			throw new CkmSoapException(ex);
		}
		return _obj;
	}//end function

	/**
	 * 创建相似度检索模型
	 *
	 * @param _sSimModelName 相似度检索模型名称
	 * @return 返回值说明：0表示失败；-1表示当前的模型个数超过最大限制了；-2表示指定的模版名称已经存在了；其他值表示成功
	 */
	public int SimCreateModel(String _sSimModelName) throws CkmSoapException {
		// Same steps as every operation method below: create a Call, apply common properties, set
		// the operation QName, register bean mappings, declare parameters and return type, then
		// invoke through RemoteCall.
		Call _objCall = null;
		try {
			// createCall can throw a checked ServiceException. It is wrapped so that every public
			// method declares only CkmSoapException.
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// The operation name is qualified by m_sCKMURN, so the server must expose SimCreateModel
		// in that namespace.
		_objCall.setOperationName(new QName(this.m_sCKMURN, "SimCreateModel"));
		// The wire parameter is named baseid even though it carries the similarity model name; the
		// other Sim* methods use the same name.
		_objCall.addParameter("baseid", XMLType.XSD_STRING, ParameterMode.IN);
		// Declaring xsd:int makes Axis deserialize the reply into an Integer, which is why the
		// result is cast to Integer.
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result = null;
		try {
			// RemoteCall already throws CkmSoapException. This catch wraps it once more, so the
			// outer exception's cause is the inner CkmSoapException.
			result = (Integer) RemoteCall(_objCall, new Object[]{_sSimModelName});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}//end function

	/**
	 * 把sID指定的字符串内容添加索引到相似度检索模型中
	 *
	 * @param _sSimModelName 相似度检索模型名称
	 * @param _sID 内容标识符
	 * @param _sContent 被添加索引的内容对象
	 * @return 返回值说明：0表示失败；-1表示当前ID已经建立了索引；-2表示内容字符串长度超过最大值了；-3表示保存用户参数出错了；-5表示该模型不存在；-6表示超过此模型的记录最大数；-7表示词语个数没有超过阈值；
	 * 其他值表示成功
	 */
	public int SimUpdateIndex(String _sSimModelName, String _sID, String _sContent) throws CkmSoapException {
		Call _objCall = null;
		try {
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Adds one record to an existing model; the three string parameters keep the Java
		// signature order on the wire.
		_objCall.setOperationName(new QName(m_sCKMURN, "SimUpdateIndex"));
		_objCall.addParameter("baseid", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("id", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("content", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result = null;
		try {
			// Model name, record id and content go in the same order as declared: baseid, id,
			// content.
			result = (Integer) RemoteCall(_objCall, new Object[]{_sSimModelName, _sID, _sContent});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}//end function

	/**
	 * 实现相似度检索功能
	 *
	 * @param _sSimModelName 作为检索语句的相似度模型的名称
	 * @param _objRevHold 相似度检索的控制参数
	 * @param _sContent 被检索的信息内容
	 * @return 检索结果，为一个结果数组，多个构成状态见 dydetail 定义，如果返回值的个数大于 0 ，	则此记录的 dydocid、dyscore、dyabstr 有意义。
	 * 状态分别为：-1、保留；-2、模型合法，内容为“〜”则为无效内容；-3、模型合法，内容为非法字符；
	 * -4、模型不存在。-5、保留；-6、保留；-7、相似度模型记录个数较少，建议增加记录量；-8：
	 * 检索需要的系统资源太大；-9、相似度模版个数超过同时激活的最大个数。
	 */
	public RevDetail[] SimRetrieveByText(String _sSimModelName, RevHold _objRevHold, String _sContent) throws CkmSoapException {
		Call _objCall = null;
		try {
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Similarity search needs bean mappings in both directions: RevHold for the control
		// parameters going out, RevDetail for the result records coming back.
		_objCall.setOperationName(new QName(m_sCKMURN, "SimRetrieveByText"));

		// The QName built from the URN is the XML type name. BeanSerializerFactory writes
		// RevHold's bean properties as child elements, and the deserializer rebuilds a RevHold
		// from them.
		QName m_RevHold_QName = new QName(m_sCKMURN, "RevHold");
		// Each factory gets its class from revHoldClassCache: the first use fills the static field
		// through loadClass, and later uses, in any method or instance, reuse it.
		_objCall.registerTypeMapping(RevHold.class, m_RevHold_QName,
				new BeanSerializerFactory(revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache, m_RevHold_QName),
				new BeanDeserializerFactory(revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache, m_RevHold_QName));

		// Without this mapping Axis could not turn the reply elements into RevDetail objects for
		// the array below.
		QName m_RevDetail_QName = new QName(m_sCKMURN, "RevDetail");
		_objCall.registerTypeMapping(RevDetail.class, m_RevDetail_QName,
				new BeanSerializerFactory(revDetailClassCache == null ? (revDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevDetail")) : revDetailClassCache, m_RevDetail_QName),
				new BeanDeserializerFactory(revDetailClassCache == null ? (revDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevDetail")) : revDetailClassCache, m_RevDetail_QName));

		// The wire order is baseid, content, IfRev while the Java signature is name, hold,
		// content, so the argument array below reorders the last two.
		_objCall.addParameter("baseid", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("content", XMLType.XSD_STRING, ParameterMode.IN);
		// The RevHold parameter is declared with both the QName and the Java class so Axis selects
		// the bean serializer registered above.
		_objCall.addParameter("IfRev", m_RevHold_QName, revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache, ParameterMode.IN);

		// "[L...RevDetail;" is the JVM name of the RevDetail[] class; setReturnClass with it makes
		// Axis build a RevDetail array from the reply.
		_objCall.setReturnClass(revDetailArrayClassCache == null ? (revDetailArrayClassCache = TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.RevDetail;")) : revDetailArrayClassCache);
		RevDetail[] result = null;
		try {
			// Content before hold, matching the declarations rather than the method signature.
			result = (RevDetail[]) RemoteCall(_objCall, new Object[]{_sSimModelName, _sContent, _objRevHold});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}
		// The array goes back as deserialized; unlike BatchSimRetrieveByText, no null or length
		// check is made here.
		return result;
	}//end function

	/**
	 * 实现相似度检索功能
	 *
	 * @param _sSimModelName 作为检索语句的相似度模型的名称
	 * @param _sFromLang  原语言(如"en"为英文、"ch"为中文)
	 * @param _sToLang 目标语言(如"en"为英文、"ch"为中文)
	 * @param _objRevHold 相似度检索的控制参数
	 * @param _sContent 被检索的信息内容
	 * @return 检索结果，为一个结果数组，多个构成状态见 RevDetail 定义，如果返回值的个数大于 0 ，	则此记录的 dydocid、dyscore、dyabstr 有意义。       状态分别为：-1、保留；-2、模型合法，内容为“〜”则为无效内容；-3、模型合法，内容为非法字符；       -4、模型不存在。-5、该语言的词形还原对象不存在；-6、保留；-7、相似度模型记录个数较少，建议增加记录量；-8：       检索需要的系统资源太大；-9、相似度模版个数超过同时激活的最大个数。
	 */
	public RevDetail[] SimRetrieveByLang(String _sSimModelName,String _sFromLang, String _sToLang,RevHold _objRevHold,String _sContent) throws CkmSoapException{

		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Same shape as SimRetrieveByText, with source and target language strings added before
		// the content.
		_objCall.setOperationName(new QName(m_sCKMURN,"SimRetrieveByLang"));

		QName m_RevHold_QName=new QName(m_sCKMURN,"RevHold");
		_objCall.registerTypeMapping(RevHold.class,m_RevHold_QName,new BeanSerializerFactory(revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache,m_RevHold_QName),new BeanDeserializerFactory(revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache,m_RevHold_QName));

		QName m_RevDetail_QName=new QName(m_sCKMURN,"RevDetail");
		_objCall.registerTypeMapping(RevDetail.class,m_RevDetail_QName,new BeanSerializerFactory(revDetailClassCache == null ? (revDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevDetail")) : revDetailClassCache,m_RevDetail_QName),new BeanDeserializerFactory(revDetailClassCache == null ? (revDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevDetail")) : revDetailClassCache,m_RevDetail_QName));

		// The wire order is baseid, sFromLang, sToLang, content, IfRev. The RevHold argument is
		// fourth in the Java signature but last on the wire.
		_objCall.addParameter("baseid",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("sFromLang",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("sToLang",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("content",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("IfRev",m_RevHold_QName,revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache,ParameterMode.IN);

		_objCall.setReturnClass(revDetailArrayClassCache == null ? (revDetailArrayClassCache = TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.RevDetail;")) : revDetailArrayClassCache);
		RevDetail[] result=null;
		try{
			// Array order follows the five declarations: name, from, to, content, hold.
			result=(RevDetail[])RemoteCall(_objCall,new Object[]{_sSimModelName,_sFromLang,_sToLang,_sContent,_objRevHold});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 实现内容对齐功能方法
	 *
	 * @param _sSimModelName 作为检索语句的相似度模型的名称
	 * @param _senContent 英语内容
	 * @param _scnContent 中文内容
	 * @return 结果数组
	 */
	public AlignTextResult[] SimAlignText(String _sSimModelName, String _senContent, String _scnContent) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SimAlignText"));

		// Only AlignTextResult needs a mapping, because all three inputs are plain strings.
		QName m_AlignTextResult_QName=new QName(m_sCKMURN,"AlignTextResult");
		_objCall.registerTypeMapping(AlignTextResult.class, m_AlignTextResult_QName,new BeanSerializerFactory(alignTextResultClassCache==null?(alignTextResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.AlignTextResult")):alignTextResultClassCache,m_AlignTextResult_QName),new BeanDeserializerFactory(alignTextResultClassCache==null?(alignTextResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.AlignTextResult")):alignTextResultClassCache,m_AlignTextResult_QName));

		// The English text goes before the Chinese text, as in the Java signature; swapping them
		// would send each text under the other's name.
		_objCall.addParameter("baseid",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("enContent",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("cnContent",XMLType.XSD_STRING,ParameterMode.IN);

		// The array class makes Axis return AlignTextResult[] instead of a generic Object[].
		_objCall.setReturnClass(alignTextResultArrayClassCache==null?(alignTextResultArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.AlignTextResult;")):alignTextResultArrayClassCache);
		AlignTextResult[] result=null;
		try{
			result=(AlignTextResult[])RemoteCall(_objCall,new Object[]{_sSimModelName,_senContent,_scnContent});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;

	}//end function

	/**
	 * 实现相似度批量检索功能
	 *
	 * @param _objbaseidArray 作为检索语句的相似度模型的名称数组
	 * @param _objholdArray 相似度检索的控制参数数组
	 * @param _sContent 被检索的信息内容
	 * @param _nOption 0表示内存中进行检索，1表示采用一个相似度服务单独的进行检索。
	 * @return 返回值说明：每条记录的内部数组为检索结果，为一个结果数组，多个构成状态见 dydetail 定义，如果返回值的个数大于 0 ，则此记录 	的 dydocid、dyscore、dyabstr 有意义。状态分别为： -1、保留；-2、模型合法，内容为“〜”则为无效内容；-3、模型合法，内容为非法字符； -4、模型不存在。-5、保留；-6、 保留；-7、相似度模型记录个数较少，建议增加记录量；-8： 检索需要的系统资源太大；-9、相似度模版个数超过同时激活的最大个数。如果返回值结果为 null 或结果数组记录总数与模板数组不一致，则抛出异常。
	 */
	public RevDetail[][] BatchSimRetrieveByText(String[] _objbaseidArray,RevHold[] _objholdArray,String _sContent,int _nOption)throws CkmSoapException{
		// Both checks run before any Call is created, so bad input fails without network traffic.
		if(_objbaseidArray==null||_objholdArray==null){
			throw new CkmSoapException("参数为空");
		}
		// Both arrays must be non-empty and of equal length, because the name and the RevHold at
		// the same index belong together. For example, 3 names with 2 holds throw here.
		if(_objbaseidArray.length==0||_objholdArray.length==0||_objbaseidArray.length!=_objholdArray.length){
			throw new CkmSoapException("模板数组的大小必须和参数数组的大小一致,且必须大于0");
		}

		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(this.m_sCKMURN,"BatchSimRetrieveByText"));

		QName m_RevHold_QName=new QName(this.m_sCKMURN,"RevHold");
		_objCall.registerTypeMapping(RevHold.class,m_RevHold_QName,
									new BeanSerializerFactory(revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache,m_RevHold_QName),
									new BeanDeserializerFactory(revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache,m_RevHold_QName));
		QName m_RevDetail_QName=new QName(this.m_sCKMURN,"RevDetail");
		_objCall.registerTypeMapping(RevDetail.class,m_RevDetail_QName,
									new BeanSerializerFactory(revDetailClassCache == null ? (revDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevDetail")) : revDetailClassCache,m_RevDetail_QName),
									new BeanDeserializerFactory(revDetailClassCache == null ? (revDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevDetail")) : revDetailClassCache,m_RevDetail_QName));

		// The String[] of model names is sent as a SOAP-encoded array.
		_objCall.addParameter("baseidArray",XMLType.SOAP_ARRAY,ParameterMode.IN);
		// RevHold[] is declared with the element QName and the array class, so each element goes
		// through the RevHold bean serializer.
		_objCall.addParameter("holdArray",m_RevHold_QName,revHoldArrayClassCache==null?(revHoldArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.RevHold;")):revHoldArrayClassCache,ParameterMode.IN);
		_objCall.addParameter("content",XMLType.XSD_STRING,ParameterMode.IN);
		// The option is boxed into an Integer in the argument array; its two values are explained
		// in the method documentation.
		_objCall.addParameter("option",XMLType.SOAP_INT,ParameterMode.IN);

		// "[[L...RevDetail;" names the two-dimensional class RevDetail[][]: one inner array of
		// results per model name.
		_objCall.setReturnClass(revDetailMatrixClassCache==null?(revDetailMatrixClassCache=TrsCkmSoapClient.loadClass("[[Lcom.calbedor.ckm.soap.RevDetail;")):revDetailMatrixClassCache);
		RevDetail[][] result=null;
		try{
			result=(RevDetail[][])RemoteCall(_objCall,new Object[]{_objbaseidArray,_objholdArray,_sContent,new Integer(_nOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		// The reply must hold one row per model name, so callers can index results by input
		// position. For example, 3 names with a 2-row reply throw here instead of being returned.
		if(result==null||result.length!=_objbaseidArray.length){
			throw new CkmSoapException("返回的记录集为NULL或结果数组的大小与模板数组的大小不一致");
		}
		return result;
	}//end function


	/**
	 * 通过 sID 删除相似度检索模型中的指定 ID 的内容。
	 *
	 * @param _sSimModelName 相似度检索模型名称
	 * @param _sID 被删除的内容的标识符
	 * @return 返回值说明：0表示失败；-1表示没有对应sID的ID;-5表示该模型不存在；其它值表示成功。
	 */
	public int SimDeleteIndexByID(String _sSimModelName, String _sID) throws CkmSoapException {
		Call _objCall = null;
		try {
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// The Java name SimDeleteIndexByID maps to the server operation SimDeleteIndex.
		_objCall.setOperationName(new QName(m_sCKMURN, "SimDeleteIndex"));
		// baseid then id, the same order as the Java parameters and the argument array.
		_objCall.addParameter("baseid", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("id", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result = null;
		try {
			result = (Integer) RemoteCall(_objCall, new Object[]{_sSimModelName, _sID});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}//end function

	/**
	 * 删除所有时标大于此时间的创建时间的内容
	 *
	 * @param _sSimModelName 相似度检索模型名称
	 * @param _sTimeID 删除最晚时标；如果为空则清空整个模型
	 * @return 返回值说明：0表示失败；其它值表示成功
	 */
	public int SimDeleteIndexByDate(String _sSimModelName, String _sTimeID) throws CkmSoapException {
		Call _objCall = null;
		try {
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// The date-based delete is sent as the operation SimTruncateModel, with the time stamp
		// string as timeid.
		_objCall.setOperationName(new QName(m_sCKMURN, "SimTruncateModel"));
		_objCall.addParameter("baseid", XMLType.XSD_STRING, ParameterMode.IN);
		// The time stamp string goes out unchanged; the client makes no check of its format or
		// emptiness.
		_objCall.addParameter("timeid", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result = null;
		try {
			result = (Integer) RemoteCall(_objCall, new Object[]{_sSimModelName, _sTimeID});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}//end function

	/**
	 * 删除相似度模型。
	 *
	 * @param _sSimModelName 相似度检索模型名称
	 * @return 返回值说明：0表示失败；1表示做成功；-1表示模型不存在。
	 */
	public int SimDropModel(String _sSimModelName) throws CkmSoapException {
		Call _objCall = null;
		try {
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Only the model name is sent; the server's code is unboxed from the Integer reply.
		_objCall.setOperationName(new QName(m_sCKMURN, "SimDropModel"));
		_objCall.addParameter("baseid", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result = null;
		try {
			result = (Integer) RemoteCall(_objCall, new Object[]{_sSimModelName});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}//end function

	/**
	 * 按照聚类词进行检索
	 *
	 * @param _sSimModelName 相似度检索模型名称
	 * @param _objRevHold 相似度检索的控制参数
	 * @param _CluWords 聚类词数组
	 * @return 返回值说明：与SimRetrieveByText 一致
	 */
	public RevDetail[] SimRetrieveByCluWord(String _sSimModelName,CluWordInfo[] _CluWords,RevHold _objRevHold) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SimRetrieveByCluWord"));

		// Three mappings: CluWordInfo for the input elements, RevHold for the control parameters
		// and RevDetail for the reply records.
		QName m_CluWordInfo_QName=new QName(m_sCKMURN,"CluWordInfo");
		_objCall.registerTypeMapping(CluWordInfo.class, m_CluWordInfo_QName,new BeanSerializerFactory(cluWordInfoClassCache==null?(cluWordInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluWordInfo")):cluWordInfoClassCache,m_CluWordInfo_QName),new BeanDeserializerFactory(cluWordInfoClassCache==null?(cluWordInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluWordInfo")):cluWordInfoClassCache,m_CluWordInfo_QName));

		QName m_RevHold_QName=new QName(m_sCKMURN,"RevHold");
		_objCall.registerTypeMapping(RevHold.class,m_RevHold_QName,new BeanSerializerFactory(revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache,m_RevHold_QName),new BeanDeserializerFactory(revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache,m_RevHold_QName));

		QName m_RevDetail_QName=new QName(m_sCKMURN,"RevDetail");
		_objCall.registerTypeMapping(RevDetail.class,m_RevDetail_QName,new BeanSerializerFactory(revDetailClassCache == null ? (revDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevDetail")) : revDetailClassCache,m_RevDetail_QName),new BeanDeserializerFactory(revDetailClassCache == null ? (revDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevDetail")) : revDetailClassCache,m_RevDetail_QName));

		_objCall.addParameter("baseid",XMLType.XSD_STRING,ParameterMode.IN);
		// The CluWordInfo[] parameter pairs the element QName with the array class, so each
		// element is serialized as a CluWordInfo bean.
		_objCall.addParameter("CluWords",m_CluWordInfo_QName,cluWordInfoArrayClassCache==null?(cluWordInfoArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.CluWordInfo;")):cluWordInfoArrayClassCache,ParameterMode.IN);
		_objCall.addParameter("IfRev",m_RevHold_QName,revHoldClassCache == null ? (revHoldClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RevHold")) : revHoldClassCache,ParameterMode.IN);

		_objCall.setReturnClass(revDetailArrayClassCache == null ? (revDetailArrayClassCache = TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.RevDetail;")) : revDetailArrayClassCache);

		RevDetail[] result=null;
		try{
			// Here the Java order (name, words, hold) already matches the wire order, so the
			// arguments pass through unchanged.
			result=(RevDetail[])RemoteCall(_objCall, new Object[]{_sSimModelName,_CluWords,_objRevHold});

		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 按照聚类词对相似度模型中的记录更新索引
	 *
	 * @param _sSimModelName 相似度检索模型名称
	 * @param _sId 要更新的id
	 * @param _CluWords 聚类词数组
	 * @return 返回值与SimUpdateIndex 一致
	 */
	public int SimUpdateIndexByCluWord(String _sSimModelName,String _sId,CluWordInfo[] _CluWords)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SimUpdateIndexByCluWord"));

		// Only CluWordInfo is mapped, since the reply is a plain int.
		QName m_CluWordInfo_QName=new QName(m_sCKMURN,"CluWordInfo");
		_objCall.registerTypeMapping(CluWordInfo.class, m_CluWordInfo_QName,new BeanSerializerFactory(cluWordInfoClassCache==null?(cluWordInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluWordInfo")):cluWordInfoClassCache,m_CluWordInfo_QName),new BeanDeserializerFactory(cluWordInfoClassCache==null?(cluWordInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluWordInfo")):cluWordInfoClassCache,m_CluWordInfo_QName));

		// baseid, id, CluWords: the same order as the Java parameters.
		_objCall.addParameter("baseid",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("id",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("CluWords",m_CluWordInfo_QName,cluWordInfoArrayClassCache==null?(cluWordInfoArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.CluWordInfo;")):cluWordInfoArrayClassCache,ParameterMode.IN);

		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sSimModelName,_sId,_CluWords});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result.intValue();
	}//end function

	/**
	 * 用来完成自动分类的文本分类的函数
	 *
	 * @param _sCATModelName 模型文本名称
	 * @param _sContent 用于分类的文本
	 * @return 返回包含分类代码和相关度的数组
	 */
	public CATRevDetail[] CATClassifyText(String _sCATModelName, String _sContent) throws CkmSoapException {
		Call _objCall = null;
		try {
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN, "CATClassifyText"));

		// The reply elements are CATRevDetail beans, so this mapping is needed before the return
		// class below can be built.
		QName m_CATRevDetail_QName = new QName(m_sCKMURN, "CATRevDetail");
		_objCall.registerTypeMapping(CATRevDetail.class, m_CATRevDetail_QName,
				new BeanSerializerFactory(catRevDetailClassCache == null ? (catRevDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CATRevDetail")) : catRevDetailClassCache, m_CATRevDetail_QName),
				new BeanDeserializerFactory(catRevDetailClassCache == null ? (catRevDetailClassCache = TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CATRevDetail")) : catRevDetailClassCache, m_CATRevDetail_QName));

		// The wire names CATModeName and pCATDoc carry the model name and the text to classify.
		_objCall.addParameter("CATModeName", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("pCATDoc", XMLType.XSD_STRING, ParameterMode.IN);

		_objCall.setReturnClass(catRevDetailArrayClassCache == null ? (catRevDetailArrayClassCache = TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.CATRevDetail;")):catRevDetailArrayClassCache);
		CATRevDetail[] result = null;
		try {
			result = (CATRevDetail[]) RemoteCall(_objCall, new Object[]{_sCATModelName, _sContent});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}
		return result;
	}//end function

	/**
	 * 规则自动分类
	 *
	 * @param _sCATModelName 模型文本名
	 * @param _objRuleCATField 分类规则对象
	 * @return 返回包含分类的内部代码
	 */
	public String RuleCATClassifyText(String _sCATModelName, RuleCATField[] _objRuleCATField) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"RuleCATClassifyText"));

		// The RuleCATField QName uses the same URN as the operation name.
		QName m_RuleCATField_QName=new QName(this.m_sCKMURN,"RuleCATField");
		_objCall.registerTypeMapping(RuleCATField.class, m_RuleCATField_QName,new BeanSerializerFactory(ruleCATFieldClassCache==null?(ruleCATFieldClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RuleCATField")):ruleCATFieldClassCache,m_RuleCATField_QName),new BeanDeserializerFactory(ruleCATFieldClassCache==null?(ruleCATFieldClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.RuleCATField")):ruleCATFieldClassCache,m_RuleCATField_QName));

		_objCall.addParameter("RuleCATModelName",XMLType.XSD_STRING,ParameterMode.IN);
		// The rule fields go out as a bean array under pRuleCATField.
		_objCall.addParameter("pRuleCATField",m_RuleCATField_QName,ruleCATFieldArrayClassCache==null?(ruleCATFieldArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.RuleCATField;")):ruleCATFieldArrayClassCache,ParameterMode.IN);

		// The String class is cached in stringClassCache, which GetVersion and GetServerVersion
		// reuse.
		_objCall.setReturnClass(stringClassCache == null ? (stringClassCache = TrsCkmSoapClient.loadClass("java.lang.String")) : stringClassCache);
		String result=null;
		try{
			result=(String)RemoteCall(_objCall,new Object[]{_sCATModelName,_objRuleCATField});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		// The server's string is returned as is. Splitting it into codes is left to the caller,
		// unlike BatchCATClassifyText, which splits the rule string on ';'.
		return result;
	}

	/**
	 * 自动过滤计算
	 *
	 * @param _sFilterModelName 模型文本名称
	 * @param _sFilterText 模型文本内容
	 * @return 返回过滤结果
	 */
	public float FilterCATClassifyText(String _sFilterModelName, String _sFilterText) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"FilterCATClassifyText"));

		// Two strings: the filter model name, then the text.
		_objCall.addParameter("FilterCATModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("FilterText",XMLType.XSD_STRING,ParameterMode.IN);

		// A java.lang.Float return class makes Axis produce a Float, which is unboxed on return.
		_objCall.setReturnClass(floatClassCache==null?(floatClassCache=TrsCkmSoapClient.loadClass("java.lang.Float")):floatClassCache);
		Float result=null;
		try{
			result=(Float)RemoteCall(_objCall,new Object[]{_sFilterModelName,_sFilterText});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result.floatValue();
	}

	/**
	 * 多目标文档分类函数。对一批分类模型进行计算。
	 *
	 * @param _objBatchCATField 批量分类文档
	 * @param _objBatchCATModel 批量分类模型
	 * @return 每条结果合并了规则分类结果（相关度为-1）与概率分类结果；服务端无结果时返回null
	 */
	public CATRevDetail[][] BatchCATClassifyText(BatchCATField[] _objBatchCATField, BatchCATModel[] _objBatchCATModel) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"BatchCATClassifyText"));

		// Four mappings: BatchCATField and BatchCATModel for the two input arrays, CATRevDetail
		// for the arrays nested in each reply row, and BatchCATResultDetail for the rows.
		QName m_BatchCATField_QName=new QName(this.m_sCKMURN,"BatchCATField");
		_objCall.registerTypeMapping(BatchCATField.class, m_BatchCATField_QName,new BeanSerializerFactory(batchCATFieldClassCache==null?(batchCATFieldClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.BatchCATField")):batchCATFieldClassCache, m_BatchCATField_QName),new BeanDeserializerFactory(batchCATFieldClassCache==null?(batchCATFieldClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.BatchCATField")):batchCATFieldClassCache, m_BatchCATField_QName));
		QName m_BatchCATModel_QName=new QName(this.m_sCKMURN,"BatchCATModel");
		_objCall.registerTypeMapping(BatchCATModel.class, m_BatchCATModel_QName,new BeanSerializerFactory(batchCATModelClassCache==null?(batchCATModelClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.BatchCATModel")):batchCATModelClassCache, m_BatchCATModel_QName),new BeanDeserializerFactory(batchCATModelClassCache==null?(batchCATModelClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.BatchCATModel")):batchCATModelClassCache, m_BatchCATModel_QName));
		QName m_CATRevDetail_QName=new QName(this.m_sCKMURN,"CATRevDetail");
		_objCall.registerTypeMapping(CATRevDetail.class, m_CATRevDetail_QName,new BeanSerializerFactory(catRevDetailClassCache==null?(catRevDetailClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CATRevDetail")):catRevDetailClassCache,m_CATRevDetail_QName),new BeanDeserializerFactory(catRevDetailClassCache==null?(catRevDetailClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CATRevDetail")):catRevDetailClassCache,m_CATRevDetail_QName));
		QName m_BatchCATResultDetail_QName=new QName(this.m_sCKMURN,"BatchCATResultDetail");
		_objCall.registerTypeMapping(BatchCATResultDetail.class, m_BatchCATResultDetail_QName, new BeanSerializerFactory(batchCATResultDetailClassCache==null?(batchCATResultDetailClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.BatchCATResultDetail")):batchCATResultDetailClassCache,m_BatchCATResultDetail_QName),new BeanDeserializerFactory(batchCATResultDetailClassCache==null?(batchCATResultDetailClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.BatchCATResultDetail")):batchCATResultDetailClassCache,m_BatchCATResultDetail_QName));

		// Both inputs are sent as bean arrays; unlike BatchSimRetrieveByText, there is no
		// client-side check on their sizes.
		_objCall.addParameter("pBatchCATField",m_BatchCATField_QName,batchCATFieldArrayClassCache==null?(batchCATFieldArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.BatchCATField;")):batchCATFieldArrayClassCache,ParameterMode.IN);
		_objCall.addParameter("pBatchCATModel",m_BatchCATModel_QName,batchCATModelArrayClassCache==null?(batchCATModelArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.BatchCATModel;")):batchCATModelArrayClassCache,ParameterMode.IN);

		// The server answers with one BatchCATResultDetail per model; the loop below converts them
		// into plain CATRevDetail rows.
		_objCall.setReturnClass(batchCATResultDetailArrayClassCache==null?(batchCATResultDetailArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.BatchCATResultDetail;")):batchCATResultDetailArrayClassCache);
		BatchCATResultDetail[] result=null;
		try{
			result=(BatchCATResultDetail[])RemoteCall(_objCall,new Object[]{_objBatchCATField,_objBatchCATModel});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		// A null or zero-length reply yields null, not an empty array, so callers must test for
		// null.
		if(result==null||result.length==0){
			return null;
		}
		CATRevDetail[][] m_MergeResult=null;
		// One row per reply entry; each inner array is sized inside the loop, once both result
		// counts are known.
		m_MergeResult=new CATRevDetail[result.length][];

		for(int nModeIndex=0;nModeIndex<result.length;nModeIndex++){
			// XResult carries the rule classification as a string and YResult the probability
			// results as CATRevDetail[]; either may be null.
			String m_RuleResult=result[nModeIndex].getXResult();
			CATRevDetail[] m_CATResult=result[nModeIndex].getYResult();

			String[] m_RuleSplitArry=null;
			int nRuleCount=0;
			int nCATCount=0;
			int nTotalCatCount=0;

			// When both parts are null the row itself is null, so callers must check each row as
			// well as the outer array.
			if(m_RuleResult==null&&m_CATResult==null){
				m_MergeResult[nModeIndex]=null;
				continue;
			}

			if(m_RuleResult!=null){
				// A string without ';' becomes a one-element array, so "A01" gives one rule entry;
				// an empty string also gives one entry with an empty name.
				if(m_RuleResult.indexOf(";")==-1){
					m_RuleSplitArry=new String[1];
					m_RuleSplitArry[0]=new String(m_RuleResult);
				}else{
					// Otherwise the string is handed to PTools.splitString with ';', and the
					// returned array length sets nRuleCount.
					m_RuleSplitArry=PTools.splitString(m_RuleResult,";");
				}
				nRuleCount=m_RuleSplitArry.length;
			}

			if(m_CATResult!=null){
				nCATCount=m_CATResult.length;
			}

			// For example, rule string "A01;B02" (2 parts) plus 3 probability results gives a row
			// of 5.
			nTotalCatCount=nRuleCount+nCATCount;
			m_MergeResult[nModeIndex]=new CATRevDetail[nTotalCatCount];

			// Rule categories come first with relevance -1.0F, which marks them as rule hits that
			// carry no score.
			for(int nCatIndex=0;nCatIndex<nRuleCount;nCatIndex++){
				m_MergeResult[nModeIndex][nCatIndex]=new CATRevDetail(m_RuleSplitArry[nCatIndex],-1.0F);
			}

			// Probability results follow, offset by nRuleCount: with 2 rule entries the first one
			// lands at index 2. New objects are built from getCATName and getv rather than reusing
			// the reply objects.
			for(int nCatIndex=0;nCatIndex<nCATCount;nCatIndex++){
				m_MergeResult[nModeIndex][nCatIndex+nRuleCount]=new CATRevDetail(m_CATResult[nCatIndex].getCATName(),m_CATResult[nCatIndex].getv());
			}
		}
		return m_MergeResult;
	}

	/**
	 * 对输入的一篇文章进行校对（使用了默认词典）。
	 *
	 * @param _sContent 被校对的内容。
	 * @return 返回校对结果，每处错误均返回一个记录，该记录由 CollErrorInfoDetail 组成。如果返回为 null ，认为词法模块不支持此服务；	如果返回结果为0记录，而不为null，则认为内容正确。
	 */
	public CollErrorInfoDetail[] CollationText(String _sContent) throws CkmSoapException{
		// Sends a null dictionary name, so the server falls back to its default dictionary.
		return CollationText(_sContent,null);
	}

	/**
	 * 对输入的一篇文章进行校对
	 *
	 * @param _sContent 被校对的内容。
	 * @param _sModelName 词典名
	 * @return 返回校对结果，每处错误均返回一个记录，该记录由 CollErrorInfoDetail 组成。如果返回为 null ，认为词法模块不支持此服务；	如果返回结果为0记录，而不为null，则认为内容正确。
	 */
	public CollErrorInfoDetail[] CollationText(String _sContent,String _sModelName) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"CollationText"));

		// WordInfo is registered alongside CollErrorInfoDetail so Axis can deserialize WordInfo
		// elements wherever they occur in the reply.
		QName m_WordInfo_QName=new QName(m_sCKMURN,"WordInfo");
		_objCall.registerTypeMapping(WordInfo.class,m_WordInfo_QName,new BeanSerializerFactory(wordInfoClassCache==null?(wordInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.WordInfo")):wordInfoClassCache,m_WordInfo_QName),new BeanDeserializerFactory(wordInfoClassCache==null?(wordInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.WordInfo")):wordInfoClassCache,m_WordInfo_QName));
		QName m_CollErrorInfoDetail_QName=new QName(m_sCKMURN,"CollErrorInfoDetail");
		_objCall.registerTypeMapping(CollErrorInfoDetail.class,m_CollErrorInfoDetail_QName,new BeanSerializerFactory(collErrorInfoDetailClassCache==null?(collErrorInfoDetailClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CollErrorInfoDetail")):collErrorInfoDetailClassCache,m_CollErrorInfoDetail_QName),new BeanDeserializerFactory(collErrorInfoDetailClassCache==null?(collErrorInfoDetailClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CollErrorInfoDetail")):collErrorInfoDetailClassCache,m_CollErrorInfoDetail_QName));

		// The text goes first and the dictionary name second; a null name is still sent as the
		// second argument.
		_objCall.addParameter("pColText",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);

		_objCall.setReturnClass(collErrorInfoDetailArrayClassCache==null?(collErrorInfoDetailArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.CollErrorInfoDetail;")):collErrorInfoDetailArrayClassCache);
		CollErrorInfoDetail[] result=null;
		try{
			result=(CollErrorInfoDetail[])RemoteCall(_objCall,new Object[]{_sContent,_sModelName});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		// Returned without conversion, so the null and zero-length results that the documentation
		// tells apart reach the caller unchanged.
		return result;
	}

	/**
	 * 增加关键词。
	 *
	 * @param _sModelName 词典名
	 * @param _sErrWord 错误词
	 * @param _nWordType 词性：1个别错误 2全部错误
	 * @param _sCollWord 正确词
	 * @param _nDictFlag 词语类别：1全局词 2用户词
	 * @return 1&增加成功0&增加失败
	 */
	public int CollationAddKeyWord(String _sModelName,String _sErrWord,int _nWordType,String _sCollWord,int _nDictFlag) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"CollationAddKeyWord"));

		// Five parameters in Java signature order; the two int arguments are boxed into Integer to
		// match their xsd:int declarations.
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ErrWord",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("nWordType",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("CollWord",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("nDictFlag",XMLType.XSD_INT,ParameterMode.IN);

		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result=null;
		try{
			// Array order must match the five declarations exactly, or the error word and correct
			// word would swap places on the wire.
			result=(Integer)RemoteCall(_objCall,new Object[]{_sModelName,_sErrWord,new Integer(_nWordType),_sCollWord,new Integer(_nDictFlag)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}

	/**
	 * 删除关键词。
	 *
	 * @param _sModelName 词典名
	 * @param _sErrWord 错误词
	 * @param _nWordType 词性：1个别错误 2全部错误
	 * @param _sCollWord 正确词
	 * @param _nDictFlag 词语类别：1全局词 2用户词
	 * @return 1&删除成功0&删除失败
	 */
	public int CollationDelKeyWord(String _sModelName,String _sErrWord,int _nWordType,String _sCollWord,int _nDictFlag)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Same five parameters as CollationAddKeyWord; only the operation name differs.
		_objCall.setOperationName(new QName(m_sCKMURN,"CollationDelKeyWord"));

		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ErrWord",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("nWordType",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("CollWord",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("nDictFlag",XMLType.XSD_INT,ParameterMode.IN);

		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sModelName,_sErrWord,new Integer(_nWordType),_sCollWord,new Integer(_nDictFlag)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}

	/**
	 * 列出关键词。CollListKeyWord 返回一列关键词。
	 *
	 * @param _sModelName 词典名
	 * @param _sPattern 列出的样式
	 * @param _PageSize 页面大小
	 * @param _PageNo 页号
	 * @return 关键词集合
	 */
	public CollListKeyWordResult CollationListKeyWord(String _sModelName,String _sPattern,int _PageSize,int _PageNo)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// The Java name CollationListKeyWord maps to the server operation CollListKeyWord.
		_objCall.setOperationName(new QName(m_sCKMURN,"CollListKeyWord"));

		// CollKeyWord is registered alongside the result type so both can be deserialized from the
		// reply.
		QName m_CollKeyWord_QName=new QName(m_sCKMURN,"CollKeyWord");
		_objCall.registerTypeMapping(CollKeyWord.class,m_CollKeyWord_QName,new BeanSerializerFactory(collKeyWordClassCache==null?(collKeyWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CollKeyWord")):collKeyWordClassCache,m_CollKeyWord_QName),new BeanDeserializerFactory(collKeyWordClassCache==null?(collKeyWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CollKeyWord")):collKeyWordClassCache,m_CollKeyWord_QName));

		QName m_CollListKeyWordResult_QName=new QName(m_sCKMURN,"CollListKeyWordResult");
		_objCall.registerTypeMapping(CollListKeyWordResult.class,m_CollListKeyWordResult_QName,new BeanSerializerFactory(collListKeyWordResultClassCache==null?(collListKeyWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CollListKeyWordResult")):collListKeyWordResultClassCache,m_CollListKeyWordResult_QName),new BeanDeserializerFactory(collListKeyWordResultClassCache==null?(collListKeyWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CollListKeyWordResult")):collListKeyWordResultClassCache,m_CollListKeyWordResult_QName));

		// Paging values are ints boxed into Integer; the dictionary name comes first, as in the
		// Java signature.
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Pattern",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("PageSize",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("PageNo",XMLType.XSD_INT,ParameterMode.IN);

		// The return class reuses the same cached Class that the mapping above just used.
		_objCall.setReturnClass(collListKeyWordResultClassCache==null?(collListKeyWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CollListKeyWordResult")):collListKeyWordResultClassCache);
		CollListKeyWordResult result=null;
		try{
			result=(CollListKeyWordResult)RemoteCall(_objCall,new Object[]{_sModelName,_sPattern,new Integer(_PageSize),new Integer(_PageNo)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 分词系统字典维护接口
	 *
	 * @param _sSegWord 需要添加的字典词语
	 * @return 返回1表示操作成功，-1表示词条为空，-2表示词条太长，其他均表示失败
	 */
	public int SegAddDictWord(String _sSegWord)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Adds one word to the segmentation dictionary; the reply code is unboxed from the
		// Integer.
		_objCall.setOperationName(new QName(m_sCKMURN,"SegAddDictWord"));

		_objCall.addParameter("SegWord",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sSegWord});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}

	/**
	 * 分词系统字典维护接口
	 *
	 * @param _sSegWord 需要删除的字典词语
	 * @return 返回1表示操作成功，-1表示词条为空，-2表示词条不存在，-3表示词条不是自定义词，其他均表示失败
	 */
	public int SegDelDictWord(String _sSegWord)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Same single-string request as SegAddDictWord, sent to the delete operation.
		_objCall.setOperationName(new QName(m_sCKMURN,"SegDelDictWord"));

		_objCall.addParameter("SegWord",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sSegWord});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}

	/**
	 * 分词系统字典维护接口
	 *
	 * @param _sPattern 列出的样式，包括字令起始（%），字令中间(#) 字令终结(@) 例如：列出所有字令以 DT 结束的 SegListDictWord(@DT 1，500) 等
	 * 其他的类推。
	 * @param _PageSize 一页的记录
	 * @param _PageNo 页号 若页号超出了记录数或非法则返回0 条记录
	 * @return 返回字典集合，记录数与页大小属性有关
	 */
	public SegListDictWordResult SegListDictWord(String _sPattern,int _PageSize,int _PageNo)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SegListDictWord"));

		// SegDictWord is mapped so the reply's dictionary entries can be deserialized along with
		// SegListDictWordResult.
		QName m_SegDictWord_QName=new QName(m_sCKMURN,"SegDictWord");
		_objCall.registerTypeMapping(SegDictWord.class,m_SegDictWord_QName,new BeanSerializerFactory(segDictWordClassCache==null?(segDictWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SegDictWord")):segDictWordClassCache,m_SegDictWord_QName),new BeanDeserializerFactory(segDictWordClassCache==null?(segDictWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SegDictWord")):segDictWordClassCache,m_SegDictWord_QName));

		QName m_SegListDictWordResult_QName=new QName(m_sCKMURN,"SegListDictWordResult");
		_objCall.registerTypeMapping(SegListDictWordResult.class,m_SegListDictWordResult_QName,new BeanSerializerFactory(segListDictWordResultClassCache==null?(segListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SegListDictWordResult")):segListDictWordResultClassCache,m_SegListDictWordResult_QName),new BeanDeserializerFactory(segListDictWordResultClassCache==null?(segListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SegListDictWordResult")):segListDictWordResultClassCache,m_SegListDictWordResult_QName));

		// Pattern, PageSize, PageNo, in the same order as the Java parameters and the argument
		// array.
		_objCall.addParameter("Pattern",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("PageSize",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("PageNo",XMLType.XSD_INT,ParameterMode.IN);

		_objCall.setReturnClass(segListDictWordResultClassCache==null?(segListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SegListDictWordResult")):segListDictWordResultClassCache);

		SegListDictWordResult result=null;
		try{
			result=(SegListDictWordResult)RemoteCall(_objCall,new Object[]{_sPattern,new Integer(_PageSize),new Integer(_PageNo)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 计算自适应摘要方法
	 *
	 * @param _sContent 需要生成摘要的文档内容
	 * @param _objABSHold 摘要参数
	 * @return 返回计算自适应摘要对象
	 */
	public ABSResult ABSText(String _sContent,ABSHold _objABSHold)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"ABSText"));

		// ABSHold goes out as the summary settings and ABSResult comes back; both need bean
		// mappings.
		QName m_ABSHold_QName=new QName(m_sCKMURN,"ABSHold");
		_objCall.registerTypeMapping(ABSHold.class,m_ABSHold_QName,new BeanSerializerFactory(absHoldClassCache==null?(absHoldClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.ABSHold")):absHoldClassCache,m_ABSHold_QName),new BeanDeserializerFactory(absHoldClassCache==null?(absHoldClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.ABSHold")):absHoldClassCache,m_ABSHold_QName));

		QName m_ABSResult_QName=new QName(m_sCKMURN,"ABSResult");
		_objCall.registerTypeMapping(ABSResult.class,m_ABSResult_QName,new BeanSerializerFactory(absResultClassCache==null?(absResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.ABSResult")):absResultClassCache,m_ABSResult_QName),new BeanDeserializerFactory(absResultClassCache==null?(absResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.ABSResult")):absResultClassCache,m_ABSResult_QName));

		// The wire names pTextBuffer and IfRev carry the document text and the ABSHold settings.
		_objCall.addParameter("pTextBuffer",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("IfRev",m_ABSHold_QName,absHoldClassCache==null?(absHoldClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.ABSHold")):absHoldClassCache,ParameterMode.IN);

		_objCall.setReturnClass(absResultClassCache==null?(absResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.ABSResult")):absResultClassCache);

		ABSResult result=null;
		try{
			result=(ABSResult)RemoteCall(_objCall,new Object[]{_sContent,_objABSHold});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 计算自适应摘要方法
	 *
	 * @param _sContent 需要生成摘要的文档内容
	 * @param _objABSHold 摘要参数
	 * @return 返回计算自适应摘要对象
	 */
	public ABSResult ABSext(String _sContent,ABSHold _objABSHold)throws CkmSoapException{
		// Delegates to ABSText with the same arguments, so both method names send the same
		// operation.
		return ABSText(_sContent,_objABSHold);
	}

	/**
	 * 搜索记录程序，记录用户会话进行的搜索
	 *
	 * @param _sSessionID 搜索用户标识
	 * @param _sSearchWord 搜索词　
	 * @return 返回记录搜索记录的状态，返回0为记录失败，其他值返回记录的ID
	 */
	public int setSearchInfo(String _sSessionID, String _sSearchWord)throws CkmSoapException
	{
		// An empty model name is sent for the two-argument form, not null.
		return setSearchInfo(_sSessionID, _sSearchWord, "");
	}

	public int setSearchInfo(String _sSessionID, String _sSearchWord, String _sModelName)throws CkmSoapException
	{
		Call _objCall =null;
		try {
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN, "setSearchInfo"));

		// SessionID, SearchWord, ModelName in Java order; the reply is the record id or 0, as
		// documented.
		_objCall.addParameter("SessionID", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("SearchWord", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("ModelName", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result = null;
		try {
			result = (Integer) RemoteCall(_objCall, new Object[]{_sSessionID, _sSearchWord, _sModelName});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);			
		}

		return result.intValue();
	}

	/**
	 * 拼音自动补齐功能
	 *
	 * @param _sQuery 输入的检索词
	 * @return 返回自动补齐的字符串数组
	 */
	public String[] PySearch(String _sQuery)throws CkmSoapException	{
		// Chains to the two-argument form with an empty model name, which in turn adds option 0.
		return PySearch(_sQuery,"");
	}

	public String[] PySearch(String _sQuery, String _sModelName)throws CkmSoapException {
		// Supplies option 0 and reaches the three-argument form, the only one that builds a Call.
		return PySearch(_sQuery,_sModelName,0);
	}

	public String[] PySearch(String _sQuery, String _sModelName, int _nOption)throws CkmSoapException {
		Call _objCall=null;
		try	{
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN, "PySearch"));

		// Query, model name, option, in the same order as the Java signature; the option is boxed
		// into an Integer below.
		_objCall.addParameter("QueryString", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("ModelName", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("Option", XMLType.XSD_STRING, ParameterMode.IN);
		// "[Ljava.lang.String;" names String[]; this cache is shared with DySearch, getModelList,
		// GetUserList, PyZhuyin and GetpluginList.
		_objCall.setReturnClass(stringArrayClassCache==null?(stringArrayClassCache=TrsCkmSoapClient.loadClass("[Ljava.lang.String;")):stringArrayClassCache);

		String[] result = null;
		try	{
			result= (String[])RemoteCall(_objCall, new Object[] { _sQuery, _sModelName, new Integer(_nOption)});
		} catch (Exception ex)	{
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 拼音词典字典维护接口
	 *
	 * @param _sQuery 添加的关键词
	 * @param _sModelName 字典名
	 * @param _iOption 系统维护
	 * @return 1表示操作成功，-1表示无此操作权限
	 */
	public int PyInsertWord(String _sModelName, String _sQuery, int _iOption) throws CkmSoapException{
	    Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// The Java signature takes the model name first, but the wire order puts the query first,
		// so the argument array below reorders them.
		_objCall.setOperationName(new QName(m_sCKMURN,"PyInsertWord"));

		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		// Option is declared as a SOAP-encoded int rather than xsd:int.
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);

		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			// Query before model name, matching the declarations above.
			result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sModelName,new Integer(_iOption)});
		}catch (Exception ex){
			throw new CkmSoapException(ex);
	    }

	    return result.intValue();
	}

	/**
	 * 拼音词典字典维护接口
	 *
	 * @param _sQuery 要删除的关键词
	 * @param _sModelName 字典名
	 * @param _iOption 系统维护
	 * @return 1表示操作成功，-1表示无此操作权限
	 */
	public int PyDeleteWord(String _sModelName, String _sQuery, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Same parameter layout as PyInsertWord: query, model name, option.
		_objCall.setOperationName(new QName(m_sCKMURN,"PyDeleteWord"));
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);

		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
		    result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sModelName,new Integer(_iOption)});
		}catch (Exception ex){
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	    }

	/**
	 * 拼音词典字典维护接口
	 *
	 * @param _sQueryString 列出的样式
	 * @param _iPageSize 一页记录
	 * @param _iPageNo 页号
	 * @param _sModelName 字典名
	 * @param _iOption 1用户 0系统
	 * @return PyListWordResult 返回字典集合，记录数与页大小属性有关
	 */
	public PyListWordResult PyListWord(String _sModelName, String _sQueryString, int _iPageSize, int _iPageNo, int _iOption) throws CkmSoapException{
	    Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PyListWord"));

		// PyListWordResult is the only mapped type; its registration and the return class share
		// one cached Class.
		QName m_PyListWordResult_QName=new QName(m_sCKMURN,"PyListWordResult");
		_objCall.registerTypeMapping(PyListWordResult.class,m_PyListWordResult_QName,new BeanSerializerFactory(pyListWordResultClassCache==null?(pyListWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.PyListWordResult")):pyListWordResultClassCache,m_PyListWordResult_QName),new BeanDeserializerFactory(pyListWordResultClassCache==null?(pyListWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.PyListWordResult")):pyListWordResultClassCache,m_PyListWordResult_QName));


		// The wire order puts the query first and the model name fourth, while the Java signature
		// starts with the model name; the argument array below follows the wire order.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("PageSize",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("PageNo",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);

		_objCall.setReturnClass(pyListWordResultClassCache==null?(pyListWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.PyListWordResult")):pyListWordResultClassCache);

		PyListWordResult result=null;
		try{
			result=(PyListWordResult)RemoteCall(_objCall,new Object[]{_sQueryString,new Integer(_iPageSize),new Integer(_iPageNo),_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	    }


	/**
	 * 动态分组功能
	 *
	 * @param _sQuery 操作符-代表减少、+代表增加关键词、$代表增加一个分组
	 * @return 动态分组结果
	 */
	public String[] DySearch(String _sQuery)throws CkmSoapException{
		// Chains to the two-argument form with an empty model name, which then adds option 0.
		return DySearch(_sQuery,"");
	}

	public String[] DySearch(String _sQuery, String _sModelName)throws CkmSoapException{
		return DySearch(_sQuery,_sModelName,0);
	}

	public String[] DySearch(String _sQuery, String _sModelName, int _nOption)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch (Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// The DySearch methods send the operation SimSearch, and the SimSearch methods below
		// delegate here, so all of them reach the same server operation.
		_objCall.setOperationName(new QName(m_sCKMURN, "SimSearch"));

		_objCall.addParameter("QueryString", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("ModelName", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("Option", XMLType.XSD_STRING, ParameterMode.IN);

		_objCall.setReturnClass(stringArrayClassCache==null?(stringArrayClassCache=TrsCkmSoapClient.loadClass("[Ljava.lang.String;")):stringArrayClassCache);


		String[] result = null;
		try	{
			// Query, model name and boxed option, matching the three declarations.
			result = (String[]) RemoteCall(_objCall, new Object[] { _sQuery, _sModelName, new Integer(_nOption)});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}
		return result;
	    }



	/**
	 * 动态分组字典维护接口
	 *
	 * @param _sQuery 添加的关键词
	 * @param _sModelName 字典名
	 * @param _iOption 系统维护
	 * @return 1表示操作成功，-1表示无此操作权限
	 */
	public int DyInsertWord(String _sModelName, String _sQuery, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"DyInsertWord"));

		// As in PyInsertWord, the query goes before the model name on the wire although the Java
		// signature starts with the model name.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);
	    _objCall.setReturnType(XMLType.XSD_INT);
		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sModelName,new Integer(_iOption)});
		}catch (Exception ex){
			throw new CkmSoapException(ex);
	    }

	    return result.intValue();
	}

	/**
	 * 动态分组字典维护接口
	 *
	 * @param _sQuery 要删除的关键词
	 * @param _sModelName 字典名
	 * @param _iOption 系统维护
	 * @return 1表示操作成功，-1表示无此操作权限
	 */
	public int DyDeleteWord(String _sModelName, String _sQuery, int _iOption) throws CkmSoapException	{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"DyDeleteWord"));

		// Same layout as DyInsertWord; only the operation name differs.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		Integer result=null;
		try{
		  result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sModelName,new Integer(_iOption)});
		}catch (Exception ex){
			throw new CkmSoapException(ex);
		}
		return result.intValue();
	}

	/**
	 * 动态分组字典维护接口
	 *
	 * @param _sQueryString 列出的样式
	 * @param _iPageSize 一页记录
	 * @param _iPageNo 页号
	 * @param _sModelName 字典名
	 * @param _iOption 1用户 0系统
	 * @return DyListWordResult 返回字典集合，记录数与页大小属性有关
	 */
	public DyListWordResult DyListWord(String _sModelName, String _sQueryString, int _iPageSize, int _iPageNo, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"DyListWord"));

		QName m_DyListWordResult_QName=new QName(m_sCKMURN,"DyListWordResult");
		// DyListWordResult mapping and return class share one cached Class.
		_objCall.registerTypeMapping(DyListWordResult.class,m_DyListWordResult_QName,new BeanSerializerFactory(dyListWordResultClassCache==null?(dyListWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.DyListWordResult")):dyListWordResultClassCache,m_DyListWordResult_QName),new BeanDeserializerFactory(dyListWordResultClassCache==null?(dyListWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.DyListWordResult")):dyListWordResultClassCache,m_DyListWordResult_QName));

		// Query, page size, page number, model name, option: the argument array below follows this
		// order, not the Java signature's.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("PageSize",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("PageNo",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);

		_objCall.setReturnClass(dyListWordResultClassCache==null?(dyListWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.DyListWordResult")):dyListWordResultClassCache);

		DyListWordResult result=null;
		try{
			result=(DyListWordResult)RemoteCall(_objCall,new Object[]{_sQueryString,new Integer(_iPageSize),new Integer(_iPageNo),_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 动态分组字典维护接口
	 *
	 * @param _sQuery 字典名(第一项代表字典名,剩余的为字典内容)
	 * @param _sModelName 字典名
	 * @param _iOption 系统维护，为1时为系统词典，否则为用户词典
	 * @return 1表示操作成功，-1表示无此操作权限
	 */
	public int DyInsertGroup(String _sModelName, String[] _sQuery, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"DyInsertGroup"));

		// The String[] of group words goes out as a SOAP-encoded array.
		_objCall.addParameter("QueryString",XMLType.SOAP_ARRAY,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			// Words, model name, boxed option: the Java signature's model-first order is
			// rearranged to match the declarations.
			result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result.intValue();
	}

	/**
	 * 动态分组字典维护接口
	 *
	 * @param _iGroupId 分组ID号
	 * @param _sQuery 要删除的关键词
	 * @param _sModelName 字典名
	 * @param _iOption 系统维护，为1时为系统词典，否则为用户词典
	 * @return 1表示操作成功，-1表示无此操作权限
	 */
	public int DyDeleteGroup(String _sModelName, int _iGroupId, String[] _sQuery, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"DyDeleteGroup"));

		// The group id goes first on the wire although it is second in the Java signature.
		_objCall.addParameter("GroupId",XMLType.SOAP_INT,ParameterMode.IN);
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			// Boxed group id, words, model name, boxed option, in declaration order.
			result=(Integer)RemoteCall(_objCall,new Object[]{new Integer(_iGroupId),_sQuery,_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}

	/**
	 * 动态分组字典维护接口
	 *
	 * @param _iGroupId 分组ID号
	 * @param _sQuery 字典名(第一项代表字典名,剩余的为字典内容)
	 * @param _sModelName 字典名
	 * @param _iOption 系统维护，为1时为系统词典，否则为用户词典
	 * @return 1表示操作成功，-1表示无此操作权限
	 */
	public int DyModifyGroup(String _sModelName, int _iGroupId, String[] _sQuery, int _iOption) throws CkmSoapException	{
		Call _objCall=null;
		try	{
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN, "DyModifyGroup"));

		// Same parameter layout as DyDeleteGroup, sent to the modify operation.
		_objCall.addParameter("GroupId", XMLType.SOAP_INT, ParameterMode.IN);		
		_objCall.addParameter("QueryString", XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ModelName", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("Option", XMLType.SOAP_INT, ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try	{
			result = (Integer) RemoteCall(_objCall, new Object[] {new Integer(_iGroupId),_sQuery, _sModelName, new Integer(_iOption)});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}
		return result.intValue();
	}

	/**
	 * 动态分组字典维护接口
	 *
	 * @param _sQueryString 字典样式
	 * @param _iPageSize 一页记录
	 * @param _iPageNo 页号
	 * @param _sModelName 字典名
	 * @param _iOption 系统或用户词典（1为系统词典，否则为用户词典）
	 * @return DyGroup对象集合
	 */
	public DyGroup[] DyListGroup(String _sModelName, String _sQueryString, int _iPageSize, int _iPageNo, int _iOption) throws CkmSoapException	{
	    Call _objCall=null;
	    try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"DyListGroup"));

		QName m_DyGroup_QName=new QName(m_sCKMURN,"DyGroup");
		// DyGroup is mapped so each reply element becomes a DyGroup bean in the array.
		_objCall.registerTypeMapping(DyGroup.class, m_DyGroup_QName,new BeanSerializerFactory(dyGroupClassCache==null?(dyGroupClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.DyGroup")):dyGroupClassCache,m_DyGroup_QName),new BeanDeserializerFactory(dyGroupClassCache==null?(dyGroupClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.DyGroup")):dyGroupClassCache,m_DyGroup_QName));

		// As in DyListWord, query first and model name fourth on the wire.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("PageSize",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("PageNo",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);

		_objCall.setReturnClass(dyGroupArrayClassCache==null?(dyGroupArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.DyGroup;")):dyGroupArrayClassCache);

		DyGroup[] result=null;
		try{
    		result=(DyGroup[])RemoteCall(_objCall,new Object[]{_sQueryString,new Integer(_iPageSize),new Integer(_iPageNo),_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		return result;
	}

	/**
	 * 相似度模型分组功能。返回分组结果
	 *
	 * @param _sQuery 操作符-代表减少、+代表增加关键词、$代表增加一个分组
	 * @return 动态分组结果
	 */
	public String[] SimSearch(String _sQuery)throws CkmSoapException{
		// Delegates to DySearch, which sends the SimSearch operation with an empty model name and
		// option 0.
		return DySearch(_sQuery);
	}

	/**
	 * 相似度模型分组功能。返回分组结果
	 *
	 * @param _sQuery 操作符-代表减少、+代表增加关键词、$代表增加一个分组
	 * @param _sModelName 相似度模型名称
	 * @return 动态分组结果
	 */
	public String[] SimSearch(String _sQuery, String _sModelName)throws CkmSoapException{
		// Delegates to the two-argument DySearch, which adds option 0.
		return DySearch(_sQuery,_sModelName);
	}


	/**
	 * 功能：生成自由形名词组
	 *
	 * @param _sQuery 输入的检索句子
	 * @return NLSearchResult
	 */
	public NLSearchResult NLSearch(String _sQuery)throws CkmSoapException{
		// Passes an empty model name to the two-argument form.
		return NLSearch(_sQuery,"");
	}

	public NLSearchResult NLSearch(String _sQuery, String _sModelName)throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"NLSearch"));
		// NLSearchResult is both the mapped bean and the return class; both come from one cached
		// Class.
		QName m_NLSearchResult_QName=new QName(m_sCKMURN,"NLSearchResult");
		_objCall.registerTypeMapping(NLSearchResult.class,m_NLSearchResult_QName,new BeanSerializerFactory(nlSearchResultClassCache==null?(nlSearchResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.NLSearchResult")):nlSearchResultClassCache,m_NLSearchResult_QName),new BeanDeserializerFactory(nlSearchResultClassCache==null?(nlSearchResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.NLSearchResult")):nlSearchResultClassCache,m_NLSearchResult_QName));

		_objCall.addParameter("QueryString", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.addParameter("ModelName", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnClass(nlSearchResultClassCache==null?(nlSearchResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.NLSearchResult")):nlSearchResultClassCache);
		NLSearchResult result=null;
		try{
			result=(NLSearchResult)RemoteCall(_objCall,new Object[]{_sQuery,_sModelName});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		return result;
	}

	/**
	 * 得到模型列表
	 *
	 * @param _iModelType 模型类型，0--规则分类模型，1--概率分类模型
	 * @return 返回模型名称数组
	 */
	public String[] getModelList(int _iModelType) throws CkmSoapException
	{
		Call _objCall =null;
		try {
			_objCall = (Call)m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}
		SetCommonCallProperty(_objCall);
		// The Java name getModelList maps to the server operation GetModeList.
		_objCall.setOperationName(new QName(m_sCKMURN, "GetModeList"));
		_objCall.addParameter("nType", XMLType.XSD_INT, ParameterMode.IN);
		_objCall.setReturnClass(stringArrayClassCache==null?(stringArrayClassCache=TrsCkmSoapClient.loadClass("[Ljava.lang.String;")):stringArrayClassCache);

		String[] result = null;
		try {
			// The model type travels as a boxed Integer under nType.
			result = (String[])RemoteCall(_objCall, new Object[] {new Integer(_iModelType)});
		} catch	(Exception ex) {
			throw new CkmSoapException(ex);
		}

		return result;
	}


	private int uploadModelBySFXFile(String _sCATModelName, int _iModelType, int _iOption, String _sFilePath)throws CkmSoapException {
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		SetCommonCallProperty(_objCall);

		// Type 0 selects the rule-model operation; any other value selects the probability-model
		// operation.
		if(_iModelType==0){
			_objCall.setOperationName(new QName(m_sCKMURN,"PutRuleCATModelData"));
		}else{
			_objCall.setOperationName(new QName(m_sCKMURN,"PutCATModelData"));
		}

		// The attachment QName, base64Binary in the URN namespace, is mapped to DataHandler with
		// Axis's JAF factories, so the file is sent as an attachment rather than inline text.
		QName m_Attachment_QName=new QName(m_sCKMURN,"base64Binary");
		// The DataHandler and JAF factory classes are loaded by name through loadClass and cached
		// like the bean classes.
		_objCall.registerTypeMapping(dataHandlerClassCache==null?(dataHandlerClassCache=TrsCkmSoapClient.loadClass("javax.activation.DataHandler")):dataHandlerClassCache,m_Attachment_QName,
									jafSerializerFactoryClassCache==null?(jafSerializerFactoryClassCache=TrsCkmSoapClient.loadClass("org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory")):jafSerializerFactoryClassCache,
									jafDeserializerFactoryClassCache==null?(jafDeserializerFactoryClassCache=TrsCkmSoapClient.loadClass("org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory")):jafDeserializerFactoryClassCache);

		_objCall.addParameter("CATModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("CATData",m_Attachment_QName,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		// This property makes Axis wrap the attachment in DIME instead of its default attachment
		// format.
		_objCall.setProperty("attachment_encapsulation_format","axis.attachment.style.dime");

		Integer result=null;
		try{
			// The DataHandler wraps the file by path, and its bytes are read when Axis writes the
			// attachment. A missing file therefore fails inside this try and becomes a
			// CkmSoapException.
			DataHandler _dhSource=new DataHandler(new FileDataSource(_sFilePath));
			result=(Integer)RemoteCall(_objCall,new Object[]{_sCATModelName,_dhSource});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}

	private int uploadModelByDir(String _sCATModelName, int _iModelType, int _iOption, String _sDirPath) throws CkmSoapException {
		int iResult = 0;
		Dir2SFX objSFX = new Dir2SFX();
		File fFile = null;
		try {
			// The temporary file is created in the platform's default temp directory with prefix
			// SFX and suffix .tmp.
			fFile = File.createTempFile("SFX",".tmp");
			String sSFXPath = fFile.getAbsolutePath();

			// Dir2SFX packs the directory into that single file, which is then uploaded as one
			// attachment.
			objSFX.convDir2SFX(_sDirPath, sSFXPath);
			iResult = this.uploadModelBySFXFile(_sCATModelName, _iModelType, _iOption, sSFXPath);

		} catch (Exception ex) {
			// Every failure is wrapped, including a CkmSoapException from the upload itself, which
			// therefore arrives nested inside another CkmSoapException.
			throw new CkmSoapException(ex);
		} finally {
			// Runs on success and failure alike, so no temporary file is left behind either way.
			if (fFile != null && fFile.exists()) {
				fFile.delete();
			}
		}
		return iResult;
	}

	/**
	 * 规则模型上传
	 *
	 * @param _sCATModelName 模型名称
	 * @param _iOption 0表示上传模型的数据文件；1表示上传模型的词典库文件；2表示上传模型的仔细规则文件
	 * @param _sDirPath 要上传的Dir路径名
	 * @return 返回值说明：0表示失败；1表示成功;2表示无此权限。
	 */
	public int RuleCATUploadModel(String _sCATModelName, int _iOption, String _sDirPath) throws CkmSoapException {
		// Model type 0 selects the PutRuleCATModelData operation in uploadModelBySFXFile.
		return this.uploadModelByDir(_sCATModelName, 0, _iOption, _sDirPath);
	}

	/**
	 * 概率模型上传
	 *
	 * @param _sCATModelName 概率模型名称
	 * @param _iOption 0表示上传模型的数据文件；1表示上传模型的向量字典子文件；2表示上传模型的属性列表 子文件；3表示上传概率模型的种子文档子文件
	 * @param _sDirPath 要上传的Dir路径名
	 * @return 0表示失败，1表示成功
	 */
	public int CATUploadModel(String _sCATModelName, int _iOption, String _sDirPath) throws CkmSoapException	{
		// Model type 1 selects the PutCATModelData operation in uploadModelBySFXFile.
		return this.uploadModelByDir(_sCATModelName, 1, _iOption, _sDirPath);
	}

	/**
	 * 规则模型下载
	 *
	 * @param _sCATModelName 模型名称
	 * @param _iOption 0表示下载模型的数据文件；1表示下载模型的词典库文件；2表示下载模型的仔细规则文件
	 * @param _sDirPath 要下载的Dir路径名
	 * @return 始终返回0，失败时抛出异常
	 */
	public int RuleCATDownloadModel(String _sCATModelName, int _iOption, String _sDirPath) throws CkmSoapException	{
		// Model type 0 selects GetRuleCATModelData in downloadModelByDir.
		return this.downloadModelByDir(_sCATModelName, 0, _iOption, _sDirPath);
	}

	private int downloadModelByDir(String _sCATModelName, int _iModelType, int _iOption, String _sDirPath) throws CkmSoapException{
		Call _objCall = null;
		try {
			_objCall = (Call) m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}
		SetCommonCallProperty(_objCall);

		// Type 0 fetches rule-model data; any other value fetches probability-model data.
		if (_iModelType == 0) {
			_objCall.setOperationName(new QName(m_sCKMURN, "GetRuleCATModelData"));
		} else {
			_objCall.setOperationName(new QName(m_sCKMURN, "GetCATModelData"));
		}

		QName m_Attachment_QName = new QName(m_sCKMURN, "base64Binary");
		_objCall.registerTypeMapping(dataHandlerClassCache==null?(dataHandlerClassCache=TrsCkmSoapClient.loadClass("javax.activation.DataHandler")):dataHandlerClassCache, m_Attachment_QName,
				jafSerializerFactoryClassCache==null?(jafSerializerFactoryClassCache=TrsCkmSoapClient.loadClass("org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory")):jafSerializerFactoryClassCache,
				jafDeserializerFactoryClassCache==null?(jafDeserializerFactoryClassCache=TrsCkmSoapClient.loadClass("org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory")):jafDeserializerFactoryClassCache);

		_objCall.addParameter("CATModelName", XMLType.XSD_STRING, ParameterMode.IN);
		// The option selecting which part of the model to fetch travels as nType.
		_objCall.addParameter("nType", XMLType.XSD_INT, ParameterMode.IN);

		// The return type is the attachment QName, so the reply arrives as a DataHandler mapped
		// through the JAF factories.
		_objCall.setReturnType(m_Attachment_QName);
		_objCall.setProperty("attachment_encapsulation_format", "axis.attachment.style.dime");

		DataHandler result = null;
		try {
			result = (DataHandler) RemoteCall(_objCall, new Object[]{_sCATModelName, new Integer(_iOption)});

			Dir2SFX objSFX = new Dir2SFX();

			// getName on the returned DataHandler gives the path of the local file that holds the
			// attachment, and Dir2SFX unpacks that file into the target directory.
			String sSFXPath = result.getName();
			objSFX.convSFX2Dir(sSFXPath, _sDirPath);

		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		} finally {
			// The null checks keep a null reply from failing a second time in finally; the
			// NullPointerException it causes at getName above has already been wrapped.
			if (result != null && result.getName() != null) {
				File fFile = new File(result.getName());
				if (fFile.isFile() && fFile.exists()) {
					fFile.delete();
				}
			}
		}

		// Always 0 on success; failures only arrive as CkmSoapException.
		return 0;
	}

	/**
	 * 概率模型下载
	 *
	 * @param _sCATModelName 模型名称
	 * @param _iOption 0表示下载模型的数据文件；1表示下载模型的向量字典子文件；2表示下载模型的属性列表 子文件；3表示下载概率模型的种子文档子文件
	 * @param _sDirPath 要下载的Dir路径名
	 * @return 始终返回0，失败时抛出异常
	 */
	public int CATDownloadModel(String _sCATModelName, int _iOption, String _sDirPath) throws CkmSoapException	{
		// Model type 1 selects GetCATModelData in downloadModelByDir.
		return this.downloadModelByDir(_sCATModelName, 1, _iOption, _sDirPath);
	}

	/**
	 * 实现按天获得系统的访问量
	 *
	 * @param _sQueryDate 查询的日期
	 * @return 系统访问量
	 */
	public int StatAccessCounts(String _sQueryDate) throws CkmSoapException
	{
		Call _objCall =null;
		try {
			_objCall = (Call)m_oCKMService.createCall();
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}
		SetCommonCallProperty(_objCall);

		_objCall.setOperationName(new QName(m_sCKMURN, "StatAccessCounts"));
		// The date string goes out unchanged; the client makes no check of its format.
		_objCall.addParameter("QueryDate", XMLType.XSD_STRING, ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try {
			result=(Integer)RemoteCall(_objCall, new Object[]{_sQueryDate});
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		}

		return result.intValue();
	}


	/**
	 * 取CKM API版本
	 *
	 * @param _iOption 保留选项，传0
	 * @return 版本字符串
	 */
	public String GetVersion(int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// GetVersion and GetServerVersion have the same request layout; only the operation name
		// differs.
		_objCall.setOperationName(new QName(m_sCKMURN,"GetVersion"));

		_objCall.addParameter("nOption",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(stringClassCache==null?(stringClassCache=TrsCkmSoapClient.loadClass("java.lang.String")):stringClassCache);

		String result=null;
		try{
			result=(String)RemoteCall(_objCall,new Object[]{new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 取服务器版本，也用于检测服务器是否可以连接
	 *
	 * @param _iOption 保留选项，传0
	 * @return 版本字符串
	 */
	public String GetServerVersion(int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		// Any connection or transport failure surfaces as CkmSoapException, which is what lets
		// this call serve as a reachability test.
		_objCall.setOperationName(new QName(m_sCKMURN,"GetServerVersion"));

		_objCall.addParameter("nOption",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(stringClassCache==null?(stringClassCache=TrsCkmSoapClient.loadClass("java.lang.String")):stringClassCache);

		String result=null;
		try{
			result=(String)RemoteCall(_objCall,new Object[]{new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 取服务器系统参数
	 *
	 * @param _iOption 保留选项，传0
	 * @return 系统参数对象
	 */
	public SysParas GetSystemParameters(int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"GetSystemParameters"));

		QName m_SysParas_QName=new QName(m_sCKMURN,"SysParas");
		// SysParas is both the mapped bean and the return class.
		_objCall.registerTypeMapping(SysParas.class,m_SysParas_QName,new BeanSerializerFactory(sysParasClassCache==null?(sysParasClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SysParas")):sysParasClassCache,m_SysParas_QName),new BeanDeserializerFactory(sysParasClassCache==null?(sysParasClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SysParas")):sysParasClassCache,m_SysParas_QName));

		_objCall.addParameter("nOption",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(sysParasClassCache==null?(sysParasClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SysParas")):sysParasClassCache);

		SysParas result=null;
		try{
			result=(SysParas)RemoteCall(_objCall,new Object[]{new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 修改服务器系统参数
	 *
	 * @param _iOption 保留选项，传0
	 * @param _objSysParas 修改后的系统参数
	 * @return 0表示成功，其他值表示失败
	 */
	public int SetSystemParameters(int _iOption, SysParas _objSysParas) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SetSystemParameters"));

		QName m_SysParas_QName=new QName(m_sCKMURN,"SysParas");
		_objCall.registerTypeMapping(SysParas.class,m_SysParas_QName,new BeanSerializerFactory(sysParasClassCache==null?(sysParasClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SysParas")):sysParasClassCache,m_SysParas_QName),new BeanDeserializerFactory(sysParasClassCache==null?(sysParasClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SysParas")):sysParasClassCache,m_SysParas_QName));

		// The option goes first, then the SysParas bean, matching the argument array.
		_objCall.addParameter("nOption",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("SysParas",m_SysParas_QName,sysParasClassCache==null?(sysParasClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SysParas")):sysParasClassCache,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{new Integer(_iOption),_objSysParas});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		// A null reply becomes a CkmSoapException here instead of reaching intValue.
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 取服务器上的用户名列表
	 *
	 * @param _sPattern 用户名样式，为null时列出所有用户
	 * @return 用户名数组
	 */
	public String[] GetUserList(String _sPattern) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"GetUserList"));

		// A null pattern is passed through as null; the documentation says it lists every user.
		_objCall.addParameter("Pattern",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnClass(stringArrayClassCache==null?(stringArrayClassCache=TrsCkmSoapClient.loadClass("[Ljava.lang.String;")):stringArrayClassCache);

		String[] result=null;
		try{
			result=(String[])RemoteCall(_objCall,new Object[]{_sPattern});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 取指定用户的信息
	 *
	 * @param _sUserName 用户名
	 * @return 用户信息对象
	 */
	public UserInfo GetUserInfo(String _sUserName) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"GetUserInfo"));

		QName m_UserInfo_QName=new QName(m_sCKMURN,"UserInfo");
		// UserInfo is mapped so the reply can be built into a UserInfo bean.
		_objCall.registerTypeMapping(UserInfo.class,m_UserInfo_QName,new BeanSerializerFactory(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,m_UserInfo_QName),new BeanDeserializerFactory(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,m_UserInfo_QName));

		_objCall.addParameter("UserName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnClass(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache);

		UserInfo result=null;
		try{
			result=(UserInfo)RemoteCall(_objCall,new Object[]{_sUserName});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 添加用户
	 *
	 * @param _objUserInfo 要添加的用户信息
	 * @return 0表示成功，其他值表示失败
	 */
	public int UserAddNew(UserInfo _objUserInfo) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"UserAddNew"));

		QName m_UserInfo_QName=new QName(m_sCKMURN,"UserInfo");
		_objCall.registerTypeMapping(UserInfo.class,m_UserInfo_QName,new BeanSerializerFactory(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,m_UserInfo_QName),new BeanDeserializerFactory(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,m_UserInfo_QName));

		// The whole UserInfo bean is sent as one parameter.
		_objCall.addParameter("UserInfo",m_UserInfo_QName,userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_objUserInfo});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		// A null reply becomes a CkmSoapException instead of reaching intValue.
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 修改用户，按用户名找到用户
	 *
	 * @param _objUserInfo 修改后的用户信息
	 * @return 0表示成功，其他值表示失败
	 */
	public int UserModify(UserInfo _objUserInfo) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"UserModify"));

		QName m_UserInfo_QName=new QName(m_sCKMURN,"UserInfo");
		_objCall.registerTypeMapping(UserInfo.class,m_UserInfo_QName,new BeanSerializerFactory(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,m_UserInfo_QName),new BeanDeserializerFactory(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,m_UserInfo_QName));

		// The whole bean is sent; the server finds the user by name, as documented.
		_objCall.addParameter("UserInfo",m_UserInfo_QName,userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_objUserInfo});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 删除用户，按用户名找到用户
	 *
	 * @param _objUserInfo 要删除的用户信息
	 * @return 0表示成功，其他值表示失败
	 */
	public int UserDelete(UserInfo _objUserInfo) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"UserDelete"));

		QName m_UserInfo_QName=new QName(m_sCKMURN,"UserInfo");
		_objCall.registerTypeMapping(UserInfo.class,m_UserInfo_QName,new BeanSerializerFactory(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,m_UserInfo_QName),new BeanDeserializerFactory(userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,m_UserInfo_QName));

		// Same request as UserModify sent to the delete operation; the bean identifies the user by
		// its name.
		_objCall.addParameter("UserInfo",m_UserInfo_QName,userInfoClassCache==null?(userInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.UserInfo")):userInfoClassCache,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_objUserInfo});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 取分类模型信息
	 *
	 * @param _sCATModelName 分类模型名称
	 * @param _iModelType 模型类型，与getModelList相同：16为规则分类模型，256为概率分类模型
	 * @return 分类模型信息对象
	 */
	public CATModelInfo CATGetModelInfo(String _sCATModelName, int _iModelType) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"CATGetModelInfo"));

		QName m_CATModelInfo_QName=new QName(m_sCKMURN,"CATModelInfo");
		// CATModelInfo is mapped for the reply only; the request holds just a name and a type.
		_objCall.registerTypeMapping(CATModelInfo.class,m_CATModelInfo_QName,new BeanSerializerFactory(catModelInfoClassCache==null?(catModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CATModelInfo")):catModelInfoClassCache,m_CATModelInfo_QName),new BeanDeserializerFactory(catModelInfoClassCache==null?(catModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CATModelInfo")):catModelInfoClassCache,m_CATModelInfo_QName));

		_objCall.addParameter("CATModelName",XMLType.XSD_STRING,ParameterMode.IN);
		// The model type goes out as a boxed Integer under nType.
		_objCall.addParameter("nType",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(catModelInfoClassCache==null?(catModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CATModelInfo")):catModelInfoClassCache);

		CATModelInfo result=null;
		try{
			result=(CATModelInfo)RemoteCall(_objCall,new Object[]{_sCATModelName,new Integer(_iModelType)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 删除概率分类模型
	 *
	 * @param _sCATModelName 概率分类模型名称
	 * @return 0表示成功，其他值表示失败
	 */
	public int CATDropModel(String _sCATModelName) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"CATDropModel"));

		// Only the model name is sent; a null reply becomes a CkmSoapException below.
		_objCall.addParameter("CATModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sCATModelName});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 删除规则分类模型
	 *
	 * @param _sCATModelName 规则分类模型名称
	 * @return 0表示成功，其他值表示失败
	 */
	public int RuleCATDropModel(String _sCATModelName) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"RuleCATDropModel"));

		// The wire name RuleCATModelName differs from CATDropModel's CATModelName.
		_objCall.addParameter("RuleCATModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sCATModelName});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 取拼音词库信息
	 *
	 * @param _sModelName 拼音词库名称
	 * @param _iModelType 模型类型，与getModelList相同，拼音词库为1048576
	 * @return 拼音词库信息对象
	 */
	public PyModelInfo getPyModelInfo(String _sModelName, int _iModelType) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"getPyModelInfo"));

		QName m_PyModelInfo_QName=new QName(m_sCKMURN,"PyModelInfo");
		// PyModelInfo lives in com.calbedor.ckm.py, so the class name passed to loadClass carries
		// that package.
		_objCall.registerTypeMapping(PyModelInfo.class,m_PyModelInfo_QName,new BeanSerializerFactory(pyModelInfoClassCache==null?(pyModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.py.PyModelInfo")):pyModelInfoClassCache,m_PyModelInfo_QName),new BeanDeserializerFactory(pyModelInfoClassCache==null?(pyModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.py.PyModelInfo")):pyModelInfoClassCache,m_PyModelInfo_QName));

		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("nType",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(pyModelInfoClassCache==null?(pyModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.py.PyModelInfo")):pyModelInfoClassCache);

		PyModelInfo result=null;
		try{
			result=(PyModelInfo)RemoteCall(_objCall,new Object[]{_sModelName,new Integer(_iModelType)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 取短语词库信息
	 *
	 * @param _sModelName 短语词库名称
	 * @param _iModelType 模型类型，与getModelList相同，短语词库为65536
	 * @return 短语词库信息对象
	 */
	public DyModelInfo getDyModelInfo(String _sModelName, int _iModelType) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"getDyModelInfo"));

		QName m_DyModelInfo_QName=new QName(m_sCKMURN,"DyModelInfo");
		// DyModelInfo is loaded from com.calbedor.ckm.dy, matching its import.
		_objCall.registerTypeMapping(DyModelInfo.class,m_DyModelInfo_QName,new BeanSerializerFactory(dyModelInfoClassCache==null?(dyModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.dy.DyModelInfo")):dyModelInfoClassCache,m_DyModelInfo_QName),new BeanDeserializerFactory(dyModelInfoClassCache==null?(dyModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.dy.DyModelInfo")):dyModelInfoClassCache,m_DyModelInfo_QName));

		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("nType",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(dyModelInfoClassCache==null?(dyModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.dy.DyModelInfo")):dyModelInfoClassCache);

		DyModelInfo result=null;
		try{
			result=(DyModelInfo)RemoteCall(_objCall,new Object[]{_sModelName,new Integer(_iModelType)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 取相似度模型信息
	 *
	 * @param _sSimModelName 相似度模型名称
	 * @param _iModelType 模型类型，与getModelList相同，相似度模型为4096
	 * @return 相似度模型信息对象
	 */
	public SimModelInfo getSimModelInfo(String _sSimModelName, int _iModelType) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"getSimModelInfo"));

		QName m_SimModelInfo_QName=new QName(m_sCKMURN,"SimModelInfo");
		// SimModelInfo is mapped for the reply; model name and type make up the request.
		_objCall.registerTypeMapping(SimModelInfo.class,m_SimModelInfo_QName,new BeanSerializerFactory(simModelInfoClassCache==null?(simModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SimModelInfo")):simModelInfoClassCache,m_SimModelInfo_QName),new BeanDeserializerFactory(simModelInfoClassCache==null?(simModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SimModelInfo")):simModelInfoClassCache,m_SimModelInfo_QName));

		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("nType",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(simModelInfoClassCache==null?(simModelInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SimModelInfo")):simModelInfoClassCache);

		SimModelInfo result=null;
		try{
			result=(SimModelInfo)RemoteCall(_objCall,new Object[]{_sSimModelName,new Integer(_iModelType)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 取相似度模型中指定ID的记录数
	 *
	 * @param _sSimModelName 相似度检索模型名称
	 * @param _sID 内容标识符
	 * @return 记录数，大于0表示该ID已经建立了索引；-5表示该模型不存在
	 */
	public int SimGetCountByID(String _sSimModelName, String _sID) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SimGetCountByID"));

		// baseid and id, the same names and order as SimUpdateIndex's first two parameters.
		_objCall.addParameter("baseid",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("id",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sSimModelName,_sID});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		// A null reply becomes a CkmSoapException instead of reaching intValue.
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 对文本进行分词
	 *
	 * @param _sContent 要分词的文本
	 * @param _iOption 保留选项，传0
	 * @return 分词结果数组，每个词带词性
	 */
	public SegDictWord[] SegText(String _sContent, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SegText"));

		QName m_SegDictWord_QName=new QName(m_sCKMURN,"SegDictWord");
		// Reuses the SegDictWord mapping and cached Class that SegListDictWord also uses.
		_objCall.registerTypeMapping(SegDictWord.class,m_SegDictWord_QName,new BeanSerializerFactory(segDictWordClassCache==null?(segDictWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SegDictWord")):segDictWordClassCache,m_SegDictWord_QName),new BeanDeserializerFactory(segDictWordClassCache==null?(segDictWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.SegDictWord")):segDictWordClassCache,m_SegDictWord_QName));

		_objCall.addParameter("Content",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		// SegDictWord[] has its own cache field, separate from the element class.
		_objCall.setReturnClass(segDictWordArrayClassCache==null?(segDictWordArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.SegDictWord;")):segDictWordArrayClassCache);

		SegDictWord[] result=null;
		try{
			result=(SegDictWord[])RemoteCall(_objCall,new Object[]{_sContent,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 文本实体识别
	 *
	 * @param _sContent 要识别的文本
	 * @param _iOption 识别选项，按位组合识别的类别
	 * @return 识别结果数组，每个实体带类型和位置
	 */
	public PLOResult[] PLOText(String _sContent, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PLOText"));

		QName m_PLOResult_QName=new QName(m_sCKMURN,"PLOResult");
		// PLOResult is mapped for the reply array; the request holds the text and an int option.
		_objCall.registerTypeMapping(PLOResult.class,m_PLOResult_QName,new BeanSerializerFactory(ploResultClassCache==null?(ploResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.PLOResult")):ploResultClassCache,m_PLOResult_QName),new BeanDeserializerFactory(ploResultClassCache==null?(ploResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.PLOResult")):ploResultClassCache,m_PLOResult_QName));

		_objCall.addParameter("Content",XMLType.XSD_STRING,ParameterMode.IN);
		// The option is an int whose bits select the kinds of names to find, as documented; it is
		// boxed into an Integer.
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(ploResultArrayClassCache==null?(ploResultArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.PLOResult;")):ploResultArrayClassCache);

		PLOResult[] result=null;
		try{
			result=(PLOResult[])RemoteCall(_objCall,new Object[]{_sContent,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 文本聚类
	 *
	 * @param _objDocList 要聚类的文档数组
	 * @param _objCluParam 聚类参数
	 * @param _iOption 保留选项，传0
	 * @return 簇信息数组，每个簇带主题和文档标识列表
	 */
	public CluClsInfo[] ClusterDocList(CluDocInfo[] _objDocList, CluParam _objCluParam, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"ClusterDocList"));

		// Three mappings: CluDocInfo for the input documents, CluParam for the settings and
		// CluClsInfo for the reply clusters.
		QName m_CluDocInfo_QName=new QName(m_sCKMURN,"CluDocInfo");
		_objCall.registerTypeMapping(CluDocInfo.class,m_CluDocInfo_QName,new BeanSerializerFactory(cluDocInfoClassCache==null?(cluDocInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluDocInfo")):cluDocInfoClassCache,m_CluDocInfo_QName),new BeanDeserializerFactory(cluDocInfoClassCache==null?(cluDocInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluDocInfo")):cluDocInfoClassCache,m_CluDocInfo_QName));
		QName m_CluParam_QName=new QName(m_sCKMURN,"CluParam");
		_objCall.registerTypeMapping(CluParam.class,m_CluParam_QName,new BeanSerializerFactory(cluParamClassCache==null?(cluParamClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluParam")):cluParamClassCache,m_CluParam_QName),new BeanDeserializerFactory(cluParamClassCache==null?(cluParamClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluParam")):cluParamClassCache,m_CluParam_QName));
		QName m_CluClsInfo_QName=new QName(m_sCKMURN,"CluClsInfo");
		_objCall.registerTypeMapping(CluClsInfo.class,m_CluClsInfo_QName,new BeanSerializerFactory(cluClsInfoClassCache==null?(cluClsInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluClsInfo")):cluClsInfoClassCache,m_CluClsInfo_QName),new BeanDeserializerFactory(cluClsInfoClassCache==null?(cluClsInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluClsInfo")):cluClsInfoClassCache,m_CluClsInfo_QName));

		// DocList uses the CluDocInfo element QName with the array class, so each document is
		// serialized as a bean.
		_objCall.addParameter("DocList",m_CluDocInfo_QName,cluDocInfoArrayClassCache==null?(cluDocInfoArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.CluDocInfo;")):cluDocInfoArrayClassCache,ParameterMode.IN);
		_objCall.addParameter("CluParam",m_CluParam_QName,cluParamClassCache==null?(cluParamClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluParam")):cluParamClassCache,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(cluClsInfoArrayClassCache==null?(cluClsInfoArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.CluClsInfo;")):cluClsInfoArrayClassCache);

		CluClsInfo[] result=null;
		try{
			// Documents, parameters, boxed option, matching the three declarations.
			result=(CluClsInfo[])RemoteCall(_objCall,new Object[]{_objDocList,_objCluParam,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 文本聚类图
	 *
	 * @param _objDocList 要聚类的文档数组
	 * @param _objCluParam 聚类参数
	 * @param _iWidth 图的宽度
	 * @param _iHeight 图的高度
	 * @param _iOption 保留选项，传0
	 * @return 聚类图信息：各簇主题，各文档所属簇及坐标
	 */
	public CluClsGraph ClusterDocGraph(CluDocInfo[] _objDocList, CluParam _objCluParam, int _iWidth, int _iHeight, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"ClusterDocGraph"));

		// The same input mappings as ClusterDocList; the reply type is CluClsGraph instead of
		// CluClsInfo[].
		QName m_CluDocInfo_QName=new QName(m_sCKMURN,"CluDocInfo");
		_objCall.registerTypeMapping(CluDocInfo.class,m_CluDocInfo_QName,new BeanSerializerFactory(cluDocInfoClassCache==null?(cluDocInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluDocInfo")):cluDocInfoClassCache,m_CluDocInfo_QName),new BeanDeserializerFactory(cluDocInfoClassCache==null?(cluDocInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluDocInfo")):cluDocInfoClassCache,m_CluDocInfo_QName));
		QName m_CluParam_QName=new QName(m_sCKMURN,"CluParam");
		_objCall.registerTypeMapping(CluParam.class,m_CluParam_QName,new BeanSerializerFactory(cluParamClassCache==null?(cluParamClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluParam")):cluParamClassCache,m_CluParam_QName),new BeanDeserializerFactory(cluParamClassCache==null?(cluParamClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluParam")):cluParamClassCache,m_CluParam_QName));
		QName m_CluClsGraph_QName=new QName(m_sCKMURN,"CluClsGraph");
		_objCall.registerTypeMapping(CluClsGraph.class,m_CluClsGraph_QName,new BeanSerializerFactory(cluClsGraphClassCache==null?(cluClsGraphClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluClsGraph")):cluClsGraphClassCache,m_CluClsGraph_QName),new BeanDeserializerFactory(cluClsGraphClassCache==null?(cluClsGraphClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluClsGraph")):cluClsGraphClassCache,m_CluClsGraph_QName));

		_objCall.addParameter("DocList",m_CluDocInfo_QName,cluDocInfoArrayClassCache==null?(cluDocInfoArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.CluDocInfo;")):cluDocInfoArrayClassCache,ParameterMode.IN);
		_objCall.addParameter("CluParam",m_CluParam_QName,cluParamClassCache==null?(cluParamClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluParam")):cluParamClassCache,ParameterMode.IN);
		// Width and height go between the parameters and the option, in Java signature order.
		_objCall.addParameter("Width",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("Height",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(cluClsGraphClassCache==null?(cluClsGraphClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.CluClsGraph")):cluClsGraphClassCache);

		CluClsGraph result=null;
		try{
			result=(CluClsGraph)RemoteCall(_objCall,new Object[]{_objDocList,_objCluParam,new Integer(_iWidth),new Integer(_iHeight),new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 分词系统字典维护接口：查询词条是否存在
	 *
	 * @param _sSegWord 要查询的字典词语
	 * @return 1表示词条存在，0表示词条不存在，其他值表示失败
	 */
	public int SegQueryDictWord(String _sSegWord) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SegQueryDictWord"));

		// One string parameter; a null reply becomes a CkmSoapException below.
		_objCall.addParameter("SegWord",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sSegWord});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 摘要词库维护接口：查询关键词是否存在
	 *
	 * @param _sWord 要查询的关键词
	 * @param _iOption 保留选项，传0
	 * @return 大于等于0表示词条存在（值为词条的序号），小于0表示词条不存在
	 */
	public int ABSQueryWord(String _sWord, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"ABSQueryWord"));

		// The word, then the option, both plain types, so no bean mapping is needed.
		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 摘要词库维护接口：添加关键词
	 *
	 * @param _sWord 要添加的关键词
	 * @param _iOption 保留选项，传0
	 * @return 1表示添加成功，其他值表示失败
	 */
	public int ABSAddWord(String _sWord, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"ABSAddWord"));

		// Same request layout as ABSQueryWord, sent to the add operation.
		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 摘要词库维护接口：删除关键词
	 *
	 * @param _sWord 要删除的关键词
	 * @param _iOption 保留选项，传0
	 * @return 1表示删除成功，其他值表示失败
	 */
	public int ABSDelWord(String _sWord, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"ABSDelWord"));

		// Same request layout as ABSQueryWord, sent to the delete operation.
		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 摘要词库维护接口：分页列出关键词
	 *
	 * @param _sPattern 列出的样式，"%"表示全部
	 * @param _iPageSize 一页的记录数
	 * @param _iPageNo 页号，从0开始；超出范围时返回0条记录
	 * @param _iOption 保留选项，传0
	 * @return 返回字典集合，记录数与页大小属性有关
	 */
	public ABSListDictWordResult ABSListWord(String _sPattern, int _iPageSize, int _iPageNo, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"ABSListWord"));

		QName m_ABSDictWord_QName=new QName(m_sCKMURN,"ABSDictWord");
		// ABSDictWord and ABSListDictWordResult come from com.calbedor.ckm.ABS, so the loadClass
		// names carry that package.
		_objCall.registerTypeMapping(ABSDictWord.class,m_ABSDictWord_QName,new BeanSerializerFactory(absDictWordClassCache==null?(absDictWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.ABS.ABSDictWord")):absDictWordClassCache,m_ABSDictWord_QName),new BeanDeserializerFactory(absDictWordClassCache==null?(absDictWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.ABS.ABSDictWord")):absDictWordClassCache,m_ABSDictWord_QName));
		QName m_ABSListDictWordResult_QName=new QName(m_sCKMURN,"ABSListDictWordResult");
		_objCall.registerTypeMapping(ABSListDictWordResult.class,m_ABSListDictWordResult_QName,new BeanSerializerFactory(absListDictWordResultClassCache==null?(absListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.ABS.ABSListDictWordResult")):absListDictWordResultClassCache,m_ABSListDictWordResult_QName),new BeanDeserializerFactory(absListDictWordResultClassCache==null?(absListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.ABS.ABSListDictWordResult")):absListDictWordResultClassCache,m_ABSListDictWordResult_QName));

		// Pattern, page size, page number, option, in Java signature order.
		_objCall.addParameter("Pattern",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("PageSize",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("PageNo",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(absListDictWordResultClassCache==null?(absListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.ABS.ABSListDictWordResult")):absListDictWordResultClassCache);

		ABSListDictWordResult result=null;
		try{
			result=(ABSListDictWordResult)RemoteCall(_objCall,new Object[]{_sPattern,new Integer(_iPageSize),new Integer(_iPageNo),new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 专名词库维护接口：查询词条是否存在
	 *
	 * @param _sWord 要查询的词条
	 * @param _iOption 保留选项，传0
	 * @return 大于等于0表示词条存在（值为词条的序号，页大小为1时即为其页号），小于0表示词条不存在
	 */
	public int PLOQueryWord(String _sWord, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PLOQueryWord"));

		// Word and option only, so no bean mapping is needed.
		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 专名词库维护接口：添加词条
	 *
	 * @param _sWord 要添加的词条
	 * @param _iOption 保留选项，传0
	 * @return 大于等于0表示成功，小于0表示失败
	 */
	public int PLOAddWord(String _sWord, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PLOAddWord"));

		// Same layout as PLOQueryWord, sent to the add operation.
		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 专名词库维护接口：删除词条
	 *
	 * @param _sWord 要删除的词条
	 * @param _iOption 保留选项，传0
	 * @return 大于等于0表示成功，小于0表示失败
	 */
	public int PLODelWord(String _sWord, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PLODelWord"));

		// Same layout as PLOQueryWord, sent to the delete operation.
		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 专名词库维护接口：为词条添加角色
	 *
	 * @param _sWord 词条
	 * @param _Tag 角色的标记
	 * @param _Handle 角色的句柄，如0x18表示中国人名
	 * @param _iCount 角色的次数
	 * @param _iOption 保留选项，传0
	 * @return 大于等于0表示成功，小于0表示失败
	 */
	public int PLOAddWordRole(String _sWord, short _Tag, short _Handle, int _iCount, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PLOAddWordRole"));

		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		// Tag and handle are declared as xsd:short, so they are boxed into Short rather than
		// Integer below.
		_objCall.addParameter("Tag",XMLType.XSD_SHORT,ParameterMode.IN);
		_objCall.addParameter("Handle",XMLType.XSD_SHORT,ParameterMode.IN);
		_objCall.addParameter("Count",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			// Word, two Shorts, count, option, matching the five declarations.
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Short(_Tag),new Short(_Handle),new Integer(_iCount),new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 专名词库维护接口：删除词条的角色
	 *
	 * @param _sWord 词条
	 * @param _Tag 角色的标记
	 * @param _Handle 角色的句柄
	 * @param _iOption 保留选项，传0
	 * @return 大于等于0表示成功，小于0表示失败
	 */
	public int PLODelWordRole(String _sWord, short _Tag, short _Handle, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PLODelWordRole"));

		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		// Same tag and handle declarations as PLOAddWordRole, without the count.
		_objCall.addParameter("Tag",XMLType.XSD_SHORT,ParameterMode.IN);
		_objCall.addParameter("Handle",XMLType.XSD_SHORT,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Short(_Tag),new Short(_Handle),new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 专名词库维护接口：设置词条角色的权重
	 *
	 * @param _sWord 词条
	 * @param _fMinValue 角色的最小权重
	 * @param _fAvgValue 角色的平均权重
	 * @param _fMaxValue 角色的最大权重
	 * @param _fTotalValue 词条的总权重
	 * @param _iOption 保留选项，传0
	 * @return 大于等于0表示成功，小于0表示失败
	 */
	public int PLOUpdateRoleValue(String _sWord, float _fMinValue, float _fAvgValue, float _fMaxValue, float _fTotalValue, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PLOUpdateRoleValue"));

		_objCall.addParameter("Word",XMLType.XSD_STRING,ParameterMode.IN);
		// The four weights are declared as xsd:float and boxed into Float below, in the same order
		// as the Java parameters.
		_objCall.addParameter("MinValue",XMLType.XSD_FLOAT,ParameterMode.IN);
		_objCall.addParameter("AvgValue",XMLType.XSD_FLOAT,ParameterMode.IN);
		_objCall.addParameter("MaxValue",XMLType.XSD_FLOAT,ParameterMode.IN);
		_objCall.addParameter("TotalValue",XMLType.XSD_FLOAT,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sWord,new Float(_fMinValue),new Float(_fAvgValue),new Float(_fMaxValue),new Float(_fTotalValue),new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 专名词库维护接口：分页列出词条
	 *
	 * @param _sPattern 列出的样式，"%"表示全部，也可以是一个词条
	 * @param _iPageSize 一页的记录数
	 * @param _iPageNo 页号，从0开始；超出范围时返回0条记录
	 * @return 返回字典集合，记录数与页大小属性有关
	 */
	public PLOListDictWordResult PLOListDictWord(String _sPattern, int _iPageSize, int _iPageNo) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PLOListDictWord"));

		QName m_PLODictWord_QName=new QName(m_sCKMURN,"PLODictWord");
		// PLODictWord and PLOListDictWordResult come from com.calbedor.ckm.PLO.
		_objCall.registerTypeMapping(PLODictWord.class,m_PLODictWord_QName,new BeanSerializerFactory(ploDictWordClassCache==null?(ploDictWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.PLO.PLODictWord")):ploDictWordClassCache,m_PLODictWord_QName),new BeanDeserializerFactory(ploDictWordClassCache==null?(ploDictWordClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.PLO.PLODictWord")):ploDictWordClassCache,m_PLODictWord_QName));
		QName m_PLOListDictWordResult_QName=new QName(m_sCKMURN,"PLOListDictWordResult");
		_objCall.registerTypeMapping(PLOListDictWordResult.class,m_PLOListDictWordResult_QName,new BeanSerializerFactory(ploListDictWordResultClassCache==null?(ploListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.PLO.PLOListDictWordResult")):ploListDictWordResultClassCache,m_PLOListDictWordResult_QName),new BeanDeserializerFactory(ploListDictWordResultClassCache==null?(ploListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.PLO.PLOListDictWordResult")):ploListDictWordResultClassCache,m_PLOListDictWordResult_QName));

		// Pattern, page size, page number, as in the Java signature.
		_objCall.addParameter("Pattern",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("PageSize",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.addParameter("PageNo",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(ploListDictWordResultClassCache==null?(ploListDictWordResultClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.PLO.PLOListDictWordResult")):ploListDictWordResultClassCache);

		PLOListDictWordResult result=null;
		try{
			result=(PLOListDictWordResult)RemoteCall(_objCall,new Object[]{_sPattern,new Integer(_iPageSize),new Integer(_iPageNo)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 拼音词典维护接口：取词条的注音
	 *
	 * @param _sQuery 词条
	 * @param _sModelName 字典名
	 * @param _iOption 保留选项，传0
	 * @return 词条的注音数组
	 */
	public String[] PyZhuyin(String _sQuery, String _sModelName, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PyZhuyin"));

		// Query, model name, option, in the same order as the Java signature.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(stringArrayClassCache==null?(stringArrayClassCache=TrsCkmSoapClient.loadClass("[Ljava.lang.String;")):stringArrayClassCache);

		String[] result=null;
		try{
			result=(String[])RemoteCall(_objCall,new Object[]{_sQuery,_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 拼音词典维护接口：为单字添加注音
	 *
	 * @param _sModelName 字典名
	 * @param _sQuery 词条
	 * @param _sZhuyin 注音数组
	 * @param _iOption 保留选项，传0
	 * @return 0表示成功，其他值表示失败
	 */
	public int PyInsertSingle(String _sModelName, String _sQuery, String[] _sZhuyin, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PyInsertSingle"));

		// The wire order puts the model name after the query and the pinyin list, as in the other
		// Py* operations.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		// The pinyin strings go out as a SOAP-encoded array between the query and the model name.
		_objCall.addParameter("ZhuyinList",XMLType.SOAP_ARRAY,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			// The argument array follows the declarations above: query, pinyin list, model name,
			// boxed option.
			result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sZhuyin,_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		// A null reply becomes a CkmSoapException instead of reaching intValue.
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 拼音词典维护接口：为多字词添加注音
	 *
	 * @param _sModelName 字典名
	 * @param _sQuery 词条
	 * @param _sZhuyin 注音数组
	 * @param _iOption 保留选项，传0
	 * @return 0表示成功，其他值表示失败
	 */
	public int PyInsertMultiple(String _sModelName, String _sQuery, String[] _sZhuyin, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PyInsertMultiple"));

		// The wire order puts the model name after the query and the pinyin list, as in the other
		// Py* operations.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		// Same layout as PyInsertSingle; only the operation name differs.
		_objCall.addParameter("ZhuyinList",XMLType.SOAP_ARRAY,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sZhuyin,_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 拼音词典维护接口：删除单字的注音
	 *
	 * @param _sModelName 字典名
	 * @param _sQuery 词条
	 * @param _sZhuyin 注音数组
	 * @param _iOption 保留选项，传0
	 * @return 0表示成功，其他值表示失败
	 */
	public int PyDeleteSingle(String _sModelName, String _sQuery, String[] _sZhuyin, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PyDeleteSingle"));

		// The wire order puts the model name after the query and the pinyin list, as in the other
		// Py* operations.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		// Same layout as PyInsertSingle, sent to the single-character delete operation.
		_objCall.addParameter("ZhuyinList",XMLType.SOAP_ARRAY,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sZhuyin,_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 拼音词典维护接口：删除多字词的注音
	 *
	 * @param _sModelName 字典名
	 * @param _sQuery 词条
	 * @param _sZhuyin 注音数组
	 * @param _iOption 保留选项，传0
	 * @return 0表示成功，其他值表示失败
	 */
	public int PyDeleteMultiple(String _sModelName, String _sQuery, String[] _sZhuyin, int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PyDeleteMultiple"));

		// The wire order puts the model name after the query and the pinyin list, as in the other
		// Py* operations.
		_objCall.addParameter("QueryString",XMLType.XSD_STRING,ParameterMode.IN);
		// Same layout as PyInsertSingle, sent to the multi-character delete operation.
		_objCall.addParameter("ZhuyinList",XMLType.SOAP_ARRAY,ParameterMode.IN);
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.SOAP_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sQuery,_sZhuyin,_sModelName,new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 删除拼音词库
	 *
	 * @param _sModelName 拼音词库名称
	 * @return 0表示成功，其他值表示失败
	 */
	public int PyDeleteDict(String _sModelName) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"PyDeleteDict"));

		// Only the dictionary name is sent; a null reply becomes a CkmSoapException.
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sModelName});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 删除短语词库
	 *
	 * @param _sModelName 短语词库名称
	 * @return 0表示成功，其他值表示失败
	 */
	public int DyDeleteDict(String _sModelName) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"DyDeleteDict"));

		// Same one-parameter request as PyDeleteDict, sent to DyDeleteDict.
		_objCall.addParameter("ModelName",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);

		Integer result=null;
		try{
			result=(Integer)RemoteCall(_objCall,new Object[]{_sModelName});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * 取定制插件名称列表
	 *
	 * @param _iOption 保留选项，传0
	 * @return 插件名称数组
	 */
	public String[] GetpluginList(int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"GetpluginList"));

		// The reply is a String[] built through the shared stringArrayClassCache.
		_objCall.addParameter("nOption",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(stringArrayClassCache==null?(stringArrayClassCache=TrsCkmSoapClient.loadClass("[Ljava.lang.String;")):stringArrayClassCache);

		String[] result=null;
		try{
			result=(String[])RemoteCall(_objCall,new Object[]{new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 按描述取插件信息
	 *
	 * @param _sDescribe 插件描述，如 :定制插件:名称="a";名称="b"; 为null时取所有插件
	 * @return 插件信息数组
	 */
	public StaAppInfo[] GetAppInfo(String _sDescribe) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"GetAppInfo"));

		QName m_StaAppInfo_QName=new QName(m_sCKMURN,"StaAppInfo");
		// StaAppInfo is mapped for the reply elements; the request is one description string,
		// which may be null.
		_objCall.registerTypeMapping(StaAppInfo.class,m_StaAppInfo_QName,new BeanSerializerFactory(staAppInfoClassCache==null?(staAppInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.StaAppInfo")):staAppInfoClassCache,m_StaAppInfo_QName),new BeanDeserializerFactory(staAppInfoClassCache==null?(staAppInfoClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.StaAppInfo")):staAppInfoClassCache,m_StaAppInfo_QName));

		_objCall.addParameter("Describe",XMLType.XSD_STRING,ParameterMode.IN);
		_objCall.setReturnClass(staAppInfoArrayClassCache==null?(staAppInfoArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.StaAppInfo;")):staAppInfoArrayClassCache);

		StaAppInfo[] result=null;
		try{
			result=(StaAppInfo[])RemoteCall(_objCall,new Object[]{_sDescribe});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * 取任务可用的资源列表
	 *
	 * @param _iOption 保留选项，传0
	 * @return 资源数组，每个资源带类型和名称
	 */
	public Resource[] SoapTransGetModelList(int _iOption) throws CkmSoapException{
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}

		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,"SoapTransGetModelList"));

		QName m_Resource_QName=new QName(m_sCKMURN,"Resource");
		// Resource is mapped so each reply element becomes a Resource bean.
		_objCall.registerTypeMapping(Resource.class,m_Resource_QName,new BeanSerializerFactory(resourceClassCache==null?(resourceClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.Resource")):resourceClassCache,m_Resource_QName),new BeanDeserializerFactory(resourceClassCache==null?(resourceClassCache=TrsCkmSoapClient.loadClass("com.calbedor.ckm.soap.Resource")):resourceClassCache,m_Resource_QName));

		_objCall.addParameter("nOption",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnClass(resourceArrayClassCache==null?(resourceArrayClassCache=TrsCkmSoapClient.loadClass("[Lcom.calbedor.ckm.soap.Resource;")):resourceArrayClassCache);

		Resource[] result=null;
		try{
			result=(Resource[])RemoteCall(_objCall,new Object[]{new Integer(_iOption)});
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		return result;
	}

	/**
	 * Sends one file as a DIME attachment. The wire parameters are the name (only when _sNameParam
	 * is not null), the attachment and the option. The reply code is returned unchanged.
	 */
	private int uploadFileByDIME(String _sOperation, String _sNameParam, String _sName, String _sDataParam, String _sFilePath, int _iOption) throws CkmSoapException {
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		SetCommonCallProperty(_objCall);
		// The operation name comes from the caller, so one routine serves the dictionary and
		// plugin uploads alike.
		_objCall.setOperationName(new QName(m_sCKMURN,_sOperation));

		// The same DataHandler mapping as the model upload, so the file goes out as an attachment.
		QName m_Attachment_QName=new QName(m_sCKMURN,"base64Binary");
		_objCall.registerTypeMapping(dataHandlerClassCache==null?(dataHandlerClassCache=TrsCkmSoapClient.loadClass("javax.activation.DataHandler")):dataHandlerClassCache,m_Attachment_QName,
									jafSerializerFactoryClassCache==null?(jafSerializerFactoryClassCache=TrsCkmSoapClient.loadClass("org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory")):jafSerializerFactoryClassCache,
									jafDeserializerFactoryClassCache==null?(jafDeserializerFactoryClassCache=TrsCkmSoapClient.loadClass("org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory")):jafDeserializerFactoryClassCache);

		// The name parameter is declared only when a name is given, so the wire holds either three
		// or two parameters.
		if(_sNameParam!=null){
			_objCall.addParameter(_sNameParam,XMLType.XSD_STRING,ParameterMode.IN);
		}
		// The data parameter's wire name also comes from the caller, such as DictData or
		// PluginData.
		_objCall.addParameter(_sDataParam,m_Attachment_QName,ParameterMode.IN);
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(XMLType.XSD_INT);
		// DIME wrapping, as in uploadModelBySFXFile.
		_objCall.setProperty("attachment_encapsulation_format","axis.attachment.style.dime");

		Integer result=null;
		try{
			DataHandler _dhSource=new DataHandler(new FileDataSource(_sFilePath));
			// The argument array must mirror the optional declaration above: three entries with a
			// name, two without.
			if(_sNameParam!=null){
				result=(Integer)RemoteCall(_objCall,new Object[]{_sName,_dhSource,new Integer(_iOption)});
			}else{
				result=(Integer)RemoteCall(_objCall,new Object[]{_dhSource,new Integer(_iOption)});
			}
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		// A null reply becomes a CkmSoapException instead of reaching intValue.
		if(result==null){
			throw new CkmSoapException("服务器返回值为空");
		}
		return result.intValue();
	}

	/**
	 * Fetches one file as a DIME attachment. The wire parameters are the name (only when
	 * _sNameParam is not null) and the option. As in downloadModelByDir, getName() of the returned
	 * DataHandler is the path of the local file that holds the attachment; the caller deletes it.
	 */
	private DataHandler downloadFileByDIME(String _sOperation, String _sNameParam, String _sName, int _iOption) throws CkmSoapException {
		Call _objCall=null;
		try{
			_objCall=(Call)m_oCKMService.createCall();
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		SetCommonCallProperty(_objCall);
		_objCall.setOperationName(new QName(m_sCKMURN,_sOperation));

		QName m_Attachment_QName=new QName(m_sCKMURN,"base64Binary");
		_objCall.registerTypeMapping(dataHandlerClassCache==null?(dataHandlerClassCache=TrsCkmSoapClient.loadClass("javax.activation.DataHandler")):dataHandlerClassCache,m_Attachment_QName,
									jafSerializerFactoryClassCache==null?(jafSerializerFactoryClassCache=TrsCkmSoapClient.loadClass("org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory")):jafSerializerFactoryClassCache,
									jafDeserializerFactoryClassCache==null?(jafDeserializerFactoryClassCache=TrsCkmSoapClient.loadClass("org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory")):jafDeserializerFactoryClassCache);

		// As in uploadFileByDIME, the name parameter is declared only when a name is given,
		// followed by the option.
		if(_sNameParam!=null){
			_objCall.addParameter(_sNameParam,XMLType.XSD_STRING,ParameterMode.IN);
		}
		_objCall.addParameter("Option",XMLType.XSD_INT,ParameterMode.IN);
		_objCall.setReturnType(m_Attachment_QName);
		_objCall.setProperty("attachment_encapsulation_format","axis.attachment.style.dime");

		DataHandler result=null;
		try{
			// One or two arguments, matching whether the name parameter was declared.
			if(_sNameParam!=null){
				result=(DataHandler)RemoteCall(_objCall,new Object[]{_sName,new Integer(_iOption)});
			}else{
				result=(DataHandler)RemoteCall(_objCall,new Object[]{new Integer(_iOption)});
			}
		}catch(Exception ex){
			throw new CkmSoapException(ex);
		}
		// Callers may use the returned handler's getName without checking, because a null handler
		// or name has already been turned into an exception here.
		if(result==null||result.getName()==null){
			throw new CkmSoapException("服务器没有返回文件");
		}
		return result;
	}

	/**
	 * Packs the dictionary directory into a temporary SFX file with Dir2SFX and uploads that file.
	 * A null model name sends no model name. The temp file is removed in finally.
	 */
	private int uploadDictByDir(String _sOperation, String _sModelName, String _sDirPath, int _iOption) throws CkmSoapException {
		int iResult = 0;
		Dir2SFX objSFX = new Dir2SFX();
		File fFile = null;
		try {
			fFile = File.createTempFile("SFX",".tmp");
			String sSFXPath = fFile.getAbsolutePath();

			objSFX.convDir2SFX(_sDirPath, sSFXPath);
			// A null model name also nulls the parameter name, so uploadFileByDIME sends no
			// ModelName parameter at all.
			iResult = this.uploadFileByDIME(_sOperation, _sModelName == null ? null : "ModelName", _sModelName, "DictData", sSFXPath, _iOption);

		} catch (CkmSoapException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		} finally {
			// Deletes the packed temp file on success and failure alike.
			if (fFile != null && fFile.exists()) {
				fFile.delete();
			}
		}
		return iResult;
	}

	/**
	 * Fetches the packed dictionary and unpacks it into the directory, which is created when
	 * missing. It always returns 0; every failure reaches the caller as CkmSoapException.
	 */
	private int downloadDictByDir(String _sOperation, String _sModelName, int _iOption, String _sDirPath) throws CkmSoapException {
		// This call is outside the try, so if it throws, the finally below never runs; when it
		// returns, result and its name are non-null.
		DataHandler result = this.downloadFileByDIME(_sOperation, _sModelName == null ? null : "ModelName", _sModelName, _iOption);
		try {
			Dir2SFX objSFX = new Dir2SFX();
			// Unpacks the downloaded SFX file into the target directory.
			objSFX.convSFX2Dir(result.getName(), _sDirPath);
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		} finally {
			// Removes the local attachment file whether unpacking succeeded or not.
			File fFile = new File(result.getName());
			if (fFile.isFile() && fFile.exists()) {
				fFile.delete();
			}
		}
		return 0;
	}

	/**
	 * 上传分词词库，替换服务器上的分词词库
	 *
	 * @param _sDirPath 本地分词词库目录
	 * @param _iOption 保留选项，传0
	 * @return 服务器的返回值
	 */
	public int SegUpLoadDict(String _sDirPath, int _iOption) throws CkmSoapException {
		// A null model name means no ModelName parameter is sent, only DictData and Option.
		return this.uploadDictByDir("SegUpLoadDict", null, _sDirPath, _iOption);
	}

	/**
	 * 下载分词词库
	 *
	 * @param _sDirPath 词库保存目录，不存在时创建
	 * @param _iOption 保留选项，传0
	 * @return 始终返回0，失败时抛出异常
	 */
	public int SegDownLoadDict(String _sDirPath, int _iOption) throws CkmSoapException {
		// The model name is null, so only the option goes out on the wire.
		return this.downloadDictByDir("SegDownLoadDict", null, _iOption, _sDirPath);
	}

	/**
	 * 上传摘要词库，替换服务器上的摘要词库
	 *
	 * @param _sDirPath 本地摘要词库目录
	 * @param _iOption 保留选项，传0
	 * @return 服务器的返回值
	 */
	public int ABSUpLoadDict(String _sDirPath, int _iOption) throws CkmSoapException {
		// Same path as SegUpLoadDict with the ABS operation name.
		return this.uploadDictByDir("ABSUpLoadDict", null, _sDirPath, _iOption);
	}

	/**
	 * 下载摘要词库
	 *
	 * @param _sDirPath 词库保存目录，不存在时创建
	 * @param _iOption 保留选项，传0
	 * @return 始终返回0，失败时抛出异常
	 */
	public int ABSDownLoadDict(String _sDirPath, int _iOption) throws CkmSoapException {
		// Same path as SegDownLoadDict with the ABS operation name.
		return this.downloadDictByDir("ABSDownLoadDict", null, _iOption, _sDirPath);
	}

	/**
	 * 上传专名词库，替换服务器上的专名词库
	 *
	 * @param _sDirPath 本地专名词库目录
	 * @param _iOption 保留选项，传0
	 * @return 服务器的返回值
	 */
	public int PLOUpLoadDict(String _sDirPath, int _iOption) throws CkmSoapException {
		// Same path as SegUpLoadDict with the PLO operation name.
		return this.uploadDictByDir("PLOUpLoadDict", null, _sDirPath, _iOption);
	}

	/**
	 * 下载专名词库
	 *
	 * @param _sDirPath 词库保存目录，不存在时创建
	 * @param _iOption 保留选项，传0
	 * @return 始终返回0，失败时抛出异常
	 */
	public int PLODownLoadDict(String _sDirPath, int _iOption) throws CkmSoapException {
		// Same path as SegDownLoadDict with the PLO operation name.
		return this.downloadDictByDir("PLODownLoadDict", null, _iOption, _sDirPath);
	}

	/**
	 * 上传短语词库，服务器上同名的词库被替换
	 *
	 * @param _sModelName 短语词库名称
	 * @param _sDirPath 本地短语词库目录
	 * @param _iOption 保留选项，传0
	 * @return 服务器的返回值
	 */
	public int DyUpLoadDict(String _sModelName, String _sDirPath, int _iOption) throws CkmSoapException {
		// Passing the model name adds a ModelName parameter ahead of DictData on the wire.
		return this.uploadDictByDir("DyUpLoadDict", _sModelName, _sDirPath, _iOption);
	}

	/**
	 * 下载短语词库
	 *
	 * @param _sModelName 短语词库名称
	 * @param _sDirPath 词库保存目录，不存在时创建
	 * @param _iOption 保留选项，传0
	 * @return 始终返回0，失败时抛出异常
	 */
	public int DyDownLoadDict(String _sModelName, String _sDirPath, int _iOption) throws CkmSoapException {
		// Passing the model name adds a ModelName parameter ahead of the option.
		return this.downloadDictByDir("DyDownLoadDict", _sModelName, _iOption, _sDirPath);
	}

	/**
	 * 上传拼音词库，服务器上同名的词库被替换
	 *
	 * @param _sModelName 拼音词库名称
	 * @param _sDirPath 本地拼音词库目录
	 * @param _iOption 保留选项，传0
	 * @return 服务器的返回值
	 */
	public int PyUpLoadDict(String _sModelName, String _sDirPath, int _iOption) throws CkmSoapException {
		// Same path as DyUpLoadDict with the Py operation name.
		return this.uploadDictByDir("PyUpLoadDict", _sModelName, _sDirPath, _iOption);
	}

	/**
	 * 下载拼音词库
	 *
	 * @param _sModelName 拼音词库名称
	 * @param _sDirPath 词库保存目录，不存在时创建
	 * @param _iOption 保留选项，传0
	 * @return 始终返回0，失败时抛出异常
	 */
	public int PyDownLoadDict(String _sModelName, String _sDirPath, int _iOption) throws CkmSoapException {
		// Same path as DyDownLoadDict with the Py operation name.
		return this.downloadDictByDir("PyDownLoadDict", _sModelName, _iOption, _sDirPath);
	}

	/**
	 * 上传插件，上传的文件为目录下的“插件名.dll”
	 *
	 * @param _sPluginName 插件名称（不带.dll）
	 * @param _sDirPath 插件文件所在的目录
	 * @param _iOption 保留选项，传0
	 * @return 服务器的返回值
	 */
	public int UpLoadPlugin(String _sPluginName, String _sDirPath, int _iOption) throws CkmSoapException {
		// The file name is the plugin name plus ".dll" inside the given directory; for plugin
		// "abc" in "/p" that is "/p/abc.dll".
		File fFile = new File(_sDirPath, _sPluginName + ".dll");
		// Checked before any Call is built, so a missing file fails without network traffic.
		if (!fFile.isFile()) {
			throw new CkmSoapException("插件文件不存在：" + fFile.getPath());
		}
		// The plugin goes out as PluginName, PluginData and Option, with the file given by
		// absolute path.
		return this.uploadFileByDIME("UpLoadPlugin", "PluginName", _sPluginName, "PluginData", fFile.getAbsolutePath(), _iOption);
	}

	/**
	 * 下载插件，保存为目录下的“插件名.dll”，已有的同名文件被覆盖
	 *
	 * @param _sPluginName 插件名称（不带.dll）
	 * @param _iOption 保留选项，传0
	 * @param _sDirPath 插件保存目录，不存在时创建
	 * @return 始终返回0，失败时抛出异常
	 */
	public int DonloadPlugin(String _sPluginName, int _iOption, String _sDirPath) throws CkmSoapException {
		// The operation name is sent as DonloadPlugin, spelled the same as this method.
		DataHandler result = this.downloadFileByDIME("DonloadPlugin", "PluginName", _sPluginName, _iOption);
		try {
			File fDir = new File(_sDirPath);
			// The directory is created when it does not exist; if creation fails, the method
			// throws before copying.
			if (!fDir.isDirectory() && !fDir.mkdirs()) {
				throw new CkmSoapException("无法创建插件保存目录：" + _sDirPath);
			}
			// REPLACE_EXISTING overwrites an older file of the same name; without it Files.copy
			// would throw when the target exists.
			Files.copy(new File(result.getName()).toPath(), new File(fDir, _sPluginName + ".dll").toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (CkmSoapException ex) {
			// Its own CkmSoapException is rethrown unchanged; other exceptions are wrapped.
			throw ex;
		} catch (Exception ex) {
			throw new CkmSoapException(ex);
		} finally {
			// The downloaded attachment file is deleted after the copy, whether the copy succeeded
			// or not.
			File fFile = new File(result.getName());
			if (fFile.isFile() && fFile.exists()) {
				fFile.delete();
			}
		}
		return 0;
	}

	/**
	 * 输出核心对象信息
	 *
	 * @return String
	 */
    public String toString(){
    	// Lists host, user, password and URN, one per line, each as NAME=value.
    	String s=new String();
    	s+="CKMHost="+m_sCKMHost+"\n";
    	s+="CKMUser="+m_sCKMUser+"\n";
    	s+="CKMPass="+m_sCKMPasswd+"\n";
    	s+="CKMURN="+m_sCKMURN+"\n";
    	return s;
    }

    /**
     * Static Class caches shared by every instance. Each stays null until its first use through
     * loadClass and is reused after that; names with "[L" or "[[L" hold array classes.
     */
    static Class revHoldClassCache;
    static Class revDetailClassCache;
    static Class revDetailArrayClassCache;
    static Class alignTextResultClassCache;
    static Class alignTextResultArrayClassCache;
    static Class revHoldArrayClassCache;
    static Class revDetailMatrixClassCache;
    static Class cluWordInfoClassCache;
    static Class cluWordInfoArrayClassCache;
    static Class catRevDetailClassCache;
    static Class catRevDetailArrayClassCache;
    static Class ruleCATFieldClassCache;
    static Class ruleCATFieldArrayClassCache;
    static Class stringClassCache;
    static Class floatClassCache;
    static Class batchCATFieldClassCache;
    static Class batchCATModelClassCache;
    static Class batchCATResultDetailClassCache;
    static Class batchCATFieldArrayClassCache;
    static Class batchCATModelArrayClassCache;
    static Class batchCATResultDetailArrayClassCache;
    static Class wordInfoClassCache;
    static Class collErrorInfoDetailClassCache;
    static Class collErrorInfoDetailArrayClassCache;
    static Class collKeyWordClassCache;
    static Class collListKeyWordResultClassCache;
    static Class segDictWordClassCache;
    static Class segListDictWordResultClassCache;
    static Class absHoldClassCache;
    static Class absResultClassCache;
    static Class stringArrayClassCache;
    static Class pyListWordResultClassCache;
    static Class dyListWordResultClassCache;
    static Class dyGroupClassCache;
    static Class dyGroupArrayClassCache;
    static Class nlSearchResultClassCache;
    /**
     * The DataHandler and JAF factory classes are cached too, for the attachment mappings in the
     * upload and download methods.
     */
    static Class dataHandlerClassCache;
    static Class jafSerializerFactoryClassCache;
    static Class jafDeserializerFactoryClassCache;
    static Class sysParasClassCache;
    static Class userInfoClassCache;
    static Class catModelInfoClassCache;
    static Class pyModelInfoClassCache;
    static Class dyModelInfoClassCache;
    static Class simModelInfoClassCache;
    static Class segDictWordArrayClassCache;
    static Class ploResultClassCache;
    static Class ploResultArrayClassCache;
    static Class cluDocInfoClassCache;
    static Class cluParamClassCache;
    static Class cluClsInfoClassCache;
    static Class cluDocInfoArrayClassCache;
    static Class cluClsInfoArrayClassCache;
    static Class cluClsGraphClassCache;
    static Class absDictWordClassCache;
    static Class absListDictWordResultClassCache;
    static Class ploDictWordClassCache;
    static Class ploListDictWordResultClassCache;
    static Class staAppInfoClassCache;
    static Class staAppInfoArrayClassCache;
    static Class resourceClassCache;
    static Class resourceArrayClassCache;
    
    /**
     * 按名称加载类，找不到时抛出NoClassDefFoundError
     */
    static Class loadClass(String s) {
        try {
        	// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
        	// loadClass can be used inside the ternary expressions above without try blocks.
        	return Class.forName(s);
        }catch(ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());	
    	}
    }
}//end class
