/*
 * Static helpers that convert between the CT-e schema bindings and the application's own enums and
 * types. Date strings from the XML become Date objects. Environment codes are mapped in both
 * directions through their string value, so one TIPO_AMBIENTE can feed any schema version. The
 * montar methods wrap a CT-e and its protocol into a processed-document envelope, and
 * getDigestValue turns a raw digest into Base64 text.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.util.Base64;
import br.com.zenmeren.util.Data;
import br.inf.portalfiscal.cte.CteProcDocument;
import br.inf.portalfiscal.cte.TAmb;
import br.inf.portalfiscal.cte.TCTe;
import br.inf.portalfiscal.cte.TProtCTe;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class XmlBeanUtilCte {

    /**
     * Converte data/hora em String no formato yyyy-MM-dd'T'HH:mm:ss ou yyyy-MM-dd para Date,
     * acrescentando "00:00:00" ao tempo quando a hora nao for informada.
     */
    public static Date converteDhStringForDate(String dataHora) {
        // Null and empty input both return null instead of reaching the parser.
        if (dataHora == null || "".equals(dataHora)) {
            return null;
        }
        Date data;
        // A value with a 'T' separator carries its own time, so the 'T' becomes a space to fit the
        // single pattern. A date-only value gets midnight appended, so the same pattern parses
        // both shapes.
        if (dataHora.contains("T")) {
            data = Data.toDate((dataHora).replace("T", " "), "yyyy-MM-dd HH:mm:ss");
        } else {
            data = Data.toDate(dataHora + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        }
        return data;
    }

    /**
     * Converte data em String no formato yyyy-MM-dd para Date.
     */
    public static Date converterDataStringForDate(String data) {
        // Blank input, including whitespace only, returns null. Otherwise only a date with no time
        // part matches the pattern.
        return StringUtils.isNotBlank(data) ? Data.toDate(data, "yyyy-MM-dd") : null;
    }

    /**
     * Maps by the enum's string form, so the schema code and the TIPO_AMBIENTE code must be the
     * same text. Null passes through as null.
     */
    public static TIPO_AMBIENTE getAmbiente(TAmb.Enum amb) {
        return amb == null ? null : TIPO_AMBIENTE.fromValue(amb.toString());
    }

    /**
     * Returns TIPO_AMBIENTE
     */
    public static TIPO_AMBIENTE getAmbiente104(br.inf.portalfiscal.cte1_04.TAmb.Enum amb) {
        return amb == null ? null : TIPO_AMBIENTE.fromValue(amb.toString());
    }

    public static TIPO_AMBIENTE getAmbiente(br.com.zenmeren.cte.TAmb.Enum amb) {
        return amb == null ? null : TIPO_AMBIENTE.fromValue(amb.toString());
    }

    /**
     * Retorna enum br.inf.portalfiscal.cte.TAmb.Enum.
     */
    public static TAmb.Enum getAmbiente(TIPO_AMBIENTE amb) {
        // Reverse mapping: forString looks up the schema constant by the application enum's string
        // value.
        return amb == null ? null : TAmb.Enum.forString(amb.getValueString());
    }

    /**
     * Retorna enum br.inf.portalfiscal.cte1_04.TAmb.Enum.
     */
    public static br.inf.portalfiscal.cte1_04.TAmb.Enum getAmbiente104(TIPO_AMBIENTE amb) {
        return amb == null ? null : br.inf.portalfiscal.cte1_04.TAmb.Enum.forString(amb.getValueString());
    }

    /**
     * tpEmis is dereferenced directly, so it must not be null. MODELO_ME.CTE selects the CT-e
     * interpretation of the code.
     */
    public static TIPO_EMISSAO getTipoEmissao(TCTe.InfCte.Ide.TpEmis.Enum tpEmis) {
        return TIPO_EMISSAO.fromValue(tpEmis.toString(), MODELO_ME.CTE);
    }

    public static TIPO_EMISSAO getTipoEmissao104(br.inf.portalfiscal.cte1_04.TCTe.InfCte.Ide.TpEmis.Enum tpEmis) {
        return TIPO_EMISSAO.fromValue(tpEmis.toString(), MODELO_ME.CTE);
    }

    public static CteProcDocument montarCteProc(TCTe tnfe, TProtCTe prot) {
        CteProcDocument procDoc = CteProcDocument.Factory.newInstance();
        CteProcDocument.CteProc proc = procDoc.addNewCteProc();

        // The envelope's versao is copied from infCte, so the wrapper and the contained CT-e
        // declare the same layout version.
        proc.setVersao(tnfe.getInfCte().getVersao());
        proc.setCTe(tnfe);
        proc.setProtCTe(prot);

        return procDoc;
    }

    /**
     * Same assembly as montarCteProc, built against the 1.04 schema classes.
     */
    public static br.inf.portalfiscal.cte1_04.CteProcDocument montarCteProc104(br.inf.portalfiscal.cte1_04.TCTe tnfe,
            br.inf.portalfiscal.cte1_04.TProtCTe prot) {
        br.inf.portalfiscal.cte1_04.CteProcDocument procDoc =
                br.inf.portalfiscal.cte1_04.CteProcDocument.Factory.newInstance();
        br.inf.portalfiscal.cte1_04.CteProcDocument.CteProc proc = procDoc.addNewCteProc();

        proc.setVersao(tnfe.getInfCte().getVersao());
        proc.setCTe(tnfe);
        proc.setProtCTe(prot);

        return procDoc;
    }

    /**
     * Same assembly again, against the 2.00 schema classes.
     */
    public static br.inf.portalfiscal.cte2_00.CteProcDocument montarCTeProc2(br.inf.portalfiscal.cte2_00.TCTe tcte,
            br.inf.portalfiscal.cte2_00.TProtCTe prot) {
        br.inf.portalfiscal.cte2_00.CteProcDocument procDoc =
                br.inf.portalfiscal.cte2_00.CteProcDocument.Factory.newInstance();
        br.inf.portalfiscal.cte2_00.CteProcDocument.CteProc proc = procDoc.addNewCteProc();

        proc.setVersao(tcte.getInfCte().getVersao());
        proc.setCTe(tcte);
        proc.setProtCTe(prot);

        return procDoc;
    }

    /**
     * This and the next two methods each map TIPO_AMBIENTE into one schema version's TAmb by
     * string value, returning null for null.
     */
    public static br.inf.portalfiscal.cte2_00.TAmb.Enum getAmbiente2(TIPO_AMBIENTE amb) {
        return amb == null ? null : br.inf.portalfiscal.cte2_00.TAmb.Enum.forString(amb.getValueString());
    }

    public static br.inf.portalfiscal.cte3_00.TAmb.Enum getAmbiente3(TIPO_AMBIENTE amb) {
        return amb == null ? null : br.inf.portalfiscal.cte3_00.TAmb.Enum.forString(amb.getValueString());
    }

    public static br.inf.portalfiscal.cte4_00.TAmb.Enum getAmbiente4(TIPO_AMBIENTE amb) {
        return amb == null ? null : br.inf.portalfiscal.cte4_00.TAmb.Enum.forString(amb.getValueString());
    }

    public static String getDigestValue(byte[] dv) {
        // A null digest returns null rather than being encoded.
        if (dv == null) {
            return null;
        }

        return Base64.encodeBytes(dv);
    }

}
