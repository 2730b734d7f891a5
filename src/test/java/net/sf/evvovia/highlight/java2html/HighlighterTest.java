/*
 * Tests that Highlighter.toHtml returns a Source that an identity Transformer can read, which
 * requires the HTML to be well-formed XML. SRC holds <, &, é and a tab, so escaping, line numbers
 * and non-breaking spaces all appear in the output.
 */
package net.sf.evvovia.highlight.java2html;

import static org.junit.Assert.*;

import java.io.StringWriter;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;

public class HighlighterTest {
	private static final String SRC = "class A {\n\tboolean b = 1 < 2 & true; // caf\u00e9\n\tString s = \"hi\";\n}\n";

	private static String read(Source source) throws Exception {
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(source, new StreamResult(out));
		return out.toString();
	}

	@Test
	public void rendersHtmlThatReadsAsXml() throws Exception {
		String html = read(Highlighter.toHtml(SRC, "A.java"));
		assertTrue(html.contains("A.java"));
		assertTrue(html.contains("<a name=\"1\""));
		assertTrue(html.contains(">4<"));
		assertTrue(html.contains("<b>class\u00a0</b>"));
		assertTrue(html.contains("&lt;"));
		assertTrue(html.contains("caf\u00e9"));
	}

	@Test
	public void takesLineNumbersTabSizeAndStyleTable() throws Exception {
		String html = read(Highlighter.toHtml(SRC, false, 8, true, true, null, "Eclipse"));
		assertFalse(html.contains(">4<"));
		// With tab size 8, the tab is expected as eight non-breaking spaces.
		assertTrue(html.contains(">\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0<"));
		assertNotEquals(html, read(Highlighter.toHtml(SRC, false, 8, true, true, null, "Kawa")));
	}
}
