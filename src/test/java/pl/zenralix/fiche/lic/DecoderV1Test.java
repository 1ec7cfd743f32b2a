/*
 * Checks that DecoderV1.decode throws LicenseException for null, blank, wrongly shaped and altered
 * serials. The altered serial is the stored default serial with its last character changed to
 * another letter.
 */
package pl.zenralix.fiche.lic;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.reg.DefaultRegUserManager;

public class DecoderV1Test {

    /** The default serial that LicenseSearcher holds, as it stores it for a fresh user. */
    public static String defaultSerial() throws LicenseException {
        // getLicense is called only for its effect, storing the default serial, which the user
        // manager then returns.
        new LicenseSearcher().getLicense();
        return DefaultRegUserManager.getManager().getLicenseSerialV1();
    }

    @Test
    public void refusesMalformedSerials() throws Exception {
        String serial = defaultSerial();
        char last = serial.charAt(serial.length() - 1);
        // The last character becomes 'b' when it is 'a' and 'a' otherwise, so the tampered serial
        // always differs from the valid one.
        String tampered = serial.substring(0, serial.length() - 1) + (last == 'a' ? 'b' : 'a');
        for (String malformed : new String[] { null, "  ", "ABCD-1234-EFGH-5678", "AB_D 12#4-EF.H", tampered }) {
            // String.valueOf gives the failure message, so the null case shows as "null".
            assertThrows(LicenseException.class, () -> new DecoderV1().decode(malformed), String.valueOf(malformed));
        }
    }
}
