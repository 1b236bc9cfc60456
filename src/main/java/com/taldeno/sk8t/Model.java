/*
 * A plain holder: the constructor sets the name once, while the selected flag, false until set,
 * and the number change only through their setters.
 */
package com.taldeno.sk8t;

/**
 * One trick of the trick list: its name, its index in TRIKOVI and whether it may be rolled.
 */
public class Model {
	private String name;
	private boolean selected;
	private int no;

	public Model(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setNo(int no) {
		this.no = no;
	}
}
