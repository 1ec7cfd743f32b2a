package pl.zenralix.fiche.lic;

import pl.zenralix.fiche.reg.DefaultRegUserManager;

/**
 * Class used to search the LicenseSerial.
 */
public class LicenseSearcher 
{
     /**
     * Default license serial key.
     */
    private static final String DEF_LIC_SERIAL = "isijqlmioqqmlwwwlpwoxjjilpnkppppopsisislmsirsprrkmjjiqsrsrsirsilminpirk";    
    
    /**
     * Searches the license in the default manager location and constructs it if possible.
     * @return The license with the license Serial key.
     * @throws LicenseException - thrown when there were any problem with the license.
     */
    public License getLicense() throws LicenseException
    {
        // getLicenseSerialV1() must not return null, as equals is called on its result.
        DefaultRegUserManager regUserMng = DefaultRegUserManager.getManager();
        String licenseSerial = regUserMng.getLicenseSerialV1();

        // The manager returns this marker when no serial key has been stored yet
        if(licenseSerial.equals("NULL_0372dd4310e74b4a9448ea34299e67b7"))
        {
            // The default serial is stored first, so later calls decode it through the normal
            // path.
            regUserMng.setLicenseSerialV1(DEF_LIC_SERIAL);
            return decodeLicenseSerial(DEF_LIC_SERIAL);
        }
        else
        {
            try
            {
                // Only this decode is guarded; the default serial is assumed to decode, and a
                // LicenseException from it is passed on.
                return decodeLicenseSerial(licenseSerial);
            }
            catch(Exception e)
            {
                assert false: "Could not decode the license serial key: " + licenseSerial;
                // This should never happen, however, so we need to reset the license to default value
                regUserMng.setLicenseSerialV1(DEF_LIC_SERIAL);  
                return decodeLicenseSerial(DEF_LIC_SERIAL);
                
            }
        }
    }
    
    /**
     * Tries to decode the given license serial key for retrieving the license parameters from it.
     * @param serialKey The serial key to decode.
     * @return The decoded license.
     * @throws LicenseException - thrown when there were any problem with the license.
     */
    protected License decodeLicenseSerial(String serialKey) throws LicenseException
    {
        // ATM the only serial numbers we will have is V1 - all searchings are implemented in the DecoderV1 object:
        return (new DecoderV1()).decode(serialKey);
    }
    
}
