/*
 * Sorts FolderItem objects by name, ignoring case, for a FolderListLoader.
 */
package com.cytania;

import java.util.Comparator;

class NameComparator implements Comparator {


	public int compareNames(FolderItem obj1, FolderItem obj2)
	{
		String f1 = obj1.getName();
		String f2 = obj2.getName();
		return f1.compareToIgnoreCase(f2);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments are cast, so any other element type throws ClassCastException.
		return compareNames((FolderItem) o1, (FolderItem) o2);
	}

	NameComparator(FolderListLoader loader){
		this.loader = loader;
	}
	final FolderListLoader loader; 

}
