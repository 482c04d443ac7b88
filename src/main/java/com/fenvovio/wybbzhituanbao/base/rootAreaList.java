/*
 * A plain, all-public holder for one area: its code and name, two lists of child names and child
 * IDs, and two string-to-string maps. All of it starts empty.
 */
package com.fenvovio.wybbzhituanbao.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class rootAreaList {
	public String areaCode;
	public String areaName;
	public ArrayList<String> childname=new ArrayList<String>();	
	public ArrayList<String> childID=new ArrayList<String>();
	public Map<String, String> cityCodeMap =  new HashMap<String, String>();
	public Map<String, String> areaMap =  new HashMap<String, String>();
	
}
