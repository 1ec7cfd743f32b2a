/*
 * Defines lower and upper bounds for paragraph formatting values: line spacing, space above and
 * below, and first, left and right indents. Each minimum carries 0 and each maximum carries 10000.
 * getDefValuesAsHashmap builds a new map from every constant to its value each time it is called,
 * so callers can change the map without affecting the enum.
 */
package pl.zenralix.jwordpad.api;

import java.util.HashMap;

public enum ParagraphConstraint {
	MIN_LINE_SPACING(0),
	MAX_LINE_SPACING(10000),
	MIN_PARAGRAPH_SPACE_ABOVE(0),
	MAX_PARAGRAPH_SPACE_ABOVE(10000),
	MIN_PARAGRAPH_SPACE_BELOW(0),
	MAX_PARAGRAPH_SPACE_BELOW(10000),
	MIN_FIRST_INDENT(0),
	MAX_FIRST_INDENT(10000),
	MIN_LEFT_INDENT(0),
	MAX_LEFT_INDENT(10000),
	MIN_RIGHT_INDENT(0),
	MAX_RIGHT_INDENT(10000);
	
	private float defValue;
	private ParagraphConstraint(float defValue) {
		this.defValue = defValue;
	}
	
	public float getDefValue() {
		return defValue;
	}
	
	public static HashMap<ParagraphConstraint, Float> getDefValuesAsHashmap() {
		HashMap<ParagraphConstraint, Float> defParagraphConstraints = new HashMap<ParagraphConstraint, Float>();
		ParagraphConstraint[] values = ParagraphConstraint.values();
		for(int i=0; i<values.length; i++) {
			defParagraphConstraints.put(values[i], values[i].getDefValue());
		}
		return defParagraphConstraints;
	}
	
}
