/*
 * Finds patents similar to a text or a stored patent: it turns keywords into a relevance-threshold
 * clause of the form like('w1 , w2',N), runs it on a TRS database, and retries with a lower N
 * until enough records match. It also forwards many other requests to a CKM SOAP client or to
 * DYSearch. Keywords travel as "word\tweight;" strings, taken either from GetPatentKeyWords_CKM or
 * from a record's TRSKeyword field. Server settings come from SystemProperties first and fall back
 * to the fields. Searches share ssDataBase, ssWhere, m_lastWhere, simValue1 and m_tconn, which
 * stays open behind a returned result set until cleanTrsResult closes it.
 */
package com.calbedor.ckm.zl;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSException;
import com.eprobiti.trs.TRSHitPoint;
import com.eprobiti.trs.TRSResultSet;
import com.calbedor.ckm.bean.PatentTitleBean;
import com.calbedor.ckm.common.Logger;
import com.calbedor.ckm.common.SystemProperties;
import com.calbedor.ckm.dy.DYSearch;
import com.calbedor.ckm.soap.ABSHold;
import com.calbedor.ckm.soap.ABSResult;
import com.calbedor.ckm.soap.AbsTheme;
import com.calbedor.ckm.soap.CATModelInfo;
import com.calbedor.ckm.soap.CATRevDetail;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluParam;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soap.UsageInfo;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SemanticSearch {

	/**
	 * CKM server settings, used only when the CKMHost system property is missing or empty.
	 * SetCKMServer replaces them for this instance alone.
	 */
	private String m_sCKMHost = "http://127.0.0.1:8000";
	private String m_sCKMUser = "admin";
	private String m_sCKMPasswd = "CKM_PASSWORD_PLACEHOLDER";
	/**
	 * These TRS defaults are static, so one set is shared by every instance and by the static
	 * GetPatentKeyWords_IC. Both the no-argument constructor and SetTRSServer overwrite them for
	 * all instances at once. They are used only when the TRSHost property is missing or empty.
	 */
	private static String m_sTRSHost = "127.0.0.1";
	private static String m_sTRSPort = "8888";
	private static String m_sTRSUser = "system";
	private static String m_sTRSPassword = "TRS_PASSWORD_PLACEHOLDER";
	/**
	 * Connection opened by the similarity and expression searches. When a method returns a live
	 * TRSResultSet, this connection stays open behind it. A later search on the same instance
	 * replaces the reference; cleanTrsResult closes the connection and clears the field.
	 */
	public TRSConnection m_tconn = null;
	/**
	 * Holds the last where clause sent through executeSelect. The similarity searches reset it to
	 * "". If their patent lookup then refills it with the patent-number expression, they wrap
	 * their query as (expr) Not (ssWhere), so the source patent is left out of its own results.
	 */
	private String ssWhere = "";
	/**
	 * Database searched by the similarity methods. It is set from the table-name argument;
	 * executeSelect fills it from a db:( prefix only while it is still empty.
	 */
	private String ssDataBase = "";
	/**
	 * Number of threshold attempts, the step between them, and the starting threshold. With the
	 * defaults 5, 15 and 80, the attempts use 80, 65, 50, 35 and 20. The default constructor reads
	 * these from SystemProperties and clamps them.
	 */
	private int m_searchCount = 5;
	private int m_searchInterval = 15;
	private int m_maxRelevance = 80;
	/**
	 * Record count an attempt must reach before the threshold stops being lowered. The 4-argument
	 * GetSimilarPatants also sets the server's SORTPRUNE option to five times this value.
	 */
	private int m_minRelCount = 200;
	/**
	 * Expression of the most recent search attempt, returned by getLastWhere. A caller can pass it
	 * back as _lastWhere with _bContinue set, to search within the earlier results.
	 */
	private String m_lastWhere = "";

	/**
	 * Passed as SORTPRUNE and as a size argument to DYSearch.SerachTrs by the batch keyword
	 * methods; m_keyWordsNum is passed to the same call.
	 */
	private int m_recordSize = 200;
	private int m_keyWordsNum=100;
	private int m_maxRecordCount=1000;
	/**
	 * Texts shorter than this many characters skip CKM extraction in the two-argument
	 * GetPatentKeyWords_CKM and are returned almost unchanged.
	 */
	private int m_minABSWordLen=24;
	/**
	 * Hit count above which IntelligenQuery treats a threshold as too loose. Unlike the fields
	 * above, it has no configuration key.
	 */
	private int m_maxRecordCounts=50000;

	/**
	 * Score from the last GetSimilarPatants run that ended with records. It is twice the hit
	 * points in the first record's TRSKeyWord field, divided by the sum of that field's keyword
	 * count and the query's keyword count. Example: 6 hits, 10 record keywords and 8 query
	 * keywords give 12/18 ≈ 0.667.
	 */
	private double simValue1 = 0;
	/**
	 * Keywords gathered by IntelligenQuery across calls on this instance; the shown code only
	 * appends to it.
	 */
	private String KeyWords = "";

	
	/**
	 * Resets the CKM and static TRS settings to the built-in defaults, then reads numeric
	 * overrides from SystemProperties. A non-numeric value makes Integer.parseInt throw
	 * NumberFormatException, so construction fails.
	 */
	public SemanticSearch()
	{
		m_sCKMHost = "http://127.0.0.1:8000";
		m_sCKMUser = "admin";
		m_sCKMPasswd ="CKM_PASSWORD_PLACEHOLDER";
		m_sTRSHost = "127.0.0.1";
		m_sTRSPort = "8888";
		m_sTRSUser = "system";
		m_sTRSPassword = "TRS_PASSWORD_PLACEHOLDER";
		m_tconn = null;
		if(SystemProperties.getProperties("TRSSearchCount")!=null&&SystemProperties.getProperties("TRSSearchCount")!="")
		{
			m_searchCount=Integer.parseInt(SystemProperties.getProperties("TRSSearchCount"));
		}
		if(SystemProperties.getProperties("TRSSearchInterval")!=null&&SystemProperties.getProperties("TRSSearchInterval")!="")
		{
			m_searchInterval=Integer.parseInt(SystemProperties.getProperties("TRSSearchInterval"));
		}
		if(SystemProperties.getProperties("TRSMinRelRecordCount")!=null&&SystemProperties.getProperties("TRSMinRelRecordCount")!="")
		{
			m_minRelCount=Integer.parseInt(SystemProperties.getProperties("TRSMinRelRecordCount"));
		}
		if(SystemProperties.getProperties("TRSMaxRelevance")!=null&&SystemProperties.getProperties("TRSMaxRelevance")!="")
		{
			m_maxRelevance=Integer.parseInt(SystemProperties.getProperties("TRSMaxRelevance"));
		}
		if(SystemProperties.getProperties("TRSRecordSize")!=null&&SystemProperties.getProperties("TRSRecordSize")!="")
		{
			m_recordSize=Integer.parseInt(SystemProperties.getProperties("TRSRecordSize"));
		}
		if(SystemProperties.getProperties("TRSKeyWordsNum")!=null&&SystemProperties.getProperties("TRSKeyWordsNum")!="")
		{
			m_keyWordsNum=Integer.parseInt(SystemProperties.getProperties("TRSKeyWordsNum"));
		}
		if(SystemProperties.getProperties("TRSMaxSortCount")!=null&&SystemProperties.getProperties("TRSMaxSortCount")!="")
		{
			m_maxRecordCount=Integer.parseInt(SystemProperties.getProperties("TRSMaxSortCount"));
		}
		if(SystemProperties.getProperties("TRSMinABSWordLen")!=null&&SystemProperties.getProperties("TRSMinABSWordLen")!="")
		{
			m_minABSWordLen=Integer.parseInt(SystemProperties.getProperties("TRSMinABSWordLen"));
		}
		// Clamps the retry plan: an attempt count outside 1..9 becomes 2.
		if(m_searchCount<=0||m_searchCount>9)
		{
			m_searchCount=2;
		}
		// The step must lie between 10 and m_maxRelevance, otherwise it becomes 20. This check
		// uses the configured maximum before the floor of 40 below is applied.
		if(m_searchInterval <10||m_searchInterval>m_maxRelevance)
		{
			m_searchInterval=20;
		}
		// If the attempts could run the threshold to zero or below, it falls back to two attempts
		// 20 apart. Example: count 6 and step 15 give 90 > 80, so the attempts become 80 and 60.
		if(m_searchInterval*m_searchCount>m_maxRelevance)
		{
			m_searchCount=2;
			m_searchInterval=20;
		}
		// The starting threshold is never below 40, and a non-positive minimum record count
		// reverts to 200.
		if(m_maxRelevance<40)
		{
			m_maxRelevance=40;
		}
		if(m_minRelCount<=0)
		{
			m_minRelCount=200;
		}
		
	
	}
	/**
	 * Stores the given servers, then reads only the attempt count and step from SystemProperties.
	 * None of the clamping done by the default constructor is applied. The TRS part writes the
	 * static defaults, so it changes them for every instance.
	 */
	public SemanticSearch(String _sCkmHost,String _sCkmUser,String _sCkmPassword,String _sTrsHost,String _sTrsPort,String _sTrsUser,String _sTrsPassword)
	{
		SetCKMServer(_sCkmHost,_sCkmUser,_sCkmPassword);
		SetTRSServer(_sTrsHost,_sTrsPort,_sTrsUser,_sTrsPassword);
		if(SystemProperties.getProperties("TRSSearchCount")!=null&&SystemProperties.getProperties("TRSSearchCount")!="")
		{
			m_searchCount=Integer.parseInt(SystemProperties.getProperties("TRSSearchCount"));
		}
		if(SystemProperties.getProperties("TRSSearchInterval")!=null&&SystemProperties.getProperties("TRSSearchInterval")!="")
		{
			m_searchInterval=Integer.parseInt(SystemProperties.getProperties("TRSSearchInterval"));
		}
		
	}
	/**
	 * Asks CKM for up to num theme words of _sAbs and returns them as "word\tweight;" entries.
	 * Example: themes battery 0.82 and anode 0.5 give "battery\t0.82;anode\t0.5;". Returns null
	 * when CKM finds no themes. A CkmSoapException is rethrown as a TRSException carrying only its
	 * message.
	 */
	public String GetPatentKeyWords_CKM(String _sAbs,int num) throws TRSException
	{
		String result = null;
		if(_sAbs!=null&& _sAbs=="")
		{
			return null;
		}
		// Short text is returned whole, with apostrophes removed so it cannot end the quoted
		// like(' ... ') clause built from it. IntelligenQuery treats a keyword string as long as
		// its input as this case and uses the text as one single term.
		if(_sAbs.length()<m_minABSWordLen)
		{
			_sAbs=_sAbs.replace("'", "");
			return _sAbs;
		}
		// Each call builds a new SOAP client. The CKMHost property, with its user and password
		// properties, wins over the instance settings. Every CKM method below repeats this choice.
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		try 
		{
			AbsTheme[] sTemp = _soapclient.GetAbsThemeList(_sAbs,num);
			if(sTemp!=null && sTemp.length>0)
			{
				result = "";
				for(int i=0;i<sTemp.length;i++)
				{
					// Words containing ; or a tab are dropped, because those characters separate
					// entries and weights in the returned string.
					if(sTemp[i].getWord().indexOf(";")==-1 && sTemp[i].getWord().indexOf("\t")==-1)
					{
						result += sTemp[i].getWord() + "\t" + String.valueOf(sTemp[i].getValue()) + ";";
					}
				}
			}
		} 
		catch (CkmSoapException e) {
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	
	
	/**
	 * Like the two-argument form, but it drops stop words and puts weight words found in _sAbs
	 * first, each with weight 1.0. It then fills up with CKM themes in CKM order until num entries
	 * are written, or takes every theme when num is 0. Both word lists are ;-separated. Unlike the
	 * two-argument form, short texts are still sent to CKM.
	 */
	public String GetPatentKeyWords_CKM(String _sAbs,String _weiWords,String _stopWords,int num) throws TRSException
	{
		String result = null;
		if(_sAbs!=null&& _sAbs.equals(""))
		{
			return null;
		}
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		try 
		{
			int count= num;
			String[] stop = null;
			String[] weight = null;
			Hashtable<String,String> _stoptable = null;
			Hashtable _weighttable= null;
			if(_stopWords!=null&&!_stopWords.equals(""))
			{
				stop = _stopWords.split(";");
				if(stop!=null)
				{
					// Stop words go into a set; empty entries and duplicates are skipped.
					_stoptable = new Hashtable<String,String>(20);
					for(int i = 0;i<stop.length;i++)
					{
						if(stop[i] != null&&!stop[i].equals("")&&!_stoptable.containsKey(stop[i]))
						{
							_stoptable.put(stop[i], stop[i]);
						}
					}
					if(count!=0)
					{
						count+=_stoptable.size();
					}
					
				}
			}
			if(_weiWords!=null&&!_weiWords.equals(""))
			{
				weight =  _weiWords.split(";");
				if(weight != null)
				{
					// weight words grouped by their first character
					_weighttable = new Hashtable(20);
					// Each key holds a ;-joined list, so "cell;cathode" maps 'c' to
					// "cell;cathode". The text scan then compares only the words that share the
					// current character. Keys are boxed chars, matching the charAt lookups below.
					for(int i=0;i<weight.length;i++)
					{
						if(weight[i]!=null&&!weight[i].equals(""))
						{
							if(!_weighttable.containsKey(weight[i].charAt(0)))
							{
								_weighttable.put(weight[i].charAt(0), weight[i]);
							}
							else
							{
								String str = (String)_weighttable.get(weight[i].charAt(0));
								str +=";" + weight[i];
								_weighttable.put(weight[i].charAt(0), str);
							}
						}
					}
				}
			}
			
			LinkedHashMap<String,String> table = new LinkedHashMap<String,String>(50);
			Hashtable<String,String> keytable = new Hashtable<String,String>(50);
			// Themes are requested with the original num. count is then reset to 0 and from here
			// on counts the entries written to result.
			AbsTheme[] sTemp = _soapclient.GetAbsThemeList(_sAbs,num);
			count=0;
			if(sTemp!=null && sTemp.length>0)
			{
				result = "";
				for(int i=0;i<sTemp.length;i++)
				{
					// The LinkedHashMap keeps CKM order, drops repeated and stop-listed words, and
					// stores each word as its "word\tweight" entry.
					if(!table.containsKey(sTemp[i].getWord()))
					{
						if(_stoptable==null||!_stoptable.containsKey(sTemp[i].getWord()))
						{
							
							table.put(sTemp[i].getWord(),sTemp[i].getWord()+"\t"+String.valueOf(sTemp[i].getValue()));
						}
					}
				}
			}
			if(_weighttable!=null)
			{
				// Scans every position of _sAbs. Where a weight word starting with that character
				// matches case-insensitively and is not already a theme, it is written as
				// "word\t1.0;" and counted.
				for(int i=0;i<_sAbs.length();i++)
				{
					if(_weighttable.containsKey(_sAbs.charAt(i)))
					{
						String str = (String)_weighttable.get(_sAbs.charAt(i));
						if(str!=null)
						{
							String[] strs = str.split(";");
							if(strs!=null)
							{   
								String ss = null;
								for(int j=0;j<strs.length;j++)
								{
									if(i+strs[j].length()<_sAbs.length())
									{
										ss = _sAbs.substring(i, i+strs[j].length());
										if(ss.equalsIgnoreCase(strs[j]))
										{
											if(!table.containsKey(strs[j]))
											{
													result+=strs[j]+"\t"+"1.0;";
													count++;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			keytable.clear();
			
			if(table.size()>0)
			{
				// num 0 means no limit. Otherwise themes are added only while the running count,
				// which already includes the weight words, is below num. Example: with num 3 and
				// two weight words found, one theme is added.
				if(num==0)
				{
					Iterator iter = table.values().iterator();
					if(iter!=null)
					{
						while(iter.hasNext())
						{
							result+=(String)iter.next()+";";
						}
					}
				}
				else if(count<num)
				{
					Iterator iter = table.values().iterator();
					if(iter!=null)
					{
						while(iter.hasNext()&&count<num)
						{
							result+=(String)iter.next()+";";
							count++;
						}
					}
				}
			}
			table.clear();
			if(_weighttable!=null)
			{
				_weighttable.clear();
			}
			if(_stoptable!=null)
			{
				_stoptable.clear();
			}
			
		} 
		catch (CkmSoapException e) 
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	
	
	/**
	 * Reads the stored TRSKeyword field of the first record matching the patent-number expression
	 * pn in dataBase, using its own connection that finally always closes. Going through
	 * executeSelect has side effects: ssWhere becomes pn without any db: prefix, which the
	 * similarity searches later exclude with Not, and ssDataBase may be set. Returns null for an
	 * empty pn or no match; TRS errors propagate.
	 */
	public String GetPatentKeyWords_PN(String pn,String dataBase) throws TRSException
	{
		String result=null;
		TRSConnection tconn = new TRSConnection();
		TRSResultSet tsRt = null;
		if(pn!=null && pn!="")
		{
			try
			{
				if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
				{
					tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				}
				else
				{
					tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
				}
				tsRt = executeSelect(tconn,dataBase, pn, "", "", "", 0, 0, false);
				if(tsRt!=null&&tsRt.getRecordCount()>0)
				{
					// Only the first record and only the keyword field are buffered, since nothing
					// else is read.
					tsRt.setBufferSize(1, 1);
					tsRt.setReadOptions(0, "TRSKeyWord", "");
					tsRt.moveFirst();
					result = tsRt.getString("TRSKeyword");
				}
			}
			catch(TRSException e)
			{
				throw e;
			}
			finally
			{
				try{
					if( tsRt != null )
					{
						tsRt.close();
					}
				}catch(Exception e){e.printStackTrace();}
				try{
					if( tconn!= null )
					{
						tconn.close();
					}
				}catch(Exception e){e.printStackTrace();}
			}
			return result;
		}
		return null;
	}
	
	/**
	 * Same lookup as the two-argument form, then keeps only the first numOfKeyWords ;-separated
	 * entries when that number is positive. Example: "a\t3;b\t2;c\t1;" with 2 gives "a\t3;b\t2;".
	 */
	public String GetPatentKeyWords_PN(String pn,String dataBase,int numOfKeyWords) throws TRSException
	{
		String result=null;
		TRSConnection tconn = new TRSConnection();
		TRSResultSet tsRt = null;
		if(pn!=null && pn!="")
		{
			try
			{
				if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
				{
					tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				}
				else
				{
					tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
				}
				tsRt = executeSelect(tconn,dataBase, pn, "", "", "", 0, 0, false);
				if(tsRt!=null&&tsRt.getRecordCount()>0)
				{
					tsRt.setBufferSize(1, 1);
					tsRt.setReadOptions(0, "TRSKeyWord", "");
					tsRt.moveFirst();
					result = tsRt.getString("TRSKeyword");
					// The result set and connection are closed early here and again in finally;
					// errors from the second close are printed and ignored.
					tsRt.close();
					tconn.close();
				}
				if(numOfKeyWords>0&&result!=null&&!result.equalsIgnoreCase(""))
				{
					String[] strs = result.split(";");
					if(strs!=null&&strs.length>0)
					{
						result="";
						for(int i=0;i<strs.length&&i<numOfKeyWords;i++)
						{
							result+=strs[i]+";";
						}
					}
				}
			}
			catch(TRSException e)
			{
				throw e;
			}
			finally
			{
				try{
					if( tsRt != null )
					{
						tsRt.close();
					}
				}catch(Exception e){e.printStackTrace();}
				try{
					if( tconn!= null )
					{
						tconn.close();
					}
				}catch(Exception e){e.printStackTrace();}
			}
			
			return result;
		}
		return null;
	}
	
	/**
	 * Same lookup and truncation as GetPatentKeyWords_PN, but it returns a PatentTitleBean that
	 * also carries the record's two classification fields, stored through setZhufen and setFufen.
	 * The similarity searches turn those fields into a class-prefix clause. Returns null when pn
	 * is empty or nothing matches.
	 */
	public PatentTitleBean GetPatentKeyWordsIPC_PN(String pn,String dataBase,int numOfKeyWords) throws TRSException
	{
		PatentTitleBean result=null;
		TRSConnection tconn = new TRSConnection();
		TRSResultSet tsRt = null;
		if(pn!=null && pn!="")
		{
			try
			{
				if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
				{
					tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				}
				else
				{
					tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
				}
				tsRt = executeSelect(tconn,dataBase, pn, "", "", "", 0, 0, false);
				if(tsRt!=null&&tsRt.getRecordCount()>0)
				{
					result = new PatentTitleBean();
					tsRt.setBufferSize(1, 1);
					tsRt.setReadOptions(0, "TRSKeyWord,主分类号,分类号", "");
					tsRt.moveFirst();
					result.setTRSKeyWords(tsRt.getString("TRSKeyword"));
					result.setZhufen(tsRt.getString("主分类号"));
					result.setFufen(tsRt.getString("分类号"));
					tsRt.close();
					tconn.close();
				}
				if(numOfKeyWords>0&&result!=null&&result.getTRSKeyWords()!=null&&!result.getTRSKeyWords().equals(""))
				{
					String[] strs = result.getTRSKeyWords().split(";");
					if(strs!=null&&strs.length>0)
					{
						String result1="";
						for(int i=0;i<strs.length&&i<numOfKeyWords;i++)
						{
							result1+=strs[i]+";";
						}
						result.setTRSKeyWords(result1);
					}
				}
			}
			catch(TRSException e)
			{
				throw e;
			}
			finally
			{
				try{
					if( tsRt != null )
					{
						tsRt.close();
					}
				}catch(Exception e){e.printStackTrace();}
				try{
					if( tconn!= null )
					{
						tconn.close();
					}
				}catch(Exception e){e.printStackTrace();}
			}
			
			return result;
		}
		return null;
	}
	
	/**
	 * Returns the values of the named Fields of the first record matching pn, each followed by a
	 * newline; Fields {"TI","ABS"} give "<TI value>\n<ABS value>\n". The result feeds record text
	 * into CKM keyword and abstract extraction. Returns null when pn or Fields is empty, or when
	 * nothing matches.
	 */
	public String GetPatentContent_PN(String pn,String dataBase,String[] Fields) throws TRSException
	{
		String result=null;
		TRSConnection tconn = new TRSConnection();
		TRSResultSet tsRt = null;
		String sRecord = "";
		
		if(pn!=null && !pn.equals("") && Fields!=null && Fields.length>0)
		{
			try
			{
				if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
				{
					tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				}
				else
				{
					tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
				}
				
				// Joins the field names with commas, e.g. "TI,ABS".
				for(int i=0;i<Fields.length;i++)
				{
					sRecord += Fields[i];
					if(i<Fields.length-1)
						sRecord += ",";
				}
				
				tsRt = executeSelect(tconn,dataBase, pn, "", "", "", 0, 256, false);
				if(tsRt!=null&&tsRt.getRecordCount()>0)
				{
					tsRt.setBufferSize(1, 1);
					tsRt.moveFirst();
					if(sRecord==null&&!sRecord.equals("")){
						tsRt.setReadOptions(256, sRecord, null);
					}
					result = "";
					for(int i=0;i<Fields.length;i++)
					{
						result +=tsRt.getString(Fields[i])+"\n";
					}
					tsRt.close();
					tconn.close();
				}
			}
			catch(TRSException e)
			{
				throw e;
			}
			finally
			{
				try{
					if( tsRt != null )
					{
						tsRt.close();
					}
				}catch(Exception e){e.printStackTrace();}
				try{
					if( tconn!= null )
					{
						tconn.close();
					}
				}catch(Exception e){e.printStackTrace();}
			}
			return result;
		}
		return null;
	}

	/**
	 * Static variant that searches ic directly with TRSConnection.executeSelect, so db: prefixes
	 * are not stripped and no instance state changes. Without a TRSHost property it uses the
	 * static TRS defaults. Returns the first record's TRSKeyword value, or null.
	 */
	public static String GetPatentKeyWords_IC(String ic,String dataBase) throws TRSException
	{
		String result=null;
		TRSConnection tconn = new TRSConnection();
		TRSResultSet tsRt = null;
		if(ic!=null && ic!=""&&dataBase!=null&& dataBase!="")
		{
			try
			{
				if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
				{
					tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				}
				else
				{
					tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
				}
				tsRt = tconn.executeSelect(dataBase, ic, false);
				if(tsRt!=null&&tsRt.getRecordCount()>0)
				{
					tsRt.moveFirst();
					result = tsRt.getString("TRSKeyword");
					tsRt.close();
					tconn.close();
				}
			}
			catch(TRSException e)
			{
				throw e;
			}
			finally
			{
				try{
					if( tsRt != null )
					{
						tsRt.close();
					}
				}catch(Exception e){e.printStackTrace();}
				try{
					if( tconn!= null )
					{
						tconn.close();
					}
				}catch(Exception e){e.printStackTrace();}
			}
			return result;
		}
		return null;
	}
	
	/**
	 * Replaces this instance's CKM settings, which are used whenever no CKMHost property is set.
	 */
	public void SetCKMServer(String _sCkmHost,String _sCkmUser,String _sCkmPassword)
	{
		m_sCKMHost = _sCkmHost;
		m_sCKMUser = _sCkmUser;
		m_sCKMPasswd = _sCkmPassword;
	}
	/**
	 * Static: replaces the TRS defaults for every instance and for GetPatentKeyWords_IC.
	 */
	public static void SetTRSServer(String _sTrsHost,String _sTrsPort,String _sTrsUser,String _sTrsPassword)
	{
		m_sTRSHost = _sTrsHost;
		m_sTRSPort = _sTrsPort;
		m_sTRSUser = _sTrsUser;
		m_sTRSPassword = _sTrsPassword;
	}
	/**
	 * Releases a result set returned by a search, together with m_tconn, the connection behind it,
	 * and clears m_tconn. Close errors are printed and ignored. Call it once the records have been
	 * read.
	 */
	public void cleanTrsResult(TRSResultSet trsRs){
		try
		{
			if( trsRs != null )
			{
				trsRs.close();
				trsRs = null;
			}

		}catch(Exception e){e.printStackTrace();}
		try
		{
			if( m_tconn != null )
			{
				m_tconn.close();
				m_tconn = null;
			}

		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Runs a select after taking the database name from db:( prefixes in strWhere. For "pat:(PN=X)
	 * and pat:(TI=y)", the text before each :( is cut back to after its last ( or space, giving
	 * "pat" both times. strSources becomes "pat" and "(PN=X) and (TI=y)" is sent. Differing names
	 * throw TRSException. Without prefixes, strSources is used as given; either way ssWhere
	 * records the clause sent.
	 */
	public TRSResultSet executeSelect(TRSConnection trsconn,String strSources, String strWhere, String strSortMethod, String strStat, String strDefautCols, int iOption, int iHitPointType, boolean bContinue) throws TRSException{
		String sTemp = strWhere;
		String sTemp2 = "";
		String sTRSSource = "";
		String sTRSSource2 = "";
		int nPos = 0;
		int nTempPos = 0;
		int nFirst = 0;
		if( sTemp != null && !sTemp.equals("") )
		{
			// expressions of the form "db:(...)" name the database; all of them must name the same one
			sTemp2 = sTemp.trim();
			nPos = sTemp2.indexOf( ":(" );
			// nPos > 0 ends the scan when a :( stands at the very start of the remaining text,
			// since no name can precede it.
			while( nPos>0 )
			{
				sTRSSource = sTemp2.substring( nFirst, nPos );
				nTempPos = sTRSSource.lastIndexOf( "(" );
				if( nTempPos>=0 )
				{
					sTRSSource = sTRSSource.substring( nTempPos + 1 );
				}
				else
				{
					nTempPos = sTRSSource.lastIndexOf( " " );
					if( nTempPos>=0 )
					{
						sTRSSource = sTRSSource.substring( nTempPos + 1 );
					}
				}
				// The first name found is kept, and every later name must equal it.
				if( sTRSSource2.equals("") || sTRSSource2.equals(sTRSSource) )
				{
					sTRSSource2 = sTRSSource;
				}
				else
				{
					throw new TRSException( "表达式中数据库不能不一样！" );
				}
				sTemp2 = sTemp2.substring( nPos + 2 );
				nPos = sTemp2.indexOf( ":(" );
			}
			// Every occurrence of "name:" is removed, leaving the bracketed parts in place.
			strWhere = sTemp.replace( sTRSSource + ":", "" );
		}
		if( !sTRSSource.equals("") )
		{
			strSources = sTRSSource;
			// ssDataBase takes the parsed name only if no database has been set yet, so a table
			// name chosen by a similarity search is kept.
			if(ssDataBase == null||ssDataBase.equals(""))
			{
				ssDataBase = sTRSSource;
			}
		}
		ssWhere = strWhere;
		return trsconn.executeSelect(strSources, strWhere, strSortMethod, strStat, strDefautCols, iOption, iHitPointType, bContinue);
	}
	
	/**
	 * Regex variant of executeSelect, applied only when strWhere contains a colon. Each match of
	 * an optional (, a name list, : and ( is replaced by a space plus the brackets it held.
	 * Example: "(pat:(TI=a)) and pat:(AB=b)" becomes " ((TI=a)) and (AB=b)" with strSources "pat".
	 * Differing names throw, and so does a colon with no such prefix.
	 */
	public TRSResultSet executeSelect1(TRSConnection trsconn,String strSources, String strWhere, String strSortMethod, String strStat, String strDefautCols, int iOption, int iHitPointType, boolean bContinue) throws TRSException{
		 if( strWhere.indexOf(":") != -1 ){
		String sTemp = strWhere;
		String sTRSSource = "";
		
		int nFirst = 0;
		if( sTemp != null && !sTemp.equals("") )
		{
			// A name may be a comma list such as "a,b", which is then used whole as strSources.
			String regEx="\\(?\\s*(,?\\w+)+\\s*:\\s*\\(";
			Pattern pattern = Pattern.compile(regEx);
			Matcher matcher = pattern.matcher(sTemp);
			
			String sMatcher = "";
			String sTRSSourceTemp = "";
			StringBuffer sb = new StringBuffer();
			while(matcher.find()){
				
					int nStart = matcher.start();
					int nEnd = matcher.end();
					
					sb.append(sTemp.substring(nFirst, nStart));
					sb.append(" ");
					
					
					sMatcher = sTemp.substring(nStart, nEnd);
					sTRSSourceTemp = sMatcher.trim();
					if(sTRSSourceTemp.startsWith("(")){
						sTRSSourceTemp = sTRSSourceTemp.substring( 1);
						sb.append("(");
					}
					if(sTRSSourceTemp.endsWith("(")){
						sTRSSourceTemp = sTRSSourceTemp.substring(0,sTRSSourceTemp.length()-1 );
						sb.append("(");
					}
					// Keeps only the text before the colon; the brackets have already been cut off
					// and copied to the output.
					sTRSSourceTemp = sTRSSourceTemp.substring( 0, sTRSSourceTemp.indexOf(":") );
					
					if( !sTRSSource.equals("") )
					{
						
						if( !sTRSSourceTemp.equals(sTRSSource) ){
							throw new TRSException( "表达式中数据库不能不一样!" );
						}
						
					}
					else
					{
					  sTRSSource = sTRSSourceTemp;
					}
					nFirst = nEnd;
			}
			sb.append(sTemp.substring(nFirst) );
			strWhere = sb.toString();
		
		}
		
		
		if(sTRSSource.equals("")){
			throw new TRSException( "表达式中数据库不能不一样！" );
		}
		if( !sTRSSource.equals("") ){
			strSources = sTRSSource;
		}
		
		 }
		ssWhere = strWhere;
		return trsconn.executeSelect(strSources, strWhere, strSortMethod, strStat, strDefautCols, iOption, iHitPointType, bContinue);
	}
	/**
	 * Basic similarity search. Keywords come from CKM for _sAbs or from the stored TRSKeyword
	 * field for _pn, become a like clause, and are retried at falling thresholds on m_tconn. The
	 * returned result set stays tied to the open m_tconn; cleanTrsResult releases both. On a
	 * TRSException both are closed before it is rethrown.
	 */
	public TRSResultSet GetSimilarPatants(String _pn,String _tablename,String _sAbs,String _ic) throws TRSException
	{
		TRSResultSet result = null;
		String keyWords = null;
		String sWhere = null;
		String where=null;
		int simValue = m_maxRelevance;
		// Setting ssDataBase first means executeSelect inside the patent lookup leaves it alone.
		// Resetting ssWhere means only that lookup can refill it.
		ssDataBase = _tablename;
		ssWhere = "";
		boolean IsAbs = false;
		try
		{
			if(_sAbs!=null &&!_sAbs.equals(""))
			{
				// num 0 is passed straight to CKM. The text path marks IsAbs, which selects the
				// weighted multi-field query below.
				keyWords = GetPatentKeyWords_CKM(_sAbs,0);	
				IsAbs = true;
			}
			else
			{
				if(_pn!=null && !_pn.equals(""))
				{
					keyWords = GetPatentKeyWords_PN(_pn,_tablename);
				}
				else
				{
					throw new TRSException("All Input Parameters NULL");
				}
			}
			if(keyWords != null&&!keyWords.equals(""))
			{
				// Turns each "word\tweight" entry into one term: the word before the tab, or
				// before the first space, or the whole entry. One-character terms are dropped and
				// hyphens get a backslash. Example: "battery\t0.82;Li-ion\t0.6;x\t0.1" becomes
				// "like('battery , Li\-ion". The threshold and closing "',N)" are added per
				// attempt. The same loop is repeated in the other keyword-based methods below.
				String[] _sresult = keyWords.split(";");
				if(_sresult != null && _sresult.length>0)
				{
					sWhere = "";
					String str = null;
					for(int i=0;i<_sresult.length;i++)
					{
						{
							if(_sresult != null && (_sresult[i].equals("")||_sresult[i]==null))
							{
								continue;
							}
							// The weight is normally after a tab; a space is the fallback
							// separator.
							int endIndex = _sresult[i].indexOf("\t", 0);
							if(endIndex == -1)
							{
								 endIndex = _sresult[i].indexOf(" ",0);
							}
							if(endIndex == -1)
							{
								str = _sresult[i];
								str.trim();
								if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
								{
									if(i > 0)
									{
										sWhere += " , ";
									}
									if(i==0)
									{
										sWhere += "like('" + str;
									}
									else
									{
										sWhere += str;
									}
								}
							}
							else
							{
								str = _sresult[i].substring(0,endIndex);
								str.trim();
								if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
								{
									if(str.indexOf("-")>=0)
									{
										str = str.replace("-", "\\-");
									}
									if(i > 0)
									{
										sWhere += " , ";
									}
									if(i==0)
									{
										sWhere += "like('" + str;
									}
									else
									{
										sWhere += str;
									}
								}
							}
						}
					}
					if(sWhere!=null&&!sWhere.equals(""))
					{
						
						where=sWhere;
						
					}
				}
			}
			
			// A fresh connection is stored in m_tconn so it outlives this call behind the returned
			// result set.
			m_tconn =new TRSConnection();
			if(SystemProperties.getProperties("TRSHost")!=null&&SystemProperties.getProperties("TRSHost")!="")
			{
				m_tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
			}
			else
			{
				m_tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
			}
			// SORTPRUNE is set to five times m_minRelCount, which is 1000 with the default of 200.
			m_tconn.SetExtendOption("SORTPRUNE", String.valueOf(5*m_minRelCount));
			if(where!=null&&!where.equals(""))
			{
				// lower the relevance threshold step by step until enough records are found
				for(int i=0;i<m_searchCount;i++)
				{
					// Attempt i uses m_maxRelevance minus i steps: 80, 65, 50, 35 and 20 with the
					// defaults. A text search weights TRSKeyword 3, TI 2 and ABS 1; a
					// patent-number search matches TRSKeyword alone.
					int sim = simValue-m_searchInterval*i;
					sWhere = where+"',"+String.valueOf(sim)+")";
					if(IsAbs)
					{
						sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
					}
					else
					{
						sWhere ="TRSKeyword/1="+sWhere;
					}
					// _ic narrows the search with and, and the patent expression left in ssWhere
					// is then excluded with Not.
					if(_ic!=null&&!_ic.equals(""))
					{
						sWhere = "("+sWhere+") and (" +_ic+")";
					}
					if(ssWhere!=null&&!ssWhere.equals("")){
						sWhere = "("+sWhere+") Not (" + ssWhere+")";
					}
					result = m_tconn.executeSelect(ssDataBase,sWhere,"RELEVANCE","","",513,115,false);
					// Stops at the first attempt with at least m_minRelCount records. Failed
					// attempts are closed except the last, so the lowest-threshold result is
					// returned even when it is small.
					if(result!=null&&result.getRecordCount()>=m_minRelCount)
					{
						break;
				
					}
					else
					{
						if(result!=null&&i!=m_searchCount-1)
						{
							result.close();
						}	
					}
				}
			}
			
		}
		catch(TRSException e)
		{
			
			// Both the partial result and m_tconn are closed before the exception is rethrown, so
			// callers get no open handle on failure.
			try{
				if( result != null )
				{
				result.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			try{
				if( m_tconn != null )
				{
					m_tconn.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			throw e;
		}
		return result;
	}
	
	/**
	 * Returns the expression of the last attempt made by a search method, which need not be one
	 * that found records.
	 */
	public String getLastWhere()
	{
		return m_lastWhere;
	}
	/**
	 * Full similarity search. Text gives CKM keywords and a weighted query. A patent number gives
	 * its stored keywords; the method returns null when the patent has none. With neither, _ic
	 * alone is run once as the query. _ic is joined to the keyword clause according to _sRelation,
	 * the source patent is excluded, and with _bContinue the search is restricted to _lastWhere.
	 * Success also sets simValue1.
	 */
	public TRSResultSet GetSimilarPatants(String _pn,String _tablename,String _sAbs,String _ic,String _sRelation,int _numOfKeywords,String _sortMethod,int _iOption,String _lastWhere,boolean _bContinue,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask,int f1 ) throws TRSException
	{
		TRSResultSet result = null;
		String keyWords = null;
		String sWhere = null;
		String where=null;
		String where1 = null;
		PatentTitleBean bean = null;
		int simValue = m_maxRelevance;
		ssDataBase = _tablename;
		ssWhere = "";
		boolean IsAbs = false;
		try
		{
			if(_sAbs!=null &&!_sAbs.equals(""))
			{
				keyWords = GetPatentKeyWords_CKM(_sAbs,_numOfKeywords);	
				IsAbs = true;
			}
			else
			{
				if(_pn!=null && !_pn.equals(""))
				{
					bean = GetPatentKeyWordsIPC_PN(_pn,_tablename,_numOfKeywords);
					if(bean != null && bean.getTRSKeyWords()!=null&&!bean.getTRSKeyWords().equals(""))
					{
						String strs = null;
						HashMap<String,String> _map = new HashMap<String,String>(10);
						if(bean.getZhufen() != null || bean.getFufen() != null)
						{
							String c = null;
							if(bean.getZhufen() != null)
							{
								c = bean.getZhufen().toUpperCase();
								if(!_map.containsKey(String.valueOf(c.charAt(0))))
								{
									strs = c.charAt(0)+"%";
									_map.put(String.valueOf(c.charAt(0)),strs);
								}
							}
							keyWords =  bean.getTRSKeyWords();
							if(bean.getFufen() != null)
							{
								String[] strss = bean.getFufen().split(";");
								if(strss != null)
								{
									for(int i=0;i<strss.length;i++)
									{
										c = strss[i].toUpperCase();
										if(!_map.containsKey(String.valueOf(c.charAt(0))))
										{
											if(strs!=null)
											{
												strs += " or " +c.charAt(0)+"%";
											}
											else
											{
												strs =  c.charAt(0)+"%";
											}
											_map.put(String.valueOf(c.charAt(0)),strs);
										}
									}
								}
							}
							if(strs!=null)
					    	{
					    		where1 = "主分类号,分类号+=("+strs+")";
					    	}
							_map.clear();
						}
					}
					else
					{
						return null;
					}
				}
				else
				{
					// With no text and no patent number, _ic is run once as the whole query,
					// sorted by _sortMethod or RELEVANCE. The result is returned with m_tconn
					// open.
					if(_ic!=null && !_ic.equals(""))
					{
						m_tconn =new TRSConnection();
						if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
						{
							m_tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
						}
						else
						{
							m_tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
						}
						// The thesaurus, synonym and antonym settings apply to every select run on
						// this connection.
						m_tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
						sWhere = _ic;
						if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
							
							sWhere = "("+sWhere+") and ("+ _lastWhere +")";
						}
						m_lastWhere=sWhere;
						_iOption |= 1 | 0x800;
						if(_sortMethod!=null&&!_sortMethod.equals(""))
						{
							result = m_tconn.executeSelect(ssDataBase,sWhere,_sortMethod,"","",_iOption,115,false);
						}
						else
						{
							result = m_tconn.executeSelect(ssDataBase,sWhere,"RELEVANCE","","",_iOption,115,false);
						}
						return result;
					}
					throw new TRSException("All Input Parameters NULL");
				}
				
			}
			if(keyWords != null&&!keyWords.equals(""))
			{
				String[] _sresult = keyWords.split(";");
				if(_sresult != null && _sresult.length>0)
				{
					sWhere = "";
					String str = null;
					for(int i=0;i<_sresult.length;i++)
					{
						{
							if(_sresult != null && (_sresult[i].equals("")||_sresult[i]==null))
							{
								continue;
							}
							int endIndex = _sresult[i].indexOf("\t", 0);
							if(endIndex == -1)
							{
								 endIndex = _sresult[i].indexOf(" ",0);
							}
							if(endIndex == -1)
							{
								str = _sresult[i];
								str.trim();
								if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
								{
									if(i > 0)
									{
										sWhere += " , ";
									}
									if(i==0)
									{
										sWhere += "like('" + str;
									}
									else
									{
										sWhere += str;
									}
								}
							}
							else
							{
								str = _sresult[i].substring(0,endIndex);
								str.trim();
								if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
								{
									if(str.indexOf("-")>=0)
									{
										str = str.replace("-", "\\-");
									}
									if(i > 0)
									{
										sWhere += " , ";
									}
									if(i==0)
									{
										sWhere += "like('" + str;
									}
									else
									{
										sWhere += str;
									}
								}
								
							}
						}
					}
					if(sWhere!=null&&!sWhere.equals(""))
					{
						
						where=sWhere;
						
					}
				}
			}	
			if(where!=null&&!where.equals(""))
			{
				m_tconn =new TRSConnection();
				if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
				{
					m_tconn.connect(SystemProperties.getProperties("TRSHost"), SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				}																			
				else
				{
					m_tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
				}
				m_tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
				if(IsAbs)
				{
					// Text searches always use 80, 60 and 40. These assignments write the instance
					// fields, so later searches on this object keep a step of 20 and three
					// attempts.
					simValue = 80;
					m_searchInterval = 20;
					m_searchCount = 3;
				}
				for(int i=0;i<m_searchCount;i++){
					int sim = simValue-m_searchInterval*i;
					sWhere = where+"',"+String.valueOf(sim)+")";
					if(IsAbs)
					{
						sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
					}
					else
					{
						sWhere ="TRSKeyword/1="+sWhere;
					}
					if(_ic!=null&&!_ic.equals(""))
					{
						// _sRelation decides how _ic joins the keyword clause. "and", or any other
						// non-empty word, gives (ic) REL (kw). "not" with f1 equal to 0 gives (kw)
						// not (ic). An empty or null relation means and. Example: relation "or"
						// gives "(ic) or (TRSKeyword/1=like('battery',80))".
						if( _sRelation!=null && _sRelation.equalsIgnoreCase("and") )
							sWhere = "("+_ic+") "+_sRelation+" ("+sWhere+")";
						else if( _sRelation!=null && _sRelation.equalsIgnoreCase("not") && f1 == 0){
							sWhere = "("+sWhere+") "+_sRelation+" ("+_ic+")";
						}
						else if( _sRelation!=null && !_sRelation.equals("")){
							sWhere = "("+_ic+") "+_sRelation+" ("+sWhere+")";
						}else
						{
							sWhere = "("+_ic+") and ("+sWhere+")";
						}
					}
					// The wrapping order matters: the Not exclusion applies to the joined clause,
					// and _lastWhere is added outermost.
					if(ssWhere!=null&&!ssWhere.equals("")){
						sWhere = "("+sWhere+") Not (" + ssWhere+")";
						
					}
					if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
						
						sWhere = "("+_lastWhere+") and ("+ sWhere +")";
						
					}
					// m_lastWhere is updated on every attempt, so after a fall-through it holds
					// the lowest-threshold expression.
					m_lastWhere = sWhere;
					_iOption |= 1 | 0x200 | 0x800;
					if(_sortMethod!=null&&!_sortMethod.equals("")){
						result = m_tconn.executeSelect(ssDataBase,sWhere,_sortMethod,"","",_iOption,115,false);
					}
					else{
						result = m_tconn.executeSelect(ssDataBase,sWhere,"RELEVANCE","","",_iOption,115,false);
					}
					// On success, simValue1 is computed from the first record, and the cursor is
					// moved back to the first record before returning.
					if(result!=null&&result.getRecordCount()>=m_minRelCount)
					{
						result.moveFirst();
						TRSHitPoint[] hits = result.getHitPoints("TRSKeyWord");
						double num = hits.length*2;
						int num1 = result.getString("TRSKeyWord").split(";").length+keyWords.split(";").length;
						simValue1 = num/num1;
						result.moveFirst();		 
						return result;
					}
					else
					{
						// The final attempt is kept open even when it is too small.
						if(result!=null&&i!=m_searchCount-1)
						{
							result.close();
							result = null;
						}	
					}
				}
			}
			
			// If every attempt fell short, the last result is scored the same way, provided it has
			// records.
			if(result!=null&&result.getRecordCount()>0)
			{
				result.moveFirst();
				TRSHitPoint[] hits = result.getHitPoints("TRSKeyWord");
				double num = hits.length*2;
				int num1 = result.getString("TRSKeyWord").split(";").length+keyWords.split(";").length;
				simValue1 = num/num1;
				result.moveFirst();		 
			}
			
		}
		catch(TRSException e)
		{
			
			try{
				if( result != null )
				{
				result.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			try{
				if( m_tconn != null )
				{
					m_tconn.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			throw e;
		}
		return result;
	}
	/**
	 * Returns the keyword string for _sAbs through CKM, or for _pn from its stored record; text
	 * wins when both are given. With neither it throws.
	 */
	public String GetPatentKeyWords(String _pn,String _tablename,String _sAbs,String _ic,int _num) throws TRSException
	{
		String result = null;
		try
		{
			if(_sAbs!=null &&!_sAbs.equals(""))
			{
				result = GetPatentKeyWords_CKM(_sAbs,_num);	
			}
			else
			{
				if(_pn!=null && !_pn.equals(""))
				{
					result= GetPatentKeyWords_PN(_pn,_tablename);
				}
				else
				{
					throw new TRSException("All Input Parameters NULL");
				}
			}
		}
		catch(TRSException e)
		{
			throw e;
		}
		return result;
	}
	/**
	 * Keyword extraction with weight and stop words. Text is sent to CKM directly. For a patent
	 * number, the listed Fields are read with GetPatentContent_PN and that text is sent instead. A
	 * patent number without Fields throws.
	 */
	public String GetPatentKeyWords(String _pn,String _tablename,String _sAbs,String _weiWords,String _stopWords,String _ic,int _num,String[] Fields) throws TRSException
	{
		String result = null;
		try
		{
			if(_sAbs!=null &&!_sAbs.equals(""))
			{
				result = GetPatentKeyWords_CKM(_sAbs,_weiWords,_stopWords,_num);	
			}
			else
			{
				if(_pn!=null && !_pn.equals(""))
				{
					if(Fields==null||Fields.length<=0)
					{
						throw new TRSException("All Input Parameters NULL");
					}
					
					// The record text is passed through GetPatentKeyWords_CKM only when it is
					// non-empty; otherwise the empty or null content is returned as is.
					result=GetPatentContent_PN(_pn,_tablename,Fields);
					if(result!=null&&!result.equals(""))
					    result = GetPatentKeyWords_CKM(result,_weiWords,_stopWords,_num);
						  
				}
				else
				{
					throw new TRSException("All Input Parameters NULL");
				}
			}
		}
		catch(TRSException e)
		{
			throw e;
		}
		return result;
	}
	/**
	 * Asks CKM for an abstract of _sContent, or of the named Fields of patent _pn, using the
	 * weight words, stop words and an ABSHold built from _num and _percent. Any exception,
	 * including the one thrown here for missing input, is rethrown as a TRSException with its
	 * message. Returns null when CKM returns no result.
	 */
	public String GetPatentAbs(String _pn,String _tablename,String _sContent,String _weiWords,String _stopWords,String _ic,int _num,int _percent,String[] Fields)throws TRSException
	{
		String result = null;
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		ABSResult _result = null;
		String content = null;
		try
		{
			if(_sContent!=null &&!_sContent.equals(""))
			{
				_result = _soapclient.ABSText(_sContent, _weiWords, _stopWords, new ABSHold(_num, _percent));
				if(_result!=null) 
					result = _result.getabs();
			}
			else
			{
				if(_pn!=null && !_pn.equals("") && Fields!=null && Fields.length>0)
				{
					content = GetPatentContent_PN(_pn,_tablename,Fields);
					if(content!=null&&!content.equals(""))
					{
						_result = _soapclient.ABSText(content, _weiWords, _stopWords, new ABSHold(_num, _percent));
						
						if(_result!=null) 
							result = _result.getabs();
					}
				}
				else
				{
					throw new TRSException("All Input Parameters is null");
				}
			}
		}
		catch(Exception e)
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	/**
	 * Gets related queries from CKM through DYSearch.searchCKM, and falls back to
	 * DYSearch.SerachTrs when CKM returns none. A query that is empty after trimming returns null.
	 */
	public String[] GetRelevantQuerys(String _tablename,String _query) throws TRSException
	{
		_query = _query.trim();
		if(_query==null||_query.equals(""))
		{
			return null;
		}
		
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		String[] result = null;
		try 
		{
			DYSearch dysearch = new DYSearch();
			result=dysearch.searchCKM(_query, _soapclient);
			if(result==null||result.length==0)
			{
				result=dysearch.ConvertKeyWordToString(dysearch.SerachTrs(_query, 1));
			}
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	/**
	 * Looks up expansions of the query in dictionary _dictname through DYSearch.searchCKM. An
	 * empty query returns null.
	 */
	public String[] GetSynonymsQuerys(String _dictname,String _query) throws TRSException
	{
		_query = _query.trim();
		if(_query==null||_query.equals(""))
		{
			return null;
		}
		
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		String[] result = null;
		try 
		{
			DYSearch dysearch = new DYSearch();
			result=dysearch.searchCKM(_query, _dictname,_soapclient);
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	/**
	 * Related queries for a dictionary. Short queries first try DYSearch.searchCKMEx. Otherwise,
	 * or if that finds nothing, up to 10 CKM keywords of the query become a like clause that is
	 * passed to DYSearch.SerachTrs.
	 */
	public String[] GetRelevantQuerys(String _tablename,String _dictname,String _query,int _iOption) throws TRSException
	{
		_query = _query.trim();
		if(_query==null||_query.equals(""))
		{
			return null;
		}
		
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		String[] result = null;
		try 
		{
			DYSearch dysearch = new DYSearch();
			// The length test counts bytes in the platform default charset, so the limit of 16
			// admits fewer multi-byte characters than single-byte ones.
			if(_query.getBytes().length<16)
			{
				result=dysearch.searchCKMEx(_query, _dictname,_soapclient);
			}
			if(result==null||result.length==0)
			{
				String keyWords =GetPatentKeyWords_CKM(_query,10);
				
				boolean flag= false;
				String sWhere=null;
				if(keyWords != null&&!keyWords.equals(""))
				{
					String[] _sresult = keyWords.split(";");
					if(_sresult != null && _sresult.length>0)
					{
						sWhere = "";
						String str = null;
						for(int i=0;i<_sresult.length;i++)
						{
							{
								if(_sresult != null && (_sresult[i].equals("")||_sresult[i]==null))
								{
									continue;
								}
								int endIndex = _sresult[i].indexOf("\t", 0);
								if(endIndex == -1)
								{
									 endIndex = _sresult[i].indexOf(" ",0);
								}
								if(endIndex == -1)
								{
									str = _sresult[i];
									str.trim();
									if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
									{
										if(i > 0)
										{
											sWhere += " , ";
										}
										if(i==0)
										{
											sWhere += "like('" + str;
										}
										else
										{
											sWhere += str;
										}
									}
								}
								else
								{
									str = _sresult[i].substring(0,endIndex);
									str.trim();
									if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
									{
										if(str.indexOf("-")>=0)
										{
											str = str.replace("-", "\\-");
										}
										if(i > 0)
										{
											sWhere += " , ";
										}
										if(i==0)
										{
											sWhere += "like('" + str;
										}
										else
										{
											sWhere += str;
										}
									}
								}
							}
						}
					}
					if(_sresult != null && _sresult.length==1)
					{
						// a single keyword: drop the "like('" prefix
						sWhere = sWhere.substring(6);
						flag = true;
					}
				}
				
				// A single keyword, for example "like('battery" cut to "battery", is searched with
				// the caller's _iOption. Several keywords get a fixed threshold of 40, as in
				// like('battery , anode',40), and option 3.
				if(flag)
				{
					result=dysearch.ConvertKeyWordToString(dysearch.SerachTrs(sWhere, 1,_tablename,_dictname,_iOption,_soapclient));
				}
				else
				{
					if(sWhere!=null&&!sWhere.equals(""))
					{
						sWhere +="',40)";
						result=dysearch.ConvertKeyWordToString(dysearch.SerachTrs(sWhere, 1,_tablename,_dictname,3,_soapclient));
					}
			    }
			}
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	
	/**
	 * Groups related words for the query with DYSearch.CataLogDyWord over CKM and flattens the
	 * catalog with ConvertCatalogToString. An empty query returns null.
	 */
	public String[] GetRelevantQuerys_Group(String _tablename,String _query) throws TRSException
	{
		String[] result = null;
		_query = _query.trim();
		if(_query==null||_query.equals(""))
		{
			return result;
		}
		
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		try 
		{
			DYSearch dysearch = new DYSearch();
			result=dysearch.ConvertCatalogToString(dysearch.CataLogDyWord(_query,_soapclient));
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	/**
	 * Same grouping, but restricted by the table, the dictionary, the weight words and the stop
	 * words.
	 */
	public String[] GetRelevantQuerys_Group(String _tablename,String _dictname,String _query,String _weiWords,String _stopWords) throws TRSException
	{
		String[] result = null;
		_query = _query.trim();
		if(_query==null||_query.equals(""))
		{
			return result;
		}
		
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		try 
		{
			DYSearch dysearch = new DYSearch();
			result=dysearch.ConvertCatalogToString(dysearch.CataLogDyWord(_query, _tablename, _dictname,_weiWords,_stopWords,_soapclient));
		} 
		catch (Exception e) 
		{
			
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	
	/**
	 * Returns the CKM PySearch matches of _query in _tablename. IsWordTipExist uses it with the
	 * table "demo".
	 */
	public String[] GetTongYinQuerys(String _tablename,String _query) throws TRSException
	{
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		String[] result = null;
		try 
		{
			result = _soapclient.PySearch(_query, _tablename);
		} 
		catch (CkmSoapException e) {
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	/**
	 * Returns words that share a stem with _query, split on ;. If CKM returns null, the query is
	 * retried in lower case and then in upper case. null is returned when all three calls fail.
	 */
	public String[] GetStemQuerys(String _language,String _query) throws TRSException
	{
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		String[] result = null;
		try 
		{
			// stem type: 2 English, 3 Korean, 4 Japanese, 0 otherwise
			short type=0;
			if(_language==null||_language.equals("")||_language.equalsIgnoreCase("English"))
			{
				type  = 2;
			}
			else if(_language.equalsIgnoreCase("Korean"))
			{
				type = 3;
			}
			else if(_language.equalsIgnoreCase("Japanese"))
			{
				type = 4;
			}
			String str = null;
			str = _soapclient.PLOGetWordSameStem(_query,type, 0);
			if(str==null)
			{
				_query = _query.toLowerCase();
				str = _soapclient.PLOGetWordSameStem(_query,type, 0);
				if(str==null)
				{
					_query = _query.toUpperCase();
					str = _soapclient.PLOGetWordSameStem(_query,type, 0);
				}
			}
			if(str!=null)
			{
				// The trailing separator is removed before splitting; "run;runs;running;" gives
				// three words.
				if(str.charAt(str.length()-1)==';')
				{
					str = str.substring(0, str.length()-1);
				}
				result = str.split(";");
			}
		} 
		catch (CkmSoapException e) 
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	/**
	 * Reports CKM server load as a small XML document: the host, a fixed server name, the local
	 * time of the call, and the CPU, memory and disk figures from GetSysUsagInfo. Returns null
	 * when CKM returns no information.
	 */
	public String GetCKMSystemUsageInfo() throws TRSException
	{
		String xmlRet = null;
		Calendar calendar = new GregorianCalendar();
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		UsageInfo result = null;
		try 
		{
			result = _soapclient.GetSysUsagInfo(0);
		} 
		catch (CkmSoapException e) {
			throw new TRSException(e.getMessage());
		}
		if(result!=null)
		{
			xmlRet = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
			xmlRet+="<TRSServerInfo>\n<ServerLive>"+"1"+"</ServerLive>\n<ServerIp>";
			int month = calendar.get(Calendar.MONTH);
			// Calendar.MONTH counts from 0, so 1 is added; no time field is zero-padded.
			month = month+1;
			String time = ""+calendar.get(Calendar.YEAR)+"-"+month+"-"+calendar.get(Calendar.DAY_OF_MONTH)+" "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
			time += ":"+calendar.get(Calendar.SECOND);
			if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
			{
				xmlRet += SystemProperties.getProperties("CKMHost")+"</ServerIp>\n<ServerName>CKMServer V4.5</ServerName>\n<MonitorTime>"+time+"</MonitorTime>\n";
			}
			else
			{
				xmlRet += m_sCKMHost+"</ServerIp>\n<ServerName>CKMServer V4.5</ServerName>\n<MonitorTime>"+time+"</MonitorTime>\n";
			}
			xmlRet += "<CpuUsed>"+result.getCpuUsage()+"</CpuUsed>\n<FreeMemory>"+result.getAvailMem()+"</FreeMemory>\n<Memory>";
			// The disk sizes are cast to int, which drops any fraction.
			xmlRet +=result.getTotalMem()+"</Memory>\n<DeviceAvailSize>"+(int)result.getAvailSpace()+"</DeviceAvailSize>\n<DeviceTotalSize>"+(int)result.getTotalSpace()+"</DeviceTotalSize>";
			xmlRet +="\n</TRSServerInfo>";
			
		}
		return xmlRet;
	}
	/**
	 * Creates a relevance dictionary on the CKM server and returns its result code. An empty name
	 * returns 0 without a call.
	 */
	public int CreateRelevantDict(String _dictname,int _iOption) throws TRSException
	{
		int ret =0;
		if(_dictname==null||_dictname.equals(""))
		{
			return ret;
		}
		
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		
		try 
		{
			ret=_soapclient.CreateRelevantDict(_dictname, _iOption);
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		return ret;
	}
	/**
	 * Returns word tips for _query from the fixed dictionary name "demo". Returns null for an
	 * empty query or for _num below 1.
	 */
	public String[] GetWordTips(String _query,int _num,String _ss) throws TRSException
	{
		String[] result = null;
		if(_query==null||_query.equals("")||_num<1) return result;
		
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		try 
		{
			String demo="demo";
			result =_soapclient.GetWordTips(_query, demo, 0);
			// Only the first _num tips are copied when more were returned; 10 tips with _num 3
			// give 3.
			if(_num!=0&&result!=null&&_num<result.length)
			{
				String[] temp = new String[_num];
				for(int i=0;i<_num;i++)
				{
					temp[i]=new String(result[i]);
				}
				result=temp;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new TRSException(e.getMessage());
		}
		
		return result;
	}
	/**
	 * True when CKM PySearch on the "demo" table returns a word equal to _sWord, ignoring case. An
	 * empty word gives false without a call.
	 */
	public boolean IsWordTipExist(String _sWord,int _iOption) throws TRSException
	{
		boolean result = false;
		if(_sWord==null||_sWord.equals(""))
		{
			return result;
		}
		String[] words = GetTongYinQuerys("demo",_sWord);
		if(words!=null&&words.length>0)
		{
			for(int i=0;i<words.length;i++)
			{
				if(words[i].equalsIgnoreCase(_sWord))
				{
					result=true;
					break;
				}
			}
		}
		return result;
	}
	/**
	 * Adds, updates or deletes a word in the "demo" word-tip list. Options 0 and 1 call
	 * PyUpdateWord with frequency _iFq; option 2 calls PyDeleteWord. Before contacting CKM it
	 * returns -1 for an empty word and -2 for a negative frequency. Any other option throws.
	 */
	public int WordTipMaintenance(String _sWord,int _iFq,int _iOption) throws TRSException
	{
		int result=0;
		if(_sWord==null||_sWord.equals(""))
		{
			return -1;
		}
		if(_iFq<0)
		{
			return -2;
		}
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		try 
		{
			String demo = "demo";
			if(_iOption==1)
			{
				result =_soapclient.PyUpdateWord(demo, _sWord, _iFq, 0);
			}
			else if(_iOption==2)
			{
				result =_soapclient.PyDeleteWord(demo, _sWord, 0);
			}
			else if(_iOption==0)
			{
				result = _soapclient.PyUpdateWord(demo, _sWord, _iFq, 0);
			}
			else
			{
				// This exception is caught below and rethrown as a new TRSException with the same
				// message.
				throw new TRSException("Invalid Parameters");
			}
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	/**
	 * Uploads a categorisation model from _modpath under _modname. Returns -1 when either argument
	 * is empty, otherwise the CKM return code.
	 */
	public int UpLoadCatMod(String _modpath,String _modname,int _option) throws TRSException
	{
		int ret=-1;
		if(_modpath==null||_modname==null||_modpath.equals("")||_modname.equals(""))
		{
			return ret;
		}
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		
		try 
		{
			ret=_soapclient.CATUploadModel(_modname, 0, _modpath);
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		return ret;
	}
	/**
	 * Returns the XML catalog description of a CKM model, or null for an empty name or when no
	 * model information comes back.
	 */
	public String GetCataLogXMLInfo(String _modelname,int _iOption) throws TRSException
	{
		String xmlRet = null;
		if(_modelname==null||_modelname.equals(""))
		{
			return xmlRet;
		}
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		CATModelInfo result = null;
		try 
		{
			result =_soapclient.CATGetModelInfo(_modelname, 256);
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		if(result!=null)
		{
			xmlRet = result.getxmlcatinfo();
		}
		return xmlRet;
	}
	/**
	 * Classifies _content with model _modelname and returns the category names in CKM order.
	 * Returns null for empty content or when there are no categories.
	 */
	public String[] GetPatentCatalog(String _modelname,String _content,int _iOption) throws TRSException
	{
		String[] result = null;
		if(_content==null||_content.equals(""))
		{
			return result;
		}
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		CATRevDetail[] _result = null;
		try 
		{
			_result=_soapclient.CATClassifyText(_modelname, _content);
			if(_result!=null)
			{
				result = new String[_result.length];
				for(int i=0;i<_result.length;i++)
				{
					result[i] = new String(_result[i].getCATName());
				}
			}
		} 
		catch (Exception e) 
		{
			throw new TRSException(e.getMessage());
		}
		return result;
	}
	/**
	 * Builds a related-word list file from _filename into _wordlistfile through DYSearch, reading
	 * the input as GBK. Returns -1 for a missing argument and -2 when the input file does not
	 * exist; an existing output file is deleted first. Option 1 uses CKM only, option 2 also the
	 * table, and any other value goes to CreateRelevantWordListAll. Otherwise it returns 0, and
	 * failures surface as TRSException.
	 */
	public int CreateRelevantWordList(String _filename,String _wordlistfile,String _dictname,String _tablename,int _num,int _option) throws TRSException
	{
		int ret=0;
		if(_filename==null||_filename.equals("")|| _wordlistfile==null|| _wordlistfile.equals("") || _tablename==null||_tablename.equals("")||_dictname==null||_dictname.equals(""))
		{
			return -1;
		}
		
		File f = new File(_filename);
		if(!f.exists())
		{
			return -2;
		}
		f = new File(_wordlistfile);
		if(f.exists())
		{
			f.delete();
		}
	    TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
	
		try
		{
			if(_option==1)
			{
				DYSearch test = new DYSearch();
				test.setWordlistfile(_wordlistfile);
				// A non-zero _num sets DYSearch's page size.
				if(_num!=0)
				{
					test.setDyPageSize(_num);
				}
				test.CreateRelevantWordListCKM(_filename, "GBK",_dictname,_soapclient);
			}
			else if(_option==2)
			{
				DYSearch test = new DYSearch();
				test.setWordlistfile(_wordlistfile);
				if(_num!=0)
				{
					test.setDyPageSize(_num);
				}
				test.CreateRelevantWordList(_filename, "GBK",_tablename,_dictname,_soapclient);
			}
			else 
			{
				DYSearch test = new DYSearch();
				test.setWordlistfile(_wordlistfile);
				if(_num!=0)
				{
					test.setDyPageSize(_num);
				}
				test.CreateRelevantWordListAll(_filename, "GBK",_tablename,_dictname,_option,_soapclient);
			}

	} 
		catch(Exception e)
		{
		throw new TRSException(e.getMessage());
		}
	
		return ret;
	}
	/**
	 * Loads a related-word list file into dictionary _dictname on the CKM server and returns the
	 * CKM result code.
	 */
	public int LoadRelevantWordList(String _filename,String _dictname,int _option) throws TRSException
	{
		int ret = 0;
		TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
		if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
		{
			_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
		}	
		else
		{
			_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
		}
		try 
		{
			ret= _soapclient.LoadRelevantWordList(_dictname, _filename, _option);
		}
		catch(Exception e)
		{
			throw new TRSException(e.getMessage());
		}
		return ret;
		 
	}
	/**
	 * Sends the documents to CKM for clustering and returns its result string, passing the drawing
	 * and count parameters through unchanged. An empty or null document list throws.
	 */
	public String ClusterPatentGraph(CluDocInfo[] _doclist,CluParam _cluparam,int width,int height,int keywordnum,int contournum,int _cutsize) throws TRSException
	{
		String result=null;
		if( _doclist!=null && _doclist.length>0 )
		{
			TrsCkmSoapClient _soapclient=new TrsCkmSoapClient();
			if(SystemProperties.getProperties("CKMHost")!=null&&!SystemProperties.getProperties("CKMHost").equals(""))
			{
				_soapclient.SetServer(SystemProperties.getProperties("CKMHost"),SystemProperties.getProperties("CKMUserName"), SystemProperties.getProperties("CKMPasswd"));
			}	
			else
			{
				_soapclient.SetServer(m_sCKMHost, m_sCKMUser, m_sCKMPasswd);
			}
		
			try
			{
				result=_soapclient.ClusterPatentList(_doclist, _cluparam, width,height,keywordnum,contournum,_cutsize );
			}
			catch(Exception e)
			{
				throw new TRSException(e.getMessage());
			}
			return result;
		}
		throw new TRSException("Cluster doclist is null");
	}
	
	/**
	 * Returns keywords gathered from the records that match a query built from _sAbs, or from _ic
	 * alone. Text gives a weighted like clause at a fixed threshold of 40, joined to _ic and
	 * optionally limited by _lastWhere. The records are fetched through DYSearch.SerachTrs and
	 * joined by ConvertKeyWordToStringstr. m_tconn is always closed in finally, so nothing stays
	 * open.
	 */
	public String GetBatchPatantKeyWords(String _tablename,String _sAbs,String _ic,String _sRelation,int _numOfKeywords,String _sortMethod,int _iOption,String _lastWhere,boolean _bContinue,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask,String _weiWords,String _stopWords ) throws TRSException
	{	
		String keyWords = null;
		String sWhere = null;
		String where=null;
		String result=null;
		try
		{
			if(_sAbs!=null &&!_sAbs.equals(""))
			{
				keyWords = GetPatentKeyWords_CKM(_sAbs,_numOfKeywords);	
				
				if(keyWords != null&&!keyWords.equals(""))
				{
					String[] _sresult = keyWords.split(";");
					if(_sresult != null && _sresult.length>0)
					{
						sWhere = "";
						String str = null;
						for(int i=0;i<_sresult.length;i++)
						{
							{
								if(_sresult != null && (_sresult[i].equals("")||_sresult[i]==null))
								{
									continue;
								}
								int endIndex = _sresult[i].indexOf("\t", 0);
								if(endIndex == -1)
								{
									 endIndex = _sresult[i].indexOf(" ",0);
								}
								if(endIndex == -1)
								{
									str = _sresult[i];
									str.trim();
									if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
									{
										if(i > 0)
										{
											sWhere += " , ";
										}
										if(i==0)
										{
											sWhere += "like('" + str;
										}
										else
										{
											sWhere += str;
										}
									}
								}
								else
								{
									str = _sresult[i].substring(0,endIndex);
									str.trim();
									if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
									{
										if(str.indexOf("-")>=0)
										{
											str = str.replace("-", "\\-");
										}
										if(i > 0)
										{
											sWhere += " , ";
										}
										if(i==0)
										{
											sWhere += "like('" + str;
										}
										else
										{
											sWhere += str;
										}
									}
								}
							}
						}
						if(sWhere!=null&&!sWhere.equals(""))
						{
							
							where=sWhere;
							
						}
					}
				}
				if(where!=null&&!where.equals(""))
				{
				
			
						// Only one attempt is made here. Any non-empty _sRelation, "not" included,
						// reads (ic) REL (kw).
						sWhere = where+"',40)";
						sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
						if(_ic!=null&&!_ic.equals(""))
						{
							if( _sRelation!=null && !_sRelation.equals(""))
								sWhere = "("+_ic+") "+_sRelation+" ("+sWhere+")";
							else
							{
								sWhere = "("+_ic+") and ("+sWhere+")";
							}
						}
						if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
							
							sWhere = "("+_lastWhere+") and ("+ sWhere +")";
							
						}
						m_lastWhere = sWhere;
						_iOption |= 1 | 0x200;
				}
				
			}
			else
			{
				
				if(_ic!=null &&!_ic.equals(""))
				{
					sWhere = _ic;
					if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
						
						sWhere = "("+sWhere+") and ("+ _lastWhere +")";
					}
					m_lastWhere=sWhere;
					_iOption |= 1 | 0x200;
					
				}
				else
				{
					throw new TRSException("All Input Parameters NULL");
				}
				
			}
			// If the text produced no usable terms, sWhere stays empty, no search runs and null is
			// returned.
			if(sWhere!=null&&!sWhere.equals(""))
			{
				m_tconn =new TRSConnection();
				if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
				{
					m_tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				}																			
				else
				{
					m_tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
				}
				
				m_tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
				// SORTPRUNE and the DYSearch size argument both use m_recordSize, and
				// m_keyWordsNum is passed along as well.
				m_tconn.SetExtendOption("SORTPRUNE", String.valueOf(m_recordSize));
				
				DYSearch dysearch = new DYSearch();
				result=dysearch.ConvertKeyWordToStringstr(dysearch.SerachTrs(sWhere,_tablename,_weiWords,_stopWords,m_tconn,_sortMethod,_iOption,m_recordSize,m_keyWordsNum));
				
			}
		}
		catch(TRSException e) 
		{
			throw e;
		}
		finally
		{
			try{
				if( m_tconn != null )
				{
					m_tconn.close();
				}
			}catch(Exception e3){e3.printStackTrace();}
		}
		return result;
	}
	/**
	 * Chooses a relevance threshold for the text _sAbs and returns the query expression as a
	 * string, without keeping any results. The caller owns tonn: its expansion settings are set
	 * here, and it is not closed. Attempts use 80, 60 and 40 on the weighted TRSKeyword/TI/ABS
	 * fields and adjust when the hit count exceeds m_maxRecordCounts. The returned string is the
	 * expression of the last attempt made or adjusted.
	 */
	public String IntelligenQuery(TRSConnection tonn,String _tablename,String _sAbs,int _numOfKeywords,String _sortMethod,int _iOption,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask) throws TRSException
	{
		TRSResultSet result = null;
		String keyWords = null;
		String sWhere = null;
		String where=null;
		int simValue = 80;
		ssDataBase = _tablename;
		try
		{
			tonn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
			if(_sAbs!=null &&!_sAbs.equals(""))
			{
				keyWords = GetPatentKeyWords_CKM(_sAbs,_numOfKeywords);	
				// A keyword string as long as the input means the text came back whole from the
				// short-text path of GetPatentKeyWords_CKM. The whole text then becomes a single
				// term: "battery" gives like('battery.
				if(keyWords !=null&&keyWords.length()==_sAbs.length())
				{   
					sWhere = "";
					sWhere += "like('" + keyWords;
					
					if(sWhere!=null&&!sWhere.equals(""))
					{
						
						
						where=sWhere;
						
						
					}
				}
				else if(keyWords != null&&!keyWords.equals(""))
				{
					
					String[] _sresult = keyWords.split(";");
					if(_sresult != null && _sresult.length>0)
					{
						sWhere = "";
						String str = null;
						for(int i=0;i<_sresult.length;i++)
						{
							{
								if(_sresult != null && (_sresult[i].equals("")||_sresult[i]==null))
								{
									continue;
								}
								int endIndex = _sresult[i].indexOf("\t", 0);
								if(endIndex == -1)
								{
									 endIndex = _sresult[i].indexOf(" ",0);
								}
								if(endIndex == -1)
								{
									str = _sresult[i];
									str.trim();
									if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
									{
										if(i > 0||KeyWords.length()>0)
										{
											sWhere += " , ";
										}
										if(i==0)
										{
											sWhere += "like('" + str;
										}
										else
										{
											sWhere += str;
										}
										KeyWords+=str;
									}
								}
								else
								{
									str = _sresult[i].substring(0,endIndex);
									str.trim();
									if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
									{
										if(str.indexOf("-")>=0)
										{
											str = str.replace("-", "\\-");
										}
										if(i > 0)
										{
											sWhere += " , ";
										}
										if(i==0)
										{
											sWhere += "like('" + str;
										}
										else
										{
											sWhere += str;
										}
										KeyWords+=","+str;
									}
								}
							}
						}
						if(sWhere!=null&&!sWhere.equals(""))
						{
							
							where=sWhere;
							
							
						}
					}
				}
				
				// Line breaks are removed from the clause before any attempt runs.
				if(where!=null&&!where.equals(""))
				{
					where = where.replace("\r", "");
					where = where.replace("\n", "");
					
					// Attempt i uses threshold 80 - 20*i, that is 80, 60 and 40.
					for(int i=0;i<3;i++){
						int sim = simValue-20*i;
						sWhere = where+"',"+String.valueOf(sim)+")";
						sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
						_iOption |= 1 | 0x200;
						if(_sortMethod!=null&&!_sortMethod.equals("")){
							result = tonn.executeSelect(ssDataBase,sWhere,_sortMethod,"","",_iOption,115,false);
						}
						else{
							result = tonn.executeSelect(ssDataBase,sWhere,"RELEVANCE","","",_iOption,115,false);
						}
						// More than m_maxRecordCounts hits at 80, the first attempt, switches to a
						// TI and keyword field list at the same threshold and stops. That
						// expression is returned without being run.
						if(result!=null&&result.getRecordCount()>m_maxRecordCounts&&sim>70)
						{
							sWhere = where+"',"+String.valueOf(sim)+")";
							sWhere ="TI/2,TRSKeyWord/1+="+sWhere;
							break;
						}
				
						else if(result!=null&&result.getRecordCount()>m_maxRecordCounts)
						{
							// too many hits: raise the threshold again
							for(int j=1;sim<=100&&j<3;j++)
							{
								// At 60 or 40 with too many hits, the threshold is raised by 10 at
								// most twice. Example: 150000 hits at 60, then 30000 at 70,
								// returns the expression at 70. Had 70 found nothing, the
								// expression would step back to 60. If both raises still exceed
								// the limit, the outer loop moves on to its next, lower threshold.
								sim = sim+10;
								sWhere = where+"',"+String.valueOf(sim)+")";
								sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
								_iOption |= 1 | 0x200;
								if(_sortMethod!=null&&!_sortMethod.equals("")){
									result = tonn.executeSelect(ssDataBase,sWhere,_sortMethod,"","",_iOption,115,false);
								}
								else{
									result = tonn.executeSelect(ssDataBase,sWhere,"RELEVANCE","","",_iOption,115,false);
								}
								if(result!=null&&result.getRecordCount()<m_maxRecordCounts)
								{
									if(result.getRecordCount()==0)
									{
										sim = sim-10;
										sWhere = where+"',"+String.valueOf(sim)+")";
										sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
									}
									result.close();
									result = null;
									return sWhere;
								}
								else if(result==null)
								{
									// A null result also steps back by one raise and returns.
									sim = sim-10;
									sWhere = where+"',"+String.valueOf(sim)+")";
									sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
									return sWhere;
								}
								else{
									result.close();
									result = null;
								}
								
							}
						}
						else if(result!=null&&result.getRecordCount()>=m_minRelCount)
						{
							// Enough hits without too many: this threshold's expression is kept.
							result.close();
							result = null;
							break;
						}
						else
						{
							// Too few hits: the result is closed and the next lower threshold is
							// tried. After the third attempt, the expression at 40 is returned
							// whatever its count.
							if(result!=null)
							{
								
								result.close();
								result = null;
							}	
						}
				
					}
				}
			}
			else
			{
				throw new TRSException("All Input Parameters NULL");
			}

			
		}
		catch(TRSException e)
		{
			throw e;
		}
		finally{
			// Any result still open is closed here, so only the expression leaves this method.
			try{
				if( result != null )
				{
				    result.close();
				}
			}catch(Exception e2){e2.printStackTrace();}
			
		}
		return sWhere;
		
	}
	/**
	 * Finds where the next boolean operator begins in strs, starting at beginindex, and returns
	 * that index. When none follows, it returns strs.length()-1. A match must follow a space and
	 * leave at least one character after it. Example: in "ss=battery and ti=x", searching from
	 * index 1 finds the "and" at index 11.
	 */
	public static int getOperator(String strs,int beginindex,HashMap<String,HashMap<String,HashMap<String,String>>> list)
	{
		int ret = -1;
		if(strs!=null&&strs.length()>=0&&beginindex>=0&&strs.length()>=beginindex-1&&list!=null&&list.size()>=0)
		{
			HashMap<String,String> _map = null;
			HashMap<String,HashMap<String,String>> _mapp = null;
			String str = null;
			Iterator<String> iter = null;
			String key = null;
			int length=0;
			// list is keyed by the operator's first character, then by its length
			for(int i=beginindex;i<strs.length();i++)
			{
				if(list.containsKey(String.valueOf(strs.charAt(i))))
				{
					_mapp = list.get(String.valueOf(strs.charAt(i)));
					if(_mapp!=null)
					{
						iter =_mapp.keySet().iterator();
						if(iter!=null)
						{
							while(iter.hasNext())
							{
								key = iter.next();
								length =Integer.parseInt(key);
								_map=_mapp.get(key);
								// Because i must not be 0 and must follow a space, an operator at
								// the very start of strs is never matched.
								if(i+length<strs.length()&&_map!=null&&i!=0&&strs.charAt(i-1)==' ')
								{

									str = strs.substring(i,i+length);
									if(_map.containsKey(str))
									{
										return i;
									}
								}
								
							}
						}
					}
				}
			}
			ret = strs.length()-1;

		}
		return ret;
	}
	/**
	 * Replaces every ss= part of _ic with the query expression IntelligenQuery builds from its
	 * text, keeping the operators and other parts around it. _ic without ss= returns an empty
	 * string. Each distinct text is expanded only once per call, through the _table cache.
	 * Example: "ss=battery and ti=x" becomes the expression for "battery" followed by " and ti=x".
	 * Empty text or an empty expansion throws TRSException.
	 */
	public String ParseExpression(TRSConnection tconn ,String _tablename,String _ic,int _numOfKeyWords,String _sortMethod,int _iOption,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask) throws TRSException{
		String express="";
		if(_ic!=null&&!_ic.equals("")&&_ic.indexOf("ss=")!=-1)
		{
			String[] operator = {"and","or","xor","not"};
			HashMap<String,Intelligence> _table = new HashMap<String,Intelligence>(10);
			HashMap<String,String> _map=null;
			HashMap<String,HashMap<String,String>> _mapp=null;
			HashMap<String,HashMap<String,HashMap<String,String>>> list = new HashMap<String,HashMap<String,HashMap<String,String>>>(26);
			// Builds the lookup used by getOperator. The four operators have distinct first
			// letters, so list ends up as a→3→and, o→2→or, x→3→xor and n→3→not.
			for(int i=0;i<operator.length;i++)
			{
				if(!list.containsKey(String.valueOf(operator[i].charAt(0))))
				{
					_map = new HashMap<String,String>(10);
					_map.put(operator[i], operator[i]);
					_mapp = new HashMap<String,HashMap<String,String>>(10);
					_mapp.put(String.valueOf(operator[i].length()), _map);
					list.put(String.valueOf(operator[i].charAt(0)),_mapp);
				}
				else
				{
					 _mapp = list.get(String.valueOf(operator[i].charAt(0)));
					 if(!_mapp.containsKey(String.valueOf(operator[i].length())))
					 {
						 _map = new HashMap<String,String>(10);
						 _map.put(operator[i], operator[i]);
						 _mapp.put(String.valueOf(operator[i].length()), _map);
					 }
					 else
					 {
						 _map = _mapp.get(String.valueOf(operator[i].length()));
						 if(!_map.containsKey(operator[i]))
						 {
							 _map.put(operator[i], operator[i]);
						 }
					 }
				}
			}
			int index = 0;
			int index1 = 0;
	        index = _ic.indexOf("ss=");
			String content = null;
			boolean flag = false;
			Intelligence bean = null;
			String where=null;
			// each "ss=" part is replaced by the query built from its content
			while(index!=-1)
			{
				
				// The text between the previous part and this ss= is copied with a leading space;
				// on the first pass that is everything before the first ss=.
				if(index!=0)
				{
					express+=" "+_ic.substring(index1,index);
				}
				// The part ends where the next operator starts. The loop then backs up over spaces
				// and unescaped closing brackets, so they stay outside the text. In "ss=battery
				// and ti=x", getOperator gives 11 and the back-up stops at 10, giving the content
				// "battery".
				index1 = getOperator(_ic,index+1,list);
				while((index1>1&&_ic.charAt(index1-1)==' ')||(_ic.charAt(index1-1)==')'&&_ic.charAt(index1-2)!='\\'))
				{
					index1--;
				}
			    // When no operator follows, the part runs to the end of _ic, and flag records that
			    // nothing remains to be copied after it.
			    if(index1==_ic.length()-1)
			    {
			    	flag = true;
			    	content = _ic.substring(index+3);
			    }
			    else
			    {
			    	content = _ic.substring(index+3,index1);
			    }
			    String scontent = content.trim();
			    if(scontent==null||scontent.equals(""))
				{
					throw new TRSException("there is error in express");
				}
				// In "ss=(battery) and x", the content is "(battery". The opening bracket is
				// dropped, and index1 moves past the backed-over ), so the tail copied later is "
				// and x".
				if(content.charAt(0)=='(')
				{
					if(flag)
					{
						content = content.substring(1,content.length()-1);
						if(content==null||content.equals(""))
						{
							throw new TRSException("there is error in express");
						}
					}
					else
					{
						content = content.substring(1);
						index1++;				
					}
				}
				else if(content.length()>1&&content.charAt(content.length()-1)==')'&&content.charAt(content.length()-2)!='\\')
				{
					// In "(ss=battery)" the part runs to the end and arrives as "battery)". The
					// bracket is cut and flag cleared, so the closing ) at index1 is copied back
					// after the expansion.
					content = content.substring(0,content.length()-1);
					flag = false;
				}
				else if(content.length()==1&&content.charAt(content.length()-1)==')')
				{
					content = "";
					flag = false;
				}
				// A repeated text reuses the cached expression instead of running IntelligenQuery
				// again.
				if(!_table.containsKey(content))
				{
					where = IntelligenQuery(tconn,_tablename,content,_numOfKeyWords,_sortMethod,_iOption,_strThesaurus,_strSynonym,_strAntonym,_iOptionMask);
					bean = new Intelligence();
					bean.setContent(content);
					bean.setSWhere(where);
					_table.put(content, bean);
				}
				else
				{
					bean = _table.get(content);
					if(bean!=null)
					{
						where = bean.getSWhere();
					}
				}
				if(where!=null&&!where.equals(""))
				{
					express+=where;
					// After the expansion, the search for the next ss= resumes at index1. When no
					// further ss= exists, the remaining text is appended whole.
					if(index1<_ic.length()-1)
					{
						index = _ic.indexOf("ss=",index1);
						if(index==-1)
						{
							express+=_ic.substring(index1);
						}
						
					}
					else
					{
						if(!flag)
						{
							express+=_ic.substring(index1);
							flag = false;
						}
						index =-1;
					}
					
				}
				else
				{
					throw new TRSException("there is error in express");
				}
			    
			}
			_mapp.clear();
			list.clear();
			_table.clear();
		}
		else
		{
			return express;
		}
		
		return express;
	}
	/**
	 * Entry point for expression searches. With _pn it delegates to the 15-argument
	 * GetSimilarPatants with no text and f1 0. Otherwise _ic is run as given, or, if it contains
	 * ss=, it is lower-cased and expanded by ParseExpression on m_tconn first. A null _bContinue
	 * causes a NullPointerException when unboxed. m_tconn stays open behind a returned result; an
	 * empty _ic closes it and throws.
	 */
	public TRSResultSet GetSimilarPatants(String _pn,String _tablename,String _ic,String _sRelation,int _numOfKeyWords,String _sortMethod,int _iOption,String _lastWhere,Boolean _bContinue,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask) throws TRSException
	{
		
		TRSResultSet result = null;
		String sWhere = null;
		ssDataBase = _tablename;
		ssWhere = "";
		
		try
		{
			if(_pn!=null && !_pn.equals("") )
			{
				_iOption |= 1;
				
				return GetSimilarPatants(_pn,_tablename,null,_ic,_sRelation,_numOfKeyWords,_sortMethod,_iOption,_lastWhere,_bContinue,_strThesaurus,_strSynonym,_strAntonym,_iOptionMask,0);
			}
			else{
			m_tconn =new TRSConnection();
			if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
			{
				m_tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
			}
			else
			{
				m_tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
			} 
			m_tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
			
			if(_ic!=null&& !_ic.equals("") &&_ic.indexOf("ss=")==-1)
			{
				_iOption |= 1;
				sWhere = _ic;
				if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
					
					sWhere = "("+sWhere+") and ("+ _lastWhere +")";
				}
				m_lastWhere=sWhere;
				if(_sortMethod!=null&&!_sortMethod.equals("")){
					result = m_tconn.executeSelect(_tablename,sWhere,_sortMethod,"","",_iOption,115,false);
				}
				else{
					result = m_tconn.executeSelect(_tablename,sWhere,"RELEVANCE","","",_iOption,115,false);
				}
			}
			else if(_ic!=null&&!_ic.equals("")){
				// The whole expression is lower-cased before parsing, including field names and
				// values outside the ss= parts.
				_ic=_ic.toLowerCase();
				_iOption |= 1 | 0x200;
				if(_sortMethod==null||_sortMethod.equals(""))
				{
					 _sortMethod = "RELEVANCE";			
					
				}
				sWhere = ParseExpression(m_tconn,_tablename,_ic,_numOfKeyWords,_sortMethod,_iOption,_strThesaurus,_strSynonym,_strAntonym,_iOptionMask);
				if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
					
					sWhere = "("+sWhere+") and ("+ _lastWhere +")";
				}
				m_lastWhere=sWhere;
				// The final select uses ssDataBase, which equals _tablename unless an
				// executeSelect call filled it while it was empty.
				result = m_tconn.executeSelect(ssDataBase,sWhere,_sortMethod,"","",_iOption,115,false);	
			}
			else
			{
				try{
					if( m_tconn != null )
					{
						m_tconn.close();
					}
				}catch(Exception e1){e1.printStackTrace();}
				throw new TRSException("All Input Parameters NULL");
			}
			}
			
		}
		catch(TRSException  e)
		{
			try{
				if( result != null )
				{
				result.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			try{
				if( m_tconn != null )
				{
					m_tconn.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			throw e;
		}
		
		return result;
	}
	/**
	 * Batch keywords for an expression. _ic is used as given, or expanded by ParseExpression, and
	 * optionally restricted by _lastWhere. Records are then fetched through DYSearch.SerachTrs on
	 * a local connection that finally always closes; m_tconn is not touched.
	 */
	public String GetBatchPatantKeyWords(String _tablename,String _ic,int _numOfKeywords,String _sortMethod,int _iOption,String _lastWhere,boolean _bContinue,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask,String _weiWords,String _stopWords ) throws TRSException
	{	
		String sWhere = null;
		String result=null;
		TRSConnection tconn = null;
		try
		{
			tconn =new TRSConnection();
			if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
			{
				tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
			}
			else
			{
				tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
			}
			
			if(_ic!=null&& !_ic.equals("") &&_ic.indexOf("ss=")==-1)
			{
				sWhere = _ic;
				if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
					
					sWhere = "("+sWhere+") and ("+ _lastWhere +")";
				}
				m_lastWhere=sWhere;
				_iOption |= 1;
			}
			else if(_ic!=null&&!_ic.equals("")){
				_iOption |= 1 | 0x200;
				_ic=_ic.toLowerCase();
				sWhere = ParseExpression(tconn,_tablename,_ic,_numOfKeywords,_sortMethod,_iOption,_strThesaurus,_strSynonym,_strAntonym,_iOptionMask);
				if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
					
					sWhere = "("+sWhere+") and ("+ _lastWhere +")";
				}
				m_lastWhere=sWhere;
				
			}
			else
			{
				throw new TRSException("All Input Parameters NULL");
			}	
			if(sWhere!=null &&!sWhere.equals(""))
			{
				// Expansion settings and SORTPRUNE are applied only after parsing; during parsing,
				// IntelligenQuery sets the expansion on the same connection itself.
				tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
				tconn.SetExtendOption("SORTPRUNE", String.valueOf(m_recordSize));
				DYSearch dysearch = new DYSearch();
				result=dysearch.ConvertKeyWordToStringstr(dysearch.SerachTrs(sWhere,_tablename,_weiWords,_stopWords,tconn,_sortMethod,_iOption,m_recordSize,m_keyWordsNum));
			
			}
		}
		catch(TRSException e) 
		{
			throw e;
		}
		finally
		{
			try{
				if( tconn != null )
				{
					tconn.close();
				}
			}catch(Exception e3){e3.printStackTrace();}
		}
		return result;
	}
		
	/**
	 * Returns the search expression for _ic without running it. Plain expressions come back
	 * unchanged; ss= expressions are lower-cased and expanded on a temporary connection that is
	 * always closed.
	 */
	public String ExpressionParse(String _tablename,String _ic,int _numOfKeyWords,String _sortMethod,int _iOption,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask) throws TRSException
	{
		String sWhere = null;
		TRSConnection tconn = null;
		try
		{
			tconn =new TRSConnection();
			if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
			{
				tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
			}
			else
			{
				tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
			}
			tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
			if(_ic!=null&& !_ic.equals("") &&_ic.indexOf("ss=")==-1)
			{
				sWhere = _ic;
			}
			else if(_ic!=null&&!_ic.equals("")){
				_ic=_ic.toLowerCase();
				_iOption |= 1 | 0x200;
				if(_sortMethod==null||_sortMethod.equals(""))
				{
					_sortMethod = "RELEVANCE";
				}
				sWhere = ParseExpression(tconn,_tablename,_ic,_numOfKeyWords,_sortMethod,_iOption,_strThesaurus,_strSynonym,_strAntonym,_iOptionMask);	
			}
			else
			{
				throw new TRSException("All Input Parameters NULL");
			}	
			
		}
		catch(TRSException e) 
		{
			throw e;
		}
		finally
		{
			try{
				if( tconn != null )
				{
					tconn.close();
				}
			}catch(Exception e3){e3.printStackTrace();}
		}
		return sWhere;
	}
	/**
	 * Builds the similarity expression for patent _pn. It returns the expression whose threshold
	 * reached m_minRelCount, or the lowest-threshold one when none did. The expression combines a
	 * class-prefix clause, the stored-keyword like clause and an exclusion of the patent itself.
	 * Result sets and m_tconn are closed in finally. Returns null when the patent has no stored
	 * keywords or no classification fields.
	 */
	public String SimilarExpressionParse(String _pn,String _tablename,int _numOfKeywords,String _sortMethod,int _iOption,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask) throws TRSException
	{
		TRSResultSet result = null;
		String keyWords = null;
		String sWhere = null;
		String where=null;
		String where1 = null;
		PatentTitleBean bean = null;
		int simValue = m_maxRelevance;
		ssDataBase = _tablename;
		ssWhere = "";
		boolean IsAbs = false;
		try
		{
				if(_pn!=null && !_pn.equals(""))
				{
					bean = GetPatentKeyWordsIPC_PN(_pn,_tablename,_numOfKeywords);
					if(bean != null && bean.getTRSKeyWords()!=null&&!bean.getTRSKeyWords().equals(""))
					{
						String strs = null;
						HashMap<String,String> _map = new HashMap<String,String>(10);
						// Each classification code adds its first letter once. A main code "H01M
						// 4/00" with further codes "H01M;G06F" gives "H% or G%", which where1
						// places in a field+=(...) clause over both classification fields.
						if(bean.getZhufen() != null || bean.getFufen() != null)
						{
							String c = null;
							if(bean.getZhufen() != null)
							{
								c = bean.getZhufen().toUpperCase();
								if(!_map.containsKey(String.valueOf(c.charAt(0))))
								{
									strs = c.charAt(0)+"%";
									_map.put(String.valueOf(c.charAt(0)),strs);
								}
							}
							keyWords =  bean.getTRSKeyWords();
							if(bean.getFufen() != null)
							{
								String[] strss = bean.getFufen().split(";");
								if(strss != null)
								{
									for(int i=0;i<strss.length;i++)
									{
										c = strss[i].toUpperCase();
										if(!_map.containsKey(String.valueOf(c.charAt(0))))
										{
											if(strs!=null)
											{
												strs += " or " +c.charAt(0)+"%";
											}
											else
											{
												strs =  c.charAt(0)+"%";
											}
											_map.put(String.valueOf(c.charAt(0)),strs);
										}
									}
								}
							}
							if(strs!=null)
					    	{
					    		where1 = "主分类号,分类号+=("+strs+")";
					    	}
							_map.clear();
							if(keyWords != null&&!keyWords.equals(""))
							{
								String[] _sresult = keyWords.split(";");
								if(_sresult != null && _sresult.length>0)
								{
									sWhere = "";
									String str = null;
									for(int i=0;i<_sresult.length;i++)
									{
										{
											if(_sresult != null && (_sresult[i].equals("")||_sresult[i]==null))
											{
												continue;
											}
											int endIndex = _sresult[i].indexOf("\t", 0);
											if(endIndex == -1)
											{
												 endIndex = _sresult[i].indexOf(" ",0);
											}
											if(endIndex == -1)
											{
												str = _sresult[i];
												str.trim();
												if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
												{
													if(i > 0)
													{
														sWhere += " , ";
													}
													if(i==0)
													{
														sWhere += "like('" + str;
													}
													else
													{
														sWhere += str;
													}
												}
											}
											else
											{
												str = _sresult[i].substring(0,endIndex);
												str.trim();
												if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
												{
													if(str.indexOf("-")>=0)
													{
														str = str.replace("-", "\\-");
													}
													if(i > 0)
													{
														sWhere += " , ";
													}
													if(i==0)
													{
														sWhere += "like('" + str;
													}
													else
													{
														sWhere += str;
													}
												}
											}
										}
									}
									if(sWhere!=null&&!sWhere.equals(""))
									{
										
										where=sWhere;
										
									}
								}
							}
							if(where!=null&&!where.equals(""))
							{
								m_tconn =new TRSConnection();
								if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
								{
									m_tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
								}														
								else
								{
									m_tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
								}
								m_tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
								
								// IsAbs is always false here, so every attempt matches TRSKeyword
								// alone. With the defaults, the thresholds are 80, 65, 50, 35 and
								// 20.
								for(int i=0;i<m_searchCount;i++){
									int sim = simValue-m_searchInterval*i;
									sWhere = where+"',"+String.valueOf(sim)+")";
									if(IsAbs)
									{
										sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
									}
									else
									{
										sWhere ="TRSKeyword/1="+sWhere;
									}
									// The nesting is ((class clause) and (keywords)) Not (patent
									// expression). The patent expression is the one
									// GetPatentKeyWordsIPC_PN left in ssWhere.
									if(where1!=null){
										sWhere = "("+where1+") and " +" ("+sWhere+")";
									}
									if(ssWhere!=null&&!ssWhere.equals("")){
										sWhere = "("+sWhere+") Not (" + ssWhere+")";
									}
									m_lastWhere = sWhere;
									_iOption |= 1 | 0x200 | 0x800;
									if(_sortMethod!=null&&!_sortMethod.equals(""))
										result = m_tconn.executeSelect(ssDataBase,sWhere,_sortMethod,"","",_iOption,115,false);
									else
										result = m_tconn.executeSelect(ssDataBase,sWhere,"RELEVANCE","","",_iOption,115,false);
									// Every attempt that is too small is closed, the last one
									// included, since only the expression string is returned.
									if(result!=null&&result.getRecordCount()>=m_minRelCount)
									{
										break;
								
									}
									else
									{
										if(result!=null)
										{
											result.close();
											result = null;
										}	
									}
								}
							}								
					    	// Reached whenever classification fields exist, so sWhere can be empty
					    	// or null when no keyword clause could be built.
					    	return sWhere;
						}
					
					}
					else
					{
						return null;
					}
				}
				else
				{
					throw new TRSException("All Input Parameters NULL");
				}
			
		}
		catch(TRSException e)
		{
			throw e;
		}
		finally{
			try{
				if( result != null )
				{
				result.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			try{
				if( m_tconn != null )
				{
					m_tconn.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
		}
		return null;
	
		}
	/**
	 * Returns simValue1, the score of the last similarity search that produced records. It keeps
	 * its old value after searches that found none.
	 */
	public double getLastSimValue()
	{
		return simValue1;
	}
	/**
	 * Similarity search that can replace or extend the stored keywords. With flag 0, _keywords, a
	 * ;-separated keyword string, is used instead of the patent's own keywords. Otherwise the
	 * stored keywords are used, and each comma-separated word of _keywords not already among them
	 * is added. The patent's class-prefix clause is also required, and the rest follows the
	 * 15-argument version. The patent must still have stored keywords, or null is returned.
	 */
	public TRSResultSet GetSimilarPatants(String _pn,String _tablename,String _sAbs,String _ic,String _sRelation,int _numOfKeywords,String _sortMethod,int _iOption,String _lastWhere,boolean _bContinue,String _strThesaurus,String _strSynonym,String _strAntonym,int _iOptionMask,int f1,String _keywords,int flag ) throws TRSException
	{
		TRSResultSet result = null;
		String keyWords = null;
		String sWhere = null;
		String where=null;
		String where1 = null;
		PatentTitleBean bean = null;
		int simValue = m_maxRelevance;
		
		Logger.sysLogger.debug("语义检索线程"+Thread.currentThread().getId()+"传入的检索库名:"+_tablename);
		ssDataBase = _tablename;
		ssWhere = "";
		boolean IsAbs = false;
		try
		{
			if(_sAbs!=null &&!_sAbs.equals(""))
			{
				keyWords = GetPatentKeyWords_CKM(_sAbs,_numOfKeywords);	
				IsAbs = true;
			}
			else
			{
				if(_pn!=null && !_pn.equals(""))
				{
					     System.out.println(_pn);
					bean = GetPatentKeyWordsIPC_PN(_pn,_tablename,_numOfKeywords);
					if(bean != null && bean.getTRSKeyWords()!=null&&!bean.getTRSKeyWords().equals(""))
					{
						String strs = null,c;
						HashMap<String,String> _map = new HashMap<String,String>(10);
						// The patent's stored keywords are checked above even when flag 0 replaces
						// them with _keywords.
						if(flag == 0){
							keyWords = _keywords;
						}else{
							keyWords =  bean.getTRSKeyWords();
						}
						
						if(bean.getZhufen() != null || bean.getFufen() != null)
						{
							
							if(bean.getZhufen() != null)
							{
								c = bean.getZhufen().toUpperCase();
								if(!_map.containsKey(String.valueOf(c.charAt(0))))
								{
									strs = c.charAt(0)+"%";
									_map.put(String.valueOf(c.charAt(0)),strs);
								}
							}
							
							if(bean.getFufen() != null)
							{
								// Further classification codes are split on commas here, where the
								// other methods split on semicolons.
								String[] strss = bean.getFufen().split(",");
								if(strss != null)
								{
									for(int i=0;i<strss.length;i++)
									{
										c = strss[i].toUpperCase();
										if(!_map.containsKey(String.valueOf(c.charAt(0))))
										{
											if(strs!=null)
											{
												strs += " or " +c.charAt(0)+"%";
											}
											else
											{
												strs =  c.charAt(0)+"%";
											}
											_map.put(String.valueOf(c.charAt(0)),strs);
										}
									}
								}
							}
							if(strs!=null)
					    	{
					    		where1 = "主分类号,分类号+=("+strs+")";
					    	}
							_map.clear();
							
						}
					}
					else
					{
						return null;
					}
				}
				else
				{
					if(_ic!=null && !_ic.equals(""))
					{
						m_tconn =new TRSConnection();
						if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
						{
							m_tconn.connect(SystemProperties.getProperties("TRSHost"),SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
						}
						else
						{
							m_tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
						}
						m_tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
						sWhere = _ic;
						if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
							
							sWhere = "("+sWhere+") and ("+ _lastWhere +")";
						}
						m_lastWhere=sWhere;
						_iOption |= 1 | 0x800;
						
						Logger.sysLogger.debug("语义检索线程"+Thread.currentThread().getId()+"检索时用的库名:"+ssDataBase);
						
						if(_sortMethod!=null&&!_sortMethod.equals(""))
						{
							result = m_tconn.executeSelect(ssDataBase,sWhere,_sortMethod,"","",_iOption,115,false);
						}
						else
						{
							result = m_tconn.executeSelect(ssDataBase,sWhere,"RELEVANCE","","",_iOption,115,false);
						}
						return result;
					}
					throw new TRSException("All Input Parameters NULL");
				}
				
			}
			
			if(keyWords != null&&!keyWords.equals(""))
			{
				// words records every term put into the clause, after hyphen escaping, so extra
				// keywords are not added twice.
				HashMap words = new HashMap<String,String>(50);
				String[] _sresult = keyWords.split(";");
				if(_sresult != null && _sresult.length>0)
				{
					sWhere = "";
					String str = null;
					for(int i=0;i<_sresult.length;i++)
					{
							if(_sresult != null && (_sresult[i].equals("")||_sresult[i]==null))
							{
								continue;
							}
							int endIndex = _sresult[i].indexOf("\t", 0);
							
							if(endIndex == -1)
							{
								 endIndex = _sresult[i].indexOf(" ",0);
							}
							if(endIndex == -1)
							{
								str = _sresult[i];
								str.trim();
								if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
								{
									
									words.put(str, str);
									
									if(i > 0)
									{
										sWhere += " , ";
									}
									if(i==0)
									{
										sWhere += "like('" + str;
									}
									else
									{
										sWhere += str;
									}
								}
							}
							else
							{
								str = _sresult[i].substring(0,endIndex);
								str.trim();
								if(str!=null&&!str.equals("")&&str.length()>1&&str!=null)
								{
									if(str.indexOf("-")>=0)
									{
										str = str.replace("-", "\\-");
									}
									words.put(str, str);
									
									if(i > 0)
									{
										sWhere += " , ";
									}
									if(i==0)
									{
										sWhere += "like('" + str;
									}
									else
									{
										sWhere += str;
									}
								}
							}
					}
					
					if(flag != 0){
						// add the given keywords that are not already part of the query
						_sresult = _keywords.split(",");
						if(_sresult != null && _sresult.length>0)
						{
							for(int i=0;i<_sresult.length;i++)
							{
								// Example: stored "battery\t3;anode\t2;" with _keywords
								// "cell,anode" gives like('battery , anode , cell. The extra words
								// are added as given, without the length or hyphen handling.
								if(!words.containsKey(_sresult[i]))
								{
									sWhere += " , " +_sresult[i];
								}
							}
						}
					}
					
					if(sWhere!=null&&!sWhere.equals(""))
					{
						where=sWhere;
					}
				}
			}	
			if(where!=null && !where.equals(""))
			{
				m_tconn =new TRSConnection();
				if(SystemProperties.getProperties("TRSHost")!=null&&!SystemProperties.getProperties("TRSHost").equals(""))
				{
					m_tconn.connect(SystemProperties.getProperties("TRSHost"), SystemProperties.getProperties("TRSPort"), SystemProperties.getProperties("TRSUserName"), SystemProperties.getProperties("TRSPasswd"));
				}																			
				else
				{
					m_tconn.connect(m_sTRSHost, m_sTRSPort, m_sTRSUser, m_sTRSPassword);
				}
				
				m_tconn.setAutoExtend(_strThesaurus, _strSynonym, _strAntonym, _iOptionMask);
				
				// As in the 15-argument version, a text search fixes the attempts at 80, 60 and
				// 40, and writes these values into the instance fields.
				if(IsAbs)
				{
					simValue = 80;
					m_searchInterval = 20;
					m_searchCount = 3;
				}
				for(int i=0;i<m_searchCount;i++){
					int sim = simValue-m_searchInterval*i;
					sWhere = where+"',"+String.valueOf(sim)+")";
					if(IsAbs)
					{
						sWhere ="TRSKeyword/3,TI/2,ABS/1+="+sWhere;
					}
					else
					{
						sWhere ="TRSKeyword/1="+sWhere;
					}
					if(_ic!=null&&!_ic.equals(""))
					{
						if( _sRelation!=null && _sRelation.equalsIgnoreCase("and") )
						{
							sWhere = "("+_ic+") "+_sRelation+" ("+sWhere+")";
						}
						else if( _sRelation!=null && _sRelation.equalsIgnoreCase("not") && f1 == 0){
							sWhere = "("+sWhere+") "+_sRelation+" ("+_ic+")";
						}
						else if( _sRelation!=null && !_sRelation.equals(""))
						{
							sWhere = "("+_ic+") "+_sRelation+" ("+sWhere+")";
						}
						else
						{
							sWhere = "("+_ic+") and ("+sWhere+")";
						}
					}
					// The class clause wraps the joined _ic and keyword clause before the Not
					// exclusion and the _lastWhere restriction are applied.
					if(where1!=null && !where1.equals("")){
						sWhere = "("+where1+") and " +" ("+sWhere+")";
					}
					if(ssWhere!=null&&!ssWhere.equals("")){
						sWhere = "("+sWhere+") Not (" + ssWhere+")";
					}
					if( _bContinue && _lastWhere!=null && !_lastWhere.equals("") ){
						
						sWhere = "("+_lastWhere+") and ("+ sWhere +")";
						
					}
					m_lastWhere = sWhere;
					_iOption |= 1 | 0x200 | 0x800;
					
					Logger.sysLogger.debug("语义检索线程"+Thread.currentThread().getId()+"检索时用的库名:"+ssDataBase);
						
					if(_sortMethod!=null&&!_sortMethod.equals("")){
						result = m_tconn.executeSelect(ssDataBase,sWhere,_sortMethod,"","",_iOption,115,false);
					}
					else{
						result = m_tconn.executeSelect(ssDataBase,sWhere,"RELEVANCE","","",_iOption,115,false);
					}
					// Success scores the first record into simValue1 and returns with m_tconn
					// open. After a fall-through, the last small result is returned unscored.
					if(result!=null&&result.getRecordCount()>=m_minRelCount)
					{
						result.moveFirst();
						TRSHitPoint[] hits = result.getHitPoints("TRSKeyWord");
						double num = hits.length*2;
						int num1 = result.getString("TRSKeyWord").split(";").length+keyWords.split(";").length;
						simValue1 = num/num1;
						result.moveFirst();		 
						return result;
					}
					else
					{
						if(result!=null&&i!=m_searchCount-1)
						{
							result.close();
							result = null;
						}	
					}
				}
			}
			
		}
		catch(TRSException e)
		{
			
			try{
				if( result != null )
				{
				result.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			try{
				if( m_tconn != null )
				{
					m_tconn.close();
				}
			}catch(Exception e1){e1.printStackTrace();}
			throw e;
		}
		return result;
	}
}
