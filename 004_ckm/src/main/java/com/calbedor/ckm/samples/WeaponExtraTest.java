/*
 * Runs a standalone weapon-extraction sample that builds the client with the server and
 * credentials in its constructor, joins two news passages into one text, sends it in a single
 * extraction call and prints five values for each result.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.bean.WPResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 武器抽取测试样例
 */
public class WeaponExtraTest {

	public static void main(String[] args) {
		try {
			// Here the server is given in the constructor, so no separate SetServer call is
			// needed.
			TrsCkmSoapClient trsCkmSoapClient = new TrsCkmSoapClient(
					"http://127.0.0.1:8010", "admin", "YOUR_PASSWORD");
			String txt = "英国简氏防务网站2006年3月13日报道 沙特阿拉伯装甲部队计划于2006年4月对其MBT-2000型“阿尔卡哈利德”(  Al-Khalid)主战坦克(MBT)进行测试。该坦克由巴基斯坦塔克希拉(Taxila)重型工业公司生产。 　　巴基斯坦国防部表示，如果本次测试成功，那么沙特阿拉伯将可能采购150辆MBT-2000主战坦克，总价值将达6亿美元，这将是巴基斯坦有史以来最大的一笔单项出口合同。该坦克的生产对于巴基斯坦国防工业而言，也是一个非常重要的里程碑，“阿尔卡哈利德”主战坦克的性能能够与目前世界上任何先进坦克相媲美，在重量、火力、机动性、全天候作战能力等方面都比较突出。 　　“哈利德”主战坦克采用传统设计，即驾驶舱位于车前方，炮塔位于中间，而动力装置则放在最后边。该坦克的车体和炮塔均采用采用全焊接刚装甲，车体前弧面装甲外加挂了一层复合装甲，如果需要，也可抛挂爆炸反应装甲。据估计，炮塔正面厚度为600毫米，侧面/前方突出部位的厚度为450～470毫米。";
			// The second passage is appended with no separator, so both are sent as one string.
			txt += "希腊政府15日正式宣布，除了正常采购30架美国制造的F-16详细 图片战机外，放弃增购10架同类战机。 　　希腊政府外交与国防委员会去年12月中旬批准从美国购买30架F-16战机的计划，总额为16.25亿欧元(约合19.5亿美元)。这项采购计划是根据希腊与美国达成的一项双边协议而拟定的，内容还包括希腊政府保留增购10架同类型战机的权利。 　　希腊政府外交与国防委员会15日举行会议，决定不再增购10架F-16战机。国防部长梅马拉基斯会后对记者说，这一决定是为了合理使用希腊纳税人的钱，也是出于一种使命感，这样做“既不会打破本地区的力量均衡，也不会削弱希腊空军的战斗力”。 　　希腊此次购买的F-16战机为最现代化的改进型战机，与早期型号相比，该机在性能等方面有了大幅提升。这种战机的核心运算能力、通讯能力均有较大改进，并且安装有精密制导武器。 　　希腊政府发言人鲁索普洛斯说，采购30架F-16战机已足以保持(爱琴海地区的)长期以来一直维系的势力均衡，同时，不增购美国战机并不意味着希腊政府采购60架战机的总量会有什么变化。";
			WPResult[] _retValue = trsCkmSoapClient.WeaponExtra(txt);
			// This checks for both null and empty, so nothing is printed when no result comes
			// back.
			if (_retValue != null && _retValue.length > 0) {
				int len = _retValue.length;
				for (int i = 0; i < len; i++) {
					// Each result prints five unlabeled lines, so the output must be read in
					// groups of five.
					System.out.println(_retValue[i].getFullname());
					System.out.println(_retValue[i].getWord());
					System.out.println(_retValue[i].getPos());
					System.out.println(_retValue[i].getLen());
					System.out.println(_retValue[i].getBS());
				}
			}
		} catch (Exception e) {
			// Errors from either the constructor or the call are only printed.
			e.printStackTrace();
		}
	}
}
