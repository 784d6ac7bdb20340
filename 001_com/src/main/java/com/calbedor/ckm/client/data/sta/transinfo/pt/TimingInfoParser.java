/*
 * Validates a semicolon-separated list of timing descriptions and turns each valid entry into a
 * TimingInfo kept in an internal list. parseTimingInfoList cuts the text at each semicolon, and
 * parseTimingInfo cuts one entry into keyword=value items at commas. parseTiming then routes each
 * item by its keyword to parseTime, parseDateAndWeek, parsePeriod or parseTimeSToE, which check
 * the quoted value and return normalized parts. Any malformed piece stops the run with a
 * TransInfoException carrying a negative code and a message. Results are read afterwards with
 * getTiming, and setDefault discards them.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.sta.transinfo.TimingInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.STADateUtils;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Instances keep results between calls, so each parseTimingInfoList call replaces whatever an
 * earlier call on the same parser produced.
 */
public class TimingInfoParser
{

    /**
     * Filled in parse order, and null before the first parse and after setDefault; parseTimingInfo
     * appends to it directly, so that method needs parseTimingInfoList to have created the list
     * first.
     */
    private ArrayList<TimingInfo> timingInfoList;
    
    /**
     * 解析以";"分隔的定时描述列表
     */
    public void parseTimingInfoList(String _sContent) throws TransInfoException 
    {
        // Reset before the empty check, so null or empty input leaves an empty list, for which
        // getTiming returns null, instead of the previous results.
        timingInfoList = new ArrayList<TimingInfo>(); //分配确保能够获取定时描述
        //解析所有的timingInfo
        if(_sContent == null || _sContent.length() == 0) //不需要解析
        {
            return;
        }
        //解析_sContent
        int _iBeginIndex = 0; //解析起点
        int _iIndex = 0; //分号所在位置的索引
        // Each piece passed on keeps its closing semicolon, which parseTimingInfo uses to end the
        // last item; "A;B;" yields the pieces "A;" and "B;", and text after the final semicolon is
        // not examined.
        while((_iIndex = _sContent.indexOf(";", _iBeginIndex)) != -1)
        {
            //解析TimingInfo
            String _sSubStr = _sContent.substring(_iBeginIndex, _iIndex + 1); //截取
            parseTimingInfo(_sSubStr);
            _iBeginIndex = _iIndex + 1; //定位到索引末尾
        }
    }

    /**
     * 解析一个TimingInfo描述
     *
     * @param _sContent 包含结尾";"的内容
     */
    protected void parseTimingInfo(String _sContent) throws TransInfoException
    {
        //判断是否为空
        if(_sContent == null || _sContent.length() == 0)
        {
            throw new TransInfoException(-42, "定时两个半角分号\";\"之间无定时描述,不合法！");
        }
        //解析
        TimingInfo _timing = new TimingInfo();
        // Slots are time, date, period and start/end, in that order; each goes from 0 to 1 when
        // its keyword is seen, and parseTiming throws on a second sighting.
        int[] _keyWordsNums = {0, 0, 0, 0}; //用于检测4个二级关键字是否重复定义和是否定义了必须的关键字
        int _iBeginIndex = 0; //解析起点
        int _iIndex = 0; //逗号所在位置的索引
        // Commas are searched first and the closing semicolon only when none remain, so
        // 时刻="02:05",周期="13分"; gives the items 时刻="02:05" and 周期="13分"; a comma inside a quoted
        // value would split that value too.
        while((_iIndex = _sContent.indexOf(",", _iBeginIndex)) != -1 || (_iIndex = _sContent.indexOf(";", _iBeginIndex)) != -1)
        {
            String _sSubStr = _sContent.substring(_iBeginIndex, _iIndex); //截取一个小项
            parseTiming(_sSubStr, _timing, _keyWordsNums);
            _iBeginIndex = _iIndex + 1; //定位到索引末尾            
        }
        //判断是否填写完整
        if(_keyWordsNums[0] == 0)
        {
            throw new TransInfoException(-72, _sContent + "填写不完整，时刻必须填写");
        }
        if(_keyWordsNums[1] == 0 && _keyWordsNums[2] == 0)
        {
            throw new TransInfoException(-72, _sContent + "填写不完整，日期和周期至少有一个");
        }
        //加入结果列表
        timingInfoList.add(_timing);
    }
        
