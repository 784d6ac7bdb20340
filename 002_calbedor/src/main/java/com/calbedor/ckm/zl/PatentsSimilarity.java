/*
 * Computes similarity scores between free text and records read from a TRS table by building a
 * temporary CKM similarity model through TrsCkmSoapClient. The getFieldContent methods open a TRS
 * connection, run a select and join the requested field values with newlines. The GetSimilarity
 * methods then create a model named from the thread id and clock, index one or more documents,
 * retrieve by text and drop the model. Connection settings come from the static fields when
 * SetCKMServer or SetTRSServer ran after the last constructor call. Otherwise they come from
 * SystemProperties when its host entry is non-empty, and failing that from the static defaults.
 * Settings and flags are static, so all instances and the static methods share them, and any new
 * instance resets them.
 */
package com.calbedor.ckm.zl;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSException;
import com.eprobiti.trs.TRSResultSet;
import com.calbedor.ckm.common.SystemProperties;
import com.calbedor.ckm.soap.RevDetail;
import com.calbedor.ckm.soap.RevHold;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 基于CKM和TRS计算专利相似度
 */
public class PatentsSimilarity {

	/* CKM应用服务器 */
	private static String m_sCKMHost = "http://127.0.0.1:8000";
	private static String m_sCKMUser = "admin" ;
	private static String m_sCKMPasswd = "<CKM_PASSWORD>";

	/**
	 * The port is kept as a String because TRSConnection.connect receives it in that form.
	 */
	private static String m_sTRSHost = "127.0.0.1";
	private static String m_sTRSPort = "8888";
	private static String m_sTRSUser = "system";
	private static String m_sTRSPassword = "<TRS_PASSWORD>";
	public TRSConnection m_tconn = null;
	
	/**
	 * Once true, the values set here win over SystemProperties; the constructor resets the flag to false.
	 */
	private static boolean ckmSet = false;
	/**
	 * When true, both getFieldContent methods connect with the static TRS fields and skip
	 * SystemProperties.
	 */
	private static boolean trsSet = false;
	/**
	 * Resets the static connection settings to their defaults and clears ckmSet and trsSet
	 * together with them.
	 */
	public PatentsSimilarity()
	{
			   m_sCKMHost = "http://127.0.0.1:8000";
			   m_sCKMUser = "admin" ;
			   m_sCKMPasswd = "<CKM_PASSWORD>";
               m_sTRSHost = "127.0.0.1";
               m_sTRSPort = "8888";
              m_sTRSUser = "system";
              m_sTRSPassword = "<TRS_PASSWORD>";
              // Since the flags are static, constructing any instance makes every later lookup,
              // from any instance, fall back to SystemProperties again.
              ckmSet = false;
              trsSet = false;
              m_tconn    = null ;
	}
	
	  /**
	   * 设置 CKM服务器
	   * @param _sCkmHost
	   * @param _sCkmUser
	   * @param _sCkmPassword
	   */
	   public void SetCKMServer(String _sCkmHost, String _sCkmUser, String _sCkmPassword){
		   // The values land in static fields, so they apply to every instance and to the static
		   // GetSimilarity calls until the next constructor call clears ckmSet.
		   m_sCKMHost = _sCkmHost;
		   m_sCKMUser = _sCkmUser;
		   m_sCKMPasswd = _sCkmPassword;
		   ckmSet = true;
	   }
	
	   
	   /**
	    * 设置 TRS服务器
	    * @param _sTrsHost
	    * @param _sTrsPort
	    * @param _sTrsUser
	    * @param _sTrsPassword
	    */
	   public void SetTRSServer(String _sTrsHost, String _sTrsPort, String _sTrsUser, String _sTrsPassword){
		   // As with SetCKMServer, these static values stay in force for every caller until the
		   // next constructor call resets trsSet.
		   m_sTRSHost = _sTrsHost;
		   m_sTRSPort = _sTrsPort;
		   m_sTRSUser = _sTrsUser;
		   m_sTRSPassword = _sTrsPassword;
		   trsSet = true;
	   }
	
