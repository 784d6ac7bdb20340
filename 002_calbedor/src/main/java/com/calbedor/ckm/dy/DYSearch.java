/*
 * Builds lists of terms related to a query, either by searching a TRS full-text database and
 * ranking the TRSKeyword field of the hit records through an IndexBean, or by asking the
 * dictionary service behind TrsCkmSoapClient for related words, groups and catalogs. Each query is
 * routed to Chinese or English defaults by comparing its character count with its byte count. The
 * batch methods read a query file line by line and buffer lines in the shared array with nCount as
 * the fill level. Every 1000 lines, and once more at end of file, they append a batch to
 * wordlistfile. statSearchAll and CreateRelevantWordListAll also keep the per-query TRS words in
 * the arrays map, and later merge them with the dictionary results through MergeArrays.
 */
package com.calbedor.ckm.dy;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.calbedor.ckm.bean.IndexBean;
import com.calbedor.ckm.bean.KeyWordBean;
import com.calbedor.ckm.common.SystemProperties;
import com.calbedor.ckm.patentdy.PatentKeyWordsCatalog;
import com.calbedor.ckm.patentdy.PatentRetriveItem;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.zl.CkmPatentException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds mutable batch state (array, arrays, nCount, nTotal), so one instance should process one
 * file run at a time.
 */
public class DYSearch {
	/**
	 * Number of keywords per result page; it is passed to IndexBean.SetPageSize and also sizes the
	 * MergeArrays map.
	 */
	private int dyPageSize = 16; //词条搜索返回给多少个关键词
	/**
	 * Caps both the SORTPRUNE option and the number of hit records read into the index at 100.
	 */
	private static final int recordPageSize = 100; //提取word库中检索结果每页显示条数 
	/**
	 * Upper bound on the catalogs examined by ConvertCatalogToString.
	 */
	private static final int MaxCataNum = 16;
	/**
	 * Upper bound on the keywords written per catalog entry.
	 */
	private static final int MaxCataWordNum = 16;
	/**
	 * Once two catalog entries are kept, a catalog with fewer keywords than this ends the
	 * conversion.
	 */
	private static final int MinCataWordNum = 4;
	/**
	 * Number of filled slots in array; the batch methods flush and reset it at 1000 and again at
	 * end of file.
	 */
	private int nCount = 0;
	/**
	 * Running count of buffered lines across all batches; no method here resets it.
	 */
	private int nTotal = 0;
	/**
	 * Path that each batch is appended to through appendMethodB.
	 */
	private String wordlistfile = null;
	/**
	 * Line buffer whose length of 1000 matches the flush threshold used by the batch methods.
	 */
	private String[] array = new String[1000];
	/**
	 * Maps each query of the current batch to its TRS keyword list until that list is merged with
	 * the dictionary output and written.
	 */
	private LinkedHashMap<String, String[]> arrays = new LinkedHashMap<String, String[]>(1500);
	
	/**
	 * Searches with built-in table defaults and returns the top keywords of the hit records; the
	 * result is null for null, empty or blank input or on any exception.
	 */
	public KeyWordBean[] SerachTrs( String sWhere,int page  ){
		KeyWordBean[] result = null;
		TRSConnection tconn = null;
		TRSResultSet  trsRs = null;
		// Fallback table names, used when the matching dataBase_cn or dataBase_en property is null
		// or empty.
		String dataBase_cn = "CPRSABS";
		String dataBase_en = "DWPI";
		HashMap<String,KeyWordBean> map = new HashMap<String,KeyWordBean>(5000);  
		// The index fills this map as records are fed to CreateIndex.
		IndexBean test = new IndexBean(map,null);
		
		//解析输入参数
		if ( sWhere == null || sWhere.equals("")){
			return null;
		}
		// The untrimmed original is kept for the word-by-word English fallback below.
		String word = sWhere;
		// A string of spaces passes the first check but becomes empty here, so it also returns
		// null before any connection is opened.
		sWhere = sWhere.trim();
		if ( sWhere == null || sWhere.equals("")){
			return null;
		}
		
		try{
    	        //连接服务器
    	        tconn = new TRSConnection();
    	        // Host, port and credentials all come from SystemProperties on each call, and the
    	        // connection is closed again in the finally block.
    	        tconn.connect(	SystemProperties.getProperties("TRSHost"),
    	        		SystemProperties.getProperties("TRSPort"),
    	        		SystemProperties.getProperties("TRSUserName"),
    	        		SystemProperties.getProperties("TRSPasswd"));
    	        
    	        //判断是中文检索还是英文，如果是中文，从中文数据库检索
    	        if(sWhere.length() <sWhere.getBytes().length){
            			// A query longer in bytes than in characters is treated as Chinese; under
            			// a multi-byte default charset "电池" is 2 characters but more than 2 bytes,
            			// while "solar cell" is 10 and 10.
            			sWhere = "TRSKEYWORD/4,KW/3,TI/2,ABS/1+=('"+sWhere+"')";
            			if(  	SystemProperties.getProperties("dataBase_cn") != null &&
            				(!SystemProperties.getProperties("dataBase_cn").equals("")) 	){
            				dataBase_cn = SystemProperties.getProperties("dataBase_cn");
    	    		}
    	    		
    	    		// Limits the sorted result to recordPageSize records before the select runs.
    	    		tconn.SetExtendOption("SORTPRUNE",String.valueOf(recordPageSize));
	    	    	// Ranks by RELEVANCE; the two flag sums are passed unchanged, and the same
	    	    	// values appear in every select in this class.
	    	    	trsRs = tconn.executeSelect(dataBase_cn,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0 ,false);
    	    		
    		    //如果是英文，分全词检索和单词逐一检索
    	        }else{
    	        	// English queries get the same field expression, but the phrase is tried first
    	        	// with the split fallback below.
    	        	sWhere = "TRSKEYWORD/4,KW/3,TI/2,ABS/1+=('"+sWhere+"')";
    	        		
    	        	if(  	SystemProperties.getProperties("dataBase_en") != null &&
    	        			(!SystemProperties.getProperties("dataBase_en").equals("")) 	){
    	        		 dataBase_en = SystemProperties.getProperties("dataBase_en");
    	        	}
    	        		
    	        	tconn.SetExtendOption("SORTPRUNE",String.valueOf(recordPageSize));
    	        	trsRs = tconn.executeSelect(dataBase_en,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0 ,false);
    	            //如果通过全词检索的没有结果
    	        	if( trsRs == null || trsRs.getRecordCount()==0 ){
    	        		// Fallback when the phrase finds nothing: "solar cell" splits on single
    	        		// spaces into "'solar' and 'cell'", so each word must match separately
    	        		// instead of the whole phrase.
    	        		String[] strs = word.split(" ");
    	        		for(int i = 0;i < strs.length ;i++ ){
    	            			if ( i == 0 ){
    	            				sWhere = "'" + strs[i] + "'";
    	            			}else{
    	            				sWhere += " and '" + strs[i] + "'";
    	            			}
    	            		}
    	            		sWhere = "TRSKEYWORD/4,KW/3,TI/2,ABS/1+=(" + sWhere + ")";
    	    	    	    	trsRs = tconn.executeSelect(dataBase_en,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0 ,false);
    	            		}
    		        }
    	        	
    	        	 //把检索的结果索引化
    	        	if (trsRs != null && trsRs.getRecordCount()>0){
        	        	
        	        	//读取已打分记录和打分记录
       	        	trsRs.setBufferSize(recordPageSize,recordPageSize);
        	        	// Only the TRSKeyWord field is read, with ";" passed as the separator
        	        	// argument.
        	        	trsRs.setReadOptions(1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0,"TRSKeyWord",";");
        	        	trsRs.setPage(1);
        	        	    	        	
        	        	//把词条信息写入索引中
        	           	for(int i = 0; i < recordPageSize; i++){                		
        	           		// Each record's TRSKeyword value is added to the index once; the loop
        	           		// reads the current record before advancing, so 3 hits give 3
        	           		// CreateIndex calls and then moveNext returns false.
        	           		test.CreateIndex(trsRs.getString("TRSKeyword"),"",1,1);
                    		
                		if(!trsRs.moveNext()){
        					break;
        				}
                	}
    	        	   	
        		}
        		
        		//根据条件返回结果列表
        		//首先判断按照什么方式出结果
			test.SetPageSize(dyPageSize);
			// A positive page returns that page of dyPageSize keywords; zero or negative uses the
			// unpaged form.
			if (page>0){
				result = test.GetKeyWordList(page,0);
			}else{
				result = test.GetKeyWordList();
			}
    			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Each close has its own try, so a failure closing the result set still lets the
			// connection close.
			try{
				if( trsRs != null)  trsRs.close();
			}catch(Exception e){e.printStackTrace();}
			try{
				if( tconn != null) tconn.close();
			}catch(Exception e){e.printStackTrace();}
    	  }
    	  return result;
	}
	

