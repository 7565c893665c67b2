package com.lb.naming.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 辞典工具类
 */
public class DictionaryUtil {
	
	public static String[] wuxing = new String[]{"木","火","土","金","水"} ;
	//五行在三才表中的序号，按五进制组合成三才表的下标
	public static int[] wuxingInt = new int[]{2,0,4,1,3} ;
	
	/**
	 * 根据名字查出一个汉字信息
	 * @param s
	 * @param name
	 * @return
	 */
	public static Zi getZiFromDB(SQLiteDatabase s,String name) {
		Cursor c = s.rawQuery("select * from zi_dian where name=?", new String[]{String.valueOf(name)});
		Zi zi = null ;
		if (c.moveToFirst()) {
			zi = new Zi(c.getInt(0),c.getString(1),c.getString(2),
					c.getInt(3),c.getInt(4),c.getString(5),
					c.getString(6),c.getString(7),c.getString(8),c.getString(9)) ;
		}
		c.close() ;
		return zi ;
	}

	
	/**
	 * 从数据库获取有释义的汉字，构造成Map
	 * @param s
	 * @return
	 */
	public static Map<String, Zi> getMZiFromDB(SQLiteDatabase s) {
		Cursor c = null;
		Map<String, Zi> data = new HashMap<String, Zi>() ;
		try {
			c = s.rawQuery("select * from zi_dian where description != '' and description != 'None' ", null);
			if (c.moveToFirst()) {
				do {
					Zi zi = new Zi(c.getInt(0),c.getString(1),c.getString(2),
							c.getInt(3),c.getInt(4),c.getString(5),
							c.getString(6),c.getString(7),c.getString(8),c.getString(9)) ;
					// When two rows share a name, the later row replaces the earlier one.
					data.put(zi.getName(), zi) ;
				} while (c.moveToNext());
			}
		} finally {
			if (null != c) {
				c.close() ;
			}
		}
		return data ;
	}
	
	/**
	 * 从数据库获取全部汉字，构造成Map
	 * @param s
	 * @return
	 */
	public static Map<String, Zi> getAllZiFromDB(SQLiteDatabase s) {
		Cursor c = null;
		Map<String, Zi> data = new HashMap<String, Zi>() ;
		try {
			c = s.rawQuery("select * from zi_dian", null);
			if (c.moveToFirst()) {
				do {
					Zi zi = new Zi(c.getInt(0),c.getString(1),c.getString(2),
							c.getInt(3),c.getInt(4),c.getString(5),
							c.getString(6),c.getString(7),c.getString(8),c.getString(9)) ;
					data.put(zi.getName(), zi) ;
				} while (c.moveToNext());
			}
		} finally {
			if (null != c) {
				c.close() ;
			}
		}
		return data ;
}
	
	/**
	 * 计算名字的分数，去掉低分名字
	 * @param names 姓的各个汉字
	 * @param mingZis	名字
	 */
	public static void countSocre(List<Zi> names, List<MingZi> mingZis){
		List<MingZi> quchu = new ArrayList<MingZi>();
		
		for (MingZi mingZi : mingZis) {
			countOne(names, mingZi);
			// Scores are computed first and low scorers collected, then removed after the loop,
			// because removing inside the for-each would throw ConcurrentModificationException. A
			// name scoring below 65 is dropped.
			if (mingZi.getSorce() < 65) {
				quchu.add(mingZi);
			}
		}
		mingZis.removeAll(quchu);
	}
	
