/*
 * Runs the common-sense collation calls of a TrsCkmSoapClient against one model and prints each
 * result to standard output. main builds the client, collates the text of a GBK file, and then
 * runs a maintenance round. In that round, for five keyword types and one leader-ranking entry,
 * the code adds an entry and deletes it again only if the add returns 0, then lists the model's
 * keywords and name titles. The model name is held in a field that most calls share, so a name
 * passed to CollationText_test also applies to the later keyword and listing calls. The
 * leader-ranking add and delete name "demo" directly instead. Non-zero return codes are printed as
 * failures, while exceptions propagate to main, which prints their stack trace.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.CollErrorInfoDetail;
import com.calbedor.ckm.soap.CollKeyWord;
import com.calbedor.ckm.soap.CollListKeyWordResult;
import com.calbedor.ckm.soap.CollListNameTitleResult;
import com.calbedor.ckm.soap.CollNameTitle;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soap.WordInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 常识校对的功能测试，包括如下接口的调用：
 *     TrsCkmSoapClient.CollationText()
 *     TrsCkmSoapClient.CollationAddKeyWord()
 *     TrsCkmSoapClient.CollationDelKeyWord()
 *     TrsCkmSoapClient.CollationListKeyWord()
 *     TrsCkmSoapClient.CollationAddNameTitle()
 *     TrsCkmSoapClient.CollationDelNameTitle()
 *     TrsCkmSoapClient.CollationListNameTitle() 
 */
public class CollationTest
{
    /** 默认模式名称 */
    private String m_trsModelName = "demo";

    /** TrsCkmSoapClient 对象的实例 */
    private TrsCkmSoapClient m_trsCKMClient = null;

    /**
     * Leaves the client null, and the test methods call the client without a null check, so an
     * instance meant to run tests should come from the two-argument constructor.
     */
    public CollationTest() {}

    public CollationTest( TrsCkmSoapClient _client, String _name )
    {
        m_trsCKMClient = _client;

        // A null or empty name keeps the default model "demo"; for example, new
        // CollationTest(client, "") still targets "demo".
        if( _name != null && !_name.equals( "" ) )
            m_trsModelName = _name;
    }

    /**
     * 测试常识校对的正文校对
     */
    public void CollationText_test( String _sFilePath, String _modName ) throws Exception
    {
        // A missing or empty path only prints a prompt and returns, before any request reaches the
        // client.
        if( _sFilePath == null || _sFilePath.equals( "" ) )
        {
            System.out.println( "请输入测试文件路径！" );
            return;
        }

        // 如果输入了模式名称，则修改默认的模式名称，否则采用默认模式名称
        if( _modName != null && !_modName.equals( "" ) )
            m_trsModelName = _modName;

        String _sContent = null;

        try
        {
            // 读取测试文件内容
            _sContent = getFileContent( _sFilePath, "GBK" );
        }
        catch( Exception e )
        {
            // The message is printed and the same exception is rethrown, so the caller still stops
            // and sees the original cause.
            System.out.println( "获取测试文本出错！" );

            throw e;
        }

        // 正文校对
        CollErrorInfoDetail[] collResult = m_trsCKMClient.CollationText( _sContent, m_trsModelName );
        // A null result is reported apart from an empty one: an empty array prints nothing and
        // still returns below, while null falls through to the final message.
        if( collResult != null )
        {
            for( int i = 0; i < collResult.length; i++ )
            {
                System.out.print( "更正信息：" );
                System.out.println( collResult[i].geterrinfo() );
                System.out.print( "错误类型（数值码）：" );
                System.out.println( collResult[i].geterrtype() );
                System.out.print( "错误类型（中文名称）：" );
                // getType_CN turns the numeric code into its label; for example, 3 gives 排序错误 and
                // 0 gives 其它.
                System.out.println( getType_CN( collResult[i].geterrtype() ) );
                System.out.print( "更正信息的错误命中点个数：" );
                System.out.println( collResult[i].getwordcount() );
                System.out.println( "错误信息命中点描述：" );

                WordInfo[] wordInfo = collResult[i].getwordlist();

                // The hit list can be null even when the detail itself is present, and then the
                // literal text null is printed in place of the hits.
                if( wordInfo != null )
                {
                    for( int j = 0; j < wordInfo.length; j++ )
                    {
                        // Hits are numbered from 0, so the first one prints as 0、.
                        System.out.print( new StringBuffer( String.valueOf( j ) ).append( "、" ).toString() );
                        System.out.println( new StringBuffer( "错误位置：" ).append( wordInfo[j].getpos() ).append(
                                "----" ).append( "错误词语：" ).append( wordInfo[j].getword() ).toString() );
                    }
                }
                else
                    System.out.println( "null" );

                System.out.println(  );
            }

            return;
        }

        System.out.println( "常识校对结果为null！" );
    }