	/**
	 * 从表中获取_field字段的内容
	 * 
	 * @param _field
	 *            表示要抽取的字段名
	 * @param sWhere
	 *            表示所要抽取的记录的条件 An='zl' 等
	 * @return 将第一条记录中各字段的值放到返回的字符串中
	 * @throws TRSException
	 */
	public static String getFieldContent(String sWhere, String A_tablename ,
			String[] _field) throws TRSException {
		// Starting from an empty string means a select with no matches returns "" rather than
		// null; callers treat both as no content.
		String result = ""; // 用来存放_field对应的字段的值－用回车符分隔
		TRSConnection tconn = null;
		TRSResultSet tsRt = null;
		String records = ""; // 用来存放同一条记录中需要用到的字段，用逗号隔开
		// Null is returned for a missing condition or field list before any connection is opened.
		if ((sWhere == null) || (sWhere.equals("")) || (_field == null)
				|| (_field.length <= 0))
			return null;
		try {
			tconn = new TRSConnection();
			// Precedence: explicit SetTRSServer values, then a non-empty TRSHost system property,
			// then the static defaults.
			if ( trsSet == true )
				tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
			else
			{
				if ( SystemProperties.getProperties("TRSHost") != null && !SystemProperties.getProperties("TRSHost").equals("") )
					tconn.connect(SystemProperties.getProperties("TRSHost"), SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				else
					tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
			}

			// Only the first record of this result is read below.
			tsRt = tconn.executeSelect(A_tablename, sWhere, "", "", "", 0,
					256, false);

			if ((tsRt != null) && (tsRt.getRecordCount() > 0)) {
				tsRt.moveFirst();
// 记录所需数据对应的字段名，用”,” 分隔
				for (int i = 0; (_field != null) && (i < _field.length); i++) {
					if ((_field[i] == null) || (_field[i].equals("")))
						continue;
					records += _field[i];
					if (i < (_field.length - 1))
						records += ",";
				}
				if ((records != null) && !records.equals(""))
				{
					// Read options are set only when at least one usable field name exists.
					tsRt.setReadOptions(256, records, null);
				}
				// Values of the first record are joined with newlines in array order, e.g.
				// {"名称","摘要"} gives the name value, a newline, then the abstract value.
				for (int i = 0; (_field != null) && (i < _field.length); i++) {
					if ((_field[i] == null) || (_field[i].equals("")))
						continue;
					result += tsRt.getString(_field[i]);
					if (i < (_field.length - 1))
						result += "\n";
				}
			}

		} catch (TRSException e) {
			// The new exception carries only the original message text.
			throw new TRSException(e.getMessage());
		} finally {
			// Close failures are printed and swallowed, so they neither replace the return value
			// nor mask an exception already thrown.
			if (tsRt != null) {
				try {
					tsRt.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (tconn != null) {
				try {
					tconn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * Scores one text against one content string: content is indexed as the only document, then
	 * text is used as the query. Empty input returns 0 without contacting CKM.
	 */
	public static float GetSimilarity(String text, String content) throws TRSException {
		String modelName = "";
		RevDetail [] result = null ;

		float value = 0 ;
		if( text == null || text.equals("") || content == null || content.equals(""))
			return 0;

		// Thread id and millisecond clock are concatenated as strings, e.g. thread 12 at 345 ms
		// gives "12345", so concurrent calls use separate models.
		modelName = String.valueOf(Thread.currentThread().getId()) + System.currentTimeMillis();
		// The single indexed document always has ID "1".
		String _sDocID = "1" ;
		TrsCkmSoapClient _soapclient = new TrsCkmSoapClient() ;
		// CKM settings follow the same precedence as TRS: SetCKMServer values, then the CKMHost
		// system property, then the defaults.
		if ( ckmSet == true )
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		else
		{
			if ( SystemProperties.getProperties("CKMHost")!=null && !SystemProperties.getProperties("CKMHost").equals("") )
				_soapclient.SetServer(SystemProperties.getProperties("CKMHost"), SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
			else
				_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		try {
			// Negative return codes mean failure; the CkmPatentException is caught below and
			// rewrapped as TRSException.
			int ret = _soapclient.SimCreateModel(modelName);
			if ( ret < 0 ) {
				throw new CkmPatentException("创建排重模板失败，错误号：" + ret);
			}

			// On index failure the model is dropped before throwing.
			ret = _soapclient.SimUpdateIndex(modelName, _sDocID, content);
			if ( ret < 0 ) {
				_soapclient.SimDropModel(modelName);
				throw new CkmPatentException("刷新索引失败，错误号：" + ret);
			}

			RevHold _objRevHold = new RevHold(0,0.0f) ;
		    result = _soapclient.SimRetrieveByText(modelName, _objRevHold, text);
		    
			if ( result != null && result.length > 0 ) {
				// Only the first returned entry's similarity value is used; with no entries the
				// result stays 0.
				value = result[0].getsimv();
			}
			// The temporary model is dropped here once the score is read.
			_soapclient.SimDropModel(modelName);
		} catch (Exception e) {
			// Every failure, including CkmPatentException, reaches callers as a TRSException with
			// the message only.
			throw new TRSException(e.getMessage());
		}

		return value;
	}

	/**
	 * 计算一篇TRS专利记录与给定文本的相似度，并返回相似度值。
	 * 
	 * @param A_an 表示从数据库中获取计算专利相似的条件 An='zl' 等
	 * @param A_tablename 表示计算专利相似度的表名
	 * @param _text 表示计算相似度对比的文本
	 * @param _field 表示计算中的相似度的字段名，可以有多个字段如：发明名称；摘要等
	 * @return 返回计算相似度的结果
	 * @throws TRSException 
	 */
	public float getTextSimilarity(String A_an, String A_tablename, String _text,
			String _field) throws TRSException {
		float dValue = 0 ;
		// Missing input is rejected with an exception here, while a record with no content yields
		// 0 below.
		if ((A_an == null) || (A_an.equals(""))
				|| (A_tablename == null) || (A_tablename.equals(""))){
			throw new TRSException("输入的计算专利检索条件或者计算专利表名为空");
		}
		if( (_text == null) || (_text.equals(""))  )
			throw new TRSException("输入的参照文本为空");
		if( (_field == null) || (_field.equals(""))  )
			throw new TRSException("输入的字段名称为空");
		// Field names are split on ";", e.g. "名称;摘要" reads both fields from the first matching
		// record.
		String content = this.getFieldContent(A_an, A_tablename, _field.split(";"));
		if(content == null || content.equals(""))
			return dValue;

		// The record content is passed as the query text and _text as the indexed document.
		dValue = GetSimilarity(content, _text) ;
		return dValue;
	}
	
	/**
	 * 从表中获取_field字段的内容
	 * 
	 * @param _field
	 *            表示要抽取的字段名
	 * @param sWhere
	 *            表示所要抽取的记录的条件 An='zl' 等
	 * @param A_tablename 表名
	 * @param sid 记录ID字段名
	 * @param len 最多读取的记录数
	 * @return 将对比专利组检出的记录内容返回到DocContent[]中 
	 * @throws TRSException
	 */
	public static DocContent[] getFieldContent(String sWhere, String A_tablename ,
			String[] _field, String sid, int len) throws TRSException {
		DocContent[] result = null ;
		TRSConnection tconn = null;
		TRSResultSet tsRt = null;
		String records = ""; // 用来存放同一条记录中需要用到的字段，用分号隔开
		// Invalid arguments, including len <= 0, return null before connecting.
		if ((sWhere == null) || (sWhere.equals("")) || (_field == null)
				|| _field.equals("") || sid==null || sid.equals("") || len <=0)
			return null;
		DocContent temp = null ;
		int count = 0 ;
		try {
			tconn = new TRSConnection();
			if ( trsSet == true )
				tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
			else
			{
				if ( SystemProperties.getProperties("TRSHost") != null && !SystemProperties.getProperties("TRSHost").equals("") )
					tconn.connect(SystemProperties.getProperties("TRSHost"), SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				else
					tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
			}

				tsRt = tconn.executeSelect(A_tablename, sWhere, "", "", "", 0,
					256, false);

			if ((tsRt != null) && (tsRt.getRecordCount() > 0)) {
				
				// 　记录所需数据对应的字段名，用”;” 分隔
				 
				for (int i = 0; (_field != null) && (i < _field.length); i++) {
					if ((_field[i] == null) || (_field[i].equals("")))
						continue;
					records += _field[i] + ";";
				}
				records += sid ;
				 
				// The number of entries is capped by both len and the hit count, e.g. len 3 with
				// 10 hits gives 3, len 5 with 2 hits gives 2.
				count = Math.min(len, (int)tsRt.getRecordCount()) ;
				tsRt.setBufferSize(count, count);
				    tsRt.moveFirst();
				 
				 
				// Entries are filled in result-set order, one per record.
				result = new DocContent[count];
				for( int j=0 ; j<count; j++) {
					temp = new DocContent() ;
					records = "";
					// Each record's fields are joined with newlines as in the single-record
					// variant, and its ID is read from the sid field.
					for (int i = 0; (_field != null) && (i < _field.length); i++) {
						if ((_field[i] == null) || (_field[i].equals("")))
							continue;
						records += tsRt.getString(_field[i]);
						if (i < (_field.length - 1))
							records += "\n";
					}
					temp.setContent(records);
					temp.setID(tsRt.getString(sid));
					result[j] = temp;
					// When no further record exists the filled array is returned early; the
					// finally block still closes the result set and connection.
					if ( !tsRt.moveNext() )
						return result ;
				} // for 
			}

		} catch (TRSException e) {
			throw new TRSException(e.getMessage());
		} finally {
			if (tsRt != null) {
				try {
					tsRt.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (tconn != null) {
				try {
					tconn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Null here means the select matched no records.
		return result;
	}
	
	/**
	 * Indexes every non-null document under its own ID in one temporary model, queries it with
	 * content, and maps each hit to a SimResult carrying ID and similarity. Empty input returns
	 * null.
	 */
	public static SimResult[] GetSimilarity(String content, DocContent[] doclist) throws TRSException {
		String modelName = "";
		SimResult [] result = null ;

		
		if( content == null || content.equals("") || doclist==null || doclist.length<=0 )
			return result;

		modelName = String.valueOf(Thread.currentThread().getId()) + System.currentTimeMillis();
		TrsCkmSoapClient _soapclient = new TrsCkmSoapClient() ;
		if ( ckmSet == true )
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		else
		{
			if ( SystemProperties.getProperties("CKMHost")!=null && !SystemProperties.getProperties("CKMHost").equals("") )
				_soapclient.SetServer(SystemProperties.getProperties("CKMHost"), SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
			else
				_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		
		try {
			int ret = _soapclient.SimCreateModel(modelName);
			if ( ret < 0 ) {
				throw new CkmPatentException("创建排重模板失败，错误号：" + ret);
			}
			
			for( int i=0 ; doclist!=null && i<doclist.length; i++ ) {
				if(doclist[i] != null)
				{
					ret = _soapclient.SimUpdateIndex(modelName, doclist[i].getID(), doclist[i].getContent());
					if ( ret < 0 ) {
						_soapclient.SimDropModel(modelName);
						throw new CkmPatentException("刷新索引失败，错误号：" + ret);
					}
				}
			}

			RevHold _objRevHold = new RevHold(0,0.0f) ;
		   RevDetail[] rev  = _soapclient.SimRetrieveByText(modelName, _objRevHold, content);
			// Result positions mirror the retrieval order; a null RevDetail leaves a null slot in
			// the array.
			if ( rev != null && rev.length > 0 ) {
				result =  new SimResult[rev.length] ;
				SimResult temp1 = null ;
				for(int i=0; i<rev.length; i++)
				{
					if(rev[i]!=null){
						temp1 = new SimResult();
						temp1.setID(rev[i].getid());
						temp1.setSimv(rev[i].getsimv());
						result[i] = temp1;
					}
				}
			}
		} catch (Exception e) {
			throw new TRSException(e.getMessage());
		} finally {
			// The model drop runs on every path once past setup; a failure here is thrown as
			// TRSException and replaces any exception from the try block.
			try {
				_soapclient.SimDropModel(modelName);
				} catch (Exception e) {
					throw new TRSException(e.getMessage());
				}
			
		}

		return result;
	}
	
	/**
	 * 给定计算专利记录和参照专利记录条件，计算它们的相似度值，并返回相似度值和相应的专利ID。
	 * 
	 * @param A_an 表示从数据库中获取计算专利相似的条件 An='zl' 等
	 * @param A_tablename 表示计算专利相似度的表名 如 fmzl
	 * @param B_ic 表示参照专利集的限定表达式，形如 ID字段=值1,值2
	 * @param B_tablename 表示记录中计算专利相似度的表名 如 sklw
	 * @param _field 表示计算中的相似度的字段名，可以有多个字段如：发明名称；摘要等
	 * @return 返回计算相似度的结果
	 */
	public SimResult[] getPatentsSimilarity(String A_an, String A_tablename, String B_ic, String B_tablename,
			String _field) throws TRSException {

		SimResult[] result  = null ;
		String[] temp = null ;
		String sid = null ;
		int len = 0 ;
		if ((A_an == null) || (A_an.equals(""))
				|| (A_tablename == null) || (A_tablename.equals(""))){
				
				throw new TRSException("输入的计算专利检索条件或者计算专利表名为空");
		}
			
		if ((B_ic == null) || (B_ic.equals(""))
				|| (B_tablename == null) || (B_tablename.equals(""))){
				
				throw new TRSException("输入的参照专利检索条件或者专利表名为空");
		}
		if( (_field == null) || (_field.equals(""))  )
			throw new TRSException("输入的字段名称为空");
		// B_ic must have the form "field=v1,v2,…"; a split into anything other than two parts
		// returns null.
		if(B_ic.indexOf("=") == -1)
			throw new TRSException("输入的参照专利集的限定表达式不合法");
		temp = B_ic.split("=");
		if(temp==null || temp.length != 2)
			return null;
		sid = temp[0] ;
		// e.g. "ID=a,b,c" gives sid "ID" and len 3, which caps how many reference records are
		// read.
		len = (temp[1].split(",")).length;
		String content = this.getFieldContent(A_an, A_tablename, _field.split(";"));
		if(content == null || content.equalsIgnoreCase(""))
			return result;
		
		// The whole B_ic string is used as the select condition on the reference table.
		DocContent [] doclist = this.getFieldContent(B_ic, B_tablename, _field.split(";"), sid, len) ;
		
		if(doclist == null || doclist.length < 0 )
			return result ;
		// The subject record's content is the query, and the reference records form the indexed
		// set.
		result = GetSimilarity(content, doclist) ;
		return result;
	}
	
	/**
	 * 计算两个文本之间的相似度，如果参数有为空的情况，将抛出异常
	 * @param aText 比较基础
	 * @param bText 比较文本
	 * @return 比较相似度
	 * @throws TRSException 
	 */
	public float getTextSimilarity(String aText, String bText) throws TRSException {
		float dValue = 0 ;
		if(aText == null || aText.equals("") || bText==null || bText.equals(""))
			throw new TRSException("输入参数为空!");
		// aText becomes the query and bText the single indexed document.
		dValue = GetSimilarity(aText, bText) ;
		return dValue;
	}
	
	
	/**
	 * Runs a record-versus-text comparison and then a text-versus-text comparison; only the second
	 * score is printed.
	 */
	public static void main(String[] args) throws Exception {
	PatentsSimilarity test = new PatentsSimilarity() ;
		float result = test.getTextSimilarity("AN='CN200810068543.1'", "fmzl_ab", "本发明适用于移动通讯领域，提供了一种移动终端及其信息呈现的方法及系统", "摘要") ;
	result = test.getTextSimilarity("本发明适用于计算机通信领域，提供了一种移动终端及其信息呈现的方法及系统", "本发明适用于移动通讯领域，提供了一种移动终端及其信息呈现的方法及系统");
	System.out.println(result) ;
	}
	

 }
