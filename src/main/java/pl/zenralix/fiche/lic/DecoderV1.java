/*
 * Turns a license serial string into a populated License, or throws a LicenseException whose Type
 * says why it failed. The input is trimmed and passed through SerialDecoderV1.decodeSerial. The
 * text after its last "-" must equal the SimpleHashcode.getHashcodeV2 value of everything before
 * it. The dash-separated tokens are then read in a fixed order, one per License field. Each field
 * goes through a private decodeX helper that parses it and may reject its range.
 */
package pl.zenralix.fiche.lic;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import pl.zenralix.utils.system.SimpleHashcode;

public class DecoderV1 {

	/**
	 * Each decoder instance gets its own logger. Rejections are logged at warning level and
	 * decoded field values at fine level.
	 */
	private Logger log = Logger.getLogger("pl.zenralix.fiche.lic.DecoderV1");
	/**
	 * When true, decode also prints the raw serial, the decoded serial, the built license and its
	 * hashcode to standard output.
	 */
	private boolean DEBUG = false;

	private static final String SERIAL_SEPARATOR = "-";
	private static final int DECODER_LICENSE_VERSION = 1;

	public License decode(String serial) throws LicenseException {
		if (DEBUG)
			System.out.println("DecoderV1 - Serial: \"" + serial + "\"");

		if (serial == null) {
			String msg = "The license serial number is null.";
			log.warning(msg);
			throw new LicenseException(msg, LicenseException.Type.DECODING_GENERAL_ERROR);
		}
		// Trimming comes before the empty check, so a serial of only spaces is rejected as empty.
		serial = serial.trim();
		if (serial.length() == 0) {
			String msg = "The license serial number is empty.";
			log.warning(msg);
			throw new LicenseException(msg, LicenseException.Type.DECODING_GENERAL_ERROR);
		}

		License lic = new License();
		try {
			serial = SerialDecoderV1.decodeSerial(serial);
			log.finer("Serial decoded to: " + serial);

			if (DEBUG)
				System.out.println("DecoderV1 - Decoded serial: \"" + serial + "\"");

			// The tokenizer covers the whole decoded serial, including the trailing checksum
			// token. Only ten tokens are read below, so the checksum is never consumed as a field.
			StringTokenizer tokensOfSerial = new StringTokenizer(serial, SERIAL_SEPARATOR, false);

			// Check license hashcode
			// No separator, or a trailing one, means there is no checksum text after the last "-".
			if (serial.endsWith(SERIAL_SEPARATOR) || serial.lastIndexOf(SERIAL_SEPARATOR) == -1) {
				String msg = "Invalid license hashcode (empty hashcode)";
				log.warning(msg);
				throw new LicenseException(msg, LicenseException.Type.DECODING_INVALID_HASHCODE_ERROR);
			}

			// For a decoded serial "A-B-C", the checksum text is "C" and the hashed prefix is
			// "A-B".
			String decSerialHashCode = serial.substring(serial.lastIndexOf(SERIAL_SEPARATOR) + 1, serial.length());
			log.fine("decSerialHashCode = \"" + decSerialHashCode + "\"");
			// The check compares strings, so the checksum must be the exact decimal rendering of
			// the computed hash. A leading zero or plus sign fails the comparison.
			String serialHashCodeBlank = String.valueOf(SimpleHashcode.getHashcodeV2(serial.substring(0, serial.lastIndexOf(SERIAL_SEPARATOR))));
			if (!decSerialHashCode.equals(serialHashCodeBlank)) {
				String msg = "Invalid license hashcode (" + decSerialHashCode + ")";
				log.warning(msg);
				throw new LicenseException(msg, LicenseException.Type.DECODING_INVALID_HASHCODE_ERROR);
			}

			// The fields must appear in this order: version, ID, group, demo flag, allowed runs,
			// demo period, expiration, copy flag, save-as flag, max flashcards. A missing token
			// makes nextToken throw NoSuchElementException, which the generic catch wraps.
			Integer licVers = decodeVersion(tokensOfSerial.nextToken());
			log.fine("LicenseVersion = \"" + licVers + "\"");
			lic.setVersion(licVers);

			String licID = decodeID(tokensOfSerial.nextToken());
			log.fine("LicenseID = \"" + licID + "\"");
			lic.setID(licID);

			Integer licGroup = decodeGroup(tokensOfSerial.nextToken());
			log.fine("LicenseGroup = \"" + licGroup + "\"");
			lic.setGroup(licGroup);

			Boolean licIsDemo = decodeIsDemo(tokensOfSerial.nextToken());
			log.fine("License isDemo = \"" + licIsDemo + "\"");
			lic.setIsDemo(licIsDemo);

			Integer licAllowedRunningNumber = decodeAllowedRunningNumber(tokensOfSerial.nextToken());
			log.fine("License allowedRunningNumber = \"" + licAllowedRunningNumber + "\"");
			lic.setAllowedRunningNumber(licAllowedRunningNumber);

			Integer licDemoPeriod = decodeDemoPeriod(tokensOfSerial.nextToken());
			log.fine("License demoPeriod = \"" + licDemoPeriod + "\"");
			lic.setDemoPeriod(licDemoPeriod);

			Date licExpirationDate = decodeExpirationDate(tokensOfSerial.nextToken());
			log.fine("License expirationDate = \"" + licExpirationDate + "\"");
			lic.setExpirationDate(licExpirationDate);

			boolean licAllowCopyProject = decodeAllowCopyProject(tokensOfSerial.nextToken());
			log.fine("License allowCopyProject = \"" + licAllowCopyProject + "\"");
			lic.setAllowCopyProject(licAllowCopyProject);

			boolean licAllowSaveAsProject  = decodeAllowSaveAsProject(tokensOfSerial.nextToken());
			log.fine("Licenes allowSaveAsProject  = \"" + licAllowSaveAsProject + "\"");
			lic.setAllowSaveAsProject(licAllowSaveAsProject);

			int licMaxFlashcardNumber = decodeMaxFlashcardsNumber(tokensOfSerial.nextToken());
			log.fine("License maxFlashcardsNumber = \"" + licMaxFlashcardNumber + "\"");
			lic.setMaxFlashcardNumber(licMaxFlashcardNumber);

			if (DEBUG) {
				System.out.println("DecoderV1 - License: \n");
				System.out.println(lic.toString() + "\n");
				System.out.println("DecoderV1 - License hashcode: \"" + lic.getHashCode() + "\"");
			}
		} catch (LicenseException le) {
			throw le;
		} catch (Exception e) {
			// Number format errors, missing tokens and boolean parse failures all end up here as
			// DECODING_GENERAL_ERROR, with the original exception as the cause.
			throw new LicenseException(e, LicenseException.Type.DECODING_GENERAL_ERROR);
		}

		return lic;
	}

