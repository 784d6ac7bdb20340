/*
 * Exercises a CKM SOAP service through its batch interface with fixed sample inputs and prints
 * what comes back. Each test method creates its own TrsCkmSoapClient, sets its server and login
 * with SetServer, packs texts into a BatchText array, and optionally fills a BatchResource or
 * BatchConfig array. It then calls CkmInterfaceBatch with a function name such as "Trs__PLOText".
 * Most tests walk the result through four nested array levels (FilesBatchResult,
 * SourceBatchResult, SingleBatchResult, DefinedResult), each reached through getWordlist, and
 * print every DefinedResult string. getFileContent and tree supply file-based input to the
 * directory-driven tests, and main runs only testRulecat.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.batch.BatchConfig;
import com.calbedor.ckm.batch.BatchResource;
import com.calbedor.ckm.batch.BatchText;
import com.calbedor.ckm.batch.DefinedResult;
import com.calbedor.ckm.batch.FilesBatchResult;
import com.calbedor.ckm.batch.InterFaceBatchResult;
import com.calbedor.ckm.batch.SingleBatchResult;
import com.calbedor.ckm.batch.SourceBatchResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

/**
 * Holds only static methods and no fields, so no state passes between tests; every test builds and
 * configures its own client before calling the service.
 */
public class CkmInterfaceBatchTest {
	
	// Joins up to num lines of the file without separators; null if the file has no lines.
	public static String getFileContent(String _sFilePath, String _sEncoding, int num)
			throws Exception {
			FileInputStream fInputStream = null;
			InputStreamReader fInputStreamReader = null;
			BufferedReader fBufferedReader = null;
			String sContent = null;
			String sLine = null;
			fInputStream = new FileInputStream(new File(_sFilePath));
			fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
			fBufferedReader = new BufferedReader(fInputStreamReader);
			int i = 0;
			// Both conditions must hold to keep going, so a num of 0 appends nothing and returns
			// null even for a non-empty file.
			while ((sLine = fBufferedReader.readLine()) != null && i < num) {
			i = i + 1;
			// The null check keeps the first line from being prefixed with "null"; after that,
			// lines are glued with no separator, so lines "ab" and "cd" give "abcd".
			sContent = sContent == null ? sLine : sContent + sLine;
			}
			// Closing the BufferedReader also closes the reader and stream it wraps, so the two
			// close calls after it have no further effect.
			fBufferedReader.close();
			fInputStreamReader.close();
			fInputStream.close();
			return sContent;
	}
	
