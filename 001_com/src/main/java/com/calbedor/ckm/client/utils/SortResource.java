/*
 * Sorts Resource items by type and then by name, using STAStringUtils.compare. Each item is
 * inserted into an ArrayList at the position getInsertIndex finds, an insertion sort that rescans
 * the list for every item. _bAscent chooses the direction.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.soap.Resource;

import java.util.ArrayList;

public class SortResource {
	
	/**
	 * 按类型、名称对资源排序，无资源时返回null
	 */
	public static Resource[] sortResourceList(Resource[] _resourceList, boolean _bAscent) {
		Resource[] _newResourceList = null;
		ArrayList<Resource> _arrayList = new ArrayList<Resource>();
		// Null or empty input leaves the list empty, so the method returns null.
		if (_resourceList != null && _resourceList.length > 0) {
			for (int i = 0; i < _resourceList.length; i++) {
				int _iInsertIndex = getInsertIndex(_arrayList, _resourceList[i], _bAscent);
				_arrayList.add(_iInsertIndex, _resourceList[i]);
			}
		}
			
		int _iSize = _arrayList.size();
		if (_iSize > 0) {
			_newResourceList = new Resource[_iSize];
			_newResourceList = _arrayList.toArray(_newResourceList);
		}
		
		return _newResourceList;
	}

	private static int getInsertIndex(ArrayList<Resource> _arrayList, Resource _resource, boolean _bAscent) {
		// The default is to append at the end.
		int _iInsertIndex = _arrayList.size();
		String _sType = _resource.getType();
		String _sName = _resource.getName();
		
		for (int i = 0; i < _iInsertIndex; i++) {
			String _sTypeTmp= _arrayList.get(i).getType();
			String _sNameTmp = _arrayList.get(i).getName();
			
			int _iTypeCompare = STAStringUtils.compare(_sType, _sTypeTmp);
			int _iNameCompare = STAStringUtils.compare(_sName, _sNameTmp);

			if (_bAscent) {
				// The new item goes before the first element it strictly precedes, so items with
				// equal type and name keep their input order. The descending branch mirrors this
				// with strict "greater than".
				if (_iTypeCompare < 0 || _iTypeCompare == 0 && _iNameCompare < 0) {
					_iInsertIndex = i;
					break;				
				}
			} else {
				if (_iTypeCompare > 0 || _iTypeCompare == 0 && _iNameCompare > 0) {
					_iInsertIndex = i;
					break;				
				}				
			}
		}
		
		return _iInsertIndex;
	}
	
	
    /**
     * 测试用例
     * @param args
     */
    public static void main(String[] args) { 
    }
}