    /**
     * 测试常识校对模式的维护管理
     */
    public void CollationModelMaintain_test() throws Exception
    {
        // 添加、删除一部分以及查看所有改词条
	add_del_KeyWord( "奥沙利文", 0, "添加的词条的错误类型为0，表示为正确术语。" );
	// Each call uses a different type code from 0 to 4, the same codes that getTypeDes_CN labels
	// when listKeyWord prints the model's entries.
	add_del_KeyWord( "先中后台", 1, "添加的词条的错误类型为1，表示为错误的政治术语。" );
	add_del_KeyWord( "中华民国", 2, "添加的词条的错误类型为2，表示为有引号就对，无引号就错的术语。" );
	add_del_KeyWord( "外交部", 3, "添加的词条的错误类型为3，表示为如果是说台湾，加引号就对，没引号就错。" );
	add_del_KeyWord( "引渡", 4, "添加的词条的错误类型为4，表示为如果是用于台湾与大陆之间就错，否则就对；此种类型关键要判断是否涉台。" );

	// The listing runs only after all add and delete pairs, so it shows the model's keywords as
	// they stand once those pairs have finished.
	listKeyWord(  );
	
        System.out.println(  );

        // 添加、删除一部分以及查看所有领导人排名
	add_del_NameTitle(  );
	listNameTitle(  );
    }

    /**
     * Adds one keyword entry and deletes it again only when the add returns 0, using the same
     * model, word, type and trailing arguments, so a fully successful pair leaves the model as it
     * was. A failed delete leaves the entry in place, and printMessage only labels the output
     * lines.
     */
    private void add_del_KeyWord( String keyWord, int type, String printMessage ) throws Exception
    {
	// 添加一个常见词条
	int ret = m_trsCKMClient.CollationAddKeyWord( m_trsModelName, keyWord, type, null, 0 );
	if( ret == 0 )
	{
	    System.out.println( new StringBuffer( "校对词条添加成功！" ).append( printMessage ).toString(  ) );

	    // 删除上面添加的词条
	    ret = m_trsCKMClient.CollationDelKeyWord( m_trsModelName, keyWord, type, null, 0 );
	    if( ret == 0 )
		System.out.println( new StringBuffer( "校对词条删除成功！" ).append( printMessage ).toString(  ) );
	    else
		System.out.println( new StringBuffer( "校对词条删除失败！" ).append( printMessage ).toString(  ) );
	}
	else
	    System.out.println( new StringBuffer( "校对词条添加失败！" ).append( printMessage ).toString(  ) );

	System.out.println(  );
    }

    /**
     * Prints the total count and the paging fields, then each entry with its type code and its
     * getTypeDes_CN label. A null result and a null entry array are reported with separate
     * messages.
     */
    private void listKeyWord() throws Exception
    {
        // 查询所有常识校对词条
	CollListKeyWordResult collKeyWordResult = m_trsCKMClient.CollationListKeyWord( m_trsModelName, null, 0, 0);

	if( collKeyWordResult != null )
	{
	    System.out.print( "词条总个数：" );
	    System.out.println( collKeyWordResult.getwordcount(  ) );
	    System.out.print( "当前页码：" );
	    System.out.println( collKeyWordResult.getpageindex(  ) );
	    System.out.print( "词条总页数：" );
	    System.out.println( collKeyWordResult.getpagecount(  ) );
	    System.out.println( "词条列表：" );

	    CollKeyWord[] collKeyWord = collKeyWordResult.getwordlist(  );
	    if( collKeyWord != null )
	    {
		for( int i = 0; i < collKeyWord.length; ++i )
		{
		    System.out.print( new StringBuffer( String.valueOf( i ) ).append( "、" ).toString(  ) );

		    System.out.println( new StringBuffer( "错误词条：" ).append( collKeyWord[i].geterrword(  ) ).append(
			    "----" ).append( "更正词条：" ).append( collKeyWord[i].getcolword(  ) ).append(
			    "----" ).append( "错误类型（数值码）：" ).append( collKeyWord[i].geterrtype(  ) ).append(
			    "----" ).append( "错误类型（中文描述）：" ).append(
			    getTypeDes_CN( collKeyWord[i].geterrtype(  ) ) ).toString(  ) );

		}
	    }
	    else
		System.out.println( "词条列表为null" );
	}
	else
	    System.out.println( "校对词条列表为null！" );
    }

    /**
     * Follows the same add-then-delete pattern as add_del_KeyWord for one leader-ranking entry.
     * The delete passes the same first four arguments as the add but without the trailing title
     * string.
     */
    private void add_del_NameTitle() throws Exception
    {
        // 添加一个领导人排名 --  模式名称为demo 名称为"名称"
	int ret = m_trsCKMClient.CollationAddNameTitle( "demo", "名称", 1, 0, "职务" );
	if( ret == 0 )
	{
	    System.out.println( "领导人排名添加成功！" );

	    // 删除上面添加的领导人排名
	    ret = m_trsCKMClient.CollationDelNameTitle( "demo", "名称", 1, 0 );
	    if( ret == 0 )
		System.out.println( "领导人排名删除成功！" );
	    else
		System.out.println( "领导人排名删除失败！" );
	}
	else
	    System.out.println( "领导人排名添加失败！" );
    }

