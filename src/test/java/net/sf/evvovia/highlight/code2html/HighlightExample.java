package net.sf.evvovia.highlight.code2html;

import code2html.PropertyAccessor;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import net.sf.evvovia.highlight.java2html.Highlighter;

/**
 * Example, not a test: highlights a Java file with the settings of a properties file and prints
 * the HTML. Arguments: the properties file and the Java file.
 */
public class HighlightExample {
	public static void main(String[] args) throws Exception {
		FilePropertyAccessor accessor = new FilePropertyAccessor();
		// loadProps closes the stream, as the test checks.
		accessor.loadProps(new FileInputStream(args[0]));
		PropertyAccessor props = accessor;
		String styleTable = props.getProperty("styletable", "Kawa");
		// Line numbers stay on unless the value is exactly false, no or off.
		boolean showLineNumbers = props.getBooleanProperty("linenumbers", true);

		Path file = Path.of(args[1]);
		String src = Files.readString(file);
		// The identity transformer copies the HTML to standard output.
		TransformerFactory.newInstance().newTransformer().transform(
				Highlighter.toHtml(src, showLineNumbers, file.getFileName().toString(), styleTable),
				new StreamResult(System.out));
	}
}
