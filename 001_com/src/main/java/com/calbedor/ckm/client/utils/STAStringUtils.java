/*
 * String helpers for joining and splitting on separators, for finding a string's index in an array
 * or Vector, and for ordering strings with a Chinese-locale Collator. That collator is held in one
 * shared static field and used by both sort and compare. The sorting classes in this package call
 * compare for their ordering. main prints the result of one multi-separator split.
 */
package com.calbedor.ckm.client.utils;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

/**
 * 字符串工具类
 */
public class STAStringUtils {

    private static final Collator collator_CHINA = Collator.getInstance(Locale.CHINA);

    public STAStringUtils() {
       
    }

    /**
     *将数组转换成由分隔符分隔的字符串.如果是未成功拼接，将返回null;
     * @param aStr @ 数组
     * @param separator @ 分隔符
     * @param isAddSeparatorEnd @ true:结尾加分隔符;false:结尾不加分隔符
     * @return 由分隔符分隔的字符串
     */
    public static String joinArrayToStr(String[] aStr, String separator, boolean isAddSeparatorEnd) {
        // Null or empty input gives null rather than an empty string.
        if (aStr == null || aStr.length == 0) return null;
        
        String s = "";
        boolean bool = false;
       	for(int i = 0; i < aStr.length; i++) {
       		bool = true;
            // Every element gets a separator, including the last, so {"a","b"} with "," builds
            // "a,b,". When isAddSeparatorEnd is false, the final separator's length is then cut
            // off to give "a,b".
            s += aStr[i] + separator;                
        }

       	//去除结尾的分隔符
        if (bool && !isAddSeparatorEnd) s = s.substring(0, s.length() - String.valueOf(separator).length());
        
        return s;
    }
    
    /**
     * 将字符串解析成字符串数组.如果是未成功解析，将返回null;
     * @param value 表示字符串
     * @param cSeparator 分隔符
     * @return 字符串数组
     */
    public static String[] divStrToArray(String value, char cSeparator) {
        // Null or empty input gives null.
        if (value == null) return null;
        
        int length = value.length();
        if (length == 0) return null;
        
        Vector<String> vStr = new Vector<String>();
        
        int beginIndex = 0;
        int index = 0;
        // Each piece between separators is trimmed and empty pieces are skipped, so "a; ;b" with
        // ';' yields {"a","b"}.
        while(beginIndex < length && (index = value.indexOf(cSeparator, beginIndex)) != -1) {
            String s = value.substring(beginIndex, index).trim();
            beginIndex = index + 1;
            if (s.length() != 0) vStr.add(s);
        }
        
        // Text after the last separator is added if it is not blank. A trailing separator leaves
        // beginIndex equal to length, so nothing is added.
        if (beginIndex <= length - 1) {
        	String s = value.substring(beginIndex).trim();
        	if (s.length() > 0) vStr.add(s);
        }
        
        int size = vStr.size();
        // Input made only of separators and spaces yields null, not an empty array.
        if (size == 0) return null;
        
        String[] aStr = new String[size];
        aStr = vStr.toArray(aStr);

        return aStr;

    }
    
    
    /**
     * 将字符串解析成字符串数组.如果是未成功解析，将返回null;
     * @param value 表示字符串
     * @param cSeparator 分隔符列表
     * @return 字符串数组
     */
    public static String[] divStrToArray(String value, char[] cSeparator) {
    	if (value == null) return null;
    	
    	// With no separators, the whole value comes back as a one-element array, even when it is
    	// empty.
    	if (cSeparator == null || cSeparator.length == 0) {
    		String[] aString = {value};
    		return aString;
    	}
    	
    	char[] cArray = value.toCharArray();
    	
    	int beginIndex = 0;
    	Vector<String> vector = new Vector<String>();
    	
    	// Unlike the single-character version, pieces here are not trimmed and empty pieces are
    	// kept. main's "AAA;B,C D,,EEE;" yields AAA, B, C, D, "", EEE, and the trailing ';' adds
    	// nothing.
    	for (int i = 0; i < cArray.length; i++) {
    		if (isCharSeparator(cArray[i], cSeparator)) {
    			String s = String.valueOf(cArray, beginIndex, i - beginIndex);
    			vector.add(s);
    			beginIndex = i + 1;
    		}
    	}
    	
    	if (beginIndex != cArray.length) {
    		String s = String.valueOf(cArray, beginIndex, cArray.length - beginIndex);
    		vector.add(s);
    	}
    	
        int size = vector.size();
        // An empty value has no characters and leaves the vector empty, so the result is null.
        if (size == 0) return null;
        
        String[] aString = new String[size];
        aString = vector.toArray(aString);
        return aString;
    	
    }
    
