/*
 * Builds small HTML fragments of coloured font, big and small tags for text shown as HTML, and
 * strips tags, entities and whitespace from strings. formatNumber first runs formatText, which
 * wraps the first formatKeys entry in the $# and $* markers. It then turns the @# / @* and $# / $*
 * marker pairs into the orange and blue font tags.
 */
package com.dorletec.myenglish.util;

public class StyleUtil {
	public static final String HtmlFontPre = "<font color=\"#00437c\">";
	public static final String HtmlFontPreCheng = "<font color=\"#cc5428\">";
	public static final String HtmlFontEnd = "</font>";
	public static final String HtmlFontEndCheng = "</font>";
	/**
	 * When isSmallOrBig is true the coloured text is wrapped in small tags. For example, "ab"
	 * gives <small><font color="#cc5428">ab</font></small>.
	 */
	public static String getColorChengFont(String text, boolean isSmallOrBig) {
		String str = "<font color=\"#cc5428\">" + text + "</font>";
		String temp = "";
		String last = "";
		if (isSmallOrBig) {
			temp = "<small>";
			last = "</small>";
		}
		str = temp + str + last;
		return str;
	}

	/**
	 * When small is true, big tags go around the coloured font.
	 */
	public static String getColorFont(String text, boolean small) {
		String str = "<font color=\"#1f688a\">" + text + "</font>";
		String temp = "";
		String last = "";
		if (small) {
			temp = "<big>";
			last = "</big>";
		}
		str = temp + str + last;
		return str;
	}

	public static String getTextHtmlFormat(String text, String color, int big) {
		String str = "<font color=\"" + color + "\">" + text + "</font>";
		int num = 0;
		// The loop runs big + 1 times, and each pass adds a big pair and then a small pair outside
		// it. With big = 0 the result is <small><big><font ...>text</font></big></small>.
		for (int i = 0; i <= big; i++) {
			str = "<big>" + str + "</big>";
			num++;
			str = "<small>" + str + "</small>";
		}
		return str;
	}


	public static final String[] formatKeys = { "\ufffd\ufffd\ufffd\ufffd\u0427\ufffd\ufffd:",
			"\ufffd\ufffd\ufffd\ufffd\u0427\ufffd\ufffd:", "\ufffd\ufffd\ufffd\ufffd\u0427\ufffd\ufffd:",
			"\ufffd\ufffd\ufffd\ufffd:", "\ufffd\ufffd\ufffd\ufffd:", "\ufffd\ufffd\ufffd\ufffd:",
			"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0427:", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0427:",
			"\u02b9\ufffd\ufffd\ufffd\ufffd:", "\ufffd\u053f\ufffd\ufffd\ufffd:", "\u02b9\ufffd\ufffd\ufffd\ufffd:",
			"\ufffd\u053f\ufffd\ufffd\ufffd:", "\u02b9\ufffd\ufffd\ufffd\ufffd:", "\ufffd\u053f\ufffd\ufffd\ufffd:",
			"\ufffd\ufffd\ufffd\ufffd[\u03a8\u04bb]:", "\ufffd\ufffd\ufffd\ufffd[\u03a8\u04bb]:"

	};
	public static final String[] formatKeysYellow = { "0", "1",
			"2",
			"3",
			"4",
			"5",
			"6",
			"7",
			"8",
			"9",
			".",
			"%" };

	public static String formatNumber(String text) {
		text = formatText(text);
		// Each marker pair maps to one colour: @# and @* to the orange tags, and $# and $* to the
		// blue tags that formatText inserted.
		text = text.replace("@#", HtmlFontPreCheng);
		text = text.replace("@*", HtmlFontEndCheng);

		text = text.replace("$#", HtmlFontPre);
		text = text.replace("$*", HtmlFontEnd);
		return text;
	}


	// Only the first format key gets marked.
	public static String formatText(String text) {
		StringBuffer sb = new StringBuffer(text);
		sb = new StringBuffer(sb.toString().replace(formatKeys[0],
				"$#" + formatKeys[0] + "$*"));
		return sb.toString();
	}

	public static String removeAllHTML(String s) {
		// Removes everything from a < up to the next >, so "a<b>c</b>" becomes "ac".
		s = s.replaceAll("<[^>]*>", "");
		return s;
	}

	public static String removeSpecial(String s) {

		// Drops named entities such as &nbsp;. Numeric ones such as &#160; stay, because the
		// pattern allows only letters.
		s = s.replaceAll("&[A-Za-z]+;", "");

		return s;
	}

	public static String removeAllBlank(String s) {
		// Every whitespace run is removed, so "a b\n c" becomes "abc".
		s = s.replaceAll("\\s*|\t|\r|\n", "");
		return s;
	}
}
