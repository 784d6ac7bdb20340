/*
 * Holds one timed-execution schedule as strings: hour and minute, a list of weekday abbreviations
 * or calendar dates, an optional repeat period with a unit suffix, and an optional start/end date
 * window. Callers fill it through the setters or addDate, then call check, which runs the time,
 * date, period and window checks in that order and throws TransInfoException on the first failure.
 * checkTime also pads hour and minute to two digits, and the later checks and getDescValue then
 * see the padded values. clone gives a copy whose date list is independent of this one.
 */
package com.calbedor.ckm.client.data.sta.transinfo;

import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.STADateUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 文件描述：定时信息
 * 
 */
public class TimingInfo
{
    private String min = null;
    private String hour = null;

    /**
     * Mixes weekday abbreviations (Mon to Sun) with dates in the STADateUtils.sdf_Mdy_1 format;
     * null and an empty array both mean no dates.
     */
    private String[] date = null;

    private String date_Start = null;

    private String date_End = null;

    /**
     * A positive integer followed by one of the unit suffixes accepted by checkPeriod; null means
     * the schedule does not repeat.
     */
    private String period = null;

    public String getMin()
    {
        return min;
    }

    public void setMin(String _min)
    {
        this.min = _min;
    }

    public String getHour()
    {
        return hour;
    }

    public void setHour(String _hour)
    {
        this.hour = _hour;
    }

    public String[] getDate()
    {
        return date;
    }

    public void setDate(String[] _date)
    {
        this.date = _date;
    }

    public String getDate_Start()
    {
        return date_Start;
    }

    public void setDate_Start(String _date_Start)
    {
        this.date_Start = _date_Start;
    }

    public String getDate_End()
    {
        return date_End;
    }

    public void setDate_End(String _date_End)
    {
        this.date_End = _date_End;
    }

    public String getPeriod()
    {
        return period;
    }

    public void setPeriod(String _period)
    {
        this.period = _period;
    }

    /**
     * Grows the array by exactly one slot per call, copying the existing entries, so insertion
     * order is kept and duplicates are not filtered; a null array becomes a one-element array.
     */
    public void addDate(String value)
    {
        if (date != null)
        {
            String[] temp = new String[date.length + 1];
            for (int i = 0; i < date.length; i++)
                temp[i] = date[i];

            temp[date.length] = value;

            date = temp;
        }
        else
        {
            date = new String[1];
            date[0] = value;
        }
    }

    @Override
    public TimingInfo clone()
    {
        TimingInfo _timingInfo = new TimingInfo();
        _timingInfo.setMin(min);
        _timingInfo.setHour(hour);
        // The date array is copied element by element, so adding to or replacing entries in the
        // clone leaves this instance untouched; the strings themselves are shared.
        _timingInfo.setDate(getDateAndWeekListClone());
        _timingInfo.setDate_Start(date_Start);
        _timingInfo.setDate_End(date_End);
        _timingInfo.setPeriod(period);
        return _timingInfo;
    }

    private String[] getDateAndWeekListClone()
    {
        String[] _dateAndWeekList = null;

        if (date != null)
        {
            _dateAndWeekList = new String[date.length];
            for (int i = 0; i < date.length; i++)
                _dateAndWeekList[i] = date[i];
            return _dateAndWeekList;
        }

        return _dateAndWeekList;
    }

    /**
     * Leaves the object in the same state as a freshly constructed one, which check would reject
     * for its empty hour.
     */
    public void setDefault()
    {
        min = null;
        hour = null;
        date = null;
        date_Start = null;
        date_End = null;
        period = null;
    }

