/*
 * Holds four independent strings, filepath, geans, match and fullpath, behind plain getters and
 * setters; each stays null until its setter runs, and setting filepath leaves fullpath unchanged.
 */
package com.calbedor.ckm.IrsFeatureGeans;

public class FeatureGeans {
	private String filepath;
	private String geans;
	private String match;
	private String fullpath;
	
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public String getGeans() {
		return geans;
	}
	public void setGeans(String geans) {
		this.geans = geans;
	}
	public String getMatch() {
		return match;
	}
	public void setMatch(String match) {
		this.match = match;
	}
	public void setFullpath(String fullpath){
		this.fullpath=fullpath;
	}
	public String getFullpath(){
		return this.fullpath;
	}
	
}
