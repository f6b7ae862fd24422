package br.com.zenmeren.nfe.entidade;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Lists certificate kinds, each tied to a keystore type string, and maps those strings back to
 * constants.
 */
public enum TipoCertificado {
	A1("PKCS12"), 
	A3("PKCS11"), 
	HSM("HSM"), 
	MOTOR_PERIFERICO("PERIF"), 
	NUVEM("NUVEM");
	
    private final String keystoreType;

    TipoCertificado(String keystoreType) {
        this.keystoreType = keystoreType;
    }

    public String getKeystoreType() {
        return this.keystoreType;
    }
    
    /**
     * Trims the input and compares it exactly, case included. For example, " PKCS12 " gives A1,
     * "pkcs12" gives null, and blank input gives null.
     */
    public static TipoCertificado fromKeystore(String value) {
        if (StringUtils.isNotBlank(value)) {
            for (final TipoCertificado tpCert : values()) {
                if (tpCert.getKeystoreType().equals(value.trim())) {
                    return tpCert;
                }
            }
        }
        return null;
    }

    /**
     * True for A1, A3 and HSM; false for MOTOR_PERIFERICO and NUVEM.
     */
    public boolean isCertificadoEmissao() {
        if (this == A1 || this == A3 || this == HSM) {
            return true;
        }
        return false;
    }

    /**
     * Arrays.asList gives a fixed-size list, and a new one is built on each call.
     */
    public static List<TipoCertificado> getCertificadosDfeClient() {
        return Arrays.asList(A1, A3);
    }

    public static boolean isNuvem(final String value) {
        // Blank input counts as NUVEM, so null and "" both return true, while "PKCS12" returns
        // false.
        if (StringUtils.isBlank(value) || fromKeystore(value) == NUVEM) {
            return true;
        }
        return false;
    }
    
    public static boolean isA1(final String value) {
        // Blank or unknown input makes fromKeystore return null, so the result is false. isA3
        // works the same way.
        if (fromKeystore(value) == A1) {
            return true;
        }
        return false;
    }
    
    public static boolean isA3(final String value) {
        if (fromKeystore(value) == A3) {
            return true;
        }
        return false;
    }
}