    /**
     * 解析定时的一个小项
     *
     * @param _sContent 定时描述的一个逗号或分号之间的子串
     */
    protected void parseTiming(String _sContent, TimingInfo _timing, int[] _keyWordsNums) throws TransInfoException
    {
        //分析时刻
        if(_sContent.startsWith("时刻="))
        {
            // Each branch checks its slot before parsing, so a keyword that appears twice in one
            // entry fails even if both values are valid.
            if(_keyWordsNums[0] == 1) //已定义
            {
                throw new TransInfoException(-44, "时刻" + _sContent + "重复定义");
            }

            // substring(3) drops the three characters of 时刻= so parseTime sees only the quoted
            // value, such as "02:05".
            String[] _sTime = parseTime(_sContent.substring(3));
            if(_sTime != null)
            {
                _timing.setHour(_sTime[0]);
                _timing.setMin(_sTime[1]);
            }
            _keyWordsNums[0] = 1; //标识当前关键字已定义

            return;
        }        
        //分析日期
        if(_sContent.startsWith("日期="))
        {
            if(_keyWordsNums[1] == 1)
            {
                throw new TransInfoException(-54, "日期" + _sContent + "重复定义");
            }            

            String[] _sDate = parseDateAndWeek(_sContent.substring(3));
            if(_sDate != null)
            {
                _timing.setDate(_sDate);
            }
            _keyWordsNums[1] = 1;
            return;
        }
        //分析周期
        if(_sContent.startsWith("周期="))
        {
            if(_keyWordsNums[2] == 1)
            {
                throw new TransInfoException(-65, "周期" + _sContent + "重复定义");
            }            

            String _sRetPeriod = parsePeriod(_sContent.substring(3));
            if(_sRetPeriod != null)
            {
                _timing.setPeriod(_sRetPeriod);
            }
            _keyWordsNums[2] = 1;
            return;
        }
        //分析起止时间
        if(_sContent.startsWith("起止时间="))
        {
            if(_keyWordsNums[3] == 1)
            {
                throw new TransInfoException(-70, "起止时间" + _sContent + "重复定义");
            }
            
            // substring(5) drops the five characters of 起止时间=, unlike the three-character keywords
            // above.
            String[] _timesToE = parseTimeSToE(_sContent.substring(5));
            if(_timesToE != null)
            {
                _timing.setDate_Start(_timesToE[0]);
                _timing.setDate_End(_timesToE[1]);
            }
            _keyWordsNums[3] = 1;
            // An item matching none of the four prefixes, including an empty item from ",," or a
            // leading comma, falls through to the -43 exception.
            return;
        }
        //非法的关键字
        throw new TransInfoException(-43, _sContent + "非法二级关键字");
    }

