/*
 * Reads one key from the ckmconfig resource bundle for the default locale.
 */
package com.calbedor.ckm.common;

import java.util.Locale;
import java.util.ResourceBundle;

public class SystemProperties{

	public static String getProperties(String key){
		String value=null;
		try{
			Locale locale= Locale.getDefault();
			ResourceBundle localResource=ResourceBundle.getBundle(Constants.CONFIG_FILE_NAME1,locale);
			// A null or empty key, a missing bundle or a missing key all return null.
			if(key == null || key.equals("")) return value;
			
			value = localResource.getString(key);
		}catch(Exception e){
		}
		return value;
	}

}