	/**
	 * Sends two short texts to the Trs__RuleCATClassifyText function, with one resource named
	 * "10w" and a null config slot, and prints every string in the result.
	 */
	public static void testRulecat()
	{
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.47.17:8000","admin", "PASSWORD_PLACEHOLDER");
			
			BatchResource[] _resources = new BatchResource[1];
			_resources[0] = new BatchResource();
			// The resource array is the second argument to CkmInterfaceBatch and the texts are the
			// third; the same argument order holds in every test here.
			_resources[0].setStrresource("10w");
			
			BatchText[] _texts= new BatchText[2];
			_texts[0] = new BatchText();
			_texts[0].setText("中国琴键");
			_texts[1] = new BatchText();
			_texts[1].setText("中国国,琴键");
			
			InterFaceBatchResult result = _trsCKMClient.CkmInterfaceBatch("Trs__RuleCATClassifyText", _resources, _texts, null);
			if(result != null)
			{
					// Only the SourceBatchResult and SingleBatchResult levels are null-checked; a
					// null top-level list or innermost array throws, and the catch below prints
					// the stack trace.
					FilesBatchResult[] res1 = result.getWordlist();
					
					for(int i=0;i<res1.length;i++)
					{
						// Printing the outer index lets the output show which top-level entry the
						// following strings belong to; q does the same for the innermost entries.
						System.out.println("i="+i);
						SourceBatchResult[] res2 = res1[i].getWordlist();
						if(res2 != null)
						{
							for(int j=0;j<res2.length;j++)
							{
								SingleBatchResult[] res3 = res2[j].getWordlist();
								if(res3 != null)
								{
									for(int k=0;k<res3.length;k++)
									{
										DefinedResult[] res4 = res3[k].getWordlist();
										for(int q = 0;q<res4.length;q++)
										{
											System.out.println("q="+q);
											System.out.println(res4[q].getStr());
										}
									}
								}
							}
						}
						
					}
			}
			
		}
		catch(Exception e)
		{
			// Any failure, whether from the connection, the call or walking the result, ends this
			// test with a printed trace; nothing is rethrown to main.
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as testRulecat, but calls Trs__CollationText with a resource named "demo" and two
	 * different texts.
	 */
	public static void testCol()
	{
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.106.92:8064","admin", "PASSWORD_PLACEHOLDER");
			
			BatchResource[] _resources = new BatchResource[1];
			_resources[0] = new BatchResource();
			_resources[0].setStrresource("demo");
			
			BatchText[] _texts= new BatchText[2];
			_texts[0] = new BatchText();
			_texts[0].setText("台湾总统");
			_texts[1] = new BatchText();
			_texts[1].setText("渎职侵权");
			
			InterFaceBatchResult result = _trsCKMClient.CkmInterfaceBatch("Trs__CollationText", _resources, _texts, null);
			if(result != null)
			{
					FilesBatchResult[] res1 = result.getWordlist();
					
					for(int i=0;i<res1.length;i++)
					{
						System.out.println("i="+i);
						SourceBatchResult[] res2 = res1[i].getWordlist();
						if(res2 != null)
						{
							for(int j=0;j<res2.length;j++)
							{
								SingleBatchResult[] res3 = res2[j].getWordlist();
								if(res3 != null)
								{
									for(int k=0;k<res3.length;k++)
									{
										DefinedResult[] res4 = res3[k].getWordlist();
										for(int q = 0;q<res4.length;q++)
										{
											System.out.println("q="+q);
											System.out.println(res4[q].getStr());
										}
									}
								}
							}
						}
						
					}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Passes no resources and instead supplies a one-element config array to Trs__PLOText; the
	 * config is the fourth argument to CkmInterfaceBatch.
	 */
	public static void testPlo()
	{
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.106.92:8064","admin", "PASSWORD_PLACEHOLDER");
			
			BatchConfig[] _conf = new BatchConfig[1];
			_conf[0] = new BatchConfig();
			// The config value is set as a string here, while RegexCompare sets it through
			// setIConfig with a number.
			_conf[0].setConfig("0xFFFF");
			
			BatchText[] _texts= new BatchText[2];
			_texts[0] = new BatchText();
			_texts[0].setText("台湾总统");
			_texts[1] = new BatchText();
			_texts[1].setText("渎职侵权");
			
			InterFaceBatchResult result = _trsCKMClient.CkmInterfaceBatch("Trs__PLOText", null, _texts, _conf);
			if(result != null)
			{
					FilesBatchResult[] res1 = result.getWordlist();
					
					for(int i=0;i<res1.length;i++)
					{
						System.out.println("i="+i);
						SourceBatchResult[] res2 = res1[i].getWordlist();
						if(res2 != null)
						{
							for(int j=0;j<res2.length;j++)
							{
								SingleBatchResult[] res3 = res2[j].getWordlist();
								if(res3 != null)
								{
									for(int k=0;k<res3.length;k++)
									{
										DefinedResult[] res4 = res3[k].getWordlist();
										for(int q = 0;q<res4.length;q++)
										{
											System.out.println("q="+q);
											System.out.println(res4[q].getStr());
										}
									}
								}
							}
						}
						
					}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one long text from two passages and sends the identical text in both batch slots to
	 * Trs__Indicators, with no resources or config.
	 */
	public static void testTrs__Indicators()
	{
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://127.0.0.1:8032","admin", "PASSWORD_PLACEHOLDER");
			
			String txt = "英国简氏防务网站2006年3月13日报道"+
				" 沙特阿拉伯装甲部队计划于2006年4月对其MBT-2000型“阿尔卡哈利德”(  Al-Khalid)主战坦克(MBT)进行测试。该坦克由巴基斯坦塔克希拉(Taxila)重型工业公司生产。 　　" +
				"巴基斯坦国防部表示，如果本次测试成功，那么沙特阿拉伯将可能采购150辆MBT-2000主战坦克，总价值将达6亿美元，这将是巴基斯坦有史以来最大的一笔单项出口合同。" +
				"该坦克的生产对于巴基斯坦国防工业而言，也是一个非常重要的里程碑，“阿尔卡哈利德”主战坦克的性能能够与目前世界上任何先进坦克相媲美，在重量、火力、机动" +
				"性、全天候作战能力等方面都比较突出。 　　" +
				"“哈利德”主战坦克采用传统设计，即驾驶舱位于车前方，炮塔位于中间，而动力装置则放在最后边。该坦克的车体和炮塔均采用采用全焊接刚装甲，车体前弧面装" +
				"甲外加挂了一层复合装甲，如果需要，也可披挂爆炸反应装甲。据估计，炮塔正面厚度为600毫米，侧面/前方突出部位的厚度为450～470毫米。";
			
			// The += appends the second passage directly after the first, with no separator
			// between them.
			txt += "希腊政府15日正式宣布，除了正常采购30架美国制造的F-16详细 图片战机外，放弃增购10架同类战机。 " +
				"　　希腊政府外交与国防委员会去年12月中旬批准从美国购买30架F-16战机的计划，总额为16.25亿欧元(约合19.5亿美元)。这项采购计划是根据希腊与美国达成的一项双边协议而拟定的，内容还包括希腊政府保留增购10架同类型战机的权利。" +
				" 　　希腊政府外交与国防委员会15日举行会议，决定不再增购10架F-16战机。国防部长梅马拉基斯会后对记者说，这一决定是为了合理使用希腊纳税人的钱，也是出于一种使命感，这样做“既不会打破本地区的力量均衡，也不会削弱希腊空军的战斗力”。" +
				" 　　希腊此次购买的F-16战机为最现代化的改进型战机，与早期型号相比，该机在性能等方面有了大幅提升。这种战机的核心运算能力、通讯能力均有较大改进，并且安装有精密制导武器。" +
				" 　　希腊政府发言人鲁索普洛斯说，采购30架F-16战机已足以保持(爱琴海地区的)长期以来一直维系的势力均衡，同时，不增购美国战机并不意味着希腊政府采购60架战机的总量会有什么变化。";
			
			BatchText[] _texts= new BatchText[2];
			_texts[0] = new BatchText();
			_texts[0].setText(txt);
			_texts[1] = new BatchText();
			_texts[1].setText(txt);
			
			InterFaceBatchResult result = _trsCKMClient.CkmInterfaceBatch("Trs__Indicators", null, _texts, null);
			if(result != null)
			{
					FilesBatchResult[] res1 = result.getWordlist();
					
					for(int i=0;i<res1.length;i++)
					{
						System.out.println("i="+i);
						SourceBatchResult[] res2 = res1[i].getWordlist();
						if(res2 != null)
						{
							for(int j=0;j<res2.length;j++)
							{
								SingleBatchResult[] res3 = res2[j].getWordlist();
								if(res3 != null)
								{
									for(int k=0;k<res3.length;k++)
									{
										DefinedResult[] res4 = res3[k].getWordlist();
										for(int q = 0;q<res4.length;q++)
										{
											System.out.println("q="+q);
											System.out.println(res4[q].getStr());
										}
									}
								}
							}
						}
						
					}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Collects the absolute paths of all regular files below f into list, depth first; directories
	 * themselves are never added, only descended into.
	 */
	public static void tree(File f, LinkedList list) {
        if (f.isDirectory()) {
            File[] t = f.listFiles();
            // Entries are visited in the order listFiles returns them, so the order of paths in
            // list follows that order level by level.
            for (int i = 0; i < t.length; i++) {
                if (t[i].isDirectory())
                    tree(t[i], list);
                else {
                    list.add(t[i].getAbsolutePath());
                }
            }
        } else {
            // The message says the input is not a folder; in that case list is left unchanged.
            System.out.println("你输入的不是一个文件夹，请检查路径是否有误！！");
        }
    }
	
	/**
	 * Reads up to 100 lines of every file under a directory as GBK, wraps each non-null content,
	 * and sends them all in one Trs__DetectLanguage batch.
	 */
	public static void testDetectLanguage()
	{
		
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.47.17:8000","admin", "PASSWORD_PLACEHOLDER");
			int num = 0;
			LinkedList list = new LinkedList();
			File dir = new File("D:\\Work_File\\外文\\");
			tree(dir, list);
			// The array is sized to the number of files, but num advances only for files whose
			// content is non-null, so slots for files that give null stay empty at the end.
			BatchText[] _texts = new BatchText[list.size()];
			System.out.println(list.size());
			
			for(int i = 0;i<list.size();i++)
			{
				System.out.println(list.get(i).toString());
				String content = getFileContent(list.get(i).toString(), "gbk", 100);
				if(content != null)
				{
					_texts[num] = new BatchText();
					// For example, a file whose lines join to "abc" is sent as "CDATA[abc]".
					content = "CDATA["+content+"]";
					_texts[num].setText(content);
					num ++;
				}
			}
			
			InterFaceBatchResult result = _trsCKMClient.CkmInterfaceBatch("Trs__DetectLanguage", null, _texts, null);
			
			if(result != null)
			{
					FilesBatchResult[] res1 = result.getWordlist();
					for(int i=0;i<res1.length;i++)
					{
						System.out.println("i="+i);
						// Prints the i-th path from list next to result entry i, which pairs
						// results with files by position.
						System.out.println(list.get(i).toString());
						SourceBatchResult[] res2 = res1[i].getWordlist();
						if(res2 != null)
						{
							for(int j=0;j<res2.length;j++)
							{
								SingleBatchResult[] res3 = res2[j].getWordlist();
								if(res3 != null)
								{
									for(int k=0;k<res3.length;k++)
									{
										DefinedResult[] res4 = res3[k].getWordlist();
										// Unlike the other tests, this one also null-checks the
										// innermost DefinedResult array before looping over it.
										if(res4 != null)
										{
											for(int q = 0;q<res4.length;q++)
											{
												System.out.println(res4[q].getStr());
											}	
										}
									}
								}
							}
						}
						
					}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Sends one text to Trs__DetectLanguage with no resources or config and prints every result
	 * string.
	 */
	public static void testcat()
	{
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.106.92:8064", "admin", "PASSWORD_PLACEHOLDER");
			
			BatchResource[] _resources = new BatchResource[1];
			_resources[0] = new BatchResource();
			_resources[0].setStrresource("地区分类模板");
			
			BatchText[] _texts= new BatchText[1];
			_texts[0] = new BatchText();
			_texts[0].setText("/にほんご");
			
			InterFaceBatchResult result = _trsCKMClient.CkmInterfaceBatch("Trs__DetectLanguage", null, _texts, null);
			if(result != null)
			{
					FilesBatchResult[] res1 = result.getWordlist();
					
					for(int i=0;i<res1.length;i++)
					{
						SourceBatchResult[] res2 = res1[i].getWordlist();
						// No level is null-checked here, so any null array in the result throws
						// and ends in the catch below.
						for(int j=0;j<res2.length;j++)
						{
							SingleBatchResult[] res3 = res2[j].getWordlist();
							for(int k=0;k<res3.length;k++)
							{
								DefinedResult[] res4 = res3[k].getWordlist();
								for(int q = 0;q<res4.length;q++)
								{
									System.out.println("q="+q);
									System.out.println(res4[q].getStr());
								}
							}
						}
					}
			}
			
			
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	
	/**
	 * Compares each file under a directory, one call per file, against two fixed BatchResource
	 * texts through Trs__TextCompare.
	 */
	public static void testTextCompare()
	{
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.47.17:8000","admin", "PASSWORD_PLACEHOLDER");
			
			String txt = "英国简氏防务网站2006年3月13日报道"+
			" 沙特阿拉伯装甲部队计划于2006年4月对其MBT-2000型“阿尔卡哈利德”(  Al-Khalid)主战坦克(MBT)进行测试。该坦克由巴基斯坦塔克希拉(Taxila)重型工业公司生产。 　　" +
			"巴基斯坦国防部表示，如果本次测试成功，那么沙特阿拉伯将可能采购150辆MBT-2000主战坦克，总价值将达6亿美元，这将是巴基斯坦有史以来最大的一笔单项出口合同。" +
			"该坦克的生产对于巴基斯坦国防工业而言，也是一个非常重要的里程碑，“阿尔卡哈利德”主战坦克的性能能够与目前世界上任何先进坦克相媲美，在重量、火力、机动" +
			"性、全天候作战能力等方面都比较突出。 　　" +
			"“哈利德”主战坦克采用传统设计，即驾驶舱位于车前方，炮塔位于中间，而动力装置则放在最后边。该坦克的车体和炮塔均采用采用全焊接刚装甲，车体前弧面装" +
			"甲外加挂了一层复合装甲，如果需要，也可披挂爆炸反应装甲。据估计，炮塔正面厚度为600毫米，侧面/前方突出部位的厚度为450～470毫米。";
		
			txt += "希腊政府15日正式宣布，除了正常采购30架美国制造的F-16详细 图片战机外，放弃增购10架同类战机。 " +
			"　　希腊政府外交与国防委员会去年12月中旬批准从美国购买30架F-16战机的计划，总额为16.25亿欧元(约合19.5亿美元)。这项采购计划是根据希腊与美国达成的一项双边协议而拟定的，内容还包括希腊政府保留增购10架同类型战机的权利。" +
			" 　　希腊政府外交与国防委员会15日举行会议，决定不再增购10架F-16战机。国防部长梅马拉基斯会后对记者说，这一决定是为了合理使用希腊纳税人的钱，也是出于一种使命感，这样做“既不会打破本地区的力量均衡，也不会削弱希腊空军的战斗力”。" +
			" 　　希腊此次购买的F-16战机为最现代化的改进型战机，与早期型号相比，该机在性能等方面有了大幅提升。这种战机的核心运算能力、通讯能力均有较大改进，并且安装有精密制导武器。" +
			" 　　希腊政府发言人鲁索普洛斯说，采购30架F-16战机已足以保持(爱琴海地区的)长期以来一直维系的势力均衡，同时，不增购美国战机并不意味着希腊政府采购60架战机的总量会有什么变化。";
			txt = "辽宁已拆出棚户房1768.4平方米，安置棚户区居民155.2万人。";
			
			int num = 0;
			LinkedList list = new LinkedList();
			File dir = new File("C:\\Users\\Administrator\\Desktop\\Desktop\\yq\\txt");
			tree(dir, list);
			// A single slot is reused for every file; when a file's content is null, slot 0 keeps
			// the previous file's text and that text is sent again.
			BatchText[] _texts = new BatchText[1];
			System.out.println(list.size());
			
			BatchResource[] _sor = new BatchResource[2];
			// These BatchResource objects are built with the text passed straight to the
			// constructor instead of through setStrresource.
			_sor[0] = new BatchResource("在全国部署开展严厉整治酒后驾驶交通违法行为专项行动");
			_sor[1] = new BatchResource("涉恶非法放高利贷，严重侵害了群众的生命财产安全");
			for(int i = 0;i<list.size();i++)
			{
				System.out.println(list.get(i).toString());
				String content = getFileContent(list.get(i).toString(), "gbk", 100);
				if(content != null)
				{
					_texts[0] = new BatchText();
					_texts[0].setText(content);
					num ++;
				}
				// The returned result is not read, so this loop prints only the file paths and any
				// exception trace.
				_trsCKMClient.CkmInterfaceBatch("Trs__TextCompare", _sor, _texts, null);
			}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
}
	
	/**
	 * Sends four short, closely worded texts in one batch to Trs__MultiTextCompare and prints
	 * every result string.
	 */
	public static void testMultiTextCompare()
	{	
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://127.0.0.1:8010","admin", "PASSWORD_PLACEHOLDER");
			
			int num = 0;
			BatchText[] _texts = new BatchText[4];
			// The two-argument BatchText constructor takes the text first; the second argument is
			// null for all four texts.
			_texts[0] = new BatchText("北京三元桥43小时完成改造",null);
			_texts[1] = new BatchText("北京市三元桥仅43小时完成换梁",null);
			_texts[2] = new BatchText("三元桥仅43小时完成换件",null);
			_texts[3] = new BatchText("北京三元桥大修仅43小时完成换件",null);
			
			InterFaceBatchResult result = _trsCKMClient.CkmInterfaceBatch("Trs__MultiTextCompare", null, _texts , null);
			
			if(result != null)
			{
					FilesBatchResult[] res1 = result.getWordlist();
					
					for(int i=0;i<res1.length;i++)
					{
						System.out.println("i="+i);
						SourceBatchResult[] res2 = res1[i].getWordlist();
						if(res2 != null)
						{
							for(int j=0;j<res2.length;j++)
							{
								SingleBatchResult[] res3 = res2[j].getWordlist();
								if(res3 != null)
								{
									for(int k=0;k<res3.length;k++)
									{
										DefinedResult[] res4 = res3[k].getWordlist();
										for(int q = 0;q<res4.length;q++)
										{
											System.out.println("q="+q);
											System.out.println(res4[q].getStr());
										}
									}
								}
							}
						}
						
					}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends four short texts to Trs__RegexText with a numeric config and prints every result
	 * string.
	 */
	public static void RegexCompare()
	{	
		try
		{
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://127.0.0.1:8010","admin", "PASSWORD_PLACEHOLDER");
			_trsCKMClient.SetServer("http://192.168.47.17:8000","admin", "PASSWORD_PLACEHOLDER");
			int num = 0;
			BatchText[] _texts = new BatchText[4];
			_texts[0] = new BatchText("左旋肉碱,左旋肉碱",null);
			_texts[1] = new BatchText("密级：机密",null);
			_texts[2] = new BatchText("机密件",null);
			_texts[3] = new BatchText("北京三元桥大修仅43小时完成换件",null);
			BatchConfig[] _conf = new BatchConfig[1];
			_conf[0] = new BatchConfig();
			// The config is set through setIConfig with a number, unlike testPlo, which sets a
			// string through setConfig.
			_conf[0].setIConfig(10000);
			InterFaceBatchResult result = _trsCKMClient.CkmInterfaceBatch("Trs__RegexText", null, _texts, _conf);
			if(result != null)
			{
					FilesBatchResult[] res1 = result.getWordlist();
					
					for(int i=0;i<res1.length;i++)
					{
						System.out.println("i="+i);
						SourceBatchResult[] res2 = res1[i].getWordlist();
						if(res2 != null)
						{
							for(int j=0;j<res2.length;j++)
							{
								SingleBatchResult[] res3 = res2[j].getWordlist();
								if(res3 != null)
								{
									for(int k=0;k<res3.length;k++)
									{
										DefinedResult[] res4 = res3[k].getWordlist();
										for(int q = 0;q<res4.length;q++)
										{
											System.out.println("q="+q);
											System.out.println(res4[q].getStr());
										}
									}
								}
							}
						}
						
					}
			}
			
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Only testRulecat runs; to run any other test, its call must be added here.
	 */
	public static void main(String[] args) {
		testRulecat();
	}

}