    /**
     * 分析时刻描述内容 如:"\"00:38\""
     */
    protected String[] parseTime(String _sContent) throws TransInfoException
    {
        //STD = "<时刻=\"" TIME_ITEM ":" TIME_ITEM "\"> //入口参数为时刻之后的子串
        //TIME_ITEM= 0~99
        
        //字符串匹配
        int _iLength = _sContent.length();
        boolean bStable = true;                

        // The opening quote must be the first character and must not also be the last one.
        int _iIndexOfLDQMark = _sContent.indexOf("\""); //左双引号,已去掉了开头的"时刻"子串
        if(_iIndexOfLDQMark == -1 || _iIndexOfLDQMark != 0 || _iIndexOfLDQMark == _iLength - 1)
        {
            bStable = false;
        }        
        
        int _iIndexOfColon = -1; //左双引号与冒号“:”之间的小时字符串
        if(bStable)
        {
            // The colon is searched from the opening quote, so its absence fails the structure
            // check.
            _iIndexOfColon = _sContent.indexOf(":", _iIndexOfLDQMark);
        }
        if(_iIndexOfColon == -1)
        {
            bStable = false;
        }        
        
        int _iIndexOfRDQMark = -1; //冒号与右双引号之间的分钟字符串
        if(bStable)
        {
            // The closing quote is the first quote after the colon and must be the last character,
            // so no other quote can follow the colon.
            _iIndexOfRDQMark = _sContent.indexOf("\"", _iIndexOfColon);
        }        
        if(_iIndexOfRDQMark == -1 || _iIndexOfRDQMark != _iLength - 1)
        {
            bStable = false;
        }
        //判断整体结构是否正确
        if(!bStable)
        {
            throw new TransInfoException(-45, "时刻\"" + _sContent + "\"描述不正确(时刻=\"00:00\")");
        }  
        
        // For "7:5" the hour is 7 and the minute 5; presence, length of at most two, integer
        // parsing and range are then checked in that order, so the error code reports the first
        // rule broken.
        String _sHour = _sContent.substring(_iIndexOfLDQMark + 1, _iIndexOfColon);
        String _sMin = _sContent.substring(_iIndexOfColon + 1, _iIndexOfRDQMark);
        int _iHour = -1;
        int _iMin = -1;
        //缺省值没有支持
        //判断是否存在小时
        if(_sHour.length() == 0)
        {
            throw new TransInfoException(-46, "时刻\"" + _sContent + "\"没有定义小时");
        }
        //判断是否有分钟
        if(_sMin.length() == 0)
        {
            throw new TransInfoException(-50, "时刻\"" + _sContent + "\"没有定义分");
        }
        //判断小时的格式是否合法
        if(_sHour.length() > 2)
        {
            throw new TransInfoException(-47,
                                         "时刻\"" + _sContent + "\"的\"小时\"格式不合法(00/0)");
        }
        //判断分钟的格式是否合法
        if(_sMin.length() > 2)
        {
            throw new TransInfoException(-51,
                                         "时刻\"" + _sContent + "\"的\"分\"格式不合法(00/0)");
        }

        //判断小时的合法性
        try
        {
            _iHour = Integer.parseInt(_sHour);            
        }
        catch(NumberFormatException numFormatEx)
        {
            throw new TransInfoException(-48,
                                         "时刻\"" + _sContent + "\"的\"小时\"不是整数，不合法");            
        }
        //判断分钟的合法性
        try
        {
            _iMin = Integer.parseInt(_sMin);            
        }
        catch(NumberFormatException numFormatEx)
        {
            throw new TransInfoException(-52,
                                         "时刻\"" + _sContent + "\"的\"分\"不是整数，不合法");
        }
        //判断小时是否超出范围
        if(_iHour < 0 || _iHour > 23)
        {
            throw new TransInfoException(-49,
                                         "时刻\"" + _sContent + "\"的\"小时\"超出范围(0~23)，不合法");
        }
        //判断分钟是否超出范围
        if(_iMin < 0 || _iMin > 59)
        {
            throw new TransInfoException(-53,
                                         "时刻\"" + _sContent + "\"的\"分\"超出范围(0~59)，不合法");
        }
        
        //加上前导0
        if(_sHour.length() == 1)
        {
            // Single digits are padded, so "7:5" returns {"07","05"}; because empty and longer
            // parts were rejected, each returned part has two characters.
            _sHour = "0" + _sHour;
        }
        if(_sMin.length() == 1)
        {
            _sMin = "0" + _sMin;
        }        

        String[] _time = {_sHour, _sMin}; //保证前导0
        return _time;
    }
    
    /**
     * <p>Description:分析日期与星期内容描述</p>
     */
    protected String[] parseDateAndWeek(String _sContent) throws TransInfoException
    {
        //STD = "<日期=\"" DATE_ITEM "+" DATE_ITEM "+" ... "\"> //入口参数为日期之后的子串
        //DATE_ITEM= WEEK_EN | DATE 
        
        String[] _date = null;        
        //字符串匹配
        int _iLength = _sContent.length();
        boolean bStable = true;
        
        int _iIndexOfLDQMark = _sContent.indexOf("\""); //左双引号,已去掉了开头的"日期"子串
        if(_iIndexOfLDQMark == -1 || _iIndexOfLDQMark != 0 || _iIndexOfLDQMark == _iLength - 1)
        {
            bStable = false;
        }
        
        int _iIndexOfRDQMark = -1; //右双引号
        if(bStable)
        {
            // The closing quote is the next quote after the opening one and must end the string,
            // so the value cannot hold a quote of its own.
            _iIndexOfRDQMark = _sContent.indexOf("\"", _iIndexOfLDQMark + 1);
        }
        if(_iIndexOfRDQMark == -1 || _iIndexOfRDQMark != _iLength - 1)
        {
            bStable = false;
        }
        //判断整体结构是否正确
        if(!bStable)
        {
            throw new TransInfoException(-55, "日期\"" + _sContent + "\"描述不正确(日期=\"Mon+05/01/2008\")");
        }
        // For "Mon+05/01/2008" the text handed on is Mon+05/01/2008.
        String _sDesc = _sContent.substring(_iIndexOfLDQMark + 1, _iIndexOfRDQMark);
        if(_sDesc.length() == 0)
        {
            throw new TransInfoException(-55, "日期\"" + _sContent + "\"描述中没有日期或星期");
        }

        _date = parseChildDateAndWeek(_sDesc);

        return _date;
    }
    