    /**
     * Mirrors listKeyWord for leader rankings, printing the count and paging fields, then each
     * entry's name, group number, in-group order and title list.
     */
    private void listNameTitle() throws Exception
    {
        // 查看所有常识校对领导人排名
	CollListNameTitleResult collNameTitleResult = m_trsCKMClient.CollationListNameTitle( m_trsModelName, null, 0, 0 );

	if( collNameTitleResult != null )
	{
	    System.out.print( "排名总个数：" );
	    System.out.println( collNameTitleResult.getnamecount(  ) );
	    System.out.print( "当前页码：" );
	    System.out.println( collNameTitleResult.getpageindex(  ) );
	    System.out.print( "词条总页数：" );
	    System.out.println( collNameTitleResult.getpagecount(  ) );
	    System.out.println( "词条列表：" );   

	    CollNameTitle[] collNameTitle = collNameTitleResult.getwordlist(  );
	    if( collNameTitle != null )
	    {
		for( int i = 0; i < collNameTitle.length; ++i )
		{
		    System.out.print( new StringBuffer( String.valueOf( i ) ).append( "、" ).toString(  ) );

		    System.out.println( new StringBuffer( "姓名：" ).append( collNameTitle[i].getcname(  ) ).append(
			    "----" ).append( "组号：" ).append( collNameTitle[i].getcgroupno(  ) ).append(
			    "----" ).append( "组内排名：" )
			    .append( collNameTitle[i].getcorder(  ) ).append( "----" ).append( "职务列表：" )
			    .append( collNameTitle[i].getctitles(  ) ).toString(  ) );
		}
	    }
	    else
		System.out.println( "词条列表为null" );
	}
	else
	    System.out.println( "领导人排名列表为null！" );
    }
    
    /**
     * Reads the whole file line by line with the given charset. readLine drops the line
     * terminators, so the lines are joined with no separator, and an empty file yields an empty
     * string.
     */
    private String getFileContent( String _sFilePath, String _sEncoding ) throws Exception
    {
        FileInputStream fInputStream = null;
        InputStreamReader fInputStreamReader = null;
        BufferedReader fBufferedReader = null;

        String sLine = null;
        StringBuffer sb = new StringBuffer( "" );

        try
        {
            fInputStream = new FileInputStream( new File( _sFilePath ) );
            fInputStreamReader = new InputStreamReader( fInputStream, _sEncoding );
            fBufferedReader = new BufferedReader( fInputStreamReader );

            while( ( sLine = fBufferedReader.readLine(  ) ) != null )
            {
                sb.append( sLine );
            }
        }
        catch( IOException ioe )
        {
            throw ioe;
        }
        finally
        {
            // 打开失败时部分对象可能为 null
            if( fBufferedReader != null )
                fBufferedReader.close(  );
            // Closing the BufferedReader already closes the wrapped reader and stream, so these
            // later closes act on closed objects. They matter only when opening stopped before the
            // outer reader was built.
            if( fInputStreamReader != null )
                fInputStreamReader.close(  );
            if( fInputStream != null )
                fInputStream.close(  );
        }

        return sb.toString(  );
    }
    
    /**
     * Labels result error codes 1 to 4, and any other code, including 0 and negatives, returns 其它.
     * This is a different table from the keyword entry types labelled by getTypeDes_CN, where 0
     * has a label of its own.
     */
    private String getType_CN( int nType )
    {
        if( nType == 1 )
            return "姓名错误";
        if( nType == 2 )
            return "称呼错误";
        if( nType == 3 )
            return "排序错误";
        if( nType == 4 )
            return "术语错误";

        return "其它";
    }
    
    /**
     * Labels keyword entry types 0 to 4, the range passed by CollationModelMaintain_test; for
     * example, 2 returns the quoted-term label and 5 falls back to 其它.
     */
    private String getTypeDes_CN( int nType )
    {
	if( nType == 0 )
            return "正确的术语";
        if( nType == 1 )
            return "错误的术语";
        if( nType == 2 )
            return "有引号就对，无引号就错的术语";
	if( nType == 3 )
            return "如果是说台湾，加引号就对，没引号就错";

	if( nType == 4 )
            return "如果是用于台湾与大陆之间就错，否则就对";

        return "其它";
    }
    
    /**
     * Runs text collation first and then the maintenance round on the same instance. An exception
     * from either step skips everything after it and only prints its stack trace.
     */
    public static void main( String[] args )
    {
        try
        {
            TrsCkmSoapClient trsCkmSoapClient = new TrsCkmSoapClient( "http://127.0.0.1:8000", "admin", "<password>" );
            CollationTest collationTest = new CollationTest( trsCkmSoapClient, "demo" );
            collationTest.CollationText_test( "F:\\CKM文档\\test.txt", "demo" );
            collationTest.CollationModelMaintain_test(  );
        }
        catch( Exception e )
        {
            e.printStackTrace(  );
        }
    }
}