	/**
	 * Like the two-argument search, but the table and dictionary can be chosen and iOption changes
	 * behaviour: 3 passes sWhere as a raw expression and skips the English split fallback, and 1
	 * writes the query and its keywords into the dictionary as a group.
	 */
	public KeyWordBean[] SerachTrs(	String sWhere,
								   	int page,
								   	String tablename,	
								   	String dictname,	
								   	int iOption,
								   	TrsCkmSoapClient _soapClient){
		KeyWordBean[] result = null;
		TRSConnection tconn = null;
		TRSResultSet  trsRs = null;
		// The defaults here differ from the other overloads; a non-empty tablename wins, then the
		// dataBase_cn or dataBase_en property, then these literals.
		String dataBase_cn = "patent_index_cn";
		String dataBase_en = "DWPI";
		// Dictionary used only by the iOption 1 group insert; the choice order is dictname, then
		// the dyDict_cn or dyDict_en property, then demo_cn or demo_en.
		String dyDict = "demo_cn";
		HashMap<String,KeyWordBean> map = new HashMap<String,KeyWordBean>(5000);  
		IndexBean test = new IndexBean(map,null);
		
		//解析输入参数
		if ( sWhere == null || sWhere.equals("")){
			return null;
		}
		// The untrimmed input is reused both for the English split fallback and as the first
		// element of the inserted group.
		String word = sWhere;
		sWhere = sWhere.trim();
		if ( sWhere == null || sWhere.equals("")){
			return null;
		}
		
		try{
	    		//连接服务器
	    	    tconn = new TRSConnection();
	    	    tconn.connect(	SystemProperties.getProperties("TRSHost"),
		        			SystemProperties.getProperties("TRSPort"),
		        			SystemProperties.getProperties("TRSUserName"),
		        			SystemProperties.getProperties("TRSPasswd"));
	    	    
	    	    //判断是中文检索还是英文，如果是中文，从中文数据库检索
	    	    	if(sWhere.length() <sWhere.getBytes().length){
	    			
	    			// With iOption 3 the caller's text is appended without quotes or parentheses,
	    			// so it must already be a valid expression for this field list.
	    			if ( iOption == 3 ){
	    				sWhere = "TRSKEYWORD/3,TI/2,ABS/1+="+sWhere;
	    			}else{
	    				sWhere = "TRSKEYWORD/3,TI/2,ABS/1+=('"+sWhere+"')";
	    			}
				// A caller-supplied table overrides the configured one.
				if(  tablename != null && !tablename.equals("") ){
					dataBase_cn = tablename;
				}else if(  	SystemProperties.getProperties("dataBase_cn") != null &&
						(!SystemProperties.getProperties("dataBase_cn").equals("")) 	){
					dataBase_cn = SystemProperties.getProperties("dataBase_cn");
				}
	    	    		
				// A caller-supplied dictionary overrides the configured one for the group insert.
				if(  dictname != null && !dictname.equals("") ){
					dyDict = dictname;
				}else if(  	SystemProperties.getProperties("dyDict_cn") != null &&
						(!SystemProperties.getProperties("dyDict_cn").equals("")) 	){
					dyDict= SystemProperties.getProperties("dyDict_cn");
				}else{
					dyDict = "demo_cn";
            			}
	    	    			
            			tconn.SetExtendOption("SORTPRUNE",String.valueOf(recordPageSize));
            			trsRs = tconn.executeSelect(dataBase_cn,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0, false);
            			     			
    		    	//如果是英文，分全词检索和单词逐一检索
            	        }else{
	        	        	// English follows the same iOption 3 rule as Chinese.
	        	        	if ( iOption == 3 ){
	        				sWhere = "TRSKEYWORD/3,TI/2,ABS/1+="+sWhere;
	        			}else{
	        				sWhere = "TRSKEYWORD/3,TI/2,ABS/1+=('"+sWhere+"')";
	        			}
            	        	if(  tablename != null && !tablename.equals("") ){
    						dataBase_en = tablename;
    					}else if(  	SystemProperties.getProperties("dataBase_en") != null &&
    	        				(!SystemProperties.getProperties("dataBase_en").equals("")) 	){
    	        		 	dataBase_en = SystemProperties.getProperties("dataBase_en");
    	        		}
    	        			
    	        		if(  dictname != null && !dictname.equals("") ){
    						dyDict = dictname;
    					}else if(  	SystemProperties.getProperties("dyDict_en") != null &&
    								(!SystemProperties.getProperties("dyDict_en").equals("")) 	){
    	        			dyDict= SystemProperties.getProperties("dyDict_en");
    	        		}else{
    	        			dyDict = "demo_en";
                			}
    	        			
    	        			tconn.SetExtendOption("SORTPRUNE",String.valueOf(recordPageSize));
                			trsRs = tconn.executeSelect(dataBase_en,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0 ,false);
            	       	//如果通过全词检索的没有结果
            	        	if( iOption != 3&&(trsRs == null || trsRs.getRecordCount()==0) ){    	        	
            	        		// Reached only when iOption is not 3 and the phrase search found
            	        		// no records.
            	        		String[] strs = word.split(" ");
            	        		for(int i = 0;i < strs.length ;i++ ){
            	            			if ( i == 0 ){
            	            				sWhere = "'" + strs[i] + "'";
            	            			}else{
            	            				sWhere += " and '" + strs[i] + "'";
            	            			}
            	            		}
            	            		sWhere = "TRSKEYWORD/3,TI/2,ABS/1+=(" + sWhere + ")";
                	    	    			trsRs = tconn.executeSelect(dataBase_en,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0 ,false);
            		        }
			}
        	        
	        	 //把检索的结果索引化
			if (trsRs != null && trsRs.getRecordCount()>0){
	        	        	
	        	//读取已打分记录和打分记录
	        	trsRs.setBufferSize(recordPageSize,recordPageSize);
	        	trsRs.setReadOptions(1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0,"TRSKeyWord",";");
	        	trsRs.setPage(1);
	        	        	    	        	
	        	//把词条信息写入索引中
	           	for(int i = 0; i < recordPageSize; i++){                		
	           		// Indexing is the same as in the two-argument overload: up to recordPageSize
	           		// records, TRSKeyword field only.
	           		test.CreateIndex(trsRs.getString("TRSKeyword"),"",1,1);
	                    		
	                	if(!trsRs.moveNext()){
	        				break;
	        			}
	                }
			}
    	        	    			         		
         		//根据条件返回结果列表
			test.SetPageSize(dyPageSize);
			// For page > 0 this gives the requested page of dyPageSize words, otherwise the
			// unpaged list.
			if (page>0){
				result = test.GetKeyWordList(page,0);
			}else{
				result = test.GetKeyWordList();
			}
			//对于合并搜索，将结果写入词典中
		    	    	if (iOption == 1 && result != null){
		    		// The group is the original query followed by the result words, so 2 keywords
		    		// give a 3-element array such as ["solar cell", "wafer", "panel"].
		    		String[] group = new String[result.length+1];
		    		group[0] = new String(word);
		    		int j = 1;
		    		for (int i = 0;i < result.length;i++ ){    	    			
		    			group[j] = new String(result[i].getWord());
		    			j++;
		    		}
		    		// Inserts the group into dyDict with option 0; a failure here is caught below,
		    		// but the result computed above is still returned.
		    		_soapClient.DyInsertGroup(dyDict,group,0);
		    	}	
		}catch(Exception e){
			e.printStackTrace();
		}finally{
     				try{
     					if( trsRs != null)  trsRs.close();
     				}catch(Exception e){e.printStackTrace();}
     				try{
     					if( tconn != null) tconn.close();
     				}catch(Exception e){e.printStackTrace();}
    	  }
    	  return result;
	}
	
		
	/**
	 * Variant that first loads stop words and weighted words into the index, and that scores each
	 * record using its ABS, TI and TRSKeyword text, not the keyword field alone.
	 */
	public KeyWordBean[] SerachTrs( String sWhere,
								 	int page,
								 	String tablename,	
								 	String _weiWords,
								 	String _stopWords,
								 	TrsCkmSoapClient _soapClient){
		KeyWordBean[] result = null;
		TRSConnection tconn = null;
		TRSResultSet  trsRs = null;
		String dataBase_cn = "PATENT_INDEX_CN";
		String dataBase_en = "DWPI";
		HashMap<String,KeyWordBean> map = new HashMap<String,KeyWordBean>(5000);  
		IndexBean test = new IndexBean(map,null);
		
		// Both lists are loaded before the input check, so they are in place before any record is
		// indexed.
		test.CreateStopIndex(_stopWords);
    		test.CreateWeiIndex(_weiWords);
    	    
		//解析输入参数
    		if ( sWhere == null || sWhere.equals("")){
    			return null;
    		}
		String word = sWhere;
		sWhere = sWhere.trim();
		if ( sWhere == null || sWhere.equals("")){
			return null;
		}
	
		try{
    	        //连接服务器
    	        tconn = new TRSConnection();
    	        tconn.connect(	SystemProperties.getProperties("TRSHost"),
    	        		SystemProperties.getProperties("TRSPort"),
    	        		SystemProperties.getProperties("TRSUserName"),
    	        		SystemProperties.getProperties("TRSPasswd"));
    	            
    	        //判断是中文检索还是英文，如果是中文，从中文数据库检索
    	        if(sWhere.length() <sWhere.getBytes().length){
            			// This overload always quotes the input; it has no raw-expression option.
            			sWhere = "TRSKEYWORD/3,TI/2,ABS/1+=('"+sWhere+"')";
            			if(  tablename != null && !tablename.equals("") ){
            				dataBase_cn = tablename;
    				}else if(  	SystemProperties.getProperties("dataBase_cn") != null &&
    						(!SystemProperties.getProperties("dataBase_cn").equals("")) 	){
    	        			dataBase_cn = SystemProperties.getProperties("dataBase_cn");
    	    		}
    	    		
    	    		tconn.SetExtendOption("SORTPRUNE",String.valueOf(recordPageSize));
	    	    	    	trsRs = tconn.executeSelect(dataBase_cn,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0, false);
    	    		
    		    //如果是英文，分全词检索和单词逐一检索
    	        }else{
    	        	// English uses the same table override order as Chinese: tablename, then the
    	        	// property, then DWPI.
    	        	sWhere = "TRSKEYWORD/3,TI/2,ABS/1+=('"+sWhere+"')";
    	        	if(  tablename != null && !tablename.equals("") ){
    					dataBase_en = tablename;
    				}else if(  	SystemProperties.getProperties("dataBase_en") != null &&
    	        			(!SystemProperties.getProperties("dataBase_en").equals("")) 	){
    	        		dataBase_en = SystemProperties.getProperties("dataBase_en");
    	        	}
    	        		
    	        		tconn.SetExtendOption("SORTPRUNE",String.valueOf(recordPageSize));
            	        trsRs = tconn.executeSelect(dataBase_en,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0 ,false);
    	            //如果通过全词检索的没有结果
    	        	if( trsRs == null || trsRs.getRecordCount()==0 ){    	        	
    	        		// Same AND-of-words fallback as the other overloads, applied when the
    	        		// whole phrase finds nothing.
    	        		String[] strs = word.split(" ");
    	        		for(int i = 0;i < strs.length ;i++ ){
    	            			if ( i == 0 ){
    	            				sWhere = "'" + strs[i] + "'";
    	            			}else{
    	            				sWhere += " and '" + strs[i] + "'";
    	            			}
    	            		}
    	            		sWhere = "TRSKEYWORD/3,TI/2,ABS/1+=(" + sWhere + ")";
            	    	    	trsRs = tconn.executeSelect(dataBase_en,sWhere, "RELEVANCE", "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0 ,false);
            		    }
    	        }
    	
        	        // Indexing runs only when at least one record was found; otherwise
        	        // GetKeyWordList runs on an empty index.
        	        if (trsRs != null && trsRs.getRecordCount()>0){
        	        	//读取已打分记录和打分记录
        	        	trsRs.setBufferSize(recordPageSize,recordPageSize);
        	        	// ABS and TI are read as well, because the six-argument CreateIndex below
        	        	// needs them.
        	        	trsRs.setReadOptions(1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0,"TRSKeyWord,TI,ABS",";");
        	        	trsRs.setPage(1);
        	        	    	        	
        	        	//把词条信息写入索引中
        	           	for(int i = 0; i < recordPageSize; i++){   
        	           	// The keyword field goes in as the terms, and the concatenation ABS + TI +
        	           	// TRSKeyWord goes in as the text they are scored against, with 100 as the
        	           	// last argument.
        	           	test.CreateIndex(trsRs.getString("TRSKeyword"),trsRs.getString("ABS")+trsRs.getString("TI")+trsRs.getString("TRSKeyWord"),"",1,1,100);
                    		if(!trsRs.moveNext()){
        					break;
        				}
                	}
    		}
        		
        		//根据条件返回结果列表
        		//首先判断按照什么方式出结果
			test.SetPageSize(dyPageSize);
			if (page>0){
				// Uses the one-argument paged form, unlike the other overloads, which pass a
				// second argument of 0.
				result = test.GetKeyWordList(page);
			}else{
				result = test.GetKeyWordList();
			}
    			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
     				try{
     					if( trsRs != null)  trsRs.close();
     				}catch(Exception e){e.printStackTrace();}
     				try{
     					if( tconn != null) tconn.close();
     				}catch(Exception e){e.printStackTrace();}
    	  }
    	  return result;
	}
	

	/**
	 * Runs sWhere as given against tablename on a connection owned by the caller, with no language
	 * routing and no fallback, and returns the first page of _numOfKeyWords keywords.
	 */
	public KeyWordBean[] SerachTrs(	String sWhere,
									String tablename,	
									String _weiWords,
									String _stopWords,
									TRSConnection tconn,
									String _sortMethod,
									int iOption,
									int _recordSize,
									int _numOfKeyWords){
		KeyWordBean[] result = null;
		TRSResultSet  trsRs = null;
		HashMap<String,KeyWordBean> map = new HashMap<String,KeyWordBean>(5000);  
		IndexBean test = new IndexBean(map,null);
		
		// Stop and weighted words are loaded before indexing, as in the previous overload.
		test.CreateStopIndex(_stopWords);
    		test.CreateWeiIndex(_weiWords);
    	    
		//解析输入参数
    		if ( sWhere == null || sWhere.equals("")){
    			return null;
    		}
		sWhere = sWhere.trim();
		if ( sWhere == null || sWhere.equals("")){
			return null;
		}
	
		try{
    	    		// A null or empty sort method falls back to relevance ranking.
    	    		if ( _sortMethod == null || _sortMethod.equals("") ){
    	    			_sortMethod = "RELEVANCE";
    	    		}
	        	// The caller's connection is used and never closed here; only the result set is
	        	// closed in finally.
	        	trsRs = tconn.executeSelect(tablename,sWhere, _sortMethod, "", "", 1<<9 | 1<<0, 1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0 ,false);
    	
        	        if (trsRs != null && trsRs.getRecordCount()>0){
        	        	//读取已打分记录和打分记录
        	        	trsRs.setBufferSize(_recordSize,_recordSize);
        	        	trsRs.setReadOptions(1<<6 | 1<<5 | 1<<4 | 1<<1 | 1<<0,"TRSKeyWord,TI,ABS",";");
        	        	trsRs.setPage(1);
        	        	    	        	
        	        	//把词条信息写入索引中
        	           	for(int i = 0; i < _recordSize && i < trsRs.getRecordCount();i++){
        	           		// The loop stops at the smaller of _recordSize and the record count,
        	           		// and also if moveNext fails; _recordSize is passed as the last
        	           		// CreateIndex argument too.
        	           		test.CreateIndex(trsRs.getString("TRSKeyword"), 
        	           					trsRs.getString("ABS")+trsRs.getString("TI")+trsRs.getString("TRSKeyWord"),
        	           					"",1,1, _recordSize);
        	           		
                    		if(!trsRs.moveNext()){
        					break;
        				}
                	}
    	        	             	       	        	           
    		}
        		// _numOfKeyWords becomes the page size, so the first page holds at most that many
        		// keywords.
        		test.SetPageSize(_numOfKeyWords);
			// Always the first page, with 1 as the second argument, unlike the 0 used by the other
			// overloads.
			result = test.GetKeyWordList(1,1);
			//根据条件返回结果列表
			map.clear();
    			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
     		// The connection is left open because the caller supplied it and still owns it.
     		try{
     			if( trsRs != null)  trsRs.close();
     		}catch(Exception e){e.printStackTrace();}
    	  }
    	  return result;
	}
	
	
	/**
	 * Asks the dictionary service for words related to sWhere, using the configured Chinese or
	 * English dictionary and falling back to demo_cn or demo_en; a blank query returns null and
	 * any service error is rethrown wrapped.
	 */
	public String[] searchCKM(String sWhere,TrsCkmSoapClient client) throws Exception{
		String[] result = null;
		
		//解析输入参数
		sWhere = sWhere.trim();
		// Checked after trimming, so a blank query returns null without calling the service.
		if ( sWhere == null || sWhere.equals("")){
			return result;
		}
		
		try{
    	            //判断是中文检索还是英文，如果是中文，使用中文词典
    	        if(sWhere.getBytes().length > sWhere.length()){
    	        		// The same byte-count test as the TRS searches picks the Chinese
    	        		// dictionary property.
    	        		String model = SystemProperties.getProperties("dyDict_cn");
    	        		if(  	model != null &&
    	        				!model.equals("") 	){
    	        			result = client.DySearch(sWhere,model);
    	        		}else{
    	        			result = client.DySearch(sWhere,"demo_cn");
    	        		}
    	        			
    	    		
    		    //如果是英文，使用英文词典
    	        }else{
    	        		String model = SystemProperties.getProperties("dyDict_en");
    	        		if(  	model != null &&
    	        				!model.equals("") 	){
    	        			result = client.DySearch(sWhere,model);
    	        		}else{
    	        			result = client.DySearch(sWhere,"demo_en");
    	        		}
    	         } 	        					         		                     
		}catch(Exception e){
			// Wrapping gives callers a single exception type for service failures.
			throw new CkmPatentException(e);
    	  }
    	  return result;
	}
	
	/**
	 * Like searchCKM, but a non-empty _dictname takes priority over the configured dictionary, and
	 * a trailing '*' is removed from each returned word.
	 */
	public String[] searchCKMEx(String sWhere,String _dictname,TrsCkmSoapClient client) throws Exception{
		String[] result = null;
	
		//解析输入参数
		sWhere = sWhere.trim();
		if ( sWhere == null || sWhere.equals("")){
			return result;
		}
	
		try{
    	            //判断是中文检索还是英文，如果是中文，使用中文词典
    	        if(sWhere.getBytes().length > sWhere.length()){
    	        		// Explicit dictionary first, then the dyDict_cn property, then demo_cn.
    	        		if (_dictname != null && !_dictname.equals("")){
    	        			result = client.DySearch(sWhere,_dictname);
    	        		}else{
    	        			String model = SystemProperties.getProperties("dyDict_cn");
    	        			if(  model != null && !model.equals("") 	){
    	        				result = client.DySearch(sWhere,model);
    	        			}else{
    	        				result = client.DySearch(sWhere,"demo_cn");
    	        			}
    	        		}
    	        			
    	        	//如果是英文，使用英文词典
    	        }else{
    	        	if (_dictname != null && !_dictname.equals("")){
    	        		result = client.DySearch(sWhere,_dictname);
    	        	}else{
    	        		String model = SystemProperties.getProperties("dyDict_en");
    	        		if(  model != null && !model.equals("") 	){
    	        			result = client.DySearch(sWhere,model);
    	        		}else{
    	        			result = client.DySearch(sWhere,"demo_en");
    	        		}
    	         }
    	        } 	      
    	        //去掉结果词末尾的*号
    	        if ( result != null){
    	        		// Strips one trailing '*' per word, so "电池*" becomes "电池"; words without
    	        		// it are left unchanged, and the array is edited in place.
    	        		int i = 0;
    	    			int len = 0;
    	    			for( i = 0;i < result.length;i++ ){
    	    				len = result[i].length();
    	    				if ( result[i].charAt(len-1)  == '*' ){
    	    					result[i] = result[i].substring(0, len-1);
    	    				}
    	    			}
    	    			return result;
    	   		}				
		}catch(Exception e){
			throw new CkmPatentException(e);
    	  }
    	  return result;
	}

	
	/**
	 * Same routing as searchCKMEx but against synonym dictionaries: _dictname, then the
	 * synonymsDict_cn or synonymsDict_en property, then synonyms_cn or synonyms_en; the words are
	 * returned as the service gives them.
	 */
	public String[] searchCKM(String sWhere,String _dictname,TrsCkmSoapClient client) throws Exception{
		String[] result = null;
		
		//解析输入参数
		sWhere = sWhere.trim();
		if ( sWhere == null || sWhere.equals("")){
			return result;
		}
		
    	try{
		    //判断是中文检索还是英文，如果是中文，使用中文同义词词典
    	    if(sWhere.getBytes().length > sWhere.length()){
    	    	// A caller dictionary bypasses the property lookup for both languages.
    	    	if (_dictname != null && !_dictname.equals("")){
    	    		result = client.DySearch(sWhere,_dictname);
    	    	}else{
    	        		String model = SystemProperties.getProperties("synonymsDict_cn");
    	        		if(  model != null && !model.equals("") 	){
    	        			result = client.DySearch(sWhere,model);
    	        		}else{
    	        			result = client.DySearch(sWhere,"synonyms_cn");
    	        		}
    	        	}
    	        //如果是英文，使用英文同义词词典
    	    }else{
    	    		if (_dictname != null && !_dictname.equals("")){
    	    		result = client.DySearch(sWhere,_dictname);
    	    		}else{
	    	    		String model = SystemProperties.getProperties("synonymsDict_en");
	    	    		if(  model != null && !model.equals("") 	){
	    	    			result = client.DySearch(sWhere,model);
	    	    		}else{
	    	    			result = client.DySearch(sWhere,"synonyms_en");
	    	    		}
    	         }
    	    	} 	        					         		                     
		}catch(Exception e){
			throw new CkmPatentException(e);
    	  }
    	  return result;
	}
	

	/**
	 * Groups related words into catalogs, first by asking the dictionary for a stored group with
	 * option 0, and, when it has none, by cataloging the keywords of a TRS search.
	 */
	public PatentKeyWordsCatalog[] CataLogDyWord(String sWhere,TrsCkmSoapClient client) throws Exception{
		PatentKeyWordsCatalog[] result = null;
		
		//解析输入参数
		sWhere = sWhere.trim();
		if ( sWhere == null || sWhere.equals("")){
			return result;
		}
		
		try{
    	            //判断是中文检索还是英文，如果是中文，使用中文词典
    	        if(sWhere.getBytes().length > sWhere.length()){
    	        		String model = SystemProperties.getProperties("dyDict_cn");
    	        		if(  	model != null &&
    	        				!model.equals("") 	){
    	        			// Dictionary choice is the configured dyDict_cn, else demo_cn.
    	        			result = client.DySearchGroup(sWhere,model,0);
    	        		}else{
    	        			result = client.DySearchGroup(sWhere,"demo_cn",0);
    	        		}
    	        			
    	    		
    		    //如果是英文，使用英文词典
    	        }else{
    	        		String model = SystemProperties.getProperties("dyDict_en");
    	        		if(  	model != null &&
    	        				!model.equals("") 	){
    	        			result = client.DySearchGroup(sWhere,model,0);
    	        		}else{
    	        			result = client.DySearchGroup(sWhere,"demo_en",0);
    	        		}
    	         } 
    	        //词典中没有分组结果时，改用检索结果的关键词进行分类
    	        if ( result == null ||  result.length == 0 ){
    	        		// The two-argument search with page 0 returns the unpaged keyword list.
    	        		KeyWordBean[] bean = SerachTrs(sWhere,0);
    	        		if ( bean != null && bean.length>0 ){
    	        			// At most 128 keywords, each carrying its word, fq and key values, are
    	        			// sent for cataloging.
    	        			int length = Math.min(128, bean.length);
    	        			PatentRetriveItem[] wordlist = new PatentRetriveItem[length];
    	        			for (int i = 0;i < length;i++){
    	        				wordlist[i] = new PatentRetriveItem(	bean[i].getWord(),
    	        													bean[i].getFq(),
    	        													bean[i].getKey());
    	        			}
    	        			if(sWhere.getBytes().length > sWhere.length()){
        	        			// Both language branches call DyCatalog with an empty dictionary
        	        			// name and option 0.
        	        			result = client.DyCatalog(wordlist,"",0);
    	        			}else{
    	        				result = client.DyCatalog(wordlist,"",0);
    	        			}
    	        		}
    	        }				         		                     
		}catch(Exception e){
			throw new CkmPatentException(e);
    	  }
    	  return result;
	}
	
	
	/**
	 * Always catalogs the keywords of a stop- and weight-aware TRS search, with no dictionary
	 * group lookup first.
	 */
	public PatentKeyWordsCatalog[] CataLogDyWord(	String sWhere,
										String _tablename,	
										String _dictname,	
										String _weiWords,
										String _stopWords,
										TrsCkmSoapClient client) throws Exception{
		PatentKeyWordsCatalog[] result = null;
		
		//解析输入参数
		sWhere = sWhere.trim();
		if ( sWhere == null || sWhere.equals("")){
			return result;
		}
		
		try{
    	            //判断是中文检索还是英文，如果是中文，从中文数据库检索
			KeyWordBean[] bean = SerachTrs(sWhere,0,_tablename,_weiWords,_stopWords,client);
			if ( bean != null && bean.length>0 ){
	    			// Capped at 128 items, as in the other CataLogDyWord.
	    			int length = Math.min(128, bean.length);
	    			PatentRetriveItem[] wordlist = new PatentRetriveItem[length];
	    			for (int i = 0;i < length;i++){
	    				wordlist[i] = new PatentRetriveItem(	bean[i].getWord(),
	    													bean[i].getFq(),
	    													bean[i].getKey());
	    			}
	    			// A non-empty _dictname is used for both languages; otherwise the query's
	    			// script picks demo_cn or demo_en.
	    			if(_dictname != null && !_dictname.equals("")){
	    				result = client.DyCatalog(wordlist,_dictname,0);
	    			}else if(sWhere.getBytes().length > sWhere.length()){
	    				result = client.DyCatalog(wordlist,"demo_cn",0);
	    			}else{
	    				result = client.DyCatalog(wordlist,"demo_en",0);
	    			}
			}
		}catch(Exception e){
			throw new CkmPatentException(e);
    	  }
    	  return result;
	}
	
	
	/**
	 * Turns catalogs into lines of the form "catalog\tw1;w2;...;", returning null when the input
	 * is empty or nothing qualifies.
	 */
	public String[] ConvertCatalogToString(PatentKeyWordsCatalog[] catalist){
		String[] result = null;
		
		if ( catalist == null || catalist.length == 0 ){
    			return result;
    		}else{
    			String str;
    			String[] strs;
    			List<String> temp = new LinkedList<String>();
    			// Examines at most MaxCataNum catalogs in their given order.
    			for (int i = 0;i < catalist.length && i < MaxCataNum;i++ ){
    				str = catalist[i].getCatalog();
    				// Catalogs with a null or empty name, or named "other", are left out.
    				if (str == null || str.equals("") || str.equals("other")){
    					continue;
    				}
        			// Keywords are stored ";"-separated in each catalog.
        			strs = catalist[i].getKeywords().split(";");
        			// After two entries are kept, the first short catalog ends the loop; with
        			// keyword counts 5, 6, 3 the third stops it, but a 3-word catalog in second
        			// place would still be kept.
        			if ( temp.size() >= 2 && (strs != null && strs.length < MinCataWordNum)){
        				break;
        			}
        			if ( strs.length > 0){
        				str += "\t";
        				// Each entry takes at most MaxCataWordNum words, and each word is followed
        				// by ";".
        				for (int j = 0; j < strs.length && j < MaxCataWordNum;j++ ){
        					str += strs[j] + ";";
        				}
        				temp.add(str);
        			}
    			}
    			// The LinkedList is copied into an array in insertion order.
    			if ( temp.size() > 0 ){
    				result = new String[temp.size()];
    				for (int i = 0;i < temp.size();i++){
    					result[i] = new String(temp.get(i));
    				}
    				return result;
    			}else{
    				return result;
    			}
    		}	
	}
	
	/**
	 * Returns just the words, in the same order as the beans, or null for null or empty input.
	 */
	public String[] ConvertKeyWordToString(KeyWordBean[] keywordlist){
		String[] result = null;
		
		if ( keywordlist == null || keywordlist.length == 0 ){
    			return result;
    		}else{
    			result = new String[keywordlist.length];
    			for (int i = 0;i < keywordlist.length;i++ ){
    				result[i] = new String(keywordlist[i].getWord());
    			}
    			return result;
    		}
	}
	
	/**
	 * Builds "word\tkey;" for each bean, for example "电池\t12;电极\t8;"; the result is null for null
	 * or empty input.
	 */
	public String ConvertKeyWordToStringstr(KeyWordBean[] keywordlist){
		String result  = null;
		
		if ( keywordlist == null || keywordlist.length == 0 ){
    			return result;
    		}else{
    			result = "";
    			for (int i = 0;i < keywordlist.length;i++ ){
    				result += keywordlist[i].getWord() +"\t" + keywordlist[i].getKey() +";";
    			}
    			return result;
    		}
	}
	
	/**
	 * Joins the words with a ";" after each, so ["电池","电极"] gives "电池;电极;"; the result is null for
	 * null or empty input.
	 */
	public String ConvertKeyWordToStrings(KeyWordBean[] keywordlist){
		String result  = null;
		
		if ( keywordlist == null || keywordlist.length == 0 ){
    			return result;
    		}else{
    			result = "";
    			for (int i = 0;i < keywordlist.length;i++ ){
    				result += new String(keywordlist[i].getWord());
    				result += ";";
    			}
    			return result;
    		}
	}
	
	
	/**
	 * Appends content to fileName, creating the file if needed; errors are printed, not thrown, so
	 * batch callers carry on after a failed write.
	 */
	public static void appendMethodB(String fileName, String content) {
        try {
            //以追加方式打开文件
            FileWriter writer = new FileWriter(fileName,true);
            // The writer was opened with append true, so earlier batches in the file are kept.
            writer.write(content);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	
	/**
	 * Searches one query, buffers the line "query\tw1;w2;...;" and flushes to wordlistfile once
	 * 1000 lines are buffered; it returns -1 for null or empty input and 0 otherwise, whether or
	 * not anything was found.
	 */
	public int statSearch(	String sWhere,
							int page,
							String tablename,
							String dictname,
							int iOption,
							TrsCkmSoapClient _soapClient){
			//解析输入参数
			if ( sWhere == null || sWhere.equals("")){
				// No search is made for a null or empty query.
				return -1;
			}
			
			// With iOption 1 the nested search also inserts the query and its keywords into the
			// dictionary.
			String relWords = ConvertKeyWordToStrings(SerachTrs(sWhere,page,tablename,dictname,iOption,_soapClient));
			if ( relWords == null || relWords.equals("")){
				return 0;
			}
			// The untrimmed query is used as the line key.
			String result = sWhere + "\t" + relWords;
			
			// The line goes into slot nCount; the flush below resets nCount before the array can
			// overflow.
			array[nCount] = new String(result);
			nCount++;
			nTotal++;
			
			// All 1000 lines are joined with newlines and appended as one write.
			if ( nCount >= 1000 ){
				String content = "";
				for (int j = 0;j < 1000 ;j++ ){
					content += array[j] + "\n";
				}
				appendMethodB(wordlistfile,content);
				nCount = 0;
				return 0;
			}
			// A partial batch stays buffered until the caller flushes it.
			return 0;
	}
	
	
	/**
	 * Runs statSearch on each line of the file with page 1 and iOption 0, so no dictionary groups
	 * are written, then appends whatever is left in the buffer.
	 */
	public void CreateRelevantWordList(		String _sFilePath,
											String _sEncoding,
											String tablename,	
						    					String dictname,	
						    					TrsCkmSoapClient _soapClient)throws Exception{
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;			
		BufferedReader fBufferedReader = null;
		String sLine = null;
				  
		// The file is read with the given encoding; empty lines reach statSearch, which returns -1
		// and buffers nothing for them.
		File fInputFile = new File(_sFilePath);

		//创建文件输入流对象
		fInputStream = new FileInputStream(fInputFile);
		//创建输入流读取对象并指定字符集
		fInputStreamReader = new InputStreamReader( fInputStream, _sEncoding);
		//创建缓冲文本输入流对象
		fBufferedReader = new BufferedReader( fInputStreamReader );
				    
		//将文件内容读出，存放在数组中。
		while ( (sLine = fBufferedReader.readLine() ) != null){
			
			//生成词表文件格式为：检索词\t相关词列表
			 statSearch(sLine,1,tablename,	dictname,0,_soapClient);
		}
		//关闭各种流对象
		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();
		// Only the first nCount slots are written, because later slots may still hold lines from
		// an earlier flushed batch.
		if( nCount != 0 ){
			String content = "";
			for (int j = 0;j < nCount ;j++ ){
				content += array[j] + "\n";
			}
			appendMethodB(wordlistfile,content);
			nCount = 0;
		}
	}
	
	
	/**
	 * Sends the file's non-empty lines to the dictionary service in batches of 1000 and appends
	 * each returned line to wordlistfile; TRS is not used here.
	 */
	public void CreateRelevantWordListCKM(	String _sFilePath,
											String _sEncoding,
						    					String dictname,
						    					TrsCkmSoapClient _soapClient)throws Exception{
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;			
		BufferedReader fBufferedReader = null;
		String sLine = null;
		String[] result = null;			  
		String content = "";
		int i = 0;
		
		File fInputFile = new File(_sFilePath);

		//创建文件输入流对象
		fInputStream = new FileInputStream(fInputFile);
		//创建输入流读取对象并指定字符集
		fInputStreamReader = new InputStreamReader( fInputStream, _sEncoding);
		//创建缓冲文本输入流对象
		fBufferedReader = new BufferedReader( fInputStreamReader );
				    
		//将文件内容读出，存放在数组中。
		while ( (sLine = fBufferedReader.readLine() ) != null){
			// Empty lines are skipped, so they neither use a buffer slot nor count toward nTotal.
			if(sLine.equals("")){
				continue;
			}
			// Buffers the raw line as the query for the next batch.
			array[nCount] = new String(sLine);
			nCount++;
			nTotal++;
			// A full batch is sent as the whole 1000-slot array.
			if ( nCount >= 1000 ){
				TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" +_soapClient.getHost()+":"+_soapClient.getPort(),
						_soapClient.getUserName(), _soapClient.getPassWord());
				// Option 0 is passed to the batch relevant-word query, and each returned string
				// becomes one output line.
				result = _client.BatchQueryRelevantWord(dictname,array,0);
		    		if( result != null ){
			    		for (i = 0; i < result.length; i++){
			    			content += result[i] + "\n";
			    		}
		    		}
				appendMethodB(wordlistfile,content);
				// Cleared so the next batch does not write these lines again.
				content = "";
				nCount = 0;
			}
		}
		//关闭各种流对象
		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();
		// Handles the last batch of fewer than 1000 lines.
		if( nCount != 0 ){
			// Copies just the filled slots so that leftovers from an earlier batch are not sent
			// again.
			String[] temp = new String[nCount];
			for(i = 0 ; i < nCount;i++ ){
				temp[i] = new String(array[i]);
			}
			// This final batch uses the caller's client, not a rebuilt one.
			result = _soapClient.BatchQueryRelevantWord(dictname,temp,0);
			if( result != null ){
	    			for (i = 0; i < result.length; i++){
	    				content += result[i] + "\n";
	    			}
	    		}
			appendMethodB(wordlistfile,content);
			content = "";
			nCount = 0;
		}
	}
	
	/**
	 * Merges dictionary words (array1) with TRS words (array2) into one ";"-terminated string:
	 * array1 words that qualify come first in their order, then the rest of array2 in its order,
	 * each word once.
	 */
	public String MergeArrays(String[] array1,String[] array2 ,int option){
		String result = "";
		LinkedHashMap<String, String> map = new  LinkedHashMap<String, String>(dyPageSize*2);
		
		// Insertion order is kept, so the leftover TRS words come out in their original ranking,
		// and duplicate entries in array2 collapse to one.
		for( int i = 0;i < array2.length;i++ ){
			map.put(array2[i], array2[i]);
		}
		// With option 0, array1 = ["a*","b","c"] and array2 = ["c","d"] give "a*;c;d;"; any other
		// option gives "a*;b;c;d;".
		if ( option == 0 ){
			//分别将检索后的结果加入到dict中，如果是带有*号的，则直接加入
			for( int i = 0;i < array1.length;i++ ){
					//表示组合词
				if ( array1[i].indexOf("*") != -1 ){
					// Words containing '*' are always kept, and are also dropped from the map if
					// listed there exactly.
					result += array1[i] + ";";
					if ( map.containsKey(array1[i]) ){
						map.remove(array1[i]);
					}
				}else{
					// A plain dictionary word is kept only if the TRS words also contain it.
					if ( map.containsKey(array1[i]) ){
						map.remove(array1[i]);
						result += array1[i] + ";";
					}
				}
			}
			// Whatever TRS words were not matched are appended last.
			if ( map.size()>0 ){
				Iterator<String> iter = map.values().iterator();
				while(iter.hasNext()) {
					result += iter.next() + ";";
				}
			}
		}else{
			// Other options keep every dictionary word and use the map only to avoid repeating TRS
			// words.
			for( int i = 0;i < array1.length;i++ ){
				if ( map.containsKey(array1[i]) ){
					map.remove(array1[i]);
				}
				result += array1[i] + ";";
			}
			if ( map.size()>0 ){
				Iterator<String> iter = map.values().iterator();
				while(iter.hasNext()) {
					result += iter.next() + ";";
				}
			}
		}
		// The map is local, so clearing it affects nothing outside this call.
		map.clear();
		return result;
	}
	
	/**
	 * Searches one query, remembers its TRS words in arrays, and buffers the query; once 1000
	 * queries are buffered, it fetches their dictionary words in one batch, merges the two sources
	 * per query and appends the lines to wordlistfile.
	 */
	public int statSearchAll(	String sWhere,
							int page,
							String tablename,
							String dictname,
							int iOption,
							TrsCkmSoapClient _soapClient) throws Exception{
			//解析输入参数
			if ( sWhere == null || sWhere.equals("")){
				return -1;
			}
				// iOption controls both this search (1 inserts a dictionary group, 3 uses a raw
				// expression) and the MergeArrays mode below.
				KeyWordBean[] bean = SerachTrs(sWhere,page,tablename,dictname,iOption,_soapClient);
				if ( bean != null && bean.length > 0 ){
					String[] result = new String[bean.length];
					for (int i = 0;i < bean.length;i++ ){
						result[i] = new String(bean[i].getWord());
					}
					// Only queries with TRS hits are stored; repeating a query in the same batch
					// replaces its earlier words.
					arrays.put(sWhere, result);
				}
			// The query is buffered even when the search found nothing, so the dictionary is still
			// asked about it.
			array[nCount] = new String(sWhere);
			nCount++;
			nTotal++;
			
			// nCount is reset before the batch work, so the buffer is treated as empty even if the
			// service call throws.
			if ( nCount >= 1000 ){
				nCount = 0;
				// A fresh client is built from the original client's settings for each full batch.
				TrsCkmSoapClient client = new TrsCkmSoapClient("http://" +_soapClient.getHost()+":"+_soapClient.getPort(),
						_soapClient.getUserName(), _soapClient.getPassWord());
				// Each returned line is expected in the form "query\tw1;w2;...".
				String[] temp = client.BatchQueryRelevantWord(dictname,array,0);
				String result;
				String[] strs;
				String content = "";
				if( temp != null ){
					for (int i = 0; i < temp.length; i++){
						// Tab-split: strs[0] is the query and strs[1] holds its dictionary words.
						strs = temp[i].split("\t");
						result = "";
						if ( arrays.containsKey(strs[0])){
							 // When both sources have the query, the merged list replaces the
							 // dictionary words, and the query is removed so it is not written
							 // twice.
							 result = MergeArrays(strs[1].split(";"),arrays.get(strs[0]),iOption);
							 arrays.remove(strs[0]);
							 result = strs[0] + "\t" + result;
						}else{
							// Queries with dictionary words but no TRS words are written exactly
							// as returned.
							result = temp[i];
						}
						content += result + "\n";
					}
				}
				temp = null;
				
				// Queries that still have TRS words but were not matched in the service output are
				// written with their TRS words alone.
				if( arrays.size() > 0 ){
					Iterator<String> iter = arrays.keySet().iterator();
					while(iter.hasNext()) {
						String key = iter.next();
						temp = arrays.get(key);
						if( temp != null ){
							String strss = key + "\t";
							for (int i = 0; i < temp.length;i++){
								strss += temp[i] + ";";
							}
							content += strss + "\n";
						}
					}
				}
				// Both the map and the buffer counter restart empty for the next batch.
				arrays.clear();
				appendMethodB(wordlistfile,content);
				nCount = 0;
			}
			// Returns -1 only for null or empty input; otherwise 0, whether or not a flush
			// happened.
			return 0;
	}
	
	
	/**
	 * Runs statSearchAll on each non-empty line of the file with page 1, then sends the last
	 * partial batch and writes it with the same merge rules.
	 */
	public void CreateRelevantWordListAll(	String _sFilePath,
						String _sEncoding,
		    					String tablename,	
		    					String dictname,
		    					int iOption,	
		    					TrsCkmSoapClient _soapClient)throws Exception{
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;			
		BufferedReader fBufferedReader = null;
		String sLine = null;
		String[] strs = null;
		String result = null;			  
		String content = "";
		int i = 0;
		
		File fInputFile = new File(_sFilePath);

		//创建文件输入流对象
		fInputStream = new FileInputStream(fInputFile);
		//创建输入流读取对象并指定字符集
		fInputStreamReader = new InputStreamReader( fInputStream, _sEncoding);
		//创建缓冲文本输入流对象
		fBufferedReader = new BufferedReader( fInputStreamReader );
				    
		//将文件内容读出，存放在数组中。
		while ( (sLine = fBufferedReader.readLine() ) != null){
			// Empty lines are skipped before any search or buffering.
			if(sLine.equals("")){
				continue;
			}
			// A failure on one line is printed and the loop goes on to the next line.
			try{
				statSearchAll(sLine, 1, tablename,	dictname,iOption,_soapClient);
			}catch ( Exception e){
				e.printStackTrace();
			}
		}
		//关闭各种流对象
		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();
		// Handles the queries left after the last full batch of 1000.
		if( nCount != 0 ){
			// Copies only the filled slots, because later slots may hold queries from an earlier
			// batch.
			String[] temp1 = new String[nCount];
			for(i = 0 ; i < nCount;i++ ){
				temp1[i] = new String(array[i]);
			}
			// A fresh client is built here too, from the original client's host, port and
			// credentials.
			TrsCkmSoapClient client = new TrsCkmSoapClient("http://" +_soapClient.getHost()+":"+_soapClient.getPort(),
						_soapClient.getUserName(), _soapClient.getPassWord());
			String[] temp = client.BatchQueryRelevantWord(dictname,temp1,0);
			if( temp != null ){
				for (i = 0; i < temp.length; i++){
					strs = temp[i].split("\t");
		    			result = "";
		    			// The same per-query merge as in statSearchAll: merged lines for queries
		    			// found in both sources, returned lines for the rest.
		    			if ( arrays.containsKey(strs[0])){
						 result = MergeArrays(strs[1].split(";"),arrays.get(strs[0]),iOption);
						 arrays.remove(strs[0]);
						 result = strs[0] + "\t" + result;
					}else{
						result = temp[i];
					}
					content += result + "\n";
				}		
		    	}
			temp = null;
			
			String strss = "";
			// TRS-only queries are written with just their TRS words, as in statSearchAll.
			if( arrays.size() > 0 ){
				Iterator<String> iter = arrays.keySet().iterator();
				while(iter.hasNext()) {
					String key = iter.next();
					temp = arrays.get(key);
					if( temp != null ){
						strss = key + "\t";
						for (i = 0; i < temp.length;i++){
							strss += temp[i] + ";";
						}
						content += strss + "\n";
					}
				}
			}
			// Clears the batch state so a later run on the same instance starts empty.
			arrays.clear();
			appendMethodB(wordlistfile,content);
			nCount = 0;
		}
	}
	
	public String getWordlistfile() {
		return wordlistfile;
	}
	/**
	 * The batch methods append to this path, so set it before running them.
	 */
	public void setWordlistfile(String wordlistfile) {
		this.wordlistfile = wordlistfile;
	}
	
	public int getDyPageSize() {
		return dyPageSize;
	}
	/**
	 * Also changes the size of the MergeArrays map, since it is created from this value.
	 */
	public void setDyPageSize(int dyPageSize) {
		this.dyPageSize = dyPageSize;
	}

}