    /**
     * 分析日期/星期的子表达式“日期/星期+日期/星期”
     */
    protected String[] parseChildDateAndWeek(String _sContent) throws TransInfoException
    {
        int _iLength = _sContent.length();
        int _iBeginIndex = 0; //从头开始
        int _iIndex = 0; //加号的索引
        ArrayList<String> _alDateAndWeek = new ArrayList<String>(); //日期/星期列表
        // Each plus ends one item; 02/21/2009+Wed yields 02/21/2009 and then Wed, and the returned
        // array keeps that input order.
        while(_iBeginIndex < _iLength && (_iIndex = _sContent.indexOf("+", _iBeginIndex)) != -1)
        {
            //判断当前位置是否正确
            if(_iIndex == 0)
            {
                // A plus at index zero is only found on the first pass, when the first item would
                // be empty.
                throw new TransInfoException(-57,
                                             "日期\"" + _sContent + "\"以\"+\"开头，不合法");
            }
            if(_iBeginIndex == _iIndex)
            {
                // Two pluses in a row leave the search start on the second one, which would give
                // an empty item.
                throw new TransInfoException(-58, "日期\"" + _sContent + "\"中出现\"++\"，不合法");
            }
            //判断是日期格式还是星期
            String _sDateOrWeek = _sContent.substring(_iBeginIndex, _iIndex); //提取日期或星期表达式
            checkDateAndWeek(_sDateOrWeek);
            //作为结果返回
            _alDateAndWeek.add(_sDateOrWeek);
            _iBeginIndex = _iIndex + 1;
        }
        //判断当前位置是否正确
        if(_iBeginIndex == _iLength - 1)
        {
            throw new TransInfoException(-59,
                                         "日期\"" + _sContent + "\"以\"+\"结尾，不合法");
        }
        // Text after the last plus, or the whole string when there is no plus, is the final item
        // and gets the same check; an empty remainder fails in checkDate.
        String _sDateOrWeek = _sContent.substring(_iBeginIndex); //处理最后一个
        checkDateAndWeek(_sDateOrWeek);
        //作为最后一个返回
        _alDateAndWeek.add(_sDateOrWeek);
        
        //构造返回数组
        int _iNum = _alDateAndWeek.size();
        if(_iNum == 0)
        {
            return null; //不应该
        }
        String[] _dateAndWeek = new String[_iNum];
        _dateAndWeek = (String[])(_alDateAndWeek.toArray(_dateAndWeek));
        return _dateAndWeek;
    }
    /**
     * <p>Description:检查日期与星期</p>
     */
    protected void checkDateAndWeek(String sDateOrWeek) throws TransInfoException
    {
        // Weekday names are tried first, so only strings outside the seven names are parsed as
        // dates, and the date failure message covers both cases.
        if(checkWeek(sDateOrWeek))
        {
            return;
        }
        checkDate(sDateOrWeek, "不是合法的日期或星期");
    }

