/*
 * Holds one comparison result, a reference record ID and its similarity value, filled by
 * PatentsSimilarity from CKM retrieval output.
 */
package com.calbedor.ckm.zl;

/**
 * 维护从记录中计算专利相似度对比专利记录的相似度结果
 *
 */
public class SimResult {
	
	/**
	  * 对比专利的相似度
	  */
	 private float simv;
	 private String ID = null ;
	 
	    public SimResult() {
	        simv = 0.0f;
	    }

		public float getSimv() {
			return simv;
		}

		public void setSimv(float simv) {
			this.simv = simv;
		}

		public String getID() {
			return ID;
		}

		public void setID(String id) {
			ID = id;
		}
	
}
