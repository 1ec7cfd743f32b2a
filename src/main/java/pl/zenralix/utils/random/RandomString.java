package pl.zenralix.utils.random;

import java.util.Random;

/**
 * Builds repeatable pseudo-random filler lines from prefixes of a base text.
 */
public class RandomString {
		
	/**
	 * This method is supposed to get a pseudo random String based on given
	 * seed, the baseText and length.<br>
	 * 
	 * Note: the baseText shouldn't be really long - because of the seed
	 * restrictions
	 * 
	 */
	public static String getPseudoRandomLine(String baseText, int length,
			long seed) {
		String line = "";

		// The same seed always gives the same line.
		Random random = new Random();
		random.setSeed(seed);

		while (line.length() < length) {
			// Each piece is a prefix of baseText between 1 and its full length, followed by a
			// space; an empty baseText makes nextInt throw.
			line += baseText.substring(0, random.nextInt(baseText.length()) + 1)
					+ " ";
		}

		// Trims the last piece so the result is exactly length characters.
		line = line.substring(0, length);

		return line;
	}

}
