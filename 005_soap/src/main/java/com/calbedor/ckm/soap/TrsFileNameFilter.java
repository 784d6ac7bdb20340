package com.calbedor.ckm.soap;

import java.io.File;
import java.io.FilenameFilter;

/** 
 * 文件的显示过滤器。用以过滤文件显示出指定的扩展文件。 
 */ 
public class TrsFileNameFilter implements FilenameFilter { 
    private String[] extensions = null; 

    /**
     * Extensions are lowercased here and file names in accept, so matching ignores case. A null
     * argument throws NullPointerException.
     */
    public TrsFileNameFilter(String extendName) { 
        this.extensions= PTools.splitString(extendName.toLowerCase(), ","); 
    } 

    /** 
     * Tests if a specified file should be included in a file list. 
     *  
     * @param dir 
     *            the directory in which the file was found. 
     * @param fileName 
     *            the name of the file. 
     * @return <code>true</code> if and only if the name should be included 
     *         in the file list; <code>false</code> otherwise. 
     */ 
    public boolean accept(File dir, String fileName) { 
        boolean result = false; 
        // Matching is a plain suffix test with no dot required, so "xml" also accepts "fooxml". An
        // empty extension list accepts nothing.
        fileName = fileName.toLowerCase(); 
        for (int i = 0; i < extensions.length; i++) { 
            result = fileName.endsWith(this.extensions[i]); 
            // Stops at the first matching extension, so result stays true.
            if (result) break; 
        } 
        return result; 
    } 
}
