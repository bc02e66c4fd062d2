// stand-in for Max's API (max.jar), which no registry serves: only the members MaxMidi calls
package com.cycling74.max;

public class MaxObject {
	
	public static void post(String message) {
		System.out.println(message);
	}
	
	public void declareOutlets(int[] types) {
	}
	
	public void setOutletAssist(String[] messages) {
	}
	
	public void gc() {
		System.gc();
	}
	
	public void notifyDeleted() {
	}
	
	/**
	 * prints what goes out, as a print object in a patch would
	 */
	public void outlet(int index, String message, Atom[] args) {
		String line = "outlet " + index + ": " + message;
		for (Atom atom : args) {
			line += " " + atom;
		}
		System.out.println(line);
	}
	
}
