/*
 * Exercises the dynamic-index calls of the CKM SOAP client from a command-line sample:
 * relevant-phrase dictionary creation, loading and batch lookup, dynamic search, phrase and
 * phrase-group maintenance, and model info. The test methods share the client field, and the
 * search, maintenance and model-info tests also read the model-name field. That field starts as
 * "demo" and is replaced by the two-argument constructor, or by dyBatch_test and DySearch_Test
 * when they are given a name. Where a call returns an int, 0 is printed as success and any other
 * value as failure. getFileContent supplies dyBatch_test with trimmed lines, and main runs only
 * DySearch_Test.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.dy.DyModelInfo;
import com.calbedor.ckm.soap.DyGroup;
import com.calbedor.ckm.soap.DyListWordResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能：动态索引接口测试类
 */
public class DyTest
{

	/**
	 * 检索模型名称
	 */
	private String 		  m_trsModelName	= "demo";
    /**
     * Null after the no-argument constructor, and every test method except getFileContent
     * dereferences it.
     */
    private TrsCkmSoapClient m_trsCKMClient    =   null;
    
    public DyTest() {
        
    }

    /**
     * Overwrites the "demo" default even when _name is empty; main passes "", so later searches
     * use an empty model name unless a method replaces it.
     */
    public DyTest(TrsCkmSoapClient _client,String _name) {
        m_trsCKMClient  =   _client;
        m_trsModelName  =   _name;
    }
    
    /**
     * 创建相关词典<br>
     * <br>
     * 参数说明：<br>
     * -- String 词典名称<br>
     * -- int 选项<br>
     * 
     * <br>
     * 功能说明： 生成相关短语词典<br>
     * <br>
     * <br>
     * 异常说明：无 
     */
    public void CreateRelevantDictTest(String _sDictName,
                                        int    _iOption) throws Exception{

        // A null or empty dictionary name returns before any server call.
        if (_sDictName == null || _sDictName.equals("")) {
            System.out.println("Input dict name is null");
            return ;
        }
        
        //创建相关短语词典
        int ret = m_trsCKMClient.CreateRelevantDict(_sDictName,_iOption);
        
        // Any non-zero return is treated as an error number and printed unchanged.
        if(ret==0)
        {
            System.out.println("创建相关短语词典成功!");
        }
        else
        {
            System.out.println("相关短语词典创建失败，错误号为："+ret);
        }
    }
    
    /**
     * 加载相关词表<br>
     * <br>
     * 参数说明：<br>
     * -- String 当前实例名称<br>
     * -- String 相关词表<br>
     * 
     * <br>
     * 功能说明： 加载相关词表<br>
     * <br>
     * <br>
     * 异常说明：无
     */
    public void LoadRelevantWordListTest(String _sDictName,
                                            String _filename,
                                            int    _iOption) throws Exception{
        // Both the dictionary name and the file name must be non-empty; the option value is not
        // checked.
        if ( ( (_sDictName == null) || (_sDictName.equals("")) )
            || ( (_filename == null) || (_filename.equals("")) ) ) {
            
            System.out.println("Input Parameters is null");
            return ;
        }
        
        //加载相关词表
        int ret = m_trsCKMClient.LoadRelevantWordList(_sDictName,_filename,_iOption);
        if(ret==0)
        {
            System.out.println("相关词表加载成功!");
        }
        else
        {
            System.out.println("相关词表加载失败，错误号为："+ret);
        }
    }
    
    /**
     * 批量检索相关词<br>
     * <br>
     * 参数说明：<br>
     * -- String 当前实例名称<br>
     * -- String[] 检索短语数组<br>
     * 
     * <br>
     * 功能说明： 批量检索相关词并输出结果<br>
     * <br>
     * <br>
     * 异常说明：无
     */
    public void BatchQueryRelevantTest(String _sDictName,
                                          String[] _sQuerys,
                                          int    _iOption) throws Exception{
        
        // Only the query array is checked here; a null or empty dictionary name is sent to the
        // server as is.
        if (_sQuerys == null || _sQuerys.length <= 0) {
            System.out.println("检索短语数组为空");
            return ;
        }
        
        //批量检索
        String[] result = m_trsCKMClient.BatchQueryRelevantWord(_sDictName,_sQuerys,_iOption);
        // A null result prints nothing, so an empty result and a failed lookup look the same on
        // screen.
        if (result != null) {
            for(int i=0;i<result.length;i++) {
                System.out.println(result[i]);
            }
        }
    }
    
