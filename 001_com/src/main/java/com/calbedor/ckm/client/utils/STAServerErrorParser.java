/*
 * Turns a raw server error message into a Chinese description. parseErrorNumber pulls the integer
 * that follows "m_errno=", and getErrorMessage maps each listed negative code to fixed text. Any
 * other code falls back to the original message. The two public static int fields hold further
 * codes for callers to compare against.
 */
package com.calbedor.ckm.client.utils;

/**
 * 服务器错误码解析类
 */
public class STAServerErrorParser {
	
	/**
	 * 解析服务器返回的错误信息，并转换为中文错误字符串
	 * @param errorMessage 原始错误信息
	 * @return 中文错误字符串
	 */
	public static String getErrorMessage(String errorMessage)
	{
		// When no number can be read, parseErrorNumber returns 10000, which matches no branch, so
		// such messages reach the final return.
		int errorNo = parseErrorNumber(errorMessage);
		if(-1 == errorNo)return "校验入口错误。错误号："+errorNo;
        else if(-2 == errorNo)return "内存分配错误。错误号："+errorNo;
        else if(-3 == errorNo)return "优先级-重复定义。错误号："+errorNo;
        else if(-4 == errorNo)return "优先级关键词不合法。错误号："+errorNo;
        else if(-5 == errorNo)return "没有以';'结尾。错误号："+errorNo;
        else if(-6 == errorNo)return "定时-重复定义。错误号："+errorNo;
        else if(-7 == errorNo)return "定时-非法二级关键词。错误号："+errorNo;
        else if(-8 == errorNo)return "时钟不完整,检查时间,日期,周期。错误号："+errorNo;
        else if(-9 == errorNo)return "指定日期不合法,超出起止时间范围。错误号："+errorNo;
        else if(-10 == errorNo)return "时间格式错误，时(0~23):分(0~59)。错误号："+errorNo;
        else if(-11 == errorNo)return "日期格式错误，月(0~11)/日(1~31)/年(>=1900)。错误号："+errorNo;
        else if(-12 == errorNo)return "星期简称应为\"MON\",\"TUE\",\"WED\",\"THU\",\"FRI\",\"SAT\",\"SUN\"";
        else if(-13 == errorNo)return "周期格式错误，周期长度(数字)单位。错误号："+errorNo;
        else if(-14 == errorNo)return "周期单位应为\"分\",\"小时\",\"天\",\"星期\",\"月\",\"年\"。错误号："+errorNo;
        else if(-15 == errorNo)return "起止日期格式错误，月(0~11)/日(1~31)/年(>=1900)-月(0~11)/日(1~31)/年(>=1900)。错误号："+errorNo;
        else if(-16 == errorNo)return "该任务已经添加。错误号："+errorNo;
        else if(-17 == errorNo)return "session初始化失败。错误号："+errorNo;
        else if(-18 == errorNo)return "获取空闲服务器失败。错误号："+errorNo;
        else if(-19 == errorNo)return "指定id的任务不存在。错误号："+errorNo;
        else if(-20 == errorNo)return "获取服务器列表信息失败。错误号："+errorNo;
        else if(-21 == errorNo)return "没有找到指定服务器。错误号："+errorNo;
        else if(-116 == errorNo)return "任务名称重复。错误号："+errorNo;
        else if(-999 == errorNo)return "无法获取主机信息。错误号："+errorNo;
		// Unlisted codes return the raw message unchanged, and a null message becomes an empty
		// string.
		return errorMessage == null ? "" : errorMessage;
	}

	/**
	 * 解析原始的错误信息，获取错误码
	 * @param errorMessage 原始的服务器错误信息
	 * @return 错误码
	 */
	public static int parseErrorNumber(String errorMessage)
	{
		// 10000 is the result for null, empty, marker-less or unparsable text.
		int nErrNo = 10000;
		if(errorMessage!= null && (!errorMessage.equals("")))
		{
			int index = errorMessage.indexOf("m_errno=");
			String sErrNo = null;
			// The length check skips a marker at the very end of the text, where nothing follows
			// the 8 characters of "m_errno=".
			if(index != -1 && (index + 8) != errorMessage.length()) 
			{
				// The number ends at the first space after the marker, or at the first comma when
				// no space follows. For example "m_errno=-19 task" gives "-19", and "m_errno=-5,x"
				// gives "-5".
				int index2 = errorMessage.indexOf(" ", index);
				if (index2 == -1)
				index2 = errorMessage.indexOf(",", index);
				if(index2 == -1)
				sErrNo = errorMessage.substring(index + 8);
				else
				sErrNo = errorMessage.substring(index + 8, index2);

				try {
					// Non-numeric text makes parseInt throw; the exception is swallowed and nErrNo
					// stays 10000.
					nErrNo = Integer.parseInt(sErrNo);
				} catch (NumberFormatException e) {
				}
			}
		}
		return nErrNo;
	}
	
	//错误类型, 任务不存在
	public static int Error_TransUnExist = -310;
	
	//错误类型, 存在与转移同名的任务
	public static int Error_TransNameExist = -116;
}
