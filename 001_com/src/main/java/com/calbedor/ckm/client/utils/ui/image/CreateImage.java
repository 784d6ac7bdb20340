package com.calbedor.ckm.client.utils.ui.image;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <p> 创建图形组件
 */
public class CreateImage {
	
	/**
	 * 图像相对路径的根目录
	 * 
	 */
	private String rootPath = "/";
	
	/******* Constructor ********/
	
	/**
	 * 构造函数
	 */
	public CreateImage() {
	}

	/**
	 * 构造函数
	 * 
	 * @param _sRootPath	图像相对路径的根目录
	 */
	public CreateImage(String _sRootPath) {
		this.rootPath = _sRootPath;
	}

	/******* Public Function Section *******/
	
	/**
	 * 在指定的相对路径下，创建图像
	 * 
	 * @param _sImageName
	 * @param _sAlt
	 */
	public ImageIcon createImageIcon(String _sImageName, String _sAlt) {
		return new ImageIcon(getLocation(_sImageName), _sAlt);
	}

	/******* Private Function Section *******/

	/**
	 * 取得指定名称图像的资源位置
	 * 
	 * @param _sImageName
	 * @return
	 */
	private URL getLocation(String _sImageName) {
		// The resource is resolved through this class, so a path starting with "/" is looked up
		// from the classpath root and others relative to this package.
		return new CreateImage().getClass().getResource(
				getImagePath(_sImageName));
	}

	/**
	 * 取得指定名称图像的相对路径
	 * 
	 * @param _sImageName
	 * @return
	 */
	private String getImagePath(String _sImageName) {
		// A separator is inserted unless the root already ends with one.
		return this.rootPath.endsWith("/") ? this.rootPath + _sImageName
				: this.rootPath + "/" + _sImageName;
	}

	/******* Getter & Setter Function Section *******/

	/**
	 * 取得图像的相对路径的根目录
	 * 
	 * @return
	 */
	public String getRootPath() {
		return rootPath;
	}

	/**
	 * 图像相对路径的根目录
	 * 
	 * @param _sRootPath
	 */
	public void setRootPath(String _sRootPath) {
		this.rootPath = _sRootPath;
	}

}