    /**
     * 读取文件内容<br>
     * <br>
     * 参数说明：<br>
     * -- String 文件路径<br>
     * -- String 文件编码<br>
     * -- int 最多读取的行数<br>
     * 
     * <br>
     * 功能说明： 按行读取文件并去除每行首尾空白，文件无内容时返回null<br>
     * <br>
     * <br>
     * 异常说明：抛出异常
     */
    public String[] getFileContent(String _sFilePath,String _sEncoding,int num) throws Exception {
        
        // Opens the file, decodes it with the given encoding, and collects at most num trimmed
        // lines in order.
        FileInputStream    fInputStream        =   null;
        InputStreamReader  fInputStreamReader  =   null;    
        BufferedReader	   fBufferedReader     =   null;
        
        String[]        sContent    =   null;
        String          sLine       =   null;
        
        fInputStream        =   new FileInputStream(new File(_sFilePath));
        fInputStreamReader  =   new InputStreamReader(fInputStream,_sEncoding);
        fBufferedReader     =   new BufferedReader(fInputStreamReader);
        
        List    temp    =   new LinkedList();
        int i = 0;
        // readLine runs before i<num is tested, so once the limit is reached one more line is read
        // and dropped. With num 3, a ten-line file yields its first three lines; with num 0 or
        // less, nothing is kept.
        while((sLine=fBufferedReader.readLine()) !=null && i<num) {
        	i++;
            temp.add(sLine.trim());
        }
        
        fBufferedReader.close();
        fInputStreamReader.close();
        fInputStream.close();
        
        // An empty file or a non-positive limit leaves the list empty and returns null rather than
        // an empty array; the callers test for null.
        if (temp.size() > 0) {
            sContent    =   new String[temp.size()];
            for(i=0;i<sContent.length;i++)  sContent[i]=(String)temp.get(i);
        }

        return  sContent;
    }
    
    public void dyBatch_test(String fileName,String dictName,int num) throws Exception {
        if (fileName==null || fileName.equals("")) return;
        // A null or empty name keeps the current model name.
        if (dictName!=null && !dictName.equals("")) m_trsModelName =   dictName;
        
        // The file is always decoded as GBK, whatever encoding it actually uses.
        String[]    strs    =   getFileContent(fileName,"GBK",num);
        int i = 0;
        if (strs != null) {
        	// When the file yields lines, one option-1 search for a fixed word is sent first and
        	// its result discarded, before the timed loop.
        	m_trsCKMClient.DySearch("计算机",m_trsModelName,1);
        }
         
        if (strs!=null) {
            
            // The printed timestamps bracket the loop, so their difference is the milliseconds
            // taken by strs.length option-0 searches. The final count i always equals strs.length.
            System.out.println(System.currentTimeMillis());
            for (int j=0;j<strs.length;j++) {
                
                String[]    result  =   m_trsCKMClient.DySearch(strs[j],m_trsModelName,0);
                System.out.println(result.length);
                i++;
            }
            System.out.println(System.currentTimeMillis());
            System.out.println(i);
        }
    }
    
    public void DySearch_Test(String sQuery,String dictname) throws Exception {
        if (sQuery==null || sQuery.equals("")) return;
        // Null or the literal text "null" in any letter case keeps the current model name, but an
        // empty string replaces it. This differs from dyBatch_test, which keeps the name on empty.
        if (dictname!=null && !dictname.equalsIgnoreCase("null")) m_trsModelName =   dictname;
        
        // The same query is sent three times, with options 0, 1 and 2. Each result set is printed
        // one entry per line with no separator between the three sets.
        String[]    result  =   m_trsCKMClient.DySearch(sQuery,m_trsModelName,0);
        if (result != null) {
            for (int i=0;i<result.length;i++) 
                System.out.println(result[i]);
        }
        
        result  =   m_trsCKMClient.DySearch(sQuery,m_trsModelName,1);
        if (result != null) {
            for (int i=0;i<result.length;i++) 
                System.out.println(result[i]);
        }
        
        result  =   m_trsCKMClient.DySearch(sQuery,m_trsModelName,2);
        if (result != null) {
            for (int i=0;i<result.length;i++) 
                System.out.println(result[i]);
        }
    }