    /**
     * 分析周期描述
     */
    protected String parsePeriod(String _sContent) throws TransInfoException
    {
        //STD = "周期=\"" BODY "\"> //入口参数为周期之后的子串
        //BODY = INT_ITEM PERIOD_UNIT
        //PERIOD_UNIT = <分> | <小时> | <天> | <星期> | <月> | <年>
        //INT_ITEM = 整数
        
        //字符串匹配
        int _iLength = _sContent.length();
        boolean bStable = true;

        // Same quote framing as the date value: the opening quote comes first, and the next quote
        // must be the last character.
        int _iIndexOfLDQMark = _sContent.indexOf("\""); //左双引号,已去掉了开头的"周期"子串
        if(_iIndexOfLDQMark == -1 || _iIndexOfLDQMark != 0 || _iIndexOfLDQMark == _iLength - 1)
        {
            bStable = false;
        }
        
        int _iIndexOfRDQMark = -1; //右双引号
        if(bStable)
        {
            _iIndexOfRDQMark = _sContent.indexOf("\"", _iIndexOfLDQMark + 1);
        }
        if(_iIndexOfRDQMark == -1 || _iIndexOfRDQMark != _iLength - 1)
        {
            bStable = false;
        }
        //判断整体结构是否正确
        if(!bStable)
        {
            throw new TransInfoException(-66,
                                         "周期\"" + _sContent + "\"描述不正确(周期=\"13天\")");
        }        

        String _sDesc = _sContent.substring(_iIndexOfLDQMark + 1, _iIndexOfRDQMark);        
        if(_sDesc.length() == 0)
        {
            throw new TransInfoException(-67, "周期\"" + _sContent + "\"描述中无周期");
        }

        // The descriptor is returned whole, unit included, so "13天" yields 13天 for
        // TimingInfo.setPeriod.
        checkPeriod(_sDesc);
        return _sDesc;        
    }
    
    /**
     * 分析起止时间内容描述
     */
    protected String[] parseTimeSToE(String _sContent) throws TransInfoException
    {
        //STD = "起止时间=\"" DATE_ITEM-DATE_ITEM "\"> //入口参数为起止时间之后的子串
        //字符串匹配
        int _iLength = _sContent.length();
        boolean bStable = true;                

        int _iIndexOfLDQMark = _sContent.indexOf("\""); //左双引号,已去掉了开头的"起止时间"子串
        if(_iIndexOfLDQMark == -1 || _iIndexOfLDQMark != 0 || _iIndexOfLDQMark == _iLength - 1)
        {
            bStable = false;
        }
        
        int _iIndexOfNull = -1; //左双引号与减号“-”之间
        if(bStable)
        {
            // The first hyphen after the opening quote splits start from end, so
            // "02/19/2009-02/28/2009" gives start 02/19/2009 and end 02/28/2009.
            _iIndexOfNull = _sContent.indexOf("-", _iIndexOfLDQMark);
        }
        // A hyphen in the last position leaves no room for the end date or the closing quote.
        if(_iIndexOfNull == -1 || _iIndexOfNull == _iLength - 1)
        {
            bStable = false;
        }        
        
        int _iIndexOfRDQMark = -1; // 减号与右双引号之间
        if(bStable)
        {
            // The closing quote is searched after the hyphen and must end the string.
            _iIndexOfRDQMark = _sContent.indexOf("\"", _iIndexOfNull);
        }
        if(_iIndexOfRDQMark == -1 || _iIndexOfRDQMark != _iLength - 1)
        {
            bStable = false;
        }
        //判断整体结构是否正确
        if(!bStable)
        {
            throw new TransInfoException(-71, "起止时间" + "\"" + _sContent + "\"描述不正确(起止时间=\"02/01/2008-06/08/2009\")");
        }
        
        String _sDateS = _sContent.substring(_iIndexOfLDQMark + 1, _iIndexOfNull);
        String _sDateE = _sContent.substring(_iIndexOfNull + 1, _iIndexOfRDQMark);
        // An empty side, as in "-02/28/2009", gets the same -71 message as a structural error.
        if(_sDateS.length() == 0 || _sDateE.length() == 0)
        {
            throw new TransInfoException(-71, "起止时间" + "\"" + _sContent + "\"描述不正确(起止时间=\"02/01/2008-06/08/2009\")");            
        }
        //判断是否为合法的日期表示
        checkDate(_sDateS, "不是合法的日期表示");
        checkDate(_sDateE, "不是合法的日期表示");

        String[] _timesToE = {_sDateS, _sDateE};
        return _timesToE;
    }

    /**
     * Matching is exact and case-sensitive against the seven English three-letter abbreviations,
     * so mon or Monday is not treated as a weekday.
     */
    protected boolean checkWeek(String _sWeek)
    {
        boolean _bID = true;
        if(!_sWeek.equals("Mon") && !_sWeek.equals("Tue")
           && !_sWeek.equals("Wed") && !_sWeek.equals("Thu")
           && !_sWeek.equals("Fri") && !_sWeek.equals("Sat")
           && !_sWeek.equals("Sun"))
        {
            _bID = false;
        }
        return _bID;
    }