	/**
	 * Only DECODER_LICENSE_VERSION (1) is accepted. A non-numeric token throws
	 * NumberFormatException, which decode wraps.
	 */
	private Integer decodeVersion(String toDecodeVersion) throws LicenseException {
		int version = Integer.parseInt(toDecodeVersion);

		if (version != DECODER_LICENSE_VERSION) {
			String msg = "Unsupported license version: " + toDecodeVersion
					+ ". Decoder supports only the " + "following license version: " + 
					DECODER_LICENSE_VERSION;
			log.warning(msg);
			throw new LicenseException(msg, LicenseException.Type.DECODING_INVALID_VALUE);
		}

		return version;
	}

	private String decodeID(String toDecodedID) throws LicenseException {
		if (toDecodedID.isEmpty()) {
			String msg = "License ID is empty.";
			log.warning(msg);
			throw new LicenseException(msg, LicenseException.Type.DECODING_INVALID_VALUE);
		}

		return toDecodedID;
	}

	/**
	 * Any int is accepted here, including negative values, because there is no range check.
	 */
	private Integer decodeGroup(String toDecodedGroup) {
		int group = Integer.parseInt(toDecodedGroup);
		return group;
	}

	private boolean decodeIsDemo(String toDecodedIsDemo) throws Exception {
		return parseStrToBoolean(toDecodedIsDemo);
	}