    /**
     * 判断字符是否是分隔符
     * @param c 字符
     * @param cSeparator 分隔符列表
     * @return 是否是分隔符
     */
    private static boolean isCharSeparator(char c, char[] cSeparator) {
    	for (int i = 0; i < cSeparator.length; i++) {
    		if (c == cSeparator[i]) return true;
    	}
    	
    	return false;
    }
    
    /**
     * 判断某字符是否在字符数组中.返回字符在数组中的位置(0 ~ n-1).
     * 如查找字符为null 返回-2;没找到返回-1;找到返回字符在数组中的位置
     * @param value 要查找的字符串
     * @param array 字符串数组
     * @param ignoreCase 是否忽略大小写
     * @return 如查找字符为null 返回-2;没找到返回-1;找到返回字符在数组中的位置
     */
    public static int isValueInArray(String value, String[] array, boolean ignoreCase) {
        // A null value gives -2, which keeps it apart from -1 for not found. A null array gives
        // -1, and otherwise the index of the first match is returned.
        if (value == null) return -2;
        if (array == null) return -1;
            
        if (ignoreCase) {
            for (int i = 0; i < array.length; i++) {
                if (value.equalsIgnoreCase(array[i])) return i;
            }
            
            return -1;
         }
            
        for (int i = 0; i < array.length; i++) {
            if (value.equals(array[i])) return i;
        }
            
        return -1;      
    }

    /**
     * 判断某字符是否在字符数组中.返回字符在数组中的位置(0 ~ n-1).
     * 如查找字符为null 返回-2;没找到返回-1;找到返回字符在数组中的位置
     * @param value 要查找的字符串
     * @param vector  字符串列表
     * @param ignoreCase 是否忽略大小写
     * @return 如查找字符为null 返回-2;没找到返回-1;找到返回字符在数组中的位置
     */
    public static int isValueInVector(String value, Vector<String> vector, boolean ignoreCase) {
        if (value == null) return -2;
        if (vector == null) return -1;

        // Works the same way as isValueInArray, but over the Vector's elements in index order.
        int size = vector.size();
        if (ignoreCase) {
            for (int i = 0; i < size; i++) {
                if (value.equalsIgnoreCase(vector.elementAt(i))) return i;
            }
            
            return -1;
         }
            
        for (int i = 0; i < size; i++) {
            if (value.equals(vector.elementAt(i))) return i;
        }
            
        return -1;      
    }

    
    /**
     * 根据中文汉字拼音方式，对字符数组进行排序
     * @param sArray 字符数组
     * @return 排序后的字符数组
     */
    public static String[] sort(String[] sArray) {
        if (sArray == null) return null;
        // Arrays.sort orders the given array in place, so the returned reference is the caller's
        // own array.
        Arrays.sort(sArray, collator_CHINA);

        return sArray;
    }
    
    /**
     * 比较两个中文汉字
     * @param str1 汉字1
     * @param str2 汉字2
     * @return 如果str1小于str2返回负数；等于返回0；大于返回正数
     */
    public static int compare(String str1, String str2) {
        // Returns a negative number, zero or a positive number by Chinese-locale collation rather
        // than by raw char codes.
        return collator_CHINA.compare(str1, str2);
    }

    /**
     * 测试用例
     * @param args
     */
    public static void main(String[] args) { 
        try {         	
        	// With separators ';', ' ' and ',', this prints six lines, the fifth of them empty.
        	String value = "AAA;B,C D,,EEE;";
        	char[] cSeperator = {';', ' ', ','};
        	String[] aString = divStrToArray(value, cSeperator);
        	if (aString == null) return;
        	
        	for (int i = 0; i < aString.length; i++) {
        		System.out.println(i + "：" + aString[i]);
        	}
        	
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
