/*
 * Wraps a TrsCkmSoapClient bound to one dictionary name for phrase work. It searches related
 * phrases, lists similar phrases by prefix (through pinyin for lowercase input), checks for
 * sensitive words, and inserts and deletes words. Each method passes the stored m_trsModelName to
 * the client. main tries an insert and a delete, then two similar-phrase lookups.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CollErrorInfoDetail;
import com.calbedor.ckm.soap.DyListWordResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class CKMSearch
{
	/**
	 * The only constructor always overwrites this initial value with its dictname argument.
	 */
	private String        m_trsModelName = "demo";
	private TrsCkmSoapClient m_trsCKMClient = null;

	public CKMSearch(String _url,String _name,String _password,String dictname)
	{
		// The client is created with the server URL and credentials, so each method can call it
		// without further setup.
		m_trsCKMClient = new TrsCkmSoapClient(_url,_name,_password);
		m_trsModelName=dictname;
	} 
       
	public String[] guanlian(String sQuery) throws Exception
	{
		String result[] = null;		
	
	    // Null or empty input returns null at once, without any remote call.
	    if ((sQuery== null)||(sQuery.equals("")))
		{
		   return null;
		}
	    System.out.println("-----------------相关短语检索----------------------------");
	    /**************************************************************************
		 * CKM中文语义分析处理接口
		 * 功能：根据用户输入词，返回关联短语的短语内容数组
		 * 参数：sQueryWord:用户输入检索词；
		 *       trsModelName:短语词典名称；
		 *       2:检索选项
		 **************************************************************************/
		result=m_trsCKMClient.DySearch(sQuery, m_trsModelName, 2);		
		
	
		return result;
	}
	
	/**
	 * Returns up to 20 similar phrases found by a prefix listing in the dictionary, or null when
	 * nothing is found.
	 */
	public String[] xiangsi(String sQuery) throws Exception
	{
		String    result[] = null;		
		String    pinyin[]=null;
		DyListWordResult _DyListResult = null;
	
	    if ((sQuery== null)||(sQuery.equals("")))
		{
		   return null;
		}
	    System.out.println("-----------------相似短语检索----------sQuery------------------"+sQuery);
	    
	    
	    // String.matches needs the whole string to match, so only input made entirely of lowercase
	    // ASCII letters takes the pinyin path. For example, "nmg" goes through PySearch, while
	    // "内蒙古" goes straight to the listing.
	    if (sQuery.matches("^[a-z]*"))
       {
    	System.out.println("pinyin==");
 	    pinyin = m_trsCKMClient.PySearch(sQuery);
 	    
		   if (pinyin != null)
			{
			   // The first pinyin hit plus "%" forms the prefix pattern, with a limit of 20 and
			   // both trailing options 0.
			   _DyListResult = m_trsCKMClient.DyListWord(m_trsModelName,pinyin[0]+ "%", 20, 0, 0);
				if (_DyListResult != null)
				{
					result = _DyListResult.getDGList();
				}
			}
       }
       else
       {
	       // Non-pinyin input is used directly as the prefix, so "内蒙古" becomes "内蒙古%".
	       _DyListResult = m_trsCKMClient.DyListWord(m_trsModelName,sQuery+ "%", 20, 0, 0);
	       if (_DyListResult != null)
	       {
	           result = _DyListResult.getDGList();
	       } 
       }

		return result;
	}

	/**
	 * Prints each related phrase from DySearch with option 2, one per line. Unlike guanlian, it
	 * does not check the input first.
	 */
	public void xiangsi2(String _sQuery) throws CkmSoapException
	{
		String     _retValue[] = null;
		  
			_retValue = m_trsCKMClient.DySearch(_sQuery, m_trsModelName, 2); 
			if (_retValue != null)
			{
				for (int i = 0; i < _retValue.length; i++){
					System.out.println(_retValue[i]);
				}
			}

		
	}
	
/**
 * Inserts sQuery into the dictionary unless it is empty or contains a digit. An insert failure is
 * caught and reported instead of being thrown.
 */
