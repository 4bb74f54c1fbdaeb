/*
 * A serializable group of labels with an id and name. Labels can be supplied as a whole list
 * through setLabels or added one at a time through addLabel.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签组
 */
public class LabelGroupData implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private List<LabelData> labels;
	
	public LabelGroupData() {
		super();
	}
	/**
	 * Creates the list on the first call, then appends a new LabelData each time. Duplicate id and
	 * name pairs are kept. If nothing is ever added or set, getLabels returns null.
	 */
	public void addLabel(Integer id, String name) {
		if (labels == null)
			labels = new ArrayList<LabelData>();
		labels.add(new LabelData(id, name));
	}

	public Integer getId() {
		return this.id;
	}

	public List<LabelData> getLabels() {
		return this.labels;
	}

	public String getName() {
		return this.name;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Replaces the list; later addLabel calls append to this supplied list.
	 */
	public void setLabels(List<LabelData> labels) {
		this.labels = labels;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