    /**
     * <p>Description:判断日期格式是否正确</p>
     */
    protected void checkDate(String _sDate, String _sMessage) throws TransInfoException
    {
        try
        {
            // Strict mode makes the formatter reject out-of-range field values instead of rolling
            // them over; since the formatter is a static field of STADateUtils, this setting also
            // applies to its other users, and the parsed Date is discarded because only validity
            // matters.
            STADateUtils.sdf_Mdy_1.setLenient(false);
            STADateUtils.sdf_Mdy_1.parse(_sDate); //04/02/2009
        }
        catch(ParseException pEx)
        {
            // Only ParseException is mapped; the caller's message is appended to the offending
            // text to form the -64 message.
            throw new TransInfoException(-64, _sDate + _sMessage);
        }
    }

    /**
     * 分析周期表达式
     */
    protected void checkPeriod(String _sPeriod) throws TransInfoException
    {
        // Staying null marks that no unit suffix matched.
        String _sPeriodValue = null;
        //判断单位是否合法
        if(_sPeriod.endsWith("分")
           || _sPeriod.endsWith("天")
           || _sPeriod.endsWith("月")
           || _sPeriod.endsWith("年"))
        {
            // One-character units drop one character, so 13分 leaves 13.
            _sPeriodValue = _sPeriod.substring(0, _sPeriod.length() - 1);
        }
        else if(_sPeriod.endsWith("小时")
                || _sPeriod.endsWith("星期"))
        {
            // Two-character units drop two, so 2小时 leaves 2 and 3星期 leaves 3.
            _sPeriodValue = _sPeriod.substring(0, _sPeriod.length() - 2);
        }
        if(_sPeriodValue == null)
        {
            throw new TransInfoException(-68,
                                         "周期\"" + _sPeriod + "\"单位不正确(分/小时/天/星期/月/年)");
        }
        //判断数字是否合法
        try
        {
            // Only that the number parses as an int is checked; a bare unit such as 天 leaves an
            // empty string, which fails here with -69.
            Integer.parseInt(_sPeriodValue);            
        }
        catch(NumberFormatException numFormatEx)
        {
            throw new TransInfoException(-69, "周期\"" + _sPeriod + "\"的值不是整数，不合法");
        }
    }

    /**
     * 返回定时描述的列表信息
     */
    public TimingInfo[] getTiming()
    {
        // Null comes back both when nothing was parsed or setDefault ran and when parsing produced
        // no entries, so callers must check for null; entries appended before an exception in a
        // later segment are still returned.
        if(timingInfoList == null)
        {
            return null;
        }
        int _iNum = timingInfoList.size();
        if(_iNum == 0)
        {
            return null;
        }
        // The array lists the entries in parse order and holds the same TimingInfo objects that
        // the list holds.
        TimingInfo[] _timingInfos = new TimingInfo[_iNum];
        _timingInfos = (TimingInfo[])(timingInfoList.toArray(_timingInfos));
        return _timingInfos;
    }
    
    /**
     * 清空上次解析结果
     */
    public void setDefault()
    {
        // After this, getTiming returns null until parseTimingInfoList runs again.
        timingInfoList = null;        
    }    
    
    /**
     * Parses a sample with two entries that each use all four keywords and prints each
     * TimingInfo's description value, or a notice when nothing came back; any exception is printed
     * rather than rethrown.
     */
    public static void main(String[] args)
    {
        try
        {
            String _sContent = "时刻=\"02:05\",日期=\"02/21/2009+Wed\",周期=\"13分\",起止时间=\"02/19/2009-02/28/2009\";时刻=\"03:04\",日期=\"02/21/2009+Wed\",周期=\"1年\",起止时间=\"02/19/2009-02/28/2009\";";

            TimingInfoParser _timingParser = new TimingInfoParser();
            //解析检查
            _timingParser.parseTimingInfoList(_sContent);
            //得到检查结果链表
            TimingInfo[] _timings = _timingParser.getTiming();
            if(_timings != null)
            {
                for(int i = 0; i < _timings.length; i++)
                {
                    String _timingValue = _timings[i].getDescValue();
                    System.out.println(_timingValue);
                }
            }
            else
            {
                System.out.println("Return value '_timings' is null.");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }        
    }    
}