	/**
	 * Zero is allowed and only negative values are rejected. For example, "0" returns 0 and "-1"
	 * throws DECODING_INVALID_VALUE.
	 */
	private Integer decodeAllowedRunningNumber(String toDecodedAllowedRunningNumber) throws LicenseException {
		int decodedAllowedRunningNumber = Integer.parseInt(toDecodedAllowedRunningNumber);
		if (decodedAllowedRunningNumber < 0) {
			String msg = "License paramter: \"decodedAllowedRunningNumber\" is less than zero ("
					+ decodedAllowedRunningNumber + ").";
			log.warning(msg);
			throw new LicenseException(msg, LicenseException.Type.DECODING_INVALID_VALUE);
		}

		return decodedAllowedRunningNumber;
	}

	/**
	 * The same rule applies as for the running number: zero is accepted and negative values are
	 * rejected.
	 */
	private Integer decodeDemoPeriod(String toDecodedDemoPeriod) throws LicenseException {
		int decodedDemoPeriod = Integer.parseInt(toDecodedDemoPeriod);
		if (decodedDemoPeriod < 0) {
			String msg = "License paramter: \"decodedDemoPeriod\" is less than zero (" + decodedDemoPeriod + ").";
			log.warning(msg);
			throw new LicenseException(msg, LicenseException.Type.DECODING_INVALID_VALUE);
		}

		return decodedDemoPeriod;
	}

	/**
	 * The token holds whole seconds since the epoch. For example, "90" becomes 90000 ms, which is
	 * 90 seconds after the epoch.
	 */
	private Date decodeExpirationDate(String toDecodedExpirationDate) throws NumberFormatException {
		Long decodedExpirationDate = Long.parseLong(toDecodedExpirationDate);
		decodedExpirationDate = decodedExpirationDate * 1000; // The serial holds the date in seconds; convert to milliseconds

		return new Date(decodedExpirationDate);
	}

	private boolean decodeAllowCopyProject(String toDecodedAllowCopyProject) throws Exception {
		return parseStrToBoolean(toDecodedAllowCopyProject);
	}

	private boolean decodeAllowSaveAsProject(String toDecodedAllowSaveAsProject) throws Exception {
		return parseStrToBoolean(toDecodedAllowSaveAsProject);
	}

	/**
	 * The value must be at least 1, so "0" is rejected even though zero passes the other count
	 * checks.
	 */
	private int decodeMaxFlashcardsNumber(String toDecodedMaxFlashcardNumber) throws LicenseException {
		int decodedMaxFlashcardsNumber = Integer.parseInt(toDecodedMaxFlashcardNumber);
		if (decodedMaxFlashcardsNumber <= 0) {
			String msg = "License paramter: \"decodedMaxFlashcardsNumber\" is less than 1 ("
					+ decodedMaxFlashcardsNumber + ").";
			log.warning(msg);
			throw new LicenseException(msg, LicenseException.Type.DECODING_INVALID_VALUE);
		}

		return decodedMaxFlashcardsNumber;
	}

	/**
	 * Accepts exactly "0" or "1", or "true" or "false" in any letter case, so "TRUE" gives true
	 * and "yes" throws. The thrown plain Exception is turned into DECODING_GENERAL_ERROR by
	 * decode.
	 */
	private boolean parseStrToBoolean(String s) throws Exception {
		boolean ret = false;

		if (s == null)
			throw new Exception("Cannot parse null value to boolean.");
		if (s.equals("0") || s.toLowerCase().equals("false"))
			ret = false;
		else if (s.equals("1") || s.toLowerCase().equals("true"))
			ret = true;
		else
			throw new Exception("Cannot parse \"" + s + "\" value to boolean.");

		return ret;
	}
}
