/*
 * Date helpers built on shared static SimpleDateFormat objects. isDate tests whether text parses
 * strictly under a given or default pattern, and compareDate orders two dates by local calendar
 * day. getDateInstance counts whole 24-hour spans between two instants, and getDaysCountOfMonth
 * gives the length of a month written as year and month text. The methods do not depend on each
 * other and keep no state apart from the formatters, but isDate turns off leniency on whichever
 * formatter it uses.
 */
package com.calbedor.ckm.client.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class STADateUtils {

	public static SimpleDateFormat sdf_Mdy_1 = new SimpleDateFormat(
			"MM/dd/yyyy");
	public static SimpleDateFormat sdf_MdyHms_1 = new SimpleDateFormat(
			"MM/dd/yyyy HH:mm:ss");

	public final static SimpleDateFormat sdf_yMd_1 = new SimpleDateFormat(
			"yyyy/MM/dd");
	public final static SimpleDateFormat sdf_yMdHms_1 = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");
	public final static SimpleDateFormat sdf_yMd_2 = new SimpleDateFormat(
			"yyyy-MM-dd");
	public final static SimpleDateFormat sdf_yMdHms_2 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public final static SimpleDateFormat sdf_yMd_3 = new SimpleDateFormat(
			"yyyy.MM.dd");
	public final static SimpleDateFormat sdf_yMdHms_3 = new SimpleDateFormat(
			"yyyy.MM.dd HH:mm:ss");
	public final static SimpleDateFormat sdf_yMd_4 = new SimpleDateFormat(
			"yyyy年MM月dd日");
	public final static SimpleDateFormat sdf_yMdHms_5 = new SimpleDateFormat(
			"yyyyMMddHHmmss");
	public final static SimpleDateFormat sdf_EMdHmsy_en = new SimpleDateFormat(
			"EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH);

	/**
	 * 判断字符串是否为某种格式的日期
	 * 
	 * @param sDate
	 * @param sdf
	 *            格式化器 如果格式化器为空，则默认“yyyy-MM-dd”的格式
	 * @return
	 */
	public static boolean isDate(String sDate, SimpleDateFormat sdf) {
		if (sDate == null)
			return false;
		if (sdf == null) {
			sdf = sdf_yMd_2;
		}
		// Leniency is changed on the formatter object itself, so it stays off for every later user
		// of that object; with it off, a value such as month 13 fails instead of rolling over.
		sdf.setLenient(false);
		try {
			// parse(String) only needs a match at the start, so text after a valid date, as in
			// 2024-01-05xyz, still gives true.
			sdf.parse(sDate);
		} catch (ParseException pe) {
			return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 按天比较日期先后 first < second :1 first = second :0 first > second : -1
	 */
	public static int compareDate(Date firstDate, Date secondDate) {
		// Epoch milliseconds shifted by the default time zone offset are divided by 86400000 to
		// count local days. The result is 1 when the first date is earlier and -1 when it is later.
		long _lf = (firstDate.getTime() + TimeZone.getDefault().getOffset(firstDate.getTime()))
				/ (24 * 60 * 60 * 1000);
		long _le = (secondDate.getTime() + TimeZone.getDefault().getOffset(secondDate.getTime()))
				/ (24 * 60 * 60 * 1000);
		// For example, 23:00 on one local day and 01:00 the next give cd = 1 and a result of 1,
		// though they are only two hours apart.
		long cd = _le - _lf;
		if (cd > 0) {
			return 1;
		} else if (cd < 0) {
			return -1;
		}
		return 0;
	}

	/**
	 * 取得两个日期相差的天数(_date1-_date2)
	 */
	public static long getDateInstance(Date _date1, Date _date2) {
		long _lDateInstance;
		// Raw milliseconds are divided without any time zone, and the quotient is cut toward zero,
		// so 47 hours gives 1 and -47 hours gives -1.
		_lDateInstance = (_date1.getTime() - _date2.getTime())
				/ (24 * 60 * 60 * 1000);
		return _lDateInstance;
	}

	/**
	 * 获取指定月份有多少天
	 * 
	 * @param dateString
	 * @param splitStr
	 * @return
	 */
	public static int getDaysCountOfMonth(String dateString, String splitStr) {
		// split takes a regular expression, so a separator such as . must be escaped; only the
		// first two parts, year and month, are read.
		String[] array = dateString.split(splitStr);
		int year = Integer.parseInt(array[0]);
		// Calendar counts months from 0, hence the minus one; for 2024-02 split on - the index is
		// 1 and the result is 29.
		int month = Integer.parseInt(array[1]) - 1;
		Calendar calendar = Calendar.getInstance();
		// 先定位到月初，避免当前日期超出目标月份天数时滚动到下个月
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		int daysCountOfMonth = calendar.getActualMaximum(Calendar.DATE);
		return daysCountOfMonth;
	}

}
