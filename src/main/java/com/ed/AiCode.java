/*
 * Holds a second table from game pay codes to toolsAlias values, and init swaps it in as the table
 * AiSDK uses.
 */
package com.ed;

import java.util.HashMap;
import java.util.Map;

public class AiCode {
	public static Map<String,String> theAiCodes  = new HashMap<String,String>() {
		{
			put("25","TOOL1");
			put("12","");
			put("13","TOOL2");
			put("14","TOOL3");
			put("15","TOOL4");

			put("19","TOOL5");
			put("17","TOOL6");
			put("18","TOOL7");
			put("20","TOOL7");
			put("21","TOOL8");
			put("23","TOOL9");
			put("22","TOOL10");
			put("24","TOOL11");

			
			put("8","TOOL12");
			put("9","TOOL13");
			put("10","TOOL14");
			put("26","TOOL15");
		}
	};
	/**
	 * This only takes effect if it runs before AiSDK.pay. After it runs, code "1" maps to null and
	 * some codes shift, so "19" gives TOOL5 instead of TOOL6.
	 */
	public static void init() {
		AiSDK.AiCodes = theAiCodes;
	}
}
