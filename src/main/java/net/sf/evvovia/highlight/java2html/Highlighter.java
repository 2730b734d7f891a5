/*
 * Turns Java source text into highlighted HTML and hands it back as an XML transform Source. The
 * toHtml overloads fill any setting the caller leaves out from the static defaults and all lead to
 * the seven-argument version. That version builds conversion options, parses the text, then
 * renders it. An IOException in either step returns the original text wrapped unchanged.
 */
package net.sf.evvovia.highlight.java2html;

import de.java2html.javasource.JavaSource;
import de.java2html.javasource.JavaSourceParser;
import de.java2html.options.JavaSourceConversionOptions;
import de.java2html.options.JavaSourceStyleTable;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

public class Highlighter {
	/**
	 * These defaults are mutable statics shared by every caller; only the seven-argument toHtml
	 * lets a caller override each of them.
	 */
	protected static int TAB_SIZE = 4;
	protected static boolean SHOW_LINE_NUMBERS = true;
	protected static boolean SHOW_TABLE_BORDER = true;
	protected static boolean ADD_LINE_ANCHORS = true;
	protected static String DEFAULT_STYLE_TABLE = "Kawa";

    public static Source toHtml(String src) {
        return toHtml(src, SHOW_LINE_NUMBERS, null, DEFAULT_STYLE_TABLE);
    }

    public static Source toHtml(String src, String filename) {
        return toHtml(src, SHOW_LINE_NUMBERS, filename, DEFAULT_STYLE_TABLE);
    }

    public static Source toHtml(String src, String filename, String styletable) {
        return toHtml(src, SHOW_LINE_NUMBERS, filename, styletable);
    }

    public static Source toHtml(String src, boolean showLineNumbers,
				String fileName, String styletable) {      
        return toHtml(src, showLineNumbers, TAB_SIZE, SHOW_TABLE_BORDER, ADD_LINE_ANCHORS, fileName, styletable);
    }

    public static Source toHtml(String src, boolean showLineNumbers,
                                int tabSize, boolean showTableBorder,
				boolean addLineAnchors, String fileName, String styletable) {
        // Setup conversion options and select style table
        JavaSourceConversionOptions options = JavaSourceConversionOptions.getDefault();
        options.setStyleTable(JavaSourceStyleTable.getPredefinedTable(styletable));
        options.setShowLineNumbers(showLineNumbers);
        // The file name header appears only when a name is given; the one-argument overload passes
        // null, so it shows none.
        options.setShowFileName(fileName != null);
        options.setTabSize(tabSize);
        options.setShowTableBorder(showTableBorder);
        options.setAddLineAnchors(addLineAnchors);
                        
        // Parse
        StringReader stringReader = new StringReader(src);
        JavaSource javaSrc = null;
        try {
            // The same options object goes to the parser and later to the converter, so tab size
            // and other settings match in both steps.
            javaSrc = new JavaSourceParser(options).parse(stringReader);
            javaSrc.setFileName(fileName);
        }
        catch (IOException e) {
	    e.printStackTrace();
	    // If parsing fails, the unhighlighted input is returned, as when conversion fails.
	    return asSource(src);
	}
        
        // Convert; fall back to the unhighlighted source on failure
        JavaSource2HTMLConverter converter = new JavaSource2HTMLConverter(javaSrc);
        converter.setConversionOptions(options);
        StringWriter writer = new StringWriter();
        try {
            converter.convert(writer);
            return asSource(writer.toString());

        } catch (IOException e) {
            return asSource(src);
	}
    }

    /**
     * Both highlighted and fallback text are wrapped this way, so callers get the same Source type
     * either way.
     */
    protected static Source asSource(String src) {
        return new StreamSource(new StringReader(src));
    }
}
