/*
 * Sorts members by their sort letters: "@" entries come first, "#" entries come last, and the rest
 * follow String order.
 */
package com.symelio.stavix.utils.pinyin;

import com.symelio.stavix.widget.sidebar.MembersEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<MembersEntity> {

	@Override
	public int compare(MembersEntity o1, MembersEntity o2) {
		if (("@".equals(o1.getSortLetters()) && "@".equals(o2.getSortLetters()))
				|| ("#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters()))) {
			return 0;
		} else if ("@".equals(o1.getSortLetters())
				|| "#".equals(o2.getSortLetters())) {
			return -1;
		} else if ("#".equals(o1.getSortLetters())
				|| "@".equals(o2.getSortLetters())) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
