// Stand-in for the support-v8 RenderScript library (not available here): hands on to android.renderscript.Element.
package android.support.v8.renderscript;

public class Element {
	final android.renderscript.Element element;

	private Element(android.renderscript.Element element) {
		this.element = element;
	}

	public static Element U8_4(RenderScript rs) {
		return new Element(android.renderscript.Element.U8_4(rs.rs));
	}
}
