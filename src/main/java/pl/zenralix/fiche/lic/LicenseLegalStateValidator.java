package pl.zenralix.fiche.lic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import pl.zenralix.utils.internet.WWW;

/**
 * Class performing the validation of software license. Its purpose is to check, if the given license serial key is legal 
 * (if not - the user have broke the EULA of the software) and was not revoked. 
 */
public class LicenseLegalStateValidator 
{
    private Logger log = Logger.getLogger("pl.zenralix.fiche.lic.LicenseLegalStateValidator");
    
    /**
     * Starting version number of the license validator.
     */
    public static final String LICENSE_LEGAL_STATE_VALIDATOR_VER = "1";
    
    /**
     * The url of the license legal state validation file.
     */
    public static final String LEGAL_VALIDATOR_URL = "http://www.license-check.example/php/licValidation/licV1Validator.php";
    
    /**
     * These parameter names and the response words below form the request/response format of the
     * check; changing them changes what is sent and what is recognised.
     */
    public static final String GET_REQUEST_KEY_LIC_ID = "licID";
    public static final String GET_REQUEST_KEY_LIC_HASHCODE = "licHashcode";
    
    public static final String GET_RESPONSE_LEGAL = "legal";
    public static final String GET_RESPONSE_ILLEGAL = "illegal";
    public static final String GET_RESPONSE_EXPIRED = "expired";
    
    
    
    /**
     * Checks, if the given license ID and hashcode is valid. It means that the license must be legal (the EULA is not broken)
     * and not out of time and not soft revoked.
     * @param licenseId The ID of the license.
     * @param licenseHashcode The hashcode of the license.
     * @return LicenseLegalStateEnum.LEGAL if the license is valid and there were not detected any EULA breaches and the license still exist on the server. LicenseLegalStateEnum.ILLEGAL if the user obtained the license in an illegal way and LicenseLegalStateEnum.EXPIRED 
     *          if the license exists, has the valid legacy-hashcode, but is out of time. LicenseLegalStateEnum.UNKNOWN if the validation was not performed properly.
     */
    public LicenseLegalStateEnum isLicenseValid(String licenseId, String licenseHashcode)
    {
        ArrayList requestParams = new ArrayList();        
        requestParams.add(WWW.createGetRequestParameter(GET_REQUEST_KEY_LIC_ID, licenseId));
        requestParams.add(WWW.createGetRequestParameter(GET_REQUEST_KEY_LIC_HASHCODE, licenseHashcode));
        
        
        try
        {
            // The answer is expected as a list of text lines; exactly one line is accepted.
            ArrayList<String> response = WWW.sendHtmlGetRequest(LEGAL_VALIDATOR_URL, requestParams);
            if(response != null)
            {
                // Here check result correctness
                if(response.size() == 1)
                {
                    // Matching ignores case, so "LEGAL" and "Legal" both count as legal;
                    // surrounding whitespace is not trimmed.
                    if( response.get(0).toLowerCase().equals(GET_RESPONSE_LEGAL.toLowerCase()) )
                    {
                        log.info("Legal version of the license was detetected.");
                        return LicenseLegalStateEnum.LEGAL;
                    }
                    else if( response.get(0).toLowerCase().equals(GET_RESPONSE_ILLEGAL.toLowerCase()) )
                    {
                        log.warning("Illegal version of the license was detected.");
                        return LicenseLegalStateEnum.ILLEGAL;
                    }
                    else if( response.get(0).toLowerCase().equals(GET_RESPONSE_EXPIRED.toLowerCase()) )
                    {
                        log.warning("Expired version of the license was detected.");
                        return LicenseLegalStateEnum.EXPIRED;
                    }
                    else
                    {
                        // Any other single-line answer maps to UNKNOWN, which makes the scheduled
                        // task retry later.
                        assert false: "Unespected response was retreived: \"" + (String)response.get(0) + "\".";
                        log.warning("Unespected response was retreived: \"" + (String)response.get(0) + "\".");
                        return LicenseLegalStateEnum.UNKNOWN;
                    }
                }
                else
                {
                    // Zero lines and several lines are both treated as an unusable answer.
                    assert false: "Response size should be 1, but it is " + response.size();
                    log.warning("Response numLines should be 1, but it is " + response.size());
                    return LicenseLegalStateEnum.UNKNOWN;
                }
            }
            else
            {
                // With assertions disabled a null response is only logged and handled like any
                // other failed check.
                assert false: "Response is NULL - it should never happen.";
                log.warning("Response is NULL - it should never happen. The program will continue properly.");
                return LicenseLegalStateEnum.UNKNOWN;
            }
        }
        catch(IOException e)
        {
            log.warning("I/O error occured when trying to check the legal state of the license. Error message: " + e.getMessage());
            // Network failures never propagate; the caller only sees UNKNOWN.
            return LicenseLegalStateEnum.UNKNOWN;
        }
       
        
    }
    
}