	public static void countOne(List<Zi> names,MingZi mingZi){
		
		// With an empty surname list nothing is computed and the name keeps whatever score it
		// already had.
		if (names.size() > 0) {
			int[] s = new int[]{0,0} ;
			for (int i = 0; i < names.size(); i++) {
				s[i] = names.get(i).getBiHua() ;
			}
			
			mingZi.getWg()[2] = mingZi.getZis().size() == 2 ? mingZi.getZis().get(0).getBiHua()+mingZi.getZis().get(1).getBiHua() : 
				mingZi.getZis().get(0).getBiHua() +1 ;
			
			// s[1] stays 0 unless a second surname character exists, so 0 marks a single surname.
			if (s[1] == 0) {//单姓
				mingZi.getWg()[0] = s[0] + 1;
				mingZi.getWg()[1] = s[0] + mingZi.getZis().get(0).getBiHua();
				mingZi.getWg()[3] = s[0] + (mingZi.getZis().size() == 2 ? mingZi.getZis().get(0).getBiHua()+mingZi.getZis().get(1).getBiHua() : 
					mingZi.getZis().get(0).getBiHua());
				mingZi.getWg()[4] = mingZi.getZis().size() == 2 ? mingZi.getWg()[3] - mingZi.getWg()[1] + 1 : 2 ;
			} else {//双姓
				mingZi.getWg()[0] = s[0] + s[1];
				mingZi.getWg()[1] = s[1] + mingZi.getZis().get(0).getBiHua();
				mingZi.getWg()[3] = s[0] + s[1]+(mingZi.getZis().size() == 2 ? mingZi.getZis().get(0).getBiHua()+mingZi.getZis().get(1).getBiHua() : 
					mingZi.getZis().get(0).getBiHua());
				mingZi.getWg()[4] = mingZi.getZis().size() == 2 ? mingZi.getWg()[3] - mingZi.getWg()[1] : 
					mingZi.getWg()[3] - mingZi.getWg()[1] + 1 ;
			}

			
			// This maps the last digit of the stroke count to 0..4: 1,2→0, 3,4→1, 5,6→2, 7,8→3,
			// 9→4, and 0 also→4. For example, 23 gives (3-1)/2 = 1.
			mingZi.getSc()[0] = (mingZi.getWg()[0] % 10) - 1 == -1 ? 4 : ((mingZi.getWg()[0] % 10) - 1) / 2 ;
			mingZi.getSc()[1] = (mingZi.getWg()[1] % 10) - 1 == -1 ? 4 : ((mingZi.getWg()[1] % 10) - 1) / 2 ;
			mingZi.getSc()[2] = (mingZi.getWg()[2] % 10) - 1 == -1 ? 4 : ((mingZi.getWg()[2] % 10) - 1) / 2 ;
			
			//计算三才的分数
			String sct = wuxing[mingZi.getSc()[0]]+wuxing[mingZi.getSc()[1]]+wuxing[mingZi.getSc()[2]] ;
			// This reads the three 0..4 values as base-5 digits, giving an index from 0 to 124.
			// For example, values 2,0,4 give 2*25+0*5+4 = 54.
			int sc_s = wuxingInt[mingZi.getSc()[0]]*25+wuxingInt[mingZi.getSc()[1]]*5+wuxingInt[mingZi.getSc()[2]] ;
			int sc_sanc = 0 ;
			System.out.print(sancai[sc_s][0] +","+ sct);
			// Only when the row's stored text matches the computed element string does its score
			// count; otherwise the sancai part stays 0.
			if (sancai[sc_s][0].equals(sct)) {
				sc_sanc = Integer.parseInt(sancai[sc_s][1]) ;
			}
			
			//计算五格分数
			int sc_wuge = 0 ;
			for (int i = 0; i < mingZi.getWg().length; i++) {
				int h = 15 ;
				int z = 20 ;
				int d = 10 ;
				int x = 5 ;
				// Per-grid weights: index 1 counts most, and indexes 0 and 4 count least.
				if (i == 0||i == 4) {
					h = 7 ;
					z = 10 ;
					d = 5 ;
					x = 2 ;
				}else if (i == 1) {
					h = 30 ;
					z = 40 ;
					d = 20 ;
					x = 10 ;
				}
					
				// The modulo wraps counts above 81, so 82 uses the same row as 1.
				switch (wuge[(mingZi.getWg()[i]-1)%81][2]) {
				case "大吉":sc_wuge += z ;
					break;
				case "吉":sc_wuge += h ;
					break;
				case "半吉":sc_wuge += d ;
					break;
				case "半吉半凶":sc_wuge += x ;
					break;
				case "凶":
				case "大凶":sc_wuge += 0 ;
					break;
				}
			}
			
			// Sancai weighs 75% and the grids 25%. The int cast truncates, so 64.9 becomes 64.
			mingZi.setSorce((int)(sc_sanc*0.75+sc_wuge*0.25)) ;
		}
		
	}

	
}
