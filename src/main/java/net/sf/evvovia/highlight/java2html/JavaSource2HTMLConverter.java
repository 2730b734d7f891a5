package net.sf.evvovia.highlight.java2html;

import de.java2html.javasource.JavaSource;
import de.java2html.options.JavaSourceConversionOptions;
import de.java2html.util.HtmlUtilities;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Converts a JavaSource to HTML with java2html's converter. The HTML is written so that it reads
 * as XML: the named HTML entities that java2html writes become character references.
 */
public class JavaSource2HTMLConverter {
	/**
	 * Letters only, so numeric references such as &#160; never match and are not rewritten again.
	 */
	private static final Pattern NAMED_ENTITY = Pattern.compile("&[A-Za-z]+;");
	/**
	 * Maps each named entity that java2html writes to its character reference. The XML entities
	 * &amp;amp;, &amp;lt; and &amp;gt; are not in it, so they stay as they are.
	 */
	private static final Map<String, String> CHARACTER_REFERENCES = new HashMap<>();
	static {
		CHARACTER_REFERENCES.put("&nbsp;", "&#160;");
		// Each char from 160 to 255 whose encoding starts with & is mapped, e.g. char 233 to
		// &#233;.
		for (char c = 160; c < 256; c++) {
			String encoded = HtmlUtilities.encode(String.valueOf(c), "");
			if (encoded.startsWith("&")) CHARACTER_REFERENCES.put(encoded, "&#" + (int) c + ";");
		}
	}

	private JavaSource source;
	private JavaSourceConversionOptions options;

	public JavaSource2HTMLConverter(JavaSource source) {
		this.source = source;
	}

	public void setConversionOptions(JavaSourceConversionOptions options) {
		this.options = options;
	}

	public void convert(Writer writer) throws IOException {
		StringWriter html = new StringWriter();
		// Fully qualified because this class has the same simple name.
		new de.java2html.converter.JavaSource2HTMLConverter().convert(source, options, html);
		// Entities not in the map are written unchanged.
		writer.write(NAMED_ENTITY.matcher(html.toString())
				.replaceAll(entity -> CHARACTER_REFERENCES.getOrDefault(entity.group(), entity.group())));
	}
}
