/*
 * Builds the additional barcode text of a 3.00 CT-e by appending eight fields in a fixed order:
 * the IBGE code of the recipient's UF (the sender's when there is no recipient), emission type,
 * CNPJ/CPF, total service value, own-ICMS flag, ICMS-ST flag, two-digit emission day and check
 * digit. Each helper reads only from the document passed in and the class keeps no fields, so one
 * instance can serve any number of calls. The check digit is copied from the document's cDV rather
 * than computed.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.dame.IGeradorCodigoBarrasAdicional;
import br.com.zenmeren.util.Texto;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.cte3_00.TCTe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeradorCodigoBarrasAdicionalCTeV3_00 implements IGeradorCodigoBarrasAdicional<TCTe> {

    @Override
    public String gerarCodigoDeBarrasAdicional(TCTe dfe) {

        // 36 is only the starting capacity; the output length is whatever the helpers return.
        StringBuilder codigoBarrasAdicionalBuilder = new StringBuilder(36);

        codigoBarrasAdicionalBuilder.append(getCUfDestRem(dfe));
        codigoBarrasAdicionalBuilder.append(getTpEmis(dfe));
        codigoBarrasAdicionalBuilder.append(getCnpjDestRem(dfe));
        codigoBarrasAdicionalBuilder.append(getValorCTe(dfe));
        codigoBarrasAdicionalBuilder.append(getIsICMSProprio(dfe));
        codigoBarrasAdicionalBuilder.append(getICMSST(dfe));
        codigoBarrasAdicionalBuilder.append(getDiaEmissaoCte(dfe));
        codigoBarrasAdicionalBuilder.append(getCDV(dfe));

        return codigoBarrasAdicionalBuilder.toString();
    }

    private String getCDV(TCTe dfe) {
        return dfe.getInfCte().getIde().getCDV();
    }

    private String getDiaEmissaoCte(TCTe dfe) {
        String dhEmi = dfe.getInfCte().getIde().getDhEmi();
        String padrao = "([0-9]{4}-[0-9]{2}-)([0-9]{2})(T[0-9]{2}:[0-9]{2}:[0-9]{2})";

        Pattern pat = Pattern.compile(padrao);
        Matcher mat = pat.matcher(dhEmi);
        // Group 2 is the two day digits between the second hyphen and the T; find() takes the
        // first match anywhere, so text after the seconds, such as a zone offset, is ignored.
        if (mat.find()){
            return mat.group(2);
        }
        //Caso não seja possível extrair a data de emissão
        return "00";
    }

    private String getICMSST(TCTe dfe) {
        String icmsSt = "2";
        // "1" only when an ICMS60 group is present; every other ICMS group gives "2".
        if (dfe.getInfCte().getImp().getICMS().isSetICMS60()){
            icmsSt = "1";
        }
        return icmsSt;
    }

    private String getIsICMSProprio(TCTe dfe) {
        String icmsProprio = "1";
        // Any one of ICMSSN, ICMS45 or ICMSOutraUF gives "2"; the remaining groups keep "1".
        if (dfe.getInfCte().getImp().getICMS().isSetICMSSN() || dfe.getInfCte().getImp().getICMS().isSetICMS45() || dfe.getInfCte().getImp().getICMS().isSetICMSOutraUF()){
            icmsProprio = "2";
        }
        return icmsProprio;
    }

    private String getValorCTe(TCTe dfe) {
        // Dots and commas are stripped before sizing, so "1234.56" becomes "123456" before the
        // 14-wide zero fill.
        return Texto.alinhaDireitaTruncado(dfe.getInfCte().getVPrest().getVTPrest().replaceAll("[\\.,]", ""), 14, "0");
    }

    /**
     * The CNPJ, or the CPF left-padded with zeros to 14 digits; the recipient wins over the sender.
     */
    private String getCnpjDestRem(TCTe dfe) {
        String cnpjDestRem = "";
        // When there is no recipient, a sender is required, since getRem() is dereferenced without
        // a check.
        if (dfe.getInfCte().getDest() != null) {
            cnpjDestRem = dfe.getInfCte().getDest().getCNPJ() != null ? dfe.getInfCte().getDest().getCNPJ() : Texto.alinhaDireitaTruncado(dfe.getInfCte().getDest().getCPF(), 14, "0");
        }else {
            cnpjDestRem = dfe.getInfCte().getRem().getCNPJ() != null ? dfe.getInfCte().getRem().getCNPJ() : Texto.alinhaDireitaTruncado(dfe.getInfCte().getRem().getCPF(), 14, "0");
        }
        return cnpjDestRem;
    }

    private String getTpEmis(TCTe dfe) {
        return dfe.getInfCte().getIde().getTpEmis().toString();
    }

    private String getCUfDestRem(TCTe dfe) {
        String codUfDestRem = "";
        String ufDestRem = "";
        // Uses the same recipient-then-sender choice as getCnpjDestRem, so the UF and document
        // always come from the same party.
        if (dfe.getInfCte().getDest() != null) {
            ufDestRem = dfe.getInfCte().getDest().getEnderDest().getUF().toString();
        }else {
            ufDestRem = dfe.getInfCte().getRem().getEnderReme().getUF().toString();
        }
        codUfDestRem = UF.fromSigla(ufDestRem).getCodIbgeString();
        return codUfDestRem;
    }

}
