// stand-in for Max's API (max.jar), which no registry serves: an atom holding an int
package com.cycling74.max;

public class Atom {
	
	private final int value;
	
	private Atom(int value) {
		this.value = value;
	}
	
	public static Atom newAtom(int value) {
		return new Atom(value);
	}
	
	public String toString() {
		return String.valueOf(value);
	}
	
}
