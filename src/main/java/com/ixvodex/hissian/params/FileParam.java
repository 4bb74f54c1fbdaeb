/*
 * Serializable holder for a user's profile answers, grouping three nested parameter objects with
 * two lists of integer codes. Every accessor reads or replaces a field directly, with no
 * validation or copying.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;
import java.util.List;

public class FileParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private BaseFileParam base;
	/**
	 * 爱好
	 */
	private List<Integer> interests;
	
	private LeobudFileParam leobud;
	
	/**
	 * 性格
	 */
	private List<Integer> characters;
	
	private HabitFileParam habit;

	public BaseFileParam getBase() {
		return base;
	}

	public List<Integer> getCharacters() {
		return characters;
	}

	public HabitFileParam getHabit() {
		return habit;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this object. The
	 * value is null until setInterests is called.
	 */
	public List<Integer> getInterests() {
		return interests;
	}

	public LeobudFileParam getLeobud() {
		return leobud;
	}

	public void setBase(BaseFileParam base) {
		this.base = base;
	}

	public void setCharacters(List<Integer> characters) {
		this.characters = characters;
	}

	public void setHabit(HabitFileParam habit) {
		this.habit = habit;
	}

	public void setInterests(List<Integer> interests) {
		this.interests = interests;
	}

	public void setLeobud(LeobudFileParam leobud) {
		this.leobud = leobud;
	}
	
}