public void addxiangsi(String sQuery) throws Exception
{

	
  if ((sQuery== null)||(sQuery.equals("")))
	{
	   System.out.println("添加词为空，添加失败");
	   return;
	}
  System.out.println("-----------------添加相似短语----------sQuery------------------"+sQuery);
  boolean flag = false;
  try 
  {
		// Character.isDigit also accepts non-ASCII digits, so any Unicode digit blocks the insert.
		for (int j = 0; j < sQuery.length(); j++) 
		{
			char cha[] = sQuery.toCharArray();
			if (Character.isDigit(cha[j])) 
			{
				flag = true;
			}
		}
  
	
	if (flag) 
	{
		System.out.println("添加相似词失败,带数字");	
		
	} 
	else 
	{
		int num=0;
		if (num == 0)
		{
			System.out.println("+++++++++++++++++++++++++++++++++++++++++=开始插入");
			m_trsCKMClient.DyInsertWord(m_trsModelName, sQuery, 0);// 词典插入	

		}
		
		
	} 
	
  } catch (CkmSoapException e) 
	  {
		  // Every CkmSoapException from the insert ends here, whatever its cause.
		  e.printStackTrace();
		  System.out.println("短语已经存在，添加失败");
		  
	  }

}
/**
 * Returns 1 when CollationText gives a non-null result, and 0 for a null result or empty input.
 */
public int filerword(String sQuery) throws Exception
{
	CollErrorInfoDetail[] _oColResult = null;
	int flag=0;
	
  if ((sQuery== null)||(sQuery.equals("")))
	{
	   System.out.println("过滤词为空，添加失败");
	   return flag;
	}
	try {
		_oColResult = m_trsCKMClient.CollationText(sQuery, m_trsModelName);// 敏感词判断
       if(_oColResult != null)
       {
       	
       	 System.out.println(sQuery+":属于敏感词");
       	flag=1;
       }
	} catch (CkmSoapException e) 
		{
		        System.out.println("敏感词判断失败");
		        // Rethrown after printing, so the caller still sees the failure, not a 0.
		        throw e;
		}
return flag;
	
}

/**
 * Uses the two-argument PySearch with the dictionary name, while xiangsi calls PySearch with the
 * query alone.
 */
public String[] pyxiangsi(String sQuery) throws Exception
{
	String result[] = null;
	
    if ((sQuery== null)||(sQuery.equals("")))
	{
	   return null;
	}
    System.out.println("-----------------相似短语检索----------sQuery------------------"+sQuery);
 /**************************************************************************
	 * CKM中文语义分析处理接口
	 * 功能：根据用户输入词，返回关联短语的短语内容数组
	 * 参数：sQueryWord:用户输入拼音；
	 *       trsModelName:短语词典名称；
	 *      
	 **************************************************************************/
	result=m_trsCKMClient.PySearch(sQuery,m_trsModelName);
	return result;
}

/**
 * Exceptions from the delete are printed and swallowed, so the same success string is returned
 * whether or not the delete threw.
 */
public String deletexiangsi(String name) 

{

	try 
	{
		// Deletes from the configured dictionary, m_trsModelName.
		m_trsCKMClient.DyDeleteWord(m_trsModelName,name, 0);
		System.out.println("删除"+name);
	} catch (CkmSoapException e) 
	  {
		  e.printStackTrace();
	  }
    return "删除成功";	
}

/**
 * Runs an insert and then a delete of the same word, so the dictionary ends where it began if both
 * succeed. It then lists similar phrases and prints related ones.
 */
public static void main(String[] args)
{   
    
    // 地址、用户名、口令可用系统属性ckm.url、ckm.user、ckm.password指定
    CKMSearch ckmSearch=new CKMSearch(System.getProperty("ckm.url", "http://127.0.0.1:8032"),System.getProperty("ckm.user", "admin"),System.getProperty("ckm.password", "YOUR_PASSWORD"),"");
	   

    try {
    	
    	ckmSearch.addxiangsi("内蒙古二");
		ckmSearch.deletexiangsi("内蒙古二");
		   
		String [] similar=ckmSearch.xiangsi("内蒙古");
		for(int i=0;i<similar.length;i++){
			System.out.println(similar[i]);
		}
		System.out.println("----------------");
		
		ckmSearch.xiangsi2("内蒙古");
		
	} catch (Exception e) 
	{
		e.printStackTrace();
	}	
       
 }

}
