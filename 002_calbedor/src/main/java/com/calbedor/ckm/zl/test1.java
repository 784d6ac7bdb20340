/*
 * Calls SemanticSearch.GetStemQuerys with an empty expression and the argument "do", then prints
 * each returned query on its own line. Any exception is caught and its stack trace printed.
 */
package com.calbedor.ckm.zl;

public class test1 {

	public static void main(String[] args) {
		SemanticSearch test=new SemanticSearch();
		String record[]=new String [4];
		record[0]="名称";
		record[1]="摘要";
		record[2]="权利要求书";
		record[3]="说明书";
		
		String abs="本发明属于农业机械应用领域，具体涉及一种给气力式播种机提供的中央排种槽轮装置，在不更换任何零部件的情况下，中央排种槽轮能够适合于排种各种类型的种子，主要由槽轮机构、槽轮壳体、调节机构、拨齿组成。本发明的特征是在不更换任何零部件的情况下，中央排种槽轮能够适合于排种各种类型的种子，当排种大粒种子(如玉米和大豆等)时，将调节板与大齿轮卡在一起，当排种小粒种子(如谷子和苜蓿草种子等)时，将调节板与槽轮卡在一起。";
		String exp="";	
		try {
		  String []querys=null;
		  querys=test.GetStemQuerys(exp,"do");
			// A null result skips the loop, so nothing is printed.
			if(querys!=null)
			{
			 for(int i=0;i<querys.length;i++)
			  {	System.out.println(querys[i]);
				
			    
			  }
			}
		  
		  }
		  catch (Exception e) 
		  {
			e.printStackTrace();
		  }
		
	}

}
