package pl.zenralix.fiche.lic;

/**
 * Class responsible for decoding the V1 license serial keys. Thanks to this class we obtain the format of the license data.
 */
public class SerialDecoderV1 
{
    /**
     * Decodes the given serial to a string with field separators. In order to use it, one need compare the file structure
     * with the encoder class.
     * @param serial The SERIAL KEY encoded using the DEFAULT algorithm.
     * @return The original (if the serial key was encoded with the encoder from this class) serial key.
     */
    public static final String decodeSerial(String serial)
    {
        // A null serial is treated as empty and decodes to an empty string.
        if(serial == null)
        {
            serial = "";
        }
        
        // The alphabet has 63 characters, so each one is replaced by the character 19 positions
        // earlier, wrapping around.
        String ans = new Crypto().cesar(serial, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890-", -19);
        
        return ans;
    }
    
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Important Class for Crypting Message by modification value of an array
     */
    private static class Crypto
    {
        /**
         * @param msg that need to be crypted
         * @param alphabet is an array of alphabetic value
         * @param key means how far we want the crypting value of msg over alphabet
         * @return String Message that already crypted
         */
        public String cesar(String msg, String alphabet, int key)
        {
            // Null message or alphabet are treated as empty; an empty alphabet gives an empty
            // shifted alphabet and the loop never divides by zero.
            if(msg == null)
            {
                msg = "";
            }
            if(alphabet == null)
            {
                alphabet = "";
            }
                
            String key_alphabet = "";
            for(int i=0;i < alphabet.length();++i)
            {
                 // Java's % keeps the sign of the dividend: for i=0, key=-19, length 63 it gives
                 // -19, and the loop below turns it into 44.
                 int index = (i + key) % alphabet.length();
                 while(index < 0) //It will go smoothly on differences above alphabet.length().
                 {
                    index += alphabet.length();
                 }

                 // Entry i of the shifted alphabet is the character at index (i + key) mod length.
                 char ch = alphabet.charAt(index);
                 key_alphabet+=ch;
             }
            return mapArrays(msg,alphabet,key_alphabet);
        }
        /**
         * @param msg that already change by key
         * @param alphabet Array of alphabetic
         * @param shift_alphabet Array of Alphabetic that shifted by key
         * @return string Crypted Message 
         */
        public String mapArrays(String msg, String alphabet, String shift_alphabet)
        {
            assert(alphabet.length() == shift_alphabet.length()): "Mapping arrays should have the same size!";
            if(msg == null)
            {
                msg = "";
            }
                
            String hasil = "";
            for(int i = 0 ; i<msg.length(); ++i)
            {
                // Every message character must occur in alphabet; otherwise indexOf gives -1 and
                // charAt throws StringIndexOutOfBoundsException.
                int index = alphabet.indexOf(msg.charAt(i));
                char ch = shift_alphabet.charAt(index);
                hasil = hasil + ch;
            }
            return hasil;
        }
    }
    
}
