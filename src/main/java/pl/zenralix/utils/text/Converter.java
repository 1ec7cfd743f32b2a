/*
 * Converts colors, byte arrays, images, Swing attribute sets, string lists and locales to and from
 * plain strings, with each to/from pair meant to round-trip. Colors and bytes use ';'-separated
 * decimal numbers, and images pass through PNG bytes and then that byte form. Attribute sets and
 * string lists use a length-prefixed layout: a count, then ':'-terminated lengths, then the pieces
 * joined together, so a piece may itself contain ':'. Locales build on the string-list form in the
 * order country, language, variant.
 */
package pl.zenralix.utils.text;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;

public class Converter {
	/**
	 * Alpha is dropped and only the three channels are written, so pure red becomes "255;0;0".
	 */
	public static String ColorToString(Color color) {
		int r = color.getRed();
		int g = color.getGreen();
		int b = color.getBlue();
		
		String strColor =  String.valueOf(r) + ";" + String.valueOf(g) + ";" + String.valueOf(b);
		return strColor;
	}

	/**
	 * Null or blank input gives null. Fewer than three tokens makes nextToken throw
	 * NoSuchElementException, a channel outside 0–255 makes Color throw IllegalArgumentException,
	 * and any tokens after the third are ignored.
	 */
	public static Color StringToColor(String str) {
		if(str == null || str.trim().isEmpty()) {
			return null;
		}
		
		StringTokenizer strTokenizer = new StringTokenizer(str, ";");
		
		int r = Integer.parseInt(strTokenizer.nextToken());
		int g = Integer.parseInt(strTokenizer.nextToken());
		int b = Integer.parseInt(strTokenizer.nextToken());
		
		return new Color(r, g, b);
	}
	
	/**
	 * Each byte is written as a signed decimal followed by ';', so {-1, 16} becomes "-1;16;" with
	 * a trailing separator. The large capacity only sizes the buffer up front.
	 */
	public static String byteToString(byte buff[]) {
		StringBuffer strBuff = new StringBuffer(1000000);
		for(int i = 0; i < buff.length; i++) {
			strBuff.append(String.valueOf(buff[i])+";");
		}
		
		return strBuff.toString();
	}
	
	/**
	 * countTokens sizes the array before parsing. StringTokenizer skips empty tokens, so the
	 * trailing ';' from byteToString adds no element, and a number outside -128..127 throws
	 * NumberFormatException.
	 */
	public static byte[] stringToByte(String string) {
		StringTokenizer st = new StringTokenizer(string, ";");
		byte output[] = new byte[st.countTokens()];
		
		int i = 0;

		while(st.hasMoreTokens()) {
			output[i++] = Byte.parseByte(st.nextToken());
		}
		
		return output;
	}

