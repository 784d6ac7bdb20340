/*
 * Parses a semicolon-terminated list of resource descriptions of the form TYPE(loadAddress,name)
 * into Resource objects. parseResourceList cuts the text at each semicolon and passes each piece
 * to parseResource. That method checks the shape, checks the type against AllowedResTypeList and
 * appends a Resource to resourceList, which getResource returns as an array. An invalid piece
 * throws TransInfoException and stops the parse, and the resources parsed before it stay in the
 * list.
 */
package com.calbedor.ckm.client.data.sta.transinfo.pt;

import com.calbedor.ckm.client.data.sta.transinfo.AllowedResTypeList;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.soap.Resource;

import java.util.ArrayList;

/**
 * 资源描述的解析器
 */
public class ResourceParser {
    /**
     * 资源列表
     */
    private ArrayList<Resource> resourceList;

    /**
	 * 构造函数
	 */
	public ResourceParser() {
	}
	
	/**
	 * 解析资源字段
	 * @param _sContent 资源列表
	 * @throw 数据不合法异常
	 */
	public void parseResourceList(String _sContent) throws TransInfoException {
		// The list is reset on every call, and any text after the last semicolon is ignored.
		resourceList = new ArrayList<Resource>();
		if (_sContent == null || _sContent.length() == 0)
			return;

		int _iIndex = 0, _iBeginIndex = 0;
		while ((_iIndex = _sContent.indexOf(";", _iBeginIndex)) != -1) {
			parseResource(_sContent.substring(_iBeginIndex, _iIndex));
			_iBeginIndex = _iIndex + 1;
		}
	}
	
	/**
	 * 处理一份资源字段,例如:"AUTOCAT(mod,mod)"
	 * @param _sContent 一份资源字段
	 * @throw 数据不合法异常
	 */
	protected void parseResource(String _sContent) throws TransInfoException {
		if (_sContent == null || _sContent.length() == 0) {
			throw new TransInfoException(-12, "加载资源两个半角分号\";\"之间无资源描述,不合法");
		}
		
		int length = _sContent.length();
		boolean bool = true;
		// The three checks require a "(" that is not last, a "," after it that is not last, and
		// the first ")" after that comma as the last character; "AUTOCAT(mod,mod)" has "(" at 7,
		// "," at 11 and ")" at 15 with length 16.
		int indexOfLeftParentheses = _sContent.indexOf("(");
		if (indexOfLeftParentheses == -1
				|| indexOfLeftParentheses == (length - 1)) {
			bool = false;
		}
		// Once a check fails, the later indices stay -1, which keeps bool false.
		int indexOfComma = -1;
		if (bool) {
			indexOfComma = _sContent.indexOf(",", indexOfLeftParentheses);
		}
		if (indexOfComma == -1
				|| indexOfComma == (length - 1)) {
			bool = false;
		}
		int indexOfRightParentheses = -1;
		if (bool) {
			indexOfRightParentheses = _sContent.indexOf(")", indexOfComma);
		}
		if (indexOfRightParentheses == -1
				|| indexOfRightParentheses != (length - 1)) {
			bool = false;
		}
		if (!bool) {
			throw new TransInfoException(-13, "资源\""+_sContent
					+"\"描述不正确(类型(加载地址,资源名称))");
		}
		String _sType = _sContent.substring(0, indexOfLeftParentheses);
		String loadAddr = _sContent.substring(indexOfLeftParentheses + 1,
				indexOfComma);
		String callAddr = _sContent.substring(indexOfComma + 1,
				indexOfRightParentheses);
		checkResourceType(_sType);
		
		// 取加载地址,若加载地址为空,不合法
		if (loadAddr.length() == 0)
			throw new TransInfoException(-15, _sContent + "无加载地址，不合法");
		// 取资源名称,若资源名称为空,不合法
		if (callAddr.length() == 0)
			throw new TransInfoException(-17, _sContent + "无资源名称，不合法");

		Resource resource = new Resource();
		resource.setType(_sType);
		// Only the type and the load address (stored as the name) are kept; the second value
		// inside the parentheses is only checked for being non-empty.
		resource.setName(loadAddr);
		resourceList.add(resource);
	}
	
	/**
	 * 检查资源类型
	 * @param _sType 资源类型
	 * @throw 数据不合法异常
	 */
	protected void checkResourceType(String _sType) throws TransInfoException {
		String[] _allowedResourceTypeList = AllowedResTypeList
				.getAllowedResTypeList();
		// With no allowed types every type is rejected; matching uses String.equals, so it is
		// exact and case-sensitive.
		if (_allowedResourceTypeList == null)
			throw new TransInfoException(-14, "资源类型\"" + _sType + "\"不合法");
		for (int i = 0; i < _allowedResourceTypeList.length; i++) {
			if (_sType.equals(_allowedResourceTypeList[i])) {
				return;
			}
		}
		throw new TransInfoException(-14, "资源类型\"" + _sType + "\"不合法");
	}
	
	/**
	 * 获取资源信息数组
	 * @return 返回资源实例数组
	 */
	public Resource[] getResource() {
		// Returns null both before parsing and when no resource was parsed.
		if (resourceList == null)
			return null;
		int size = resourceList.size();
		if (size == 0)
			return null;
		Resource[] resources = new Resource[size];
		resources = (Resource[]) resourceList.toArray(resources);
		return resources;
	}
	
	/**
	 * 恢复默认值
	 */
	public void setDefault() {
		resourceList = null;
	}

	/**
	 * test
	 */
	public static void main(String[] args) {
		try {
			// Both types must appear in AllowedResTypeList, or the parse throws -14.
			String _sContent = "AUTOCAT(mod,mod);ABS(null,null);";
			ResourceParser resourceParser = new ResourceParser();
			resourceParser.parseResourceList(_sContent);
			Resource[] resource = resourceParser.getResource();
			if (resource != null) {
				for (int i = 0; i < resource.length; i++) {
					System.out.print("资源类型：");
					System.out.println(resource[i].getType());
					System.out.print("资源名称：");
					System.out.println(resource[i].getName());
				}
			}
			else
				System.out.println("资源为空！");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
