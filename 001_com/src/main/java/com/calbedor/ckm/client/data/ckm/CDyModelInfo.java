package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.dy.DyModelInfo;

/**
 * CDyModelInfo
 * 短语词典信息，在已有的DyModelInfo基础上加个模型名。<br>
 */
public class CDyModelInfo extends DyModelInfo {
	
		/*-------属性-------*/
		private String name;//词典名称<br>

		/**
		 * 缺省构造方法
		 */
		public CDyModelInfo(){
			
		}
		
		/**
		 * 构造方法
		 * @param _sCreateDate 创建时间
		 * @param _iSimRecordCount 相似短语记录条数
		 * @param _iGroupCount 相似短语合并数
		 * @param _iType 模型类型
		 */
		public CDyModelInfo(String _sCreateDate,int _iSimRecordCount,int _iGroupCount,int _iType){
			// Delegates with a null name, so verify throws until setName supplies a non-empty
			// value.
			this(_sCreateDate,  _iSimRecordCount, _iGroupCount, _iType,null);
		}
		
		/**
		 * 构造方法
		 * @param _sCreateDate 创建时间
		 * @param _iSimRecordCount 相似短语记录条数
		 * @param _iGroupCount 相似短语合并数
		 * @param _iType 模型类型
		 * @param _sName 词典名称
		 */
		public CDyModelInfo(String _sCreateDate,int _iSimRecordCount,int _iGroupCount,int _iType,String _sName){
			super(_sCreateDate,  _iSimRecordCount, _iGroupCount, _iType);
			this.name = _sName;
		}

		/**
		 * 获取短语词典名称 
		 * @return 短语词典名称
		 */
		public String getName() {
			return this.name;
		}
		
		/**
		 * 设置短语词典名称
		 * @param value 短语词典名称
		 */
		public void setName(String value) {
			this.name = value;
		}
		
		/**
		 * 校验方法，迭代检查属性值即其成员属性值的合法性。<br>
		 * 若不合法，则直接抛出异常。
		 * @throws CKMClientException 
		 */
		public void verify() throws CKMClientException{
			// Only the name is checked; the record, group and type values from the parent are
			// accepted as they are.
			if(this.name == null || this.name.equals("")) 
				throw new CKMClientException(-9999,"短语词典名称不能为空");
		}
}