	public static String imageIconToString(ImageIcon imageIcon) throws IOException {
		Image image = imageIcon.getImage();

		RenderedImage rendered = null;

		// An image that is not already a RenderedImage is painted onto an ARGB buffer of the
		// icon's size, so ImageIO can encode it with transparency kept.
		if (image instanceof RenderedImage) {
			rendered = (RenderedImage) image;
		} else {
			BufferedImage buffered = new BufferedImage(
					imageIcon.getIconWidth(),
					imageIcon.getIconHeight(),
					BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = buffered.createGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose(); 
			rendered = buffered;
		}

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    // The PNG bytes then go through byteToString, which writes up to five characters for each
	    // byte.
	    ImageIO.write(rendered, "PNG", outputStream);
	    
	    return byteToString(outputStream.toByteArray());
	}
	
	/**
	 * Reverses imageIconToString. ImageIO.read returns null when no registered reader recognises
	 * the bytes.
	 */
	public static ImageIcon stringToImageIcon(String inputString) throws IOException {
		byte[] byteInput = stringToByte(inputString);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(byteInput);
		
		BufferedImage buffImage;

		buffImage = ImageIO.read(inputStream);

		return new ImageIcon(buffImage);
	}
	/**
	 * The layout is "count:", then "nameLength:valueLength:" for each attribute, then every name
	 * and value joined in the same order. One attribute "bold"→"true" gives "1:4:4:boldtrue". Only
	 * the toString text of keys and values is kept, so stringToAttrSet rebuilds both as Strings.
	 */
	public static String attrSetToString(AttributeSet attrSet) {
		int numAttr = attrSet.getAttributeCount();
		
		StringBuffer outBuff = new StringBuffer();
		outBuff.append(numAttr);
		outBuff.append(":");
		
		Enumeration<?> attrNames = attrSet.getAttributeNames();
		while(attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			
			int nameLength = attrName.toString().length();
			int valueLength = attrSet.getAttribute(attrName).toString().length();
			
			outBuff.append(nameLength);
			outBuff.append(":");
			
			outBuff.append(valueLength);
			outBuff.append(":");
		}
		
		// This second pass needs getAttributeNames to yield the same order as the first, so that
		// each piece lines up with its recorded length.
		attrNames = attrSet.getAttributeNames();
		while(attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			
			outBuff.append(attrName.toString());
			outBuff.append(attrSet.getAttribute(attrName).toString());
		}
		
		return outBuff.toString();
	}
	
	/**
	 * Null input gives an empty set. The list holds running offsets, where entry k is the start of
	 * the k-th piece in the data part.
	 */
	public static AttributeSet stringToAttrSet(String input) {
		SimpleAttributeSet attrSet = new SimpleAttributeSet();

		if(input == null) {
			return attrSet;
		}
		
		int headerLength = 0;
		
		StringTokenizer tokenizer = new StringTokenizer(input, ":");
		String token = tokenizer.nextToken();
		int numAttr = Integer.parseInt(token);
		
		// Each header token counts its own length plus one ':', so headerLength ends exactly where
		// the data begins. For "1:4:4:boldtrue" the header length is 6 and the offsets are 0, 4
		// and 8.
		headerLength += token.length() + 1;
		
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(0);
		
		for(int i = 0; i < 2 * numAttr; i++) {
			token = tokenizer.nextToken();
			int length = Integer.parseInt(token);
			
			headerLength += token.length() + 1;
			
			list.add(list.get(i) + length);
		}
		
		String data = input.substring(headerLength, input.length());
		
		// Name i spans offsets 2i to 2i+1 and its value spans 2i+1 to 2i+2.
		for(int i = 0; i < numAttr; i++) {
			String name = data.substring(list.get(2*i), list.get(2*i + 1));
			String value = data.substring(list.get(2*i + 1), list.get(2*i + 2));
			
			attrSet.addAttribute(name, value);
		}
		
		return attrSet;
	}
	
	/**
	 * Uses the same length-prefixed layout as attrSetToString, so ["ab","c"] gives "2:2:1:abc". A
	 * null list gives null.
	 */
	public static String stringArrayListToString(ArrayList<String> list) {
		if(list == null) {
			return null;
		}
		
		String delim = ":";
		
		StringBuffer out = new StringBuffer();
		
		out.append(list.size() + delim);

		Iterator<String> iter = list.iterator();
		while(iter.hasNext()) {
			out.append(iter.next().length() + delim);
		}
		
		iter = list.iterator();
		while(iter.hasNext()) {
			out.append(iter.next());
		}
		
		return out.toString();	
	}
	
	public static ArrayList<String> stringToStringArrayList(String input) {
		ArrayList<String> list = new ArrayList<String>();
		
		// Null input gives null, not the empty list created above.
		if(input == null) {
			return null;
		}
		
		String delim = ":";
		int headerLength = 0;
		
		StringTokenizer tokenizer = new StringTokenizer(input, ":");
		String token = tokenizer.nextToken();
		headerLength += token.length() + delim.length();
		
		
		// The first token is the piece count. For "2:2:1:abc" the header length comes to 6, the
		// data is "abc", and the pieces are "ab" and "c". A length of 0 yields an empty string.
		int strSizes[] = new int[Integer.parseInt(token)];
		
		for(int i = 0; i < strSizes.length; i++) {
			token = tokenizer.nextToken();
			headerLength += token.length() + delim.length();
			strSizes[i] = Integer.parseInt(token);
		}
		
		String data = input.substring(headerLength);
		
		for(int i = 0; i < strSizes.length; i++) {
			String str = data.substring(0, strSizes[i]);
			list.add(str);
			data = data.substring(strSizes[i]);
		}
		
		return list;
	}
	
	/**
	 * Writes country, language and variant in that order, so en_US gives "3:2:2:0:USen". The
	 * asserts run only when assertions are enabled.
	 */
	public static String LocaleToString(Locale locale) {
		String country = locale.getCountry();
		String language = locale.getLanguage();
		String variant = locale.getVariant();
		
		assert(country != null) : "country is \"null\"!";
		assert(language != null) : "language is \"null\"!";
		assert(variant != null) : "variant is \"null\"!";
		
		ArrayList<String> list = new ArrayList<String>();
		list.add(country);
		list.add(language);
		list.add(variant);
		
		return stringArrayListToString(list);
	}
	
	/**
	 * Reads the pieces back in country, language, variant order and reorders them for the Locale
	 * constructor, which takes language first. The input must hold at least three pieces.
	 */
	public static Locale strToLocale(String input) {
		ArrayList<String> list = stringToStringArrayList(input);
		
		String country = list.get(0);
		String language = list.get(1);
		String variant = list.get(2);
		
		return new Locale(language, country, variant);
	}
	
	/**
	 * Prints the encoded default locale, the original, the decoded copy and whether they are
	 * equal. Script and extensions are not encoded, so the check can print false for locales that
	 * carry them.
	 */
	public static void main(String args[]) {
		Locale loc = Locale.getDefault();
		String locStr = LocaleToString(loc);
		
		System.out.println(locStr);
		System.out.println(loc);
		System.out.println(strToLocale(locStr));
		System.out.println(loc.equals(strToLocale(locStr)));
	}
}