    public String getDescValue()
    {
        String value = "";

        // Hour and minute are always emitted, even before check has padded them; for example hour
        // "08", minute "30" and dates {"Mon","Tue"} give the time part 08:30 and the date part
        // Mon+Tue.
        value = value + "时刻=\"" + hour + ":" + min + "\"";

        if (date != null && date.length > 0)
        {
            String dateString = date[0];
            for (int i = 1; i < date.length; i++)
            {
                dateString += "+" + date[i];
            }
            value += ",日期=\"" + dateString + "\"";
        }

        if (period != null)
        {
            value += ",周期=\"" + period + "\"";
        }

        // The window is shown only when both ends are set, joined with a hyphen.
        if (date_Start != null && date_End != null)
        {
            value += ",起止时间=\"" + date_Start + "-" + date_End + "\"";
        }

        return value;
    }

    /**
     * 文件描述：检查定时信息的合法性 参数描述：无 操作描述：该函数判断定时的时间、间隔有效性
     * 
     * @throws TransInfoException
     */
    public void check() throws TransInfoException
    {
        // checkTime must run first: it rejects non-numeric hour and minute, so checkDateAndWeek
        // can call Integer.parseInt on them without a NumberFormatException.
        checkTime();

        checkDateAndWeek();

        checkPeriod();

        checkSEDate();

        // A schedule needs at least one trigger, a date/weekday list or a period; a start/end
        // window alone is rejected.
        if ((date == null || date.length == 0) && period == null)
            throw new TransInfoException(-9999, "既没有执行日期、星期，也没有执行周期，定时不合法。");
    }

    /**
     * 文件描述：定时的时间合规性检查 参数描述：无 操作描述：该函数判断定时的时间
     * 
     * @throws TransInfoException
     */
    private void checkTime() throws TransInfoException
    {
        if (hour == null || hour.equals("") == true)
            throw new TransInfoException(-9999, "定时时刻的小时不能为空。");
        if (min == null || min.equals("") == true)
            throw new TransInfoException(-9999, "定时时刻的分不能为空。");

        // The values stay -1 if parsing fails, so the range checks below also reject non-numeric
        // input such as "ab".
        int _iHour = -1;
        int _iMin = -1;
        try
        {
            _iHour = Integer.parseInt(hour);
            _iMin = Integer.parseInt(min);
        }
        catch (NumberFormatException e)
        {

        }
        if (_iHour < 0 || _iHour > 23)
            throw new TransInfoException(-9999, "定时时刻的小时必须为[0-23]之间的整数。");
        if (_iMin < 0 || _iMin > 59)
            throw new TransInfoException(-9999, "定时时刻的分必须为[0-59]之间的整数。");

        // Turns a valid single digit such as "7" into "07"; because the fields themselves change,
        // calling check alters what the getters and getDescValue return.
        if (hour.length() == 1)
            hour = "0" + hour;
        if (min.length() == 1)
            min = "0" + min;
    }

    /**
     * 文件描述：定时的日期或星期合规性检查 参数描述：无 操作描述：该函数判断定时的日期或星期
     * 
     * @throws TransInfoException
     */
    private void checkDateAndWeek() throws TransInfoException
    {
        if (date == null || date.length == 0)
            return;

        for (int i = 0; i < date.length; i++)
        {
            if (date[i] == null || date[i].equals(""))
                throw new TransInfoException(-9999, "定时的日期或星期不能为空。");
            // Weekday abbreviations are accepted as they are and skip the future-time test; any
            // other entry must parse as a date.
            if (date[i].equals("Mon") || date[i].equals("Tue") || date[i]
                    .equals("Wed")
                    || date[i].equals("Thu") || date[i].equals("Fri")
                    || date[i].equals("Sat") || date[i].equals("Sun"))
                continue;

            Date _runTime = null;
            try
            {
                // Strict parsing rejects impossible dates instead of rolling them over into the
                // next month.
                STADateUtils.sdf_Mdy_1.setLenient(false);
                _runTime = STADateUtils.sdf_Mdy_1.parse(date[i]);
            }
            catch (ParseException e)
            {
            }

            if (_runTime == null)
                throw new TransInfoException(-9999, "定时的日期或星期不是合法的日期或星期。");

            Calendar _calendar = Calendar.getInstance();
            _calendar.setLenient(false);
            _calendar.setTime(_runTime);
            // The parsed date carries only a day, so setting the schedule's hour and minute gives
            // the actual run instant.
            _calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
            _calendar.set(Calendar.MINUTE, Integer.parseInt(min));
            _runTime = _calendar.getTime();

            Date _nowTime = new Date();
            // The division truncates to whole minutes, so a run time 30 seconds ahead gives
            // 30000/60000 = 0 and is rejected; the run must lie at least one full minute in the
            // future.
            long _lCD = (_runTime.getTime() - _nowTime.getTime()) / (60 * 1000);// 求出两个时间相差
            // 多少分钟
            if (_lCD <= 0)
                throw new TransInfoException(-9999, "定时的执行的时间必须大于当前时间。");
        }
    }