	/**
	 * 单实例多常量短语词维护接口测试<br>
	 * <br>
	 * 参数说明： <br>
	 * <br>
	 * 功能说明：包括短语词条、短语词组(包括相关短语组和关联短语组)维护<br>
	 * <br>
	 * <br>
	 * 异常说明：抛出异常
	 * @throws Exception 
	 * 
	 */
	public void dyMaintain_test() throws Exception {
	    
	    //	添加短语到短语词表
	    int ret = m_trsCKMClient.DyInsertWord(m_trsModelName,	  // 实例名称
					                          "测试",			  // 添加短语
					                          0);				  // 添加到动态短语词表标识
        
        // The delete is attempted only when the insert returned 0, so a failed insert skips
        // straight to listing.
        if (ret == 0) {
            System.out.println("短语词条添加成功");
    	    
    	    //	从短语词表中删除一个短语
    	    ret = m_trsCKMClient.DyDeleteWord(m_trsModelName,	  // 实例名称
					                          "测试",			  // 删除短语
					                          0);				  // 从动态短语词表删除
    	    
    	    if (ret == 0)
    	        System.out.println("短语词条删除成功");
    	    else
    	        System.out.println("短语词条删除失败");
    	    }
        else
            System.out.println("短语词条添加失败");
	    
	    //	列出短语词表中的所有短语词条
		DyListWordResult _DyListResult = m_trsCKMClient.DyListWord(	m_trsModelName,	// 实例名称
							  		  									"",				// 保留接口，暂时为空
							  		  									20,				// 每次最多返回的短语词条数
							  		  									0,				// 保留接口，暂时置为0
							  		  									0);				// 从动态词表读取
		// A non-null result is assumed to carry a non-null list.
		if(_DyListResult!=null){
			String[] _DyDGList= _DyListResult.getDGList();
			for(int i=0;i<_DyDGList.length;i++)
			{
				System.out.println(_DyDGList[i]);
			}
		}
	    
	    //	插入一个关联/相关短语组到短语组词表
	    String[] str = new String[2];
	    str[0] = "相关短语";
	    str[1] = "关联短语";
		ret = m_trsCKMClient.DyInsertGroup(	m_trsModelName,	// 实例名称
					           				str,			// 添加的短语组，第一个短语是主短语
					           				0);				// 添加到动态短语组词表标识
	    
	    // The modify and delete calls below run only if the group insert returned 0. Both address
	    // group index 0.
	    if(ret==0)
	    {
	        System.out.println("相关短语组添加成功");
	        
	        //	修改指定短语组的内容
	        str[1] = "关联短语1";
	        ret	= m_trsCKMClient.DyModifyGroup(	m_trsModelName,	// 实例名称
								     			0,				// 短语组序号
								     			str,			// 修改短语组内容
								     			0);				// 修改的动态短语词表标识
			
			if(ret==0)
			    System.out.println("相关短语组修改成功");
			else
			    System.out.println("相关短语组修改失败");
	        
	        //	删除指定短语组
	        ret	= m_trsCKMClient.DyDeleteGroup(	m_trsModelName,	// 实例名称
								   				0,				// 短语组序号
								   				str,			// 删除的短语组的内容
								   				0);				// 从动态短语组词表删除
			if(ret==0)
			    System.out.println("相关短语组删除成功");
	    }
	    
	    //	列出所有短语组
		DyGroup[] _list = m_trsCKMClient.DyListGroup(	m_trsModelName,	// 实例名称
								  						"",				// 保留接口，暂时为空
								  						20,				// 每次最多显示的短语组数
								  						0,				// 指定短语组序号
								  						0);				// 保留接口，暂时置为0
		if(_list!=null && _list.length>0){
			for(int i=0;i<_list.length;i++){
				if(_list[i].getDGList()!=null){
					String str1="";
					for(int j=0;j<_list[i].getDGList().length;j++){
						// Joins each group with a semicolon after every element, so a group
						// ["a","b"] prints as "a;b;". Groups whose list is null are skipped.
						str1+=_list[i].getDGList()[j] + ";";
					}
					System.out.println(str1);
				}
			}
		}
	}
	
	/**
	 * 获得动态短语词模型信息<br>
	 * <br>
	 * 参数说明： <br>
	 * <br>
	 * 功能说明：获得动态短语词模型信息<br>
	 * <br>
	 * <br>
	 * 异常说明：抛出异常
	 * @throws Exception 
	 * 
	 */
	public void DyModelInfo_test() throws Exception {
	    DyModelInfo _info = m_trsCKMClient.getDyModelInfo(m_trsModelName,	// 实例名称
	                                                      65536);			// 动态词表文件类型
	    // Nothing is printed when the server returns no info.
	    if (_info!=null) {
	        System.out.println("词典创建日期："+_info.getCreateDate());
	        System.out.println("相关短语组数："+_info.getgroupCount());
	        System.out.println("相似短语数："+_info.getSimRecordCount());
	    }
	}
    


    public static void main(String args[]) throws Exception
    {
        TrsCkmSoapClient _client 
        	= new TrsCkmSoapClient("http://203.0.113.142:8000","admin","YOUR_PASSWORD");

        // The empty name replaces the "demo" default, and DySearch_Test below keeps it empty
        // because "" is not treated as "keep".
        DyTest dyTest   =   new DyTest(_client,"");
        dyTest.DySearch_Test("计算机","");
      
    }
}