    /**
     * 文件描述：定时的周期合规性检查 参数描述：无 操作描述：该函数判断定时的周期
     * 
     * @throws TransInfoException
     */
    private void checkPeriod() throws TransInfoException
    {
        if (period == null)
            return;

        String _sPeriodNum = null;
        // One-character units drop one trailing character and two-character units drop two,
        // leaving the number text; any other suffix leaves _sPeriodNum null.
        if (period.endsWith("分") || period.endsWith("天") || period.endsWith("月")
                || period.endsWith("年"))
        {
            _sPeriodNum = period.substring(0, period.length() - 1);
        }
        else
        {
            if (period.endsWith("小时") || period.endsWith("星期"))
                _sPeriodNum = period.substring(0, period.length() - 2);
        }

        if (_sPeriodNum == null)
            throw new TransInfoException(-9999, "定时周期描述不合法，周期单位(分/小时/天/星期/月/年)。");

        int _iPeriodNum = -1;
        try
        {
            _iPeriodNum = Integer.parseInt(_sPeriodNum);
        }
        catch (NumberFormatException e)
        {

        }
        // Zero, negative numbers and non-numeric text (left at -1) all fail here; this failure
        // uses code -69 instead of -9999.
        if (_iPeriodNum < 1)
            throw new TransInfoException(-69, "定时周期描述不合法，周期值必须为大于0的整数。");
    }

    /**
     * 函数描述：检查定时的起始时间和截止时间的合法性
     * 
     * @throws TransInfoException
     */
    private void checkSEDate() throws TransInfoException
    {
        // The start and the end must be given together or not at all.
        if (date_Start == null && date_End == null)
            return;
        if (date_Start == null)
            throw new TransInfoException(-9999, "定时起止时间不能只设置截止时间。");
        if (date_End == null)
            throw new TransInfoException(-9999, "定时起止时间不能只设置起始时间。");

        Date _startDate = null;
        Date _endDate = null;
        try
        {
            STADateUtils.sdf_Mdy_1.setLenient(false);
            _startDate = STADateUtils.sdf_Mdy_1.parse(date_Start);
            _endDate = STADateUtils.sdf_Mdy_1.parse(date_End);
        }
        catch (ParseException e)
        {
        }

        if (_startDate == null)
            throw new TransInfoException(-9999, "定时起止时间的起始时间不是合法的日期。");
        if (_endDate == null)
            throw new TransInfoException(-9999, "定时起止时间的截止时间不是合法的日期。");

        // Division truncates toward zero, so a start of today (midnight, some hours past) gives a
        // fraction of a day and yields 0, which passes; only yesterday or earlier comes out
        // negative.
        long _lCD = (_startDate.getTime() - new Date().getTime())
                / (86400 * 1000); // 求出两个时间相差
        // 多少天
        if (_lCD < 0)
            throw new TransInfoException(-9999, "定时起止时间的起始时间必须大于等于当前日期。");

        // An end equal to the start gives 0 and is rejected; an end one day after the start gives
        // 1 and passes.
        _lCD = (_endDate.getTime() - _startDate.getTime()) / (86400 * 1000); // 求出两个时间相差
        // 多少天
        if (_lCD <= 0)
            throw new TransInfoException(-9999, "定时起止时间的截止时间必须大于起始时间。");
    }
}
